/*
 * Read-only pair of a category name and its record count, both strings.
 */
package com.symera.tz.pojo;

/**
 * 搜索结果列表项：类别名称和记录数
 */
public class SearchResult {
	private String	name;//类别
	private String	num;//记录数
	public String getName() {
		return name;
	}
	public String getNum() {
		return num;
	}
}
