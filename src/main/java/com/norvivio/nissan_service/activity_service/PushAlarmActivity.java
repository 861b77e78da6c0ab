/*
 * Shows the stored member's push alarm history as a paged list that loads more pages as the user
 * scrolls. A fresh load requests page 1 and builds a new adapter with its scroll listener, and
 * each later page is appended to that adapter. The page counter, total page count, per-page item
 * count and loading flag link the scroll listener to the request method. Every request, first or
 * later, shows the progress dialog until a response or error arrives.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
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
import com.norvivio.nissan_service.bean.PushAlarmBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.controller.PushAlarmAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;

public class PushAlarmActivity extends Activity {

	private JsonPaser jsonPaser = new JsonPaser();
	/**
	 * mItemCount starts at 0, so no scroll can ask for more before a first response sets it; the
	 * first load sets pageCnt to 1.
	 */
	private int mItemCount = 0, pageCnt, totalCnt;
	private ProgressUtil pUtil = null;
	private PushAlarmAdapter boardAdater = null;
	private boolean isLoading = false;

	private ListView lv_list;
	private TextView tv_not_search_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_easy_guide_type_list);
		pUtil = new ProgressUtil(this);
		setActionBar();
		setMainView();
		getPushAlarmList(false);
	}



	private void setMainView(){
		tv_not_search_data = (TextView) findViewById(R.id.tv_not_search_data);
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.push_alarm_title);
	}

	private void getPushAlarmList(boolean isMore) {
		pUtil.showProgressDialog();

		if (!isMore) {
			pageCnt=1;
		}

		tv_not_search_data.setVisibility(View.INVISIBLE);

		// The URL carries the page number and the stored member's sequence number.
		String url = UrlUtils.getPushAlarmLIst(
				this,
				pageCnt+"",
				UserManager.getUserBean(this).getMem_seq());

		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pUtil.dissMissDialog();
				ResultBean result = jsonPaser.getResultOnly(response);
				// On a failed result the dialog is already dismissed. A failed "more" request gives
				// its page back for the next scroll.
				if(!result.isSuccess()){
					if(isMore){
						isLoading = false;
						pageCnt--;
					}
					return;
				}
				// totalCnt is the page count that the scroll listener compares pageCnt against;
				// mItemCount is the page size it compares remaining rows against.
				totalCnt = jsonPaser.getTotalPage(response);
				mItemCount = jsonPaser.getItemCount(response);

				if(isMore){
					boardAdater.addArray(jsonPaser.getPushAlarmList(response));
					boardAdater.notifyDataSetChanged();
					isLoading = false;
				}else{
					setPushAlarmList(jsonPaser.getPushAlarmList(response), false, null, null);
				}
				// Runs on both paths, so the no-result text appears when the first page comes back
				// empty.
				if(boardAdater.getCount() == 0) {
					tv_not_search_data.setVisibility(View.VISIBLE);
				}
				pUtil.dissMissDialog();
			}
		}).withErrorListener(
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed "more" request lowers the page again and frees the flag so the
						// next scroll retries it; a failed first load leaves the list as it was.
						if(isMore){
							isLoading = false;
							pageCnt--;
						}
						pUtil.dissMissDialog();
						NetWorkUtil.showNetworkError(PushAlarmActivity.this);
					}
				}
		).execute();
	}

	private void setPushAlarmList(ArrayList<PushAlarmBean> bean, boolean isMain, String subject,
								  String boardSeq) {
		// Each fresh load replaces the adapter and scroll listener; later pages are added to this
		// adapter by getPushAlarmList.
		boardAdater = new PushAlarmAdapter(this, bean);
		lv_list.setAdapter(boardAdater);
		lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// Example: with 10 per page, 30 rows loaded and row 22 first visible, 8 rows
				// remain, which is under 10. If pageCnt is 3 and totalCnt is above 3, page 4 is
				// fetched.
				int lastItem = totalItemCount - firstVisibleItem;
				if (lastItem < mItemCount) {
					if (pageCnt < totalCnt) {
						// Keeps repeated onScroll calls from requesting the same page twice.
						if (isLoading) {
							return;
						} else {
							isLoading = true;
						}
						pageCnt++;
						getPushAlarmList(true);
					}
				}
			}
		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // actionbar의 app아이콘 클릭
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
