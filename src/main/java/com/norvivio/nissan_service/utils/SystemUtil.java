/*
 * Reports whether the device currently has an active, connected network.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 단말 상태 유틸
 */
public class SystemUtil {

	/**
	 * 네트워크 연결 여부
	 */
	public static boolean isConnectNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both end in false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
