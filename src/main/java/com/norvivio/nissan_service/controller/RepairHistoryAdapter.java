/*
 * Backs a list of repair-history entries held in the caller's ArrayList: count and item lookups
 * read that list directly, item ids are the positions, and addArray appends further entries to it
 * in place. Each getView call inflates a new row from view_repair_history_list_item rather than
 * reusing convertView.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.RepairListBean;
import com.norvivio.nissan_service.utils.CalenderUtils;

import java.util.ArrayList;

public class RepairHistoryAdapter extends BaseAdapter {

    private CalenderUtils calenderUtils = new CalenderUtils();
    private Context context;
    private ArrayList<RepairListBean> repairHistoryList;

    public RepairHistoryAdapter(Context context, ArrayList<RepairListBean> repairHistoryList){
        this.context = context;
        this.repairHistoryList = repairHistoryList;
    }

    @Override
    public int getCount() {
        return repairHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return repairHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Mutates the caller's list and does not notify the view, so the caller must call
     * notifyDataSetChanged.
     */
    public void addArray(ArrayList<RepairListBean> repairInfoBeen) {
        this.repairHistoryList.addAll(repairInfoBeen);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepairListBean repairHistoryBean = repairHistoryList.get(position);     //포지션에 해당하는 점검이력bean 추출

        View convert = LayoutInflater.from(context).inflate(R.layout.view_repair_history_list_item, null);

        return convert;
    }
}
