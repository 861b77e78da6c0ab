/*
 * Shows instrument-panel warning lamps in a grid, fetched page by page from the board list
 * service, and opens a dialog with a lamp's title, description and image when a cell is tapped.
 * onCreate builds the action bar, the grid and the tabs, then loads page 1 with an empty lamp
 * type. A tab click sets the red or yellow type and reloads from page 1, and later pages are
 * appended to the adapter as the grid nears its end. pageCnt, totalCnt, mItemCount and isLoading
 * are shared by loadBoard, its callbacks and the paging checks. mRecycleList tracks the dialog
 * images, so memory can be reclaimed when an image load runs out of it.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.QuickGuideInfoBean;
import com.norvivio.nissan_service.controller.QuickGuideInstPanelAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.LogUtil;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.RecycleUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 경고등  리스트
 */
public class QuickGuideInstPanelActivity2 extends Activity {
	private JsonPaser jsonPaser = new JsonPaser();
	private ArrayList<QuickGuideInfoBean> qucikGuideArray = new ArrayList<QuickGuideInfoBean>();
	private QuickGuideInstPanelAdapter quickGuideListAdapter;
	/**
	 * Used on mRecycleList when loading a dialog image throws OutOfMemoryError.
	 */
	private RecycleUtils recycleUtils =  new RecycleUtils();
	private int pageCnt,totalCnt, mItemCount = 0;

	private ArrayList<ImageView> tabSelectedArray = new ArrayList<ImageView>();
	/**
	 * Weak references to dialog image views that were given an image, so the list itself does not
	 * keep those views reachable.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
	
	public final static String RED_LAMP = "01";
	public final static String YELLOW_LAMP = "02";
	public final static String ETC_LAMP = "03";
	/**
	 * Empty until a tab is clicked, so the first load from onCreate sends an empty lamp type.
	 */
	private String loadType = "";
	private ProgressUtil pUtil = null;

	private GridView grid_quick_guide_control;
	public static int selectedGroupIndex = -1;

	/**
	 * Set while a next-page request is in flight, so neither paging check starts a second one.
	 */
	private boolean isLoading = false;
	
