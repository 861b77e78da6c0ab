package com.norvivio.nissan_service.utils;

import android.content.Context;
import android.text.Editable;

import com.norvivio.nissan_service.R;

import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 
 * <Pre>
 * 문자열 관련 유틸
 * </Pre>
 * 
 */
public class StringUtils {

	/**
	 * null or empty check
	 * 
	 * @param str
	 * @return true: null , true : empty
	 */
	public static boolean isNull(String str) {
		return str == null || str.isEmpty();
	}

	/**
	 * null or empty check
	 * 
	 * @param str
	 * @return true: null , true : empty
	 */
	public static boolean isNull(Editable str) {
		// URL-encoding keeps empty input empty and non-empty input non-empty, so this amounts to
		// an emptiness check.
		return str == null || encodingUtf8(str).isEmpty();
	}

	/**
	 * null or empty check
	 * 
	 * @param str
	 * @return true: null , true : empty
	 */
	public static boolean isNull(CharSequence str) {
		// An Editable argument selects the Editable overload above, not this one.
		return str == null || encodingUtf8(str).isEmpty();
	}

	/**
	 * 길이 구하기('null'계산 안함) *
	 * 
	 * @param str
	 * @return null: 0 ,length
	 */
	public static int size(String str) {
		return isNull(str) ? 0 : str.length();
	}


	/**
	 * 패스워드 유효성 체크
	 */
	public static boolean checkPassword(Context context, String password, String passwordCheck){


		// When both are empty this returns false, the same result as a valid matching pair, and no
		// toast is shown.
		if (password.isEmpty() && passwordCheck.isEmpty())
			return false;

		// The whole password may contain only ASCII letters and digits. The empty match allowed by
		// * is rejected by the length check below.
		boolean pass = Pattern.matches("(^[a-zA-Z0-9]*$)", password);

		if (password.length() > 0 && pass) {

			// 특수문자 체크
			boolean passSpecial = Pattern.matches("[!,@,#,$,%,^,&,*,?,_,~]", password);

			if (passSpecial){
				ToastUtils.showToast(context,context.getString(R.string.join_error_toast_pass_check));
			} else {
				// Returns true whenever a toast was shown, and false only when the password is
				// valid and matches the confirmation.
				if (!password.equals(passwordCheck)) {
					ToastUtils.showToast(context,context.getString(R.string.join_error_toast_pass_equal));
				} else {
					return false;
				}
			}
		} else {
			ToastUtils.showToast(context,context.getString(R.string.join_error_toast_pass_check));
		}

		return true;
	}

	/**
	 * 문자열 치환(공백 제거) *
	 * 
	 * @param obj
	 * @return null: '',
	 */
	public static String replaceStringValue(Object obj) {

		if (obj == null)
			return "";
		// Removes only the plain space character; tabs and line breaks remain.
		return obj.toString().replaceAll(" ", "");
	}

	/**
	 * 문자열 치환(공백 제거) *
	 * 
	 * @param str
	 * @return null: '',
	 */
	public static String replaceStringValue(Editable str) {

		if (str == null)
			return "";
		return str.toString().replaceAll(" ", "");
	}

	/**
	 * 문자열 변환 *
	 * 
	 * @param input
	 * @return
	 */
	public static String encodingUtf8(String input) {
		String value = input;
		try {
			// URLEncoder turns spaces into "+" and escapes other characters, e.g. "a b&c" becomes
			// "a+b%26c". On failure the input is returned unchanged.
			value = URLEncoder.encode(input, "UTF-8");
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 문자열 변환 *
	 * 
	 * @param obj
	 * @return
	 */
	public static String encodingUtf8(Object obj) {
		try {
			// String.valueOf(null) gives "null", so a null object yields the text "null" rather
			// than "".
			return encodingUtf8(String.valueOf(obj));
		} catch (Exception e) {
			return String.valueOf(obj);
		}

	}

	/**
	 * 문자열 변환 *
	 * 
	 * @param str
	 * @return null: ''
	 */
	public static String encodingUtf8(Editable str) {
		if (str == null)
			return "";
		return encodingUtf8(str.toString());

	}

	/**
	 * 문자열 변환 *
	 * 
	 * @param str
	 * @return null: ''
	 */
	public static String encodingUtf8(CharSequence str) {
		if (str == null)
			return "";
		return encodingUtf8(str.toString());

	}

}
