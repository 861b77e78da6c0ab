/*
 * Shows the given text as a short toast on the given context.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 토스트 메시지 유틸
 */
public class ToastUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
