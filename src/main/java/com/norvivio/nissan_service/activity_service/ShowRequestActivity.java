/*
 * Shows a form that sends either a test-drive request or an estimate request for one showroom,
 * depending on the kind code passed in the starting Intent. onCreate reads the Intent extras,
 * copies the shared car-model list, sets up the action bar and binds the views, then prefills
 * name, email and phone from the stored user. The model and the desired date are picked in
 * dialogs, and each one writes a display text and a tag holding the value sent to the server. The
 * request button checks the fields, builds a GET URL from those texts and tags and queues it with
 * Volley. The response listeners then either close the screen after a success or dismiss the
 * progress dialog so the user can try again.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.CalenderUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.PublicCodeManager;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;
import com.norvivio.nissan_service.widgets.MonthView2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 닛산 전시장 상세 - Test Drive / 차량견적
 *
 */
public class ShowRequestActivity extends Activity {

    /**
     * Read from the REQUEST_KIND_CD extra; the action bar title, the layout choice and the request
     * validation each compare it against TYPE_TRI_CAR and TYPE_ESTIMATE.
     */
    private String reqeustKindCd;   //Test Drive : TR, Estimate : ET
    /**
     * Showroom name and seq from the Intent; setDefaultData puts them into et_show_nm as its text
     * and tag, and the tag is sent as the area code and gates the date dialog.
     */
    private String showNm;
    private String showSeq;
    /**
     * Replaced each time the date dialog opens; the OK handler reads the selected date from
     * whichever instance was created last.
     */
    private MonthView2 datePicker;

    private Button bt_request;
    private Button bt_cancel;

    private EditText et_name; //이름
    private EditText et_email; //이메일
    private EditText et_tel_no; //휴대폰번호
    private EditText et_memo; //메모 텍스트

    private TextView et_model_nm; //차종
    private TextView et_tri_raider_date; //시승 희망일
    private TextView et_show_nm; //지역

    private ArrayList<CodeBean> listSTV_CNT_LIST = new ArrayList<>();
    /**
     * Filled once in onCreate; its order defines the positions in the model dialog, where entry n
     * maps to index n-1 here.
     */
    private ArrayList<CodeBean> listCAR_MODEL_LIST = new ArrayList<>();

    /**
     * Intent extra keys a caller uses to pass the kind code, showroom name and showroom seq.
     */
    public static final String REQUEST_KIND_CD = "reqeustKindCd";
    public static final String SHOP_REF_NM = "shopRefNm"; //지역명
    public static final String SHOP_REF_SEQ = "shopRefSeq"; //지역seq

    private String modelSeq;
    /**
     * Date string sent to the server as the desired date; it stays empty for estimate requests and
     * until a valid date is confirmed.
     */
    private String selectDate = "";

    public static final String TYPE_TRI_CAR = "TR";
    public static final String TYPE_ESTIMATE = "ET";

    /**
     * Created in onCreate, shown just before a request is queued, and dismissed only on the
     * failure paths.
     */
    private ProgressUtil pUtil = null;

