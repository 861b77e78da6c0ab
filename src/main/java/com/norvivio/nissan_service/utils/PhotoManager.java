/*
 * Loads remote images into views and bitmaps with the Volley ImageLoader from
 * CustomVolleyRequestQueue. Each of the four loading methods creates that loader on first use from
 * the application context and keeps it in a static field for every later call. Image requests are
 * asynchronous, so views are updated from the listeners rather than on return.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;

import java.io.ByteArrayOutputStream;

public class PhotoManager {

	private static ImageLoader mImageLoader;

	/**
	 * A null or empty URL shows no_image at once. Otherwise a listener is registered, with no
	 * default image and no_image on error, and the URL is also bound to the NetworkImageView.
	 */
	public static void setImage(Context context, NetworkImageView imageViewWrapper, String url)
			throws OutOfMemoryError {
		if (mImageLoader == null) {
			mImageLoader = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getImageLoader();
		}

		if (url == null || url.isEmpty()) {
			imageViewWrapper.setImageResource(R.drawable.no_image);
		} else {
			mImageLoader.get(url, ImageLoader.getImageListener(imageViewWrapper, 0, R.drawable.no_image));
			imageViewWrapper.setImageUrl(url, mImageLoader);
		}
	}
	
	public static void setImage(Context context, NetworkImageView imageViewWrapper, String url, Integer defaultImageRes) {
		try {
			if (mImageLoader == null) {
				mImageLoader = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getImageLoader();
			}
			// Clears the old background and URL binding first, so a reused view does not keep
			// showing an earlier image while the new one loads.
			if(imageViewWrapper != null) {
				imageViewWrapper.setBackground(null);
				imageViewWrapper.setImageUrl(null, mImageLoader);
			}

			if (url == null || url.isEmpty()) {
				if(defaultImageRes != null) {
					imageViewWrapper.setBackground(context.getResources().getDrawable(defaultImageRes));
				}
			} else {
				mImageLoader.get(url, ImageLoader.getImageListener(imageViewWrapper, 0, R.drawable.no_image));
				imageViewWrapper.setImageUrl(url, mImageLoader); 
			}
		} catch (Exception e) {
			if(defaultImageRes != null) {
				imageViewWrapper.setBackground(context.getResources().getDrawable(defaultImageRes));
			}
		}
	}
	
	/**
	 * Returns whatever bitmap[0] holds when get returns: the logo, or the loaded bitmap if the
	 * listener already ran with one during get, as on a cache hit. The one-element array lets the
	 * anonymous listener write to the captured local.
	 */
	public static Bitmap getImage(Context context, String url){
		final Bitmap[] bitmap = {null};
		Drawable img = context.getResources().getDrawable(R.drawable.logo);
		bitmap[0] = ((BitmapDrawable) img).getBitmap();

		if (mImageLoader == null) {
			mImageLoader = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getImageLoader();
		}

		mImageLoader.get(url, new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

			}

			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
				if (container.getBitmap() != null) {
					bitmap[0] = container.getBitmap();
				}
			}
		});
		return bitmap[0];
	}

	/**
	 * A delivered bitmap is shown through RoundAvartarDrawable. An error, or the null bitmap
	 * Volley hands over while the request is still loading, shows the logo.
	 */
	public static void setUserImage(final Context context,
			final ImageView imageUser, String url) {
		if (mImageLoader == null) {
			mImageLoader = CustomVolleyRequestQueue.getInstance(
					context.getApplicationContext()).getImageLoader();

		}

		mImageLoader.get(url, new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				imageUser.setImageResource(R.drawable.logo);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
				if (container.getBitmap() != null) {
					RoundAvartarDrawable round = new RoundAvartarDrawable(
							container.getBitmap());
					imageUser.setImageDrawable(round);
				} else {
					imageUser.setImageResource(R.drawable.logo);
				}
			}
		});
	}
	
	
	/**
	 * Uses the same JPEG quality-100 encoding as the Bitmap parts in NetWorkUtil.
	 */
	public  static byte[] bitmapToByteArray(Bitmap bitmap) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		byte[] bytes = stream.toByteArray();

		return bytes;

	}

}
