/*
 * A CalendarView that fetches each month's shop holidays from the server the first time the user
 * moves into that month, and keeps them, so isHoliday can treat a selected day as a holiday when
 * it is a Saturday, a Sunday or a fetched shop holiday. setShop_seq has to be called before
 * initShow: every request uses the current shop_seq, and a month already in loadedMonths is not
 * fetched again, even for a different shop.
 */
package com.norvivio.nissan_service.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.bean.HolidayBean;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 시승 희망일 달력. 전시장의 휴무일을 월 단위로 서버에서 받아오고, 토/일요일과 휴무일은 휴일로 본다.
 */
public class MonthView2 extends CalendarView implements CalendarView.OnDateChangeListener {

	private String shop_seq = "";
	/**
	 * loadedMonths holds "yyyy-MM" keys for months that have been requested or loaded. holidays
	 * holds the day strings exactly as the server sends them.
	 */
	private final Set<String> loadedMonths = new HashSet<>();
	private final Set<String> holidays = new HashSet<>();

	public MonthView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnDateChangeListener(this);
	}

	public void setShop_seq(String shop_seq) {
		this.shop_seq = shop_seq;
	}

	/**
	 * 오늘이 속한 달의 휴무일을 불러오고 달력 다이얼로그를 띄운다.
	 */
	public void initShow(Activity activity, AlertDialog.Builder builder) {
		// Loads the month of the date the calendar shows at that moment. The dialog appears before
		// the response arrives, so isHoliday sees only weekends until the holidays are in.
		loadHoliday(getSelectedDate());
		builder.show();
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		// CalendarView months are 0-based, as are Calendar's, so they are passed through
		// unchanged. Only the year and month of this time are used afterwards.
		c.set(year, month, dayOfMonth);
		loadHoliday(c.getTime());
	}

	private void loadHoliday(Date date) {
		final String month = new SimpleDateFormat("yyyy-MM", Locale.KOREA).format(date);
		// Set.add returns false when the month is already there, so each month is requested only
		// once while its request is in flight or after it has loaded.
		if (!loadedMonths.add(month))
			return;
		Volleyer.volleyer().get(UrlUtils.getHolidayList(getContext(), month, shop_seq)).withTargetClass(String.class)
				.withListener(new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JsonPaser paser = new JsonPaser();
						if (paser.getResultOnly(response).isSuccess()) {
							for (HolidayBean bean : paser.getHolidayList(response)) {
								holidays.add(bean.getHoliday_dt());
							}
						} else {
							// A failed result, or a network error, removes the month again, so the
							// next day chosen in that month retries the request.
							loadedMonths.remove(month);
						}
					}
				}).withErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loadedMonths.remove(month);
					}
				}).execute();
	}

	public Date getSelectedDate() {
		return new Date(getDate());
	}

	/**
	 * 토요일, 일요일, 전시장 휴무일
	 */
	public boolean isHoliday() {
		Calendar c = Calendar.getInstance();
		c.setTime(getSelectedDate());
		int day = c.get(Calendar.DAY_OF_WEEK);
		// A shop holiday matches only when the server's string is exactly in yyyy-MM-dd form,
		// because that is the form used to look it up.
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY
				|| holidays.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(c.getTime()));
	}

	/**
	 * 오늘 이전 날짜
	 */
	public boolean isOldDay() {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// Compares against midnight today, so any moment today counts as not old, and only days
		// before today return true.
		return getSelectedDate().before(today.getTime());
	}
}
