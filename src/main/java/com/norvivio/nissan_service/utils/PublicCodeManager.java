/*
 * Holds process-wide static caches of code lists, one per group name below. Setters replace a
 * cache's contents in place, getters hand out shallow copies, and the empty checks tell whether a
 * group has been filled yet. All state is static and shared, with no locking.
 */
package com.norvivio.nissan_service.utils;

import com.norvivio.nissan_service.bean.CodeBean;

import java.util.ArrayList;

public class PublicCodeManager {
	
	/**
	 * Column key strings. For the VAL and NUL entries the stored text differs from the constant's
	 * name, for example FIELD_VAL1 holds "VA1".
	 */
	public static String FIELD_CODE = "CODE";
	public static String FIELD_CODE_NM = "CODE_NM";
	public static String FIELD_SEQ = "SEQ";
	public static String FIELD_VAL1 = "VA1";
	public static String FIELD_VAL2 = "VA2";
	public static String FIELD_NUL1 = "NU1";
	public static String FIELD_NUL2 = "NU2";
	

	public static String TEL = "TEL";
	
	/**
	 * These are the group names whose lists are cached below. TEL, MODEL_SEQ and MODEL_NM have no
	 * list of their own in this class.
	 */
	public static String SRV_REQ_LIST = "SRV_REQ_LIST";
	public static String STV_CNT_LIST = "STV_CNT_LIST";
	public static String QUCK_GUD_LIST = "QUCK_GUD_LIST";
	public static String CAR_AC_LIST = "CAR_AC_LIST";
	public static String COUPON_CODE_LIST = "COUPON_CODE_LIST";
	public static String AREA_GRP_LIST	= "AREA_GRP_LIST";
	public static String CAR_MODEL_LIST = "CAR_MODEL_LIST";
	public static String MODEL_SEQ = "MODEL_SEQ";
	public static String MODEL_NM = "MODEL_NM";

	/**
	 * Each list object is created once and only changed through clear and addAll, so it is never
	 * null and starts empty.
	 */
	private static ArrayList<CodeBean> listSRV_REQ_LIST = new ArrayList<>();
	private static ArrayList<CodeBean> listSTV_CNT_LIST = new ArrayList<>();
	private static ArrayList<CodeBean> listQUCK_GUD_LIST = new ArrayList<>();
	private static ArrayList<CodeBean> listCAR_AC_LIST = new ArrayList<>();
	private static ArrayList<CodeBean> listCOUPON_CODE_LIST = new ArrayList<>();
	private static ArrayList<CodeBean> listAREA_GRP_LIST = new ArrayList<>();
	private static ArrayList<CodeBean> listCAR_MODEL_LIST = new ArrayList<>();

	
	public static ArrayList<CodeBean> getListSRV_REQ_LIST() {
		// Returns a shallow copy. Adding to or removing from the result leaves the cache
		// unchanged, but the CodeBean objects themselves are shared.
		return (ArrayList<CodeBean>) listSRV_REQ_LIST.clone();
	}

	public static void setListSRV_REQ_LIST(ArrayList<CodeBean> listSRV_REQ_LIST) {
		// Clearing first makes the new contents fully replace the old. If the argument is null,
		// addAll throws after the cache has already been emptied.
		PublicCodeManager.listSRV_REQ_LIST.clear();
		PublicCodeManager.listSRV_REQ_LIST.addAll(listSRV_REQ_LIST);
	}	
	
	/**
	 * True before any setter has run, or after a setter stored an empty list.
	 */
	public static boolean emptySRV_REQ_LIST() {
		return listSRV_REQ_LIST.isEmpty();
	}
	
	public static ArrayList<CodeBean> getListSTV_CNT_LIST() {
		return (ArrayList<CodeBean>) listSTV_CNT_LIST.clone();
	}

	public static void setListSTV_CNT_LIST(ArrayList<CodeBean> listSTV_CNT_LIST) {
		PublicCodeManager.listSTV_CNT_LIST.clear();
		PublicCodeManager.listSTV_CNT_LIST.addAll(listSTV_CNT_LIST);
	}
	
	/**
	 * Unlike the other empty checks this one is an instance method, so it needs a
	 * PublicCodeManager object.
	 */
	public boolean emptySTV_CNT_LIST() {
		return listSTV_CNT_LIST.isEmpty();
	}
	
	public static ArrayList<CodeBean> getListQUCK_GUD_LIST() {
		return (ArrayList<CodeBean>) listQUCK_GUD_LIST.clone();
	}

	public static void setListQUCK_GUD_LIST(ArrayList<CodeBean> listQUCK_GUD_LIST) {
		PublicCodeManager.listQUCK_GUD_LIST.clear();
		PublicCodeManager.listQUCK_GUD_LIST.addAll(listQUCK_GUD_LIST);
	}
	
	public static boolean emptyQUCK_GUD_LIST() {
		return listQUCK_GUD_LIST.isEmpty();
	}
	
	public static ArrayList<CodeBean> getListCAR_AC_LIST() {
		return (ArrayList<CodeBean>) listCAR_AC_LIST.clone();
	}

	public static void setListCAR_AC_LIST(ArrayList<CodeBean> listCAR_AC_LIST) {
		PublicCodeManager.listCAR_AC_LIST.clear();
		PublicCodeManager.listCAR_AC_LIST.addAll(listCAR_AC_LIST);
	}
	
	public static boolean emptyCAR_AC_LIST() {
		return listCAR_AC_LIST.isEmpty();
	}
	
	public static ArrayList<CodeBean> getListCOUPON_CODE_LIST() {
		return (ArrayList<CodeBean>) listCOUPON_CODE_LIST.clone();
	}

	public static void setListCOUPON_CODE_LIST(ArrayList<CodeBean> listCOUPON_CODE_LIST) {
		PublicCodeManager.listCOUPON_CODE_LIST.clear();
		PublicCodeManager.listCOUPON_CODE_LIST.addAll(listCOUPON_CODE_LIST);
	}
	
	public static boolean emptyCOUPON_CODE_LIST() {
		return listCOUPON_CODE_LIST.isEmpty();
	}

	public static ArrayList<CodeBean> getListAREA_GRP_LIST() {
		return (ArrayList<CodeBean>) listAREA_GRP_LIST.clone();
	}

	public static void setListAREA_GRP_LIST(ArrayList<CodeBean> listAREA_GRP_LIST) {
		PublicCodeManager.listAREA_GRP_LIST.clear();
		PublicCodeManager.listAREA_GRP_LIST.addAll(listAREA_GRP_LIST);
	}

	public static boolean emptyAREA_GRP_LIST() {
		return listAREA_GRP_LIST.isEmpty();
	}
	
	public static void setListCAR_MODEL_LIST(ArrayList<CodeBean> listCAR_MODEL_LIST) {
		PublicCodeManager.listCAR_MODEL_LIST.clear();
		PublicCodeManager.listCAR_MODEL_LIST.addAll(listCAR_MODEL_LIST);
	}
	
	public static boolean emptyCAR_MODEL_LIST() {
		return listCAR_MODEL_LIST.isEmpty();
	}
	
	public static ArrayList<CodeBean> getListCAR_MODEL_LIST() {
		return (ArrayList<CodeBean>) listCAR_MODEL_LIST.clone();
	}

}
