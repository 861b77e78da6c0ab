/*
 * Walks the membership flows against the stub server's members, cars and cert_logs tables.
 * consentAndCertify takes a guest through consent and car certification, and fillJoin then
 * completes the join form. The other tests start as the seeded member, whose id and password are
 * MEMBER_ID and MEMBER_PWD. Each test checks both the screen left in front and the rows the server
 * holds afterwards. The first test also restarts the app with a fresh Host to see that the stored
 * login is used.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivio.nissan_service.activity_service.CertificateActivity;
import com.norvivio.nissan_service.activity_service.JoinActivity;
import com.norvivio.nissan_service.activity_service.MainActivity;
import com.norvivio.nissan_service.activity_service.MyInfoActivity;
import com.norvivio.nissan_service.activity_service.PolicyActivity;
import com.norvivio.nissan_service.activity_service.SecessionActivity;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.UserManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import robolectrichost.Host;

/** Join, my info, adding a car, editing the member and secession. */
public class MembershipTest extends AppTest {

    private static final String FREE_VIN = "5N1AZ2MH8JN300003"; // a known car of nobody (seed)

    /** From a guest's home screen through the consents to the car certification. */
    private void consentAndCertify(String vin, String plate, String regDate) {
        startApp(true);
        tap(R.id.bt_start);
        assertFront(PolicyActivity.class, tap(R.id.btn_join));
        // The consent box is ticked before textView94 leads on to certification.
        tap(R.id.checkBox);
        assertFront(CertificateActivity.class, tap(R.id.textView94));
        type(R.id.et_vin, vin);
        type(R.id.et_plate_no, plate);
        type(R.id.tv_regi_dt, regDate);
        tap(R.id.bt_certificate);
    }

    private void fillJoin(String name, String id, String password, String phone) {
        type(R.id.et_name, name);
        type(R.id.et_id, id);
        type(R.id.et_password, password);
        // The check field gets the same password, so a mismatch is tested only by overwriting it
        // afterwards.
        type(R.id.et_password_check, password);
        type(R.id.et_phone, phone);
        tap(R.id.bt_join);
    }

    @Test
    public void joinLeavesAMemberThatTheNextStartLogsIn() {
        // the push token issued to this install goes with the join
        Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();
        // This plate is typed with a space and the taken-id test types it without one; both
        // certify the same car.
        consentAndCertify(FREE_VIN, "56다 7890", "2022-05-20");
        assertFront(JoinActivity.class, host.front());
        fillJoin("김철수", "kim@example.com", "abc12345", "010-2222-3333");

        MainActivity main = (MainActivity) host.front();
        assertEquals("김철수", ((TextView) main.findViewById(R.id.tv_member_name)).getText().toString());
        // The joined member is the second members row, after the seeded one; PICU_YN and PUSH_YN
        // are Y and APP_REGI_KEY is the token the refreshed service produced.
        Map<String, String> member = table("members").get(1);
        assertEquals("kim@example.com", member.get("MEM_ID"));
        assertEquals("Y", member.get("PICU_YN"));
        assertEquals("Y", member.get("PUSH_YN"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), member.get("APP_REGI_KEY"));
        // The car now belongs to the new member: its MEM_SEQ in cars equals the member's.
        assertEquals(member.get("MEM_SEQ"), server.find("cars", "VIN", FREE_VIN).get("MEM_SEQ"));
        assertEquals("패스파인더", UserManager.getHaveCarList().get(0).getCar_nm());

        // A new Host and a cleared UserManager.mainUserBean stand for a cold start, so the name
        // shown must come from what the join stored on the device.
        host = new Host();
        UserManager.mainUserBean = null;
        Activity next = startApp(false);
        assertFront(MainActivity.class, next);
        assertEquals("김철수", ((TextView) next.findViewById(R.id.tv_member_name)).getText().toString());
    }

