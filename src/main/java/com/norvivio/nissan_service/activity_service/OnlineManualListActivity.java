/*
 * Shows a paged grid of online manuals fetched from the board-list service, and opens a tapped
 * entry in BoardPdfViewActivity. onCreate builds the views and requests page 1. The first
 * successful response creates the adapter and installs the scroll and click listeners, and later
 * pages are appended to that same adapter. pageCnt, totalCnt, mItemCount and isLoading are shared
 * by the scroll listener and the response callbacks: the scroll listener advances pageCnt and sets
 * isLoading before a "more" request, and the callbacks clear isLoading and step pageCnt back when
 * that request fails.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.controller.OnlineManualAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.UrlUtils;

import java.util.ArrayList;

public class OnlineManualListActivity extends Activity {
    private GridView gv_list;
    private TextView tv_not_search_data;

    /**
     * One-based page number for the next request; it is raised before a "more" load and lowered
     * again if that load fails.
     */
    private int pageCnt = 1;
    /**
     * Total page count from the latest successful response; no further page is asked for once
     * pageCnt reaches it.
     */
    private int totalCnt;
    /**
     * Item count reported by the latest response, used as the scroll distance from the end that
     * triggers the next page.
     */
    private int mItemCount;
    /**
     * Blocks repeated "more" loads while one is in flight, since onScroll fires many times during
     * one gesture.
     */
    private boolean isLoading = false;
    private WebView wv_pdf_download;
    private JsonPaser jsonPaser = new JsonPaser();
    private ProgressUtil pUtil;
    private OnlineManualAdapter manualAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_manual_list);

        pUtil = new ProgressUtil(this);

        setActionBar();
        setMainView();

        // isMore is false, so the response builds a fresh adapter and the list listeners instead
        // of appending.
        loadManual(false);
    }

    private void setMainView(){
        wv_pdf_download = (WebView)findViewById(R.id.wv_pdf_download);
        gv_list = (GridView)findViewById(R.id.gv_list);
        tv_not_search_data = (TextView)findViewById(R.id.tv_not_search_data);
    }

    private void loadManual(final boolean isMore){
        pUtil.showProgressDialog();
        // Hidden before every request; it is shown again only when a successful response leaves
        // the adapter empty.
        tv_not_search_data.setVisibility(View.INVISIBLE);
        // Passes the fixed board argument "8" and the current page as a string; the remaining
        // filter arguments are empty.
        String url = UrlUtils.getBoardList(this, "8", pageCnt + "", "", "", "", "", "");

        Volleyer.volleyer().get(url)
                .withListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResultBean result = jsonPaser.getResultOnly(response);

                        // On an unsuccessful result the progress dialog is closed and the
                        // empty-list message stays hidden; a "more" load gives its page back.
                        if(!result.isSuccess()){
                            if(isMore){
                                isLoading = false;
                                pageCnt--;
                            }
                            pUtil.dissMissDialog();
                            return;
                        }
                        totalCnt = jsonPaser.getTotalPage(response);
                        mItemCount = jsonPaser.getItemCount(response);

                        if(isMore){
                            // manualAdapter exists here because "more" loads start only from the
                            // scroll listener that setManualList installs.
                            manualAdapter.addArray(jsonPaser.getBoardList(response));
                            manualAdapter.notifyDataSetChanged();
                            // Cleared after the page append; a failed page is cleared in the
                            // failure paths and asked for again by the next scroll.
                            isLoading = false;
                        }else{
                            // A first-page load replaces the adapter and reattaches the scroll and
                            // click listeners.
                            setManualList(jsonPaser.getBoardList(response));
                        }

                        // After a "more" load the count includes earlier pages, so the message
                        // appears only when nothing has been loaded at all.
                        if(manualAdapter.getCount() == 0){
                            tv_not_search_data.setVisibility(View.VISIBLE);
                        }
                        pUtil.dissMissDialog();
                    }
                })
                .withErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same rollback as an unsuccessful result, so the same page is requested
                        // again on a later scroll, plus a network-error notice.
                        if(isMore){
                            isLoading = false;
                            pageCnt--;
                        }
                        pUtil.dissMissDialog();
                        NetWorkUtil.showNetworkError(OnlineManualListActivity.this);
                    }
                })
                .execute();
    }

    /**
     * Builds the adapter from the first page and wires paging and item taps to it.
     */
    private void setManualList(ArrayList<BoardInfoBean> list){
        manualAdapter = new OnlineManualAdapter(this, list);

        gv_list.setAdapter(manualAdapter);
        gv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // load the next page when nearing the end of the list
                if(totalItemCount - firstVisibleItem < mItemCount && pageCnt < totalCnt){

                    if(isLoading){
                        return;
                    }
                    isLoading = true;
                    pageCnt++;
                    loadManual(true);
                }
            }
        });
        gv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to BoardInfoBean; its title and file become the
                // viewer's "subject" and "url" extras.
                BoardInfoBean data = (BoardInfoBean) manualAdapter.getItem(position);
                downloadPdf(data.getTitle(), data.getFile());
            }
        });
    }

    private void setActionBar(){
        ActivityUtils.setDefaultActionBar(this);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.ic_topback);
        getActionBar().setTitle(R.string.quick_guide_online_manual);
    }


    private void downloadPdf(String fileName){
        WebSettings settings = wv_pdf_download.getSettings();
        settings.setJavaScriptEnabled(true);
        wv_pdf_download.loadUrl(getString(R.string.common_pdf_viewer_url)+fileName);
    }

    /**
     * Opens the PDF viewer activity with the given title and file URL as extras, and plays the
     * forward transition.
     */
    private void downloadPdf(String title, String url){
        Intent intent = new Intent(this, BoardPdfViewActivity.class);
        intent.putExtra("subject", title);
        intent.putExtra("url", url);
        startActivity(intent);
        MoveUtils.introAnimation(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon acts like back: the screen closes with the back animation, and the call
        // still falls through to super.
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
        // The adapter is null when no first page ever loaded successfully.
        if(manualAdapter != null){
            manualAdapter.recycleMemory();
        }
    }
}
