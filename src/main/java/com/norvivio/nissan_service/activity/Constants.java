/*
 * Shared integer and string codes, reached by implementing or naming this interface. They cover
 * handler message types, activity and permission request codes, bottom-menu ids, board ids, push
 * category codes, popup and warranty values, activity result codes, paint flags and an edit id.
 * Every field is implicitly public static final, including those declared without modifiers.
 * Values are unique only within their own group, and several groups reuse the same numbers.
 */
package com.norvivio.nissan_service.activity;

public interface Constants {


    /**
     * Message types
     */
    public static final int MESSAGE_STATE_CHANGE 					= 1;
    /**
     * The message types 1 to 3 overlap the request codes below (1 and 2), so a value has meaning
     * only together with the channel it arrived on.
     */
    public static final int MESSAGE_CONNECT_FAIL 					= 2;
    public static final int MESSAGE_CONNECTION_LOST 				= 3;
    public static final int REQUEST_CONNECT_DEVICE_INSECURE 		= 1;
    public static final int REQUEST_ENABLE_BT 						= 2;

    // 권한요청관련
    public final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    // SENDER_ID는 gcm 등록 후 발급받은 프로젝트 번호를 사용하면 됩니다
    public final static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Preference key for the stored push token; if it changes, a token saved under the old key is
     * no longer found.
     */
    String PREF_PUSH_TOKEN = "suho.peugeot.pref.token";
    // 위치정보 요청
    public final static int MY_PERMISSION_REQUEST_LOCATION = 95468;
    // 전화걸기 (phoneStatus)
    public final static int MY_PERMISSION_REQUEST_PHONE_STATUS = 95469;

    // 하단 메뉴
    public final static int MENU_MY_CAR                     = 0x00;
    /**
     * Menu ids run from 0x00 to 0x0D with 0x02 unassigned; a new menu must take an unused value,
     * or two menus are handled as one.
     */
    public final static int MENU_COUPONE                    = 0x01;
    public final static int MENU_INBOX                      = 0x03;
    public final static int MENU_FIND_CENTER                = 0x04;
    public final static int MENU_RESERVE                    = 0x05;
    public final static int MENU_REPAIR_HISTORY             = 0x06;
    public final static int MENU_NEW_CAR                    = 0x07;
    public final static int MENU_FIND_SHOP                  = 0x08;
    public final static int MENU_ACCESSORY                  = 0x09;
    public final static int MENU_QUICK_GUIDE                = 0x0A;
    public final static int MENU_CUSTOM_SUPPORT_CENTER      = 0x0B;
    public final static int MENU_CUSTOM_PROGRAM             = 0x0C;
    public final static int MENU_SETTING                    = 0x0D;

    // 게시판
    public final static int BOARD_NOTICE                = 0x01;
    /**
     * Board ids are not in numeric order (0x01, 0x06, 0x04, 0x07, 0x08, 0x09), so check the whole
     * list before picking a new value.
     */
    public final static int BOARD_INQUIRE               = 0x06;
    public final static int BOARD_QUICK_EASY_GUIDE      = 0x04;
    public final static int BOARD_QUICK_GUIDE_LAMP      = 0x07;
    public final static int BOARD_QUICK_GUIDE_PDF       = 0x08;
    public final static int BOARD_RECALL                = 0x09;

    /**
     * Push categories are two-digit strings, so they must be compared with equals against the
     * incoming text; "01" never equals the int BOARD_NOTICE, even though the digits match.
     */
    public final static String PUSH_CATE_NOTICE             = "01"; // 공지
    public final static String PUSH_CATE_INQUIRE            = "06"; // Q&A
    public final static String PUSH_CATE_INBOX              = "09"; // 교육 푸쉬
    public final static String PUSH_CATE_COUPONE            = "25"; // 쿠폰 푸쉬
    public final static String PUSH_CATE_BOTIQUE            = "07"; // 보티크
    public final static String PUSH_CATE_QUICK_GUIDE        = "04"; // 퀵가이드 동영상
    public final static String PUSH_CATE_QUICK_PDF          = "14"; // 퀵가이드
    public final static String PUSH_CATE_ACCESORY           = "08"; // 악세서리
    public final static String PUSH_CATE_RESERVE            = "21"; // 예약
    public final static String PUSH_CATE_QNA                = "23"; // QNA
    public final static String PUSH_CATE_WARRANTY_EXTEND    = "29"; // 연장보증
    public final static String PUSH_CATE_RECALL             = "27"; // 리콜
    public final static String PUSH_CATE_SERVICE_MNT        = "31"; // 정비
    public final static String PUSH_CATE_CENTER             = "12"; // 쿼비 센터
    public final static String PUSH_CATE_PARK_ALRAM         = "75"; // 파킹 알림 푸쉬
    public final static String PUSH_CATE_ECALL              = "71"; // 긴급콜 푸쉬
    public final static String PUSH_CATE_BCALL              = "73"; // 비상콜 푸쉬
    public final static String PUSH_CATE_QUICK_CONTROL      = "13"; // 퀵컨트롤
    /**
     * The popup types reuse "01" and "02", which are also push category strings, so compare them
     * only against popup data.
     */
    public static final String MAIN_POPUP_PROMO_TYPE       = "01"; // 프로모션 팝업
    public static final String MAIN_POPUP_NOTICE_TYPE       = "02"; // 공지사항 팝업

    // Main Popup Get Param Value
    public static final String WARRANTY_IMPENDING          = "Y"; // 임박
    public static final String WARRANTY_OVER               = "O"; // 만료
    public static final String WARRANTY_LEISURELY          = "N"; // 여유
    public static final String WARRANTY_NOT_EMPTY          = "NE"; // not Empty

    // onActivityResult
    public static final int USER_LOGOUT                 = 0x1083;
    /**
     * onActivityResult handlers must match these exact values; for example, RESULT_LOGIN is 5252
     * and RESULT_AUTH is 5262.
     */
    public static final int RESULT_LOGIN                = 5252;
    public static final int RESULT_LOGOUT               = 52548;
    public static final int RESULT_AUTH                 = 5262;
    public static final int RESULT_MY_INFO              = 5282;
    public static final int RESULT_JOIN                 = 5272;
    public static final int RESULT_SECESSION            = 5862;

    // 스트링 관련
    public static final int TEXT_PLAIN_PAINT_FLAG       = 0x0501;
    /**
     * The bold value is the plain one with bit 0x20 added: 0x0501 + 0x20 = 0x0521.
     */
    public static final int TEXT_BOLD_PAINT_FLAG        = 0x0521;

    // 내정보 변경 ID
    public static final int MYINFO_EDIT                 = 0x07D1;

}
