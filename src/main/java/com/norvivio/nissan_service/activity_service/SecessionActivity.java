/*
 * Lets a member withdraw their account after entering their password and confirming in a dialog.
 * The confirm step calls secessionMember, which sends the member number, the member ID and the
 * password in a GET request built by UrlUtils. If the server reports success, the activity shows a
 * toast, logs out through MainActivity, and finishes with RESULT_OK two seconds later. If the
 * server reports failure, it shows the server's message. On a network error it shows a network
 * error message. The progress dialog from pUtil is shown and dismissed around each of these steps.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

public class SecessionActivity extends Activity {

	private EditText et_password;
	private ProgressUtil pUtil;
	private JsonPaser jsonPaser = new JsonPaser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secession);
		pUtil = new ProgressUtil(this);
		setActionBar();
		setMainView();
	}

	private void setMainView() {
		et_password = (EditText) findViewById(R.id.et_password);

		Button btn_ok = (Button) findViewById(R.id.bt_secession);
		btn_ok.setOnClickListener(onClickSecessionButton);
	}

	private View.OnClickListener onClickSecessionButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// An empty password stops here with a toast and no dialog.
			if (StringUtils.isNull(et_password.getText().toString())) {
				ToastUtils.showToast(SecessionActivity.this,
						getString(R.string.secession_error_toast_empty_password));
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						SecessionActivity.this);
				alertDialog.setTitle(R.string.main_menu_setting);
				// The progress dialog is shown while the confirm dialog is open; both buttons
				// dismiss it, and Yes shows it again inside secessionMember.
				pUtil.showProgressDialog();
				alertDialog
						.setMessage(R.string.secession_confirm_message)
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										pUtil.dissMissDialog();
										secessionMember();
										dialog.dismiss();
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										pUtil.dissMissDialog();
										dialog.dismiss();
									}
								});
				alertDialog.create().show();
			}

		}
	};

	/**
	 * Reads the password from the field at send time, so the value sent is whatever the field
	 * holds when Yes is tapped.
	 */
	private void secessionMember() {
		pUtil.showProgressDialog();
		UserInfoBean userBean = UserManager.getUserBean(this);
		String url = UrlUtils.getSecesssion(this, userBean.getMem_seq(),
				userBean.getMem_id(), et_password.getText().toString());
		Volleyer.volleyer()
				.get(url)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ResultBean rb = jsonPaser.getResultOnly(response);
						if (rb.isSuccess()) {
							ToastUtils.showToast(SecessionActivity.this,
									getString(R.string.toast_member_secession));
							// Requires MainActivity to have an instance, since getInstance is
							// called directly on the result.
							MainActivity.getInstance().logout();
							final Handler handler = new Handler();
							// The two-second delay keeps the progress dialog up while the toast
							// shows, before the activity returns RESULT_OK to its caller.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									pUtil.dissMissDialog();
									setResult(RESULT_OK);
									finish();
								}
							}, 2000);

						} else {
							// On failure the dialog closes and the server's description is shown;
							// the user stays on this screen and can try again.
							pUtil.dissMissDialog();
							ToastUtils.showToast(SecessionActivity.this,
									rb.getDesc());
						}
					}
				}).withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						NetWorkUtil.showNetworkError(SecessionActivity.this);
						pUtil.dissMissDialog();
					}
				}).execute();
	}

	// Action Bar 설정
	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.secession_notice);
	}

	// ActionBar Click Event
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			MoveUtils.backAnimation(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only delegates, so key handling is the platform default.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
