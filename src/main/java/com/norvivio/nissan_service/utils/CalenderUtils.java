/*
 * Reformats date strings from the server for display: each input is tried against three patterns
 * in turn, and the first one that parses is printed in the wanted pattern. The Date overloads skip
 * parsing and format directly with the Korean locale.
 */
package com.norvivio.nissan_service.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 표시 형식 유틸. 읽을 수 없는 값은 그대로 돌려준다.
 */
public class CalenderUtils {

	private static final String[] SERVER_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd" };

	private Date parse(String date) {
		if (date != null) {
			// The order matters. A value with a time part matches the first pattern. A dashed
			// value with no time fails the first pattern and matches the second. An eight-digit
			// value fails both dashed patterns, because yyyy takes all the digits and the '-' is
			// then missing, so it matches the third.
			for (String format : SERVER_FORMATS) {
				try {
					return new SimpleDateFormat(format, Locale.KOREA).parse(date);
				} catch (ParseException e) {
					// 다음 형식으로
				}
			}
		}
		return null;
	}

	private String format(String pattern, String date) {
		Date d = parse(date);
		// Null gives "", text matching no pattern comes back unchanged, and anything else is
		// reprinted in the given pattern.
		return d == null ? (date == null ? "" : date) : new SimpleDateFormat(pattern, Locale.KOREA).format(d);
	}

	/** 정비일: yyyy.MM.dd */
	public String getDateType1(String date) {
		return format("yyyy.MM.dd", date);
	}

	/** 선택한 날짜: yyyy.MM.dd (요일) */
	public String getDateType5(String date) {
		// With Locale.KOREA, the E field prints the Korean short weekday name inside the
		// parentheses.
		return format("yyyy.MM.dd (E)", date);
	}

	public String getDateType5(Date date) {
		return new SimpleDateFormat("yyyy.MM.dd (E)", Locale.KOREA).format(date);
	}

	/** 게시판 등록일: yyyy.MM.dd */
	public String getDateType6(String date) {
		return format("yyyy.MM.dd", date);
	}

	/** yyyyMMdd */
	public String getDateType7(Date date) {
		return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(date);
	}

	/** 서버 전송용: yyyy-MM-dd */
	public String getDateType8(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(date);
	}
}
