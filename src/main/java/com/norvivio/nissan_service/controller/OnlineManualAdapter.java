/*
 * Shows board entries as rows, each with the entry title, a fixed online-manual label and an image
 * loaded through the photo manager. Image views that load are tracked by weak references, so part
 * of them can be recycled when a load runs out of memory, and recycleMemory can free all of them
 * at once. addArray appends to the caller's list in place.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.utils.LogUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnlineManualAdapter extends BaseAdapter{

    /**
     * Weak references to image views that received an image; used to free bitmaps under memory
     * pressure.
     */
    private List<WeakReference<View>> mRecycleList = new ArrayList<>();
    private RecycleUtils rUtils = new RecycleUtils();

    private Context context;
    private ArrayList<BoardInfoBean> boardList;

    public OnlineManualAdapter(Context context, ArrayList<BoardInfoBean> boardList){
        this.context = context;
        this.boardList = boardList;
    }

    @Override
    public int getCount() {
        return boardList.size();
    }

    @Override
    public Object getItem(int position) {
        return boardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addArray(ArrayList<BoardInfoBean> boardList) {
        this.boardList.addAll(boardList);
    }

    /**
     * Hands every tracked image view to the recycle helper.
     */
    public void recycleMemory() {
        rUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final BoardInfoBean boardInfo = boardList.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.view_online_manual_list_item, null);
        TextView tvCategory = (TextView)view.findViewById(R.id.tv_category);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        NetworkImageView nivImage = (NetworkImageView)view.findViewById(R.id.niv_image);

        // The category field shows the entry title, and the title field shows the fixed
        // online-manual label.
        tvCategory.setText(boardInfo.getTitle());
        tvTitle.setText(context.getString(R.string.quick_guide_online_manual));


        // image Loading ------------------------------------------------------------
        if(boardInfo.getImage1()!=null) {
            try {
                PhotoManager.setImage(context, nivImage, boardInfo.getImage1());
            } catch (OutOfMemoryError oome) {
                // If the tracked views are no more than the visible children, there is nothing
                // spare to free and the error is rethrown; with 10 tracked and 6 visible, half are
                // recycled and the row is built again.
                if (mRecycleList.size() <= parent.getChildCount()) {
                    LogUtil.i("memory size : " + mRecycleList.size());
                    throw oome;
                } else {
                    rUtils.recycleHalf(mRecycleList);
                    System.gc();
                    // The retry inflates a new row again, because getView does not reuse the view
                    // passed in.
                    return getView(position, view, parent);
                }
            }
            // Tracked only after the image was set without running out of memory.
            mRecycleList.add(new WeakReference<View>(nivImage));
        }
		// Applies the light font to the category text.
		CySmartApplication.getCySmartApplication(context).setSansLightFontToView(tvCategory);
        return view;
    }
}
