package com.norvivio.nissan_service.activity_service;

import android.content.Intent;
import android.os.Bundle;

import com.norvivio.nissan_service.R;

/**
 * 온라인 매뉴얼 PDF 보기 (extra: subject, url): PDF 뷰어 페이지를 웹뷰로 보여준다.
 */
public class BoardPdfViewActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra(TITLE_KEY, intent.getStringExtra("subject"));
		intent.putExtra(URL_KEY, getString(R.string.common_pdf_viewer_url) + intent.getStringExtra("url"));
		super.onCreate(savedInstanceState);
	}
}
