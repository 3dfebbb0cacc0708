/*
 * String helpers for escaping text into HTML, turning that output into single-quoted JavaScript
 * text, and undoing part of the HTML escaping. Every step goes through the private Replace, which
 * passes null through as null; toHtml is the only method that turns null into an empty string.
 */
package cn.galdatec.all.utils;

public class CodeFilter {

	/* 将字符串里面的特殊字符进行HTML编码  */
	public static String toHtml(String strSource){
		// Ampersands are encoded first so the ampersands in entities added by later steps are not
		// encoded again; "a&b'" becomes "a&amp;b&#39;", not "a&amp;b&amp;#39;".
		strSource = Replace(strSource,"&","&amp;");
		// CRLF is collapsed to LF before LF becomes <br>, so a Windows line break yields one <br>
		// with no stray carriage return left in front of it.
		strSource = Replace(strSource,"\r\n","\n");
		strSource = Replace(strSource,"\n","<br>");
		strSource = Replace(strSource,"'","&#39;");
		strSource = Replace(strSource,"\\","&#92;");
		strSource = Replace(strSource, "\"", "\\\"");
		// Replace returns null for null input, so a null argument reaches this point still null
		// and leaves as "".
		if(strSource==null){
			strSource = "";
		}
		if(strSource == null || strSource.equals(""))
		{
			strSource="";
		}
		else
		{
			// Only non-empty results are trimmed, so leading and trailing spaces are dropped after
			// encoding.
			strSource=strSource.trim();
		}
		return strSource;
	}
	
	/* 转义为 JS 单引号字符串中可安全使用的文本（toHtml 给双引号加的 \ 在单引号里不需要） */
	public static String jsEscape(String s){
		if(s==null){
			return null;
		}
		// The backslash that toHtml puts before double quotes is removed before backslashes are
		// doubled; in the other order it would come out as three backslashes. For example, toHtml
		// output say \"hi\" becomes say "hi".
		return s.replace("\\\"","\"").replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r").replace("%","%25");
	}
	
	/*将字符串里面的HTML代码转化成正常的字符*/
	public static String unHtml(String strSource){
		strSource = Replace(strSource,"&amp;","&");
		strSource = Replace(strSource,"&nbsp;", " ");
		strSource = Replace(strSource,"&#39;","'");
		strSource = Replace(strSource,"&lt;","<");
		strSource = Replace(strSource,"&gt;",">");
		strSource = Replace(strSource,"<br>","\n");
		strSource = Replace(strSource,"?D","—");
		return strSource;
	}
	
	
	/* 替换字符串 */
	private static String Replace(String original, String pattern,String replace) {
		// Literal, non-regex replace of every occurrence, scanning left to right with indexOf.
		if (original != null){
			StringBuffer rtn = new StringBuffer();
	        int start = 0;
	        int end = 0;
	        int patternLength = pattern.length();
	        while (true) {
	        	end = original.indexOf(pattern, start);
	            if (end < 0) {
	            	if (start < original.length()) {
	            		rtn.append(original.substring(start));
	                }
	                return rtn.toString();
	            }
	            rtn.append(original.substring(start, end));
	            rtn.append(replace);
	            // Scanning resumes after the match, so inserted text is never searched again.
	            // Replace("aXbX","X","-") copies "a-", then "b-"; start then equals the length, so
	            // nothing is appended and the result is "a-b-".
	            start = end + patternLength;
	        }
		        
	    }
		return null;
	}
	
}
