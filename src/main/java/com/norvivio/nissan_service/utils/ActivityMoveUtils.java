/*
 * Builds the Intent for each destination screen, puts in the extras that screen reads, and
 * launches it either plainly or for a result. Launches through start or startForResult run
 * MoveUtils.introAnimation straight after the launch call, so the transition applies to the new
 * screen; the two guide-list methods call startActivity directly and skip that step. The request
 * codes come from Constants, so the caller's onActivityResult has to test for the same values.
 */
package com.norvivio.nissan_service.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvivio.nissan_service.activity.Constants;
import com.norvivio.nissan_service.activity_service.CertificateActivity;
import com.norvivio.nissan_service.activity_service.CouponActivity;
import com.norvivio.nissan_service.activity_service.JoinActivity;
import com.norvivio.nissan_service.activity_service.OnlineManualListActivity;
import com.norvivio.nissan_service.activity_service.PolicyActivity;
import com.norvivio.nissan_service.activity_service.QuestionActivity;
import com.norvivio.nissan_service.activity_service.QuickGuideInstPanelActivity;
import com.norvivio.nissan_service.activity_service.ReserveActivity;
import com.norvivio.nissan_service.activity_service.SecessionActivity;
import com.norvivio.nissan_service.activity_service.ShowRequestActivity;

/**
 * 화면 이동 유틸 (각 화면이 읽는 extra 로 시작한다)
 */
public class ActivityMoveUtils {

	/**
	 * Also accepts a non-Activity Context. The intro animation runs only when the context is an
	 * Activity, because the transition has to be applied on an Activity.
	 */
	private static void start(Context context, Intent intent) {
		context.startActivity(intent);
		if (context instanceof Activity) {
			MoveUtils.introAnimation((Activity) context);
		}
	}

	/**
	 * Needs an Activity, because only an Activity can start another one for a result. The
	 * animation follows the launch so that it applies to the new screen.
	 */
	private static void startForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
		MoveUtils.introAnimation(activity);
	}

	// 차량 추가 인증
	public static void moveCertification(Activity activity, String type) {
		Intent intent = new Intent(activity, CertificateActivity.class);
		intent.putExtra(CertificateActivity.EXTRA_TYPE, type);
		// Uses Constants.RESULT_AUTH as the request code, so the result comes back to the caller's
		// onActivityResult. The sign-up overload below starts the same screen without a result.
		startForResult(activity, intent, Constants.RESULT_AUTH);
	}

	// 회원가입 차량 인증 (약관 동의 값 전달)
	public static void moveCertification(Activity activity, String type, String picu, String cpicu, String cmap, String push) {
		Intent intent = new Intent(activity, CertificateActivity.class);
		intent.putExtra(CertificateActivity.EXTRA_TYPE, type);
		intent.putExtra(PolicyActivity.PICU_YN, picu);
		intent.putExtra(PolicyActivity.CPICU_YN, cpicu);
		intent.putExtra(PolicyActivity.CMAP_YN, cmap);
		intent.putExtra(PolicyActivity.PUSH_YN, push);
		// Sent without a request code, so any outcome of this sign-up step does not come back to
		// the caller's onActivityResult.
		start(activity, intent);
	}

	// 회원가입
	public static void moveJoin(Activity activity, String logSeq, String picu, String cpicu, String cmap, String push) {
		Intent intent = new Intent(activity, JoinActivity.class);
		intent.putExtra(JoinActivity.LOG_SEQ, logSeq);
		intent.putExtra(PolicyActivity.PICU_YN, picu);
		intent.putExtra(PolicyActivity.CPICU_YN, cpicu);
		intent.putExtra(PolicyActivity.CMAP_YN, cmap);
		intent.putExtra(PolicyActivity.PUSH_YN, push);
		// Passes LOG_SEQ together with the four consent values, under the same keys that the
		// sign-up certification overload uses.
		startForResult(activity, intent, Constants.RESULT_JOIN);
	}

	// 회원정보 수정
	public static void moveMemModi(Activity activity) {
		// Opens JoinActivity with no extras at all, unlike moveJoin; the caller tells the two uses
		// apart by the MYINFO_EDIT request code.
		startForResult(activity, new Intent(activity, JoinActivity.class), Constants.MYINFO_EDIT);
	}

	// 회원탈퇴
	public static void moveSecession(Activity activity) {
		startForResult(activity, new Intent(activity, SecessionActivity.class), Constants.RESULT_SECESSION);
	}

	// 쿠폰 상세
	public static void moveCoupon(Activity activity, String title, String serial, String toDt, String frDt, String carSeq, String type) {
		Intent intent = new Intent(activity, CouponActivity.class);
		intent.putExtra(CouponActivity.COUPON_TITLE, title);
		intent.putExtra(CouponActivity.COUPON_SERIAL, serial);
		// The same serial value goes in under two keys, COUPON_SERIAL and SERIAL_NO.
		intent.putExtra(CouponActivity.SERIAL_NO, serial);
		intent.putExtra(CouponActivity.COUPON_TO_DT, toDt);
		intent.putExtra(CouponActivity.COUPON_FR_DT, frDt);
		intent.putExtra(CouponActivity.CAR_SEQ, carSeq);
		intent.putExtra(CouponActivity.TYPE, type);
		start(activity, intent);
	}

	// 계기판 경고등 (호출한 화면이 애니메이션을 건다)
	public static void moveInstPanelList(Activity activity) {
		activity.startActivity(new Intent(activity, QuickGuideInstPanelActivity.class));
	}

	// 온라인 매뉴얼 (호출한 화면이 애니메이션을 건다)
	public static void moveOnlineManualList(Activity activity) {
		activity.startActivity(new Intent(activity, OnlineManualListActivity.class));
	}

	// 정비 예약 (센터 선택)
	public static void moveReserveActivity(Context context, String centerName, String centerSeq) {
		Intent intent = new Intent(context, ReserveActivity.class);
		intent.putExtra(ReserveActivity.CENTER_NAME, centerName);
		intent.putExtra(ReserveActivity.CENTER_SEQ, centerSeq);
		// Uses the Context overload of start, so the intro animation runs only if the context is
		// an Activity.
		start(context, intent);
	}

	// 문의하기 (SC: 서비스센터, SR: 전시장)
	public static void moveQuestionActivity(Context context, String shopType, String name, String seq) {
		Intent intent = new Intent(context, QuestionActivity.class);
		intent.putExtra(QuestionActivity.QUESTION_SHOP_TYPE, shopType);
		intent.putExtra(QuestionActivity.SHOP_REF_NM, name);
		intent.putExtra(QuestionActivity.SHOP_REF_SEQ, seq);
		start(context, intent);
	}

	// 시승 신청(TR) / 견적 요청(ET)
	public static void moveShowRequest(Context context, String kind, String name, String seq) {
		Intent intent = new Intent(context, ShowRequestActivity.class);
		intent.putExtra(ShowRequestActivity.REQUEST_KIND_CD, kind);
		intent.putExtra(ShowRequestActivity.SHOP_REF_NM, name);
		intent.putExtra(ShowRequestActivity.SHOP_REF_SEQ, seq);
		start(context, intent);
	}
}
