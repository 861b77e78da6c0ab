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
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.bean.BotiqueBean;
import com.norvivio.nissan_service.controller.BotiqueAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

/**
 * 액세서리 목록 (페이지 단위), 누르면 상품 상세
 */
public class BotiqueListActivity extends Activity {

	private JsonPaser jsonPaser = new JsonPaser();
	private int mItemCount, totalCnt;
	private int pageCnt = 1;
	private boolean isLoading = false;
	private ProgressUtil pUtil = null;

	private ListView lv_list;
	private TextView tv_not_search_data;
	private BotiqueAdapter botiqueAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_easy_guide_type_list);
		pUtil = new ProgressUtil(this);

		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_accessory);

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
					getBotiqueList(true);
				}
			}
		});
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BotiqueBean bean = (BotiqueBean) botiqueAdapter.getItem(position);
				Intent intent = new Intent(BotiqueListActivity.this, BotiqueInfoActivity.class);
				intent.putExtra("group_id", bean.getGroup_id());
				intent.putExtra("goods_seq", bean.getGood_seq());
				startActivity(intent);
				MoveUtils.introAnimation(BotiqueListActivity.this);
			}
		});

		getBotiqueList(false);
	}

	private void getBotiqueList(final boolean isMore) {
		pUtil.showProgressDialog();
		tv_not_search_data.setVisibility(View.INVISIBLE);
		if (!isMore) {
			pageCnt = 1;
		}

		String url = UrlUtils.getBotiqueList(this, pageCnt + "", Constants.PUSH_CATE_ACCESORY, null,
				UserManager.getUserBean(this).getMem_seq());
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
					botiqueAdapter.addArray(jsonPaser.getBotiqueList(response));
					botiqueAdapter.notifyDataSetChanged();
					isLoading = false;
				} else {
					botiqueAdapter = new BotiqueAdapter(BotiqueListActivity.this, jsonPaser.getBotiqueList(response));
					lv_list.setAdapter(botiqueAdapter);
				}
				if (botiqueAdapter.getCount() == 0) {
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
				NetWorkUtil.showNetworkError(BotiqueListActivity.this);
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
		if (botiqueAdapter != null) {
			botiqueAdapter.recycleMemory();
		}
	}
}
