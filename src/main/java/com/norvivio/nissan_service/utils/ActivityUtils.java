/*
 * Holds two shared screen helpers: one styles the platform action bar with the app colour, and one
 * shows a "no data" toast and closes a screen.
 */
package com.norvivio.nissan_service.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.norvivio.nissan_service.R;

/**
 * 화면 공통 유틸
 */
public class ActivityUtils {

	/**
	 * 공통 액션바 (뒤로가기 아이콘 + 타이틀)
	 */
	public static void setDefaultActionBar(Activity activity) {
		ActionBar actionBar = activity.getActionBar();
		// Screens that have no platform action bar get null here, and the method leaves them
		// unchanged.
		if (actionBar == null)
			return;
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.default_active_color)));
	}

	/**
	 * 데이터가 없을 때 안내 후 화면 종료
	 */
	public static void noDataCloseActivity(Activity activity, ProgressUtil pUtil) {
		// The progress dialog is dismissed before finish so it is not left showing over a closing
		// screen. backAnimation comes after finish so the closing transition applies.
		pUtil.dissMissDialog();
		ToastUtils.showToast(activity, activity.getString(R.string.common_not_found_data));
		activity.finish();
		MoveUtils.backAnimation(activity);
	}
}
