/*
 * Converts between hex text, decimal text, ints and raw bytes, and builds five-character error
 * code strings from two hex bytes. The four multi-byte readers each pad one-digit hex bytes to two
 * digits, join them with the last byte first (little-endian), and pass the result to hexToString,
 * which returns decimal text. getErrorCode splits the first byte into bit fields and appends the
 * second byte's text. Malformed or empty hex throws NumberFormatException from the parse calls,
 * and no method here catches it.
 */
package com.norvivio.nissan_service.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class HexUtils {
	
	/**
	 * Parses through a long, so any value up to Long.MAX_VALUE works: "ff" gives "255".
	 */
	public static String hexToString(String hex)   {
			return  String.valueOf(Long.parseLong(hex, 16));
		}
	
	/**
	 * Goes through the long path and then Integer.parseInt on the decimal text, so "7fffffff"
	 * returns 2147483647 while "80000000" throws NumberFormatException.
	 */
	public static Integer hexToDemical(String hex)   {
			return  Integer.parseInt( String.valueOf(Long.parseLong(hex, 16)) );
		}
	
	/**
	 * "255" gives "FF". Negative input is printed as unsigned two's complement, so "-1" gives
	 * sixteen F digits.
	 */
	public static String getDecToHex(String dec){
        Long decimal = Long.parseLong(dec);
        String hexStr = Long.toHexString(decimal).toUpperCase();
        return hexStr;
    }
	/**
	 * Both operands must fit an int. The result is lowercase with no padding, so "0F" and "FF"
	 * give "f0", and equal inputs give "0".
	 */
	public static String xorHex(String a, String b) {
	    String result = "";
	    result = String.format("%x", Integer.parseInt(a, 16) ^ Integer.parseInt(b, 16));
	    return result;
	}
	
	/**
	 * Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than "ffffffff".
	 * Digits are lowercase and unpadded, so 0x05 becomes "5", which is why the readers below pad
	 * one-digit input. A length past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public static ArrayList<String> bytes2String(byte[] bytes, int length) {
		ArrayList<String> hexStringList = new ArrayList<String>();
		for(int i = 0; i < length; i++) {
			hexStringList.add(Integer.toHexString(0xFF & bytes[i]));
		}
		return hexStringList;
	}
	
	/**
	 * Byte 2개 읽어들이기 (2Byte)
	 */
	public static int byteToInt2Byte(String firstByte, String secondByte) {
		String convertFirstByte = "";
		String convertSecondByte = "";
		if(firstByte.length() == 1) {
			convertFirstByte = "0" + firstByte;
		} else {
			convertFirstByte = firstByte;
		}
		if(secondByte.length() == 1) {
			convertSecondByte = "0" + secondByte;
		} else {
			convertSecondByte = secondByte;
		}
		// The second byte goes first, so ("5", "1") becomes "0105" and returns 261. Inputs of
		// three or more digits are joined unchanged.
		return Integer.parseInt(hexToString(convertSecondByte + convertFirstByte));
	}
	
	/**
	 * Byte 4개 읽어들이기 (4Byte)
	 */
	public static int byteToInt4Byte(String firstByte, String secondByte, String thirdByte, String fourthByte) {
		String convertFirstByte = "";
		String convertSecondByte = "";
		String convertThirdByte = "";
		String convertFourthByte = "";
		if(firstByte.length() == 1) {
			convertFirstByte = "0" + firstByte;
		} else {
			convertFirstByte = firstByte;
		}
		if(secondByte.length() == 1) {
			convertSecondByte = "0" + secondByte;
		} else {
			convertSecondByte = secondByte;
		}
		if(thirdByte.length() == 1) {
			convertThirdByte = "0" + thirdByte;
		} else {
			convertThirdByte = thirdByte;
		}
		if(fourthByte.length() == 1) {
			convertFourthByte = "0" + fourthByte;
		} else {
			convertFourthByte = fourthByte;
		}
		// Byte order runs fourth to first, so ("1","0","0","0") gives 1. A fourth byte of "80" or
		// above makes the value exceed int, and Integer.parseInt throws.
		return Integer.parseInt(hexToString(convertFourthByte + convertThirdByte + convertSecondByte + convertFirstByte));
	}
	
	/**
	 * Byte 2개 읽어들이기 (2Byte) - String
	 */
	public static String byteToString2Byte(String firstByte, String secondByte) {
		String convertFirstByte = "";
		String convertSecondByte = "";
		if(firstByte.length() == 1) {
			convertFirstByte = "0" + firstByte;
		} else {
			convertFirstByte = firstByte;
		}
		if(secondByte.length() == 1) {
			convertSecondByte = "0" + secondByte;
		} else {
			convertSecondByte = secondByte;
		}
		// Same value as byteToInt2Byte, returned as decimal text.
		return String.valueOf(Integer.parseInt(hexToString(convertSecondByte + convertFirstByte)));
	}
	
	/**
	 * Byte 4개 읽어들이기 (4Byte) - String
	 */
	public static String byteToString4Byte(String firstByte, String secondByte, String thirdByte, String fourthByte) {
		String convertFirstByte = "";
		String convertSecondByte = "";
		String convertThirdByte = "";
		String convertFourthByte = "";
		if(firstByte.length() == 1) {
			convertFirstByte = "0" + firstByte;
		} else {
			convertFirstByte = firstByte;
		}
		if(secondByte.length() == 1) {
			convertSecondByte = "0" + secondByte;
		} else {
			convertSecondByte = secondByte;
		}
		if(thirdByte.length() == 1) {
			convertThirdByte = "0" + thirdByte;
		} else {
			convertThirdByte = thirdByte;
		}
		if(fourthByte.length() == 1) {
			convertFourthByte = "0" + fourthByte;
		} else {
			convertFourthByte = fourthByte;
		}
		// Unlike byteToInt4Byte, this skips the int parse, so ("0","0","0","80") returns
		// "2147483648".
		return hexToString(convertFourthByte + convertThirdByte + convertSecondByte + convertFirstByte);
	}
	
	/**
	 * HEX -> ASCII
	 */
	public static String byteToASCII(String hex) {
		// One hex code becomes one char, so "41" gives "A". The cast keeps only the low 16 bits of
		// larger values.
		return Character.toString((char) Integer.parseInt(hex, 16));
	}
	
	/**
	 * ECU 에러코드 생성
	 */
	public static String getErrorCode(String firstByte, String secondByte) {

		String errorCode = "";

		int byte1 = HexUtils.hexToDemical(firstByte);

		// The binary text is read back as a decimal int only so that %08d can left-pad it to eight
		// digits: "5" gives "101", then "00000101". A first byte above FF yields more than eight
		// digits, and the copy loop overruns error1 with ArrayIndexOutOfBoundsException.
		String byteBit = String.format("%08d", Integer.parseInt(Integer.toBinaryString(byte1)));
		
		Log.i("바이트 투 비트", byteBit);
		
		char[] error1 = new char[8];
		
		for(int i = 0; i < byteBit.length(); i++) {
			error1[i] = byteBit.charAt(i);
		}
		
		// 비트 값 변환
		if(Character.toString(error1[0]).equals("0") && Character.toString(error1[1]).equals("0")) {//0 0
			errorCode = errorCode + "P";
		} else if(Character.toString(error1[0]).equals("0") && Character.toString(error1[1]).equals("1")) {//0 1
			errorCode = errorCode + "C";
		} else if(Character.toString(error1[0]).equals("1") && Character.toString(error1[1]).equals("0")) {//1 0
			errorCode = errorCode + "B";
		} else if(Character.toString(error1[0]).equals("1") && Character.toString(error1[1]).equals("1")) { //1 1
			errorCode = errorCode + "U";
		}
		
		if(Character.toString(error1[2]).equals("0") && Character.toString(error1[3]).equals("0")) { //0 0
			errorCode = errorCode + "0";
    	} else if(Character.toString(error1[2]).equals("0") && Character.toString(error1[3]).equals("1")) {// 0 1
    		errorCode = errorCode + "1"; 
		} else if(Character.toString(error1[2]).equals("1") && Character.toString(error1[3]).equals("0")) { // 1 0
			errorCode = errorCode + "2";
		} else if(Character.toString(error1[2]).equals("1") && Character.toString(error1[3]).equals("1")) { // 1 1
			errorCode = errorCode + "3";
		}
		
		// The low nibble is printed as one hex digit, so 1010 yields "A".
		String binaryErrorCode = Character.toString(error1[4]) + Character.toString(error1[5]) + Character.toString(error1[6]) + Character.toString(error1[7]);  
		int codeBin1 = Integer.parseInt(binaryErrorCode,2);
		
		String realCode = Integer.toHexString(codeBin1).toUpperCase();
		errorCode = errorCode + realCode;
	
		
		// A one-digit second byte is zero-padded, and a two-digit one is copied as is. More than
		// two digits overflow error2 with ArrayIndexOutOfBoundsException.
		if(secondByte.length() == 1) {
			errorCode = errorCode + "0";
			errorCode = errorCode + secondByte;
		} else {
			char[] error2 = new char[2];
			
			for(int i = 0; i < secondByte.length(); i++) {
				error2[i] = secondByte.charAt(i);
			}
			errorCode = errorCode + error2[0];
			errorCode = errorCode + error2[1];
		}	
		
		Log.i("ErrorCode", errorCode);
		
		return errorCode;
	}
	
	/**
	 * Encodes the chars as UTF-8 bytes. Null is returned only if that encoding is reported
	 * unsupported.
	 */
	public static byte[] charTobyte(char[] c) {
		try {
			return new String(c).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
