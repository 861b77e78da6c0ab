/*
 * Shows service-center categories as groups of an expandable list; each group has one child whose
 * content is fetched over the network when that child is drawn. getChildView inflates an empty
 * child layout into a shared field and picks a path by group code: "FAVOR" needs a member
 * sequence, "LOC" first runs the permission, provider and last-known-location checks of
 * checkGpsEnable and getMyLocation, "BLANK" loads nothing, and other codes load directly.
 * loadCenterInfo fills detlBeanRows from the answer, and buildChild turns each row into a view
 * inside that child with handlers for details, favorite, reservation, call and question. Those
 * handlers read detlBeanRows and centerListView by row index, so they rely on the latest
 * buildChild having run.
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
import com.android.volley.toolbox.NetworkImageView;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity_service.CenterInfoActivity;
import com.norvivio.nissan_service.activity_service.CenterListActivity;
import com.norvivio.nissan_service.bean.CenterGroupBean;
import com.norvivio.nissan_service.bean.CenterInfoBean;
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

/**
 * Also receives location callbacks that refresh the stored coordinate strings used by later center
 * requests and by the detail screen.
 */
public class CenterExpandableAdapter extends BaseExpandableListAdapter implements LocationListener{

    /**
     * Group rows held by reference from the caller; addArray appends to this same vector.
     */
    private Vector<CenterGroupBean> centerRowList = null;
    public static int selectedcol = -1;

    private Context context;
    /**
     * Child layout inflated most recently by getChildView; buildChild adds rows into its list
     * container, so an answer fills whichever child was drawn last.
     */
    private View leapConvertView;
    /**
     * True from the moment a center request is sent until its success or error callback clears it.
     */
    private boolean isNetwork = false;
    /** The group code of the latest request; only its answer fills the child view. */
    private String requestedCode = null;
    /**
     * Centers from the last successful list answer; click handlers index into it with the row
     * position captured in buildChild.
     */
    private Vector<CenterInfoBean> detlBeanRows = new Vector<CenterInfoBean>();
    /**
     * Row container found by buildChild; clickFavor takes its child at the same index to swap the
     * favorite icon.
     */
    private LinearLayout centerListView = null;

    /**
     * One progress helper shared by every path; each path that ends a load or a click closes its
     * dialog.
     */
    private ProgressUtil pUtil = null;


    public CenterExpandableAdapter(Context context, Vector<CenterGroupBean> centerRowList){
        this.context = context;
        this.centerRowList = centerRowList;
        pUtil = new ProgressUtil(context);
    }

    /**
     * Appends in place without notifying the list, so the caller has to refresh the view
     * afterwards.
     */
    public void addArray(ArrayList<CenterGroupBean> addCenterRowList) {
        centerRowList.addAll(addCenterRowList);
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
        CenterGroupBean row = centerRowList.get(groupPosition);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.view_center_list_item, null);
        TextView tvRowNm = (TextView)view.findViewById(R.id.tv_row_nm);
        tvRowNm.setText(row.getAddr_group_nm());

