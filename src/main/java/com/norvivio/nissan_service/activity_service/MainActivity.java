package com.norvivio.nissan_service.activity_service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.bean.MainInfoBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.controller.MainFragmentAdapter;
import com.norvivio.nissan_service.fragment.CheckFragment;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

/**
 * 메인 화면: 메뉴, 회원 상태, 알림 개수, 메인 팝업, 푸시 이동, 차량 자가진단(CheckFragment)
 */
public class MainActivity extends AppCompatActivity implements Constants {

	private static MainActivity current;

	private MainFragmentAdapter fragmentAdapter;
	private TextView tv_member_name;
	private Button btn_join, btn_menu_coupon, btn_menu_inbox, btn_menu_push;

	public static MainActivity getInstance() {
		return current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		current = this;
		fragmentAdapter = new MainFragmentAdapter(this, R.id.fl_fragment);

		tv_member_name = (TextView) findViewById(R.id.tv_member_name);
		btn_join = (Button) findViewById(R.id.btn_join);
		btn_menu_coupon = (Button) findViewById(R.id.btn_menu_coupon);
		btn_menu_inbox = (Button) findViewById(R.id.btn_menu_inbox);
		btn_menu_push = (Button) findViewById(R.id.btn_menu_push);
		int[] menuIds = { R.id.btn_join, R.id.btn_menu_my_car, R.id.btn_menu_coupon, R.id.btn_menu_inbox, R.id.btn_menu_push,
				R.id.btn_menu_find_center, R.id.btn_menu_find_shop, R.id.btn_menu_reserve, R.id.btn_menu_repair_history,
				R.id.btn_menu_accessory, R.id.btn_menu_quick_guide, R.id.btn_menu_easy_guide,
				R.id.btn_menu_custom_support_center, R.id.btn_menu_custom_program, R.id.btn_menu_setting };
		for (int id : menuIds) {
			findViewById(id).setOnClickListener(menuClickListener);
		}

		loadMainInfo();
		moveIntentTarget(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		moveIntentTarget(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setMemberView();
		showCounts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (current == this) {
			current = null;
		}
	}

	private boolean isMember() {
		return !StringUtils.isNull(UserManager.getUserBean(this).getMem_seq());
	}

	/**
	 * 회원/비회원 상태 표시
	 */
	private void setMemberView() {
		if (isMember()) {
			tv_member_name.setText(UserManager.getUserBean(this).getMem_nm());
			btn_join.setVisibility(View.GONE);
		} else {
			tv_member_name.setText("");
			btn_join.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 알림, 프로모션, 쿠폰 개수 표시
	 */
	private void showCounts() {
		setCount(btn_menu_push, R.string.push_alarm_title, PreferenceUtil.getPushCount(this));
		setCount(btn_menu_inbox, R.string.main_menu_promotion_campaign, PreferenceUtil.getPromoCount(this));
		setCount(btn_menu_coupon, R.string.main_menu_coupon, PreferenceUtil.getCouponCount(this));
	}

	private void setCount(Button button, int titleRes, int count) {
		button.setText(count > 0 ? getString(titleRes) + " (" + count + ")" : getString(titleRes));
	}

	/**
	 * 메인 정보 (개수, 팝업)
	 */
	private void loadMainInfo() {
		Volleyer.volleyer().get(UrlUtils.getMainInfo(this, UserManager.getUserBean(this).getMem_seq()))
				.withTargetClass(String.class).withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JsonPaser paser = new JsonPaser();
						if (!paser.getResultOnly(response).isSuccess())
							return;
						MainInfoBean info = paser.getMainInfoMap(response);
						PreferenceUtil.setPushCount(toCount(info.getPush_cnt()), MainActivity.this);
						PreferenceUtil.setPromoCount(toCount(info.getPromo_cnt()), MainActivity.this);
						PreferenceUtil.setCouponCount(toCount(info.getCoupon_cnt()), MainActivity.this);
						showCounts();
						showMainPopup(info);
					}
				}).withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}).execute();
	}

	private int toCount(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 메인 팝업: POP_UPD_DT 가 바뀔 때마다 한 번 보여준다.
	 */
	private void showMainPopup(final MainInfoBean info) {
		UserInfoBean uBean = UserManager.getUserBean(this);
		if (StringUtils.isNull(info.getPop_type()) || info.getPop_upd_dt().equals(uBean.getMain_popup_updt_dt()))
			return;
		uBean.setMain_popup_updt_dt(info.getPop_upd_dt());
		UserManager.updateUserPopupUpdtDt(this, info.getPop_upd_dt());

		final boolean isPromo = MAIN_POPUP_PROMO_TYPE.equals(info.getPop_type());
		NetworkImageView popImage = new NetworkImageView(this);
		popImage.setMinimumHeight(getResources().getDisplayMetrics().widthPixels / 2);
		PhotoManager.setImage(this, popImage, info.getPop_image());
		new AlertDialog.Builder(this)
				.setTitle(isPromo ? R.string.promo_list_promo_title2 : R.string.setting_notice)
				.setView(popImage)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						if (isPromo) {
							intent = new Intent(MainActivity.this, PromoInfoActivity.class);
							intent.putExtra(PromoInfoActivity.PROMO_SEQ, info.getPop_base_seq());
						} else {
							intent = new Intent(MainActivity.this, BoardQuickWebViewActivity.class);
							intent.putExtra("subject", getString(R.string.setting_notice));
							intent.putExtra("board_seq", info.getPop_base_seq());
							intent.putExtra("cate_seq", info.getPop_cat_seq());
						}
						startActivity(intent);
						MoveUtils.introAnimation(MainActivity.this);
					}
				}).show();
	}

	/**
	 * 푸시로 열린 경우(kind=push) 알림함 또는 전달된 url, 자가진단 데이터(status)가 오면 진단 결과
	 */
	private void moveIntentTarget(Intent intent) {
		if (intent.hasExtra("status")) {
			Bundle args = new Bundle();
			args.putStringArray("status", intent.getStringArrayExtra("status"));
			CheckFragment fragment = CheckFragment.getInstance(this, fragmentAdapter);
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment)
					.addToBackStack(null).commit();
		}
		if ("push".equals(intent.getStringExtra("kind"))) {
			Intent target;
			String url = intent.getStringExtra("url");
			if (StringUtils.isNull(url)) {
				target = new Intent(this, PushAlarmActivity.class);
			} else {
				target = new Intent(this, WebViewActivity.class);
				target.putExtra(WebViewActivity.URL_KEY, url);
			}
			intent.removeExtra("kind");
			startActivity(target);
		}
	}

	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_join:
					moveMenu(PolicyActivity.class, false);
					break;
				case R.id.btn_menu_my_car:
					if (isMember()) {
						startActivityForResult(new Intent(MainActivity.this, MyInfoActivity.class), RESULT_MY_INFO);
						MoveUtils.introAnimation(MainActivity.this);
					} else {
						ToastUtils.showToast(MainActivity.this, getString(R.string.toast_member_apply));
					}
					break;
				case R.id.btn_menu_coupon:
					moveMenu(CouponListActivity.class, true);
					break;
				case R.id.btn_menu_inbox:
					moveMenu(PromoListActivity.class, false);
					break;
				case R.id.btn_menu_push:
					moveMenu(PushAlarmActivity.class, true);
					break;
				case R.id.btn_menu_find_center:
					moveCenterList(CenterListActivity.SERVICE_CENTER);
					break;
				case R.id.btn_menu_find_shop:
					moveCenterList(CenterListActivity.SHOWROOM);
					break;
				case R.id.btn_menu_reserve:
					moveMenu(ReserveActivity.class, true);
					break;
				case R.id.btn_menu_repair_history:
					moveMenu(RepairHistoryActivity.class, true);
					break;
				case R.id.btn_menu_accessory:
					moveMenu(BotiqueListActivity.class, false);
					break;
				case R.id.btn_menu_quick_guide:
					moveMenu(QuickGuideListActivity.class, false);
					break;
				case R.id.btn_menu_easy_guide:
					moveMenu(QuickEasyGuideCateListActivity.class, false);
					break;
				case R.id.btn_menu_custom_support_center:
					moveMenu(CustomSupportCenterActivity.class, false);
					break;
				case R.id.btn_menu_custom_program:
					moveMenu(CustomSupportProgramActivity.class, false);
					break;
				case R.id.btn_menu_setting:
					moveMenu(SettingActivity.class, false);
					break;
			}
		}
	};

	private void moveMenu(Class<?> target, boolean memberOnly) {
		if (memberOnly && !isMember()) {
			ToastUtils.showToast(this, getString(R.string.toast_member_apply));
			return;
		}
		startActivity(new Intent(this, target));
		MoveUtils.introAnimation(this);
	}

	private void moveCenterList(int selected) {
		Intent intent = new Intent(this, CenterListActivity.class);
		intent.putExtra(CenterListActivity.SELECTED_KEY, selected);
		startActivity(intent);
		MoveUtils.introAnimation(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RESULT_JOIN || requestCode == RESULT_MY_INFO) {
			loadMainInfo();
		}
	}

	/**
	 * 로그아웃: 회원 정보와 보유 차량, 알림 개수를 지우고 비회원 상태로 보여준다.
	 */
	public void logout() {
		UserManager.clearUserInfo(this);
		UserManager.clearHaveCarList();
		PreferenceUtil.setPushCount(0, this);
		PreferenceUtil.setPromoCount(0, this);
		PreferenceUtil.setCouponCount(0, this);
		setMemberView();
		showCounts();
	}
}
