/*
 * Shows one promotion's title, date range and main image, looked up by the promo sequence passed
 * in the intent. loadPromoInfo fetches the promotion and, on success, fills the views and makes
 * the image open a full-screen viewer. When the promotion has no search date, it calls
 * updatePromoList, which reports the view to the server for the logged-in member and lowers the
 * locally stored promo count. An unsuccessful or empty response shows a not-found toast and closes
 * the screen.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.PromoInfoBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

public class PromoInfoActivity extends Activity {

    /**
     * Intent extra key for the promotion sequence; callers use it when starting this activity.
     */
    public static String PROMO_SEQ = "promo_seq";

    private NetworkImageView imagePromo;
    private Dialog imageDialog;

    private TextView tv_subject;
    private TextView tv_title;
    private TextView tv_term;
    /**
     * Stays empty when the extra is absent, and the request is still sent with the empty sequence.
     */
    private String promoSeq = "";

    private ProgressUtil pUtil = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_info);

        pUtil = new ProgressUtil(this);

        setActionBar();
        setMainView();

        if(getIntent().hasExtra(PROMO_SEQ)) {
            promoSeq = getIntent().getStringExtra(PROMO_SEQ);
        }

        loadPromoInfo();
    }

    private void setMainView(){
        tv_subject = (TextView)findViewById(R.id.tv_subject);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_term = (TextView)findViewById(R.id.tv_term);
        imagePromo = (NetworkImageView)findViewById(R.id.image_promo);

        tv_subject.setText(getString(R.string.promo_list_promo_title2));
    }

    private void loadPromoInfo(){
        pUtil.showProgressDialog();
        String url = UrlUtils.getPromo(this,promoSeq);

        Volleyer.volleyer().get(url)
                .withListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The same response is parsed twice: once for the success flag and once
                        // for the promotion fields.
                        ResultBean result = new JsonPaser().getResultOnly(response);
                        PromoInfoBean data = new JsonPaser().getPromoInfo(response);
                        // An empty prom_seq counts as not found even when the result reports
                        // success.
                        if(!result.isSuccess() || data.getProm_seq().isEmpty()){
                            // The toast appears after 2 s, and the dialog is dismissed and the
                            // screen finished 2 s later, so the progress dialog stays up about 4
                            // s.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PromoInfoActivity.this, getString(R.string.common_not_found_data),Toast.LENGTH_SHORT).show();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pUtil.dissMissDialog();
                                            finish();
                                        }
                                    },2000);
                                }
                            }, 2000);
                            return;
                        }
                        // The period text is the start and end values joined by "~".
                        String term = data.getFr_dt() + "~" + data.getTo_date();
                        tv_title.setText(data.getTitle());
                        tv_term.setText(term);
                        // An OutOfMemoryError while setting the image is caught so the texts and
                        // the later steps still run.
                        try{
                            PhotoManager.setImage(PromoInfoActivity.this, imagePromo, data.getImage_main());
                            // A final copy is needed for capture by the click listener.
                            final String imageUrl = data.getImage_main();
                            imagePromo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BitmapDrawable bm = (BitmapDrawable) imagePromo.getDrawable();
                                    Bitmap bmp = bm.getBitmap();

                                    // The viewer opens only once the image view holds a bitmap; it
                                    // is given the URL rather than the bitmap.
                                    if (bmp != null) {
                                        // 확대이미지를 그리도록한다.
                                        Intent intent = new Intent(PromoInfoActivity.this, ScaleImageATV.class);
                                        intent.putExtra("imageUrl", imageUrl);
                                        startActivity(intent);
                                        MoveUtils.nullAnimation(PromoInfoActivity.this);
                                    }
                                }
                            });
                        }catch (OutOfMemoryError e){
                            e.printStackTrace();
                            System.gc();
                        }

                        // Only a promotion whose search date is null is reported as viewed.
                        if(StringUtils.isNull(data.getSearch_dt())){
                            updatePromoList(data);
                        }
                        // The dialog closes without waiting for updatePromoList, whose request
                        // runs on its own.
                        pUtil.dissMissDialog();
                    }
                })
                .withErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pUtil.dissMissDialog();
                        NetWorkUtil.showNetworkError(PromoInfoActivity.this);
                    }
                })
                .execute();
    }


    /**
     * Reports the promotion to the server for the current member, and on success lowers the stored
     * promo count by one.
     */
    private void updatePromoList(PromoInfoBean data){
        UserInfoBean userBean = UserManager.getUserBean(PromoInfoActivity.this);
        // No request is made when no member sequence is stored.
        if(StringUtils.isNull(userBean.getMem_seq())){
            return;
        }

        String url = UrlUtils.getPromoSet(PromoInfoActivity.this, data.getProm_seq(), userBean.getMem_seq());
        Volleyer.volleyer().get(url)
                .withListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResultBean result = new JsonPaser().getResultOnly(response);
                        if(!result.isSuccess()) return;
                        int count = PreferenceUtil.getPromoCount(PromoInfoActivity.this);
                        // The stored count never drops below zero; at zero it is left unchanged.
                        if(count > 0){
                            count--;
                            PreferenceUtil.setPromoCount(count, PromoInfoActivity.this);
                        }
                    }
                })
                .withErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request is only logged; the stored count is unchanged.
                        Log.i("실패","프로모션 업데이트 실패");
                    }
                })
                .execute();
    }

    private void setActionBar(){
        ActivityUtils.setDefaultActionBar(this);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.ic_topback);
        getActionBar().setTitle(R.string.main_menu_inbox);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            MoveUtils.backAnimation(this);
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back animation plays after super has started finishing the activity.
        MoveUtils.backAnimation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