    @Test
    public void certificationRefusesAnUnknownCarAndAShortVin() {
        // A VIN absent from the seed is refused by the server with an alert, and the certificate
        // screen stays in front.
        consentAndCertify("1N4BL4BV5KC999999", "12가3456", "2019-03-15");
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("차량 정보가 일치하지 않습니다.", org.robolectric.Shadows.shadowOf(refusal).getMessage().toString());
        refusal.dismiss();
        assertFront(CertificateActivity.class, host.front());

        // A nine-character VIN is refused on the device by a toast, and cert_logs is still empty
        // afterwards.
        type(R.id.et_vin, "1N4BL4BV5");
        tap(R.id.bt_certificate);
        assertToast(R.string.certificate_error_toast_vin_size);
        assertTrue(table("cert_logs").isEmpty());
    }

    @Test
    public void joinWithAnIdTakenIsRefused() {
        consentAndCertify(FREE_VIN, "56다7890", "2022-05-20");
        // MEMBER_ID is the seeded member's id, so the server refuses it with a toast and no member
        // is added.
        fillJoin("김철수", MEMBER_ID, "abc12345", "010-2222-3333");
        assertFront(JoinActivity.class, host.front());
        assertEquals("이미 사용 중인 아이디입니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table("members").size());

        // Only the check field differs now, so the device's mismatch toast appears.
        type(R.id.et_password_check, "different1");
        tap(R.id.bt_join);
        assertToast(R.string.join_error_toast_pass_equal);
    }

    private MyInfoActivity openMyInfo() {
        startAsMember();
        answerDialog(false);
        return (MyInfoActivity) tap(R.id.btn_menu_my_car);
    }

    @Test
    public void addedCarAppearsInMyInfo() {
        // The id is changed in the table before login, and the stored login uses the same id.
        table("members").get(0).put("MEM_ID", "hong+car@example.com"); // the id goes with the car
        startAsStoredMember("1", "hong+car@example.com", MEMBER_PWD);
        answerDialog(false);
        MyInfoActivity myInfo = (MyInfoActivity) tap(R.id.btn_menu_my_car);
        LinearLayout cars = (LinearLayout) myInfo.findViewById(R.id.ll_car_list);
        // Member 1 starts with two cars; certifying a third returns to My Info with three rows and
        // three cars in UserManager.
        assertEquals(2, cars.getChildCount());
        assertFront(CertificateActivity.class, tap(R.id.bt_add_car));
        type(R.id.et_vin, "1N4AZ1CP0JC400004");
        type(R.id.et_plate_no, "78라1234");
        type(R.id.tv_regi_dt, "2023-09-09");
        Activity back = tap(R.id.bt_certificate);
        assertFront(MyInfoActivity.class, back);
        assertEquals(3, cars.getChildCount());
        assertTextShown("리프");
        assertEquals(3, UserManager.getHaveCarList().size());
    }

    @Test
    public void editedMemberShowsInMyInfo() {
        openMyInfo();
        // iv_modify_user opens JoinActivity as an edit form filled in with the member's data.
        JoinActivity edit = (JoinActivity) tap(R.id.iv_modify_user);
        assertEquals("홍길동", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        type(R.id.et_name, "홍길순");
        type(R.id.et_phone, "010-9999-0000");
        Activity back = tap(R.id.bt_join);
        assertFront(MyInfoActivity.class, back);
        assertTextShown("홍길순");
        assertTextShown("010-9999-0000");
        Map<String, String> member = table("members").get(0);
        assertEquals("홍길순", member.get("MEM_NM"));
        assertEquals(MEMBER_PWD, member.get("MEM_PWD")); // an empty password keeps the old one
    }

    @Test
    public void secessionNeedsTheRightPassword() {
        startAsMember();
        answerDialog(false);
        tap(R.id.btn_menu_setting);
        assertFront(SecessionActivity.class, tap(R.id.tv_secession));
        // The wrong password is sent only once the dialog is confirmed; the server's refusal toast
        // shows and the member remains.
        type(R.id.et_password, "wrong");
        tap(R.id.bt_secession);
        answerDialog(true);
        assertEquals("비밀번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table("members").size());

        type(R.id.et_password, MEMBER_PWD);
        tap(R.id.bt_secession);
        Activity front = answerDialog(true);
        assertFront(MainActivity.class, front); // secession closes Settings too
        assertTrue(table("members").isEmpty());
        // Home shows the join button again and auto login is off, so the next start is a guest's.
        assertTrue(front.findViewById(R.id.btn_join).isShown());
        assertFalse(PreferenceUtil.isAutoLogin(front));
    }
}
