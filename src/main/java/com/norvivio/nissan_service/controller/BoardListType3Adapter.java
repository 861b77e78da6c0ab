/*
 * Lists board posts as a title plus a registration date formatted by CalenderUtils.getDateType6.
 * Rows come from the list passed to the constructor, which addArray extends in place, and getView
 * reads each bean by position and inflates a new row on every call. recycleMemory passes
 * mRecycleList to RecycleUtils.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.utils.CalenderUtils;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BoardListType3Adapter extends BaseAdapter{
    private List<WeakReference<View>> mRecycleList = new ArrayList<>();
    private Context context;
    private ArrayList<BoardInfoBean> boardInfoBeenList;
    private RecycleUtils recycleUtils = new RecycleUtils();
    private BoardInfoBean bean = null;
    /**
     * One formatter instance is shared by every row this adapter builds.
     */
    private CalenderUtils cUtils = new CalenderUtils();

    public BoardListType3Adapter(Context context, ArrayList<BoardInfoBean> boardInfoBeenList) {
        this.context = context;
        this.boardInfoBeenList = boardInfoBeenList;
    }

    @Override
    public int getCount() {
        return boardInfoBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return boardInfoBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 리스트 데이터 추가
     * @param boardInfoBeenList
     */
    public void addArray (ArrayList<BoardInfoBean> boardInfoBeenList) {
        // The constructor's list grows in place, so the caller's reference sees the new items;
        // call notifyDataSetChanged afterwards so they are shown.
        this.boardInfoBeenList.addAll(boardInfoBeenList);
    }

    /**
     * 메모리 해제 리사이클러
     */
    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean field is shared across calls and only holds the item of the most recent row.
        bean = boardInfoBeenList.get(position);

        convertView = LayoutInflater.from(context).inflate(R.layout.view_board_list_type3_item, null);

        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvRegDt = (TextView) convertView.findViewById(R.id.tv_reg_dt);

        tvTitle.setText(bean.getTitle());

        // The raw getReg_dt value is converted to its display form by getDateType6 before being
        // set.
        tvRegDt.setText(cUtils.getDateType6(bean.getReg_dt()));
        return convertView;
    }
}
