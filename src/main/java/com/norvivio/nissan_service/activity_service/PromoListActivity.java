/*
 * Shows two paged lists in one ListView behind two tabs: promotions on the first and a board list
 * on the second. A tab click shows that tab's selection marker and reloads its list from page one.
 * The marker's visibility then tells the response listeners which tab is current, so they can drop
 * late responses. Both tabs share the page counter, total page count, per-page item count and
 * loading flag, so a fresh load of either tab resets the other's paging state. Each fresh load
 * builds a new adapter and new scroll and click listeners, and scrolling near the end fetches the
 * next page into that adapter.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.PromoInfoBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.controller.BoardListType3Adapter;
import com.norvivio.nissan_service.controller.PromoListAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;

import java.util.ArrayList;

public class PromoListActivity extends Activity{

	private JsonPaser jsonPaser = new JsonPaser();
	/**
	 * mItemCount is the per-page item count and totalCnt the total page count, both from the
	 * latest successful response of whichever tab loaded last.
	 */
	private int mItemCount, totalCnt;
	private ProgressUtil pUtil = null;
	/**
	 * Page to request next: it is 1 on every fresh load, rises by one before each "more" request
	 * and drops back by one when that request fails.
	 */
	private int pageCnt = 1;
	/**
	 * Set by a scroll listener before a "more" request and cleared when that request ends, so
	 * repeated onScroll calls do not stack page fetches.
	 */
	private boolean isLoading = false;
	private ListView lv_list;
	/**
	 * Selection markers for tab 1 and tab 2, in that order; the response listeners read their
	 * visibility to learn which tab is shown.
	 */
	private ArrayList<ImageView> tabSelectedArray = new ArrayList<ImageView>();
	private TextView tv_no_data_found;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promo_list);
		pUtil = new ProgressUtil(this);
		setActionBar();
		setMainView();
		setTabMode2();
		getPromotionList(false);
	}
	
	private void setMainView(){
		lv_list = (ListView) findViewById(R.id.lv_list);
		tv_no_data_found = (TextView) findViewById(R.id.tv_no_data_found);
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_promotion_campaign);
	}

	private void setTabMode2() {
		RelativeLayout tab1 = (RelativeLayout) findViewById(R.id.rl_tab_1);
		RelativeLayout tab2 = (RelativeLayout) findViewById(R.id.rl_tab_2);

		tabSelectedArray.add((ImageView) findViewById(R.id.iv_tab_1_selected));
		tabSelectedArray.add((ImageView) findViewById(R.id.iv_tab_2_selected));

		tab1.setOnClickListener(tabOnClickListener);
		tab2.setOnClickListener(tabOnClickListener);
	}

	private View.OnClickListener tabOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 탭들의 선택 외형을 모두 숨김
			for (ImageView selectedView : tabSelectedArray) {
				selectedView.setVisibility(View.INVISIBLE);
			}
			switch (v.getId()) {
				case R.id.rl_tab_1:
					tabSelectedArray.get(0).setVisibility(View.VISIBLE);
					getPromotionList(false);
					break;
				case R.id.rl_tab_2:
					tabSelectedArray.get(1).setVisibility(View.VISIBLE);
					getRecallList(false);
					break;

				default:
					break;
			}
		}
	};

	private ArrayList<PromoInfoBean> promoArray = new ArrayList<PromoInfoBean>();
	/**
	 * Created anew on each fresh promotion load; "more" responses append to it, so a fresh load
	 * must have happened first.
	 */
	private PromoListAdapter promoListAdapter;

	private void getPromotionList(boolean isMore) {
		tv_no_data_found.setVisibility(View.INVISIBLE);
		// A fresh load restarts at page 1 and clears the loading flag, which also drops any
		// pending-fetch state left by the other tab.
		if (!isMore) {
			pageCnt = 1;
			isLoading = false;
			promoArray.clear();
		}

		String url = UrlUtils.getPromoLIst(this, pageCnt + "");

		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A late answer for the other tab is dropped.
				if (tabSelectedArray.get(0).getVisibility() != View.VISIBLE) return;
				ResultBean result = jsonPaser.getResultOnly(response);
				// On a failed result a "more" request gives its page back for the next scroll,
				// and a fresh load shows an empty list.
				if (!result.isSuccess()) {
					if (isMore) {
						isLoading = false;
						pageCnt--;
					} else {
						setPromoList(new ArrayList<PromoInfoBean>(), false, null, null);
						tv_no_data_found.setVisibility(View.VISIBLE);
					}
					return;
				}
				// totalCnt is a page count here: the scroll listener stops asking for more once
				// pageCnt reaches it.
				totalCnt = jsonPaser.getTotalPage(response);
				mItemCount = jsonPaser.getItemCount(response);

				// A "more" page is appended to the current adapter and frees the flag; a first
				// page replaces the adapter and its listeners.
				if (isMore) {
					promoListAdapter.addArray(jsonPaser.getPromoList(response));
					promoListAdapter.notifyDataSetChanged();
					isLoading = false;
				} else {
					setPromoList(jsonPaser.getPromoList(response), false, null, null);
				}
				// Checked on both paths, so an empty first page shows the no-data text, while an
				// empty later page does not when earlier rows exist.
				if(promoListAdapter.getCount() == 0) {
					tv_no_data_found.setVisibility(View.VISIBLE);
				}
			}
		}).withErrorListener(new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only a "more" request gives back its page; a failed fresh load leaves whatever
				// list was on screen.
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}
				NetWorkUtil.showNetworkError(PromoListActivity.this);
			}
		}).execute();

	}


	private void getRecallList(boolean isMore) {
		tv_no_data_found.setVisibility(View.INVISIBLE);

		if (!isMore) {
			pageCnt = 1;
			isLoading = false;
			recallArray.clear();
		}

		// Requests the board list with the fixed first argument "9", the current page and no other
		// filters.
		String url = UrlUtils.getBoardList(
				this,
				"9",
				pageCnt + "",
				null,
				null,
				null,
				null,
				null);

		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (tabSelectedArray.get(1).getVisibility() != View.VISIBLE) return;
				ResultBean result = jsonPaser.getResultOnly(response);
				if (!result.isSuccess()) {
					if (isMore) {
						isLoading = false;
						pageCnt--;
					} else {
						setRecallList(new ArrayList<BoardInfoBean>(), false, null, null);
						tv_no_data_found.setVisibility(View.VISIBLE);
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
					setRecallList(jsonPaser.getBoardList(response), false, null, null);
				}
				if(boardListType3Adapter.getCount() == 0) {
					tv_no_data_found.setVisibility(View.VISIBLE);
				}
			}
		}).withErrorListener(new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (isMore) {
					isLoading = false;
					pageCnt--;
				}
				NetWorkUtil.showNetworkError(PromoListActivity.this);
			}
		}).execute();

	}

	private ArrayList<BoardInfoBean> recallArray = new ArrayList<BoardInfoBean>();
	private BoardListType3Adapter boardListType3Adapter;

	private void setRecallList(ArrayList<BoardInfoBean> bean, boolean isMain, String subject,
							   String boardSeq) {
		// Replacing the adapter and both listeners makes the shared ListView page and open items
		// for this tab until the other tab reloads.
		boardListType3Adapter = new BoardListType3Adapter(this, bean);
		lv_list.setAdapter(boardListType3Adapter);
		lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// lastItem counts rows from the first visible one to the end. With 10 per page, 20
				// rows loaded and row 12 at the top, lastItem is 8, which is under 10. If pageCnt
				// is 2 and totalCnt is 3, page 3 is then requested.
				int lastItem = totalItemCount - firstVisibleItem;
				if (lastItem < mItemCount) {
					if (pageCnt < totalCnt) {
						// onScroll fires on every scroll step, so the flag stops a second request
						// for the same page while one is running.
						if (isLoading) {
							return;
						} else {
							isLoading = true;
						}
						pageCnt++;
						getRecallList(true);
					}
				}
			}
		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PromoListActivity.this, BoardQuickWebViewActivity.class);
				// Opens BoardQuickWebViewActivity with the second tab's title as subject plus the
				// post's board and category numbers.
				BoardInfoBean infoBean = (BoardInfoBean) boardListType3Adapter.getItem(position);
				intent.putExtra("subject", getString(R.string.promo_list_tab2));
				intent.putExtra("board_seq", infoBean.getBoard_seq());
				intent.putExtra("cate_seq", infoBean.getCate_seq());
				startActivity(intent);
				MoveUtils.introAnimation(PromoListActivity.this);
			}
		});
	}


	private void setPromoList(ArrayList<PromoInfoBean> bean, boolean isMain, String subject,
							  String boardSeq) {
		promoListAdapter = new PromoListAdapter(this, bean);
		lv_list.setAdapter(promoListAdapter);
		lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				int lastItem = totalItemCount - firstVisibleItem;
				if (lastItem < mItemCount) {
					if (pageCnt < totalCnt) {
						if (isLoading) {
							return;
						} else {
							isLoading = true;
						}
						pageCnt++;
						getPromotionList(true);
					}
				}
			}
		});

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PromoListActivity.this, PromoInfoActivity.class);
				// Only the promotion's sequence number is passed, under PromoInfoActivity's own
				// PROMO_SEQ key.
				intent.putExtra(PromoInfoActivity.PROMO_SEQ, ((PromoInfoBean) promoListAdapter.getItem(position)).getProm_seq());
				startActivity(intent);
				MoveUtils.introAnimation(PromoListActivity.this);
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
		// Each adapter exists only after its tab has had a fresh response, so either may still be
		// null here.
		if(promoListAdapter != null){
			promoListAdapter.recycleMemory();
		}
		if(boardListType3Adapter != null){
			boardListType3Adapter.recycleMemory();
		}
	}
}
