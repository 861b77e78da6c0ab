/*
 * Shows a member's repair history as an expandable list, one page at a time, with a tab for each
 * registered car when there is more than one. Each load builds a URL from the member number, the
 * current page number and the selected car, and sends a GET through a Volley queue owned by the
 * activity. The success listener either replaces the adapter for a first page or appends to it for
 * a later page, and a scroll listener asks for the next page near the end of the list. The page
 * counter, the loading flag, the total page count and the items-per-page count are shared by these
 * listeners. The static fields hold the last created instance and the open group.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.HaveCarBean;
import com.norvivio.nissan_service.bean.RepairListBean;
import com.norvivio.nissan_service.controller.RepairHistoryExpandableAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RepairHistoryActivity extends Activity {

	private JsonPaser jsonPaser = new JsonPaser();
	/**
	 * Set in onCreate to the most recently created instance and read through getIntance; it stays
	 * set after that activity is destroyed.
	 */
	private static RepairHistoryActivity current;
	private RepairHistoryExpandableAdapter repairAdapter;
	private ExpandableListView repairListView;
	private ArrayList<HaveCarBean> haveCarBean = new ArrayList<HaveCarBean>();

	/**
	 * Items per page as reported by the server; the scroll listener uses it as the distance from
	 * the end at which the next page is fetched.
	 */
	private int mItemCount;

	/**
	 * Total number of pages from the last successful response; the scroll listener loads no page
	 * past it.
	 */
	private int totalCnt;

	/**
	 * Page to request next, starting at 1; it goes up before a "more" load and back down if that
	 * load fails.
	 */
	private int pageCnt = 1;

	/**
	 * True only while a "more" load is in flight, so scroll events in that time do not start
	 * another request.
	 */
	private boolean isLoading = false;

	/**
	 * Static, so it is shared by every instance; the expand and collapse listeners keep it in step
	 * with the list.
	 */
	public static boolean isExpanded = false;

	private RelativeLayout rl_car_tab;
	private LinearLayout ll_car_tab;

	private TextView tv_not_search_data;

	private ImageView iv_repair_time_bar;

	private TextView tv_repair_history_count;

	/**
	 * Stays -1 and selectedCarSeq keeps its initial value when the member has no cars, and that
	 * value is still sent in the request.
	 */
	private int selectedCarIndex = -1;

	private String selectedCarSeq = "";

	private ProgressUtil pUtil = null;
	private TextView text_repair_user_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound before setMyCarTabs, which hides or fills the tab bar, and pUtil
		// must exist before any load shows its dialog.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair_history);
		current = this;
		pUtil = new ProgressUtil(this);
		setActionBar();
		setMainView();
		setMyCarTabs();

		loadRepairHistory(false);

	}

	public static RepairHistoryActivity getIntance() {
		return current;
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_repair_history);
	}

	private void setMainView() {
		rl_car_tab = (RelativeLayout) findViewById(R.id.rl_car_tab);
		ll_car_tab = (LinearLayout) findViewById(R.id.ll_car_tab);
		tv_not_search_data = (TextView) findViewById(R.id.tv_not_search_data);
		iv_repair_time_bar = (ImageView) findViewById(R.id.iv_repair_time_bar);
		tv_repair_history_count = (TextView) findViewById(R.id.tv_repair_history_count);
		repairListView = (ExpandableListView) findViewById(R.id.repairListView);
		repairListView.setGroupIndicator(null); // 기본 화살표 없애주기 위함
	}

	private void setMyCarTabs() {
		// Copies the car list so the tabs and their click handlers read from this activity's own
		// list.
		haveCarBean.addAll(UserManager.getHaveCarList());

		// With no car or one car the tab bar is hidden; a single car is selected without any tab.
		if (haveCarBean.size() == 0) {
			rl_car_tab.setVisibility(View.GONE);
		} else if (haveCarBean.size() == 1) {
			rl_car_tab.setVisibility(View.GONE);
			selectedCarIndex = 0;
			selectedCarSeq = haveCarBean.get(selectedCarIndex).getCar_seq();
		} else if (haveCarBean.size() > 1) {

			selectedCarIndex = 0;

			ll_car_tab.removeAllViews();

			for (int i = 0; i < haveCarBean.size(); i++) {
				View view = null;

				// The first tab uses a different layout from the tabs after it.
				if (i == 0) {
					view = LayoutInflater.from(this).inflate(
							R.layout.view_tab_type2_item, null);
				} else {
					view = LayoutInflater.from(this).inflate(
							R.layout.view_tab_type2_deli_item, null);
				}

				TextView tv = (TextView) view.findViewById(R.id.tv_tab_title);
				tv.setText(haveCarBean.get(i).getCar_nm());

				ll_car_tab.addView(view);

				// A final copy of the loop index, so each listener reports its own tab position
				// and not the last value of i.
				final int selectedIdx = i;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickTabType2(selectedIdx);
					}
				});

				CySmartApplication.getCySmartApplication(this)
						.setSansLightFontToView(tv);
			}

			onClickTabType2(0);
		}
	}

	/**
	 * The parameter shadows the field, so the field is set through this. Marks only the chosen
	 * tab, then starts again from page 1.
	 */
	private void onClickTabType2(int selectedCarIndex) {
		for (int i = 0; i < ll_car_tab.getChildCount(); i++) {
			View layout = (View) ll_car_tab.getChildAt(i);

			ImageView iv = (ImageView) layout
					.findViewById(R.id.iv_tab_selected);
			TextView tv = (TextView) layout.findViewById(R.id.tv_tab_title);

			if (i == selectedCarIndex) {
				iv.setVisibility(View.VISIBLE);
				// selected tab title is drawn bold
				tv.setPaintFlags(Constants.TEXT_BOLD_PAINT_FLAG);
				// Example: with three cars and index 1, only the second tab shows its marker in
				// bold, and the second car's sequence becomes the filter for the request.
				selectedCarSeq = haveCarBean.get(selectedCarIndex).getCar_seq();
				this.selectedCarIndex = selectedCarIndex;
			} else {
				iv.setVisibility(View.INVISIBLE);
				tv.setPaintFlags(Constants.TEXT_PLAIN_PAINT_FLAG);
			}
		}

		pageCnt = 1;

		// 탭이 눌렸는데 정비내역이 없으면, 기존 데이터가 남아 있는 현상 방지.
		if (repairAdapter != null) {
			repairAdapter.clear();
		}

		loadRepairHistory(false);
	}

	private void loadRepairHistory(final boolean isMore) {
		// Forgets the open group so the expand listener never collapses a position that belonged
		// to the earlier data.
		selectedGroupIndex = -1;

		pUtil.showProgressDialog();
		String url = UrlUtils.getRepairList(
				this,
				UserManager.getUserBean(this).getMem_seq(),
				String.valueOf(pageCnt),
				selectedCarSeq);

		StringRequest strRequest = new StringRequest(Request.Method.GET, url,
				this.createMySuccessListener(isMore),
				this.createMyErrorListener()) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				return hashMap;
			}
		};
		// 20-second timeout, no retries, and a backoff multiplier of 1.0, so a slow server gives
		// one error and no repeated requests.
		strRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000,
				0,
				1.0f));
		queue.add(strRequest);
	}

	/**
	 * Created when the object is built, before onCreate, so it exists on the first load; it uses
	 * the application context and is stopped in onDestroy.
	 */
	RequestQueue queue = Volley
			.newRequestQueue(CySmartApplication.getInstance());

	/**
	 * isMore picks the path: true appends the page to the existing adapter; false sets the count
	 * text and replaces the adapter.
	 */
	public Response.Listener<String> createMySuccessListener(
			final boolean isMore) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				// A failed "more" load gives its page back for the next scroll.
				if (jsonPaser.getResultOnly(response).isSuccess() == false) {
					if (isMore) {
						isLoading = false;
						pageCnt--;
					}
					pUtil.dissMissDialog();
					return;
				}

				totalCnt = jsonPaser.getTotalPage(response);
				mItemCount = jsonPaser.getItemCount(response);

				jsonPaser.getRepairHistoryArray(response).isEmpty();


				if (isMore) {
					repairAdapter.addArray(jsonPaser
							.getRepairHistoryArray(response));
					repairAdapter.notifyDataSetChanged();
					isLoading = false;

				} else {
					// String.replace changes every "0" character in the resource text, so a total
					// of 12 turns each "0" into "12".
					tv_repair_history_count.setText(getString(
							R.string.repair_history_count).replace(
							"0",
							String.valueOf(jsonPaser
									.getTotalItemCount(response))));
					setBoardList(jsonPaser.getRepairHistoryArray(response));
				}

				// Runs after either path, so the empty-state text and the time bar follow the
				// adapter's current group count.
				if (repairAdapter.getGroupCount() == 0) {
					tv_not_search_data.setVisibility(View.VISIBLE);
					iv_repair_time_bar.setVisibility(View.INVISIBLE);
				} else {
					tv_not_search_data.setVisibility(View.INVISIBLE);
					iv_repair_time_bar.setVisibility(View.VISIBLE);
				}

				pUtil.dissMissDialog();
			}
		};
	}

	/**
	 * Network and server errors only show a message; the list keeps what it already shows.
	 */
	public Response.ErrorListener createMyErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// isLoading is set only while a "more" load is out.
				if (isLoading) {
					isLoading = false;
					pageCnt--;
				}
				NetWorkUtil.showNetworkError(RepairHistoryActivity.this);
				pUtil.dissMissDialog();
			}
		};
	}

	/**
	 * Each first-page load makes a new adapter and sets the listeners again, replacing the earlier
	 * ones.
	 */
	private void setBoardList(ArrayList<RepairListBean> mArray) {
		repairAdapter = new RepairHistoryExpandableAdapter(this, mArray);
		repairListView.setAdapter(repairAdapter);
		repairListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// totalItemCount counts visible rows, including the children of an expanded group.
				// Example: 25 rows, first visible 18, 10 items per page, page 1 of 3: 25 - 18 = 7
				// < 10, so page 2 is requested.
				if ((totalItemCount - firstVisibleItem) < mItemCount
						&& (pageCnt < totalCnt)) {
					if (isLoading) {
						return;
					}
					isLoading = true;
					pageCnt++;
					loadRepairHistory(true);
				}
			}
		});

		repairListView
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
					@Override
					public void onGroupCollapse(int groupPosition) {
						// Records the collapsed position, so expanding a different group later
						// tries to collapse that position again.
						selectedGroupIndex = groupPosition;
						isExpanded = false;
					}
				});

		repairListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				// Expanding a new group collapses the group recorded before, so that one closes as
				// the other opens.
				if (selectedGroupIndex != groupPosition
						&& selectedGroupIndex > -1) {
					repairListView.collapseGroup(selectedGroupIndex);
				}

				selectedGroupIndex = groupPosition;
				isExpanded = true;
			}
		});
	}

	/**
	 * Static and shared by every instance; -1 means no group is recorded.
	 */
	public static int selectedGroupIndex = -1;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home icon acts as back and plays the same exit animation as onBackPressed.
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
		// Stops the queue so no more requests are dispatched and no more responses are delivered
		// to this finished activity.
		queue.stop();
	}
}
