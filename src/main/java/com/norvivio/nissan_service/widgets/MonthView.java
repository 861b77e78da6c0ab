package com.norvivio.nissan_service.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 월 달력 뷰 (정비 예약 화면은 DatePickerDialog 를 쓰므로 필드로만 남아 있다)
 */
public class MonthView extends View {

	/**
	 * Both constructors exist so the view can be built in code or inflated from XML.
	 */
	public MonthView(Context context) {
		super(context);
	}

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
