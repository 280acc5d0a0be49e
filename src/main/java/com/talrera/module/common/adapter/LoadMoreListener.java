/*
 * Callback a footer invokes when it wants the next page loaded.
 */
package com.talrera.module.common.adapter;

public interface LoadMoreListener {
	void onLoadMoreRequested();
}
