/*
 * Drives the service centre and showroom screens end to end against the stub server. It covers
 * listing by region and by distance, favourites for members and guests, the detail screens with
 * their map marker and call or map hand-off, and the question, test-drive and estimate forms. Each
 * test checks both what is shown and which rows the server stored. openSeoul is the shared way in:
 * it starts as a member or as a guest, opens a list from the home menu, expands group 2 and waits
 * for that group's rows.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvivio.nissan_service.activity_service.CenterInfoActivity;
import com.norvivio.nissan_service.activity_service.CenterListActivity;
import com.norvivio.nissan_service.activity_service.QuestionActivity;
import com.norvivio.nissan_service.activity_service.ShowRequestActivity;
import com.norvivio.nissan_service.activity_service.ShowroomInfoActivity;
import com.norvivio.nissan_service.widgets.MonthView2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** Finding a service centre or showroom, favourites, details, questions and requests. */
public class CentersTest extends AppTest {

    /** Opens the centre (or showroom) tab from home and expands the Seoul group. */
    private LinearLayout openSeoul(boolean member, int menu) {
        // A member start ends on a dialog that the negative button closes; a guest start wipes the
        // data and taps bt_start to reach the home menu.
        if (member) {
            startAsMember();
            answerDialog(false);
        } else {
            startApp(true);
            tap(R.id.bt_start);
        }
        CenterListActivity list = (CenterListActivity) tap(menu);
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.elv_list);
        // Group index 2 is the one the tests take as Seoul; its rows appear in ll_list once it is
        // expanded.
        groups.expandGroup(2);
        host.settle();
        // ll_list can be null until the group's rows are built. More than two children means at
        // least two centres plus the footer, the count that centreListShowsTheRowsOfAGroup checks.
        waitFor(() -> rows(list) != null && rows(list).getChildCount() > 2);
        return rows(list);
    }

    private static LinearLayout rows(Activity list) {
        return (LinearLayout) list.findViewById(R.id.ll_list);
    }

    private GoogleMap map(Activity screen) {
        // A one-element array holds the map, because the lambda cannot assign a local variable.
        // getMapAsync answers only after settle, and if it never answers, null is returned.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.frag_map)).getMapAsync(m -> map[0] = m);
        host.settle();
        return map[0];
    }

    @Test
    @Config(qualifiers = "de-rDE") // a comma as decimal mark
    public void nearMeListsTheNearestCentreFirstAndNeedsThePermission() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on with a known last location, so the list can work out distances
        // without waiting for a new fix.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.40); // beside 분당
        here.setLongitude(127.11);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Permissions are refused here, so expanding the near-me group (group 0) has to produce
        // the location-permission toast instead of rows.
        startApp(true, false); // location not allowed
        tap(R.id.bt_start);
        Activity denied = tap(R.id.btn_menu_find_center);
        ((ExpandableListView) denied.findViewById(R.id.elv_list)).expandGroup(0);
        host.settle();
        assertToast(R.string.message_permission_not_location);

        // A fresh Host and a start without wiping, this time with permissions allowed by default,
        // so the same list can now read the location.
        host = new robolectrichost.Host();
        startApp(false);
        Activity list = tap(R.id.btn_menu_find_center);
        ((ExpandableListView) list.findViewById(R.id.elv_list)).expandGroup(0);
        host.settle();
        waitFor(() -> rows(list) != null && rows(list).getChildCount() == 4);
        // The text just before 분당's name must be the center_list_loc label, and the text just
        // after it must end with the kilometre unit, so that centre is listed with a distance.
        assertEquals(string(R.string.center_list_loc), texts().get(texts().indexOf("분당 서비스센터") - 1));
        assertTrue(texts().get(texts().indexOf("분당 서비스센터") + 1).endsWith(string(R.string.common_unit_kilometer)));
        back(); // leaving the list ends its location updates
        // The check looks for the list screen itself among the location listeners, so the screen
        // must have registered itself and removed itself again on leaving.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(list));
    }

    @Test
    public void centreListShowsTheRowsOfAGroup() {
        LinearLayout rows = openSeoul(true, R.id.btn_menu_find_center);
        assertTextShown("강남 서비스센터");
        assertTextShown("용산 서비스센터");
        assertEquals(3, rows.getChildCount()); // two centres and the footer
    }

    @Test
    public void favouriteIsSetAndClearedForAMemberOnly() {
        openSeoul(true, R.id.btn_menu_find_center);
        // One tap stores a single favourites row with SEQ 101, the first Seoul centre; a second
        // tap removes it.
        tap(firstStar());
        assertEquals(1, table("favorites").size());
        assertEquals("101", table("favorites").get(0).get("SEQ"));
        // the group reloads from the server, which now marks the centre a favourite
        assertEquals(R.drawable.ic_center_favor_on, shadowOf(firstStar().getDrawable()).getCreatedFromResId());
        tap(firstStar());
        assertEquals(0, table("favorites").size());
        assertEquals(R.drawable.ic_center_favor_off, shadowOf(firstStar().getDrawable()).getCreatedFromResId());
    }

    private ImageView firstStar() {
        // The group reloads after each tap, so this waits for the rows again and finds the star on
        // the current front screen, not on a view from before the reload.
        waitFor(() -> rows(host.front()).getChildCount() > 2);
        return (ImageView) rows(host.front()).getChildAt(0).findViewById(R.id.iv_center_favor);
    }

    @Test
    public void guestCannotSetAFavourite() {
        LinearLayout rows = openSeoul(false, R.id.btn_menu_find_center);
        // Taps the guest's star straight away; the check is that a toast appears and nothing
        // reaches the favourites table.
        tap(rows.getChildAt(0).findViewById(R.id.iv_center_favor));
        assertToast(R.string.toast_member_apply);
        assertEquals(0, table("favorites").size());
    }

    @Test
    public void centreDetailShowsTheRecordAndItsMarker() {
        LinearLayout rows = openSeoul(true, R.id.btn_menu_find_center);
        // Tapping the row body (layout_back) opens the detail screen.
        Activity detail = tap(rows.getChildAt(0).findViewById(R.id.layout_back));
        assertFront(CenterInfoActivity.class, detail);
        assertTextShown("강남 서비스센터");
        assertTextShown("서울 강남구 테헤란로 100");

        GoogleMap map = map(detail);
        MarkerOptions marker = map.getMarkers().get(0);
        // The tolerance of 1e-9 means the marker must carry the stored coordinates exactly.
        assertEquals(37.5012, marker.getPosition().latitude, 1e-9);
        assertEquals(127.0396, marker.getPosition().longitude, 1e-9);
        // A map click must hand off to another app with a geo URI built from the marker position,
        // here "geo:37.5012,127.0396".
        map.getOnMapClickListener().onMapClick(marker.getPosition());
        host.settle();
        assertEquals("geo:37.5012,127.0396", host.lastOtherApp().getData().toString());
    }

    @Test
    public void showroomDetailShowsTheRecord() {
        LinearLayout rows = openSeoul(true, R.id.btn_menu_find_shop);
        Activity detail = tap(rows.getChildAt(0).findViewById(R.id.layout_back));
        assertFront(ShowroomInfoActivity.class, detail);
        assertTextShown("서초 전시장");
        assertEquals("서초 전시장", map(detail).getMarkers().get(0).getTitle());
        // The call button must use ACTION_DIAL with a tel URI, so the number opens in the dialer.
        tap(R.id.ll_call);
        assertEquals(Intent.ACTION_DIAL, host.lastOtherApp().getAction());
        assertEquals("tel:02-555-0201", host.lastOtherApp().getData().toString());
    }

    @Test
    public void questionIsSentAndRefusedWhenEmpty() {
        LinearLayout rows = openSeoul(true, R.id.btn_menu_find_center);
        Activity question = tap(rows.getChildAt(0).findViewById(R.id.ll_center_question));
        assertFront(QuestionActivity.class, question);
        // An empty question is refused before any request is sent, so the questions table stays
        // empty.
        type(R.id.et_question, "");
        tap(R.id.bt_question);
        assertToast(R.string.question_error_toast_empty_question);
        assertEquals(0, table("questions").size());

        // The &, # and + characters check that the form sends these values intact, since the
        // stored fields must match them exactly.
        type(R.id.et_question, "엔진 소리 & 점검 문의 #1");
        type(R.id.et_email, "hong+car@example.com");
        tap(R.id.bt_question);
        Map<String, String> sent = table("questions").get(0);
        assertEquals("엔진 소리 & 점검 문의 #1", sent.get("QUESTION"));
        // SC comes from opening the question form from the service centre list. 101 is the first
        // Seoul centre, and the name and email are the member's.
        assertEquals("SC", sent.get("SHOP_TYPE_CD"));
        assertEquals("101", sent.get("SHOP_REF_SEQ"));
        assertEquals("홍길동", sent.get("MEM_NM"));
        assertEquals("hong+car@example.com", sent.get("MEM_MAIL"));
    }

    private void chooseModel(int position) {
        tap(R.id.et_model_nm);
        // Picks an item by position in the latest list dialog. Position 1 gives 알티마 with MODEL_SEQ
        // 1, and position 2 gives 뉴 맥시마.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        host.settle();
    }

    /** Picks a day in the wish-date calendar and answers OK. */
    private void pickDate(LocalDate day) {
        tap(R.id.et_tri_raider_date);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        MonthView2 calendar = (MonthView2) dialog.findViewById(R.id.cv_reserve_datepicker);
        // a tap on the day selects it, then tells the listener
        calendar.setDate(java.sql.Date.valueOf(day).getTime());
        // Subtracts 1 because CalendarView months are 0-based while LocalDate months are 1-based.
        // setDate comes first so that getSelectedDate and isHoliday read this day, and this call
        // then loads that month's holidays.
        calendar.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Lets the holiday request answer before OK is pressed, so isHoliday already sees the
        // fetched days.
        host.settle();
        answerDialog(true);
    }

    @Test
    public void testDriveIsSentForAWeekdayAndRefusedOnAHoliday() {
        LinearLayout rows = openSeoul(true, R.id.btn_menu_find_shop);
        Activity request = tap(rows.getChildAt(0).findViewById(R.id.ll_test_drive));
        assertFront(ShowRequestActivity.class, request);
        chooseModel(1);
        assertTextShown("알티마"); // the first model can be chosen

        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // Starts at today+8 and moves off Saturday (value 6) and Sunday (value 7), so the refusal
        // can only come from a shop holiday, not a weekend. If +8 is a Saturday it lands on +10,
        // and if +8 is a Sunday it lands on +9, so it always stays within +8 to +10.
        LocalDate holiday = today.plusDays(8);
        while (holiday.getDayOfWeek().getValue() > 5) holiday = holiday.plusDays(1); // seed: +8, +9, +10
        pickDate(holiday);
        assertEquals(string(R.string.request_toast_selected_is_holiday), ShadowToast.getTextOfLatestToast());
        // After the refusal, the date field stays empty.
        assertEquals("", ((android.widget.TextView) request.findViewById(R.id.et_tri_raider_date)).getText().toString());

        // The first weekday from tomorrow onward, at most today+3 (tomorrow a Saturday gives the
        // Monday), so it never reaches the holidays at +8 or later.
        LocalDate weekday = today.plusDays(1);
        while (weekday.getDayOfWeek() == DayOfWeek.SATURDAY || weekday.getDayOfWeek() == DayOfWeek.SUNDAY) weekday = weekday.plusDays(1);
        pickDate(weekday);
        tap(R.id.bt_request);
        Map<String, String> sent = table("show_requests").get(0);
        assertEquals("TR", sent.get("REQ_KIND_CD"));
        // The stored date must be in the yyyy-MM-dd form that LocalDate.toString gives.
        assertEquals(weekday.toString(), sent.get("TR_DT"));
        assertEquals("1", sent.get("MODEL_SEQ"));
        // 201 is the first Seoul showroom, the one whose test-drive button was tapped.
        assertEquals("201", sent.get("SHOW_SEQ"));
    }

    @Test
    public void estimateIsSentWithAModelNameContainingASpace() {
        LinearLayout rows = openSeoul(true, R.id.btn_menu_find_shop);
        // 목동 takes test drives only
        tap(rows.getChildAt(1).findViewById(R.id.ll_estimate));
        // The second showroom refuses an estimate with a toast and opens no form; the first one
        // accepts it.
        assertToast(R.string.request_toast_no_estimate);
        tap(rows.getChildAt(0).findViewById(R.id.ll_estimate));
        chooseModel(2);
        type(R.id.et_memo, "견적 & 할인 문의");
        tap(R.id.bt_request);
        Map<String, String> sent = table("show_requests").get(0);
        assertEquals("ET", sent.get("REQ_KIND_CD"));
        // The model name keeps its inner space intact through the form and the request.
        assertEquals("뉴 맥시마", sent.get("MODEL_NM"));
        assertEquals("견적 & 할인 문의", sent.get("MEMO"));
        // An estimate picks no wish date, so TR_DT is stored empty.
        assertEquals("", sent.get("TR_DT"));
    }
}
