/*
 * Shows the instrument-panel warning lamps in an expandable list, fetched page by page from the
 * board list service, under two tabs for the red and yellow lamp types. onCreate builds the action
 * bar, the list and the tabs, then loads page 1 of the red type; a tab click changes loadType and
 * reloads from page 1. Each response is cut into rows of four beans, and those rows become the
 * adapter's groups. Later pages are appended when the list nears its end. pageCnt, totalCnt,
 * mItemCount and isLoading are shared by loadBoard, its callbacks and the scroll listener, and
 * only one group is kept expanded at a time.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.QuickGuideInfoBean;
import com.norvivio.nissan_service.controller.QuickGuideInstPanelExpandableAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 경고등  리스트
 */
public class QuickGuideInstPanelActivity extends Activity {
	private JsonPaser jsonPaser = new JsonPaser();
	private ArrayList<QuickGuideInfoBean> qucikGuideArray = new ArrayList<QuickGuideInfoBean>();
	private QuickGuideInstPanelExpandableAdapter quickGuideListAdapter;
	/**
	 * pageCnt is the page last requested. totalCnt and mItemCount hold the page count and item
	 * count reported by the last successful response. All three start at 0.
	 */
	private int pageCnt,totalCnt, mItemCount = 0;

	private ArrayList<ImageView> tabSelectedArray = new ArrayList<ImageView>();
	
	public final static String RED_LAMP = "01";
	public final static String YELLOW_LAMP = "02";
	public final static String ETC_LAMP = "03";
	/**
	 * The lamp type sent with each request; it starts as red, so the first load from onCreate
	 * fetches red lamps.
	 */
	private String loadType = RED_LAMP;
	private ProgressUtil pUtil = null;

	private ExpandableListView elv_list;
	/**
	 * Static, so the value outlives this instance and is visible outside it; here only the
	 * collapse listener writes it, together with isExpanded.
	 */
	public static int selectedGroupIndex = -1;

	/**
	 * True while a next-page request is in flight, so the scroll listener does not start a second
	 * one.
	 */
	private boolean isLoading = false;
	
	public static boolean isExpanded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_guide_inst_panel_list);
		
		// Created before loadBoard runs, because loadBoard shows the dialog at once.
		pUtil = new ProgressUtil(QuickGuideInstPanelActivity.this);

		setActionBar();
		setMainView();
		setTabMode2();
		// The views and tabs must be set up first: the response callback uses elv_list, and the
		// click listener indexes tabSelectedArray.
		loadBoard(false);

	}



	/**
	 * layout 설정
	 */
	private void setMainView(){
		elv_list = (ExpandableListView) findViewById(R.id.elv_list);
		elv_list.setGroupIndicator(null);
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

			// Every indicator is hidden, then the one for the clicked tab is shown, so exactly one
			// stays visible.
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
	 * With isMore false it starts over at page 1 and replaces the adapter; with isMore true it
	 * requests the pageCnt that the scroll listener has already incremented and appends the
	 * result.
	 */
	private void loadBoard(final boolean isMore){
		pUtil.showProgressDialog();

		if(!isMore) {
			pageCnt = 1;
			isLoading = false;
		}
		// Captured when the call is made, so the callback can tell whether the tab changed while
		// the request was running.
		final String requestType = loadType;

		String url = UrlUtils.getBoardList(
				QuickGuideInstPanelActivity.this,
				"7", //게시판 seq
				"" + pageCnt, 
				UserManager.getUserBean(QuickGuideInstPanelActivity.this).getMem_seq(),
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
				// A response flagged unsuccessful leaves the list unchanged; a "more" load gives
				// its page back.
				if (!jsonPaser.getResultOnly(response).isSuccess()){
					if (isMore) {
						isLoading = false;
						pageCnt--;
					}
					pUtil.dissMissDialog();
					return;
				}

				// Kept for the scroll listener, which loads more only while pageCnt is below
				// totalCnt and uses mItemCount as its near-end threshold.
				totalCnt = jsonPaser.getTotalPage(response);
				mItemCount = jsonPaser.getItemCount(response);
				
				if(isMore){
					// Each appended page is cut into rows on its own, so a page always starts a
					// new row; two pages of 9 give rows of 4, 4, 1, 4, 4, 1.
					quickGuideListAdapter.addArray(parsebeanRowArray(jsonPaser.getBoardList(response)));
					quickGuideListAdapter.notifyDataSetChanged();
					isLoading = false;
				}else{
					setQuickGuideList(parsebeanRowArray(jsonPaser.getBoardList(response)), false, null, null);
				}
				

				pUtil.dissMissDialog();
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Undoes the scroll listener's increment, so the same page is requested again on
				// the next scroll.
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(QuickGuideInstPanelActivity.this);
			}
		}).execute();
	}



	/**
	 * 리스트 뷰 설정
	 */
	private void setQuickGuideList(final ArrayList<ArrayList<BoardInfoBean>> boardArray, final boolean isChangeTab, String message_title_kor, String message_title_eng){
		// A fresh load builds a new adapter and new listeners, which drops all earlier pages.
		quickGuideListAdapter = new QuickGuideInstPanelExpandableAdapter(QuickGuideInstPanelActivity.this, boardArray);
		elv_list.setAdapter(quickGuideListAdapter);

		elv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires when fewer than mItemCount rows lie between the first visible row and the
				// end. With mItemCount 10, 20 rows and first visible row 11, 20 - 11 = 9 < 10, so
				// the next page loads if pageCnt is still below totalCnt.
				if(totalItemCount - firstVisibleItem < mItemCount && pageCnt < totalCnt){
					if(isLoading){
						return;
					}else{
						isLoading = true;
					}
					// Incremented before the request is sent; both failure paths in loadBoard
					// decrement it again.
					pageCnt++;
					loadBoard(true);
				}
			}
		});

		elv_list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				selectedGroupIndex  = groupPosition;
				isExpanded = false;
			}
		});
		elv_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				
				//다른 그룹 접기
				for(int i=0;i<quickGuideListAdapter.getGroupCount();i++) {
					if (i != groupPosition) {
						collapseGroup(i);
					}
				}
			}
		});

	}

	public void collapseGroup(int position) {
		elv_list.collapseGroup(position);
	}

	public void expandGroup(int position) {
		elv_list.expandGroup(position);
	}


	/**
	 * Cuts a flat list into rows of at most maxColumNum beans. For example, 9 beans give rows of
	 * 4, 4 and 1, and an empty list gives a single empty row.
	 */
	private ArrayList<ArrayList<BoardInfoBean>> parsebeanRowArray(ArrayList<BoardInfoBean> boardInfoBeanList) {
		int maxColumNum = 4;

		Iterator<BoardInfoBean> data = boardInfoBeanList.iterator();
		ArrayList<ArrayList<BoardInfoBean>> rows = new ArrayList<ArrayList<BoardInfoBean>>();
		ArrayList<BoardInfoBean> row = new ArrayList<BoardInfoBean>();
		rows.add(row);

		// 새 행은 다음 항목이 있을 때만 만든다
		int i = 0;
		while (data.hasNext()) {
			BoardInfoBean pInfo = data.next();
			i++;
			// On the fifth bean, i reaches 5, so a new row begins and i restarts at 1 for that
			// bean.
			if (i > maxColumNum) {
				row = new ArrayList<BoardInfoBean>();
				rows.add(row);
				i = 1;
			}
			row.add(pInfo);
		}

		return rows;
	}
	
	public String getLoadType(){
		return loadType;
	}

	/**
	 * 액션바 홈버튼 선택 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home icon closes the screen with the same back animation that back uses; the super
		// result is still returned.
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
