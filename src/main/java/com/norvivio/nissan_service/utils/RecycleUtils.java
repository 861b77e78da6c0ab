package com.norvivio.nissan_service.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecycleUtils {

	/**
	 * ImageView with, src's bitmap (inside LinearLayout or the other 
	 * ViewGroup), set this image all null, recycled!
	 * @param view 
	 */
	public void recycleBitmap(ImageView view) {
		// Recycling frees the bitmap's pixels. Any other drawable holding this bitmap can no
		// longer draw it.
		Drawable drawable = view.getDrawable();
		if(drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			bitmap.recycle();
			drawable.setCallback(null);

		}
		recursiveRecycle(view);
		System.gc();
	}
	
	public void recycle(List<WeakReference<View>> viewReferences) {
		recursiveRecycle(viewReferences);
	}
	
	public void recycleHalf(List<WeakReference<View>> viewReferences) {
		// Integer division rounds down. With 5 references, the first 2 are recycled and removed
		// and 3 remain.
		final int half = viewReferences.size() / 2;
		recursiveRecycle(viewReferences.subList(0, half));
		// remove recycled views
		for(int i = 0; i < half; ++i)
			viewReferences.remove(0);
	}
	
	/**
	 * This will recycle recursively, down to the view tree.
	 * @param view the top of view tree to recycle.
	 */
	public static void recursiveRecycle(View view) {
		
		if (view == null)
			return;

		view.setBackground(null);
		
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;

			int count = viewGroup.getChildCount();
			for (int i = 0; i < count; ++i)
				recursiveRecycle(viewGroup.getChildAt(i));

			// AdapterView does not support removeAllViews and throws, so its children are left
			// attached.
			if (!(view instanceof AdapterView))
				viewGroup.removeAllViews();
		}

		if (view instanceof ImageView)
			((ImageView) view).setImageDrawable(null);
	}
	
	/**
	 * This will recycle recursively, down to the view tree.
	 * @param viewReferences a list of top of view tree to recycle.
	 */
	public static void recursiveRecycle(List<WeakReference<View>> viewReferences) {
		for (WeakReference<View> viewReference : viewReferences) {
			// A cleared reference yields null, and recursiveRecycle returns early for null.
			recursiveRecycle(viewReference.get());
		}
	}
}
