/*
 * Shows a two-tab expandable list of showrooms or service centers loaded from the server, and
 * tracks the device location as latitude and longitude strings. onCreate sets up the action bar,
 * then setMainView picks the starting tab and calls setClickButton, which recolors the tabs and
 * runs the matching load method; a successful response rebuilds groupBean and installs a new
 * adapter through set…BoardList. checkGpsEnable then leads to getMyLocation, which registers this
 * activity for location updates that onLocationChanged writes into the same fields that
 * getLatitude and getLongitude return. The static selectedGroupIndex and isExpanded are reset on
 * each load and updated by the list's expand and collapse listeners.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CenterGroupBean;
import com.norvivio.nissan_service.controller.CenterExpandableAdapter;
import com.norvivio.nissan_service.controller.ShowroomExpandableAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.Vector;

public class CenterListActivity extends Activity implements LocationListener{
	/**
	 * Set in onCreate and returned by getIntance, so code with no reference to this activity can
	 * still reach its location strings.
	 */
	private static CenterListActivity current;
	/**
	 * Intent extra holding the starting tab index; when it is absent, the showroom tab is used.
	 */
	public static final String SELECTED_KEY = "SELECTED";
	/**
	 * Keys of the synthetic groups: the location and favorites entries go before the server
	 * groups, and the blank entry goes after them.
	 */
	public static final String LOC = "LOC";
	public static final String FAVOR = "FAVOR";
	public static final String BLANK = "BLANK";
	public static final String FAVOR_ON = "Y";
	/**
	 * Tab indices used as the switch cases in setClickButton and compared with btn_idx.
	 */
	public static final int SHOWROOM = 0;
	public static final int SERVICE_CENTER = SHOWROOM+1;
	/**
	 * -1 means no group is tracked; each load resets it, and the expand and collapse listeners
	 * update it.
	 */
	public static int selectedGroupIndex = -1;
	public static boolean isExpanded = false;
	private JsonPaser jsonPaser = new JsonPaser();
	private Vector<CenterGroupBean> groupBean = new Vector<CenterGroupBean>();
	private ExpandableListView expandableListView;
	private CenterExpandableAdapter centerExpandableAdapter;
	private ShowroomExpandableAdapter showroomExpandableAdapter;
	private TextView tv_showroom,tv_service_center;
	private ProgressUtil pUtil = null;
	/**
	 * Starts at -1, so the first setClickButton call never returns early.
	 */
	private int btn_idx = -1;
	private Location myLocation = null;
	private LocationManager locationManager;	
	private boolean isGpsEnable = false;
	private boolean isNetworkEnable = false;
	private boolean userAlertGps = false;
	/**
	 * Used with MIN_TIME_BW_UPDATES: an update needs at least 10 meters of movement and 60,000 ms
	 * (1000 × 60 × 1) between updates.
	 */
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
	/**
	 * Both stay empty strings until a location fix or an update arrives.
	 */
	private String latitude = "";
	private String longitude = "";

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_list);
		// Assigned before the views and the location setup, so getIntance returns this instance
		// while they run.
		current = this;
		pUtil = new ProgressUtil(this);
		setActionBar();
		setMainView();
		checkGpsEnable();
	}
	public static CenterListActivity getIntance(){
	    return current;
	}
	private void setMainView(){
		expandableListView = (ExpandableListView) findViewById(R.id.elv_list);
		expandableListView.setGroupIndicator(null);
		
		tv_showroom = (TextView) findViewById(R.id.tv_showroom);
		tv_service_center = (TextView) findViewById(R.id.tv_service_center);
		
		tv_showroom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setClickButton(SHOWROOM);
			}
		});
		
		tv_service_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setClickButton(SERVICE_CENTER);
			}
		});
		// A missing extra and the getIntExtra default both lead to SHOWROOM.
		if(getIntent().hasExtra(SELECTED_KEY)){
			int select = getIntent().getIntExtra(SELECTED_KEY, SHOWROOM);
			setClickButton(select);
		}else{
			setClickButton(SHOWROOM);
		}	
	}
	
	/**
	 * Builds the list in a fixed order: LOC, FAVOR, the server groups, then BLANK. For example,
	 * three server groups give six entries, with LOC at 0, FAVOR at 1, the server groups at 2–4
	 * and BLANK at 5.
	 */
	private void loadShowroomGroupData(){
		selectedGroupIndex = -1;
		String url = UrlUtils.getShowroomGroupList(this);
		Volleyer.volleyer().get(url).withTargetClass(String.class).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();
				// When the result is not a success, groupBean and the current adapter are left as
				// they were; only the progress dialog is dismissed.
				if(new JsonPaser().getResultOnly(response).isSuccess()){
					
					// Clearing first keeps repeated loads and tab switches from adding to the old
					// entries.
					groupBean.clear();
					UserManager.getUserBean(CenterListActivity.this).getMem_seq();
					groupBean.add(new CenterGroupBean(LOC,getString(R.string.center_list_loc)));
					groupBean.add(new CenterGroupBean(FAVOR,getString(R.string.center_list_favor)));
					groupBean.addAll(jsonPaser.getCenterGroupInfoList(response));
					groupBean.add(new CenterGroupBean(BLANK,""));
					setShowroomBoardList();

				}
				
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(CenterListActivity.this);
			}
		}).execute();
	}
	/**
	 * Same list shape as the showroom load, but it shows the progress dialog itself before the
	 * request.
	 */
	private void loadServiceCenterGroupData(){
		selectedGroupIndex = -1;
		String url = UrlUtils.getCenterGroupList(this);
		pUtil.showProgressDialog();
		
		Volleyer.volleyer().get(url).withTargetClass(String.class).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();
				
				if(new JsonPaser().getResultOnly(response).isSuccess()){
					
					groupBean.clear();
					
					groupBean.add(new CenterGroupBean(LOC,getString(R.string.center_list_loc)));
					groupBean.add(new CenterGroupBean(FAVOR,getString(R.string.center_list_favor)));
					groupBean.addAll(jsonPaser.getCenterGroupInfoList(response));
					groupBean.add(new CenterGroupBean(BLANK,""));
					
					setServiceCenterBoardList();
				}
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(CenterListActivity.this);
			}
		}).execute();
	}
	
	/**
	 * A new adapter is made on every load, and setting the listeners again replaces the ones from
	 * the other tab.
	 */
	private void setShowroomBoardList(){
		showroomExpandableAdapter = new ShowroomExpandableAdapter(CenterListActivity.this,groupBean);
		expandableListView.setAdapter(showroomExpandableAdapter);		
		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				// Records the collapsed position, so a later expand of a different group will not
				// try to collapse this one again.
				selectedGroupIndex = groupPosition;
				isExpanded = false;
			}
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// keep only one group open at a time
				if(selectedGroupIndex != groupPosition && selectedGroupIndex > -1){
					expandableListView.collapseGroup(selectedGroupIndex);
				}
				// Example: group 2 is open and the user expands 4. collapseGroup(2) runs the
				// collapse listener, which sets 2 and false; then this line sets 4 and true, so
				// group 4 ends up as the tracked open group.
				selectedGroupIndex = groupPosition;
				isExpanded = true;
			}
        });
	}
	
	/**
	 * Mirrors setShowroomBoardList, but uses the service center adapter.
	 */
	private void setServiceCenterBoardList(){
		centerExpandableAdapter = new CenterExpandableAdapter(CenterListActivity.this,groupBean);
		expandableListView.setAdapter(centerExpandableAdapter);		
		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				selectedGroupIndex = groupPosition;
				isExpanded = false;
			}
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// keep only one group open at a time
				if(selectedGroupIndex != groupPosition && selectedGroupIndex > -1){
					expandableListView.collapseGroup(selectedGroupIndex);
				}
				selectedGroupIndex = groupPosition;
				isExpanded = true;
			}
        });
	}
	

	private void setActionBar(){
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_center_showroom);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home icon closes the activity and plays the back animation; the super result is
		// still returned for every item.
		if(item.getItemId() == android.R.id.home){
			finish();
			MoveUtils.backAnimation(this);
		}
		return super.onOptionsItemSelected(item);
	};
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MoveUtils.backAnimation(this);
	}
	private void setClickButton(final int btnIdx){
		// Tapping the tab that is already active does nothing and does not reload.
		if(btn_idx == btnIdx) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Called from the main thread, runOnUiThread runs this at once, so btn_idx and the
				// colors change before the request is sent.
				btn_idx = btnIdx;
				switch(btn_idx){
				case SHOWROOM:
					tv_showroom.setBackgroundColor(getResources().getColor(R.color.default_active_color));
					tv_showroom.setTextColor(getResources().getColor(R.color.white));
					tv_service_center.setBackgroundColor(getResources().getColor(R.color.white));
					tv_service_center.setTextColor(getResources().getColor(R.color.black));
					getActionBar().setTitle(R.string.main_menu_find_shop);
					loadShowroomGroupData();
					break;
				case SERVICE_CENTER:
					tv_service_center.setBackgroundColor(getResources().getColor(R.color.default_active_color));
					tv_service_center.setTextColor(getResources().getColor(R.color.white));
					tv_showroom.setBackgroundColor(getResources().getColor(R.color.white));
					tv_showroom.setTextColor(getResources().getColor(R.color.black));
					getActionBar().setTitle(R.string.main_menu_find_center);
					loadServiceCenterGroupData();
					break;
				}
			}
		});

	}
	
	/**
	 * Shows the GPS dialog only while GPS is off and userAlertGps is still false, so each instance
	 * asks at most once. The negative button retries with whatever providers were found enabled.
	 * The progress dialog is dismissed right after the alert appears, because the alert waits for
	 * the user.
	 */
	public void checkGpsEnable() {
		pUtil.showProgressDialog();
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!isGpsEnable && !userAlertGps) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.gps_setting));
			builder.setMessage(getString(R.string.gps_setting_msg));
			builder.setPositiveButton(getString(R.string.gps_setting_btn_setting), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					pUtil.showProgressDialog();
					getMyLocation();

				}
			});

			builder.show();
			userAlertGps = true;
			pUtil.dissMissDialog();
		} else {
			// GPS is on, or the user was already asked, so location lookup starts directly.
			getMyLocation();
		}
	}	
	
	/**
	 * Asks the network provider first and keeps its last known location in lc. GPS then fills
	 * myLocation, so a GPS fix wins and the network fix is used only as a fallback. Each enabled
	 * provider also registers this activity for ongoing updates.
	 */
	private void getMyLocation(){
		if( !isGpsEnable && !isNetworkEnable ) {
			// With neither provider enabled, a toast is shown and latitude and longitude keep
			// their previous values.
			Toast.makeText(this, "사용가능한 위치 정보 제공자가 없습니다.", Toast.LENGTH_SHORT).show();
		} else {
			Location lc = null;
			if(isNetworkEnable) {
				// Any exception from the network request is swallowed, and lc stays null.
				try{
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
					if(locationManager!=null)
						lc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}catch (Exception e) { }
			}
			if(isGpsEnable) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				if(locationManager!=null)
					myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			// fall back to the network location when GPS gives none
			if(myLocation == null) {
				myLocation = lc;
			}
			if(myLocation!=null) {
				// String.valueOf turns the coordinates into text, for example 37.5 becomes "37.5".
				latitude =String.valueOf(myLocation.getLatitude());
				longitude = String.valueOf(myLocation.getLongitude());
			} else {
				Toast.makeText(this, "현재 위치를 확인할 수가 없습니다", Toast.LENGTH_SHORT).show();
			}
		}
		// Dismissed on every path, including when no provider is available.
		pUtil.dissMissDialog();
	}
	
	/**
	 * Returns an empty string until a fix or an update has arrived.
	 */
	public String getLatitude(){
		return latitude;
	}
	
	public String getLongitude() {
		return longitude;
	}
	@Override
	public void onLocationChanged(Location location) {
		// Every update from either registered provider overwrites both fields, so the latest one
		// to arrive wins.
		latitude = location.getLatitude()+"";
		longitude = location.getLongitude()+"";
	}
	@Override
	public void onProviderDisabled(String provider) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also ends the updates that the list adapters asked for on this activity's behalf.
		if (locationManager != null) locationManager.removeUpdates(this);
	}
}
