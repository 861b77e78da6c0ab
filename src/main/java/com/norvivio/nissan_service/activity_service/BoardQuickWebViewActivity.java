package com.norvivio.nissan_service.activity_service;

import android.content.Intent;
import android.os.Bundle;

import com.norvivio.nissan_service.utils.UrlUtils;

/**
 * 게시글 보기 (extra: subject, board_seq, cate_seq): QuickShow 페이지를 웹뷰로 보여준다.
 */
public class BoardQuickWebViewActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra(TITLE_KEY, intent.getStringExtra("subject"));
		intent.putExtra(URL_KEY, UrlUtils.getBoardQuickShow(this, intent.getStringExtra("cate_seq"), intent.getStringExtra("board_seq")));
		super.onCreate(savedInstanceState);
	}
}
