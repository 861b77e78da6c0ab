/*
 * Lists quick-guide board posts page by page from the server, with a dialog to filter them by
 * category. onCreate builds the category labels with an "all" entry at index 0 ahead of the codes
 * from PublicCodeManager, then loads page 1 with an empty board type. getBoardList fetches one
 * page with Volley; a first page replaces the adapter through setBoardList, while a later page,
 * requested by the scroll listener, is appended. pageCnt, totalCnt, mItemCount and isLoading are
 * shared between the scroll listener and the response handlers to keep one page request in flight
 * and stop at the last page.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.controller.BoardListType1Adapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.PublicCodeManager;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;

public class QuickEasyGuideListActivity extends Activity {

	private JsonPaser jsonPaser = new JsonPaser();

	// list
	private ListView lv_list;

	/**
	 * pageCnt is the page last requested, starting at 1; totalCnt is the page count the server
	 * reported in the latest accepted response.
	 */
	private int pageCnt, totalCnt;
	/**
	 * Value jsonPaser.getItemCount returned for the latest page; the scroll listener uses it as
	 * the distance from the end at which the next page is fetched.
	 */
	private int mItemCount = 0;

	private TextView textCateName;
	private ArrayList<CodeBean> categoryList = new ArrayList<CodeBean>();
	/**
	 * Labels for the category dialog: index 0 is the "all" label and index i is categoryList.get(i
	 * - 1), so the two lists stay offset by one.
	 */
	private ArrayList<String> categoryNameList = new ArrayList<String>();

	/**
	 * An empty string means no category filter; showCategory sets it to the chosen code.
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
		setContentView(R.layout.activity_quick_easy_guide_list);

		pUtil = new ProgressUtil(this);

		categoryList.addAll(PublicCodeManager.getListQUCK_GUD_LIST());
		categoryNameList.add(getString(R.string.common_dropdown_all));

		for (CodeBean codeBean : categoryList) {
			categoryNameList.add(codeBean.getCode_nm());
		}

		setActionBar();
		setMainView();

		getBoardList(false);
	}

	private void setMainView() {
		textCateName = (TextView) findViewById(R.id.text_cate_name);

		RelativeLayout layout_select_category = (RelativeLayout) findViewById(R.id.layout_select_category);
		layout_select_category.setOnClickListener(cateClickListener);

		tv_not_search_data = (TextView) findViewById(R.id.tv_not_search_data);
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(boardType);
		getActionBar().setTitle(R.string.quick_guide_easy_guide);
	}

	// 게시물 목록
	private void getBoardList(boolean isMore) {
		pUtil.showProgressDialog();

		// A fresh load restarts at page 1 and clears isLoading, since a pending "more" response
		// for the old category is dropped and would otherwise never clear it.
		if (!isMore) {
			pageCnt = 1;
			isLoading = false;
		}

		tv_not_search_data.setVisibility(View.INVISIBLE);
		
		String client_seq = "4";
		String page = pageCnt + "";
		String mem_seq = UserManager.getUserBean(this).getMem_seq();
		// The type is captured per request so the response handler can compare it with boardType
		// when the response arrives.
		String radioBtType = boardType;
		String sch_word = "";
		String cate_type = "";
		String cate_id = "";
		
		String url = UrlUtils.getBoardList(this, client_seq, page, mem_seq, radioBtType, sch_word, cate_type, cate_id);

		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A late page of the category shown before is dropped.
				if (!TextUtils.equals(radioBtType, boardType)) return;
				pUtil.dissMissDialog();

				// Both counts are refreshed from each accepted page, so later scroll checks use
				// the latest values.
				totalCnt = jsonPaser.getTotalPage(response);

				mItemCount = jsonPaser.getItemCount(response);

				// isLoading is cleared here on success; a failed "more" request clears it in the
				// error listener and gives its page back.
				if (isMore) {
					boardAdater.addArray(jsonPaser.getBoardList(response));
					boardAdater.notifyDataSetChanged();
					isLoading = false;
				} else {
					setBoardList(jsonPaser.getBoardList(response), false, null, null);
				}

				// Shows the empty message when the adapter holds no posts after this page; the
				// message was hidden when the request started.
				if (boardAdater.getCount() == 0) {
					tv_not_search_data.setVisibility(View.VISIBLE);
				}

			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				// Only a failed "more" request undoes the page step made by the scroll listener; a
				// failed first load leaves the previous adapter in place.
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}

				NetWorkUtil.showNetworkError(QuickEasyGuideListActivity.this);

			}
		}).execute();
	}

	private void setBoardList(ArrayList<BoardInfoBean> array, boolean isSearch, String searchType, String query) {
		// A new adapter and new listeners are set on each fresh load, replacing the previous ones.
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
					// Set before the request so further scroll callbacks return early until the
					// response or error listener clears it.
					isLoading = true;
					pageCnt += 1;
					getBoardList(true);
				}
			}
		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(QuickEasyGuideListActivity.this, BoardQuickWebViewActivity.class);
				// Takes the bean from the adapter, which also holds the appended pages, and passes
				// its board type name as the subject.
				BoardInfoBean bean = (BoardInfoBean) boardAdater.getItem(position);
				i.putExtra("subject", bean.getBoard_type_name());
				i.putExtra("board_seq",
						bean.getBoard_seq());
				i.putExtra("cate_seq",
						bean.getCate_seq());
				
				

				startActivity(i);
				MoveUtils.introAnimation(QuickEasyGuideListActivity.this);

			}
		});
	}

	private void showCategory() {
		final ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice);
		modelAdapter.addAll(categoryNameList);
		// Preselects the entry whose label matches the current category text; with no match the
		// "all" entry at 0 stays selected.
		int index = 0;
		for(int i = 0; i < categoryNameList.size(); i++) {
			if(textCateName.getText().toString().equals(categoryNameList.get(i).toString())) {
				index = i;
				break;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(modelAdapter, index,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pageCnt=1;
						if (which == 0) {
							textCateName
									.setText(getString(R.string.common_dropdown_all));
							boardType = "";
							getBoardList(false);
						} else {
							textCateName
									.setText(modelAdapter.getItem(which));
							// The index is shifted down by one because of the "all" entry; picking
							// which == 2 loads the code of categoryList.get(1).
							boardType = categoryList.get(which-1).getCode();
							getBoardList(false);
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}

	private View.OnClickListener cateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showCategory();
		}
	};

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
