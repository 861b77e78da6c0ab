/*
 * Keeps the device's Firebase registration token in preferences: on each refresh it fetches the
 * current token and stores it.
 */
package com.norvivio.nissan_service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.norvivio.nissan_service.utils.PreferenceUtil;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d("Refreshed token: ", refreshedToken);

        // Writing under the same key overwrites the earlier token, so only the latest one is kept.
        PreferenceUtil.put("suho.peugeot.pref.token", refreshedToken, getApplicationContext());
    }
}
