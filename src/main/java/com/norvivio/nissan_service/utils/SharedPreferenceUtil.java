package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtil {
	
	public static final String POPUP_UPDATE = "popupUpdate";
	public static final String BUSI_NO = "busiNo";
	public static final String AUTH_YN = "authYn";
	
	
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * sharedPreference에 업데이트 팝업 유무 set
	 * 
	 * @param context
	 * @param popupUpdate
	 */
	public static void setPopupUpdate(Context context, String popupUpdate) {
		// Each setter writes with commit, which stores the value before returning.
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(POPUP_UPDATE, popupUpdate);
		editor.commit();
	}
	
	/**
	 * sharedPreference에 사업자 번호 set
	 * 
	 * @param context
	 * @param busiNo
	 */
	public static void setBusiNo(Context context, String busiNo) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(BUSI_NO, busiNo);
		editor.commit();
	}	

	/**
	 * sharedPreference에 인증 여부 set
	 * 
	 * @param context
	 * @param authYn
	 */
	public static void setAuthYn(Context context, String authYn) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(AUTH_YN, authYn);
		editor.commit();
	}
	
	/**
	 * sharedPreference에 사업자번호, 인증여부 설정.
	 * 
	 * @param context
	 * @param busiNo
	 * @param authYn
	 */
	public static void setBusiAuth(Context context, String busiNo, String authYn) {
		// Both keys go in one commit, so they are written together.
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(BUSI_NO, busiNo);
		editor.putString(AUTH_YN, authYn);
		editor.commit();
	}	

	/**
	 * sharedPreference로 부터 사업자번호 get
	 * 
	 * @param context
	 * @return
	 */
	public static String getBusiNo(Context context) {
		// Returns "" when the number was never stored.
		return getSharedPreferences(context).getString(BUSI_NO, "");
	}
	
	/**
	 * sharedPreference로 부터 사업자번호 인증여부 get
	 * 
	 * @param context
	 * @return
	 */
	public static String getAuthYn(Context context) {
		// Returns "N" when nothing was stored.
		return getSharedPreferences(context).getString(AUTH_YN, "N");
	}

	
	/**
	 * sharedPreference로 부터 업데이트 팝업 유무 get
	 * 
	 * @param context
	 * @return
	 */
	public static String getPopupUpdate(Context context) {
		return getSharedPreferences(context).getString(POPUP_UPDATE, "");
	}

	/**
	 * sharedPreferecne의 값을 초기화
	 * 
	 * @param context
	 */
	public static void clearUserName(Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.clear();
		editor.commit();
	}
}
