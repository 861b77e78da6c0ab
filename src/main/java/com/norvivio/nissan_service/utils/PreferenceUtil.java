/*
 * Stores app settings and counters in the default SharedPreferences. Each typed wrapper pairs one
 * key constant with a put and a get overload, and the getters supply their own defaults when a key
 * was never written. Writes use commit, which saves synchronously and blocks the calling thread
 * until done.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {
	private static SharedPreferences _preference = null;

    // 최근 차량에 대한 넘버링
    public static final String RECENT_DEVICE = "recent_device";

    // push 아이디
    public static final String PUSH_ID = "push_id";

    // 마지막 앱 버전 정보
    public static final String APP_VERSION = "app_version";

    // 자동 로그인 유무 (true, false)
    public static final String AUTO_LOGIN = "auto_login";

    //알림 수신여부
    public static final String ALRAM_ON = "alram_on";

    //push 개수
    public static final String PUSH_COUNT = "push_count";
    //이벤트 개수
    public static final String PROMO_COUNT = "promo_count";
    //쿠폰 개수
    public static final String COUPON_COUNT = "coupon_count";

    //엔진 RPM 정보 수집
    public static final String CHECK_RPM = "check_rpm";

    //엑추레이터 포지션 정보 수집
    public static final String CHECK_COOLER = "check_cooler";

    //배터리 진단 정보 수집
    public static final String CHECK_BATTERY = "check_battery";

	/**
	 * The first context passed creates the cached instance, and later contexts are ignored.
	 */
	public static SharedPreferences instance(Context context) {
		if (_preference == null) {
            _preference = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return _preference;
	}


    // 최근 등록 단말
    public static void putLastDevice(String value, Context context) {
        put(RECENT_DEVICE, value, context);
    }

    public static String getLastDevice(Context context) {
        return getWithNullToBlank(RECENT_DEVICE, context);
    }

    // Push ID
    public static void putPushId(String value, Context context) {
        put(PUSH_ID, value, context);
    }

    public static String getPushId(Context context) {
        return getWithNullToBlank(PUSH_ID, context);
    }

    // 현재 App Version 저장
    public static void putAppVersion(int value, Context context) {
        put(APP_VERSION, value, context);
    }

    /**
     * Returns Integer.MIN_VALUE when nothing was stored, which is below any version that can be
     * saved.
     */
    public static Integer getAppVersion(Context context) {
        return get(APP_VERSION, Integer.MIN_VALUE, context);
    }


    //자동로그인
    public static void setAutoLogin(Boolean value, Context context) { put(AUTO_LOGIN, value, context);}
    public static Boolean isAutoLogin(Context context) { return get(AUTO_LOGIN, false, context);}

    //알림 수신 여부 저장
    public static void setAlramOn(Boolean value, Context context) { put(ALRAM_ON, value, context);}
    /**
     * Notifications count as on until a value is stored.
     */
    public static Boolean isAlramOn(Context context) { return get(ALRAM_ON, true, context);}

    //푸시 등록 개수
    public static void setPushCount(int value, Context context) { put(PUSH_COUNT, value, context);}
    /**
     * The push, promo and coupon counts read 0 until first set.
     */
    public static Integer getPushCount(Context context) { return get(PUSH_COUNT, 0, context);}
    //이벤트 개수
    public static void setPromoCount(int value, Context context) { put(PROMO_COUNT, value, context);}
    public static Integer getPromoCount(Context context) { return get(PROMO_COUNT, 0, context);}
    //쿠폰 개수
    public static void setCouponCount(int value, Context context) { put(COUPON_COUNT, value, context);}
    public static Integer getCouponCount(Context context) { return get(COUPON_COUNT, 0, context);}

    //엔진 RPM
    public static void setCheckRpm(String value, Context context) { put(CHECK_RPM, value, context);}
    /**
     * These three getters return the text "0" when the key is unset.
     */
    public static String getCheckRpm(Context context) { return getWithZeroToBlank(CHECK_RPM, context);}

    //엑추레이터 포지션 정보
    public static void setCheckCooler(String value, Context context) { put(CHECK_COOLER, value, context);}
    public static String getCheckCooler(Context context) { return getWithZeroToBlank(CHECK_COOLER, context);}

    //배터리 진단 정보
    public static void setCheckBattery(String value, Context context) { put(CHECK_BATTERY, value, context);}
    public static String getCheckBattery(Context context) { return getWithZeroToBlank(CHECK_BATTERY, context);}

    
    
	public static void put(String key, String value, Context context) {
		SharedPreferences.Editor editor = instance(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns null when the key is unset, whereas getWithNullToBlank returns an empty string.
	 */
	public static String get(String key, Context context) {
		return instance(context).getString(key, null);
	}

    public static String getWithNullToBlank(String key, Context context) {
        return instance(context).getString(key, "");
    }
    
    public static String getWithZeroToBlank(String key, Context context) {
    	return instance(context).getString(key, "0");
    }

    public static void put(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = instance(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * getBoolean and getInt throw ClassCastException if the key holds a value of another type, so
     * each key must keep one type.
     */
    public static boolean get(String key, boolean init, Context context) {
        return instance(context).getBoolean(key, init);
    }

    public static void put(String key, int value, Context context) {
        SharedPreferences.Editor editor = instance(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int get(String key, int init, Context context) {
        return instance(context).getInt(key, init);
    }
}
