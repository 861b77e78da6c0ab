/*
 * Links a WebView's page-load progress to the shared WebViewProgressViewer loading dialog, and
 * answers the page's geolocation prompts.
 */
package com.norvivio.nissan_service.coomon;

import android.app.Activity;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norvivio.nissan_service.coomon.viewer.WebViewProgressViewer;

/**
 * 웹뷰 크롬 클라이언트: 로딩 표시, 위치 권한
 */
public class CustomWebChromeClient extends WebChromeClient {

	private final Activity activity;

	public CustomWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Every progress report under 100 asks the viewer to show the dialog again, so the viewer
		// gets many show calls during one load; a report of 100 dismisses the dialog.
		if (newProgress < 100) {
			WebViewProgressViewer.getInstance().showProgressDialog(activity);
		} else {
			WebViewProgressViewer.getInstance().dismissProgressDialog();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Grants geolocation to the origin with retain set to false, so the grant is not
		// remembered for later prompts.
		callback.invoke(origin, true, false);
	}
}
