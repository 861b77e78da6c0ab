/*
 * Exposes methods to page JavaScript: each @JavascriptInterface method can be called from script,
 * so a page can show a toast or open a support page in a new WebViewActivity. The Context from the
 * constructor is used for strings, toasts and starting activities, and moveSupportCase casts it to
 * Activity, so it must be an Activity for that call.
 */
package com.norvivio.nissan_service.coomon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity_service.WebViewActivity;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.UrlUtils;

public class WebAppInterface {
    private Context mContext;

    public WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void onPorgressDialog() {
    }

    @JavascriptInterface
    public void offProgressDialog() {
    }

    @JavascriptInterface
    public void moveSupportCase(String case_num) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // Case numbers "1" to "3" choose the title. Any other value adds no ACTIVITY_TITLE extra
        // but still opens the activity, with the URL built from that same number. A null case_num
        // throws NullPointerException at the switch.
        switch (case_num) {
            case "1":
                intent.putExtra("ACTIVITY_TITLE", mContext.getString(R.string.support_program_title_1));
                break;
            case "2":
                intent.putExtra("ACTIVITY_TITLE", mContext.getString(R.string.support_program_title_2));
                break;
            case "3":
                intent.putExtra("ACTIVITY_TITLE", mContext.getString(R.string.support_program_title_3));
                break;
        }
        intent.putExtra("LOAD_URL", UrlUtils.getCustomSupportPageUrl(mContext,case_num));
        mContext.startActivity(intent);
        MoveUtils.introAnimation((Activity) mContext);

    }
}
