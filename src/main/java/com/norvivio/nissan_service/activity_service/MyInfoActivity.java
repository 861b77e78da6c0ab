/*
 * Shows the signed-in member's profile screen, with one tab for the member's registered cars and
 * one for favourite service centres. onCreate first tries to read a position from the network and
 * GPS providers, then wires the views, fills the name, id and phone header from the stored user
 * bean, and fetches the car list from the server. That response replaces the car list cached in
 * UserManager and rebuilds the car rows; the header summary is read from the same cache. The
 * latitude and longitude strings left by the location lookup are sent with the favourite-centre
 * request made when the second tab is tapped. Location updates registered here are removed again
 * in onDestroy.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.bean.CenterInfoBean;
import com.norvivio.nissan_service.bean.HaveCarBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;

/**
 * Implements LocationListener so the location manager can push each new fix into the latitude and
 * longitude strings through onLocationChanged.
 */
public class MyInfoActivity extends Activity implements LocationListener {

    private UserInfoBean uBean;

    private TextView tv_menu_my_name;
    private TextView tv_have_car_list;

    private TextView tv_menu_mem_id;
    private TextView tv_menu_hp_no;
    private Button bt_add_car;
    private ImageView iv_modify_user;

	private RelativeLayout rl_tab1;
	private RelativeLayout rl_tab2;

	private RelativeLayout rl_tab_1;
	private RelativeLayout rl_tab_2;

    private ImageView iv_tab_1_icon;
    private ImageView iv_tab_2_icon;

    private ImageView iv_tab_1_selected;
    private ImageView iv_tab_2_selected;

    private TextView tv_tab_1_title;
    private TextView tv_tab_2_title;

    private LinearLayout ll_car_list;
	private LinearLayout ll_favor_center_list;

	/**
	 * Kept in the same order as the rows in ll_favor_center_list, because each row's click
	 * handlers look up their centre here by index; it is cleared together with the rows before
	 * every reload.
	 */
	private ArrayList<CenterInfoBean> centerInfoList = new ArrayList<CenterInfoBean>();

	/**
	 * Last known fix chosen in getMyLocation, preferring GPS over network.
	 */
	private Location myLocation = null;
	private LocationManager locationManager;
	/**
	 * Both provider flags are set in checkGpsEnable and decide which providers getMyLocation
	 * registers with.
	 */
	private boolean isGpsEnable = false;
	private boolean isNetworkEnable = false;

	/**
	 * Both limits are passed as the minTime (milliseconds) and minDistance (metres) arguments of
	 * every requestLocationUpdates call in getMyLocation.
	 */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; 		//1분
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10미터

	/**
	 * These stay empty until a fix is known and are put into the favourite-centre URL as they are,
	 * so that request can go out with no position.
	 */
	private String latitude = "";
	private String longitude = "";

	/**
	 * Lets checkGpsEnable go on to getMyLocation even with GPS off; it starts false.
	 */
	private boolean userAlertGps = false;

