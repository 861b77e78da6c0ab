package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.utils.MoveUtils;

/**
 * 첫 실행 소개 화면: 시작하기를 누르면 메인 화면으로 간다.
 */
public class IntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		findViewById(R.id.bt_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(IntroActivity.this, MainActivity.class));
				MoveUtils.introAnimation(IntroActivity.this);
				finish();
			}
		});
	}
}
