/*
 * Displays an image full screen and lets the user pinch-zoom it: PhotoManager loads a bitmap from
 * the "imageUrl" extra, and a PhotoViewAttacher adds zoom and pan to the view. If anything in that
 * throws, the activity shows a toast and closes itself.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.utils.PhotoManager;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ScaleImageATV extends Activity {

	private PhotoViewAttacher attacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scale_image);
		ImageView mImageView = (ImageView) findViewById(R.id.image_problem);
		try{
		mImageView.setImageBitmap(PhotoManager.getImage(this,getIntent().getStringExtra("imageUrl")));
		attacher = new PhotoViewAttacher(mImageView);
		}catch (Exception e) {
			Toast.makeText(this, getString(R.string.common_image_loading_failed), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Decodes the entire array; BitmapFactory returns null when the bytes are not an image it can
	 * decode.
	 */
	private Bitmap byteArrayToBitmap(byte[] byteArray) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0,
				byteArray.length);
		return bitmap;
	}
}
