package com.norvivio.nissan_service.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.norvivio.nissan_service.R;

public class ProgressUtil {

	private Dialog mProgressDialog;
	
	public ProgressUtil(Context context) {
		
		try {
			mProgressDialog = new Dialog(context);
			mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mProgressDialog.setContentView(R.layout.dialog_progress);
			mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mProgressDialog.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void showProgressDialog(){
		
		if(!mProgressDialog.isShowing()) mProgressDialog.show();
		
	}
	
	public void dissMissDialog(){
		
		if(mProgressDialog != null) mProgressDialog.dismiss();
		
	}
	
	public boolean isProgressDialogShowing(){
		
		return mProgressDialog != null && mProgressDialog.isShowing();
		
	}
}
