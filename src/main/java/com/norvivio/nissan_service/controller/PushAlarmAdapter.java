/*
 * Lists push notifications and turns a tap into navigation: getView binds each PushAlarmBean's
 * title and registration date and greys the row while the bean's search date is empty, which is
 * how an unread item is marked. A tap on an unread row first calls updatePushList, which sets a
 * placeholder search date, sends the read mark through Volleyer and, on success, lowers the stored
 * push count and redraws; a failed or rejected reply clears the date again. The tap then picks a
 * target screen from the category code and starts it.
 */
package com.norvivio.nissan_service.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.activity_service.BoardType3ListActivity;
import com.norvivio.nissan_service.activity_service.BotiqueInfoActivity;
import com.norvivio.nissan_service.activity_service.CenterListActivity;
import com.norvivio.nissan_service.activity_service.PromoInfoActivity;
import com.norvivio.nissan_service.activity_service.QuickGuideListActivity;
import com.norvivio.nissan_service.bean.PushAlarmBean;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.RecycleUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PushAlarmAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PushAlarmBean> pushAlarmList;       // 푸쉬 알람 목록 정보 변수

    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>(); 	// 불러온 이미지 recycle 하기위한 변수선언
    private RecycleUtils recycleUtils = new RecycleUtils();
    private PushAlarmBean bean = null;

    public PushAlarmAdapter(Context context, ArrayList<PushAlarmBean> pushAlarmList){
        this.context = context;
        this.pushAlarmList = pushAlarmList;
    }

    @Override
    public int getCount() {
        return pushAlarmList.size();
    }

    @Override
    public Object getItem(int position) {
        return pushAlarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the caller's own list without notifying the view, so the caller must call
     * notifyDataSetChanged for new rows to show.
     */
    public void addArray(ArrayList<PushAlarmBean> pushAlarmList) {
        this.pushAlarmList.addAll(pushAlarmList);
    }

    public void recycleMemory() {
        recycleUtils.recycle(mRecycleList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        bean = pushAlarmList.get(position);

        View convert = LayoutInflater.from(context).inflate(R.layout.view_board_list_type4_1_item, null);

        TextView tv_title = (TextView) convert.findViewById(R.id.tv_title);
        TextView tv_reg_dt = (TextView) convert.findViewById(R.id.tv_reg_dt);
        RelativeLayout layout = (RelativeLayout) convert.findViewById(R.id.layout_back);

        tv_title.setText(bean.getTitle());
        tv_reg_dt.setText(bean.getReg_dt());

        // An empty search date means unread: only such rows get the grey color_efefef background,
        // and read rows keep the freshly inflated layout's own background.
        if(bean.getSearch_dt().isEmpty()){
            layout.setBackgroundColor(context.getResources().getColor(R.color.color_efefef));
        }

        // Copied into a final local because the shared bean field is overwritten by the next
        // getView call; each listener keeps the bean of its own row.
        final PushAlarmBean intentBean = bean;
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation below runs whether or not an update is sent here.
                if(intentBean.getSearch_dt().isEmpty()){
                    updatePushList(intentBean);     // 푸쉬 읽음 처리
                }

                String intent_groupId = UserManager.getGroupId();   //그룹아이디 가져옴
                //앱 내 구조에 맞게 목적지로 이동
                String cate = intentBean.getCategory();      // 카테고리 코드

                String base_seq = intentBean.getBase_seq();     //pk값

                Intent intent = null;

                String cate_seq = intentBean.getCate_seq();     //분류별 코드

                // Boutique and accessory open the goods detail with base_seq as goods_seq, center
                // opens the service-center list with base_seq as prom_seq, inbox opens the
                // promotion page, all three quick-guide codes open the guide list with only the
                // group id, and notice opens the board list titled with the notice string.
                if(cate.equals(Constants.PUSH_CATE_BOTIQUE) || cate.equals(Constants.PUSH_CATE_ACCESORY)){
                    intent = new Intent(context, BotiqueInfoActivity.class);
                    intent.putExtra("group_id", intent_groupId);
                    intent.putExtra("goods_seq", base_seq);
                } else if(cate.equals(Constants.PUSH_CATE_CENTER)){
                    intent = new Intent(context, CenterListActivity.class);
                    intent.putExtra("group_id", intent_groupId);
                    intent.putExtra("prom_seq", base_seq);
                    intent.putExtra(CenterListActivity.SELECTED_KEY, CenterListActivity.SERVICE_CENTER);
                } else if(cate.equals(Constants.PUSH_CATE_INBOX)){
                    intent = new Intent(context, PromoInfoActivity.class);
                    intent.putExtra("group_id", intent_groupId);
                    intent.putExtra(PromoInfoActivity.PROMO_SEQ, base_seq);
                } else if(cate.equals(Constants.PUSH_CATE_QUICK_GUIDE)){
                    intent = new Intent(context, QuickGuideListActivity.class);     //정비 가이드
                    intent.putExtra("group_id", intent_groupId);
                } else if(cate.equals(Constants.PUSH_CATE_QUICK_PDF)){
                    intent = new Intent(context, QuickGuideListActivity.class);     //정비 가이드
                    intent.putExtra("group_id", intent_groupId);
                } else if(cate.equals(Constants.PUSH_CATE_QUICK_CONTROL)){
                    intent = new Intent(context, QuickGuideListActivity.class);     //정비 가이드
                    intent.putExtra("group_id", intent_groupId);
                } else if(cate.equals(Constants.PUSH_CATE_NOTICE)){
                    intent = new Intent(context, BoardType3ListActivity.class);
                    intent.putExtra("group_id", intent_groupId);
                    intent.putExtra("board_seq", base_seq);
                    intent.putExtra("title", context.getString(R.string.setting_notice));
                    intent.putExtra("board_cate_seq", Constants.BOARD_NOTICE);
                } else {
                    // Any other category leaves without navigating; a read update already sent
                    // above is not undone.
                    return;
                }

                context.startActivity(intent);
            }
        });

        return convert;
    }

    private void updatePushList(final PushAlarmBean bean){
        //DB에 디스플레이 된 항목은 확인했다고 정보 업데이트 시킴
        String urlStr = UrlUtils.getPushAlarmSet(context, bean.getPush_seq(), UserManager.getUserBean(context).getMem_seq());
        // Marked read at once, so a second tap before the reply sends no second update.
        bean.setSearch_dt("push_check");
        // The request runs asynchronously through Volleyer; both listeners touch the same bean,
        // which is also the row's item in pushAlarmList.
        Volleyer.volleyer().get(urlStr).withListener(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (new JsonPaser().getResultOnly(response).isSuccess()) {
                    // The stored unread count is lowered by one only when above zero, e.g. 3
                    // becomes 2 while 0 stays 0, so it never goes negative.
                    int pushCount = PreferenceUtil.getPushCount(context);
                    if(pushCount > 0){
                        PreferenceUtil.setPushCount(--pushCount, context);
                    }

                    // The non-empty value set above marks the item as read, so the next redraw
                    // drops the grey background and later clicks skip the update.
                    notifyDataSetChanged();
                } else {
                    // A reply the parser does not mark as success also returns the item to unread,
                    // without a redraw.
                    bean.setSearch_dt("");
                }
            }
        }).withErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the item is unread again, so the next click sends the request again.
                bean.setSearch_dt("");
                Log.i("실패","푸쉬 업데이트 실패");
            }
        }).execute();
    }
}
