/*
 * Shows one web page under an action bar. The title and URL arrive as intent extras, and onCreate
 * sets up the bar before configuring and loading the WebView. JavaScript, DOM storage, geolocation
 * and multiple windows are on and caching is off. The page can call into the app through an object
 * exposed as mApp, and leaving by the home button or back plays the shared back animation.
 */
package com.norvivio.nissan_service.activity_service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.coomon.CustomWebChromeClient;
import com.norvivio.nissan_service.coomon.CustomWebViewClient;
import com.norvivio.nissan_service.coomon.WebAppInterface;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.MoveUtils;

public class WebViewActivity extends Activity {
	/** 액티비티 타이틀 */
	public static final String TITLE_KEY = "ACTIVITY_TITLE";
	/** 웹뷰 URL */
	public static final String URL_KEY = "LOAD_URL";

	private WebView wv_web;

	/**
	 * Stays empty when the URL extra is missing, and that empty string is what setMainView loads.
	 */
	String loadUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		// Title shown in the action bar; empty when the extra is absent.
		String tit = "";

		Intent intent = getIntent();

		if (intent.hasExtra(TITLE_KEY)) {
			tit = getIntent().getStringExtra(TITLE_KEY);
		}

		if (intent.hasExtra(URL_KEY)) {
			loadUrl = getIntent().getStringExtra(URL_KEY);
		}
		setActionBar(tit);
		setMainView();
	}

	@SuppressLint("NewApi")
	private void setActionBar(String tit) {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(tit);
	}

	@SuppressLint("NewApi")
	private void setMainView() {
		wv_web = (WebView) findViewById(R.id.wv_web);
		wv_web.setBackgroundColor(Color.parseColor("#f1f1f1"));
		WebSettings webSettings = wv_web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// LOAD_NO_CACHE together with clearCache(true) below makes each visit fetch from the
		// network instead of reusing stored copies.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setGeolocationEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		wv_web.clearCache(true);
		wv_web.setWebChromeClient(new CustomWebChromeClient(this));
		wv_web.setWebViewClient(new CustomWebViewClient(this));
		// Page scripts reach WebAppInterface through the global name mApp, so the pages and this
		// name must agree.
		wv_web.addJavascriptInterface(new WebAppInterface(
				wv_web.getContext()), "mApp");
		wv_web.loadUrl(loadUrl);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button finishes the activity and then requests the back animation; the item is
		// still passed to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
			MoveUtils.backAnimation(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The superclass closes the activity, then the same back animation as the home button
		// plays.
		super.onBackPressed();
		MoveUtils.backAnimation(this);
	}
}
