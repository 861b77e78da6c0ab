package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

/**
 * 회원가입 (차량 인증 LOG_SEQ 와 약관 동의 값을 받아 가입) 과 회원정보 수정 (LOG_SEQ 없이 열림).
 * 두 경우 모두 이름, 아이디(이메일), 비밀번호, 휴대폰 번호를 입력한다.
 */
public class JoinActivity extends Activity {

	public static final String LOG_SEQ = "LOG_SEQ";

	private EditText et_name, et_id, et_password, et_password_check, et_phone;
	private ProgressUtil pUtil = null;
	private boolean isJoin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join);
		pUtil = new ProgressUtil(this);
		isJoin = getIntent().hasExtra(LOG_SEQ);

		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(isJoin ? R.string.join_title : R.string.my_info_title);

		et_name = (EditText) findViewById(R.id.et_name);
		et_id = (EditText) findViewById(R.id.et_id);
		et_password = (EditText) findViewById(R.id.et_password);
		et_password_check = (EditText) findViewById(R.id.et_password_check);
		et_phone = (EditText) findViewById(R.id.et_phone);
		findViewById(R.id.bt_join).setOnClickListener(joinClickListener);

		if (!isJoin) {
			UserInfoBean uBean = UserManager.getUserBean(this);
			et_name.setText(uBean.getMem_nm());
			et_id.setText(uBean.getMem_id());
			et_phone.setText(uBean.getHp_no());
		}
	}

	private View.OnClickListener joinClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final String name = et_name.getText().toString().trim();
			final String id = et_id.getText().toString().trim();
			String password = et_password.getText().toString();
			final String phone = et_phone.getText().toString().trim();

			if (StringUtils.isNull(name)) {
				ToastUtils.showToast(JoinActivity.this, getString(R.string.question_error_toast_empty_name));
			} else if (StringUtils.isNull(id)) {
				ToastUtils.showToast(JoinActivity.this, getString(R.string.question_error_toast_empty_email));
			} else if (isJoin && StringUtils.isNull(password)) {
				ToastUtils.showToast(JoinActivity.this, getString(R.string.secession_error_toast_empty_password));
			} else if (StringUtils.checkPassword(JoinActivity.this, password, et_password_check.getText().toString())) {
				// checkPassword 가 안내 토스트를 띄운다.
			} else if (StringUtils.isNull(phone)) {
				ToastUtils.showToast(JoinActivity.this, getString(R.string.reserve_toast_error_empty_ph_no));
			} else {
				// 수정 화면에서 비밀번호를 비워 두면 기존 비밀번호를 그대로 보낸다.
				final String memPwd = StringUtils.isNull(password) ? UserManager.getUserBean(JoinActivity.this).getMem_password() : password;
				sendMember(name, id, memPwd, phone);
			}
		}
	};

	private void sendMember(final String name, final String id, final String password, final String phone) {
		final UserInfoBean uBean = UserManager.getUserBean(this);
		String url;
		if (isJoin) {
			url = UrlUtils.getJoin(this, name, id, password, phone, getIntent().getStringExtra(LOG_SEQ),
					getIntent().getStringExtra(PolicyActivity.PICU_YN), getIntent().getStringExtra(PolicyActivity.CPICU_YN),
					getIntent().getStringExtra(PolicyActivity.CMAP_YN), getIntent().getStringExtra(PolicyActivity.PUSH_YN));
		} else {
			url = UrlUtils.getMemModi(this, uBean.getMem_seq(), name, id, password, phone);
		}
		pUtil.showProgressDialog();
		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JsonPaser paser = new JsonPaser();
				ResultBean result = paser.getResultOnly(response);
				if (!result.isSuccess()) {
					pUtil.dissMissDialog();
					ToastUtils.showToast(JoinActivity.this, result.getDesc());
					return;
				}
				UserInfoBean member = isJoin ? paser.getUserInfo(response) : uBean;
				member.setMem_nm(name);
				member.setMem_id(id);
				member.setHp_no(phone);
				member.setMem_password(password);
				UserManager.updateUserDB(JoinActivity.this, member);
				PreferenceUtil.setAutoLogin(true, JoinActivity.this);
				if (isJoin) {
					loadHaveCarList(member.getMem_seq());
				} else {
					finishWithResult();
				}
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(JoinActivity.this);
			}
		}).execute();
	}

	/**
	 * 가입한 회원의 보유 차량
	 */
	private void loadHaveCarList(String memSeq) {
		Volleyer.volleyer().get(UrlUtils.getHaveCarList(this, memSeq)).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JsonPaser paser = new JsonPaser();
				if (paser.getResultOnly(response).isSuccess()) {
					UserManager.putHaveCarList(paser.getHaveCarArray(response));
				}
				finishWithResult();
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				finishWithResult();
			}
		}).execute();
	}

	private void finishWithResult() {
		pUtil.dissMissDialog();
		setResult(RESULT_OK);
		finish();
		MoveUtils.backAnimation(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			MoveUtils.backAnimation(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MoveUtils.backAnimation(this);
	}
}
