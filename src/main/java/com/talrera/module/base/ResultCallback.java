/*
 * Callback that receives a result value together with an integer status code.
 */
package com.talrera.module.base;

public interface ResultCallback<T> {
	void onResult(T t, int code);
}
