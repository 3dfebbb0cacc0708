/*
 * Single callback taking an integer tag and an untyped result map.
 */
package cn.galdatec.all.service;

import java.util.Map;

public interface IBindData {
	public void bindData(int tag, Map object);
}
