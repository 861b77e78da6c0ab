/*
 * Shows one coupon card built from intent extras and, below it, the coupon's detail entries
 * fetched from the server. onCreate reads the extras, sets the action bar, binds views, adds the
 * card to the flipper and then requests the detail list for the stored member, car seq, serial
 * number and type. The success listener appends the parsed entries and rebuilds the row views,
 * marking each one unused or used with its date. The activity's own Volley queue is stopped in
 * onDestroy.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norvivio.nissan_service.CustomView.AViewFlipper;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.CouponBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponActivity extends Activity{
	
	
	private AViewFlipper flip_image;
	private ProgressUtil pUtil;
	private JsonPaser jsonPaser = new JsonPaser();
	private LinearLayout ll_list;
	
	/**
	 * Card values default to empty strings; addCoupon hides the serial or term view when they stay
	 * empty.
	 */
	private String couponTitle = "";
	private String couponSerial = "";
	private String couponToDt = "";
	private String couponFrDt = "";
	
	/**
	 * Intent extra keys; each value is read only when its key is present, otherwise the empty
	 * default is kept.
	 */
	public static final String TYPE = "TYPE";
	public static final String COUPON_TITLE = "TITLE";
	public static final String COUPON_SERIAL = "SERIAL";
	public static final String COUPON_TO_DT  = "TO_DT";
	public static final String COUPON_FR_DT = "FR_DT";
	public static final String CAR_SEQ = "CAR_SEQ";
	public static final String SERIAL_NO = "SERIAL_NO";
	
	private String carSeq = "";
	private String serialNo = "";
	private String type = "";
	
	/**
	 * Cleared at the start of every fetch, so a repeated request does not duplicate entries before
	 * the success listener appends.
	 */
	private ArrayList<CouponBean> couponDetailList = new ArrayList<CouponBean>();
	
	@Override
	protected void onCreate(
			Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		
		pUtil = new ProgressUtil(this);
		
		Intent intent = getIntent();
		if (intent.hasExtra(COUPON_TITLE))
			couponTitle = getIntent().getStringExtra(COUPON_TITLE);
		if (intent.hasExtra(COUPON_SERIAL))
			couponSerial = getIntent().getStringExtra(COUPON_SERIAL);
		if (intent.hasExtra(COUPON_TO_DT))
			couponToDt = getIntent().getStringExtra(COUPON_TO_DT);
		if (intent.hasExtra(COUPON_FR_DT))
			couponFrDt = getIntent().getStringExtra(COUPON_FR_DT);
		if (intent.hasExtra(CAR_SEQ))
			carSeq = getIntent().getStringExtra(CAR_SEQ);
		if (intent.hasExtra(SERIAL_NO))
			serialNo = getIntent().getStringExtra(SERIAL_NO);
		if (intent.hasExtra(TYPE))
			type = getIntent().getStringExtra(TYPE);
		
		setActionBar();
		
		setMainView();
		
		// setMainView must run first because addCoupon writes into flip_image and the fetch
		// listener writes into ll_list.
		addCoupon();
		getCouponDetlList();
	}
	
	private void setMainView() {
		flip_image = (AViewFlipper) findViewById(R.id.flip_image);
		ll_list = (LinearLayout) findViewById(R.id.ll_list);
	}
	
	private void setActionBar()
	{
		ActivityUtils.setDefaultActionBar(this);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_coupon);
	}
	
	RequestQueue queue = Volley.newRequestQueue(CySmartApplication.getInstance());
	private void getCouponDetlList() {
		pUtil.showProgressDialog();
		couponDetailList.clear();
		// The member seq comes from the stored user bean; the car seq, serial number and type come
		// from the extras and may be empty strings.
		String url = UrlUtils.getCouponDetlList(this, UserManager.getUserBean(this).getMem_seq(), carSeq, serialNo, type);
		StringRequest request = new StringRequest(Request.Method.GET, url, createMySuccessListener(), createMyErrorListener()) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// 20-second timeout with zero retries; a timeout goes to the error listener once.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);
	}
	
	public Response.Listener<String> createMySuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
			        // The dialog is dismissed before the result is checked, so it closes even when
			        // the server reports failure, and the list is then left empty.
			        pUtil.dissMissDialog();
			        ResultBean rBean = jsonPaser.getResultOnly(response);
			        if (rBean.isSuccess()) {
				            couponDetailList.addAll(jsonPaser.getCouponList(response));
				            // Existing rows are removed before one inflated row is added for each
				            // entry.
				            ll_list.removeAllViews();
				            for (CouponBean cBean : couponDetailList) {
				                View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.view_coupon_detail_item, null);
				                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
				                ImageView iv_coupon_used = (ImageView) view.findViewById(R.id.iv_coupon_used);
				                TextView tv_coupon_used = (TextView) view.findViewById(R.id.tv_coupon_used);

				                tv_title.setText(cBean.getCoupon_nm());
                    // Only an exact "N" counts as unused. A null or any other value, such as "Y",
                    // takes the used branch and shows the used date.
                    if (cBean.getUsed_yn() != null && "N".equals(cBean.getUsed_yn())) {
                        tv_time.setText("");
                        iv_coupon_used.setImageResource(R.drawable.ic_coupon_not_used);
                        tv_coupon_used.setText(getString(R.string.coupon_not_use));
                    } else {
                        tv_time.setText(cBean.getUsed_dt());
                        iv_coupon_used.setImageResource(R.drawable.ic_coupon_use);
                        tv_coupon_used.setText(getString(R.string.coupon_used));
                    }
                    ll_list.addView(view);
                }
            }
            }
        };
    }
	
	public Response.ErrorListener createMyErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pUtil.dissMissDialog();
                NetWorkUtil.showNetworkError(CouponActivity.this);
            }
        };
    }
	
	/**
	 * Builds one coupon card and adds it to the flipper.
	 */
	private void addCoupon() {
		View couponView = LayoutInflater.from(this).inflate(R.layout.view_couponflipper_child_type2, null);
		TextView tv_serial = (TextView) couponView.findViewById(R.id.tv_serial);
		TextView tv_title = (TextView) couponView.findViewById(R.id.tv_title);
		TextView tv_used_term = (TextView) couponView.findViewById(R.id.tv_used_term);
		
		// INVISIBLE rather than GONE, so the card keeps its layout when no serial is given.
		if (StringUtils.isNull(couponSerial))
			tv_serial.setVisibility(View.INVISIBLE);
		else
			tv_serial.setText(couponSerial);
		tv_title.setText(couponTitle);
		// The term shows only when both dates are present, as the label, a space, then the from
		// and to dates joined by "~".
		if (StringUtils.isNull(couponFrDt) || StringUtils.isNull(couponToDt))
			tv_used_term.setVisibility(View.INVISIBLE);
		else
			tv_used_term.setText(getString(R.string.coupon_used_term)+" "+couponFrDt + "~" + couponToDt);
		
		flip_image.addView(couponView);
	}
	
	
	// back button
	@Override
	public boolean onOptionsItemSelected(
			MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				this.finish();
				MoveUtils.backAnimation(this);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public boolean onKeyDown(
			int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops this activity's queue so its dispatchers end with the screen.
		queue.stop();
	}
}
