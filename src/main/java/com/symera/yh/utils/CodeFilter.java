/*
 * Escapes plain text for HTML inside a double-quoted string, and turns common entities back into
 * text, through chained literal find-and-replace passes.
 */
package com.symera.yh.utils;

public class CodeFilter {

	
	public static String toHtml(String input) {
		String output = null;
		// Ampersands are escaped first so the entities added by later passes are not escaped
		// again.
		output = Replace(input, "&", "&amp;");
		// CRLF is folded to LF first so a Windows line break becomes one <br>, not two.
		output =  Replace(output, "\r\n", "\n");
		output =  Replace(output, "\n", "<br>");
		output =  Replace(output, "\'", "&#39;");
		// Backslashes are escaped before quotes so the backslash inserted before each quote stays
		// intact.
		output =  Replace(output, "\\", "&#92;");
		output =  Replace(output, "\"", "\\\"");
		
		// Replace returns null only for null input, so a null argument yields "".
		if(output == null ){
			output = "";
		}
		if(output != null && !output.equals("")) output = output.trim();
		return output;
	}

	public static String unHtml(String input) {
		String output = null;
		output = Replace(input, "&amp;", "&");
		output =  Replace(output, "&nbsp;", " ");
		output =  Replace(output, "&#39;", "\'");
		output =  Replace(output, "&lt;", "<");
		output =  Replace(output, "&gt;", ">");
		output =  Replace(output, "<br>", "\n");
		output =  Replace(output, "?D", "\u2014"); // 将?D转换为— (u2014)
		return output;
	}

	private static String Replace(String input, String repchr, String repstr) {
		if (input == null) {
			return null;
		}
		StringBuffer mstrReturn = new StringBuffer();
		int mintIdx = 0;
		int mintUbound = 0, xLen = 0, yLen = 0;
		xLen = input.length();
		yLen = repchr.length();

		// Example: "a&b&" with "&" gives "a&amp;b&amp;", and mintUbound ends at 4, the length, so
		// no tail is appended.
		while ((mintIdx = input.indexOf(repchr, mintIdx)) >= 0) {
			mstrReturn.append(input.substring(mintUbound, mintIdx)).append(
					repstr);
			mintIdx = mintIdx + yLen;
			mintUbound = mintIdx;
		}
		// 是否需要合入最后的剩余部分(尾巴)
		if (mintUbound < xLen) {
			mstrReturn.append(input.substring(mintUbound));
		}
		return mstrReturn.toString();
	}

}
