/*
 * Sends a customer question from a form with three fields (name, email and question) to the
 * server. The shop type, shop name and shop reference number come in as intent extras. Name and
 * email are prefilled from the stored user when that user has a member sequence. The submit button
 * checks that each field is filled, encodes the fields into a GET URL and sends it through the
 * activity's own Volley queue. A successful result shows a toast and closes the screen, a failed
 * result shows the server's description, and a network error shows the network message.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class QuestionActivity extends Activity {

	private EditText et_cust_nm, et_email, et_question;
	private Button bt_cancel, bt_question;
	/**
	 * Intent extra key for the shop type; the two codes below are the values defined for it, and
	 * the received value goes into the question URL unchanged.
	 */
	public static final String QUESTION_SHOP_TYPE = "shopType";
	public static final String TYPE_SHOWROOM = "SR";
	public static final String TYPE_SHOP="SC";
	/**
	 * shopType and shopRefSeq stay null when their extras are missing and are passed to the URL
	 * builder that way.
	 */
	private String shopType, shopRefSeq;
	private String shopNm = "";

	// for SHOP
	public static final String SHOP_REF_NM = "shopRefNm";
	public static final String SHOP_REF_SEQ = "shopRefSeq";
	private ProgressUtil pUtil = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		Intent pIntent = getIntent();
		if (pIntent.hasExtra(QUESTION_SHOP_TYPE)) {
			shopType = pIntent.getStringExtra(QUESTION_SHOP_TYPE);
		}
		if (pIntent.hasExtra(SHOP_REF_NM)) {
			shopNm = pIntent.getStringExtra(SHOP_REF_NM);
		}
		if (pIntent.hasExtra(SHOP_REF_SEQ)) {
			shopRefSeq = pIntent.getStringExtra(SHOP_REF_SEQ);
		}
		pUtil = new ProgressUtil(this);
		setActionBar();
		setMainView();
		// Must run after setMainView, since it writes into the fields that setMainView looks up.
		setDefaultData();
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.question_title);
	}

	private void setMainView() {
		et_cust_nm = (EditText) findViewById(R.id.et_cust_nm);
		et_email = (EditText) findViewById(R.id.et_email);
		et_question = (EditText) findViewById(R.id.et_question);

		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_question = (Button) findViewById(R.id.bt_question);

		bt_cancel.setOnClickListener(cancelClickListener);
		bt_question.setOnClickListener(questionClickListener);
	}

	private View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
			MoveUtils.backAnimation(QuestionActivity.this);
		}
	};

	// 유저 기본 정보
	private void setDefaultData() {
		UserInfoBean userInfoBean = UserManager.getUserBean(this);
		if (userInfoBean != null) {
			// Prefilling happens only when the stored user has a non-empty member sequence;
			// otherwise nothing is filled in.
			if (userInfoBean.getMem_seq().isEmpty() == false) {
				et_cust_nm.setText(userInfoBean.getMem_nm());
				et_email.setText(userInfoBean.getMem_id());
			}
		}
	}

	/**
	 * Created from the application instance when the activity object is built; onDestroy stops it.
	 */
	RequestQueue queue = Volley.newRequestQueue(CySmartApplication.getInstance());
	private View.OnClickListener questionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Fields are checked in the order name, email, question; only the first empty one gets
			// a toast, and nothing is sent.
			if (StringUtils.isNull(et_cust_nm.getText().toString())) {
				ToastUtils.showToast(QuestionActivity.this, getString(R.string.question_error_toast_empty_name));
				return;
			} else if (StringUtils.isNull(et_email.getText().toString())) {
				ToastUtils.showToast(QuestionActivity.this, getString(R.string.question_error_toast_empty_email));
				return;
			} else if (StringUtils.isNull(et_question.getText().toString())) {
				ToastUtils.showToast(QuestionActivity.this, getString(R.string.question_error_toast_empty_question));
				return;
			}

			// The three texts are UTF-8 encoded because they travel in the query string of a GET
			// request. The member sequence is read again from the stored user.
			String questionUrl = UrlUtils.getAddQuestion(
					QuestionActivity.this,
					shopType,
					shopRefSeq,
					UserManager.getUserBean(QuestionActivity.this).getMem_seq(),
					StringUtils.encodingUtf8(et_cust_nm.getText()),
					StringUtils.encodingUtf8(et_email.getText()),
					StringUtils.encodingUtf8(et_question.getText())
			);

			// The dialog stays up until one of the two listeners dismisses it.
			pUtil.showProgressDialog();

			StringRequest myReq = new StringRequest(Request.Method.GET,
					questionUrl,
					createMySuccessListener(),
					createMyErrorListener()) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					return new HashMap<String, String>();
				}
			};
			// A 20-second timeout with zero retries, so Volley does not resend the question after
			// a timeout.
			myReq.setRetryPolicy(new DefaultRetryPolicy(
					20000,
					0,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			queue.add(myReq);
		}
	};

	public Response.Listener<String> createMySuccessListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();
				JsonPaser jsonPaser = new JsonPaser();
				ResultBean result = jsonPaser.getResultOnly(response);
				// On success the screen closes without the back animation that the cancel button
				// uses. On failure the server's description is shown and the form stays open for
				// another try.
				if(result.isSuccess()){
					ToastUtils.showToast(QuestionActivity.this, getString(R.string.question_success));
					finish();
				}else {
					ToastUtils.showToast(QuestionActivity.this, result.getDesc());
				}
			}
		};
	}

	public Response.ErrorListener createMyErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors dismiss the dialog and show the network message.
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(QuestionActivity.this);
			}
		};
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// actionbar의 app아이콘 클릭
			case android.R.id.home:
				finish();
				MoveUtils.backAnimation(this);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MoveUtils.backAnimation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers together with the activity.
		queue.stop();
	}
}
