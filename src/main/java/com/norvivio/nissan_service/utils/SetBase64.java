/*
 * Converts strings to and from Base64 with no line breaks, using the platform default charset both
 * to get the bytes and to rebuild the text.
 */
package com.norvivio.nissan_service.utils;

import android.util.Base64;

public class SetBase64 {

	public static String encodeString(String merge_string) {

		return Base64.encodeToString(merge_string.getBytes(), Base64.NO_WRAP);
	}

	public static String decodeString(String encode_string) {

		return new String(Base64.decode(encode_string, Base64.NO_WRAP));

	}
}
