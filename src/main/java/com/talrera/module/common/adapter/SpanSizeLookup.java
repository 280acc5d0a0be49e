/*
 * Makes grid rows span the full width outside the normal state, for the adapter's top rows and for
 * the last row while hasMore reports true; every other row takes one column.
 */
package com.talrera.module.common.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	private RecyclerAdapter adapter;
	private int spanCount;

	public SpanSizeLookup(RecyclerAdapter adapter, int spanCount) {
		this.adapter = adapter;
		this.spanCount = spanCount;
	}

	@Override
	public int getSpanSize(int i) {
		if (!adapter.isNormalState())
			return spanCount;
		if (i < adapter.getTopCount())
			return spanCount;
		if (adapter.hasMore() && i == adapter.getItemCount() - 1)
			return spanCount;
		return 1;
	}
}
