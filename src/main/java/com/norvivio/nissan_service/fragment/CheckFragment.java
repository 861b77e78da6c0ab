/*
 * Shows a vehicle check result. The factory stores the parent activity and adapter in static
 * fields, and onCreateView inflates the layout, wires the buttons and passes the "status" string
 * array from the arguments to setView. setView parses those strings into a CheckBean and adds up
 * the four fault counts. With no faults it shows the all-normal panel; otherwise it builds one
 * clickable yellow row per fault code, and each row opens ErrorCodeActivity. Gauge readings come
 * from PreferenceUtil, with the raw coolant and battery values converted. The action bar is hidden
 * when the view is created and shown again on detach.
 */
package com.norvivio.nissan_service.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.ErrorCodeActivity;
import com.norvivio.nissan_service.activity_service.MainActivity;
import com.norvivio.nissan_service.bean.BeanMaker;
import com.norvivio.nissan_service.bean.CheckBean;
import com.norvivio.nissan_service.controller.MainFragmentAdapter;
import com.norvivio.nissan_service.utils.HexUtils;
import com.norvivio.nissan_service.utils.PreferenceUtil;

import java.util.ArrayList;

public class CheckFragment extends Fragment {
    private View mainView;// 메인 View
    private TextView textMent,textEngine,textBattery,textGear;
    private TextView textRpm,textCooler,textEnginC,textOliC;
    private TextView textBTV,textBTRemain;
    private LinearLayout layoutError,layoutGreen;
    /**
     * Static, so the latest getInstance or onCreateView call sets these for every instance at
     * once.
     */
    private static MainFragmentAdapter pa_adapter;// 부모 어댑터
    private static FragmentActivity pa_activity;// 부모 액티비티

    // 생성자
    public static CheckFragment getInstance(FragmentActivity activity, MainFragmentAdapter adapter) {
        // These are set before the fragment exists; onCreateView takes the activity the fragment
        // is attached to, which a restored fragment gets anew.
        pa_activity = activity;
        pa_adapter = adapter;

        return new CheckFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a MainActivity with a support action bar, or the cast fails.
        pa_activity = getActivity();
        ((MainActivity) pa_activity).getSupportActionBar().hide();
        LayoutInflater localInflater = LayoutInflater.from(pa_activity);

        mainView = localInflater.inflate(R.layout.fragment_check, container, false);

        // 뷰 세팅
        layoutError = (LinearLayout)mainView.findViewById(R.id.layout_error);
        layoutGreen = (LinearLayout)mainView.findViewById(R.id.layout_green);
        textMent = (TextView)mainView.findViewById(R.id.text_check_ment);
        textEngine = (TextView)mainView.findViewById(R.id.text_engin);
        textBattery = (TextView)mainView.findViewById(R.id.text_battery);
        textGear = (TextView)mainView.findViewById(R.id.text_gear);
        textRpm = (TextView)mainView.findViewById(R.id.text_rpm);
        textCooler = (TextView)mainView.findViewById(R.id.text_cooler_c);
        textEnginC = (TextView)mainView.findViewById(R.id.text_engine_c);
        textOliC = (TextView)mainView.findViewById(R.id.text_oil_c);
        textBTV = (TextView)mainView.findViewById(R.id.text_bt_v);
        textBTRemain = (TextView)mainView.findViewById(R.id.text_bt_remain);

        Button btn_center = (Button)mainView.findViewById(R.id.btn_center);
        Button btn_retry = (Button)mainView.findViewById(R.id.btn_retry);
        Button btn_navi = (Button)mainView.findViewById(R.id.btn_navi);
        btn_navi.setOnClickListener(btnClickListener);
        btn_center.setOnClickListener(btnClickListener);
        btn_retry.setOnClickListener(btnClickListener);

        // 데이터 세팅
        Bundle bundle = getArguments();
        String[] recData = bundle.getStringArray("status");
        ArrayList<String> result = new ArrayList<>();
        for(int i=0; i<recData.length; i++){
            result.add(recData[i]);
        }
        setView(result);


        return mainView;
    }

