/*
 * Shows one showroom's details, fetched by the sequence passed in the SHOW_SEQ extra, and offers
 * favourite toggling, dialing, an inquiry, test-drive and estimate requests, and a map. onCreate
 * binds the views before loadShowroomInfo sends its request, because the response handler writes
 * into them. The parsed ShowroomInfoBean is kept in cBean, which every click listener and the map
 * callback read. They are attached only after a successful load, so cBean is set whenever one of
 * them runs. The favourite listener also writes back into cBean, so the next toggle sends the
 * opposite flag.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.norvivio.nissan_service.bean.ShowroomInfoBean;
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

import java.util.Locale;

public class ShowroomInfoActivity extends Activity implements OnMapReadyCallback {
	/**
	 * Intent extra key for the showroom sequence; a missing or empty value closes the screen
	 * without loading anything.
	 */
	public static final String SHOW_SEQ = "SHOW_SEQ";

	private LinearLayout ll_call, ll_inquir;

	private ImageView iv_center_favor;
	private TextView tv_center_nm, tv_center_address, tv_center_call, tv_center_opentime, tv_center_distance;
	private LinearLayout ll_test_drive, ll_estimate;

	private MapFragment mapFragment;

	private ProgressUtil pUtil = null;
	private String showSeq = "";
	/**
	 * Set when the load response succeeds; read by all listeners and by onMapReady. Its favor_yn
	 * is updated in place after each successful toggle.
	 */
	private ShowroomInfoBean cBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showroom_info);

		pUtil = new ProgressUtil(this);

		Intent intent = getIntent();
		if (intent.hasExtra(SHOW_SEQ)) {
			showSeq = intent.getStringExtra(SHOW_SEQ);
		}

		// Without a sequence there is nothing to request, so the action bar, views and network
		// call are all skipped.
		if (StringUtils.isNull(showSeq)) {
			ActivityUtils.noDataCloseActivity(this, pUtil);
		} else {
			setActionBar();
			setMainView();
			loadShowroomInfo(showSeq);
		}
	}

	private void setMainView() {
		iv_center_favor = (ImageView) findViewById(R.id.iv_center_favor);

		ll_call = (LinearLayout) findViewById(R.id.ll_call);
		ll_inquir = (LinearLayout) findViewById(R.id.ll_inquir);

		ll_test_drive = (LinearLayout) findViewById(R.id.ll_test_drive);
		ll_estimate = (LinearLayout) findViewById(R.id.ll_estimate);

		tv_center_nm = (TextView) findViewById(R.id.tv_center_nm);
		tv_center_address = (TextView) findViewById(R.id.tv_center_address);
		tv_center_call = (TextView) findViewById(R.id.tv_center_call);
		tv_center_opentime = (TextView) findViewById(R.id.tv_center_opentime);
		tv_center_distance = (TextView) findViewById(R.id.tv_center_distance);

		// The map itself is requested only after the details load, since onMapReady needs the
		// showroom's coordinates from cBean.
		mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.frag_map);
	}


	private void loadShowroomInfo(String showSeq) {
		// The member sequence and a position are sent with the showroom sequence. The position is
		// read from CenterListActivity's current instance at the moment the request is built.
		String mem_seq = UserManager.getUserBean(this).getMem_seq();
		String url = UrlUtils.getShowrromInfo(this, showSeq, mem_seq, CenterListActivity.getIntance().getLatitude(), CenterListActivity.getIntance().getLongitude());
		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JsonPaser jsonPaser = new JsonPaser();
				if (jsonPaser.getResultOnly(response).isSuccess()) {
					cBean = jsonPaser.getShowroomInfo(response);

					// A successful result without a show_seq is treated like a failed one and
					// closes the screen.
					if (!StringUtils.isNull(cBean.getShow_seq())) {
						// 찜 여부
						if ("Y".equals(cBean.getFavor_yn()))
							iv_center_favor.setImageResource(R.drawable.ic_center_favor_on);
						// Only an exact "Y" changes the icon; any other value keeps the layout's
						// default image. The toggle listener is attached here so it can never run
						// before cBean exists.
						iv_center_favor.setOnClickListener(favorOnClick);

						getActionBar().setTitle(cBean.getShow_nm());
						tv_center_nm.setText(cBean.getShow_nm());
						tv_center_address.setText(cBean.getAddr());
						tv_center_call.setText(cBean.getTel());
						tv_center_opentime.setText(cBean.getService_time());
						Log.d("ShowroomInfoActivity", cBean.getCurrent_distance());
						double distance = 0.0;
						// A value that cannot be parsed leaves distance at 0.0, which clears the
						// field. Rounding goes through format and parse, so "3.14159" shows as
						// 3.14 followed by the kilometre unit, with a dot in any locale. A zero or
						// negative value shows nothing.
						try{
							try {
								String filteredDistance = String.format(Locale.US, "%.2f", Double.parseDouble(cBean.getCurrent_distance()));
								distance = Double.parseDouble(filteredDistance);
							}catch (Exception e) {}

							if (distance > 0) tv_center_distance.setText(distance+getString(R.string.common_unit_kilometer));
							else tv_center_distance.setText("");
						}catch (NumberFormatException e){
							tv_center_distance.setText("");
						}

						ll_call.setOnClickListener(callOnClick);
						ll_inquir.setOnClickListener(inquirOnClick);
						
						ll_estimate.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								moveEstimate();
							}
						});

						ll_test_drive.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								moveTriRider();
							}
						});

						try {
							// onMapReady is called later, once the map is available; an exception
							// while requesting it is only logged, and the rest of the screen stays
							// usable.
							mapFragment.getMapAsync(ShowroomInfoActivity.this);
						} catch (Exception e) {
							Log.e("GoogleMap_Error", e.getLocalizedMessage());
						}
					} else
						ActivityUtils.noDataCloseActivity(ShowroomInfoActivity.this, pUtil);

				} else
					ActivityUtils.noDataCloseActivity(ShowroomInfoActivity.this, pUtil);
			}
		}).withErrorListener(new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error only shows a message. The screen stays open with empty views,
				// and no click listeners are attached because that happens only in the success
				// path.
				NetWorkUtil.showNetworkError(ShowroomInfoActivity.this);
			}
		}).execute();
	}


	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_find_shop);
	}

	/**
	 * Toggles the favourite on the server. A guest (null or empty member sequence) gets a toast
	 * and no request is sent. The request sends "N" when cBean.isFavorYes() is true and "Y"
	 * otherwise. The icon and cBean flip only on a successful result, so a failed request leaves
	 * both unchanged.
	 */
	private OnClickListener favorOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final String mem_seq = UserManager.getUserBean(ShowroomInfoActivity.this).getMem_seq();
			if (mem_seq == null || mem_seq.isEmpty()) {
				ToastUtils.showToast(ShowroomInfoActivity.this, getString(R.string.toast_member_apply));
				return;
			}

			// The progress dialog shown here is dismissed in both the success and the error
			// callback.
			pUtil.showProgressDialog();
			final String url = UrlUtils.getShowroomSetFavor(ShowroomInfoActivity.this, cBean.getShow_seq(), mem_seq, (cBean.isFavorYes() ? "N" : "Y"));
			Volleyer.volleyer().get(url).withTargetClass(String.class).withListener(new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					pUtil.dissMissDialog();

					JsonPaser jsonPaser = new JsonPaser();
					if (jsonPaser.getResultOnly(response).isSuccess()) {
						if (cBean.isFavorYes()) {
							iv_center_favor.setImageResource(R.drawable.ic_center_favor_off);
							cBean.setFavor_yn("N");
						}else {
							iv_center_favor.setImageResource(R.drawable.ic_center_favor_on);
							cBean.setFavor_yn("Y");
						}
					}
				}
			}).withErrorListener(new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					pUtil.dissMissDialog();
					NetWorkUtil.showNetworkError(ShowroomInfoActivity.this);
				}
			}).execute();
		}
	};

	/**
	 * The test-drive request needs a logged-in member and a showroom that accepts requests. It
	 * checks the test-drive flag (try_rider_yn) and sends request type "TR".
	 */
	private void moveTriRider(){
		String mem_seq = UserManager.getUserBean(this).getMem_seq();
		if (mem_seq == null || mem_seq.isEmpty()) {
			ToastUtils.showToast(this, getString(R.string.toast_member_apply));
			return;
		}

		// Only an exact "Y" lets the request through; any other value shows a toast and stops.
		if(!cBean.getTry_rider_yn().equals("Y")){
			ToastUtils.showToast(this, getString(R.string.request_toast_no_try_rider));
			return;
		}

		ActivityMoveUtils.moveShowRequest(this, "TR", cBean.getShow_nm(), cBean.getShow_seq());
	}
	/**
	 * The estimate request has the same member check as moveTriRider, checks the estimate flag
	 * (estimate_yn) instead and sends request type "ET".
	 */
	private void moveEstimate(){
		String mem_seq = UserManager.getUserBean(this).getMem_seq();
		if (mem_seq == null || mem_seq.isEmpty()) {
			ToastUtils.showToast(this, getString(R.string.toast_member_apply));
			return;
		}

		if(!cBean.getEstimate_yn().equals("Y")){
			ToastUtils.showToast(this, getString(R.string.request_toast_no_estimate));
			return;
		}

		ActivityMoveUtils.moveShowRequest(this, "ET", cBean.getShow_nm(), cBean.getShow_seq());
	}

	private OnClickListener callOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cBean.getTel()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	};

	private OnClickListener inquirOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the inquiry screen with inquiry type "SR" for this showroom's name and
			// sequence.
			ActivityMoveUtils.moveQuestionActivity(ShowroomInfoActivity.this, "SR", cBean.getShow_nm(), cBean.getShow_seq());
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button behaves like back: it closes the screen and plays the back transition.
		if (item.getItemId() == android.R.id.home) {
			finish();
			MoveUtils.backAnimation(this);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		MoveUtils.backAnimation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// loca_x is used as latitude and loca_y as longitude, both here and in the geo URI below.
		LatLng loc = new LatLng(Double.parseDouble(cBean.getLoca_x()), Double.parseDouble(cBean.getLoca_y()));
		// The camera jumps straight to zoom 15 on the showroom, then an animated zoom to the same
		// level runs over 2000 ms.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

		MarkerOptions markerOption = new MarkerOptions().position(loc).title(cBean.getShow_nm());
		googleMap.addMarker(markerOption);

		// Any tap on the map hands the showroom to an external map app through a URI of "geo:"
		// followed by loca_x, a comma and loca_y.
		googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng lng) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + cBean.getLoca_x() + ","+ cBean.getLoca_y()));
				startActivity(intent);
			}
		});
	}
}