        // Title 아이콘 변경
        if(!row.getAddr_group_cd().equals("BLANK")) {
            if (CenterListActivity.selectedGroupIndex == groupPosition) {
                ImageView ivExpand = (ImageView)view.findViewById(R.id.iv_item_expand);
                if (CenterListActivity.isExpanded) {
                    ivExpand.setImageResource(R.drawable.ic_repair_item_collapse);
                }
                else {
                    ivExpand.setImageResource(R.drawable.ic_repair_item_expand);
                }
            }
        }
        else{
            ImageView ivExpand = (ImageView)view.findViewById(R.id.iv_item_expand);
            ivExpand.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public CenterGroupBean getChild(int groupPosition, int childPosition) {
        // Each group has a single child, so the child object is the group row itself.
        return centerRowList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The one child per group is the whole center list for that category.
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CenterGroupBean row = centerRowList.get(groupPosition);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Kept in a field because the network answer arrives later and has to know which view to
        // fill.
        leapConvertView = inflater.inflate(R.layout.view_center_list_item_labor, null);



        // 즐겨찾기 -------------------------------------------------------------------------------------

        if(row.getAddr_group_cd().equals("FAVOR")){
            // A missing member sequence ends the favorites path with a toast and no request.
            String memSeq = UserManager.getUserBean(context).getMem_seq();
            if(StringUtils.isNull(memSeq) == false) {
                // 센터 정보 리트스 CALL
                loadCenterInfo(row.getAddr_group_cd(), memSeq, latitude, longitude);
            }
            else{
                ToastUtils.showToast(context, context.getString(R.string.toast_member_apply));
                pUtil.dissMissDialog();
            }

        }

        // GPS 체크 후 위,경도 CALL --------------------------------------------------------------------

        else if(row.getAddr_group_cd().equals("LOC")){
            // No request is sent here; getMyLocation sends the "LOC" request once it has
            // coordinates.
            checkGpsEnable();
        }

        // 여백 -----------------------------------------------------------------------------------------

        else if(row.getAddr_group_cd().equals("BLANK")){
            // Spacer group: nothing to load, so only the progress dialog is closed.
            pUtil.dissMissDialog();
        }

        // 그 외 타입 -----------------------------------------------------------------------------------

        else {
            // 센터 정보 리트스 CALL
            loadCenterInfo(row.getAddr_group_cd(), UserManager.getUserBean(context).getMem_seq(), latitude, longitude);
        }

        // Returned empty; its rows appear when the list answer arrives and buildChild runs.
        return leapConvertView;
    }


    // childIdx : 리스트 아이템 순번
    private void clickFavor(final int groupPosition, final int childIdx){
        pUtil.showProgressDialog();
        try {
            final CenterInfoBean centerInfo = detlBeanRows.get(childIdx);
            String memSeq = UserManager.getUserBean(context).getMem_seq();
            if(memSeq == null || memSeq.isEmpty()){
                pUtil.dissMissDialog();
                ToastUtils.showToast(context, context.getString(R.string.toast_member_apply));
                return;
            }

            // A row that is already a favorite sends "N" to remove it; any other row sends "Y" to
            // add it.
            String favorUrl = UrlUtils.getCenterSetFavor(context, centerInfo.getShop_seq(), memSeq, centerInfo.isFavorYes() ? "N" : "Y");
            Volleyer.volleyer()
                    .get(favorUrl)
                    .withTargetClass(String.class)
                    .withListener(new com.android.volley.Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            pUtil.dissMissDialog();
                            JsonPaser jPaser = new JsonPaser();
                            if (jPaser.getResultOnly(response).isSuccess()) {
                                // The row is looked up again when the answer arrives, and its flag
                                // then decides which way the icon and the flag are switched.
                                CenterInfoBean ci = detlBeanRows.get(childIdx);

                                // 즐겨찾기 삭제
                                if (ci.isFavorYes()) {
                                    ImageView ivFavor = (ImageView) centerListView.getChildAt(childIdx).findViewById(R.id.iv_center_favor);
                                    ivFavor.setImageResource(R.drawable.ic_center_favor_off);
                                    ci.setFavor_yn("N");
                                }
                                // 즐겨찾기 저장
                                else {
                                    ImageView ivFavor = (ImageView) centerListView.getChildAt(childIdx).findViewById(R.id.iv_center_favor);
                                    ivFavor.setImageResource(R.drawable.ic_center_favor_on);
                                    ci.setFavor_yn("Y");
                                }

                                // Asks the list to redraw after the flag change.
                                notifyDataSetChanged();
                            }
                            pUtil.dissMissDialog();
                        }
                    })
                    .withErrorListener(new com.android.volley.Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pUtil.dissMissDialog();
                            NetWorkUtil.showNetworkError(context);
                        }
                    })
                    .execute();
        }
        catch(Exception e){
            pUtil.dissMissDialog();
        }
    }

    /**
     * Opens the reservation screen only when resv_yn is "Y"; any other value shows a toast
     * instead.
     */
    private void moveReserve(int groupPosition, int childIdx){
        CenterInfoBean centerInfo = detlBeanRows.get(childIdx);
        if(!centerInfo.getResv_yn().equals("Y")){
            ToastUtils.showToast(context, context.getString(R.string.reserve_toast_reserve_no));
            return;
        }
        ActivityMoveUtils.moveReserveActivity(context, centerInfo.getShop_nm(), centerInfo.getShop_seq());
    }

    private void moveCall(int groupPosition, int childIdx){
        CenterInfoBean centerInfo = detlBeanRows.get(childIdx);
        // Opens the dialer with the center's number filled in; NEW_TASK lets the adapter's context
        // start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + centerInfo.getTel()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Non-members get a toast; members open the question screen with type "SC" for this center.
     */
    private void moveQuestion(int groupPosition, int childIdx){
        String memSeq = UserManager.getUserBean(context).getMem_seq();
        if(memSeq == null || memSeq.isEmpty()){
            ToastUtils.showToast(context, context.getString(R.string.toast_member_apply));
            return;
        }
        CenterInfoBean centerInfo = detlBeanRows.get(childIdx);
        ActivityMoveUtils.moveQuestionActivity(context, "SC", centerInfo.getShop_nm(), centerInfo.getShop_seq());
    }

    private void moveInfo(int groupPosition, int childIdx){
        CenterInfoBean centerInfo = detlBeanRows.get(childIdx);
        // Passes the shop sequence and the stored coordinate strings, which stay empty until a
        // location has been read.
        Intent intent = new Intent(context, CenterInfoActivity.class)
                .putExtra("SHOP_SEQ", centerInfo.getShop_seq())
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude);
        context.startActivity(intent);

        // Casts the context to the center list activity for the transition, so the adapter must be
        // built with that activity.
        MoveUtils.introAnimation((CenterListActivity)context);
    }


    /**
     * Coordinates as text, empty until getMyLocation or onLocationChanged sets them; the
     * parameters of loadCenterInfo have the same names and shadow these fields.
     */
    private String latitude = "", longitude = "";
    private void loadCenterInfo(String btnId, String memSeq, String latitude, String longitude){

        // Network 통신 중에는 중복 실행되지 않도록 체크한다.
        // false가 아니면 바로 return
        if(isNetwork && btnId.equals(requestedCode))
            return ;
        // The flag is cleared in both the success and the error callbacks, so a failed request
        // never blocks later loads. Calls for the same group made while its request is running
        // are dropped; a call for another group goes out, and the earlier answer is dropped.
        isNetwork = true;
        requestedCode = btnId;

        // The URL combines the group code, member sequence and coordinate strings, so a "LOC" load
        // carries the location just read.
        String url = UrlUtils.getCenterInfoList(context, btnId, memSeq, latitude, longitude);

        Volleyer.volleyer()
                .get(url)
                .withTargetClass(String.class)
                .withListener(new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!btnId.equals(requestedCode)) return;
                        JsonPaser jPaser = new JsonPaser();
                        if (jPaser.getResultOnly(response).isSuccess()) {
                            // Rows are replaced as a whole; indices captured by listeners of
                            // earlier rows now point into the new list.
                            detlBeanRows.clear();
                            detlBeanRows.addAll(jPaser.getCenterInfoList(response));
                            buildChild();
                        }

                        // Dialog and flag are cleared even when the answer reports failure, in
                        // which case the old rows are kept.
                        pUtil.dissMissDialog();
                        isNetwork = false;
                    }
                })
                .withErrorListener(new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!btnId.equals(requestedCode)) return;
                        pUtil.dissMissDialog();
                        NetWorkUtil.showNetworkError(context);
                        isNetwork = false;
                    }
                })
                .execute();
    }

    /**
     * Builds one row view per center into the container of the current child view, then adds a
     * closing footer. An empty list only shows a no-data toast and adds nothing.
     */
    private void buildChild(){
        if(detlBeanRows.isEmpty()){
            pUtil.dissMissDialog();
            ToastUtils.showToast(context, context.getString(R.string.common_list_no_data_found));
            return;
        }
        centerListView = (LinearLayout)leapConvertView.findViewById(R.id.ll_list);

        int idx = 0;
        for(final CenterInfoBean centerInfo : detlBeanRows){
            // Each listener captures its own index so a click acts on the matching entry in
            // detlBeanRows.
            final int childIdx = idx;
            View view = LayoutInflater.from(context).inflate(R.layout.view_center_list_item_labor_item, null);

            NetworkImageView nivCenter = (NetworkImageView)view.findViewById(R.id.niv_center);

            TextView tvCenterName = (TextView)view.findViewById(R.id.tv_center_name);
            TextView tvCenterDistance = (TextView)view.findViewById(R.id.tv_center_distance);
            TextView tvCenterInfo = (TextView)view.findViewById(R.id.tv_center_info);

            ImageView ivFavor = (ImageView)view.findViewById(R.id.iv_center_favor);

            LinearLayout lyBack = (LinearLayout) view.findViewById(R.id.layout_back);
            LinearLayout llReserve = (LinearLayout)view.findViewById(R.id.ll_center_reserve);
            LinearLayout llCall = (LinearLayout)view.findViewById(R.id.ll_center_call);
            LinearLayout llQuestion = (LinearLayout)view.findViewById(R.id.ll_center_question);

            tvCenterName.setText(centerInfo.getShop_nm());

            double distance = 0.0;
            try {
                // The distance is rounded to two decimals in Locale.US, for example "3.14159"
                // becomes 3.14. A value that is missing or not a number stays 0.0, and the text is
                // then left empty.
                distance = Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(centerInfo.getCurrent_distance())));
            }
            catch(Exception e){}
            // Shown only when positive, for example 3.14 becomes "3.14" followed by the kilometer
            // unit text.
            if(distance > 0.0)
                tvCenterDistance.setText(distance + context.getString(R.string.common_unit_kilometer));
            else
                tvCenterDistance.setText("");
            tvCenterInfo.setText(centerInfo.getService_item());

            // The favorite icon view is stored on the bean.
            centerInfo.setIv_favor(ivFavor);
            // Only "Y" turns the icon on here; other values keep the layout's default icon.
            if("Y".equals(centerInfo.getFavor_yn()))
                ivFavor.setImageResource(R.drawable.ic_center_favor_on);

            lyBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveInfo(0, childIdx);
                }
            });

            ivFavor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickFavor(0, childIdx);
                }
            });

            llReserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveReserve(0, childIdx);
                }
            });

            llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveCall(0, childIdx);
                }
            });

            llQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveQuestion(0, childIdx);
                }
            });

            centerListView.addView(view);
            idx++;
        }



        // A footer item is added after the last center row.
        View item = LayoutInflater.from(context).inflate(R.layout.view_shop_list_item_labor_item_last, null);
        centerListView.addView(item);

        pUtil.dissMissDialog();
    }

    /**
     * Update thresholds: at least 10 meters of movement and 1000 × 60 × 1 = 60,000 ms, one minute,
     * between updates.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    private LocationManager locationManager;

    /**
     * Location chosen by the last lookup, preferring GPS over network.
     */
    private Location myLocation = null;
    private boolean isGpsEnable = false;
    private boolean isNetworkEnable = false;
    private boolean userAlertGps = false; // GPS 설정 팝업은 최초 1회만 표시

    /**
     * 위치 권한과 GPS 활성화 여부를 확인하고, 필요하면 GPS 설정 팝업을 표시한 뒤 현재 위치를 조회한다.
     */
    public void checkGpsEnable()
    {
        // Without location permission the lookup stops with a toast, and no request is sent.
        if(!UserManager.allowLocationPermission()){
            pUtil.dissMissDialog();
            ToastUtils.showToast(context, context.getString(R.string.message_permission_not_location));
            return;
        }

        // Provider states are read again on every call, so turning GPS on in settings takes effect
        // on the next check.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // gps 상태 저장.
        isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // network 상태 저장
        isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // GPS가 꺼져 있고 아직 안내하지 않은 경우에만 설정 팝업 표시.
        if(!isGpsEnable && userAlertGps == false)
        {
            // Settings opens the system location settings without loading anything; Cancel
            // continues with whatever providers are on.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            // Setting Dialog Title
            alertDialog.setTitle(context.getString(R.string.gps_setting));
            // Setting Dialog Message
            alertDialog.setMessage(context.getString(R.string.gps_setting_msg));
            // On pressing Settings button
            alertDialog.setPositiveButton(context.getString(R.string.gps_setting_btn_setting), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                }
            });
            // on pressing cancel button
            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    getMyLocation();
                }
            });

            // Showing Alert Message
            alertDialog.show();
            // Marked as shown, so later calls skip the dialog and go straight to getMyLocation.
            userAlertGps = true;
            pUtil.dissMissDialog();
        }
        else{
            getMyLocation();
        }
    }

    private void getMyLocation(){

        // Neither GPS nor network is on: a toast, and no location or request.
        if ( !isGpsEnable && !isNetworkEnable ) {
            pUtil.dissMissDialog();
            Toast.makeText(context, "사용가능한 위치 정보 제공자가 없습니다.", Toast.LENGTH_SHORT).show();
        } else {
            Location location = null;

            // 네트워크 정보로부터 위치값 가져오기
            if ( isNetworkEnable ) {
                try {
                    // Registers the list activity as the update listener, then reads the last
                    // known location right away instead of waiting for a new fix.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            (CenterListActivity)context);

                    if ( locationManager != null ) {
                        pUtil.dissMissDialog();
                        // The network result is held separately and used only when GPS yields
                        // nothing.
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                } catch (SecurityException ex) {
                } catch (Exception e) {
                    pUtil.dissMissDialog();

                }
            }

            // GPS 정보로부터 위치값 가져오기; a fix from an earlier lookup is not kept.
            myLocation = null;
            if ( isGpsEnable ) {
                try {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            (CenterListActivity)context);

                    if ( locationManager != null ) {
                        pUtil.dissMissDialog();
                        myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                } catch (SecurityException ex) {
                }
            }

            // GPS 위치가 없으면 네트워크 위치를 사용한다.
            if ( myLocation == null ) myLocation = location;

            if ( myLocation != null )
            // 반환된 로케이션에 위,경도가 존재한다.
            {
                latitude = String.valueOf(myLocation.getLatitude());
                longitude = String.valueOf(myLocation.getLongitude());

                // Starts the "LOC" center load with the coordinates, for example 37.5 and 127.0
                // sent as "37.5" and "127.0".
                loadCenterInfo("LOC", UserManager.getUserBean(context).getMem_seq(), latitude, longitude);
            } else {
                // 현재 위치를 확인할 수 없음
                pUtil.dissMissDialog();
                Toast.makeText(context, "현재 위치를 확인할 수가 없습니다", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Called when a new location is found by the network location provider.
        latitude = "" + location.getLatitude();
        longitude = "" + location.getLongitude();
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override public void onProviderEnabled(String provider) {}

    @Override public void onProviderDisabled(String provider) {}

    @Override
    public boolean hasStableIds() {
        // Reports stable ids, with group and child ids taken from their positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as items; their own click listeners handle taps.
        return false;
    }
}