	public static boolean isExpanded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_guide_inst_panel_list2);
		
		pUtil = new ProgressUtil(QuickGuideInstPanelActivity2.this);

		setActionBar();
		setMainView();
		setTabMode2();
		// The grid and the tab indicators must exist before any response or click arrives, and
		// pUtil must exist before loadBoard shows it.
		loadBoard(false);

	}



	/**
	 * layout 설정
	 */
	private void setMainView(){
		grid_quick_guide_control = (GridView) findViewById(R.id.grid_quick_guide_control);
	}

	/**
	 * action bar 설정
	 */
	private void setActionBar(){
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.quick_guide_instrument_panel);
	}

	/**
	 * 탭 선택 버튼 설정
	 */
	private void setTabMode2(){

		RelativeLayout rl_tab_1 = (RelativeLayout)findViewById(R.id.rl_tab_1);
		RelativeLayout rl_tab_2 = (RelativeLayout)findViewById(R.id.rl_tab_2);
		tabSelectedArray.add((ImageView)findViewById(R.id.iv_tab_1_selected));
		tabSelectedArray.add((ImageView)findViewById(R.id.iv_tab_2_selected));
		rl_tab_1.setOnClickListener(tabOnClickListener);
		rl_tab_2.setOnClickListener(tabOnClickListener);

	}

	/**
	 * 버튼 클릭  리스너
	 */
	private View.OnClickListener tabOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			for(ImageView iv : tabSelectedArray){
				iv.setVisibility(View.INVISIBLE);
			}

			switch (v.getId()) {
			case R.id.rl_tab_1:
				tabSelectedArray.get(0).setVisibility(View.VISIBLE);
				loadType = RED_LAMP;
				loadBoard(false);
				break;
			case R.id.rl_tab_2:
				tabSelectedArray.get(1).setVisibility(View.VISIBLE);
				loadType = YELLOW_LAMP;
				loadBoard(false);
				break;
			}

		}
	};



	/**
	 * With isMore false it resets to page 1 and rebuilds the adapter; with isMore true it requests
	 * the pageCnt already incremented by a paging check and appends the result.
	 */
	private void loadBoard(final boolean isMore){
		pUtil.showProgressDialog();

		if(!isMore) {
			pageCnt = 1;
			isLoading = false;
		}
		// Captured when the call is made, so a response can be matched against the tab selected
		// when it arrives.
		final String requestType = loadType;

		String url = UrlUtils.getBoardList(
				QuickGuideInstPanelActivity2.this,
				"7", //게시판 seq
				"" + pageCnt, 
				UserManager.getUserBean(QuickGuideInstPanelActivity2.this).getMem_seq(),
				loadType,
				"",
				"",
				""
				);

		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A late page of the tab shown before is dropped.
				if (!requestType.equals(loadType)) return;
				// A response flagged unsuccessful leaves the grid as it is; a next-page load gives
				// its page number back.
				if (!jsonPaser.getResultOnly(response).isSuccess()){
					if (isMore) {
						isLoading = false;
						pageCnt--;
					}
					pUtil.dissMissDialog();
					return;
				}

				// Read by both paging checks: more pages load only while pageCnt is below
				// totalCnt, and mItemCount is the near-end threshold.
				totalCnt = jsonPaser.getTotalPage(response);
				mItemCount = jsonPaser.getItemCount(response);
				
				if(isMore){
					// Pages are appended as flat lists, one bean per grid cell, with no grouping
					// into rows.
					quickGuideListAdapter.addArray(jsonPaser.getBoardList(response));
					quickGuideListAdapter.notifyDataSetChanged();
					isLoading = false;
				}else{
					setQuickGuideList(jsonPaser.getBoardList(response), false, null, null);
				}
				

				pUtil.dissMissDialog();
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Undoes the earlier increment, so the same page is asked for on the next scroll.
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(QuickGuideInstPanelActivity2.this);
			}
		}).execute();
	}



	/**
	 * 리스트 뷰 설정
	 */
	private void setQuickGuideList(final ArrayList<BoardInfoBean> boardArray, final boolean isChangeTab, String message_title_kor, String message_title_eng){
		// Every fresh load builds a new adapter, so the pages from an earlier tab are dropped.
		quickGuideListAdapter = new QuickGuideInstPanelAdapter(QuickGuideInstPanelActivity2.this, boardArray);
		grid_quick_guide_control.setAdapter(quickGuideListAdapter);

		// When the grid's scrolling cache is on, the paging test runs once right after setAdapter.
		// If the grid has fewer children than mItemCount and more pages remain, the next page
		// loads without waiting for a scroll.
		if(grid_quick_guide_control.isScrollingCacheEnabled()){
			if(grid_quick_guide_control.getChildCount() < mItemCount && pageCnt < totalCnt){
				if(isLoading){
					return;
				}else{
					isLoading = true;
				}
				pageCnt++;
				loadBoard(true);
			}
		}
		
		grid_quick_guide_control.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, with mItemCount 10, 20 cells loaded and the first visible cell at
				// 11, 20 - 11 = 9 < 10, so page pageCnt+1 is requested if pageCnt is below
				// totalCnt.
				if(totalItemCount - firstVisibleItem < mItemCount && pageCnt < totalCnt){
					if(isLoading){
						return;
					}else{
						isLoading = true;
					}
					// Incremented before the request is sent; the failure paths in loadBoard
					// decrement it again.
					pageCnt++;
					loadBoard(true);
				}
			}
		});
		
		
		grid_quick_guide_control.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bean comes from boardArray, the list this adapter was built with.
				BoardInfoBean infoBean = boardArray.get(position);
				
				final Dialog dialog = new Dialog(QuickGuideInstPanelActivity2.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.view_quick_guide_lamp_item_dialog);
			
				TextView tv_dialog_lamp_type = (TextView)dialog.findViewById(R.id.tv_dialog_lamp_type);
				RelativeLayout rl_dialog_lamp_type = (RelativeLayout)dialog.findViewById(R.id.rl_dialog_lamp_type);
				TextView tv_dialog_lamp_title = (TextView)dialog.findViewById(R.id.tv_dialog_lamp_title);
				TextView tv_dialog_lamp_desc = (TextView)dialog.findViewById(R.id.tv_dialog_lamp_desc);
				NetworkImageView image_lamp = (NetworkImageView)dialog.findViewById(R.id.image_lamp);
				ImageView iv_dialog_lamp_close = (ImageView)dialog.findViewById(R.id.iv_dialog_lamp_close);
				
				tv_dialog_lamp_title.setText(infoBean.getTitle());
				tv_dialog_lamp_desc.setText(infoBean.getComment());
				
				
				// Every item gets the red category background and the warning-lamp label,
				// whichever tab is loaded.
				rl_dialog_lamp_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.quick_control_dialog_red_cate_back));
				tv_dialog_lamp_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.quick_control_dialog_red_cate_back));
				tv_dialog_lamp_type.setText(getString(R.string.quick_guide_warning_lamp));
			
				// With a null image1, image_lamp is left unset and is not added to mRecycleList.
				if(infoBean.getImage1() != null){
					try {
						PhotoManager.setImage(QuickGuideInstPanelActivity2.this, image_lamp, infoBean.getImage1());
					}catch(OutOfMemoryError e){
						// If more image views are tracked than the grid has children, half of them
						// are recycled, a collection is requested and the dialog still opens.
						// Otherwise the tracked count is logged and the error is rethrown.
						if(mRecycleList.size() > parent.getChildCount()){
							recycleUtils.recycleHalf(mRecycleList);
							System.gc();
						}else{
							LogUtil.i("memory size : " + mRecycleList.size());
							throw e;
						}
					}
					mRecycleList.add(new WeakReference<View>(image_lamp));
				}
				
				// Only this close icon dismisses the dialog from within the layout.
				iv_dialog_lamp_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				dialog.show();
			}
		});
	}


	

	/**
	 * 액션바 홈버튼 선택 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen with the same back animation as back; the super result is still
		// returned.
		if(item.getItemId() == android.R.id.home){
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
	}
	


}
