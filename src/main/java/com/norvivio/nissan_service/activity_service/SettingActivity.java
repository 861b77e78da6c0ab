/*
 * Builds the settings screen: app version, a push-alarm toggle, and links to the notice board and
 * the privacy policy, plus logout and account withdrawal for members. onCreate creates the
 * progress helper, sets up the action bar, then calls setMainView, which reads the stored alarm
 * flag, draws the toggle icon and attaches click listeners. Every toggle goes through
 * exchangePushSetting, which flips isPushSetting, saves it and redraws the icon. When the
 * phone-state permission has not been recorded as allowed, a toggle may first request that
 * permission, and onRequestPermissionsResult finishes the toggle only if the user grants it.
 */
package com.norvivio.nissan_service.activity_service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

public class SettingActivity extends Activity {
	private ImageView iv_push_setting;
	/**
	 * In-memory copy of the stored alarm flag, loaded in setMainView; exchangePushSetting keeps
	 * this field and the preference in step.
	 */
	private boolean isPushSetting = false;

	/**
	 * Created in onCreate before any listener can fire; the logout dialog uses it to show and
	 * later hide the progress dialog.
	 */
	private ProgressUtil pUtil;

	private OnClickListener noticeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the shared board list screen, filtered to the notice category through the
			// board_cate_seq extra.
			Intent intent = new Intent(SettingActivity.this, BoardType3ListActivity.class);
			intent.putExtra("title", getString(R.string.setting_notice));
			intent.putExtra("board_cate_seq", Constants.BOARD_NOTICE);
			startActivity(intent);
			MoveUtils.introAnimation(SettingActivity.this);
		}
	};

	private OnClickListener usedProvisionListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	private OnClickListener personalProtectedPolicyListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
			intent.putExtra("ACTIVITY_TITLE", getString(R.string.setting_personal_protected_policy));
			// The policy page URL comes from UrlUtils and is shown in WebViewActivity under the
			// policy string as its title.
			intent.putExtra("LOAD_URL", UrlUtils.getPrivacyAgree(SettingActivity.this));
			startActivity(intent);
			MoveUtils.introAnimation(SettingActivity.this);
		}
	};

	private OnClickListener pushAlarmListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	private OnClickListener pushSettingListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Once UserManager records the phone-state permission as allowed, the toggle flips
			// right away in both directions.
			if(UserManager.allowPhoneStatusPermission()){
				exchangePushSetting();
			}else{
				// Without that record, a false flag flips to true directly. A true flag asks for
				// READ_PHONE_STATE first and flips only in onRequestPermissionsResult.
				if(!isPushSetting){ // 한번 허용했으면, 돌아올때는 비동의로
					exchangePushSetting();
				}else{
					// Runtime permissions exist only above API 22, so on older devices this branch
					// does nothing and the flag stays true.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
						if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
								!= PackageManager.PERMISSION_GRANTED) {
							if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
								Toast.makeText(SettingActivity.this, "Allow Permission Location", Toast.LENGTH_SHORT).show();
							}
							// The result arrives in onRequestPermissionsResult under
							// MY_PERMISSION_REQUEST_PHONE_STATUS.
							requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
									Constants.MY_PERMISSION_REQUEST_PHONE_STATUS);
						}
					}
				}
			}
		}
	};

	private OnClickListener logoutListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setTitle(R.string.main_menu_setting);
			// The dialog is not cancelable, so the user must pick Yes or No to close it.
			builder.setMessage(R.string.setting_logout_confirm_message).setCancelable(
					false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog,
										final int id) {
									pUtil.showProgressDialog();
									ToastUtils.showToast(SettingActivity.this, getString(R.string.toast_member_logout));
									MainActivity.getInstance().logout();
									// The progress dialog stays up for 2000 ms after logout() is
									// called; then the progress and confirm dialogs are dismissed
									// and this screen finishes.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											pUtil.dissMissDialog();
											dialog.dismiss();
											finish();
										}
									}, 2000);
								}
							}).setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
			builder.create().show();
		}
	};

	private OnClickListener secessionListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ActivityMoveUtils.moveSecession(SettingActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		pUtil = new ProgressUtil(this);

		setActionBar();
		setMainView();
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_setting); // 액션바 타이틀 추가
	}

	private void setMainView() {
		RelativeLayout rlNotice = (RelativeLayout) findViewById(R.id.rl_notice);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		iv_push_setting = (ImageView) findViewById(R.id.iv_push_setting);

		// A stored true flag shows ic_setting_off and false shows ic_setting_on;
		// exchangePushSetting uses the same mapping.
		isPushSetting = PreferenceUtil.isAlramOn(this);
		if (isPushSetting) {
			iv_push_setting.setImageResource(R.drawable.ic_setting_off);
		}else {
			iv_push_setting.setImageResource(R.drawable.ic_setting_on);
		}


		RelativeLayout rlUsedProvision = (RelativeLayout) findViewById(R.id.rl_used_provision);
		RelativeLayout rlPersonalProtectedPolicy = (RelativeLayout) findViewById(R.id.rl_personal_protected_policy);
		RelativeLayout rlPushAlarm = (RelativeLayout) findViewById(R.id.rl_push_alarm);

		ImageView ivImage73 = (ImageView) findViewById(R.id.imageView73);
		TextView tvLogout = (TextView) findViewById(R.id.tv_logout);
		TextView tvSecession = (TextView) findViewById(R.id.tv_secession);

		// 리스너 연결
		rlNotice.setOnClickListener(noticeListener);

		// 버전 가져오기
		try {
			// Shows "V" before the package's versionName, so a versionName of 1.2 is shown as
			// V1.2. If the package lookup fails, the trace is printed and the text keeps its
			// layout value.
			tvVersion.setText("V" + this
					.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		rlUsedProvision.setOnClickListener(usedProvisionListener);
		rlPersonalProtectedPolicy.setOnClickListener(personalProtectedPolicyListener);
		rlPushAlarm.setOnClickListener(pushAlarmListener);

		// Users with no member sequence lose the alarm row, the logout and withdrawal entries and
		// imageView73. The toggle listener is also never attached for them, so only members can
		// change the flag.
		if (StringUtils.isNull(UserManager.getUserBean(this).getMem_seq())) { // 비회원일 시
			rlPushAlarm.setVisibility(View.GONE);
			ivImage73.setVisibility(View.GONE);
			tvLogout.setVisibility(View.GONE);
			tvSecession.setVisibility(View.GONE);
		}else{
			iv_push_setting.setOnClickListener(pushSettingListener);
			tvLogout.setOnClickListener(logoutListener);
			tvSecession.setOnClickListener(secessionListener);
		}
	}

	private void exchangePushSetting() {
		// Flips the field first, so the saved value and the icon below both reflect the new state.
		isPushSetting = !isPushSetting;
		PreferenceUtil.setAlramOn(isPushSetting, this);
		if (isPushSetting) {
			iv_push_setting.setImageResource(R.drawable.ic_setting_off);
		}else {
			iv_push_setting.setImageResource(R.drawable.ic_setting_on);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == Constants.MY_PERMISSION_REQUEST_PHONE_STATUS){
			// An empty grantResults array, as when the request is interrupted, counts as a denial
			// and leaves the flag unchanged.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				UserManager.setAllowPhoneStatusPermission(true);
				exchangePushSetting();
			}else{
				UserManager.setAllowPhoneStatusPermission(false);
			}
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Only a RESULT_OK result for the RESULT_SECESSION request closes this screen, since after
		// withdrawal the account no longer exists.
		if (resultCode == RESULT_OK) {
			if (reqCode == Constants.RESULT_SECESSION) { // 회원 탈퇴
				finish();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// 액션버튼을 클릭했을때의 동작
		case android.R.id.home: {
			finish();
			MoveUtils.backAnimation(this);
			break;
		}

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The animation runs after super.onBackPressed() has begun finishing, so leaving this
		// screen looks the same as leaving through the action bar home button.
		MoveUtils.backAnimation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
