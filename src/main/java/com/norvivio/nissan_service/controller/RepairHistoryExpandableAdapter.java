/*
 * Feeds an ExpandableListView with repair records. Each record in the list is one group row
 * showing its date, shop name and odometer, and has exactly one child row showing its labor
 * description. getGroup and getChild both return the same record. Whether a group's arrow icon
 * shows expanded or collapsed is read from static fields of RepairHistoryActivity, so that
 * activity must keep selectedGroupIndex and isExpanded current before the list is redrawn.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity_service.RepairHistoryActivity;
import com.norvivio.nissan_service.bean.RepairListBean;
import com.norvivio.nissan_service.utils.CalenderUtils;

import java.util.ArrayList;

public class RepairHistoryExpandableAdapter extends BaseExpandableListAdapter {
    private Context context; // 컨텍스트
    /**
     * The caller's list is held by reference, not copied, so clear() and addArray() also change
     * the caller's list.
     */
    private ArrayList<RepairListBean> repairHistoryList = null;
    private CalenderUtils calenderUtils = new CalenderUtils();
    private CalenderUtils cUtils = new CalenderUtils();

    public RepairHistoryExpandableAdapter(Context context,
                                          ArrayList<RepairListBean> repairHistoryList) {
        this.context = context;
        this.repairHistoryList = repairHistoryList;
    }

    /**
     * Empties the list and redraws it. When the list is null, nothing happens and no redraw is
     * requested.
     */
    public void clear() {
        if (repairHistoryList != null) {
            repairHistoryList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must trigger the redraw. A null
     * argument makes addAll throw.
     */
    public void addArray(ArrayList<RepairListBean> newlist) {
        repairHistoryList.addAll(newlist);
    }

    @Override
    public RepairListBean getGroup(int groupPosition) {
        return repairHistoryList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return repairHistoryList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RepairListBean notice = repairHistoryList.get(groupPosition);
        // A new row is inflated on every call and convertView is never reused, so no view state
        // carries over between rows.
        View v = LayoutInflater.from(context).inflate(R.layout.view_repair_history_list_item, null);
        TextView repairDateTv = (TextView) v.findViewById(R.id.tv_repair_date);
        TextView repairCenterTv = (TextView) v.findViewById(R.id.tv_repair_center_name);
        TextView odometerTv = (TextView) v.findViewById(R.id.tv_odometer);
        repairDateTv.setText(cUtils.getDateType1(notice.getRepair_fr_dt()));
        repairCenterTv.setText(notice.getShop_nm());
        // Every '0' character in the layout's default odometer text is replaced by the record's
        // odometer string, so that layout text works as the template for the label.
        odometerTv.setText(odometerTv.getText().toString().replace("0", notice.getOdometer()));
        // Only the currently selected group gets its icon set. Every other row keeps the image
        // from the layout.
        if (RepairHistoryActivity.selectedGroupIndex == groupPosition) {
            ImageView iv_item_expand = (ImageView) v.findViewById(R.id.iv_item_expand);
            if (RepairHistoryActivity.isExpanded) {
                iv_item_expand.setImageResource(R.drawable.ic_repair_item_collapse);
            } else {
                iv_item_expand.setImageResource(R.drawable.ic_repair_item_expand);
            }
        }
        return v;
    }

    @Override
    public RepairListBean getChild(int groupPosition, int childPosition) {
        // The child is the group's own record, because the labor text is stored on it.
        return repairHistoryList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RepairListBean notice = repairHistoryList.get(groupPosition);
        View v = LayoutInflater.from(context).inflate(R.layout.view_repair_history_list_item_labor, null);
        TextView laborNameTv = (TextView) v.findViewById(R.id.tv_labor_list);
        laborNameTv.setText(notice.getLabor_desc());
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is exactly one child per group, which matches getChildView, since that method
        // ignores childPosition.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