    /**
     * One progress dialog helper shared by the location lookup and both server requests; each path
     * dismisses it when done.
     */
    private ProgressUtil pUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);

		pUtil = new ProgressUtil(this);

        // checkGpsEnable runs before setMainView, so it must not touch any view field.
        setActionBar();
        checkGpsEnable();


        setMainView();
        mainInfoSetting();
		// Starts the car request that fills the first tab's content panel.
		setMyCarList();
    }

    private void setActionBar() {
        ActivityUtils.setDefaultActionBar(this);
        getActionBar().setHomeButtonEnabled(true);
        // The home button shown here is handled in onOptionsItemSelected as a back action.
        getActionBar().setIcon(R.drawable.ic_topback);
        getActionBar().setTitle(R.string.my_info_title);
    }

    private void setMainView() {

        tv_menu_my_name = (TextView) findViewById(R.id.tv_menu_my_name);
        tv_have_car_list = (TextView) findViewById(R.id.tv_have_car_list);

        tv_menu_mem_id = (TextView) findViewById(R.id.tv_menu_mem_id);
        tv_menu_hp_no = (TextView) findViewById(R.id.tv_menu_hp_no);

        bt_add_car = (Button) findViewById(R.id.bt_add_car);
        bt_add_car.setOnClickListener(addCarClickListener);

        iv_modify_user = (ImageView) findViewById(R.id.iv_modify_user);
        iv_modify_user.setOnClickListener(memModiClickListener);

		rl_tab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
		rl_tab2 = (RelativeLayout) findViewById(R.id.rl_tab2);

        rl_tab_1 = (RelativeLayout) findViewById(R.id.rl_tab_1);
        rl_tab_2 = (RelativeLayout) findViewById(R.id.rl_tab_2);

        iv_tab_1_icon = (ImageView) findViewById(R.id.iv_tab_1_icon);
        iv_tab_2_icon = (ImageView) findViewById(R.id.iv_tab_2_icon);

        iv_tab_1_selected = (ImageView) findViewById(R.id.iv_tab_1_selected);
        iv_tab_2_selected = (ImageView) findViewById(R.id.iv_tab_2_selected);

        tv_tab_1_title = (TextView) findViewById(R.id.tv_tab_1_title);
        tv_tab_2_title = (TextView) findViewById(R.id.tv_tab_2_title);

		rl_tab1.setOnClickListener(tab1OnClickListener);
		rl_tab2.setOnClickListener(tab2OnClickListener);

        ll_car_list = (LinearLayout) findViewById(R.id.ll_car_list);
		ll_favor_center_list =  (LinearLayout) findViewById(R.id.ll_favor_center_list);
    }

    /**
     * Fills the header only when the stored bean has a non-empty member sequence; otherwise the
     * views keep whatever the layout sets. Also called from onActivityResult after a MYINFO_EDIT
     * result so edited details show.
     */
    private void mainInfoSetting() {
        uBean = UserManager.getUserBean(this);
        if(uBean.getMem_seq()!=null && !uBean.getMem_seq().isEmpty()) {
            tv_menu_my_name.setText(uBean.getMem_nm());
            tv_menu_my_name.setOnClickListener(null);
            tv_menu_mem_id.setText(uBean.getMem_id());
            tv_menu_hp_no.setText(uBean.getHp_no());
            haveCarList();
        }
    }

    /**
     * Builds the summary from the first cached car plus a count of the rest. With three cars whose
     * first is named A it gives " (A" + common_other + " 2" + common_car_unit + ")"; with one car
     * " (A)"; with none the text is cleared.
     */
    private void haveCarList() {
        ArrayList<HaveCarBean> haveCarList = UserManager.getHaveCarList();
        if(haveCarList.size()>0) {
            String carStr = " (";
            HaveCarBean bean = haveCarList.get(0);
            carStr += bean.getCar_nm();
            carStr += haveCarList.size()>1 ? getString(R.string.common_other)+" "+(haveCarList.size()-1)+""+getString(R.string.common_car_unit) : "";
            carStr += ")";
            tv_have_car_list.setText(carStr);
        }else {

            // Clearing the text matters when the list has shrunk to zero after an earlier summary
            // was shown.
            tv_have_car_list.setText("");
        }
    }

    private OnClickListener memModiClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the member-edit screen through ActivityMoveUtils.
            ActivityMoveUtils.moveMemModi(MyInfoActivity.this);
        }
    };

	/**
	 * Selects the car tab by swapping icons, the selection marker, title colours and the visible
	 * panel, then fetches the car list again on every tap.
	 */
	private OnClickListener tab1OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
	        iv_tab_1_icon.setImageResource(R.drawable.ic_myinfo_car_selected);
	        iv_tab_2_icon.setImageResource(R.drawable.ic_myinfo_center);

	        iv_tab_1_selected.setVisibility(View.VISIBLE);
	        iv_tab_2_selected.setVisibility(View.INVISIBLE);

	        tv_tab_1_title.setTextColor(getResources().getColor(R.color.white));
	        tv_tab_2_title.setTextColor(getResources().getColor(R.color.color_888888));

	        rl_tab_1.setVisibility(View.VISIBLE);
	        rl_tab_2.setVisibility(View.INVISIBLE);

			setMyCarList();
		}
	};

	/**
	 * Mirror of the car tab handler; the favourite list is fetched fresh on every tap, using
	 * whatever latitude and longitude are known at that moment.
	 */
	private OnClickListener tab2OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
	        iv_tab_1_icon.setImageResource(R.drawable.ic_myinfo_car);
	        iv_tab_2_icon.setImageResource(R.drawable.ic_myinfo_center_selected);

	        iv_tab_1_selected.setVisibility(View.INVISIBLE);
	        iv_tab_2_selected.setVisibility(View.VISIBLE);

	        tv_tab_1_title.setTextColor(getResources().getColor(R.color.color_888888));
	        tv_tab_2_title.setTextColor(getResources().getColor(R.color.white));

	        rl_tab_1.setVisibility(View.INVISIBLE);
	        rl_tab_2.setVisibility(View.VISIBLE);

			loadFavorCenterList();
		}
	};

    private OnClickListener addCarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the certification screen in append mode; a RESULT_AUTH result in
            // onActivityResult refetches the car list.
            ActivityMoveUtils.moveCertification(MyInfoActivity.this, CertificateActivity.TYPE_APPEND);
        }
    };

    /**
     * Reads the member sequence from UserManager rather than from uBean. On a success result the
     * cached car list is replaced, the rows are rebuilt from it and the header summary refreshed;
     * on a non-success result only the dialog is dismissed and nothing else changes.
     */
    private void setMyCarList() {
        String url = UrlUtils.getHaveCarList(this, UserManager.getUserBean(this).getMem_seq());
        pUtil.showProgressDialog();
        Volleyer.volleyer().get(url)
                .withTargetClass(String.class)
                .withListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        pUtil.dissMissDialog();
                        JsonPaser paser = new JsonPaser();
                        if(paser.getResultOnly(result).isSuccess()) {
                            // Clearing before putting replaces the cache instead of appending to
                            // it, so repeated fetches do not duplicate cars.
                            UserManager.clearHaveCarList();
                            UserManager.putHaveCarList(paser.getHaveCarArray(result));

                            // Old rows are removed because this runs on every car-tab tap and
                            // after returning from certification.
                            ll_car_list.removeAllViews();
                            for(HaveCarBean bean : UserManager.getHaveCarList()) {
                                View view = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.view_mycar_info_item, null);

                                TextView tv_model_nm = (TextView) view.findViewById(R.id.tv_model_nm);
                                TextView tv_car_plate_no = (TextView) view.findViewById(R.id.tv_car_plate_no);
                                TextView tv_car_reg_dt = (TextView) view.findViewById(R.id.tv_car_reg_dt);

								tv_model_nm.setText(bean.getCar_nm());
								tv_car_plate_no.setText(bean.getPlate_no());
								tv_car_reg_dt.setText(bean.getCar_reg_dt());

								NetworkImageView niv_image = (NetworkImageView) view.findViewById(R.id.niv_image);
								ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

                                // Cars without a main image, or whose image load runs out of
                                // memory, show the local default image instead of the network
                                // view.
                                if(!StringUtils.isNull(bean.getImage_main())) {
                                    try {
                                        PhotoManager.setImage(MyInfoActivity.this, niv_image, bean.getImage_main());
                                    } catch (OutOfMemoryError e) {
                                        // fall back to the default car image
                                        System.gc();
                                        niv_image.setVisibility(View.INVISIBLE);
                                        iv_image.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    niv_image.setVisibility(View.INVISIBLE);
                                    iv_image.setVisibility(View.VISIBLE);
                                }

                                ll_car_list.addView(view);
                            }

							// Runs after the cache is replaced so the header count matches the
							// rows just built.
							haveCarList();

                        }
                    }

                })
                .withErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pUtil.dissMissDialog();
                        NetWorkUtil.showNetworkError(MyInfoActivity.this);
                    }
                })
                .execute();
    }

	/**
	 * Rows and the backing list are cleared before the request, so the tab stays empty while it
	 * runs and stays empty if it fails. The "FAVOR" argument and the current latitude and
	 * longitude strings go into the URL.
	 */
	private void loadFavorCenterList() {
		pUtil.showProgressDialog();

		ll_favor_center_list.removeAllViews();
		centerInfoList.clear();

		String url = UrlUtils.getCenterInfoList(this, "FAVOR", uBean.getMem_seq(), latitude, longitude);
		Volleyer.volleyer().get(url).withTargetClass(String.class)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						JsonPaser paser = new JsonPaser();
						if(paser.getResultOnly(result).isSuccess()) {
							// Because the list was cleared before the request, indices here match
							// the rows built below, starting at 0.
							centerInfoList.addAll(paser.getCenterInfoList(result));

							for(int i=0; i<centerInfoList.size(); i++) {
								// Final copy of the index so the anonymous click handlers below
								// can capture it.
								final int postion = i;
								CenterInfoBean bean = centerInfoList.get(i);
								View view = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.view_center_list_item_labor_item, null);

								TextView tv_center_name = (TextView) view.findViewById(R.id.tv_center_name);
								TextView tv_center_distance = (TextView) view.findViewById(R.id.tv_center_distance);
								TextView tv_center_info = (TextView) view.findViewById(R.id.tv_center_info);
								ImageView iv_center_favor = (ImageView) view.findViewById(R.id.iv_center_favor);

								LinearLayout layout_back = (LinearLayout) view.findViewById(R.id.layout_back);

								LinearLayout ll_center_reserve = (LinearLayout) view.findViewById(R.id.ll_center_reserve);
								LinearLayout ll_center_call = (LinearLayout) view.findViewById(R.id.ll_center_call);
								LinearLayout ll_center_question= (LinearLayout) view.findViewById(R.id.ll_center_question);

								tv_center_name.setText(bean.getShop_nm());
								tv_center_info.setText(bean.getService_item());

								double distance = 0;
								try {
									// Rounds to two decimals by formatting and parsing again, for
									// example "3.14159" becomes "3.14" and then 3.14. Any missing
									// or unparsable value leaves distance at 0.
									distance = Double.parseDouble(String.format("%.2f", Double.parseDouble(bean.getCurrent_distance())));
								}catch(Exception e) {}
								// A distance of 0 or less, including the parse-failure case, shows
								// no distance text.
								if(distance>0) {
									tv_center_distance.setText(distance + getString(R.string.common_unit_kilometer));
								}else {
									tv_center_distance.setText("");
								}

								// Only "Y" switches the icon on; any other value keeps the
								// layout's default icon.
								if("Y".equals(bean.getFavor_yn())) {
									iv_center_favor.setImageResource(R.drawable.ic_center_favor_on);
								}

								// Tapping the row background opens the centre detail screen.
								layout_back.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										moveInfo(postion);
									}
								});

								ll_center_reserve.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										moveReserve(postion);
									}
								});

								ll_center_call.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										moveCall(postion);
									}
								});

								ll_center_question.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										moveQuestion(postion);
									}
								});

								ll_favor_center_list.addView(view);

							}


						}
						// Dismissed after a success or a non-success result alike; the error
						// listener covers network failures.
						pUtil.dissMissDialog();
					}
				}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(MyInfoActivity.this);
			}
		}).execute();
	}

	/**
	 * Passes the centre's name and sequence to the reservation screen.
	 */
	private void moveReserve(int postion) {
		CenterInfoBean bean = centerInfoList.get(postion);

		Intent intent = new Intent(this, ReserveActivity.class);
		intent.putExtra("center_name", bean.getShop_nm());
		intent.putExtra("center_seq", bean.getShop_seq());
		startActivity(intent);

		MoveUtils.introAnimation(this);

	}

	private void moveCall(int postion) {
		CenterInfoBean bean = centerInfoList.get(postion);
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+bean.getTel()));
		it.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity( it );
	}
	private void moveQuestion(int postion) {
		CenterInfoBean bean = centerInfoList.get(postion);
		Intent intent = new Intent( this, QuestionActivity.class);
		// The "SC" shop type is sent with the centre's name and sequence to the question screen.
		intent.putExtra("shopType", "SC");
		intent.putExtra("shopRefNm", bean.getShop_nm());
		intent.putExtra("shopRefSeq", bean.getShop_seq());
		startActivity( intent );
		MoveUtils.introAnimation(this);
	}

	private void moveInfo(int postion) {
		CenterInfoBean bean = centerInfoList.get(postion);
		Intent intent = new Intent(this, CenterInfoActivity.class);
		intent.putExtra("SHOP_SEQ", bean.getShop_seq());
		// The detail screen gets empty coordinates, not the ones known here.
		intent.putExtra("latitude", "");
		intent.putExtra("longitude", "");
		startActivity( intent );
		MoveUtils.introAnimation(this);
	}

    /**
     * Only RESULT_OK results are acted on; other request codes fall through the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.MYINFO_EDIT: {
                    mainInfoSetting();
                } break;

                case Constants.RESULT_AUTH: {
					setMyCarList();
                    // setMyCarList is asynchronous, so this call shows the summary from the old
                    // cache at once; the response calls haveCarList again with fresh data.
                    haveCarList();
                } break;
            }
        }
    }

	/**
	 * When UserManager reports no location permission, this shows a toast and returns with
	 * locationManager still null, so onDestroy skips removeUpdates and the coordinates stay empty.
	 * With GPS off and userAlertGps false, getMyLocation is not called even if the network
	 * provider is on.
	 */
	public void checkGpsEnable() {

		if(!UserManager.allowLocationPermission()) {
			pUtil.dissMissDialog();
			ToastUtils.showToast(this, getString(R.string.message_permission_not_location));
			return;
		}

		locationManager = (LocationManager)getSystemService( this.LOCATION_SERVICE );
		isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if(isGpsEnable || userAlertGps) {
			getMyLocation();
		}
	}

	/**
	 * Registers for updates from each enabled provider and takes each provider's last known fix,
	 * so coordinates can be set at once instead of waiting for onLocationChanged.
	 */
	private void getMyLocation() {
		if ( !isGpsEnable && !isNetworkEnable ) {
			Toast.makeText(this, "사용가능한 위치 정보 제공자가 없습니다.", Toast.LENGTH_SHORT).show();
		}else {
			Location location1 = null;
			//network 기반 위치 정보 요청
			if ( isNetworkEnable ) {
				// Any exception from the network request is swallowed, leaving location1 null.
				try {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES,this);
					if (locationManager!=null) {
						location1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					}
				}catch(Exception e) {
				}
			}
			//GPS기반 위치 정보 요청
			if ( isGpsEnable ) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES,this);
				if (locationManager!=null) {
					myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				}
			}

			// The network fix is used only when GPS gave none.
			if(myLocation==null && location1!=null) {
				myLocation = location1;
			}

			// With no fix from either provider the coordinate strings keep their earlier values,
			// empty at start.
			if(myLocation!=null) {
				latitude = String.valueOf(myLocation.getLatitude());
				longitude = String.valueOf(myLocation.getLongitude());
			}
		}
		// Dismissed on every path, including the branch with no providers.
		pUtil.dissMissDialog();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Overwrites the strings with each fix from either provider; myLocation is not updated
		// here. The next favourite-centre request uses the new values.
		latitude = location.getLatitude()+"";
		longitude = location.getLongitude()+"";
	}
	/**
	 * The provider state callbacks do nothing; isGpsEnable and isNetworkEnable are not refreshed
	 * when a provider changes.
	 */
	@Override
	public void onProviderDisabled(String provider) {

	}
	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home: {
                // RESULT_OK is set before finishing so the calling screen can react; the back key
                // path does not set it.
                setResult(RESULT_OK);
                finish();
                MoveUtils.backAnimation(this);
            } break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The transition animation is applied after super.onBackPressed finishes the activity.
        super.onBackPressed();
        MoveUtils.backAnimation(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the updates registered in getMyLocation, so the location manager stops calling
		// back into a destroyed activity; the null check covers the no-permission path.
		if (locationManager != null) locationManager.removeUpdates(this);
	}
}
