/*
 * Shows a list of code entries, one title line per entry, in the quick-guide row layout with the
 * icon hidden. The caller supplies the list, and addArray grows that same list in place.
 * recycleMemory hands a list of weak view references to the recycle helper.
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

public class CustomSupportProgramListAdapter extends BaseAdapter{

    private List<WeakReference<View>> mRecycleList = new ArrayList<>();
    private RecycleUtils rUtils = new RecycleUtils();

    private Context mContext;
    private ArrayList<CodeBean> quickGuideItemList;
    /**
     * Holds the entry bound most recently by getView.
     */
    private CodeBean qgi = null;

    public CustomSupportProgramListAdapter(Context mContext, ArrayList<CodeBean> quickGuideItemList){
        this.mContext = mContext;
        this.quickGuideItemList = quickGuideItemList;
    }

    @Override
    public int getCount() {
        return quickGuideItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return quickGuideItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the caller's list without notifying, so the caller must refresh the list.
     */
    public void addArray(ArrayList<CodeBean> quickGuideItemList) {
        this.quickGuideItemList.addAll(quickGuideItemList);
    }

    public void recycleMemory() {
        rUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        qgi = quickGuideItemList.get(position);
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_quick_guide_list_item, null);
        ImageView ivIcon = (ImageView)view.findViewById(R.id.iv_quick_icon);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        // The icon is hidden so that only the code name shows.
        ivIcon.setVisibility(View.GONE);
        tvTitle.setText(qgi.getCode_nm());
        return view;
    }
}
