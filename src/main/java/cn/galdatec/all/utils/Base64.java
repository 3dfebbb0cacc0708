package cn.galdatec.all.utils;

/**
 * 服务器响应的Base64解码（标准字母表）。
 */
public class Base64 {
	/**
	 * Trims the text, then uses the MIME decoder, which skips line breaks inside it.
	 */
	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text.trim());
	}
}
