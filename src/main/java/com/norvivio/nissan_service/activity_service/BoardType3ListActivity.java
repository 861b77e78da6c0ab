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
import com.norvivio.nissan_service.controller.BoardListType3Adapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.UrlUtils;

/**
 * 게시판 목록 (공지사항 등). extra: title, board_cate_seq(int), 푸시로 온 경우 board_seq
 */
public class BoardType3ListActivity extends Activity {

	private JsonPaser jsonPaser = new JsonPaser();
	private int mItemCount, totalCnt;
	private int pageCnt = 1;
	private boolean isLoading = false;
	private ProgressUtil pUtil = null;
	private String cateSeq = "";
	private String title = "";

	private ListView lv_list;
	private TextView tv_not_search_data;
	private BoardListType3Adapter boardListType3Adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_easy_guide_type_list);
		pUtil = new ProgressUtil(this);

		title = getIntent().getStringExtra("title");
		cateSeq = getIntent().getIntExtra("board_cate_seq", 1) + "";

		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(title);

		tv_not_search_data = (TextView) findViewById(R.id.tv_not_search_data);
		lv_list = (ListView) findViewById(R.id.lv_list);
		lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount - firstVisibleItem < mItemCount && pageCnt < totalCnt && !isLoading) {
					isLoading = true;
					pageCnt++;
					getBoardList(true);
				}
			}
		});
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				moveBoard(((BoardInfoBean) boardListType3Adapter.getItem(position)).getBoard_seq());
			}
		});

		getBoardList(false);

		// 푸시로 들어온 게시글은 바로 연다.
		String boardSeq = getIntent().getStringExtra("board_seq");
		if (!StringUtils.isNull(boardSeq)) {
			moveBoard(boardSeq);
		}
	}

	private void moveBoard(String boardSeq) {
		Intent intent = new Intent(this, BoardQuickWebViewActivity.class);
		intent.putExtra("subject", title);
		intent.putExtra("board_seq", boardSeq);
		intent.putExtra("cate_seq", cateSeq);
		startActivity(intent);
		MoveUtils.introAnimation(this);
	}

	private void getBoardList(final boolean isMore) {
		pUtil.showProgressDialog();
		tv_not_search_data.setVisibility(View.INVISIBLE);
		if (!isMore) {
			pageCnt = 1;
		}

		String url = UrlUtils.getBoardList(this, cateSeq, pageCnt + "", null, null, null, null, null);
		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();
				if (!jsonPaser.getResultOnly(response).isSuccess()) {
					if (isMore) { // the failed page is asked for again by the next scroll
						isLoading = false;
						pageCnt--;
					}
					return;
				}
				totalCnt = jsonPaser.getTotalPage(response);
				mItemCount = jsonPaser.getItemCount(response);

				if (isMore) {
					boardListType3Adapter.addArray(jsonPaser.getBoardList(response));
					boardListType3Adapter.notifyDataSetChanged();
					isLoading = false;
				} else {
					boardListType3Adapter = new BoardListType3Adapter(BoardType3ListActivity.this, jsonPaser.getBoardList(response));
					lv_list.setAdapter(boardListType3Adapter);
				}
				if (boardListType3Adapter.getCount() == 0) {
					tv_not_search_data.setVisibility(View.VISIBLE);
				}
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}
				NetWorkUtil.showNetworkError(BoardType3ListActivity.this);
			}
		}).execute();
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
		if (boardListType3Adapter != null) {
			boardListType3Adapter.recycleMemory();
		}
	}
}
