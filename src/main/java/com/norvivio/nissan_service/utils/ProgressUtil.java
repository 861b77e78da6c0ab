/*
 * Wraps one CustomProgressDialog created in the constructor, shows it only when it is not already
 * visible, and dismisses or queries it after a null check.
 */
package com.norvivio.nissan_service.utils;

import android.app.Dialog;
import android.content.Context;

import com.norvivio.nissan_service.coomon.CustomProgressDialog;

public class ProgressUtil {

	private Dialog mProgressDialog;
	
	public ProgressUtil(Context context) {
		
		try {
			// If construction throws, the exception is printed and the field stays null.
			mProgressDialog = new CustomProgressDialog(context);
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
