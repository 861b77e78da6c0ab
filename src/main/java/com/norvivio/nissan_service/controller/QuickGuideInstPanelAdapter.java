/*
 * Feeds a list of image-only rows: each getView inflates view_quick_guide_lamp_list_item and, when
 * the BoardInfoBean at that position has a first image, passes its URL to PhotoManager and tracks
 * the image view by weak reference so recycleMemory can hand it to RecycleUtils. addArray appends
 * to the caller's list in place.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.utils.LogUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuickGuideInstPanelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BoardInfoBean> BoardList; //리스트 게시물 arraylist
    private RelativeLayout rl_bottim_background;

    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>(); 	// 불러온 이미지 recycle 하기위한 변수선언
    private RecycleUtils recycleUtils = new RecycleUtils();

    public QuickGuideInstPanelAdapter(Context context, ArrayList<BoardInfoBean> itemList) {
        this.context = context;
        BoardList = itemList;
    }

    @Override
    public int getCount() {
        return BoardList.size();
    }

    @Override
    public Object getItem(int position) {
        return BoardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addArray(ArrayList<BoardInfoBean> BoardInfoBeen) {
        this.BoardList.addAll(BoardInfoBeen);
    }

    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoardInfoBean item = BoardList.get(position);
        View convert = LayoutInflater.from(context).inflate(R.layout.view_quick_guide_lamp_list_item, null);
        NetworkImageView niv_Image = (NetworkImageView) convert.findViewById(R.id.image_botique);     //보틱 이미지
        // Rows whose first image is null get no load and are not tracked, so they never count
        // toward the retry threshold below.
        if (item.getImage1() != null){
            try {
                PhotoManager.setImage(context, niv_Image, item.getImage1());
            } catch (OutOfMemoryError e) {
                // An out-of-memory error is retried only while more image views are tracked than
                // the parent shows, e.g. 10 tracked against 6 children: half are recycled, GC is
                // requested and the row is rebuilt from scratch; otherwise the count is logged and
                // the error rethrown.
                if(mRecycleList.size() > parent.getChildCount()) {
                    recycleUtils.recycleHalf(mRecycleList);
                    System.gc();
                    return getView(position, convert, parent);
                } else {
                    LogUtil.i("memory size : " + mRecycleList.size());
                    throw e;
                }
            }
            mRecycleList.add(new WeakReference<View>(niv_Image));
        }
        return convert;
    }

}
