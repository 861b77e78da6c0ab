/*
 * Lists service types as checkable rows, one row per CodeBean, each showing a title, a time label
 * and a checked icon when the bean's selected flag is set. As rows are drawn, the adapter records
 * each position's check icon. Callers can then reach that icon through getSelectedImage and change
 * it directly, without redrawing the list. The caller's list is held directly, and getView
 * inflates a fresh view on every call.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ServiceTypeAdapter extends BaseAdapter {
    private ArrayList<CodeBean> dataList;
    private Context context;
    /**
     * Indexed by list position. An entry stays null until its position has been drawn, and
     * getSelectedImage throws for an index past the end of the list.
     */
    private ArrayList<ImageView> selectedImageList = new ArrayList<ImageView>();
    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();
    private RecycleUtils recycleUtils = new RecycleUtils();
    /**
     * Holds whichever item getView handled most recently.
     */
    private CodeBean bean = null;

    public ServiceTypeAdapter(Context context,
                              ArrayList<CodeBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ImageView getSelectedImage(int index) {
        return selectedImageList.get(index);
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must request the redraw.
     */
    public void addArray(ArrayList<CodeBean> newlist) {
        dataList.addAll(newlist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = dataList.get(position);
        View v = LayoutInflater.from(context).inflate(R.layout.view_service_type_check, null);
        ImageView selectedIc = (ImageView) v.findViewById(R.id.iv_selected);
        TextView titleTv = (TextView) v.findViewById(R.id.tv_title);
        TextView timeTv = (TextView) v.findViewById(R.id.tv_time);
        // Keeps one icon per position, the one drawn last.
        while (selectedImageList.size() <= position) selectedImageList.add(null);
        // The null padding before this lets set() reach any position, even when positions are
        // drawn out of order. For example, drawing position 3 into an empty list first adds four
        // nulls and then fills index 3.
        selectedImageList.set(position, selectedIc);
        // Unselected rows keep the layout's default icon, because nothing clears it here.
        if (bean.isSelected()) {
            selectedIc.setImageResource(R.drawable.ic_form_checked);
        }
        titleTv.setText(bean.getCode_nm());
        // A value of "0" shows a fixed zero-time string. Any other value gets the time unit
        // appended, so "30" shows as 30 followed by reserve_repair_time_unit. A null val1 throws
        // at this check.
        if (bean.getVal1().equals("0")) {
            timeTv.setText(context.getString(R.string.reserve_service_type_zero));
        } else {
            timeTv.setText(bean.getVal1() + context.getString(R.string.reserve_repair_time_unit));
        }
        return v;
    }
}
