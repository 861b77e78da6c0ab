/*
 * Supplies promotion rows to a list view: each getView inflates a fresh row from
 * view_board_list_type2_item, fills the status and title from the PromoInfoBean at that position
 * and passes the main image URL to PhotoManager. Every loaded image view is tracked by weak
 * reference in mRecycleList, so recycleMemory, or the out-of-memory retry inside getView, can hand
 * the tracked views to RecycleUtils. The list is the caller's own, and addArray grows it in place.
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
import com.norvivio.nissan_service.bean.PromoInfoBean;
import com.norvivio.nissan_service.utils.LogUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.RecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 프로모션 목록 생성을 위한 Controller / [ view_board_list_type2_item.xml ] 와 연동
 */

public class PromoListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PromoInfoBean> promoInfoBeenList;		//프로모션 정보를 담기위한 리스트 변수 선언

    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();	// 불러온 이미지 recycle 하기위한 변수선언
    private RecycleUtils recycleUtils = new RecycleUtils();
    /**
     * Holds the bean of the row built last; each getView call overwrites it.
     */
    private PromoInfoBean bean = null;

    public PromoListAdapter(Context context, ArrayList<PromoInfoBean> promoInfoBeenList) {
        this.context = context;
        this.promoInfoBeenList = promoInfoBeenList;
    }

    @Override
    public int getCount() {
        return promoInfoBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return promoInfoBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the caller's own list and does not call notifyDataSetChanged, so the caller has
     * to do that for new rows to appear.
     */
    public void addArray(ArrayList<PromoInfoBean> promoInfoBeenList) {
        this.promoInfoBeenList.addAll(promoInfoBeenList);
    }

    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = promoInfoBeenList.get(position);
        final String mainImg = bean.getImage_main();

        View convert = LayoutInflater.from(context).inflate(R.layout.view_board_list_type2_item, null);

        NetworkImageView niv_promo_image = (NetworkImageView) convert.findViewById(R.id.image_promo);  //행사 이미지 셋팅
        TextView tv_stat = (TextView) convert.findViewById(R.id.tv_stat);
        TextView tv_title = (TextView) convert.findViewById(R.id.tv_title);
        TextView tv_term = (TextView) convert.findViewById(R.id.tv_term);
        // The period text is filled in below but the view stays hidden because it is set to GONE
        // here.
        tv_term.setVisibility(View.GONE);

        tv_stat.setText(bean.getProm_term_stat_nm());
        tv_title.setText(bean.getTitle());
        tv_term.setText(bean.getFr_dt() + " ~ " + bean.getTo_date());

        try {
            PhotoManager.setImage(context, niv_promo_image, mainImg);
        } catch (OutOfMemoryError e) {
            // The row is retried only when more image views are tracked than the parent shows,
            // e.g. 12 tracked against 8 children: half go to recycleHalf, GC is requested and
            // getView runs again, inflating a new row since convertView is not read. With 8
            // tracked against 8 children the size is logged and the error rethrown.
            if(mRecycleList.size() > parent.getChildCount()) {
                recycleUtils.recycleHalf(mRecycleList);
                System.gc();
                return getView(position, convert, parent);
            } else {
                LogUtil.i("memory size : " + mRecycleList.size());
                throw e;
            }
        }
        mRecycleList.add(new WeakReference<View>(niv_promo_image));
        return convert;
    }
}
