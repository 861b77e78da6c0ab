/*
 * Runs the launch screen. It copies the bundled database from assets into the app's db folder when
 * needed, checks runtime permissions, loads shared code lists from the server, and then routes to
 * the intro or main screen. A marker file in private storage records whether the last copy
 * finished: onCreate reads it into checkfile, copyDB sets checkfile to finish, and onDestroy
 * writes it back. The flow runs as a chain of callbacks. checkPermission or
 * onRequestPermissionsResult calls loadCodeAll, whose response or error calls nextActivity, which
 * may run loginUser and then haveCarList before moveMain. isFirst, set when no database existed,
 * sends a new install to the intro screen.
 */
package com.norvivio.nissan_service.activity_service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.PublicCodeManager;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SplashActivity extends Activity {

	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Request code handed to the Play services error dialog shown by checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	private String _regId;
	/**
	 * Set in onCreate only when the database file did not exist. nextActivity then clears saved
	 * user info and opens the intro screen instead of logging in.
	 */
	private boolean isFirst = false;

	private String File_Name = "connectDB.db"; // 생성할 데이터베이스명

	private String Save_Path = "/data/data/com.norvivio.nissan_service/db"; // 데이터베이스 저장 경로
	/**
	 * Marker state. It starts as fail in onCreate, is overwritten by the last line of the marker
	 * file, and becomes finish after a complete copyDB. onDestroy persists whatever value it ends
	 * with.
	 */
	private String checkfile;
	private String finish = "finish";

	private ProgressUtil pUtil = null;
	/**
	 * Guards loginUser and haveCarList against a second concurrent request. Every success and
	 * error callback of those two requests resets it to false.
	 */
	private boolean isNetworking = false;
	/**
	 * Stored user, loaded only when the database already existed. It stays null on a first run,
	 * but that path goes to the intro screen before it is read.
	 */
	private UserInfoBean uBean = null;

	/**
	 * Optional launch extras. moveMain forwards them to MainActivity only when StringUtils.isNull
	 * reports them as set.
	 */
	private String kind = "";
	private String push_type = "";
	private String push_url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent().hasExtra("kind")) {
			kind = getIntent().getStringExtra("kind");
		}
		if (getIntent().hasExtra("type")) {
			push_type = getIntent().getStringExtra("type");
		}
		if (getIntent().hasExtra("url")) {
			push_url = getIntent().getStringExtra("url");
		}
		// Defaults to fail so that a missing or empty marker file counts as an unfinished copy and
		// triggers copyDB below.
		checkfile = "fail";
		pUtil = new ProgressUtil(this);

		// Creates only the last directory level; copyDB uses mkdirs for the full path if this did
		// not take.
		File f = new File(Save_Path);
		if (!f.exists())
			f.mkdir();
		File file = new File(Save_Path + "/" + File_Name);
		if (!file.exists()) {
			copyDB(this);
			isFirst = true;
		} else {
			uBean = UserManager.getUserBean(this);
			inputFile();
			// Example: a marker holding fail from an interrupted earlier launch leaves checkfile
			// at fail, so the asset is copied again over the existing file. A marker holding
			// finish keeps the existing database.
			if (!checkfile.equals(finish)) {
				copyDB(this);
			}
		}

		// Permission checking starts the network chain; the next screen is opened only from the
		// callbacks that follow.
		checkPermission();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Persists checkfile so the next launch can tell whether this launch's copy completed.
		OutputFile();
	}

	/**
	 * Fetches all code lists in one request and stores each group found in PublicCodeManager; a
	 * group absent from the response leaves its earlier value. Navigation continues after a
	 * success, a failed result or a network error alike, so the lists are best effort and never
	 * block startup.
	 */
	private void loadCodeAll() {
		pUtil.showProgressDialog();

		String loadUrl = UrlUtils.getCodeAllList(this);
		Volleyer.volleyer().get(loadUrl).withTargetClass(String.class)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						pUtil.dissMissDialog();

						isNetworking = false;
						JsonPaser paser = new JsonPaser();
						if (paser.getResultOnly(response).isSuccess()) {
							HashMap<String, ArrayList<CodeBean>> validList = paser
									.getAllCodeList(response);
							if (validList
									.containsKey(PublicCodeManager.SRV_REQ_LIST)) {
								PublicCodeManager
										.setListSRV_REQ_LIST(validList
												.get(PublicCodeManager.SRV_REQ_LIST));
							}
							if (validList
									.containsKey(PublicCodeManager.STV_CNT_LIST)) {
								PublicCodeManager
										.setListSTV_CNT_LIST(validList
												.get(PublicCodeManager.STV_CNT_LIST));
							}
							if (validList
									.containsKey(PublicCodeManager.QUCK_GUD_LIST)) {
								PublicCodeManager
										.setListQUCK_GUD_LIST(validList
												.get(PublicCodeManager.QUCK_GUD_LIST));
							}
							if (validList
									.containsKey(PublicCodeManager.CAR_AC_LIST)) {
								PublicCodeManager.setListCAR_AC_LIST(validList
										.get(PublicCodeManager.CAR_AC_LIST));
							}
							if (validList
									.containsKey(PublicCodeManager.COUPON_CODE_LIST)) {
								PublicCodeManager
										.setListCOUPON_CODE_LIST(validList
												.get(PublicCodeManager.COUPON_CODE_LIST));
							}
							if (validList
									.containsKey(PublicCodeManager.AREA_GRP_LIST)) {
								PublicCodeManager
										.setListAREA_GRP_LIST(validList
												.get(PublicCodeManager.AREA_GRP_LIST));
							}
							if (validList
									.containsKey(PublicCodeManager.CAR_MODEL_LIST)) {
								PublicCodeManager
										.setListCAR_MODEL_LIST(validList
												.get(PublicCodeManager.CAR_MODEL_LIST));
							}
						}
						nextActivity();
					}
				}).withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pUtil.dissMissDialog();
						nextActivity();
					}
				}).execute();
	}

	/**
	 * First run clears user info and shows the intro. No stored user, or one without mem_seq,
	 * clears info and goes to main. Otherwise it logs in again with the saved id and password.
	 */
	private void nextActivity() {
		if (isFirst) {
			UserManager.clearUserInfo(this);
			moveIntro();
		} else {
			if (uBean == null || uBean.getMem_seq() == null
					|| uBean.getMem_seq().isEmpty()) {
				UserManager.clearUserInfo(this);
				moveMain();
			} else {
				loginUser(uBean.getMem_id(), uBean.getMem_password());
			}
		}
	}

	/**
	 * Logs in with the stored credentials. A failed result or a network error clears user info and
	 * opens main; the error path also shows the network error message. Success continues to
	 * haveCarList.
	 */
	private void loginUser(String mem_id, final String mem_pwd) {
		if (isNetworking)
			return;
		String loadUrl = UrlUtils.getLogin(this, mem_id, mem_pwd);
		// On API 23 and API 25 only, all spaces are removed from the built login URL before it is
		// sent.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			loadUrl = loadUrl.replaceAll(" ", "");
		}
		isNetworking = true;
		pUtil.showProgressDialog();
		Volleyer.volleyer().get(loadUrl).withTargetClass(String.class)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						pUtil.dissMissDialog();
						isNetworking = false;

						JsonPaser paser = new JsonPaser();
						if (paser.getResultOnly(response).isSuccess()) {
							UserInfoBean tmpUser = paser.getUserInfo(response);
							// The server's user bean is completed with the password used for this
							// request and the stored popup update date, so the bean passed on
							// carries both.
							tmpUser.setMem_password(mem_pwd);
							tmpUser.setMain_popup_updt_dt(uBean.getMain_popup_updt_dt());
							haveCarList(tmpUser);
						} else {
							UserManager.clearUserInfo(SplashActivity.this);
							moveMain();
						}
					}
				}).withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pUtil.dissMissDialog();
						isNetworking = false;
						NetWorkUtil.showNetworkError(SplashActivity.this);
						UserManager.clearUserInfo(SplashActivity.this);
						moveMain();
					}
				}).execute();
	}

	/**
	 * Only after the car list loads is the user made current, saved to the database and given its
	 * car list. A failure here clears user info and opens main, even though login itself
	 * succeeded.
	 */
	private void haveCarList(final UserInfoBean userBean) {
		if (isNetworking)
			return;
		String loadUrl = UrlUtils.getHaveCarList(this, userBean.getMem_seq());
		isNetworking = true;
		pUtil.showProgressDialog();
		Volleyer.volleyer().get(loadUrl).withTargetClass(String.class)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						pUtil.dissMissDialog();
						isNetworking = false;
						JsonPaser paser = new JsonPaser();
						if (paser.getResultOnly(response).isSuccess()) {
							UserManager.setUserInfo(userBean);
							UserManager.updateUserDB(SplashActivity.this,
									userBean);
							UserManager
									.putHaveCarList(paser
											.getHaveCarArray(response));
							moveMain();
						} else {
							UserManager.clearUserInfo(SplashActivity.this);
							moveMain();
						}
					}
				}).withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pUtil.dissMissDialog();
						isNetworking = false;
						NetWorkUtil.showNetworkError(SplashActivity.this);
						UserManager.clearUserInfo(SplashActivity.this);
						moveMain();
					}
				}).execute();
	}

	// Intro 화면으로 화면전환 메소드
	private void moveIntro() {
		// Waits 2000 ms so the splash stays visible, then opens the intro with a fade and finishes
		// this activity so back does not return to it.
		Handler hand = new Handler();
		hand.postDelayed(new Runnable() {
			@Override
			public void run() {

				Intent intent = new Intent(SplashActivity.this,
						IntroActivity.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			}
		}, 2000);
	}

	private void moveMain() {
		// Uses the same 2 second delayed fade as moveIntro. The launch extras are copied onto the
		// intent so MainActivity receives the kind, type and url that started the app.
		Handler hand = new Handler();
		hand.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(SplashActivity.this,
						MainActivity.class);
				if (!StringUtils.isNull(kind)) {
					intent.putExtra("kind", kind);
				}
				if (!StringUtils.isNull(push_type)) {
					intent.putExtra("type", push_type);
				}
				if (!StringUtils.isNull(push_url)) {
					intent.putExtra("url", push_url);
				}
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			}
		}, 2000);
	}

	private void settingLocale() {
		// Sets English as the process default locale and applies it to this activity's resources
		// by replacing their configuration.
		Configuration config = new Configuration();
		Locale l = new Locale("en");
		Locale.setDefault(l);
		config.locale = l;

		getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Reads the marker file line by line, leaving checkfile holding the last line read. If opening
	 * or reading throws, the exception is printed and checkfile keeps its previous value.
	 */
	private boolean inputFile() {
		BufferedReader bufferedReader = null;
		FileInputStream fis = null;
		try {
			fis = openFileInput("checkdownloadfile.tcs");
			if (fis != null) {
				InputStreamReader ir = new InputStreamReader(fis);
				bufferedReader = new BufferedReader(ir);
				String result = null;
				while (true) {
					result = bufferedReader.readLine();
					if (result != null) {
						checkfile = result;
					} else {
						break;
					}
				}
				bufferedReader.close();
			}
			if (fis == null) {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * MODE_PRIVATE replaces any old content, so after a successful write the marker holds just
	 * checkfile and a newline.
	 */
	private void OutputFile() {
		// 파일로 기록을 남긴다.
		try {
			FileOutputStream fos = openFileOutput("checkdownloadfile.tcs",
					Context.MODE_PRIVATE);
			OutputStreamWriter osw = null;

			if (fos != null) {
				osw = new OutputStreamWriter(fos);

				for (int i = 0; i < 1; i++) {
					osw.write(checkfile); // 기록할 내용
					osw.write("\n"); // 개행
				}
				osw.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// asset 의 데이터베이스를 시스템으로 복사하는 메소드
	private void copyDB(Context con) {
		// Streams the asset of the same name into Save_Path in chunks of up to 1024 bytes,
		// replacing any existing file. checkfile becomes finish only if every step completes; an
		// IOException leaves it at fail so the next launch copies again.
		AssetManager assetManager = con.getAssets();

		File file = new File(Save_Path);
		File file2 = new File(Save_Path + "/" + File_Name);
		InputStream in_stream = null;
		FileOutputStream fo = null;

		try {
			in_stream = assetManager.open(File_Name);
			BufferedInputStream buff_stream = new BufferedInputStream(
					in_stream);

			if (!file.exists()) {
				file.mkdirs();
			}
			if (file2.exists()) {
				file2.delete();
				file2.createNewFile();
			}
			fo = new FileOutputStream(file2);
			BufferedOutputStream buff_stream2 = new BufferedOutputStream(fo);
			byte[] buffer = new byte[1024];
			int count = 0;

			// read returns -1 at end of stream; count may be below 1024 on the final chunk, so
			// only count bytes are written.
			while ((count = buff_stream.read(buffer, 0, buffer.length)) != -1) {
				buff_stream2.write(buffer, 0, count);
			}

			buff_stream2.flush();
			buff_stream2.close();
			fo.close();

			buff_stream.close();
			in_stream.close();
			// Reached only after all bytes are flushed and both streams are closed.
			checkfile = finish;
		} catch (IOException e) {
			Log.e("ErrorMessage : ", e.getMessage());
		} finally {
			// Closes what an IOException left open; closing again after success does nothing.
			try {
				if (in_stream != null) in_stream.close();
				if (fo != null) fo.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * On API 23 and above, goes straight to loadCodeAll only if all four permissions are already
	 * granted; otherwise it requests them and onRequestPermissionsResult resumes the flow. On
	 * older versions both allow flags are set true and loading starts at once.
	 */
	private void checkPermission() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				UserManager.setAllowLocationPermssion(true);
				UserManager.setAllowPhoneStatusPermission(true);
				loadCodeAll();
			} else {
				// The toast only hints at location; the request below is made either way.
				if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
					Toast.makeText(this, "Allow Permission Location",
							Toast.LENGTH_SHORT).show();
				}
				requestPermissions(new String[] {
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.READ_EXTERNAL_STORAGE }, Constants.MY_PERMISSION_REQUEST_LOCATION);
			}
		} else {
			UserManager.setAllowLocationPermssion(true);
			UserManager.setAllowPhoneStatusPermission(true);
			loadCodeAll();
		}
	}

	// Push.........................................................................................

	private int getAppVersion() {
		// Returns this package's versionCode. The lookup is for the app's own package, so the
		// checked exception is rethrown unchecked.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Returns the stored push id, or an empty string when none is saved or when the version stored
	 * with it differs from the current versionCode.
	 */
	private String getRegistrationId() {
		final String registrationId = PreferenceUtil.getPushId(this);
		if (TextUtils.isEmpty(registrationId)) {
			Log.i("getRegistrationId", "|Registration not found.|");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = PreferenceUtil.getAppVersion(this);
		int currentVersion = getAppVersion();
		if (registeredVersion != currentVersion) {
			Log.i("getRegistrationId", "|App version changed.|");
			return "";
		}

		return registrationId;
	}

	/**
	 * Returns true only when Play services report SUCCESS. A user-recoverable problem shows the
	 * system dialog with request code 9000, while any other problem finishes the activity; both
	 * cases return false.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("checkPlayService", "|This device is not supported.|");
				finish();
			}
			return false;
		}
		return true;
	}

	private void storeRegistrationId(String regId) {
		// Stores the id together with the current versionCode, the pair that getRegistrationId
		// compares on the next read.
		final int appVersion = getAppVersion();
		Log.i("storeRegistrationId", "|Saving regId on app version "
				+ appVersion + "|");
		PreferenceUtil.putPushId(regId, this);
		PreferenceUtil.putAppVersion(appVersion, this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (grantResults.length < 1) {
			// An interrupted request comes back empty; the start goes on without the permissions.
			if (requestCode == Constants.MY_PERMISSION_REQUEST_LOCATION) loadCodeAll();
			return;
		}
		// Results follow the order of the request in checkPermission: indexes 0 and 1 are fine and
		// coarse location, 2 and 3 are phone state and storage. For example, both location
		// permissions granted with storage denied gives location true and phone status false.
		// loadCodeAll runs whatever the outcome.
		if (requestCode == Constants.MY_PERMISSION_REQUEST_LOCATION) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				UserManager.setAllowLocationPermssion(true);
			} else {
				UserManager.setAllowLocationPermssion(false);
			}
			if (grantResults[2] == PackageManager.PERMISSION_GRANTED
					&& grantResults[3] == PackageManager.PERMISSION_GRANTED) {
				UserManager.setAllowPhoneStatusPermission(true);
			} else {
				UserManager.setAllowPhoneStatusPermission(false);
			}
			loadCodeAll();
		}
	}
}
