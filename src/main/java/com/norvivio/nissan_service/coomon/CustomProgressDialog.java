/*
 * Builds a title-less loading dialog from R.layout.dialog_progress on a transparent window
 * background, and makes it so the user cannot cancel it.
 */
package com.norvivio.nissan_service.coomon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.norvivio.nissan_service.R;

/**
 * 로딩 다이얼로그 (투명 배경, 취소 불가)
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
		// The window feature must be requested before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
	}
}
