/*
 * Holds one HTTP outcome: success flag, body text and status, plus a ResultBean that JsonPaser
 * parses from any non-empty body. resultCode and resultDesc return an empty string when nothing
 * was parsed. isSuccess also requires a non-empty body and no network failure.
 */
package com.norvivio.nissan_service.utils;

import android.text.TextUtils;

import com.norvivio.nissan_service.bean.ResultBean;

public class NetworkResult {

	private boolean isSuccess = false; //Server Response

	public boolean isNetworkFail = false; //Network 유효성 확인

	public String response;

	public int responseCode = 0;

    private ResultBean resultBean;

    public NetworkResult(boolean isSuccess, String response, int responseCode) {
        this.isSuccess = isSuccess;
        this.response = response;
        this.responseCode = responseCode;

        // response must not be null, because isEmpty is called on it.
        if(!response.isEmpty()){
            resultBean = new JsonPaser().getResultOnly(response);
        }
    }




	public String resultCode() {
        if(resultBean!= null)
            return resultBean.getResult();
		else
			return "";
	}

	public String resultDesc() {
        if(resultBean!= null)
            return resultBean.getDesc();
		else
			return "";
	}


	public boolean isSuccess() {
		return isSuccess && !isNetworkFail && (!TextUtils.isEmpty(response));
	}
}
