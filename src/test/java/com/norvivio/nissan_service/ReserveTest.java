/*
 * Fills the reservation form on ReserveActivity as the seeded member and checks what the stub
 * server's reservations table holds afterwards. The helpers drive each dialog the form opens: item
 * lists for car and centre, a multi-choice list for service types, a date picker whose refusals
 * come back as toasts, and an album-and-crop round trip for photos. Dates are computed from today
 * and moved off weekends by weekdayFrom, because the seed's holidays sit at fixed offsets from
 * today. A confirmed form shows a summary, and the reservation is sent from there.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;

import com.norvivio.nissan_service.activity_service.MainActivity;
import com.norvivio.nissan_service.activity_service.ReserveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Map;

/** Reserving a service from the home screen. */
public class ReserveTest extends AppTest {

    /**
     * Moves a Saturday or Sunday forward to the next Monday and leaves a weekday as it is; e.g. a
     * Saturday becomes the Monday two days later.
     */
    private static LocalDate weekdayFrom(LocalDate day) {
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        return day;
    }

    private Activity openReserve() {
        startAsMember();
        answerDialog(false);
        Activity reserve = tap(R.id.btn_menu_reserve);
        assertFront(ReserveActivity.class, reserve);
        return reserve;
    }

    private void chooseInDialog(int viewId, int position) {
        tap(viewId);
        // Clicks the item at position in the list dialog the view opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        host.settle();
    }

    private void chooseServiceTypes(int... positions) {
        tap(R.id.ll_repair_request_selected);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        for (int position : positions) {
            // Each click toggles one service type; nothing is applied until tv_ok is clicked.
            list.performItemClick(list.getChildAt(position), position, position);
        }
        dialog.findViewById(R.id.tv_ok).performClick();
        host.settle();
    }

    /** Picks the day in the date picker; returns the toast of a refusal, or null. */
    private CharSequence pickDate(LocalDate day) {
        // The toast record is cleared first, so null afterwards means no refusal rather than an
        // earlier toast.
        ShadowToast.reset();
        tap(R.id.layout_select_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 1 is subtracted; e.g. 15 March is set as month 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds a photo from the album: the gallery hands back a picture, the cropper a bitmap. */
    private void addPhoto(int slot, int size) {
        GridLayout photos = (GridLayout) host.front().findViewById(R.id.layout_photo);
        tap(photos.getChildAt(slot).findViewById(R.id.ic_pho));
        // The slot's photo icon offers a choice of source, and item 0 is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
        // The first answer is the gallery's pick, a content URI named by slot; the second is the
        // cropper's result, a square bitmap of size pixels in the data extra.
        host.answerOtherApp(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + slot)));
        host.settle();
        host.answerOtherApp(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
        host.settle();
    }

    /** Fills the form for the second car, two service types, 강남 and the given day. */
    private void fillForm(LocalDate day) {
        // Car item 2 is the second car, since item 0 stands for no car (see the empty-field test).
        chooseInDialog(R.id.rl_car_selected, 2);
        assertTextShown("무라노");
        chooseServiceTypes(0, 1);
        chooseInDialog(R.id.layout_select_center, 1);
        // The chosen day must pass, so no refusal toast may appear.
        assertEquals(null, pickDate(day));
    }

    @Test
    public void reservationSendsTheChosenCarTypesCentreDateAndKeptPhoto() {
        openReserve();
        // Twenty days ahead, moved off the weekend, avoids the seed's holidays at +8 to +10 and at
        // +15.
        LocalDate day = weekdayFrom(LocalDate.now().plusDays(20));
        fillForm(day);
        tap(R.id.ll_repair_request_selected); // a third type toggled, then cancelled
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) types.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(2), 2, 2);
        types.findViewById(R.id.tv_cancel).performClick();
        type(R.id.et_request, "소음 & 떨림 점검");
        addPhoto(0, 40);
        addPhoto(1, 60);
        GridLayout photos = (GridLayout) host.front().findViewById(R.id.layout_photo);
        // Removing slot 0 drops the 40-pixel photo, leaving one image to send.
        tap(photos.getChildAt(0).findViewById(R.id.btn_remove));

        // This tap only shows the summary; the complete button sends the reservation and returns
        // home with a toast.
        tap(R.id.btn_reserve_ok);
        assertTrue(host.front().findViewById(R.id.rl_reserve_complete).isShown());
        Activity front = tap(R.id.btn_reserve_complate);
        assertFront(MainActivity.class, front);
        assertToast(R.string.reserve_toast_complete);

