/*
 * Builds board-post rows with an optional category label, a title, an HTML-rendered comment and an
 * optional network thumbnail, reading beans by position from the constructor's list, which
 * addArray extends in place. Each image view a row creates is kept as a weak reference in
 * mRecycleList, which recycleMemory and the out-of-memory path hand to RecycleUtils.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.utils.LogUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.RecycleUtils;
import com.norvivio.nissan_service.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BoardListType1Adapter extends BaseAdapter {
    /**
     * Weak references let rows the list has dropped be collected while they can still be reached
     * for recycling.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<>();
    private Context context;
    private ArrayList<BoardInfoBean> boardInfoList;
    private RecycleUtils recycleUtils = new RecycleUtils();
    private BoardInfoBean bean = null;

    public BoardListType1Adapter(Context context, ArrayList<BoardInfoBean> boardInfoList) {
        this.context = context;
        this.boardInfoList = boardInfoList;
    }

    @Override
    public int getCount() {
        return boardInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return boardInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 리스트 데이터 추가
     * @param boardInfoList
     */
    public void addArray (ArrayList<BoardInfoBean> boardInfoList) {
        // Appends to the same list object passed to the constructor, so the caller's list grows
        // too; call notifyDataSetChanged afterwards for the new rows to be drawn.
        this.boardInfoList.addAll(boardInfoList);
    }

    /**
     * 메모리 해제 리사이클러
     */
    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = boardInfoList.get(position);

        convertView = LayoutInflater.from(context).inflate(R.layout.view_board_list_type1_item, null);

        RelativeLayout linImageBackground = (RelativeLayout) convertView.findViewById(R.id.layout_image);
        TextView tvCategory = (TextView) convertView.findViewById(R.id.tv_subject);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvTerm = (TextView) convertView.findViewById(R.id.tv_term);
        NetworkImageView ivBoardImg = (NetworkImageView) convertView.findViewById(R.id.imageBoard);
        // The image view is tracked before it is known whether an image exists, so rows whose
        // image container ends up hidden are tracked as well.
        mRecycleList.add(new WeakReference<View>(ivBoardImg));

        // getCate_seq must be non-null here; only the string "4" shows the board type name, and
        // any other value clears the label.
        if(bean.getCate_seq().equals("4")) { //분류가 추천매물인 경우
            tvCategory.setText(bean.getBoard_type_name());
        } else { //분류가 추천매물이 아닌경우
            tvCategory.setText("");
        }

        // 타이틀
        tvTitle.setText(bean.getTitle());

        // 개시기간
        tvTerm.setText(Html.fromHtml(bean.getComment()));


        // 썸네일 이미지
        if (StringUtils.isNull(bean.getImage1())) {
            linImageBackground.setVisibility(View.GONE);
        }else{
            try{
                PhotoManager.setImage(context, ivBoardImg, bean.getImage1());
            } catch (OutOfMemoryError e) {
                // Recycling happens only when more image views are tracked than the parent shows:
                // 12 tracked with 8 children recycles, requests GC and returns the row without its
                // image, while 5 tracked with 8 children logs the count and rethrows.
                if (mRecycleList.size() > parent.getChildCount()) {
                    recycleUtils.recycleHalf(mRecycleList);
                    System.gc();
                } else {
                    LogUtil.i("memory size : " + mRecycleList.size());
                    throw e;
                }
            }
        }

        return convertView;
    }

}
