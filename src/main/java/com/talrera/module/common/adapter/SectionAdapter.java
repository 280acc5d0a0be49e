/*
 * Adapts a list of sections, each an optional header plus items, to one flat RecyclerView
 * sequence, and lets a section be collapsed to a capped number of rows. locatePosition maps
 * adapter positions to (section index, offset in section) by skipping the base adapter's top rows
 * and walking sections by their capped counts. getDataItemViewType and onBindViewHolder both rely
 * on that mapping. Subclasses bind headers and items, and other view types fall back to the base
 * adapter. extraCount is the row cap shared by counting, toggling and mapping.
 */
package com.talrera.module.common.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

public abstract class SectionAdapter <K, T> extends RecyclerAdapter<HeaderItemList<K, T>> {
	private int extraCount = 0;
	private int itemLayoutRes2;

	@Override
	protected void convert(
			BaseViewHolder2 baseViewHolder, HeaderItemList<K, T> t) {
		onBindSection(baseViewHolder, (HeaderItemList<K, T>) t);
	}

	@Override
	public HeaderItemList<K, T> getItem(int position) {
		return getSection(position);
	}

	public SectionAdapter(Context context, int headerLayoutRes, int itemLayoutRes) {
		super(context, itemLayoutRes);
		itemLayoutRes2 = headerLayoutRes;
	}

	@Override
	public int getItemCount() {
		// Headed sections add extraCount while hasMore is set and their item count otherwise;
		// headerless sections add their item count minus one. With extraCount 3, a headed section
		// of 5 items adds 3 while hasMore is set and 5 otherwise, and a headerless one of 4 items
		// adds 3.
		int count = 0;
		for (HeaderItemList<K, T> l : data) {
			if (l.getHeader() == null) {
				count--;
				count += l.getItems().size();
				continue;
			}
			if (l.isHasMore()) {
				count += extraCount;
			} else {
				count += l.getItems().size();
			}
		}
		return count + super.getItemCount();
	}

	public void setExtraCount(int extraCount) {
		this.extraCount = extraCount;
	}

	@Override
	public BaseViewHolder2 onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
		BaseViewHolder2 res;
		switch (viewType) {
			case 980: // header
				res = new BaseViewHolder2(context, inflater.inflate(itemLayoutRes2, viewGroup, false));
				break;
			case 990: // item
				res = new BaseViewHolder2(context, inflater.inflate(itemLayoutRes, viewGroup, false));
				break;
			default:
				throw new RuntimeException("invalid viewType");
		}
		return res;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder2 baseViewHolder, int position) {
		final int itemViewType = baseViewHolder.getItemViewType();
		switch (itemViewType) {
			case 980: {
				Pair<Integer, Integer> pair = locatePosition(position);
				HeaderItemList<K, T> section = data.get(pair.first);
				bindHeader(baseViewHolder, section.getHeader(), pair);
				break;
			}
			case 990: {
				Pair<Integer, Integer> pair = locatePosition(position);
				bindItem(baseViewHolder, data.get(pair.first).getItem(pair.second), pair);
				break;
			}
			default: {
				super.onBindViewHolder(baseViewHolder, position);
			}
		}
	}

	public HeaderItemList<K, T> getSection(int position) {
		return null;
	}

	protected abstract void bindHeader(BaseViewHolder2 baseViewHolder, K header, Pair<Integer, Integer> position);

	protected void onBindSection(BaseViewHolder2 baseViewHolder, HeaderItemList<K, T> section) {

	}

	protected abstract void bindItem(BaseViewHolder2 baseViewHolder, T item, Pair<Integer, Integer> position);

	// Collapses or expands the section and notifies the changed item range
	public void toggleSection(Pair<Integer, Integer> position) {
		HeaderItemList<K, T> section = data.get(position.first);
		if (section.getItems().size() <= extraCount) {
			return;
		}
		int cappedCount = section.isHasMore() ? section.getCappedCount(extraCount) : 0;
		section.setHasMore(!section.isHasMore());
		if (section.isHasMore()) {
			cappedCount = section.getCappedCount(extraCount);
		}
		// count ends as the adapter position of the section's first row: the top rows plus the
		// capped counts of all earlier sections.
		int count = getTopCount();
		for (int i = 0; i < position.first; i++) {
			count += data.get(i).getCappedCount(extraCount);
		}
		// Example: with a header, extraCount 3, getTotalCount giving 10 and a capped count of 4,
		// deleteCount is 4 and six rows starting at count + 4 are removed when hasMore turns on or
		// inserted when it turns off. The first four rows are then rebound.
		int changeCount = section.getTotalCount() - cappedCount;
		int deleteCount = section.hasHeader() ? extraCount + 1 : extraCount;
		if (section.isHasMore()) {
			notifyItemRangeRemoved(count + deleteCount, changeCount);
		} else {
			notifyItemRangeInserted(count + deleteCount, changeCount);
		}
		if (deleteCount > 0) {
			notifyItemRangeChanged(count, deleteCount);
		}
	}

	@Override
	protected int getDataItemViewType(int position) {
		Pair<Integer, Integer> pair = locatePosition(position);
		HeaderItemList<K, T> section = data.get(pair.first);
		if (section.isHeaderPosition(pair.second))
			return 980;
		else
			return 990;
	}

	// Maps an adapter position to (section index, position inside the section)
	private Pair<Integer, Integer> locatePosition(int position) {
		// Example: with 1 top row and sections whose capped counts are 4 and 3, position 6 gives
		// offset 5, which passes section 0 and yields (1, 1).
		int offset = position - getTopCount();
		if (offset < 0) {
			return new Pair<>(0, 0);
		}
		int index = 0;
		while (index < data.size()) {
			int count = data.get(index).getCappedCount(extraCount);
			if (offset < count) {
				return new Pair<>(index, offset);
			}
			offset -= count;
			index++;
		}
		return new Pair<>(0, offset);
	}
}
