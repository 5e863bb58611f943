package com.cyroto.jubao.helper;

import com.cyroto.playsbox.util.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {

	/**
	 * Null or blank counts as empty, as in Utils.
	 */
	public static boolean isNotEmpty(String str) {
		return Utils.isNotEmpty(str);
	}

	public static boolean isEmpty(String str) {
		return Utils.isEmpty(str);
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobile(String str) {
		// matches needs the whole string to match, so a leading + or spaces fail; e.g. 12345678901
		// passes.
		return str != null && str.matches("1\\d{10}");
	}

	public static boolean isEmail(String str) {
		return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * The password is sent as its lowercase MD5 hex, never as typed.
	 */
	public static String encodePassword(String password) {
		try {
			// UTF-8 makes the digest the same on every device; a null password throws
			// NullPointerException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so each byte gives two hex digits,
				// 32 in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and UTF-8, so neither exception is expected.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The query of the app's web pages: the same device parameter that the API sends.
	 */
	public static String getUrlParams() {
		return "device=android";
	}
}
