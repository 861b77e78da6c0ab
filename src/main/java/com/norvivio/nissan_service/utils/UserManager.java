/*
 * Keeps the app's current user, a cached owned-car list and two permission flags in static fields.
 * With auto-login on, the user bean is read from the row u_index 1 of user_table in the local
 * SQLite file. Otherwise it is a blank bean whose mem_seq is "". updateUserDB writes that row and
 * the in-memory bean together. clearUserInfo turns auto-login off, rebuilds the bean and blanks
 * the row.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.bean.HaveCarBean;
import com.norvivio.nissan_service.bean.UserInfoBean;

import java.util.ArrayList;

public class UserManager {

	/**
	 * Null until getUserBean or initUserBean first runs.
	 */
	public static UserInfoBean mainUserBean = null;

	private static ArrayList<HaveCarBean> haveCarList = new ArrayList<>();

	/**
	 * Both flags start false and change only through their setters. The phone-status flag gates
	 * getRegId.
	 */
	private static boolean allowLocationPermission = false;

	private static boolean allowPhoneStatusPermission = false;

	public static String getOsType() {
		return "A";
	}

	public static String getServiceType() {
		return "A";
	}

	public static String getGroupId() {
		return "NSKR";
	}

	public static String getUpGroupId() {
		return "NKL";
	}

	public static String getRegId(Context context) {
		
		String registrationId = "";
		
		// Without the flag, the token is never read and "" is returned.
		if (allowPhoneStatusPermission()) {
			
			registrationId = PreferenceUtil.getWithNullToBlank(Constants.PREF_PUSH_TOKEN, context);
			
			// A null or empty token also yields "", so this method never returns null.
			if (TextUtils.isEmpty(registrationId)) {
				Log.i("getRegistrationId", "|Registration not found.|");
				return "";
			}
		}
		
		return registrationId;
	}

	public static String getVersionName(Context context) {
		String version = "";
		
		try {
			// Any failure leaves version as "".
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			
			version = packageInfo.versionName;
			
		}catch(Exception e) {
		
		}
		
		return version;
	}
	
	public static void initUserBean(Context context) {

		if(PreferenceUtil.isAutoLogin(context)) {
			mainUserBean = getUserInfo(context);
		}else {
			mainUserBean = new UserInfoBean();
			mainUserBean.setMem_seq("");
		}

	}

	public static UserInfoBean getUserBean(Context context) {

		// Reloads only when the bean is absent or its mem_seq is null. With mem_seq "", the equals
		// check skips the reload, so a blank bean is kept.
		if (mainUserBean == null) {
			initUserBean(context);
		}else if(!"".equals(mainUserBean.getMem_seq())){
			if (mainUserBean.getMem_seq() == null) {
				initUserBean(context);
			}
		}

		return mainUserBean;

	}

	public static void setUserInfo(UserInfoBean userBean) {

		UserManager.mainUserBean = userBean;

	}

	/**
	 * The three static synchronized writers run one at a time. getUserInfo does not take this
	 * lock.
	 */
	public static synchronized void updateUserDB(Context context, UserInfoBean item) {

		String sql = "";

		sql += "UPDATE user_table ";
		sql += "   SET mem_seq = ? ";
		sql += "    , mem_id = ? ";
		sql += "    , mem_nm = ? ";
		sql += "    , hp_no = ? ";
		sql += "    , mem_pwd = ? ";
		sql += "    , os_type = ? ";
		sql += "    , service_type = ?";
		sql += " WHERE u_index = 1";

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getString(R.string.common_local_db_path), null);
		// Values bind to the ? marks in order, and getMem_password fills mem_pwd.
		db.execSQL(sql, new Object[] { item.getMem_seq(), item.getMem_id(), item.getMem_nm(), item.getHp_no(),
				item.getMem_password(), item.getOs_type(), item.getService_type() });
		db.close();

		// The same object becomes the current user, so getUserBean returns it without rereading.
		setUserInfo(item);
	}
	
	public static synchronized void updateUserPopupUpdtDt(Context context, String mainPopupUpdtDt) {

		String sql = "";

		sql += "UPDATE user_table ";
		// The leading space on the next piece keeps SET apart from the column name.
		sql += "   SET" ; 
		sql += "  main_popup_updt_dt = ?";
		sql += " WHERE u_index = 1";

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getString(R.string.common_local_db_path), null);
		db.execSQL(sql, new Object[] { mainPopupUpdtDt });
		db.close();
	}

	public static synchronized void initUserDB(Context context) {

		String sql = "";

		// Blanks every user column except main_popup_updt_dt, which keeps its stored value.
		sql += "UPDATE user_table ";
		sql += "   SET mem_seq = \"" + "" + "\" ";
		sql += "    , mem_id = \"" + "" + "\" ";
		sql += "    , mem_nm = \"" + "" + "\" ";
		sql += "    , hp_no = \"" + "" + "\" ";
		sql += "    , mem_pwd = \"" + "" + "\" ";
		sql += "    , os_type = \"" + "" + "\" ";
		sql += "    , service_type = \"" + "" + "\"";
		sql += " WHERE u_index = 1";

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getString(R.string.common_local_db_path), null);
		db.execSQL(sql);
		db.close();
	}

	private static UserInfoBean getUserInfo(Context context){
		UserInfoBean item = new UserInfoBean();

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getString(R.string.common_local_db_path), null);

		// ifnull turns NULL columns into "". Indexes 0 to 7 below must match this column order.
		String sql = "select  "
				+ " ifnull(mem_seq,'') mem_seq, ifnull(hp_no,'') hp_no, ifnull(mem_nm,'')mem_nm"
				+ " , ifnull(mem_id,'') mem_id, ifnull(mem_pwd,'') mem_pwd, ifnull(os_type,'') os_type"
				+ " , ifnull(service_type,'') service_type, ifnull(main_popup_updt_dt,'') main_popup_updt_dt " 
				+ "  from user_table "
				+ " where u_index = 1";

		Cursor c = db.rawQuery(sql, null);

		// With no matching row the loop is skipped, and a bean with none of its setters called is
		// returned.
		c.moveToFirst();

		// If several rows match, the values of the last row win.
		while (!c.isAfterLast()) {
			item.setMem_seq(c.getString(0));
			item.setHp_no(c.getString(1));
			item.setMem_nm(c.getString(2));
			item.setMem_id(c.getString(3));
			item.setMem_password(c.getString(4));
			item.setOs_type(c.getString(5));
			item.setService_type(c.getString(6));
			item.setMain_popup_updt_dt(c.getString(7));
			c.moveToNext();
		}

		c.close();
		db.close();

		return item;
	}

	public static void putHaveCarList(ArrayList<HaveCarBean> carList) {

		haveCarList.clear();
		// The cache is cleared first, so a null list empties it before clone throws. The
		// HaveCarBean objects are shared with the caller.
		haveCarList.addAll((ArrayList<HaveCarBean>)carList.clone());
	}

	public static ArrayList<HaveCarBean> getHaveCarList() {


		return (ArrayList<HaveCarBean>)haveCarList.clone();
	}

	public static void clearHaveCarList(){
		haveCarList.clear();
	}

	public static void clearUserInfo(Context context){

		// Auto-login goes off first so that initUserBean builds a blank bean instead of rereading
		// the row. The row is blanked after that.
		PreferenceUtil.setAutoLogin(false,context);
		initUserBean(context);
		initUserDB(context);

	}

	public static boolean allowLocationPermission() {
		return allowLocationPermission;
	}

	public static void setAllowLocationPermssion(boolean allowLocationPermission) {
		UserManager.allowLocationPermission = allowLocationPermission;
	}

	public static boolean allowPhoneStatusPermission() {
		return allowPhoneStatusPermission;
	}

	public static void setAllowPhoneStatusPermission(boolean allowPhoneStatusPermission) {
		UserManager.allowPhoneStatusPermission = allowPhoneStatusPermission;
	}
}
