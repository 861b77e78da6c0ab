/*
 * Builds the request URLs the app sends to its server, with one static method per screen or
 * action, each returning a plain String. Every builder starts from a domain string resource,
 * appends a script name and '?', then joins key=value pairs from the static prefix fields with
 * '&'. GROUP_ID, and UP_GROUP_ID for the location and schedule lookups, come from UserManager
 * rather than from the caller. Only some values pass through encodeParam: member IDs, passwords,
 * the board keyword, and the name and phone number in the join and edit builders. Every other
 * value is appended exactly as given. The support-image builders use a different domain resource
 * and return an empty string for positions they do not recognize.
 */
package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.os.Build;

import com.norvivio.nissan_service.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//각 엑티비티별 URL을 모두 생성해둠.
public class UrlUtils {

    //서버에 전달할 명령
    public static String CMD = "CMD=";

    //사용자 정보 관련
    public static String GROUP_ID = "GROUP_ID=";
    /**
     * Each prefix field holds its key with the trailing '=', so a builder appends the prefix and
     * then the raw value. The fields are public, static and not final, so any code can reassign
     * one and change every URL built after that.
     */
    public static String UP_GROUP_ID = "UP_GROUP_ID=";
    /**
     * Some builders always append this prefix. Others append it only when the member sequence is
     * non-null and non-empty, so an empty sequence leaves the key out instead of sending MEM_SEQ=
     * with no value.
     */
    public static String MEM_SEQ = "MEM_SEQ=";
    public static String MEM_NM = "MEM_NM=";
    public static String MEM_MAIL = "MEM_MAIL=";
    public static String MEM_ID = "MEM_ID=";
    /**
     * The builders that send a password (secession, join, edit, login) always pass it through
     * encodeParam before appending it.
     */
    public static String MEM_PWD = "MEM_PWD=";
    public static String NAME = "NAME=";
    public static String EMAIL = "EMAIL=";
    public static String TEL_NO = "TEL_NO=";
    public static String HP_NO = "HP_NO=";

    //각종 정보
    public static String SYS_COUNTRY     = "SYS_COUNTRY=";
    public static String SYS_LANG        = "SYS_LANG=";
    /**
     * The latitude and longitude pairs are optional in the center and showroom lookups, and each
     * is checked on its own.
     */
    public static String LATITUDE        = "LATITUDE=";
    public static String LONGITUDE       = "LONGITUDE=";
    public static String LOG_SEQ         = "LOG_SEQ=";
    public static String MEMO            = "MEMO=";
    /**
     * Most builders fill this from UserManager.getRegId. getLogin reads it from stored preferences
     * instead.
     */
    public static String APP_REGI_KEY    = "APP_REGI_KEY=";
    public static String OS_TYPE         = "OS_TYPE=";
    public static String OS_VER          = "OS_VER=";
    public static String APP_VER         = "APP_VER=";
    public static String SERVICE_TYPE    = "SERVICE_TYPE=";
    public static String M_BRAND         = "M_BRAND=";
    public static String M_MODEL         = "M_MODEL=";
    public static String SEARCH_GROUP_CD = "SEARCH_GROUP_CD=";
    public static String SHOP_SEQ        = "SHOP_SEQ=";
    public static String USE_YN          = "USE_YN=";
    public static String SHOW_SEQ        = "SHOW_SEQ=";
    public static String SHOW_NM         = "SHOW_NM=";
    public static String HOLIDAY_DT      = "HOLIDAY_DT=";
    public static String PAGE            = "PAGE=";
    /**
     * Every paging builder here uses this lowercase key. The uppercase PAGE prefix above produces
     * a different key, so the two cannot be swapped.
     */
    public static String page            = "page=";
    public static String PROM_SEQ        = "PROM_SEQ=";
    public static String SEARCH_SEQ      = "SEARCH_SEQ=";
    public static String CAR_SEQ         = "CAR_SEQ=";
    /**
     * The field name and the key differ here: this field writes KIND=, not COUPON_KIND=. The next
     * field likewise writes SERIAL_NO=.
     */
    public static String COUPON_KIND     = "KIND=";
    public static String COUPON_SERIAL_NO= "SERIAL_NO=";
    public static String TYPE            = "TYPE=";
    public static String CATE_TYPE       = "CATE_TYPE=";
    public static String CATE_SEQ        = "CATE_SEQ=";
    public static String GOODS_SEQ       = "GOODS_SEQ=";
    public static String SHOP_TYPE_CD    = "SHOP_TYPE_CD=";
    public static String SHOP_REF_SEQ    = "SHOP_REF_SEQ=";
    public static String QUESTION        = "QUESTION=";
    public static String REQ_KIND_CD     = "REQ_KIND_CD=";
    public static String MODEL_SEQ       = "MODEL_SEQ=";
    public static String MODEL_NM        = "MODEL_NM=";
    public static String TR_DT           = "TR_DT=";
    public static String BOARD_TYPE      = "BOARD_TYPE=";
    /**
     * order_type, keyword and searchType, like page above, share their names with parameters of
     * getBoardList. That is why that method must refer to them as UrlUtils.order_type and so on.
     */
    public static String order_type      = "order_type=";
    public static String keyword         = "keyword=";
    public static String searchType      = "searchType=";
    public static String BOARD_SEQ       = "BOARD_SEQ=";
    /**
     * This separator goes before every pair except the first. Each builder writes its first pair
     * straight after '?', so any new pair must be preceded by this delimiter.
     */
    public static String HTTP_DELIMITER  = "&";
    public static String PUSH_SEQ        = "PUSH_SEQ=";
    public static String PLATE_NO        = "PLATE_NO=";
    public static String VIN             = "VIN=";
    public static String CAR_REG_DT      = "CAR_REG_DT=";
    public static String PUSH_YN         = "PUSH_YN=";
    /**
     * These yes/no flags are sent only by getJoin, where they follow the CMD pair.
     */
    public static String PICU_YN	     	= "PICU_YN=";
    public static String CMAP_YN	      = "CMAP_YN=";
    public static String CPICU_YN		= "CPICU_YN=";

