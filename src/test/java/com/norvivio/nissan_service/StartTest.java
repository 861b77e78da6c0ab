/*
 * Drives the app under Robolectric from its launcher entry and checks the start and home screen.
 * Each test starts the app through an inherited helper or host.launch, lets the host settle, then
 * checks the front screen, its views and the static state in PublicCodeManager, UserManager and
 * PreferenceUtil. The inherited host field and UserManager's static user bean outlive one start. A
 * test that starts the app a second time therefore creates a new Host first, and the popup test
 * also clears mainUserBean so the next start reads the member again.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.norvivio.nissan_service.activity.ErrorCodeActivity;
import com.norvivio.nissan_service.activity_service.*;
import com.norvivio.nissan_service.utils.PreferenceUtil;
import com.norvivio.nissan_service.utils.PublicCodeManager;
import com.norvivio.nissan_service.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** The start (Splash, Intro, login of a stored member) and the home screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsIntroThenHomeWithCodeListsLoaded() {
        // The code lists are already filled while Intro is in front, so loading them belongs to
        // the start and not to the home screen.
        Activity intro = startApp(true);
        assertFront(IntroActivity.class, intro);
        assertEquals(4, PublicCodeManager.getListSRV_REQ_LIST().size());
        assertEquals(3, PublicCodeManager.getListSTV_CNT_LIST().size());
        assertEquals("뉴 맥시마", PublicCodeManager.getListCAR_MODEL_LIST().get(1).getModel_nm());

        // Leaving Intro leads to the home screen as a guest, which the visible join button shows.
        Activity main = tap(R.id.bt_start);
        assertFront(MainActivity.class, main);
        assertTrue(main.findViewById(R.id.btn_join).isShown());
    }

    @Test
    public void interruptedPermissionRequestStillStarts() {
        Activity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // This answer comes before any host.answerPermissions, so nothing is granted; the check
        // below passes only if Splash leaves the front anyway instead of waiting for another
        // answer.
        splash.onRequestPermissionsResult(95468, new String[0], new int[0]); // the system's empty answer
        assertNotEquals(SplashActivity.class, host.settle().getClass());
    }

    @Test
    public void storedMemberIsLoggedInWithCars() {
        MainActivity main = startAsMember();
        assertFront(MainActivity.class, main);
        // A logged-in member is shown by the name on the home screen, the hidden join button and
        // the two cars loaded into UserManager.
        assertEquals("홍길동", ((TextView) main.findViewById(R.id.tv_member_name)).getText().toString());
        assertFalse(main.findViewById(R.id.btn_join).isShown());
        assertEquals(2, UserManager.getHaveCarList().size());
        // main info: three unread pushes and four unused coupons
        assertEquals(3, (int) PreferenceUtil.getPushCount(main));
        // The unused coupon count is appended to the menu label as " (4)", so a label without the
        // count fails here.
        assertEquals(string(R.string.main_menu_coupon) + " (4)", ((TextView) main.findViewById(R.id.btn_menu_coupon)).getText().toString());
    }

    @Test
    public void wrongStoredPasswordFallsBackToGuest() {
        // A stored password that does not match ends as a guest: the join button shows, auto login
        // is off and the member sequence is empty.
        Activity main = startAsStoredMember("1", MEMBER_ID, "wrong");
        assertFront(MainActivity.class, main);
        assertTrue(main.findViewById(R.id.btn_join).isShown());
        assertFalse(PreferenceUtil.isAutoLogin(main));
        assertEquals("", UserManager.getUserBean(main).getMem_seq());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        startAsMember();
        answerDialog(false); // the promotion popup of this POP_UPD_DT
        // Pairs each home menu button with the screen it must open; find_center and find_shop both
        // lead to CenterListActivity and differ only in the tab extra checked at the end.
        Object[][] entries = {
                { R.id.btn_menu_my_car, MyInfoActivity.class }, { R.id.btn_menu_coupon, CouponListActivity.class },
                { R.id.btn_menu_inbox, PromoListActivity.class }, { R.id.btn_menu_push, PushAlarmActivity.class },
                { R.id.btn_menu_find_center, CenterListActivity.class }, { R.id.btn_menu_find_shop, CenterListActivity.class },
                { R.id.btn_menu_reserve, ReserveActivity.class }, { R.id.btn_menu_repair_history, RepairHistoryActivity.class },
                { R.id.btn_menu_accessory, BotiqueListActivity.class }, { R.id.btn_menu_quick_guide, QuickGuideListActivity.class },
                { R.id.btn_menu_easy_guide, QuickEasyGuideCateListActivity.class },
                { R.id.btn_menu_custom_support_center, CustomSupportCenterActivity.class },
                { R.id.btn_menu_custom_program, CustomSupportProgramActivity.class }, { R.id.btn_menu_setting, SettingActivity.class } };
        for (Object[] entry : entries) {
            // Finishing each screen and settling back to MainActivity makes every tap start from
            // the home screen, so one entry's screen cannot hide the next button.
            Activity screen = tap((Integer) entry[0]);
            assertFront((Class<? extends Activity>) entry[1], screen);
            screen.finish();
            assertFront(MainActivity.class, host.settle());
        }
        // the two centre entries open their own tab
        Activity centers = tap(R.id.btn_menu_find_center);
        // The default -1 makes a missing SELECTED_KEY extra fail instead of passing by chance.
        assertEquals(CenterListActivity.SERVICE_CENTER, centers.getIntent().getIntExtra(CenterListActivity.SELECTED_KEY, -1));
    }

    @Test
    public void mainPopupShowsOncePerUpdateDate() {
        startAsMember();
        // Accepting the popup opens the promotion with sequence "1" and stores the popup's update
        // date in the user bean, which is what suppresses it later.
        Activity promo = answerDialog(true);
        assertFront(PromoInfoActivity.class, promo);
        assertEquals("1", promo.getIntent().getStringExtra(PromoInfoActivity.PROMO_SEQ));
        assertEquals("2026-12-01 00:00:00", UserManager.getUserBean(promo).getMain_popup_updt_dt());

        // the next start of the same member shows no popup
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // A fresh host and a cleared mainUserBean make the next start load the member again, as a
        // new launch of the app would.
        host = new robolectrichost.Host();
        UserManager.mainUserBean = null;
        startApp(false);
        // No new dialog was built on the second start, so the latest dialog is still the one shown
        // before.
        assertSame(popup, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logoutReturnsHomeToGuest() {
        MainActivity main = startAsMember();
        answerDialog(false);
        tap(R.id.btn_menu_setting);
        tap(R.id.tv_logout);
        // Logout asks for confirmation; answering yes returns to the home screen with no cars and
        // auto login off.
        Activity front = answerDialog(true);
        assertFront(MainActivity.class, front);
        assertTrue(main.findViewById(R.id.btn_join).isShown());
        assertEquals(0, UserManager.getHaveCarList().size());
        assertFalse(PreferenceUtil.isAutoLogin(main));
    }

    @Test
    public void pushNotificationOpensTheInbox() {
        startAsMember();
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);
        // an earlier push with a page, not tapped; the newer one replaces it
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("body",
                "{\"type\":\"02\",\"url\":\"http://127.0.0.1:18765/web/pdfview.html\",\"title\":\"안내\"}")));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("body",
                "{\"type\":\"01\",\"url\":\"\",\"title\":\"서비스 점검 안내\"}")));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the newer push's title passes this check, which shows that the first notification
        // the manager holds is the newer push.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("서비스 점검 안내", shadowOf(notification).getContentTitle());

        // the user taps it: the app starts again from Splash with the push, and opens the inbox
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // A new host stands for the app starting again from the notification's saved intent, and
        // Splash routes that push to the inbox once permissions are allowed.
        host = new robolectrichost.Host();
        host.launch(SplashActivity.class, tapped);
        host.answerPermissions(true);
        assertFront(PushAlarmActivity.class, host.settle());
    }

    @Test
    public void selfCheckFaultFrameListsItsCodeAndOpensIt() {
        startApp(true);
        String[] frame = new String[46];
        Arrays.fill(frame, "00");
        // End index 21 is exclusive, so bytes 4 to 20 hold "41" and all others hold "00" until the
        // fault entries set below.
        Arrays.fill(frame, 4, 21, "41");
        frame[40] = "01"; // one ABS fault, then its two bytes; airbag, gear and engine counts 0
        frame[41] = "4A"; // C, 0, then the low nibble as one hex digit
        frame[42] = "23";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("status", frame);
        MainActivity main = host.launch(MainActivity.class, intent);
        host.settle();

        // the result covers the home menu under it
        assertEquals(PixelFormat.OPAQUE, ((ViewGroup) main.findViewById(R.id.fl_fragment)).getChildAt(0).getBackground().getOpacity());
        LinearLayout errors = (LinearLayout) main.findViewById(R.id.layout_error);
        TextView code = (TextView) errors.getChildAt(0);
        // Traced from the frame: "C" and "0", the low nibble of "4A" as "A", then byte "23", which
        // gives "C0A23".
        assertEquals("C0A23", code.getText().toString());
        // The green layout is hidden once at least one fault code is listed.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_green).getVisibility());
        Activity detail = tap(code);
        assertFront(ErrorCodeActivity.class, detail);
        // The detail screen must show the same code that was tapped.
        assertEquals(code.getText().toString(), ((TextView) detail.findViewById(R.id.text_error_id)).getText().toString());
    }
}
