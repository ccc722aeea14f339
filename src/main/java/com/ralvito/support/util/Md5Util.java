/*
 * Turns bytes into lowercase hex text and back, and computes MD5 digests of a UTF-8 string, of
 * Base64-decoded bytes, or of a file's contents. Each digest is rendered through
 * byteArrayToHexString. Exceptions inside the digest code are caught rather than thrown, and the
 * file form answers an empty string when it cannot hash.
 */
package com.ralvito.support.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * MD5工具类
 *
 */
public class Md5Util {
	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * Each signed byte is first lifted into 0..255 and then split into a high and a low nibble.
	 * For example, byte -1 becomes 255, which gives "f"+"f". The output is always two characters
	 * per byte.
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		StringBuffer resultSb = new StringBuffer();
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];
			if (digital < 0) {
				digital += 256;
			}
			resultSb.append(HEX_DIGITS[digital / 16] + HEX_DIGITS[digital % 16]);
		}
		return resultSb.toString();
	}

	/**
	 * 16进制字符串按字节转化为二进制byte
	 */
	public static byte[] hexStringtoByteArray(String hex) {

		// Odd-length input gives null rather than a partial array.
		if (hex.length() % 2 != 0) {

			return null;
		}

		byte[] b = new byte[hex.length() / 2];

		for (int i = 0; i < hex.length() - 1; i += 2) {

			char hi = hex.charAt(i);

			char lo = hex.charAt(i + 1);

			// Lowercasing lets 'A'-'F' map the same way as 'a'-'f'.
			int hex_hi = Character.toLowerCase(hi);

			int hex_low = Character.toLowerCase(lo);

			// Digits subtract '0', and letters map 'a' to 10 through 'f' to 15.
			if (hex_hi <= '9') {
				hex_hi -= '0';
			} else {
				hex_hi += 10 - 'a';
			}

			hex_hi = hex_hi << 4;

			if (hex_low <= '9') {
				hex_low -= '0';
			} else {
				hex_low += 10 - 'a';
			}

			// Example "c8": the high nibble is 12<<4=192, the low nibble is 8, so k=200. That is
			// over 127, so k becomes -56, which is the signed byte with bits 0xc8.
			int k = hex_hi + hex_low;

			if (k > 127)
				k -= 256;

			b[i / 2] = (byte) k;
		}

		return b;
	}

	/**
	 * 获取utf-8的md5密文
	 */
	public static String encode(String origin) {
		String resultString = null;
		try {
			resultString = new String(origin);
			// Hashing the UTF-8 encoding keeps the digest independent of the platform's default
			// charset.
			resultString = byteArrayToHexString(MessageDigest.getInstance("MD5").digest(resultString.getBytes("UTF-8")));
		} catch (Exception ex) {
		}
		return resultString;
	}

	/**
	 * 传入一个base64字符串，输出md5字符串
	 */
	public static String encodeBase64String(String base64str) {
		// Decoding happens outside the try, so malformed Base64 is thrown to the caller instead of
		// giving null.
		byte[] bytes = Base64.decode(base64str, Base64.DEFAULT);
		try {
			return byteArrayToHexString(MessageDigest.getInstance("MD5").digest(bytes));
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 获取文件内容的md5
	 */
	public static String encode(File f) {
		// A null file gives the same empty string as a read failure.
		if (f == null)
			return "";
		FileInputStream fis = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(f);
			byte[] buffer = new byte[1024];
			int length;
			// The file is read in 1 KB chunks, and only the bytes actually read are fed to the
			// digest, so the whole file is never held in memory.
			while ((length = fis.read(buffer)) > 0) {
				digest.update(buffer, 0, length);
			}
			return byteArrayToHexString(digest.digest());
		} catch (Exception ex) {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {

				}
			}
		} finally {
			// The stream is closed on both the success and failure paths, and any error from close
			// is ignored.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {

				}
			}
		}
		return "";
	}

}
