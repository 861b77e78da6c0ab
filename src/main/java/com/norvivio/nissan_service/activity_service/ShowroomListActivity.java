/*
 * Lists showroom groups in an expandable list and tracks the device's position for other classes.
 * onCreate stores the instance in a static field, requests the group list, then checks the
 * location providers. getIntance and the latitude and longitude getters let other code read this
 * instance's last position as strings. The list holds two fixed groups (location and favourites),
 * then the server's groups, then a trailing blank group. Opening a group collapses the one opened
 * before it. Location comes from last-known fixes and from listener updates that are registered
 * here and removed in onDestroy.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CenterGroupBean;
import com.norvivio.nissan_service.controller.ShowroomExpandableAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.Vector;

public class ShowroomListActivity extends Activity implements LocationListener {
	/**
	 * Static, so they are shared beyond this instance. They hold the position of the last group
	 * expanded or collapsed and whether it is open, with -1 meaning none.
	 */
	public static boolean isExpanded = false;
	public static int selectedGroupIndex = -1;

	/**
	 * The most recently created instance. onDestroy clears it only if it still points to this one,
	 * so destroying an older instance does not clear a newer one.
	 */
	private static ShowroomListActivity current;

	private JsonPaser jsonPaser = new JsonPaser();

	private ExpandableListView expandableListView;
	private ShowroomExpandableAdapter expandableAdapter;
	private Vector<CenterGroupBean> groupBean = new Vector<CenterGroupBean>();

	private ProgressUtil pUtil = null;

	/**
	 * Updates are requested at most every 10 metres and every 60,000 ms (1000 * 60 * 1, one
	 * minute).
	 */
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

	private LocationManager locationManager;
	private Location myLocation = null;
	private boolean isGpsEnable = false;
	private boolean isNetworkEnable = false;

	/**
	 * Set once the GPS dialog has been shown, so checkGpsEnable shows it at most once per
	 * instance.
	 */
	private boolean userAlertGps = false;

	/**
	 * These stay empty strings until a last-known fix or a location update arrives.
	 */
	private String latitude = "";
	private String longitude = "";

	public static final String FAVOR = "FAVOR";
	public static final String FAVOR_ON = "Y";
	public static final String LOC = "LOC";
	public static final String BLANK = "BLANK";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_list);

		current = this;

		pUtil = new ProgressUtil(this);

		setActionBar();
		setMainView();

		loadGroupData();
		checkGpsEnable();
	}

	public static ShowroomListActivity getIntance(){
		return current;
	}

	private void setMainView() {
		expandableListView = (ExpandableListView) findViewById(R.id.elv_list);
		expandableListView.setGroupIndicator(null);
	}

	private void loadGroupData() {
		// Each load builds a new adapter, so the remembered selection is reset.
		selectedGroupIndex = -1;

		final String url = UrlUtils.getShowroomGroupList(this);
		Volleyer.volleyer().get(url).withTargetClass(String.class).withListener(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();

				if (new JsonPaser().getResultOnly(response).isSuccess()) {
					groupBean.clear();
					String mem_seq = UserManager.getUserBean(ShowroomListActivity.this).getMem_seq();
					// The location group is at index 0 and favourites at index 1; the server's
					// groups follow, and a blank group with an empty title goes last. For example,
					// three server groups give a list of six entries.
					groupBean.add(new CenterGroupBean(LOC, getString(R.string.center_list_loc)));
					groupBean.add(new CenterGroupBean(FAVOR, getString(R.string.center_list_favor)));
					groupBean.addAll(jsonPaser.getCenterGroupInfoList(response));

					// 마지막에 빈 그룹 추가
					groupBean.add(new CenterGroupBean(BLANK, ""));

					setBoardList();
				}
			}
		}).withErrorListener(new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(ShowroomListActivity.this);
			}
		}).execute();
	}

	private void setBoardList() {
		expandableAdapter = new ShowroomExpandableAdapter(this, groupBean);
		expandableListView.setAdapter(expandableAdapter);

		expandableListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				selectedGroupIndex = groupPosition;
				isExpanded = false;
			}
		});
		expandableListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Example: with group 2 open, opening group 4 collapses 2 first, so the collapse
				// listener records 2, and then selectedGroupIndex becomes 4. Reopening the group
				// that was just collapsed skips the collapse call.
				if (selectedGroupIndex != groupPosition) {
					if (selectedGroupIndex > -1) {
						expandableListView.collapseGroup(selectedGroupIndex);
					}
				}
				selectedGroupIndex = groupPosition;
				isExpanded = true;
			}
		});
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_find_shop);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location updates that getMyLocation registered with this activity as the
		// listener.
		if (locationManager != null) locationManager.removeUpdates(this);
		if (current == this) current = null;
	}

	private void checkGpsEnable() {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// With GPS off, the dialog offers the location settings, or on cancel a lookup with
		// whatever providers are on. The settings button does not start a lookup itself.
		if (!isGpsEnable && !userAlertGps) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.gps_setting));
			builder.setMessage(getString(R.string.gps_setting_msg));

			builder.setPositiveButton(getString(R.string.gps_setting_btn_setting), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					getMyLocation();
				}
			});

			builder.show();
			userAlertGps = true;

			pUtil.dissMissDialog();
		} else {
			getMyLocation();
		}
	}

	private void getMyLocation() {
		if (!isGpsEnable && !isNetworkEnable) {
			Toast.makeText(this, "사용가능한 위치 정보 제공자가 없습니다.", Toast.LENGTH_SHORT).show();
		} else {
			Location networkLocation = null;
			// The network provider's last-known fix is kept only as a fallback for when GPS gives
			// none. Exceptions on this provider are swallowed so the GPS path still runs.
			if (isNetworkEnable) {
				try {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
					if (locationManager != null) {
						networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					}
				} catch (Exception e) {
				}
			}

			if (isGpsEnable) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				if (locationManager != null) {
					myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				}
			}

			// A GPS fix wins when both exist. With neither, a toast is shown and latitude and
			// longitude keep their previous values.
			if (myLocation == null)
				myLocation = networkLocation;

			if (myLocation != null) {
				latitude = String.valueOf(myLocation.getLatitude());
				longitude = String.valueOf(myLocation.getLongitude());
			} else {
				Toast.makeText(this, "현재 위치를 확인할 수가 없습니다", Toast.LENGTH_SHORT).show();
			}
		}

		pUtil.dissMissDialog();
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each update overwrites the strings returned by getLatitude and getLongitude; for
		// example, 37.5 becomes "37.5".
		latitude = location.getLatitude() + "";
		longitude = location.getLongitude() + "";
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