    private CalenderUtils cUtils = new CalenderUtils();
    /**
     * Built from the application instance at field initialisation and stopped in onDestroy.
     */
    RequestQueue queue = Volley.newRequestQueue(CySmartApplication.getInstance());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_showrequest);

        //intent data
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing extra leaves its field null.
        if (intent.hasExtra(REQUEST_KIND_CD)) {
            reqeustKindCd = intent.getStringExtra(REQUEST_KIND_CD);
        }
        if (intent.hasExtra(SHOP_REF_NM)) {
            showNm = intent.getStringExtra(SHOP_REF_NM);
        }
        if (intent.hasExtra(SHOP_REF_SEQ)) {
            showSeq = intent.getStringExtra(SHOP_REF_SEQ);
        }

        // Copies the shared list so the dialog indices match the copy taken when the screen
        // opened.
        listCAR_MODEL_LIST.addAll(PublicCodeManager.getListCAR_MODEL_LIST());

        pUtil = new ProgressUtil(this);

        // setMainView must run before setDefaultData, because setDefaultData writes into the views
        // that setMainView looks up.
        setActionBar();
        setMainView();
        setDefaultData();

    }

    //액션바 셋팅함수
    private void setActionBar() {
        ActivityUtils.setDefaultActionBar(this);
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.ic_topback);

        // Any kind code other than the two known ones keeps the default title set by
        // ActivityUtils.
        if (reqeustKindCd.equals(TYPE_TRI_CAR)) {
            actionBar.setTitle(R.string.center_test_drive);
        } else if (reqeustKindCd.equals(TYPE_ESTIMATE)) {
            actionBar.setTitle(R.string.center_estimate);
        }
    }

    private void setMainView() {

        et_model_nm = ((TextView) findViewById(R.id.et_model_nm)); //차종
        et_show_nm = ((TextView) findViewById(R.id.et_show_nm)); //지역
        et_name = ((EditText) findViewById(R.id.et_name)); //이름
        et_email = ((EditText) findViewById(R.id.et_email)); //이메일
        et_tel_no = ((EditText) findViewById(R.id.et_tel_no)); //휴대폰번호
        et_memo = ((EditText) findViewById(R.id.et_memo)); //메모

        bt_request = ((Button) findViewById(R.id.bt_request));
        bt_cancel = ((Button) findViewById(R.id.bt_cancel));

        et_model_nm.setOnClickListener(carNmClickListener);//차종

        // Only a test drive binds the date field and its listener; an estimate hides the whole
        // date row, so et_tri_raider_date stays unassigned in that mode and is read only on TR
        // paths.
        if (reqeustKindCd.equals(TYPE_TRI_CAR)) {
            et_tri_raider_date = ((TextView) findViewById(R.id.et_tri_raider_date)); //시승 희망일
            et_tri_raider_date.setOnClickListener(dateClickListener);

            bt_request.setText(R.string.center_test_drive);

        } else if (reqeustKindCd.equals(TYPE_ESTIMATE)) {
            LinearLayout ll_tri_rider_date = ((LinearLayout) findViewById(R.id.ll_tri_rider_date)); //시승희망일 레이아웃
            ll_tri_rider_date.setVisibility(View.GONE);

            bt_request.setText(R.string.center_estimate);
        }

        bt_request.setOnClickListener(requestClickListener);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without sending anything, as the home and back actions
                // also do.
                finish();
                MoveUtils.backAnimation(ShowRequestActivity.this);
            }
        });

    }

    //기본정보셋팅
    private void setDefaultData() {
        UserInfoBean bean = UserManager.getUserBean(this);
        // Prefill happens only when a stored user exists with a non-empty member seq; otherwise
        // the fields stay blank for typing.
        if(bean!=null && !bean.getMem_seq().isEmpty()) {
            et_name.setText(bean.getMem_nm()); //이름
            et_email.setText(bean.getMem_id()); //이메일
            et_tel_no.setText(bean.getHp_no());
        }

        et_show_nm.setText(showNm);
        et_show_nm.setTag(showSeq);

    }

    //예약신청 클릭리스너
    private View.OnClickListener requestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checks run in a fixed order (model, name, email, phone, then date for TR), and the
            // first empty field shows its toast and stops, so one message appears at a time.
            // Choosing the placeholder clears the model text, so that choice counts as empty here.
            if (StringUtils.isNull(et_model_nm.getText())) {
                ToastUtils.showToast(ShowRequestActivity.this, getString(R.string.request_toast_is_not_select_model));
                return;
            }

            if (StringUtils.isNull(et_name.getText())) {
                ToastUtils.showToast(ShowRequestActivity.this, getString(R.string.question_error_toast_empty_name));
                return;
            }

            if (StringUtils.isNull(et_email.getText())) {
                ToastUtils.showToast(ShowRequestActivity.this, getString(R.string.question_error_toast_empty_email));
                return;
            }

            if (StringUtils.isNull(et_tel_no.getText())) {
                ToastUtils.showToast(ShowRequestActivity.this, getString(R.string.request_toast_is_not_select_tel));
                return;
            }

            if (reqeustKindCd.equals(TYPE_TRI_CAR)) {
                if (StringUtils.isNull(et_tri_raider_date.getText())) {
                    ToastUtils.showToast(ShowRequestActivity.this, getString(R.string.request_toast_is_not_select_try_car_date));
                    return;
                }
            }

            // Passes the kind code, the model tag and text, the area tag and text, the stored
            // member id and seq, the form fields, selectDate and the memo. Every value except the
            // member id and seq is UTF-8 encoded through StringUtils first.
            String url = UrlUtils.getAddRequest(ShowRequestActivity.this,
                    reqeustKindCd,
                    StringUtils.encodingUtf8(et_model_nm.getTag()), //차종
                    StringUtils.encodingUtf8(et_model_nm.getText()), //차종
                    StringUtils.encodingUtf8(et_show_nm.getTag()),  //지역
                    StringUtils.encodingUtf8(et_show_nm.getText()), //지역
                    UserManager.getUserBean(ShowRequestActivity.this).getMem_id(), //아이디
                    UserManager.getUserBean(ShowRequestActivity.this).getMem_seq(), //회원seq
                    StringUtils.encodingUtf8(et_name.getText()), //이름
                    StringUtils.encodingUtf8(et_email.getText()), //이메일
                    StringUtils.encodingUtf8(et_tel_no.getText()), //핸드폰 번호
                    StringUtils.encodingUtf8(selectDate), //희망일
                    StringUtils.encodingUtf8(et_memo.getText().toString()));

            // Shown before queuing; the error listener and the failure branch of the success
            // listener dismiss it.
            pUtil.showProgressDialog();

            // All data travels in the URL; the overridden getParams returns an empty map, and
            // Volley uses params only for a request body, so it adds nothing to this GET.
            StringRequest request = new StringRequest(Request.Method.GET, url, createMySuccessListener(), createMyErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }

            };
            // A 20 s timeout with zero retries means a slow server yields one error callback after
            // 20 s instead of a resend of the same request.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        }
    };

    //차종리스너
    private View.OnClickListener carNmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example: with models [A, B] the list becomes [placeholder, A, B]; if the field
            // currently shows B, the match loop sets selectedPosition to 2 so B appears checked.
            ArrayList<String> list = new ArrayList<>();
            // Stays 0 when the current text matches no name, so the dialog opens with the
            // "not selected" entry checked.
            list.add(getString(R.string.reserve_center_not_selected));
            int selectedPosition = 0;
            for (int i = 0; i < listCAR_MODEL_LIST.size(); i++) {
                list.add(listCAR_MODEL_LIST.get(i).getModel_nm());
            }

            for (int i = 0; i < list.size(); i++) {
                // Compares against the displayed text, so after the selection is cleared the empty
                // text matches no entry and position 0 stays checked.
                if (et_model_nm.getText().toString().equals(list.get(i).toString())) {
                    selectedPosition = i;
                    break;
                }
            }

            final ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(ShowRequestActivity.this, android.R.layout.select_dialog_singlechoice);
            modelAdapter.addAll(list);

            AlertDialog.Builder builder = new AlertDialog.Builder(ShowRequestActivity.this);
            builder.setSingleChoiceItems(modelAdapter, selectedPosition, new DialogInterface.OnClickListener() {

                // Choosing position 0, the "not selected" entry, clears both text and tag; any
                // other position n maps to index n-1 in listCAR_MODEL_LIST, because the adapter
                // holds names in that list's order after the leading placeholder.
                public void onClick(DialogInterface dialog, int which) {

                    if (which == 0) {
                        et_model_nm.setText("");
                        et_model_nm.setTag("");
                    } else {
                        // Example: tapping position 2 shows B and tags the field with
                        // listCAR_MODEL_LIST.get(1).getModel_seq(), the seq the request sends.
                        et_model_nm.setText(modelAdapter.getItem(which));
                        et_model_nm.setTag(listCAR_MODEL_LIST.get(which - 1).getModel_seq());
                    }

                    // A tap selects and closes the dialog at once; there is no confirm button.
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    };

    //날짜 클릭
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A date can be picked only after the area tag is set, which setDefaultData does from
            // the showroom seq extra.
            if (et_show_nm.getTag() == null || et_show_nm.getTag().toString().isEmpty()) {
                Toast.makeText(ShowRequestActivity.this, getString(R.string.reserve_toast_wanted_center), Toast.LENGTH_SHORT).show();
                return;
            }

            View v = LayoutInflater.from(ShowRequestActivity.this).inflate(R.layout.dialog_date_picker2, null);
            datePicker = (MonthView2) v.findViewById(R.id.cv_reserve_datepicker);
            // Hands the area seq to the calendar widget before it is shown.
            datePicker.setShop_seq( et_show_nm.getTag()==null ? "":et_show_nm.getTag().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(ShowRequestActivity.this);
            builder.setView(v);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // AlertDialog buttons dismiss the dialog after their handler runs, so a
                    // holiday or past date shows its toast, leaves all three date values unchanged
                    // and closes the picker; the user must open it again.
                    Date date = datePicker.getSelectedDate();
                    // isHoliday에 대한 예외처리를 넣는다.
                    boolean holiday = datePicker.isHoliday();
                    if (holiday) {
                        Toast.makeText(ShowRequestActivity.this, getString(R.string.request_toast_selected_is_holiday),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (datePicker.isOldDay()) {
                        Toast.makeText(ShowRequestActivity.this, getString(R.string.reserve_toast_selected_is_oldDay), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (date != null) {
                        // Three formats of one date: selectDate goes to the server, the text is
                        // shown to the user, and the tag is kept on the view.
                        selectDate = cUtils.getDateType8(date);
                        et_tri_raider_date.setText(cUtils.getDateType5(date));
                        et_tri_raider_date.setTag(cUtils.getDateType7(date));

                    } else {
                        // With no selected date, OK clears the sent value, the text and the tag
                        // together.
                        selectDate = "";
                        et_tri_raider_date.setText("");
                        et_tri_raider_date.setTag("");
                    }

                }
            });
            // The builder is passed to the calendar's initShow instead of being shown from here.
            datePicker.initShow(ShowRequestActivity.this, builder);

        }
    };


    //지역 클릭
    private View.OnClickListener showNmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ArrayList<String> list = new ArrayList<>();
            list.add(getString(R.string.reserve_center_not_selected));
            int selectedPosition = 0;

            //data list
            for (int i = 0; i < listSTV_CNT_LIST.size(); i++) {
                if (listSTV_CNT_LIST.get(i).getVal1().equals("Y")) {
                    list.add(listSTV_CNT_LIST.get(i).getCode_nm());
                }
            }

            for (int i = 0; i < list.size(); i++) {
                if (et_tri_raider_date.getText().toString().equals(list.get(i).toString())) {
                    selectedPosition = i;
                    break;
                }
            }

            final ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(ShowRequestActivity.this, android.R.layout.select_dialog_singlechoice);
            modelAdapter.addAll(list);

            AlertDialog.Builder builder = new AlertDialog.Builder(ShowRequestActivity.this);
            builder.setSingleChoiceItems(modelAdapter, selectedPosition, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    if (which == 0) {
                        et_show_nm.setText("");
                        et_show_nm.setTag("");
                    } else {
                        et_show_nm.setText(modelAdapter.getItem(which));
                        et_show_nm.setTag(listSTV_CNT_LIST.get(which - 1).getSeq());
                    }

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    };

    //파라미터 실행 SuccessListener
    public Response.Listener<String> createMySuccessListener() {

        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so this Handler posts to the main
                // looper; after the success toast the screen finishes 2000 ms later, and the
                // progress dialog is not dismissed on this path.
                ResultBean result = new JsonPaser().getResultOnly(response);
                if (result.isSuccess()) {
                    ToastUtils.showToast(ShowRequestActivity.this, getString(R.string.request_success));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            MoveUtils.backAnimation(ShowRequestActivity.this);
                        }
                    }, 2000);

                } else {
                    // On a server-side failure the dialog closes and the server's description is
                    // shown, while the form keeps its values.
                    pUtil.dissMissDialog();
                    ToastUtils.showToast(ShowRequestActivity.this, result.getDesc());
                }

            }
        };
    }

    //파라미터 실행 ErrorListener
    public Response.ErrorListener createMyErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the progress dialog and show the network message; the form keeps
                // its values for another try.
                pUtil.dissMissDialog();
                NetWorkUtil.showNetworkError(ShowRequestActivity.this);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen resumes, so it does not open over
        // the form by itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    //back 버튼셋팅
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon, enabled in setActionBar, closes the screen; the call still falls through
        // to super and returns its result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                MoveUtils.backAnimation(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and then the back animation is applied.
        super.onBackPressed();
        MoveUtils.backAnimation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of this activity's own queue when the activity is destroyed.
        queue.stop();
    }
}
