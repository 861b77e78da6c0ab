/*
 * Supplies one row per BoardType2Bean from the list handed to the constructor, answering count and
 * item lookups from that list. getView inflates the type2 row layout and returns it as defined in
 * XML, without setting any fields from the bean.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardType2Bean;
import com.norvivio.nissan_service.bean.PromoInfoBean;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BoardListType2Adapter extends BaseAdapter {
    private List<WeakReference<View>> mRecycleList = new ArrayList<>();
    private Context context;
    private ArrayList<BoardType2Bean> boardType2List;
    private RecycleUtils recycleUtils = new RecycleUtils();
    private BoardType2Bean bean = null;

    public BoardListType2Adapter(Context context, ArrayList<BoardType2Bean> boardType2List) {
        this.context = context;
        this.boardType2List = boardType2List;
    }

    @Override
    public int getCount() {
        return boardType2List.size();
    }

    @Override
    public Object getItem(int position) {
        return boardType2List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; because addArray only appends, no existing row's id changes.
        return position;
    }

    /**
     * 리스트 데이터 추가
     * @param promoList
     */
    public void addArray (ArrayList<PromoInfoBean> promoList) {
        // Appends to the constructor's list in place; call notifyDataSetChanged afterwards for the
        // new rows to appear.
        this.boardType2List.addAll(promoList);
    }

    /**
     * 메모리 해제 리사이클러
     */
    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = boardType2List.get(position);

        // A new row is inflated on every call and replaces convertView, so no row is reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.view_board_list_type2_item, null);


        return convertView;
    }

}
