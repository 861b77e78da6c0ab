/*
 * Drives a showroom finder built on an ExpandableListView. Each region group has a single child,
 * and drawing that child starts a server query whose results are inflated as showroom rows inside
 * the child's own layout. The group code decides the query: FAVOR needs a member number, LOC first
 * resolves the device location, BLANK loads nothing, and any other code is sent as a region.
 * Results are kept in detlBeanRows, and each row's buttons refer back to that list by index for
 * favorites, test drives, estimates, calls, questions and details. The context must be a
 * CenterListActivity, whose static fields drive the group icons and which is registered for
 * location updates.
 */
package com.norvivio.nissan_service.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity_service.CenterListActivity;
import com.norvivio.nissan_service.activity_service.ShowroomInfoActivity;
import com.norvivio.nissan_service.bean.CenterGroupBean;
import com.norvivio.nissan_service.bean.ShowroomInfoBean;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class ShowroomExpandableAdapter extends BaseExpandableListAdapter implements LocationListener {
    private Context context; // 컨텍스트
    /**
     * True while a list request is pending. loadCenterInfo drops new requests until the response
     * or error listener resets this flag.
     */
    private boolean isNetwork = false;
    private Vector<CenterGroupBean> centerRowList = null;
    /**
     * Showrooms from the latest successful load, in row order. The index of a row inside ll_list
     * therefore equals its bean's index here, and every click handler relies on that.
     */
    private Vector<ShowroomInfoBean> detlBeanRows = new Vector<ShowroomInfoBean>();
    /**
     * The child view inflated most recently. buildChild fills the ll_list of this view, so results
     * land in whichever child was drawn last before the reply arrived.
     */
    private View leapConvertView;
    private LinearLayout centerListView = null;
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    /**
     * Dismissed at the end of the load, location and favorite paths, including on error replies.
     */
    private ProgressUtil pUtil = null;
    // GPS
    private LocationManager locationManager;
    private Location myLocation = null;
    private boolean isGpsEnable = false;
    private boolean isNetworkEnable = false;
    /**
     * Makes the GPS settings prompt appear at most once for this adapter. Later LOC draws go
     * straight to getMyLocation.
     */
    private boolean userAlertGps = false;
    /**
     * Empty until a location is known. Region and favorite queries send these values as they
     * stand, empty or not.
     */
    private String latitude = "";
    private String longitude = "";
    public static int selectedcol = -1;

    public ShowroomExpandableAdapter(Context context,
                                     Vector<CenterGroupBean> valueList) {
        this.context = context;
        this.centerRowList = valueList;
        pUtil = new ProgressUtil(context);
    }

    public void addArray(ArrayList<CenterGroupBean> newlist) {
        centerRowList.addAll(newlist);
    }

    @Override
    public CenterGroupBean getGroup(int groupPosition) {
        return centerRowList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return centerRowList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CenterGroupBean notice = centerRowList.get(groupPosition);
        View v = LayoutInflater.from(context).inflate(R.layout.view_center_list_item, null);
        TextView centerRow_nm = (TextView) v.findViewById(R.id.tv_row_nm);
        centerRow_nm.setText(notice.getAddr_group_nm());
        // BLANK groups hide the arrow entirely. Other groups only set it when they are the group
        // that CenterListActivity marks as selected.
        if (!notice.getAddr_group_cd().equals("BLANK")) {
            if (CenterListActivity.selectedGroupIndex == groupPosition) {
                ImageView iv_item_expand = (ImageView) v.findViewById(R.id.iv_item_expand);
                if (CenterListActivity.isExpanded) {
                    iv_item_expand.setImageResource(R.drawable.ic_repair_item_collapse);
                } else {
                    iv_item_expand.setImageResource(R.drawable.ic_repair_item_expand);
                }
            }
        } else {
            ImageView iv_item_expand = (ImageView) v.findViewById(R.id.iv_item_expand);
            iv_item_expand.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    @Override
    public CenterGroupBean getChild(int groupPosition, int childPosition) {
        return centerRowList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CenterGroupBean notice = centerRowList.get(groupPosition);
        View v = LayoutInflater.from(this.context).inflate(R.layout.view_showroom_list_item_labor, null);
        // Each call inflates a fresh container and, except for BLANK groups, starts a load that
        // fills it later. This reference tells the asynchronous reply which layout to fill, and
        // redrawing the child repeats the query unless one is still pending.
        this.leapConvertView = v;
        // Favorites are only fetched for a user with a member number. Without one, a toast is
        // shown and the progress dialog is dismissed.
        if (notice.getAddr_group_cd().equals("FAVOR")) {
            String mem_seq = UserManager.getUserBean(this.context).getMem_seq();
            if (!StringUtils.isNull(mem_seq)) {
                // 즐겨찾기 리스트 조회
                this.loadCenterInfo(notice.getAddr_group_cd(), mem_seq, this.latitude, this.longitude);
            } else {
                ToastUtils.showToast(context, context.getString(R.string.toast_member_apply));
                pUtil.dissMissDialog();
            }
        } else if (notice.getAddr_group_cd().equals("LOC")) {
            // 내 주변을 선택한 경우 현재 고객의 위치 가져와야함
            this.checkGpsEnable();
        } else if (notice.getAddr_group_cd().equals("BLANK")) {
            pUtil.dissMissDialog();
        } else {
            // Region codes are sent directly with the current coordinates, which may still be
            // empty strings if no location has been resolved.
            this.loadCenterInfo(notice.getAddr_group_cd(), UserManager.getUserBean(this.context).getMem_seq(), this.latitude, this.longitude);
        }
        return v;
    }

    /**
     * Toggles a showroom's favorite on the server by requesting the opposite of the bean's current
     * flag, so a bean already marked as favorite sends "N" and any other bean sends "Y". Only
     * after a successful reply are the bean's favor_yn and its row icon flipped. The icon is found
     * as child childIdx of centerListView, followed by a list redraw.
     */
    private void clickFavor(int groupPosition, final int childIdx) {
        ShowroomInfoBean infoBean = detlBeanRows.get(childIdx);
        String mem_seq = UserManager.getUserBean(context).getMem_seq();
        if (mem_seq == null || mem_seq.isEmpty()) {
            pUtil.dissMissDialog();
            ToastUtils.showToast(context, context
                    .getString(R.string.toast_member_apply));
        } else {
            String favor = "Y";
            if (infoBean.isFavorYes()) {
                favor = "N";
            }
            String url = UrlUtils.getShowroomSetFavor(context, infoBean.getShow_seq(), mem_seq, favor);
            Volleyer.volleyer().get(url)
                    .withTargetClass(String.class)
                    .withListener(new Response.Listener<String>() {
                        @Override
                        public void onResponse(String rssFeedDetail) {
                            pUtil.dissMissDialog();
                            JsonPaser paser = new JsonPaser();
                            if (paser.getResultOnly(rssFeedDetail).isSuccess()) {
                                // The bean is looked up again by index when the reply arrives,
                                // rather than reusing infoBean.
                                ShowroomInfoBean bean = detlBeanRows.get(childIdx);
                                if (bean.isFavorYes()) {
                                    ImageView iv_img = (ImageView) ShowroomExpandableAdapter.this.centerListView.getChildAt(childIdx)
                                            .findViewById(R.id.iv_center_favor);
                                    iv_img.setImageResource(R.drawable.ic_center_favor_off);
                                    bean.setFavor_yn("N");
                                } else {
                                    ImageView iv_img = (ImageView) ShowroomExpandableAdapter.this.centerListView.getChildAt(childIdx)
                                            .findViewById(R.id.iv_center_favor);
                                    iv_img.setImageResource(R.drawable.ic_center_favor_on);
                                    bean.setFavor_yn("Y");
                                }
                                ShowroomExpandableAdapter.this.notifyDataSetChanged();
                            }
                        }
                    })
                    .withErrorListener(new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pUtil.dissMissDialog();
                            NetWorkUtil.showNetworkError(context);
                        }
                    })
                    .execute();
        }
    }

    //일반 시승하기 신청
    private void moveTriRider(int groupPosition, int childIdx) {
        // Users without a member number get the membership toast and no screen is opened.
        String mem_seq = UserManager.getUserBean(this.context).getMem_seq();
        if (mem_seq == null || mem_seq.isEmpty()) {
            ToastUtils.showToast(context, context
                    .getString(R.string.toast_member_apply));
        } else {
            ShowroomInfoBean infoBean = detlBeanRows.get(childIdx);
            // Test drive is allowed only when try_rider_yn is "Y"; the estimate request checks
            // estimate_yn instead.
            if (!infoBean.getTry_rider_yn().equals("Y")) {
                ToastUtils.showToast(context, context.getString(R.string.request_toast_no_try_rider));
                return;
            }
            //시승요청타입
            ActivityMoveUtils.moveShowRequest(this.context, "TR", infoBean.getShow_nm(), infoBean.getShow_seq());
        }
    }

    //견적하기 신청
    private void moveEstimate(int groupPosition, int childIdx) {
        String mem_seq = UserManager.getUserBean(this.context).getMem_seq();
        if (mem_seq == null || mem_seq.isEmpty()) {
            ToastUtils.showToast(context, context
                    .getString(R.string.toast_member_apply));
        } else {
            ShowroomInfoBean infoBean = detlBeanRows.get(childIdx);
            // Uses the same gate as the test drive, but on estimate_yn, and opens the request
            // screen with type "ET".
            if (!infoBean.getEstimate_yn().equals("Y")) {
                ToastUtils.showToast(context, context.getString(R.string.request_toast_no_estimate));
                return;
            }
            //견적요청타입
            ActivityMoveUtils.moveShowRequest(this.context, "ET", infoBean.getShow_nm(), infoBean.getShow_seq());
        }
    }

    //전화하기
    private void moveCall(int groupPosition, int childIdx) {
        ShowroomInfoBean infoBean = detlBeanRows.get(childIdx);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // Unlike the other row actions, no member number is required.
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + infoBean.getTel()));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    //문의하기
    private void moveQuestion(int groupPosition, int childIdx) {
        String mem_seq = UserManager.getUserBean(this.context).getMem_seq();
        if (mem_seq == null || mem_seq.isEmpty()) {
            ToastUtils.showToast(context, context
                    .getString(R.string.toast_member_apply));
        } else {
            ShowroomInfoBean infoBean = detlBeanRows.get(childIdx);
            // Opens the question screen with type "SR" for this showroom.
            ActivityMoveUtils.moveQuestionActivity(this.context, "SR", infoBean.getShow_nm(), infoBean.getShow_seq());
        }
    }

    //센터 상세정보 이동
    private void moveInfo(int groupPosition, int childIdx) {
        ShowroomInfoBean bean = detlBeanRows.get(childIdx);
        Intent intent = new Intent(this.context, ShowroomInfoActivity.class);
        intent.putExtra("SHOW_SEQ", bean.getShow_seq());
        this.context.startActivity(intent);
        // This cast means context must be a CenterListActivity, or the call throws
        // ClassCastException after the detail screen has already been started.
        MoveUtils.introAnimation((CenterListActivity) this.context);
    }

    // 권역별 센러정보 조회
    private void loadCenterInfo(String addr_group_cd, String mem_seq, String latitude, String longitude) {
        // Drops the call while an earlier request is pending. A dropped call shows nothing and
        // leaves the progress dialog alone.
        if (this.isNetwork) {
            return;
        }
        this.isNetwork = true;
        String url = UrlUtils.getShowroomInfoList(this.context, addr_group_cd, mem_seq, latitude, longitude);
        Volleyer.volleyer().get(url)
                .withTargetClass(String.class)
                .withListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String rssFeedDetail) {
                        pUtil.dissMissDialog();
                        JsonPaser paser = new JsonPaser();
                        // A failed result keeps the current rows. The list is cleared and replaced
                        // only on success, and the rows are then built into the view.
                        if (paser.getResultOnly(rssFeedDetail).isSuccess()) {
                            detlBeanRows.clear();
                            detlBeanRows.addAll(paser.getShowroomInfoList(rssFeedDetail));
                            buildChild();
                        }
                        // Reset on both success and failure replies, so the next group draw can
                        // load.
                        isNetwork = false;
                    }
                })
                .withErrorListener(new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pUtil.dissMissDialog();
                        NetWorkUtil.showNetworkError(context);
                        isNetwork = false;
                    }
                })
                .execute();
    }

    // 하위 그룹 생성
    private void buildChild() {
        // An empty result only shows a no-data toast. No rows are added and the layout stays as
        // inflated.
        if (this.detlBeanRows.isEmpty()) {
            ToastUtils.showToast(this.context, this.context.getString(R.string.common_list_no_data_found));
            return;
        }
        // Rows are added to ll_list of the child view remembered in leapConvertView.
        this.centerListView = (LinearLayout) this.leapConvertView.findViewById(R.id.ll_list);
        int i = 0;
        for (final ShowroomInfoBean bean : this.detlBeanRows) {
            // A final copy of the loop index, so each row's listeners keep their own position. It
            // matches the row's index in both ll_list and detlBeanRows.
            final int childIdx = i;
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View convertView = inflater.inflate(R.layout.view_showroom_list_item_labor_item, null);
            TextView center_nm        = (TextView)    convertView.findViewById(R.id.tv_center_name);
            TextView center_distance  = (TextView)    convertView.findViewById(R.id.tv_center_distance);
            TextView center_address   = (TextView)    convertView.findViewById(R.id.tv_center_address);
            TextView center_call      = (TextView)    convertView.findViewById(R.id.tv_center_call);
            ImageView center_favor    = (ImageView)   convertView.findViewById(R.id.iv_center_favor);
            LinearLayout layout_back  = (LinearLayout)convertView.findViewById(R.id.layout_back);
            LinearLayout ll_test_drive= (LinearLayout)convertView.findViewById(R.id.ll_test_drive);
            LinearLayout ll_estimate  = (LinearLayout)convertView.findViewById(R.id.ll_estimate);
            LinearLayout ll_center_call= (LinearLayout)convertView.findViewById(R.id.ll_center_call);
            LinearLayout ll_center_question = (LinearLayout)convertView.findViewById(R.id.ll_center_question);
            center_nm.setText(bean.getShow_nm());
            double distance = 0;
            try {
                // Rounds to two decimals by formatting and parsing again, for example 3.14159
                // becomes 3.14. Locale.US keeps the decimal mark a dot for the parse.
                distance = Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(bean.getCurrent_distance())));
            } catch (Exception e) {
                // 거리 값이 없거나 숫자가 아니면 표시하지 않음
            }
            // Zero, negative, missing or unparsable distances show an empty label. A value like
            // 3.14 shows as 3.14 followed by the kilometre unit string.
            if (distance > 0) {
                center_distance.setText(distance + this.context.getString(R.string.common_unit_kilometer));
            } else {
                center_distance.setText("");
            }
            center_address.setText(bean.getAddr());
            center_call.setText(bean.getTel());
            // Stores this row's favorite icon view on the bean.
            bean.setIv_favor(center_favor);
            // Only favorites get the on icon. Every other row keeps the layout's default icon.
            if ("Y".equals(bean.getFavor_yn())) {
                center_favor.setImageResource(R.drawable.ic_center_favor_on);
            }
            layout_back.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Every listener passes 0 as the group, and only the row index chooses the
                    // bean.
                    moveInfo(0, childIdx);
                }
            });
            center_favor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickFavor(0, childIdx);
                }
            });
            ll_test_drive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveTriRider(0, childIdx);
                }
            });
            ll_estimate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveEstimate(0, childIdx);
                }
            });
            ll_center_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveCall(0, childIdx);
                }
            });
            ll_center_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveQuestion(0, childIdx);
                }
            });
            this.centerListView.addView(convertView);
            i++;
        }
        // A trailing view is added after all showroom rows, so getChildAt(i) still maps to bean i
        // in clickFavor.
        View lastView = LayoutInflater.from(ShowroomExpandableAdapter.this.context).inflate(R.layout.view_shop_list_item_labor_item_last, null);
        this.centerListView.addView(lastView);
        pUtil.dissMissDialog();
    }

    // gps 관련
    public void checkGpsEnable() {
        // Stops before touching LocationManager when the location permission is not granted, and
        // shows a toast instead.
        if (!UserManager.allowLocationPermission()) {
            pUtil.dissMissDialog();
            ToastUtils.showToast(context, context.getString(R.string.message_permission_not_location));
            return;
        }

        // Sets the manager and the two provider flags that getMyLocation reads, so this method
        // must run before that one.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // getting GPS status
        isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // getting network status
        isNetworkEnable = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // When GPS is off and the user has not been prompted yet, a dialog is shown. Its settings
        // button opens the system location settings, and cancel continues with whichever provider
        // is still on. Once the prompt has been shown, later calls skip it and go straight to
        // getMyLocation even with GPS off.
        if (!isGpsEnable && !userAlertGps) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(context.getString(R.string.gps_setting));
            alertDialog.setMessage(context.getString(R.string.gps_setting_msg));
            alertDialog.setPositiveButton(context.getString(R.string.gps_setting_btn_setting),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    });
            alertDialog.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getMyLocation();
                        }
                    });
            alertDialog.show();
            userAlertGps = true;
            pUtil.dissMissDialog();
        } else {
            getMyLocation();
        }
    }

    /**
     * Requires checkGpsEnable to have set locationManager, isGpsEnable and isNetworkEnable first.
     * With no provider enabled, it shows a toast and makes no query.
     */
    private void getMyLocation() {
        if (!isGpsEnable && !isNetworkEnable) {
            // no network provider is enabled
            Toast.makeText(context, "사용가능한 위치 정보 제공자가 없습니다.", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Location networkLocation = null;
            if (isNetworkEnable) {
                try {
                    // The listener passed is the context cast to CenterListActivity, so that
                    // activity receives updates at most once per minute or per 10 meters. The last
                    // known network fix is read right away, and any exception here is swallowed
                    // and leaves it null.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            (CenterListActivity) context);
                    if (locationManager != null) {
                        networkLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                } catch (Exception e) {
                }

            }
            // A fix from an earlier lookup is not kept.
            myLocation = null;
            // A GPS fix takes priority over the network fix when both exist. A SecurityException
            // leaves myLocation null so that the network fix can still be used.
            if (isGpsEnable) {
                try {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            (CenterListActivity) context);
                    if (locationManager != null) {
                        myLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                } catch (SecurityException e) {
                }

            }
            // GPS 위치가 없으면 네트워크 위치 사용
            if (myLocation == null) {
                myLocation = networkLocation;
            }
            // With a fix, the coordinates are stored as strings and the LOC query runs with them.
            // Without one, a toast is shown and no query starts.
            if (myLocation != null) {
                latitude = String.valueOf(myLocation.getLatitude());
                longitude = String.valueOf(myLocation.getLongitude());
                loadCenterInfo("LOC", UserManager.getUserBean(context).getMem_seq(), latitude, longitude); // 내주변 센터권역호출
            } else {
                Toast.makeText(context, "현재 위치를 확인할 수가 없습니다",
                        Toast.LENGTH_SHORT).show();

            }
        }
        pUtil.dissMissDialog();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the newest coordinates as strings for the next region or favorite query. It does
        // not start a query itself.
        latitude = location.getLatitude() + "";
        longitude = location.getLongitude() + "";
    }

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
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as a whole. Clicks are handled by the listeners set on each
        // showroom row in buildChild.
        return false;
    }
}