        Map<String, String> held = table("reservations").get(0);
        assertEquals(1, table("reservations").size());
        // Car 12 is the second car's sequence, the two types are joined by a comma, and shop 101
        // is the 강남 centre.
        assertEquals("12", held.get("CAR_SEQ"));
        assertEquals("S01,S02", held.get("SERVICE_TYPES"));
        assertEquals("101", held.get("SHOP_SEQ"));
        assertEquals(day.toString(), held.get("CUST_RESV_DT"));
        assertEquals("소음 & 떨림 점검", held.get("CUST_COMMENT"));
        assertEquals("홍길동", held.get("MEM_NM"));
        // IMAGE_CNT is 1 because one of the two photos was removed.
        assertEquals("1", held.get("IMAGE_CNT"));
    }

    @Test
    public void emptyFieldIsRefusedWithItsToast() {
        openReserve();
        tap(R.id.btn_reserve_ok); // no service type yet
        assertToast(R.string.reserve_toast_error_empty_service_type);
        chooseServiceTypes(0);
        // Fields are checked in a fixed order, service type, then name, then car, so each fix
        // reveals the next refusal.
        type(R.id.et_name, "");
        tap(R.id.btn_reserve_ok);
        assertToast(R.string.reserve_toast_error_empty_name);
        chooseInDialog(R.id.rl_car_selected, 0); // "not selected"
        type(R.id.et_name, "홍길동");
        tap(R.id.btn_reserve_ok);
        assertToast(R.string.reserve_toast_error_empty_car);
        // A refusal keeps the form showing.
        assertTrue(host.front().findViewById(R.id.rl_reserve_form).isShown());
    }

    @Test
    public void sundayAndHolidayAreRefused() {
        openReserve();
        chooseInDialog(R.id.layout_select_center, 1);
        // Starting from tomorrow, this advances to the first Sunday.
        LocalDate sunday = LocalDate.now().plusDays(1);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) sunday = sunday.plusDays(1);
        assertEquals("일요일은 예약이 불가능합니다.", pickDate(sunday));
        LocalDate holiday = weekdayFrom(LocalDate.now().plusDays(8)); // seed: +8, +9 and +10
        assertEquals("'임시 휴무' 휴일로 예약이 불가능합니다.", pickDate(holiday));
        // A refused day leaves tv_date empty.
        assertEquals("", ((android.widget.TextView) host.front().findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void centreHandedInGetsItsHolidaysToo() {
        startAsMember();
        answerDialog(false);
        // A centre handed in by extras skips the centre dialog, yet its holidays are still loaded.
        Intent intent = new Intent(host.front(), ReserveActivity.class)
                .putExtra(ReserveActivity.CENTER_NAME, "강남 서비스센터").putExtra(ReserveActivity.CENTER_SEQ, "101");
        host.front().startActivity(intent);
        host.settle();
        tap(R.id.layout_select_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum is today plus 60 days, compared with a tolerance of one day in
        // milliseconds.
        assertEquals(java.sql.Date.valueOf(LocalDate.now().plusDays(60)).getTime(), dialog.getDatePicker().getMaxDate(), 86400000);
        dialog.dismiss();
        LocalDate centreHoliday = LocalDate.now().plusDays(15); // seed: 101's own holiday
        // Checked only when day +15 falls Monday to Friday, so the centre holiday's message is the
        // one expected.
        if (centreHoliday.getDayOfWeek().getValue() <= 5) {
            assertEquals("'센터 휴무' 휴일로 예약이 불가능합니다.", pickDate(centreHoliday));
        }
    }

    @Test
    public void sameCarAndDayAgainGetsAlreadyReserved() {
        openReserve();
        LocalDate day = weekdayFrom(LocalDate.now().plusDays(20));
        fillForm(day);
        tap(R.id.btn_reserve_ok);
        // Completing sends the first reservation and returns home, where the menu opens a fresh
        // form.
        tap(R.id.btn_reserve_complate);
        tap(R.id.btn_menu_reserve);
        fillForm(day);
        tap(R.id.btn_reserve_ok);
        // The same car and day are refused by the server: the form stays in front, the
        // already-done toast shows and only one reservation row exists.
        Activity front = tap(R.id.btn_reserve_complate);
        assertFront(ReserveActivity.class, front);
        assertToast(R.string.reserve_toast_already_done);
        assertEquals(1, table("reservations").size());
    }

    @Test
    public void backFromTheSummaryReturnsToTheForm() {
        openReserve();
        fillForm(weekdayFrom(LocalDate.now().plusDays(20)));
        tap(R.id.btn_reserve_ok);
        assertTrue(host.front().findViewById(R.id.rl_reserve_complete).isShown());
        // Back from the summary returns to the form instead of leaving the screen, and the chosen
        // car is kept.
        Activity front = back();
        assertFront(ReserveActivity.class, front);
        assertTrue(front.findViewById(R.id.rl_reserve_form).isShown());
        assertTextShown("무라노");
        assertEquals(View.INVISIBLE, front.findViewById(R.id.rl_reserve_complete).getVisibility());
    }
}
