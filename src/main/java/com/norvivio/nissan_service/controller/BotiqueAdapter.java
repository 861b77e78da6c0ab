/*
 * Lists boutique goods with category name, goods name and a network thumbnail, reading each
 * BotiqueBean by position from the constructor's list, which addArray extends in place. Image
 * views are tracked as weak references in mRecycleList only after their image is set, and
 * recycleMemory and the out-of-memory path pass that list to RecycleUtils. After a memory failure
 * the row is rebuilt through a recursive getView call.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BotiqueBean;
import com.norvivio.nissan_service.utils.LogUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BotiqueAdapter extends BaseAdapter {
    private List<WeakReference<View>> mRecycleList = new ArrayList<>();
    private Context context;
    private ArrayList<BotiqueBean> botiqueList;
    private RelativeLayout rl_bottim_background;
    private RecycleUtils recycleUtils = new RecycleUtils();

    public BotiqueAdapter(Context context, ArrayList<BotiqueBean> botiqueList) {
        this.context = context;
        this.botiqueList = botiqueList;
    }

    @Override
    public int getCount() {
        return botiqueList.size();
    }

    @Override
    public Object getItem(int position) {
        return botiqueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 리스트 데이터 추가
     * @param botiqueList
     */
    public void addArray(ArrayList<BotiqueBean> botiqueList) {
        // Mutates the list given to the constructor; call notifyDataSetChanged afterwards.
        this.botiqueList.addAll(botiqueList);
    }

    /**
     * 메모리 해제 리사이클러
     */
    public void recycleMemory(){
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        BotiqueBean bean = botiqueList.get(position);
        // Every call inflates a new row, so the convertView argument is never reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.view_botique_list_item, null);

        TextView tvCategory = (TextView) convertView.findViewById(R.id.tv_category);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        NetworkImageView bottmImage = (NetworkImageView) convertView.findViewById(R.id.image_botique);

        // 카테고리
        tvCategory.setText(bean.getCate_nm());
        // 제목
        tvTitle.setText(bean.getGoods_nm());

        // 사진 이미지 (썸네일)
        if (bean.getImage1() != null) {
            try{
                PhotoManager.setImage(context, bottmImage, bean.getImage1());
            } catch (OutOfMemoryError e) {
                // With more tracked views than visible children, e.g. 20 against 6, part of the
                // list is recycled, GC is requested and the same position is retried; with 4
                // against 6 the count is logged and the error rethrown.
                if (mRecycleList.size() > parent.getChildCount()) {
                    recycleUtils.recycleHalf(mRecycleList);
                    System.gc();
                    return getView(position, convertView, parent);
                } else {
                    LogUtil.i("memory size : " + mRecycleList.size());
                    throw e;
                }
            }

            // Reached only after setImage returns, so a failed load is not tracked here.
            mRecycleList.add(new WeakReference<View>((View) bottmImage));
        }

        return convertView;
    }
}
