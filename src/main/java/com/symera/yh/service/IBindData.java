/*
 * Callback contract that receives a map of data tagged with an integer index.
 */
package com.symera.yh.service;

import java.util.Map;

public interface IBindData {
	void bindData(int index, Map data);  
}
