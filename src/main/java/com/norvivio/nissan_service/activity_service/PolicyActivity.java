/*
 * Collects the sign-up consent choices from checkboxes and passes them, as Y/N flags, to the
 * certification screen. The all-check box copies its state onto the four individual boxes. The
 * next button requires the first two consents, stores the push-alarm preference, then moves on and
 * closes this screen, while cancel just closes it.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;

public class PolicyActivity extends Activity {
    private ProgressUtil pUtil;
    private JsonPaser jsonPaser = new JsonPaser();

    // 체크박스
    private CheckBox cb_all_check;      //동의함 체크박스
    private CheckBox cb_cpicu_check;
    private CheckBox cb_picu_check;     //개인정보 동의 체크 박스
    private CheckBox cb_cmap_check;     //차량위치, 행적정보 동의 체크 박스
    private CheckBox cb_push_yn;        // 푸시알림 수신 동의


    public static final String PICU_YN = "PICU_YN";
    public static final String CPICU_YN = "CPICU_YN";
    public static final String PUSH_YN = "PUSH_YN";
    public static final String CMAP_YN = "CMAP_YN";

    private TextView tv_cancel;
    private TextView tv_next;

    private String strLogSeq = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        pUtil = new ProgressUtil(this);

        setActionBar();
        setMainView();
    }

    private void setMainView() {
        // The view ids do not follow field order: checkBox2 is the personal-info box and checkBox3
        // is cpicu, which matters for the validation order below.
        cb_all_check = (CheckBox) findViewById(R.id.checkBox);
        cb_picu_check = (CheckBox) findViewById(R.id.checkBox2);
        cb_cpicu_check = (CheckBox) findViewById(R.id.checkBox3);
        cb_cmap_check = (CheckBox) findViewById(R.id.checkBox4);
        cb_push_yn = (CheckBox) findViewById(R.id.checkBox5);
        tv_cancel = (TextView) findViewById(R.id.textView93);
        tv_next = (TextView) findViewById(R.id.textView94);

        cb_all_check.setOnClickListener(allCheckListener);
        tv_cancel.setOnClickListener(cancelListener);
        tv_next.setOnClickListener(nextListener);
    }

    private void setActionBar(){
        ActivityUtils.setDefaultActionBar(this);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.ic_topback);
        getActionBar().setTitle(R.string.join_title);
    }

    /**
     * onClick runs after the box has toggled, so isChecked already holds the new state. The link
     * is one way: ticking every individual box does not tick the all-check box.
     */
    View.OnClickListener allCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cb_picu_check.setChecked(cb_all_check.isChecked());
            cb_cpicu_check.setChecked(cb_all_check.isChecked());
            cb_cmap_check.setChecked(cb_all_check.isChecked());
            cb_push_yn.setChecked(cb_all_check.isChecked());
        }
    };

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first missing required consent is reported, checking picu before cpicu; the
            // cmap and push boxes are optional.
            if(!cb_picu_check.isChecked()){
                AlertDialog.Builder alert = new AlertDialog.Builder(PolicyActivity.this);
                // The alert has a fixed title and no buttons, so the user dismisses it with back
                // or a tap outside.
                alert.setTitle("1. \uac1c\uc778\uc815\ubcf4\uc758 \uc218\uc9d1 \ubc0f \uc774\uc6a9\uc5d0 \ub300\ud55c \ub3d9\uc758\uac00 \uccb4\ud06c\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
                alert.show();
                return;
            }else if(!cb_cpicu_check.isChecked()){
                AlertDialog.Builder alert = new AlertDialog.Builder(PolicyActivity.this);
                alert.setTitle("2. \uac1c\uc778\uc815\ubcf4\uc758 \uc81c3\uc790 \uc81c\uacf5\uc5d0 \ub300\ud55c \ub3d9\uc758\uac00 \uccb4\ud06c\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
                alert.show();
                return;
            }
            else{
                // The push choice is saved locally before moving on, as well as being passed along
                // as a flag.
                if(cb_push_yn.isChecked()){
                    PreferenceUtil.setAlramOn(true, PolicyActivity.this);
                }else{
                    PreferenceUtil.setAlramOn(false, PolicyActivity.this);
                }
                // The flags go in the order picu, cpicu, cmap, push. The first two are always "Y"
                // here because the checks above return otherwise.
                ActivityMoveUtils.moveCertification(PolicyActivity.this, CertificateActivity.TYPE_LOGIN,
                        cb_picu_check.isChecked()?"Y":"N", cb_cpicu_check.isChecked()?"Y":"N",
                        cb_cmap_check.isChecked()?"Y":"N",
                        cb_push_yn.isChecked()?"Y":"N");
                // Closing the form means back from the certification screen does not return to it.
                finish();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            MoveUtils.backAnimation(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
