/*
 * Callback contract that receives an integer tag and a raw result map.
 */
package cn.mivirel.fund.service;

import java.util.Map;

public interface IBindData {
	public abstract void bindData(int tag, Map object);
}
