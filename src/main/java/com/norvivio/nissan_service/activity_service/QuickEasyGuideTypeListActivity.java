/*
 * Shows the board posts of one quick-guide type, given as the BOARD_TYPE extra, and loads further
 * pages as the user scrolls. onCreate reads the type before setActionBar and getBoardList, since
 * both use boardType, as the title and as the request type. getBoardList fetches one page with
 * Volley; a first page installs a new adapter through setBoardList, and later pages are appended
 * to it. pageCnt, totalCnt, mItemCount and isLoading are shared between the scroll listener and
 * the response handlers.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.controller.BoardListType1Adapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;

public class QuickEasyGuideTypeListActivity extends Activity {

	/**
	 * Intent extra key under which callers pass the board type code;
	 * QuickEasyGuideCateListActivity sets it from the chosen category.
	 */
	public static final String BOARD_TYPE = "BOARD_TYPE";
	
	private JsonPaser jsonPaser = new JsonPaser();
	
	// list
	private ListView lv_list;
	
	/**
	 * pageCnt is the page last requested, starting at 1; totalCnt is the page count from the
	 * latest response.
	 */
	private int pageCnt, totalCnt;
	/**
	 * Value of jsonPaser.getItemCount for the latest page, used by the scroll listener as the
	 * remaining-row threshold for loading more.
	 */
	private int mItemCount = 0;
	
	/**
	 * Stays empty when the intent carries no BOARD_TYPE extra, and the request then sends the
	 * empty string as its type.
	 */
	private String boardType = "";

	// progress
	private ProgressUtil pUtil = null;

	// board
	private BoardListType1Adapter boardAdater = null;

	// search
	private boolean isLoading = false;
	private TextView tv_not_search_data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_easy_guide_type_list);

		if(getIntent().hasExtra(BOARD_TYPE)) {
			boardType = getIntent().getStringExtra(BOARD_TYPE);
		}
		pUtil = new ProgressUtil(this);
		
		setActionBar();
		setMainView();
		
		getBoardList(false);
	}

	private void setMainView() {
		tv_not_search_data = (TextView) findViewById(R.id.tv_not_search_data);
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(boardType);
	}

	// 게시물 목록
	private void getBoardList(boolean isMore) {
		pUtil.showProgressDialog();

		// Only a fresh load resets the page; a "more" request keeps the page the scroll listener
		// already advanced.
		if (!isMore) {
			pageCnt = 1;
		}

		tv_not_search_data.setVisibility(View.INVISIBLE);
		
		String client_seq = "4";
		String page = pageCnt + "";
		String mem_seq = UserManager.getUserBean(this).getMem_seq();
		String radioBtType = boardType;
		String sch_word = "";
		String cate_type = "";
		String cate_id = "";
		
		String url = UrlUtils.getBoardList(this, client_seq, page, mem_seq, radioBtType, sch_word, cate_type, cate_id);

		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();

				totalCnt = jsonPaser.getTotalPage(response);

				mItemCount = jsonPaser.getItemCount(response);

				// A first page builds the adapter, so appending relies on setBoardList having run
				// on an earlier successful load.
				if (isMore) {
					boardAdater.addArray(jsonPaser.getBoardList(response));
					boardAdater.notifyDataSetChanged();
					// Cleared here on success, and in the error listener after a failed page.
					isLoading = false;
				} else {
					setBoardList(jsonPaser.getBoardList(response), false, null, null);
				}

				// Shows the empty message when the adapter holds no posts; it was hidden when the
				// request started.
				if (boardAdater.getCount() == 0) {
					tv_not_search_data.setVisibility(View.VISIBLE);
				}

			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				// A failed first load changes neither the page nor the adapter.
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}

				NetWorkUtil.showNetworkError(QuickEasyGuideTypeListActivity.this);

			}
		}).execute();
	}

	private void setBoardList(ArrayList<BoardInfoBean> array, boolean isSearch, String searchType, String query) {
		boardAdater = new BoardListType1Adapter(this, array);
		lv_list.setAdapter(boardAdater);

		lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// (총 갯수 - 첫 index) < mItemCount 이고 현재 페이지 < 총 페이지 일때 다음 페이지 로드

				if ((totalItemCount - firstVisibleItem) < mItemCount && pageCnt < totalCnt) {
					if (isLoading) {
						return;
					}
					isLoading = true;
					// Incremented before the request; a failed request takes it back.
					pageCnt += 1;
					getBoardList(true);
				}
			}
		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(QuickEasyGuideTypeListActivity.this, BoardQuickWebViewActivity.class);
				BoardInfoBean bean = (BoardInfoBean) boardAdater.getItem(position);
				// Every post opens under the quick guide menu title rather than its own board type
				// name.
				i.putExtra("subject", getString(R.string.main_menu_quick_guide));
				i.putExtra("board_seq",
						bean.getBoard_seq());
				i.putExtra("cate_seq",
						bean.getCate_seq());
				
				

				startActivity(i);
				MoveUtils.introAnimation(QuickEasyGuideTypeListActivity.this);

			}
		});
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
	}

}
