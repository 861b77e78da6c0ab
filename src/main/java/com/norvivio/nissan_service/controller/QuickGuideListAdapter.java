/*
 * Lists quick-guide categories: each getView inflates view_quick_guide_list_item, shows the
 * CodeBean's name in the light sans font from CySmartApplication and shows the instrument-panel
 * icon only for entries without a code. The caller's list is used directly, and addArray appends
 * to it in place.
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
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuickGuideListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CodeBean> quickGuideItemList;

    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>(); 	// 불러온 이미지 recycle 하기위한 변수선언
    private RecycleUtils recycleUtils = new RecycleUtils();
    /**
     * Bean of the row built last, overwritten on each getView call.
     */
    private CodeBean bean = null;

    public QuickGuideListAdapter(Context context, ArrayList<CodeBean> quickGuideItemList) {
        this.context = context;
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
     * Grows the caller's list; calling notifyDataSetChanged is left to the caller.
     */
    public void addArray(ArrayList<CodeBean> quickGuideItemList) {
        this.quickGuideItemList.addAll(quickGuideItemList);
    }

    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = quickGuideItemList.get(position);

        View convert = LayoutInflater.from(context).inflate(R.layout.view_quick_guide_list_item, null);

        TextView tv_title = (TextView)convert.findViewById(R.id.tv_title);
        ImageView iv_quick_icon = (ImageView)convert.findViewById(R.id.iv_quick_icon);

        //코드가 없으면 계기판 가이드 아이콘 지정, 있으면 아이콘 숨김
        if(bean.getCode() == null || bean.getCode().isEmpty()){
            iv_quick_icon.setImageResource(R.drawable.ic_instrument_panel_guide);
        } else {
            iv_quick_icon.setVisibility(View.GONE);
        }

        tv_title.setText(bean.getCode_nm());

        // The font is applied on every call, since each call inflates a fresh row rather than
        // reusing convertView.
        CySmartApplication.getCySmartApplication(context).setSansLightFontToView(tv_title);

        return convert;
    }

}
