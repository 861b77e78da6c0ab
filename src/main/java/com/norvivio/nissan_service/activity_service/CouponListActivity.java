/*
 * Shows a member's warranty coupons as pages in a flipper, filtered by one of the member's cars
 * and by one of two warranty tabs. onCreate binds the views, wires the two warranty tabs and
 * builds the car tabs. selectedCarSeq and selectedWarrenty are shared state: the car tabs and
 * warranty tabs set them, and getCouponList reads them each time it rebuilds the flipper from the
 * server. Tapping a page opens the coupon screen for the displayed coupon, or shows a toast when
 * that coupon has no serial number.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.CustomView.AViewFlipper;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.CouponBean;
import com.norvivio.nissan_service.bean.HaveCarBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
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

import java.util.ArrayList;

public class CouponListActivity extends Activity {

	/**
	 * Warranty type codes sent in the coupon-list request. FMS is set in onCreate and by rl_tab_1;
	 * PMS is set by rl_tab_2.
	 */
	public static final String PMS = "PW";
	public static final String FMS = "FW";
	
	
	private ProgressUtil pUtil = null;
	
	private JsonPaser jsonPaser = new JsonPaser();
	
	private UserInfoBean uBean;
	
	private ImageView iv_flipper_previous;
	private ImageView iv_flipper_next;
	
	private AViewFlipper flip_image;
	
	/**
	 * Selection indicators for the two warranty tabs. Index 0 belongs to rl_tab_1 and index 1 to
	 * rl_tab_2, and tabOnClickListener relies on that order.
	 */
	private ArrayList<ImageView> tabSelectedArray = new ArrayList<ImageView>();
	
	private TextView tv_coupon_pw_guide1;
	private TextView tv_coupon_pw_guide2;
	
	private TextView tv_coupon_fw_guide1;
	private TextView tv_coupon_fw_guide2;
	
	private ScrollView sv_fw_guide;
	private ScrollView sv_pw_guide;
	
	private RelativeLayout rl_car_tab;
	private LinearLayout ll_car_tab;
	
	private LinearLayout ll_list;
	
	/**
	 * Stays -1 when the member has no cars; it is set to 0 when at least one car exists.
	 */
	private int selectedCarIndex = -1;
	private ArrayList<HaveCarBean> haveCarBean = new ArrayList<HaveCarBean>();
	
	/**
	 * Kept in the same order as the flipper's children, so the flipper's displayed-child index
	 * selects the matching bean when a page is tapped.
	 */
	private ArrayList<CouponBean> couponList = new ArrayList<CouponBean>();
	private ArrayList<CouponBean> couponDetailList = new ArrayList<CouponBean>();
	
	private String selectedWarrenty = "";
	private String selectedCarSeq = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_coupon_list);

		
		pUtil = new ProgressUtil(this);
		uBean = UserManager.getUserBean(this);
		
		// FMS is selected before any request, so the first load asks for that warranty type.
		selectedWarrenty = FMS;
	
		setActionBar();
		// Must run before setMyCarTabs, which uses rl_car_tab and ll_car_tab and may call
		// getCouponList, which in turn uses flip_image and the arrow views.
		setMainView();
		setTabMode2();
		setMyCarTabs();
	}
	
	private void setMainView()
	{
		tv_coupon_pw_guide1 = (TextView)findViewById(R.id.tv_coupon_pw_guide1);
		tv_coupon_pw_guide2 = (TextView)findViewById(R.id.tv_coupon_pw_guide2);
		
		tv_coupon_pw_guide1.setText(Html.fromHtml(getString(R.string.coupon_pw_guide1)));
		tv_coupon_pw_guide2.setText(Html.fromHtml(getString(R.string.coupon_pw_guide2)));
		
		tv_coupon_fw_guide1 = (TextView)findViewById(R.id.tv_coupon_fw_guide1);
		tv_coupon_fw_guide2 = (TextView)findViewById(R.id.tv_coupon_fw_guide2);
		
		tv_coupon_fw_guide1.setText(Html.fromHtml(getString(R.string.coupon_fw_guide1)));
		tv_coupon_fw_guide2.setText(Html.fromHtml(getString(R.string.coupon_fw_guide2)));
		
		
		rl_car_tab = (RelativeLayout)findViewById(R.id.rl_car_tab);
		ll_car_tab = (LinearLayout)findViewById(R.id.ll_car_tab);
		
		iv_flipper_previous = (ImageView)findViewById(R.id.iv_flipper_previous);
		iv_flipper_next = (ImageView)findViewById(R.id.iv_flipper_next);
		
		flip_image = (AViewFlipper)findViewById(R.id.flip_image);
		
		sv_fw_guide = (ScrollView)findViewById(R.id.sv_fw_guide);
		sv_pw_guide = (ScrollView)findViewById(R.id.sv_pw_guide);
		
		ll_list = (LinearLayout)findViewById(R.id.ll_list);
	}
	
	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.coupon_title);
	}
	
	private void setTabMode2()
	{
		RelativeLayout rl_1 = (RelativeLayout)findViewById(R.id.rl_tab_1);
		RelativeLayout rl_2 = (RelativeLayout)findViewById(R.id.rl_tab_2);
		
		tabSelectedArray.add((ImageView)findViewById(R.id.iv_tab_1_selected));
		tabSelectedArray.add((ImageView)findViewById(R.id.iv_tab_2_selected));
		
		rl_1.setOnClickListener(tabOnClickListener);
		rl_2.setOnClickListener(tabOnClickListener);
	}
	
	/**
	 * Three cases. With no cars the tab bar is hidden and no request is made. With one car the bar
	 * is hidden, car 0 is selected and coupons load. With more cars one tab is inflated per car,
	 * and onClickTabType2(0) selects the first car and loads its coupons. For example, 3 cars give
	 * 3 tabs and a request for the first car's seq.
	 */
	private void setMyCarTabs() {
		// addAll appends, and the list starts empty because this runs once from onCreate.
		haveCarBean.addAll(UserManager.getHaveCarList());
		if (haveCarBean.size() == 0) {
			rl_car_tab.setVisibility(View.GONE);
		} else if (haveCarBean.size() == 1) {
			rl_car_tab.setVisibility(View.GONE);
			
			selectedCarIndex = 0;
			selectedCarSeq = haveCarBean.get(selectedCarIndex).getCar_seq();
			getCouponList();
		} else if (haveCarBean.size() > 1) {
			selectedCarIndex = 0;
			
			ll_car_tab.removeAllViews();
			
			for (int i=0; i<haveCarBean.size(); i++) {
				View v = null;
				if (i == 0) {
					// Only the first tab uses view_tab_type2_item; every later tab uses the _deli_
					// layout.
					v = LayoutInflater.from(this).inflate(R.layout.view_tab_type2_item, null);
					
				} else {
					v = LayoutInflater.from(this).inflate(R.layout.view_tab_type2_deli_item, null);
					
				}

				TextView tv_tab_title = (TextView)v.findViewById(R.id.tv_tab_title);
				tv_tab_title.setText(haveCarBean.get(i).getCar_nm());
				ll_car_tab.addView(v);
				
				// Copies the loop index into a final local, so each tab's listener passes its own
				// position rather than the loop's final value.
				final int selectedIdx = i;
				
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onClickTabType2(selectedIdx);
					}
				});
				
				CySmartApplication.getCySmartApplication(this).setSansLightFontToView(tv_tab_title);
			}
			
			onClickTabType2(0);
			
		}
	}
	
	/**
	 * Marks the chosen car tab with its indicator and bold paint flags, clears the marks on the
	 * others, records the car's seq and index, then reloads. Child i of ll_car_tab is assumed to
	 * be haveCarBean entry i, which holds because setMyCarTabs adds them in the same order.
	 */
	private void onClickTabType2(int selectedIndex) 
	{
		for (int i=0; i<ll_car_tab.getChildCount(); i++) {
			View v = ll_car_tab.getChildAt(i);
			ImageView iv_tab_selected = (ImageView)v.findViewById(R.id.iv_tab_selected);
			TextView tv_tab_title = (TextView)v.findViewById(R.id.tv_tab_title);
			if (i == selectedIndex) {
				iv_tab_selected.setVisibility(View.VISIBLE);
				// selected tab title is drawn in fake bold
				tv_tab_title.setPaintFlags(Constants.TEXT_BOLD_PAINT_FLAG);
				
				selectedCarSeq = haveCarBean.get(selectedIndex).getCar_seq();
				
				selectedCarIndex = selectedIndex;
			} else {
				iv_tab_selected.setVisibility(View.INVISIBLE);
				tv_tab_title.setPaintFlags(Constants.TEXT_PLAIN_PAINT_FLAG);
			}
		}
		
		// Reloads even when the already-selected tab is tapped again.
		getCouponList();
	}
	
	/**
	 * Switches the warranty type, toggles which guide scroll view is shown, and reloads. The arrow
	 * visibility is settled afterwards by the response handler.
	 */
	private View.OnClickListener tabOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			for (ImageView iv : tabSelectedArray) {
				iv.setVisibility(View.INVISIBLE);
			}
			
			switch(v.getId())
			{
			case R.id.rl_tab_1: 
				tabSelectedArray.get(0).setVisibility(View.VISIBLE);
				
				selectedWarrenty = FMS;
				
				// Hides the arrows at once for this tab. The response may show them again if two
				// or more coupons arrive.
				iv_flipper_previous.setVisibility(View.INVISIBLE);
				iv_flipper_next.setVisibility(View.INVISIBLE);
				
				sv_fw_guide.setVisibility(View.VISIBLE);
				sv_pw_guide.setVisibility(View.INVISIBLE);
				
				getCouponList();
				break;
			case R.id.rl_tab_2: 
				tabSelectedArray.get(1).setVisibility(View.VISIBLE);
				
				selectedWarrenty = PMS;
				
				sv_fw_guide.setVisibility(View.INVISIBLE);
				sv_pw_guide.setVisibility(View.VISIBLE);
				
				getCouponList();
				break;
			}

		}
	};
	
	private void getCouponList() 
	{
		pUtil.showProgressDialog();
		
		// Both the list and the flipper are cleared before the request, so switching tabs or cars
		// never stacks old coupons under new ones; the flipper's click listener goes with them.
		couponList.clear();
		flip_image.removeAllViews();
		flip_image.setOnClickListener(null);
		
		// selectedCarSeq is still "" if the member has no cars and a warranty tab is tapped.
		String url = UrlUtils.getCouponList(this, uBean.getMem_seq(), selectedCarSeq, selectedWarrenty);
		
		Volleyer.volleyer().get(url)
        .withListener(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The dialog is dismissed before the result check, so it closes even when the
				// server reports failure. In that case the handler returns with the flipper left
				// empty.
				pUtil.dissMissDialog();
				
				if(!jsonPaser.getResultOnly(response).isSuccess()) return;
				
				// The response is parsed twice, once for this emptiness test and once to fill
				// couponList.
				if(!jsonPaser.getCouponList(response).isEmpty())
				{
					couponList.addAll(jsonPaser.getCouponList(response));
				
					for (final CouponBean item : couponList) {
						addCoupon(item);
					}
										
					flip_image.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Only valid while couponList and the flipper's children line up. That
							// holds because both were cleared together and addCoupon ran once for
							// each couponList entry, in order.
							CouponBean cb = couponList.get(flip_image.getDisplayedChild());
							
							if(StringUtils.isNull(cb.getSerial_no()))
							{
								ToastUtils.showToast(CouponListActivity.this, getString(R.string.coupon_all_time_coupon_guide));
							}
							else {								
								ActivityMoveUtils.moveCoupon(CouponListActivity.this, cb.getType_nm(), cb.getSerial_no(), cb.getTo_dt(), cb.getFr_dt(), selectedCarSeq, cb.getType());
							}
						}
					});						
				}
				else
				{
					// Shows a single placeholder page when there are no coupons. couponList stays
					// empty, so the size check below hides the arrows, and the flipper gets no tap
					// action.
					CouponBean cb = new CouponBean();
					
					cb.setType_nm(getString(R.string.coupon_not_found));
					
					addCoupon(cb);
					
					flip_image.setOnClickListener(null);
					
				}
				
				// Arrows and slide animations apply only with two or more real coupons. For
				// example, 3 coupons make the arrows visible and wired to showPrevious/showNext; 1
				// coupon, or the placeholder, hides them and removes their listeners.
				if (couponList.size() > 1)
				{
					flip_image.setInAnimation(CouponListActivity.this, R.anim.appear_from_right);
					flip_image.setOutAnimation(CouponListActivity.this, R.anim.disappear_to_left);
					
					iv_flipper_previous.setVisibility(View.VISIBLE);
					iv_flipper_next.setVisibility(View.VISIBLE);
					
					iv_flipper_previous.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							flip_image.showPrevious();
						}
					});
					
					iv_flipper_next.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							flip_image.showNext();
						}
					});
				}
				else
				{
					iv_flipper_previous.setVisibility(View.INVISIBLE);
					iv_flipper_next.setVisibility(View.INVISIBLE);
					
					iv_flipper_previous.setOnClickListener(null);
					iv_flipper_next.setOnClickListener(null);
				}

            }
        }).withErrorListener(new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(CouponListActivity.this);
			}
		}).execute();
	}
	
	/**
	 * Requests the detail entries for one coupon serial and lists them in ll_list, one row each.
	 * couponDetailList is emptied before the request. ll_list is emptied only after a successful
	 * response, so a failed request leaves the earlier rows on screen.
	 */
	private void getCouponDetlList(CouponBean item) {
		
		pUtil.showProgressDialog();
		
		couponDetailList.clear();
		
		String url = UrlUtils.getCouponDetlList(CouponListActivity.this, uBean.getMem_seq(), selectedCarSeq, item.getSerial_no(), "");
		
		Volleyer.volleyer().get(url)
        .withListener(new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();
				
				if(!jsonPaser.getResultOnly(response).isSuccess()) return;
				
				couponDetailList.addAll(jsonPaser.getCouponList(response));
				
				ll_list.removeAllViews();
				
				for (CouponBean item : couponDetailList) {
					View v = LayoutInflater.from(CouponListActivity.this).inflate(R.layout.view_coupon_detail_item, null);
					
					TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
					TextView tv_time = (TextView)v.findViewById(R.id.tv_time);
					ImageView iv_coupon_used = (ImageView)v.findViewById(R.id.iv_coupon_used);
					TextView tv_coupon_used = (TextView)v.findViewById(R.id.tv_coupon_used);
					
					tv_title.setText(item.getCoupon_nm());
					// Only an explicit "N" counts as unused and shows no time. A null or any other
					// value shows the used icon and used_dt.
					if (item.getUsed_yn() != null && "N".equals(item.getUsed_yn())) {
						tv_time.setText("");
						iv_coupon_used.setImageResource(R.drawable.ic_coupon_not_used);
						tv_coupon_used.setText(getString(R.string.coupon_not_use));
					} else {
						tv_time.setText(item.getUsed_dt());
						iv_coupon_used.setImageResource(R.drawable.ic_coupon_use);
						tv_coupon_used.setText(getString(R.string.coupon_used));
					}
					
					ll_list.addView(v);
				}
            }
        }).withErrorListener(new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(CouponListActivity.this);
			}
		}).execute();
	}
	
	/**
	 * Inflates one flipper page and appends it as the last child, which keeps pages in call order.
	 * The serial is hidden when null. The term line appears only when both dates are present, as
	 * "<term label> fr~to"; for example, fr_dt A and to_dt B give "<label> A~B".
	 */
	private void addCoupon(CouponBean item) 
	{
		View v = LayoutInflater.from(this).inflate(R.layout.view_couponflipper_child_type2, null);
		TextView tv_serial = (TextView)v.findViewById(R.id.tv_serial);
		TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
		TextView tv_used_term = (TextView)v.findViewById(R.id.tv_used_term);
		
		if(StringUtils.isNull(item.getSerial_no()))
			tv_serial.setVisibility(View.INVISIBLE);
		else {
			tv_serial.setText(item.getSerial_no());
		}
		
		tv_title.setText(item.getType_nm());
		
		if(!StringUtils.isNull(item.getFr_dt()) && !StringUtils.isNull(item.getTo_dt()))
			tv_used_term.setText(getString(R.string.coupon_used_term) + " " + item.getFr_dt() + "~" + item.getTo_dt());		
		else
			tv_used_term.setVisibility(View.INVISIBLE);
		
		flip_image.addView(v);
	}
	
	
	
	/**
	 * The home icon finishes the activity and plays the back animation, then still falls through
	 * to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			MoveUtils.backAnimation(this);
			break;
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
	}

}
