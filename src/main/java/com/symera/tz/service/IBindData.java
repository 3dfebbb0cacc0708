/*
 * Callback contract receiving an integer action code and a raw result Map.
 */
package com.symera.tz.service;

import java.util.Map;

public interface IBindData {

	void bindData(int action, Map result);
}
