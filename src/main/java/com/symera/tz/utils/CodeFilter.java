/*
 * Escapes text for HTML-like output and reverses that escaping, using literal, non-regex substring
 * replacement applied in a fixed order.
 */
package com.symera.tz.utils;

public class CodeFilter {
	private static String Replace(String strSrc, String strFrom, String strTo) {
		if (strSrc != null) {
			StringBuffer strReturn = new StringBuffer();
			int nSLen = strSrc.length();
			int nFLen = strFrom.length();
			int nStartIndex = 0;
			int nBeginIndex = 0;
			while (true) {
				// The search resumes after each match, so inserted text is never rescanned:
				// Replace("a&b&", "&", "&amp;") gives "a&amp;b&amp;".
				nBeginIndex = strSrc.indexOf(strFrom, nStartIndex);
				if (nBeginIndex < 0) { // 在指定的位置开始没有找到,则结束查找
					break;
				}
				strReturn.append(strSrc.substring(nStartIndex, nBeginIndex));
				strReturn.append(strTo);
				nStartIndex = nBeginIndex + nFLen;
			}

			if (nStartIndex < nSLen) // 结尾部分
			{
				strReturn.append(strSrc.substring(nStartIndex));
			}

			return strReturn.toString();
		} else {
			return null;
		}
	}

	public static String toHtml(String str) {
		// Ampersands go first so the entities added by later steps are not escaped again; CRLF is
		// collapsed before newlines become <br>, so "a\r\nb" yields a single break.
		str = Replace(str, "&", "&amp;");
		str = Replace(str, "\r\n", "\n");
		str = Replace(str, "\n", "<br>");
		str = Replace(str, "'", "&#39;");
		str = Replace(str, "\\", "&#92;");
		str = Replace(str, "\"", "\\\"");

		if (str == null)
			str = "";

		if (str != null && !str.equals(""))
			str = str.trim();
		return str;
	}

	public static String unHtml(String str) {
		str = Replace(str, "&amp;", "&");
		str = Replace(str, "&nbsp;", " ");
		str = Replace(str, "&#39;", "'");
		str = Replace(str, "&lt;", "<");
		str = Replace(str, "&gt;", ">");
		str = Replace(str, "<br>", "\n");
		str = Replace(str, "?D", "—");
		return str;
	}
}