    // 버튼 클릭이벤트
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_navi) {
                pa_activity.onBackPressed();
            }else if(v.getId() == R.id.btn_center){
                Toast.makeText(pa_activity, "센터로 이동합니다.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDetach(){
        // Shows the action bar again after onCreateView hid it, using the activity stored there.
        super.onDetach();
        ((MainActivity) pa_activity).getSupportActionBar().show();
    }

    /**
     * Must run after onCreateView has looked up the views it writes to.
     */
    public void setView(ArrayList<String> arg){

        BeanMaker beanMaker = new BeanMaker();
        CheckBean mBean = beanMaker.checkParsing(arg);
        // Emptying the list first means a second call replaces the fault rows instead of adding to
        // them.
        layoutError.removeAllViews();
        // 고장 개수 확인
        int error = mBean.getAbs_dtc_cnt()+mBean.getAirbag_dtc_cnt()+mBean.getTcu_dtc_cnt()+mBean.getEngine_dtc_cnt();

        // error adds up the four DTC count fields, for example ABS 1 + airbag 0 + TCU 2 + engine 0
        // = 3. Only a total of 0 shows the green panel with its fixed all-normal texts.
        if(error==0){ // 개수 0이면
            layoutGreen.setVisibility(View.VISIBLE);
            textMent.setText("차량진단결과 정상입니다.");
            textEngine.setText("엔진 점검완료");
            textBattery.setText("냉각수/배터리 정상");
            textGear.setText("변속기 점검완료");
        }else{
            // INVISIBLE hides the green panel but keeps its space in the layout.
            layoutGreen.setVisibility(View.INVISIBLE);
            // 고장 리스트 array list
            final ArrayList<String> strings = new ArrayList<>();
            // ABS
            if(mBean.getAbs_dtc_cnt()>0) {
                // Each code is held as two consecutive strings, so the loop steps by 2 and
                // HexUtils.getErrorCode joins each pair. A list of 4 entries gives 2 codes, and
                // the list must have an even length because get(i+1) is read for each pair.
                ArrayList<String> values = mBean.getAbs_dtc();
                for (int i = 0; i < values.size(); i+=2) {
                    String errorCode = HexUtils.getErrorCode(values.get(i),values.get(i+1));
                    strings.add(errorCode);
                }
            }
            // 에어백
            if(mBean.getAirbag_dtc_cnt()>0) {
                // Same pair walk as for ABS.
                ArrayList<String> values = mBean.getAirbag_dtc();
                for (int i = 0; i < values.size(); i+=2) {
                    String errorCode = HexUtils.getErrorCode(values.get(i),values.get(i+1));
                    strings.add(errorCode);
                }
            }
            // 기어
            if(mBean.getTcu_dtc_cnt()>0) {
                // Same pair walk as for ABS.
                ArrayList<String> values = mBean.getTcu_dtc();
                for (int i = 0; i < values.size(); i+=2) {
                    String errorCode = HexUtils.getErrorCode(values.get(i),values.get(i+1));
                    strings.add(errorCode);
                }
            }
            // 엔진
            if(mBean.getEngine_dtc_cnt()>0) {
                // Same pair walk as for ABS.
                ArrayList<String> values = mBean.getEngine_dtc();
                for (int i = 0; i < values.size(); i+=2) {
                    String errorCode = HexUtils.getErrorCode(values.get(i),values.get(i+1));
                    strings.add(errorCode);
                }
            }
            // The number shown is the sum of the count fields, while the rows below are built from
            // the code lists.
            textMent.setText("고장코드가"+error+"건 발견되었습니다.");


            /**
             * Dynamic View Creating
             * */
            final TextView[] codeView = new TextView[strings.size()];
            // All rows share the same layout params. The divider height is R.dimen.line_height
            // turned into pixels by getDimension and truncated to int.
            View[] divider = new View[strings.size()];
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.line_height));
            for(int i=0; i<strings.size(); i++){
                // Each row's click listener captures its own code as a final variable, so it opens
                // ErrorCodeActivity with the code for that row.
                final String errorCode = strings.get(i);
                codeView[i] = new TextView(pa_activity);
                codeView[i].setLayoutParams(params);
                // Padding is in pixels, and setTextSize(float) is in sp.
                codeView[i].setPadding(10,10,10,10);
                codeView[i].setTextSize(20);
                codeView[i].setText(errorCode);
                codeView[i].setBackgroundColor(Color.parseColor("#fffd41"));
                codeView[i].setTextColor(Color.parseColor("#3d3d3d"));
                codeView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(pa_activity, ErrorCodeActivity.class);
                        intent.putExtra("error_code", errorCode);
                        startActivity(intent);
                    }
                });

                divider[i] = new View(pa_activity);
                divider[i].setLayoutParams(dividerParams);
                divider[i].setBackgroundColor(Color.parseColor("#cccccc"));
                // Each code row is followed by its divider, so n codes add 2n children to
                // layoutError.
                layoutError.addView(codeView[i]);
                layoutError.addView(divider[i]);
            }

        }
        // These readings are read from stored preferences, not from arg.
        textRpm.setText(PreferenceUtil.getCheckRpm(pa_activity));
        // The stored coolant value is shifted down by 40, so "130" shows as 90℃. A non-numeric
        // value throws NumberFormatException.
        textCooler.setText((Integer.parseInt(PreferenceUtil.getCheckCooler(pa_activity))-40)+"℃");
        // The engine and oil temperatures and the battery remaining are fixed texts, not read from
        // any data.
        textEnginC.setText("123℃");
        textOliC.setText("123℃");
        // The battery value is stored in tenths of a volt: "124" becomes 12.4 and shows as
        // "12.4v". String.format uses the default locale, so the decimal separator can be a comma.
        textBTV.setText(String.format("%.1f", Integer.parseInt(PreferenceUtil.getCheckBattery(pa_activity)) * 0.1) + "v");
        textBTRemain.setText("78%");

    }

}