    //전체 코드를 가져오는 URL
    public static String getCodeAllList(Context context) {
        // Only the group ID is sent, so the URL is the same for every member. For example, with a
        // group ID of 7 it ends in CodeAllListGet.php?GROUP_ID=7.
        StringBuilder url = new StringBuilder();
        // The script name is appended directly after this resource value with no separator in
        // between, so the resource must already end where a path can follow.
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CodeAllListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        return url.toString();
    }

    //메인 화면을 가져오는 URL
    public static String getMainInfo(Context context, String memberSeq) {
        // Builds MainInfoGet.php?GROUP_ID=g, then an optional MEM_SEQ pair, then APP_VER,
        // APP_REGI_KEY and OS_TYPE in that order. With memberSeq null or empty, the URL goes
        // straight from the group ID to &APP_VER=.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MainInfoGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        // Both null and empty skip the pair. Any other string, including one made of spaces, is
        // sent as it is.
        if (memberSeq != null && !memberSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memberSeq);
        }
        url.append(HTTP_DELIMITER);
        url.append(APP_VER);
        // Version, registration key and OS type are read from UserManager on each call rather than
        // taken from the caller.
        url.append(UserManager.getVersionName(context));
        url.append(HTTP_DELIMITER);
        url.append(APP_REGI_KEY);
        url.append(UserManager.getRegId(context));
        url.append(HTTP_DELIMITER);
        url.append(OS_TYPE);
        url.append(UserManager.getOsType());
        return url.toString();
    }

    public static String getMainPromoImageList(Context context, String memberSeq) {
        // Sends the same leading pairs as getMainInfo but stops after the optional member
        // sequence, with no version, key or OS pairs.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MainPromoListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        if (memberSeq != null && !memberSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memberSeq);
        }
        return url.toString();
    }

    //로컬 그룹 주소 리스트를 가져오는 URL
    public static String getCenterGroupList(Context context) {
        // A group-only lookup like getCodeAllList; only the script name differs.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CenterAddrGroupListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        return url.toString();
    }

    //지역별 센터 리스트를 가져오는 URL
    public static String getCenterInfoList(Context context, String searchGroupCd, String memberSeq, String latitude, String longitude) {
        // Unlike the group-only builders, this starts with UP_GROUP_ID, then GROUP_ID and the
        // required search group code. A null searchGroupCd is written as the text null, because
        // StringBuilder.append writes a null String that way.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CenterListGet.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SEARCH_GROUP_CD);
        url.append(searchGroupCd);
        if (memberSeq != null && !memberSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memberSeq);
        }
        // Latitude and longitude are checked separately, so passing only one gives a URL with just
        // that coordinate. For example, latitude 37.5 with longitude null adds &LATITUDE=37.5 and
        // nothing more.
        if (latitude != null && !latitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LATITUDE);
            url.append(latitude);
        }
        if (longitude != null && !longitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LONGITUDE);
            url.append(longitude);
        }

        return url.toString();
    }

    //센터 상세 정보를 가져오는 URL
    public static String getCenterInfo(Context context, String shopSeq, String memberSeq, String latitude, String longitude) {
        // Same structure as getCenterInfoList, with SHOP_SEQ in place of the search group code, so
        // a single center is requested by its shop sequence.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CenterShowGet.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SHOP_SEQ);
        url.append(shopSeq);
        if (memberSeq != null && !memberSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memberSeq);
        }
        if (latitude != null && !latitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LATITUDE);
            url.append(latitude);
        }
        if (longitude != null && !longitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LONGITUDE);
            url.append(longitude);
        }

        return url.toString();
    }

    //센터 즐겨찾기/해제 주소
    public static String getCenterSetFavor(Context context, String shopSeq, String m_seq, String useYN) {
        // Every pair here is required. Unlike the lookup builders, m_seq is appended without a
        // null or empty check, and CMD=favor_set comes last. useYN is sent exactly as given.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CenterSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SHOP_SEQ);
        url.append(shopSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(m_seq);
        url.append(HTTP_DELIMITER);
        url.append(USE_YN);
        url.append(useYN);
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("favor_set");

        return url.toString();
    }

    //쇼룸 지역 그룹 리스트를 가져오는 URL
    public static String getShowroomGroupList(Context context) {
        // Showroom counterpart of getCenterGroupList, differing only in the script name.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ShowroomAddrGroupListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        return url.toString();
    }

    public static String getShowroomInfoList(Context context, String searchGroupCd, String memberSeq, String latitude, String longitude) {
        // Matches getCenterInfoList pair for pair, including the separate optional checks for
        // member, latitude and longitude, but targets the showroom list script.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ShowroomListGet.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SEARCH_GROUP_CD);
        url.append(searchGroupCd);
        if (memberSeq != null && !memberSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memberSeq);
        }
        if (latitude != null && !latitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LATITUDE);
            url.append(latitude);
        }
        if (longitude != null && !longitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LONGITUDE);
            url.append(longitude);
        }

        return url.toString();
    }

    public static String getShowrromInfo(Context context, String showSeq, String memberSeq, String latitude, String longitude) {
        // Matches getCenterInfo but identifies the showroom by SHOW_SEQ instead of SHOP_SEQ.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ShowroomShowGet.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SHOW_SEQ);
        url.append(showSeq);
        if (memberSeq != null && !memberSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memberSeq);
        }
        if (latitude != null && !latitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LATITUDE);
            url.append(latitude);
        }
        if (longitude != null && !longitude.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(LONGITUDE);
            url.append(longitude);
        }

        return url.toString();
    }

    public static String getShowroomSetFavor(Context context, String showSeq, String m_seq, String useYN) {
        // Showroom version of getCenterSetFavor, with SHOW_SEQ in place of SHOP_SEQ and the same
        // favor_set command string.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ShowroomSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SHOW_SEQ);
        url.append(showSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(m_seq);
        url.append(HTTP_DELIMITER);
        url.append(USE_YN);
        url.append(useYN);
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("favor_set");
        return url.toString();
    }

    //공휴일 스케줄 주소
    public static String getHolidayList(Context context, String holidayDt, String shopSeq) {
        // Takes both a date and a shop sequence. Both are required and appended raw, so the caller
        // must format the date before passing it in.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("HolidayListGet.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(HOLIDAY_DT);
        url.append(holidayDt);
        url.append(HTTP_DELIMITER);
        url.append(SHOP_SEQ);
        url.append(shopSeq);
        return url.toString();
    }

    public static String getHolidayList2(Context context, String shopSeq) {
        // Sends the same pairs as getHolidayList without HOLIDAY_DT, so the request is keyed by
        // shop alone.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("HolidayList2Get.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SHOP_SEQ);
        url.append(shopSeq);
        return url.toString();
    }

    //일일스케줄 주소
    public static String getDailyList(Context context, String holidayDt, String shopSeq) {
        // Sends exactly the pairs getHolidayList sends, including the HOLIDAY_DT key for the date;
        // only the script differs.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("DailyListGet.php?");
        url.append(UP_GROUP_ID);
        url.append(UserManager.getUpGroupId());
        url.append(HTTP_DELIMITER);
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(HOLIDAY_DT);
        url.append(holidayDt);
        url.append(HTTP_DELIMITER);
        url.append(SHOP_SEQ);
        url.append(shopSeq);
        return url.toString();
    }

    //예약 시 사용할 주소
    public static String getReserve(Context context) {
        // Returns only the base URL and script name, with no '?' and no pairs, so not even the
        // group ID is included.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ServiceSet.php");
        return url.toString();
    }

    // 프로모션 리스트 주소
    public static String getPromoLIst(Context context, String pageNo) {
        // Uses the lowercase page key. pageNo is sent as given, so the caller decides where page
        // numbering starts.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("PromoListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(page);
        url.append(pageNo);
        return url.toString();
    }

    //프로모션 상세글 주소
    public static String getPromo(Context context, String promSeq) {
        // Requests one promotion by PROM_SEQ under the current group.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("PromoShowGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(PROM_SEQ);
        url.append(promSeq);
        return url.toString();
    }

    public static String getPromoSet(Context context, String searchSeq, String m_seq) {
        // Targets the same script as getPromo but sends SEARCH_SEQ, MEM_SEQ and CMD=view_check
        // instead of PROM_SEQ. The command pair is what tells the two requests apart.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("PromoShowGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SEARCH_SEQ);
        url.append(searchSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(m_seq);
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("view_check");

        return url.toString();
    }

    //게시판 리스트 주소
    public static String getBoardList(Context context, String cateSeq, String page, String m_seq, String board_type, String order_type, String keyword, String searchType) {
        // CATE_SEQ and page are always sent. Member, board type, order, keyword and search type
        // are each added only when non-null and non-empty, in that fixed order.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("BoardListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(CATE_SEQ);
        url.append(cateSeq);
        url.append(HTTP_DELIMITER);
        // Inside this method the parameter page hides the static field page, so the key has to be
        // written as UrlUtils.page. Writing plain page here would append the page number in the
        // key's place.
        url.append(UrlUtils.page);
        url.append(page);

        if (m_seq != null && !m_seq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(m_seq);
        }
        if (board_type != null && !board_type.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(BOARD_TYPE);
            url.append(board_type);
        }
        if (order_type != null && !order_type.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(UrlUtils.order_type);
            url.append(order_type);
        }
        // In this builder only the keyword goes through encodeParam. For example, the keyword
        // brake pad becomes keyword=brake+pad.
        if (keyword != null && !keyword.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(UrlUtils.keyword);
            url.append(encodeParam(keyword));
        }
        if (searchType != null && !searchType.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(UrlUtils.searchType);
            url.append(searchType);
        }

        return url.toString();
    }

    //게시판 빠른 상세보기 주소
    public static String getBoardQuickShow(Context context, String cateSeq, String boardSeq) {
        // Requires both the category and the board sequence; no member pair is ever added.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("QuickShow.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(CATE_SEQ);
        url.append(cateSeq);
        url.append(HTTP_DELIMITER);
        url.append(BOARD_SEQ);
        url.append(boardSeq);
        return url.toString();
    }

    //게시판 상세정보 주소
    public static String getBoardShow(Context context, String cateSeq, String boardSeq, String m_seq) {
        // Same pairs as getBoardQuickShow plus an optional MEM_SEQ, but sent to the full detail
        // script.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("BoardShowGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(CATE_SEQ);
        url.append(cateSeq);
        url.append(HTTP_DELIMITER);
        url.append(BOARD_SEQ);
        url.append(boardSeq);
        if (m_seq != null && !m_seq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(m_seq);
        }
        return url.toString();
    }

    //정비 이력
    public static String getRepairList(Context context, String m_seq, String page, String carSeq) {
        // Member, page and car sequence are all required and appended without checks, unlike the
        // list builders that drop an empty member sequence.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("AsHistoryListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(m_seq);
        url.append(HTTP_DELIMITER);
        url.append(UrlUtils.page);
        url.append(page);
        url.append(HTTP_DELIMITER);
        url.append(CAR_SEQ);
        url.append(carSeq);

        return url.toString();
    }

    //부티크 리스트 주소
    public static String getBotiqueList(Context context, String page, String cateType, String cateSeq, String m_seq){
        // page and CATE_TYPE are always sent. CATE_SEQ and MEM_SEQ are each skipped when null or
        // empty.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ItemListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(UrlUtils.page);
        url.append(page);
        url.append(HTTP_DELIMITER);
        url.append(CATE_TYPE);
        url.append(cateType);

        if (cateSeq != null && !cateSeq.isEmpty()){
            url.append(HTTP_DELIMITER);
            url.append(CATE_SEQ);
            url.append(cateSeq);
        }
        if (m_seq != null && !m_seq.isEmpty()){
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(m_seq);
        }

        return url.toString();
    }

    //부티크 상세정보 주소
    public static String getBotique(Context context, String page, String goodsSeq, String memSeq){
        // Takes a page value even though it requests one item by GOODS_SEQ; the page pair is
        // always sent.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ItemShowGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(UrlUtils.page);
        url.append(page);
        url.append(HTTP_DELIMITER);
        url.append(GOODS_SEQ);
        url.append(goodsSeq);
        if (memSeq != null && !memSeq.isEmpty()){
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memSeq);
        }
        return url.toString();
    }

    //푸쉬 알람 리스트 주소
    public static String getPushAlarmLIst(Context context, String page, String memSeq) {
        // The member sequence is required here and is appended even when empty, which gives
        // MEM_SEQ= with no value.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("PushAlarmListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(UrlUtils.page);
        url.append(page);
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        return url.toString();
    }

    //프로필-쿠폰함 주소
    public static String getCouponList(Context context, String memSeq, String carSeq, String kind) {
        // Uses the COUPON_KIND field, whose key is KIND=. For example, a kind of A adds &KIND=A
        // after the car pair.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CouponListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        url.append(HTTP_DELIMITER);
        url.append(CAR_SEQ);
        url.append(carSeq);
        url.append(HTTP_DELIMITER);
        url.append(COUPON_KIND);
        url.append(kind);

        return url.toString();
    }

    //프로필-쿠폰함 쿠폰 내역
    public static String getCouponDetlList(Context context, String memSeq, String carSeq, String serailNo, String type) {
        // Adds SERIAL_NO and TYPE to the coupon-list pairs. The parameter serailNo is used under
        // that spelling.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("CouponDetlListGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        url.append(HTTP_DELIMITER);
        url.append(CAR_SEQ);
        url.append(carSeq);
        url.append(HTTP_DELIMITER);
        url.append(COUPON_SERIAL_NO);
        url.append(serailNo);
        url.append(HTTP_DELIMITER);
        url.append(TYPE);
        url.append(type);

        return url.toString();
    }

    //프로필-상담 주소
    public static String getAddQuestion(Context context,
                                        String shopTypeCd,
                                        String shopRefSeq,
                                        String memSeq,
                                        String memNm,
                                        String memMail,
                                        String question) {
        // Question text, name and mail are appended as given, without encodeParam. The member
        // sequence comes last and is added only when non-null and non-empty.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("AppQuestion.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(SHOP_TYPE_CD);
        url.append(shopTypeCd);
        url.append(HTTP_DELIMITER);
        url.append(SHOP_REF_SEQ);
        url.append(shopRefSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_NM);
        url.append(memNm);
        url.append(HTTP_DELIMITER);
        url.append(MEM_MAIL);
        url.append(memMail);
        url.append(HTTP_DELIMITER);
        url.append(QUESTION);
        url.append(question);

        if (memSeq != null && !memSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memSeq);
        }

        return url.toString();
    }

    //프로필-상담 시승/견적 문의/견적 요청 주소
    public static String getAddRequest(Context context,
                                       String reqKindCd,
                                       String modelSeq,
                                       String modelNm,
                                       String showSeq,
                                       String showNm,
                                       String m_id,
                                       String memSeq,
                                       String name,
                                       String email,
                                       String telNo,
                                       String trDt,
                                       String memo) {
        // Sends every request field in a fixed order. Of these, only m_id goes through
        // encodeParam, and CMD=app_append follows the memo pair.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("ShowRequestSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(REQ_KIND_CD);
        url.append(reqKindCd);
        url.append(HTTP_DELIMITER);
        url.append(MODEL_SEQ);
        url.append(modelSeq);
        url.append(HTTP_DELIMITER);
        url.append(MODEL_NM);
        url.append(modelNm);
        url.append(HTTP_DELIMITER);
        url.append(SHOW_SEQ);
        url.append(showSeq);
        url.append(HTTP_DELIMITER);
        url.append(SHOW_NM);
        url.append(showNm);
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(m_id));
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        url.append(HTTP_DELIMITER);
        url.append(NAME);
        url.append(name);
        url.append(HTTP_DELIMITER);
        url.append(EMAIL);
        url.append(email);
        url.append(HTTP_DELIMITER);
        url.append(TEL_NO);
        url.append(telNo);
        url.append(HTTP_DELIMITER);
        url.append(TR_DT);
        url.append(trDt);
        url.append(HTTP_DELIMITER);
        url.append(MEMO);
        url.append(memo);

        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("app_append");

        if (memSeq != null && !memSeq.isEmpty()) {
            url.append(HTTP_DELIMITER);
            url.append(MEM_SEQ);
            url.append(memSeq);
        }

        return url.toString();
    }

    //푸쉬 알람 읽음 처리 주소
    public static String getPushAlarmSet(Context context, String pushSeq, String m_seq){
        // Sends PUSH_SEQ and MEM_SEQ with the same view_check command string that getPromoSet
        // uses.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("PushAlarmSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(PUSH_SEQ);
        url.append(pushSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(m_seq);
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("view_check");
        return url.toString();
    }

    //회원 탈퇴 시 사용할 주소
    public static String getSecesssion(Context context, String memSeq, String memID, String memPW) {
        // Several builders target MemberSet.php and differ only in their CMD value; here it is
        // mem_secession. The ID and password are encoded, but the member sequence is not.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(memID));
        url.append(HTTP_DELIMITER);
        url.append(MEM_PWD);
        url.append(encodeParam(memPW));
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("mem_secession");
        return url.toString();
    }

    //약관 동의 시 사용할 주소
    public static String getPrivacyAgree(Context context) {
        // Like getReserve, this is the base URL plus a script name only, with no group ID or other
        // pair.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("PolicyShow.php");
        return url.toString();
    }

    //차량 인증시 사용할 주소
    public static String getCertification(Context context, String plateNo, String vin, String carRegDt) {
        // Sends only the plate number, VIN and registration date, with no member sequence or ID,
        // under CMD=cert_check.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(PLATE_NO);
        url.append(plateNo);
        url.append(HTTP_DELIMITER);
        url.append(VIN);
        url.append(vin);
        url.append(HTTP_DELIMITER);
        url.append(CAR_REG_DT);
        url.append(carRegDt);
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("cert_check");
        return url.toString();
    }

    //회원 정보 갱신 혹은 차량 추가
    public static String getAppendCar(Context context, String memSeq, String memID, String pleteNo, String vin, String carRegDt) {
        // Combines the member sequence and encoded ID with the same three vehicle pairs that
        // getCertification sends, under CMD=mem_cert. The parameter pleteNo holds the plate
        // number.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(memID));
        url.append(HTTP_DELIMITER);
        url.append(PLATE_NO);
        url.append(pleteNo);
        url.append(HTTP_DELIMITER);
        url.append(VIN);
        url.append(vin);
        url.append(HTTP_DELIMITER);
        url.append(CAR_REG_DT);
        url.append(carRegDt);
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("mem_cert");
        return url.toString();
    }

    //회원 가입 시 사용할 주소
    public static String getJoin(Context context, String memberName, String memID, String memPW, String hpNo, String logSeq,
                                 String picuYn, String cpicuYn, String cmapYn, String pushYn) {
        // Builds the sign-up request. Name, ID, password and phone are encoded; OS type, service
        // type and registration key come from UserManager; logSeq is appended raw.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_NM);
        url.append(encodeParam(memberName));
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(memID));
        url.append(HTTP_DELIMITER);
        url.append(MEM_PWD);
        url.append(encodeParam(memPW));
        url.append(HTTP_DELIMITER);
        url.append(HP_NO);
        url.append(encodeParam(hpNo));
        url.append(HTTP_DELIMITER);
        url.append(OS_TYPE);
        url.append(UserManager.getOsType());
        url.append(HTTP_DELIMITER);
        url.append(SERVICE_TYPE);
        url.append(UserManager.getServiceType());
        url.append(HTTP_DELIMITER);
        url.append(APP_REGI_KEY);
        url.append(UserManager.getRegId(context));
        url.append(HTTP_DELIMITER);
        url.append(LOG_SEQ);
        url.append(logSeq);
        url.append(HTTP_DELIMITER);
        // Here CMD=mem_append sits in the middle, with the four yes/no flags after it. In the
        // other MemberSet.php builders, CMD is the last pair.
        url.append(CMD);
        url.append("mem_append");

        url.append(HTTP_DELIMITER);
        url.append(PICU_YN);
        url.append(picuYn);
        url.append(HTTP_DELIMITER);
        url.append(CPICU_YN);
        url.append(cpicuYn);
        url.append(HTTP_DELIMITER);
        url.append(CMAP_YN);
        url.append(cmapYn);
        url.append(HTTP_DELIMITER);
        url.append(PUSH_YN);
        url.append(pushYn);
        return url.toString();
    }

    //회원 수정 시 사용할 주소
    public static String getMemModi(Context context, String memSeq, String memberName, String memID, String memPW, String hpNo) {
        // An edit request with the same four encoded fields as getJoin plus the member sequence,
        // under CMD=mem_correct. No device or flag pairs are sent.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memSeq);
        url.append(HTTP_DELIMITER);
        url.append(MEM_NM);
        url.append(encodeParam(memberName));
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(memID));
        url.append(HTTP_DELIMITER);
        url.append(MEM_PWD);
        url.append(encodeParam(memPW));
        url.append(HTTP_DELIMITER);
        url.append(HP_NO);
        url.append(encodeParam(hpNo));
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("mem_correct");
        return url.toString();
    }

    public static String getResendMail(Context context, String memID) {
        // Only the encoded member ID identifies the account, and no CMD pair is added.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MailSendSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(memID));
        return url.toString();
    }

    //캠페인 이미지 Url 조회
    public static String getCustomSupportImageUrl(Context context, int position) {
        // Maps positions 1 to 3 to their path resources, joined onto common_domain_url, which is a
        // different base from the server scripts. Any other position, including 0, leaves the
        // builder empty, so the result is an empty string.
        StringBuilder url = new StringBuilder();
        switch (position) {
            case 1: {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.support_program_1_html_url));
            }
            // Each case ends in break after its block. Without it, position 1 would fall through
            // and also append the path for position 2.
            break;
            case 2: {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.support_program_2_html_url));
            }
            break;
            case 3: {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.support_program_3_html_url));
            }
            break;
            default: {

            }
        }
        return url.toString();
    }

    // 캠페인 상세화면 html Url 조회
    public static String getCustomSupportPageUrl(Context context, String ItemNoStr) {
        // Keyed by the strings "1" to "3", returning the same URLs as getCustomSupportImageUrl for
        // the matching int. Any other string gives an empty string. A null ItemNoStr throws
        // NullPointerException, because a Java switch on a String calls hashCode on it.
        StringBuilder url = new StringBuilder();
        switch (ItemNoStr) {
            case "1": {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.support_program_1_html_url));
            }
            break;
            case "2": {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.support_program_2_html_url));
            }
            break;
            case "3": {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.support_program_3_html_url));
            }
            break;
            default: {

            }
        }
        return url.toString();
    }

    //고객지원 - 고객지원센터 화면 배너 이미지 Url
    public static String getCustomSupportCenterImageUrl(Context context, int position) {
        // Recognizes only positions 0, 1 and 9. Positions 2 through 8, and any others, return an
        // empty string.
        StringBuilder url = new StringBuilder();

        switch (position) {
            case 0: {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.custom_support_center_image_0_url));
            }
            break;
            case 1: {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.custom_support_center_image_1_url));
            }
            break;
            case 9: {
                url.append(context.getString(R.string.common_domain_url));
                url.append(context.getString(R.string.custom_support_center_image_9_url));
            }
            break;
            default: {

            }
            break;
        }

        return url.toString();
    }

    public static String getInstallSet(Context context) {
        // Same script as getHaveCarList, but sends the OS type, the registration key and
        // CMD=keyset instead of a member sequence.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberCarInfoGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(OS_TYPE);
        url.append(UserManager.getOsType());
        url.append(HTTP_DELIMITER);
        url.append(APP_REGI_KEY);
        url.append(UserManager.getRegId(context));
        url.append(HTTP_DELIMITER);
        url.append(CMD);
        url.append("keyset");

        return url.toString();
    }

    //로그인시 관련 정보를 전송
    public static String getLogin(Context context, String m_id, String m_pw) {
        // Sends the encoded credentials followed by device details, in this order: ID, password,
        // OS type, registration key, OS release, app version, brand, model, country, language.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("LoginSet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_ID);
        url.append(encodeParam(m_id));
        url.append(HTTP_DELIMITER);
        url.append(MEM_PWD);
        url.append(encodeParam(m_pw));
        url.append(HTTP_DELIMITER);
        url.append(OS_TYPE);
        url.append(UserManager.getOsType());
        url.append(HTTP_DELIMITER);
        url.append(APP_REGI_KEY);
        // Unlike the other builders, this reads the registration key from stored preferences
        // through the application context rather than from UserManager.getRegId.
        url.append(PreferenceUtil.get("suho.peugeot.pref.token", context.getApplicationContext()));
        url.append(HTTP_DELIMITER);
        url.append(OS_VER);
        // The OS release, brand and model are read from android.os.Build at call time and appended
        // as they are.
        url.append(Build.VERSION.RELEASE);
        url.append(HTTP_DELIMITER);
        url.append(APP_VER);
        url.append(UserManager.getVersionName(context));
        url.append(HTTP_DELIMITER);
        url.append(M_BRAND);
        url.append(Build.BRAND);
        url.append(HTTP_DELIMITER);
        url.append(M_MODEL);
        url.append(Build.MODEL);

        url.append(HTTP_DELIMITER);
        url.append(SYS_COUNTRY);
        // Country and language come from the locale of the current resource configuration. For
        // example, a device set to Korean in Korea adds SYS_COUNTRY=KR and SYS_LANG=ko.
        url.append(context.getResources().getConfiguration().locale.getCountry());

        url.append(HTTP_DELIMITER);
        url.append(SYS_LANG);
        url.append(context.getResources().getConfiguration().locale.getLanguage());

        return url.toString();
    }
    public static String getHaveCarList(Context context, String memberSeq) {
        // Requests a member's cars by member sequence alone, which is required and not checked for
        // null or empty.
        StringBuilder url = new StringBuilder();
        url.append(context.getString(R.string.common_application_domain_url));
        url.append("MemberCarInfoGet.php?");
        url.append(GROUP_ID);
        url.append(UserManager.getGroupId());
        url.append(HTTP_DELIMITER);
        url.append(MEM_SEQ);
        url.append(memberSeq);

        return url.toString();
    }

    /**
     * Encodes with URLEncoder's form encoding in UTF-8, so spaces become '+' and reserved
     * characters become %XX; for example, "a b&c" becomes "a+b%26c". A null input returns null,
     * which StringBuilder.append then writes as the text null.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
