/*
 * Eagerly created singleton that holds at most one CustomProgressDialog: showProgressDialog does
 * nothing while a dialog is held, and dismissProgressDialog closes and clears it so the next show
 * builds a new one for the given context.
 */
package com.norvivio.nissan_service.coomon.viewer;

import android.content.Context;

import com.norvivio.nissan_service.coomon.CustomProgressDialog;

public class WebViewProgressViewer {
    private static WebViewProgressViewer viewer = new WebViewProgressViewer();

    private CustomProgressDialog progressDialog = null;

    public static WebViewProgressViewer getInstance() {
        return viewer;
    }

    private WebViewProgressViewer() {

    }

    public void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(context);
            progressDialog.show();
        }
    }
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
