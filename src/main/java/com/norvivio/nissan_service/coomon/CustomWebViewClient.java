/*
 * Routes WebView navigation: a tel: link opens the phone dialer through the Context given to the
 * constructor, while any other URL loads inside the WebView itself.
 */
package com.norvivio.nissan_service.coomon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {
	private Context mContext = null;
	private ProgressDialog progressDialog;

	public CustomWebViewClient(Context context) {
		mContext = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The dialer opens with the number filled in and is not called yet; returning true stops
		// the WebView from loading the tel: URL, and the reload redraws the current page.
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			mContext.startActivity(intent);
			view.reload();
			return true;
		}
		// Every other URL is left to this WebView, which follows the link itself.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(progressDialog != null) {
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(progressDialog != null) {
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
}
