/*
 * Shows one service center's details. onCreate reads a shop sequence and optional coordinates from
 * the launching Intent, closes the screen if the sequence is missing, then binds the views and
 * requests the center record over HTTP. The success listener fills the text views, attaches the
 * favorite, reserve, call and inquiry click handlers, and asks the map fragment for a map;
 * onMapReady then drops a marker at the center. cBean is set only by that response, and every
 * click handler and the map callback are attached only after it is set, so they always see a
 * loaded record.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CenterInfoBean;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

public class CenterInfoActivity extends Activity implements OnMapReadyCallback{

	/**
	 * Intent extra keys callers use to pass the shop sequence and the current coordinates as
	 * strings.
	 */
	public static final String SHOP_SEQ= "SHOP_SEQ";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";

	private ProgressUtil pUtil = null;
	private String shopSeq = "";
	/**
	 * Stays null until a successful center response arrives; the listeners that read it are
	 * registered only after that assignment.
	 */
	private CenterInfoBean cBean = null;
	/**
	 * Latitude and longitude keep their empty default when the extras are absent and are passed to
	 * the URL builder as they are.
	 */
	private String latitude = "";
	private String longitude = "";

	// 화면 컴포넌트
	private MapFragment mapFragment;
	private ImageView iv_center_favor;
	private LinearLayout ll_reserve;
	private LinearLayout ll_call;
	private LinearLayout ll_inquir;
	private TextView tv_center_nm;
	private TextView tv_center_address;
	private TextView tv_center_call;
	private TextView tv_center_opentime;
	private TextView tv_center_repair_item;
	private TextView tv_center_distance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_info);
		pUtil = new ProgressUtil(this);
		Intent intent = getIntent();
		if(intent.hasExtra(SHOP_SEQ)) {
			shopSeq = intent.getStringExtra(SHOP_SEQ);
		}
		if(intent.hasExtra(LATITUDE)) {
			latitude = intent.getStringExtra(LATITUDE);
		}
		if(intent.hasExtra(LONGITUDE)) {
			longitude = intent.getStringExtra(LONGITUDE);
		}
		// Without a shop sequence there is nothing to load, so the activity returns before the
		// views are bound and no request is sent.
		if(StringUtils.isNull(shopSeq)) {
			ActivityUtils.noDataCloseActivity(this, pUtil);
			return;
		}
		// setMainView must run before loadCenterInfo because the response listener writes straight
		// into the bound views.
		setActionBar();
		setMainView();
		loadCenterInfo(shopSeq);
	}
	
	/**
	 * 메인 레이아웃 설정
	 */
	private void setMainView() {
		iv_center_favor = (ImageView) findViewById(R.id.iv_center_favor);
		ll_reserve = (LinearLayout) findViewById(R.id.ll_reserve);
		ll_call = (LinearLayout) findViewById(R.id.ll_call);
		ll_inquir = (LinearLayout) findViewById(R.id.ll_inquir);
		tv_center_nm = (TextView) findViewById(R.id.tv_center_nm);
		tv_center_address = (TextView) findViewById(R.id.tv_center_address);
		tv_center_call = (TextView) findViewById(R.id.tv_center_call);
		tv_center_opentime = (TextView) findViewById(R.id.tv_center_opentime);
		tv_center_repair_item = (TextView) findViewById(R.id.tv_center_repair_item);
		tv_center_distance = (TextView) findViewById(R.id.tv_center_distance);
		mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.frag_map);
	}

	/**
	 * 정비센터 정보 가져오기
	 */
	private void loadCenterInfo(String shopSeq) {
		// The request carries the shop, the logged-in member sequence and the caller's
		// coordinates; the server uses them to report favorite state and distance.
		String url = UrlUtils.getCenterInfo(this, shopSeq, UserManager.getUserBean(this).getMem_seq(), latitude, longitude);
		Volleyer.volleyer().get(url)
		.withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JsonPaser jsonPaser = new JsonPaser();
				// Two guards: the result flag must be success and the parsed record must have a
				// non-empty shop sequence, otherwise the screen closes as having no data.
				if(jsonPaser.getResultOnly(response).isSuccess()) {
					cBean = jsonPaser.getCenterInfo(response);
					if(!StringUtils.isNull(cBean.getShop_seq())) {
						/**
						 * 정비소 찜하기 - 찜 상태 표시 및 LISTENER 적용
						 */
						if("Y".equals(cBean.getFavor_yn())) {
							// Only the "on" icon is set here; for any other value the layout's
							// default icon stays.
							iv_center_favor.setImageResource(R.drawable.ic_center_favor_on);
						}
						iv_center_favor.setOnClickListener(favorOnClick);
						getActionBar().setTitle(cBean.getShop_nm());
						tv_center_nm.setText(cBean.getShop_nm());
						tv_center_address.setText(cBean.getAddr());
						tv_center_call.setText(cBean.getTel());
						tv_center_opentime.setText(cBean.getService_time());
						tv_center_repair_item.setText(cBean.getService_item());
						double distance = 0.0;
						try {
							try {
								// Rounds the distance to two decimals, e.g. "3.456" formats to
								// "3.46" and parses back to 3.46, shown as 3.46 followed by the
								// kilometer unit; a parse failure leaves it at 0.0.
								distance = Double.parseDouble(String.format("%.2f", Double.valueOf(Double.parseDouble(cBean.getCurrent_distance()))));
							} catch (Exception e) {
								// 거리값을 해석할 수 없으면 0으로 둔다
							}
							// Zero or negative distances, including the failed-parse case, show an
							// empty label instead of a number.
							if(distance > 0.0) {
								tv_center_distance.setText(distance + getString(R.string.common_unit_kilometer));
							} else {
								tv_center_distance.setText("");
							}
						} catch (NumberFormatException localNFE) {tv_center_distance.setText("");}
						
						/**
						 * 예약하기 LISTENER
						 */
						ll_reserve.setOnClickListener(reserveOnClick);
						/**
						 * 전화하기 LISTENER 
						 */
						ll_call.setOnClickListener(callOnClick);
						/**
						 * 문의하기 LISTENER
						 */
						ll_inquir.setOnClickListener(inquirOnClick);
						/**
						 * 구글 지도 콜
						 */
						try {
							// getMapAsync later calls onMapReady on this activity, which is why
							// cBean must already be assigned here.
							mapFragment.getMapAsync(CenterInfoActivity.this);
						} catch (Exception e) {
							Log.e("GoogleMap_Error", e.getLocalizedMessage());
						}

					} else {
						ActivityUtils.noDataCloseActivity(CenterInfoActivity.this, pUtil);
					}
				} else {
					ActivityUtils.noDataCloseActivity(CenterInfoActivity.this, pUtil);
				}
			}
		})
		.withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the activity stays open with empty views and no click
				// handlers attached.
				NetWorkUtil.showNetworkError(CenterInfoActivity.this);
			}

		})
		.execute();
	}

	/**
	 * 액션바 설정
	 */
	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_find_center);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			// The back transition animation is applied after finishing; the call still falls
			// through to the superclass result.
			finish();
			MoveUtils.backAnimation(CenterInfoActivity.this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		MoveUtils.backAnimation(CenterInfoActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 구글맵이 ready되었을때 처리
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		// loca_x is used as latitude and loca_y as longitude, both parsed from the record's
		// strings.
		LatLng latLng = new LatLng(Double.parseDouble(cBean.getLoca_x()), Double.parseDouble(cBean.getLoca_y()));
		// Jumps straight to zoom 15 centered on the shop, then runs a 2000 ms zoom animation to
		// the same level.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		// 줌레벨 + 애니메이션 시간 설정
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
		googleMap.addMarker(new MarkerOptions().position(latLng).title(cBean.getShop_nm()));
		// A tap anywhere on the map hands a geo URI such as "geo:37.5,127.0" built from the same
		// two fields to an external map app.
		googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("geo:" + cBean.getLoca_x() + "," + cBean.getLoca_y()));
				startActivity(intent);
			}
		});
	}

	/**
	 * 정비소 찜하기
	 */
	private View.OnClickListener favorOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String mem_seq = UserManager.getUserBean(CenterInfoActivity.this).getMem_seq();
			// Favoriting needs a logged-in member; a null or empty member sequence only shows the
			// join-member toast.
			if(mem_seq != null && !mem_seq.isEmpty()) {
				pUtil.showProgressDialog();
				String url = UrlUtils.getCenterSetFavor(CenterInfoActivity.this,
						cBean.getShop_seq(),
						mem_seq,
						(cBean.isFavorYes()) ? "N" : "Y");
				Volleyer.volleyer().get(url)
				.withTargetClass(String.class)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The progress dialog is dismissed in both the success and the error
						// listener, so it never stays up after a reply.
						pUtil.dissMissDialog();
						JsonPaser jp = new JsonPaser();
						// The icon and favor_yn flip only after the server reports success,
						// keeping local state equal to the value that was sent; a failed result
						// changes nothing.
						if(jp.getResultOnly(response).isSuccess()) {
							// Y일때 설정처리
							if(cBean.isFavorYes()) {
								iv_center_favor.setImageResource(R.drawable.ic_center_favor_off);
								cBean.setFavor_yn("N");
							// N일때 설정처리
							} else {
								iv_center_favor.setImageResource(R.drawable.ic_center_favor_on);
								cBean.setFavor_yn("Y");
							}
						}
					}
				})
				.withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pUtil.dissMissDialog();
						NetWorkUtil.showNetworkError(CenterInfoActivity.this);
					}
				})
				.execute();
			} else {
				ToastUtils.showToast(CenterInfoActivity.this, getString(R.string.toast_member_apply));
			}
		}
	};
	
	/**
	 * 센터 예약하기 Activity 이동
	 */
	private View.OnClickListener reserveOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String mem_seq = UserManager.getUserBean(CenterInfoActivity.this).getMem_seq();
			// Reservation uses the same member check as favoriting and passes the shop name and
			// sequence to the reserve screen.
			if(mem_seq != null && !mem_seq.isEmpty()) {
				ActivityMoveUtils.moveReserveActivity(CenterInfoActivity.this, cBean.getShop_nm(), cBean.getShop_seq());
			} else {
				ToastUtils.showToast(CenterInfoActivity.this, getString(R.string.toast_member_apply));
			}
		}
	};

	/**
	 * 전화걸기 이동
	 */
	private View.OnClickListener callOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// ACTION_DIAL opens the dialer with the center's number filled in; the user still has
			// to place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cBean.getTel()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	};
	
	/**
	 * 문의하기 Activity 이동
	 */
	private View.OnClickListener inquirOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The "SC" code is passed through unchanged with the shop name and sequence to the
			// inquiry screen.
			ActivityMoveUtils.moveQuestionActivity(CenterInfoActivity.this, "SC", cBean.getShop_nm(), cBean.getShop_seq());
		}
	};
}
