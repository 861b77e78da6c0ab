/*
 * Collects a VIN, plate number and registration date, validates them, and sends them to the server
 * either to certify a car during sign-up or to add a car to the stored member, depending on the
 * TYPE intent extra. onCreate reads that extra and four Y/N flags first, because setActionBar and
 * setMainView both branch on the type to pick the title and the submit listener. The date field
 * opens a picker dialog that writes the chosen day back into the field. Both submit paths show a
 * progress dialog, issue a GET, check the parsed result, and on success wait two seconds before
 * setting RESULT_OK and finishing. Only the login path forwards the returned log sequence and the
 * flags to the join flow.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.CarLogBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.CalenderUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CertificateActivity extends Activity {

    /**
     * Intent extra key whose value selects the flow; onCreate reads it into extraType.
     */
    public static String EXTRA_TYPE = "TYPE";
    /**
     * Value of EXTRA_TYPE that selects the certification (sign-up) flow; any other value leaves
     * the submit button without a listener and the title unset.
     */
    public static String TYPE_LOGIN = "LOGIN";
    public static String TYPE_APPEND = "APPEND";

    private EditText et_vin;
    private EditText et_plate_no;
    private TextView tv_regi_dt;

    /**
     * Y/N flags default to "N" and are overwritten only when the matching intent extra exists;
     * only the login success path uses them, passing all four to ActivityMoveUtils.moveJoin.
     */
    public String picu_yn = "N";
    public String cpicu_yn = "N";
    public String cmap_yn = "N";
    public String push_yn = "N";

    /**
     * Formats the day chosen in the picker before it is written into tv_regi_dt.
     */
    private CalenderUtils cUtils = new CalenderUtils();
    /**
     * Reassigned each time the calendar dialog opens, so the OK handler always reads the picker of
     * the dialog currently shown.
     */
    private DatePicker datePicker;
    private ProgressUtil pUtil;

    private JsonPaser jsonPaser = new JsonPaser();
    /**
     * Defaults to the empty string so the equals checks in setMainView and setActionBar match
     * neither type when the extra is absent.
     */
    private String extraType = "";

    /**
     * Inflates a fresh picker on every tap and preloads it from the field's current text.
     */
    private View.OnClickListener onClickCalendar = new View.OnClickListener() {
        @Override
        public void onClick(
                View v) {
            LayoutInflater factory = LayoutInflater.from(CertificateActivity.this);
            final View datePickerView = factory.inflate(R.layout.dialog_normal_date_picker, null);

            datePicker = (DatePicker) datePickerView.findViewById(R.id.datePicker);
            Calendar cal = Calendar.getInstance();
            // The text is parsed as yyyy-MM-dd; if it is empty or fails to parse, the picker keeps
            // the current day. Calendar and DatePicker both count months from zero, so March
            // arrives as 2 and is passed on with no conversion.
            if (!tv_regi_dt.getText().toString().isEmpty()) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    cal.setTime(format.parse(tv_regi_dt.getText().toString().trim()));
                    datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(CertificateActivity.this);
            builder.setView(datePickerView);

            // Cancel passes a null listener, so the dialog just closes and the field keeps its old
            // value.
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Calendar cal = Calendar.getInstance();
                    // Only year, month and day come from the picker; the rest of the Calendar
                    // keeps the current time.
                    cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    tv_regi_dt.setText(cUtils.getDateType8(cal.getTime()));
                }
            });
            builder.show();
        }
    };

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificate);

        // Created before any listener can run, since both submit paths and the success and error
        // callbacks show or dismiss this dialog.
        pUtil = new ProgressUtil(this);
        if (getIntent().hasExtra(EXTRA_TYPE)) {
            extraType = getIntent().getStringExtra(EXTRA_TYPE);
        }

        if (getIntent().hasExtra("PICU_YN"))
            picu_yn = getIntent().getStringExtra("PICU_YN");
        if (getIntent().hasExtra("CPICU_YN"))
            cpicu_yn = getIntent().getStringExtra("CPICU_YN");
        if (getIntent().hasExtra("CMAP_YN"))
            cmap_yn = getIntent().getStringExtra("CMAP_YN");
        if (getIntent().hasExtra("PUSH_YN"))
            push_yn = getIntent().getStringExtra("PUSH_YN");

        setActionBar();

        setMainView();
    }

    private void setMainView() {
        et_vin = (EditText) findViewById(R.id.et_vin);
        et_plate_no = (EditText) findViewById(R.id.et_plate_no);
        tv_regi_dt = (TextView) findViewById(R.id.tv_regi_dt);

        Button bt_certificate = (Button) findViewById(R.id.bt_certificate);
        // Binds the submit button to the login or append listener; the type must already be read
        // from the intent.
        if (extraType.equals(TYPE_LOGIN)) {
            bt_certificate.setOnClickListener(onClickCertificateButton);
        } else if (extraType.equals(TYPE_APPEND)) {
            bt_certificate.setOnClickListener(onClickAppendCarButton);
        }

        tv_regi_dt.setOnClickListener(onClickCalendar);
    }

    /**
     * Per-activity Volley queue built on the application context; only the login path and its
     * listeners use it, and onDestroy stops it.
     */
    RequestQueue queue = Volley.newRequestQueue(CySmartApplication.getInstance());
    /**
     * Checks run in a fixed order and the first failure shows its toast and sends nothing: empty
     * VIN, VIN length other than exactly 17, empty plate, empty date. A 16-character VIN stops at
     * the second check.
     */
    private View.OnClickListener onClickCertificateButton = new View.OnClickListener() {
        @Override
        public void onClick(
                View v) {
            if (StringUtils.isNull(et_vin.getText().toString())) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_empty_vin));
            } else if (StringUtils.size(et_vin.getText().toString()) != 17) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_vin_size));
            } else if (StringUtils.isNull(et_plate_no.getText().toString())) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_empty_plate_no));
            } else if (StringUtils.isNull(tv_regi_dt.getText().toString())) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_empty_reg_dt));
            } else {
                pUtil.showProgressDialog();
                // The plate is UTF-8 encoded before replaceStringValue; the VIN and date go
                // through replaceStringValue only.
                String url = UrlUtils.getCertification(
                        CertificateActivity.this,
                        StringUtils.replaceStringValue(StringUtils.encodingUtf8(et_plate_no.getText())),
                        StringUtils.replaceStringValue(et_vin.getText()),
                        StringUtils.replaceStringValue(tv_regi_dt.getText()));

                // All values travel in the GET URL; the overridden getParams returns an empty map.
                StringRequest request = new StringRequest(Request.Method.GET, url, createMySuccessListener(), createMyErrorListener()) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        return params;
                    }
                };
                // 20-second timeout and zero retries, so a slow server produces one error callback
                // rather than a repeated certification request.
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(request);
            }
        }
    };

    /**
     * Builds the login-path success handler. The response is checked with getResultOnly first, and
     * the CarLogBean is parsed only when that reports success.
     */
    public Response.Listener<String> createMySuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                ResultBean rBean = jsonPaser.getResultOnly(response);
                if (rBean.isSuccess()) {
                    final CarLogBean cBean = jsonPaser.getCarLogInfo(response);
                    ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_success_guide));
                    // The progress dialog stays up through the 2000 ms delay, so the success toast
                    // shows before the screen closes. The delayed block then dismisses the dialog,
                    // sets RESULT_OK, starts the join flow through MainActivity's instance with
                    // the returned log sequence, and finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pUtil.dissMissDialog();
                            setResult(Activity.RESULT_OK);
                            ActivityMoveUtils.moveJoin(MainActivity.getInstance(), cBean.getLog_seq(), picu_yn, cpicu_yn, cmap_yn, push_yn);
                            CertificateActivity.this.finish();
                        }
                    }, 2000);
                } else {
                    // On a failed result the dialog is dismissed and the server's description is
                    // shown in an alert; the form stays filled so the user can correct it.
                    pUtil.dissMissDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(CertificateActivity.this);
                    builder.setMessage(rBean.getDesc());
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        };
    }

    /**
     * Builds the login-path error handler: any Volley failure, including the 20-second timeout,
     * dismisses the progress dialog and shows the shared network error.
     */
    public Response.ErrorListener createMyErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pUtil.dissMissDialog();
                NetWorkUtil.showNetworkError(CertificateActivity.this);
            }
        };
    }

    /**
     * The append flow uses the same validation as the login flow and, like it, UTF-8 encodes only
     * the plate number. It also includes the stored member's seq and id.
     */
    private View.OnClickListener onClickAppendCarButton = new View.OnClickListener() {
        @Override
        public void onClick(
                View v) {
            if (StringUtils.isNull(et_vin.getText().toString())) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_empty_vin));
            } else if (StringUtils.size(et_vin.getText().toString()) != 17) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_vin_size));
            } else if (StringUtils.isNull(et_plate_no.getText().toString())) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_empty_plate_no));
            } else if (StringUtils.isNull(tv_regi_dt.getText().toString())) {
                ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_error_toast_empty_reg_dt));
            } else {
                pUtil.showProgressDialog();
                // The member's seq and id come from the stored user bean. Unlike the login path,
                // the VIN and date are passed as plain toString values without replaceStringValue.
                UserInfoBean uBean = UserManager.getUserBean(CertificateActivity.this);
                String url = UrlUtils.getAppendCar(CertificateActivity.this, uBean.getMem_seq(), uBean.getMem_id(), StringUtils.encodingUtf8(et_plate_no.getText()), et_vin.getText().toString(), tv_regi_dt.getText().toString());
                // Sent through Volleyer rather than the activity's queue, so onDestroy does not
                // stop this request.
                Volleyer.volleyer().get(url)
                        .withTargetClass(String.class)
                        .withListener(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                ResultBean rBean = jsonPaser.getResultOnly(response);
                                // On success it waits two seconds as the login path does, but only
                                // sets RESULT_OK and finishes; it does not start the join flow.
                                if (rBean.isSuccess()) {
                                    ToastUtils.showToast(CertificateActivity.this, getString(R.string.certificate_success_guide));

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pUtil.dissMissDialog();
                                            setResult(Activity.RESULT_OK);
                                            CertificateActivity.this.finish();
                                        }
                                    }, 2000);

                                } else {
                                    pUtil.dissMissDialog();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(CertificateActivity.this);
                                    builder.setMessage(rBean.getDesc());
                                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }
                        }).withErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pUtil.dissMissDialog();
                        NetWorkUtil.showNetworkError(CertificateActivity.this);
                    }
                }).execute();
            }
        }
    };

    /**
     * Requests the member's car list. On success it clears the cached list in UserManager, stores
     * the parsed array and finishes the activity. On error it dismisses the dialog and shows the
     * network error without finishing.
     */
    private void haveCarList(UserInfoBean uBean) {
        String url = UrlUtils.getHaveCarList(CertificateActivity.this, uBean.getMem_seq());
        pUtil.showProgressDialog();
        Volleyer.volleyer().get(url)
                .withTargetClass(String.class)
                .withListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pUtil.dissMissDialog();
                        ResultBean rBean = jsonPaser.getResultOnly(response);
                        if (rBean.isSuccess()) {
                            UserManager.clearHaveCarList();
                            UserManager.putHaveCarList(jsonPaser.getHaveCarArray(response));
                            CertificateActivity.this.finish();
                        }

                        CertificateActivity.this.finish();
                    }
                }).withErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pUtil.dissMissDialog();
                NetWorkUtil.showNetworkError(CertificateActivity.this);
            }
        }).execute();
    }

    /**
     * Enables the home button with a back icon; the title depends on extraType, so this must run
     * after the extra is read.
     */
    private void setActionBar() {
        ActivityUtils.setDefaultActionBar(this);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.ic_topback);

        if (extraType.equals(TYPE_LOGIN)) {
            getActionBar().setTitle(R.string.join_title);
        } else if (extraType.equals(TYPE_APPEND)) {
            getActionBar().setTitle(R.string.my_info_add_car);
        }
    }


    // back button
    @Override
    public boolean onOptionsItemSelected(
            MenuItem item) {
        // The home button finishes the screen and then applies the back transition animation; the
        // item is still passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                MoveUtils.backAnimation(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so this per-activity queue does not outlive the screen.
        queue.stop();
    }
}
