/*
 * Keeps a single ImageLoader for the whole process, backed by a Volley request queue and an
 * in-memory bitmap cache. getInstance builds it on the first call, and every later call returns
 * the same object.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 이미지 로딩용 Volley 큐 (앱 전체에서 하나)
 */
public class CustomVolleyRequestQueue {

	private static CustomVolleyRequestQueue instance;

	private final ImageLoader imageLoader;

	private CustomVolleyRequestQueue(Context context) {
		// Built on the application context so the singleton does not hold a reference to whichever
		// Activity called getInstance first.
		RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
		// sizeOf is not overridden, so this LruCache counts entries, not bytes: it keeps at most
		// 20 bitmaps and drops the least recently used one when a 21st is added.
		final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
		imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	/**
	 * synchronized, so two threads making the first call at once cannot build two queues; after
	 * the first call, the context argument is ignored.
	 */
	public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
		if (instance == null) {
			instance = new CustomVolleyRequestQueue(context);
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
