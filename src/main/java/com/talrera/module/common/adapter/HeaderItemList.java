/*
 * Holds one group of list rows with an optional header object, which counts as an extra leading
 * row. Positions are mapped to items by skipping that header. A null header means there is no
 * header row.
 */
package com.talrera.module.common.adapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 带可选头部的分组数据
 */
public class HeaderItemList<K, T> {

    @Nullable
    private K header;

    private boolean hasMore;

    private List<T> items = new ArrayList<>();

    public K getHeader() {
        return header;
    }

    public void setHeader(K header) {
        this.header = header;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * When hasMore is true, items count up to max. Example: a header, 8 items and max 5 give 6;
     * with hasMore false they give 9.
     */
    public int getCappedCount(int max) {
        return (header == null ? 0 : 1) + (isHasMore() ? Math.min(items.size(), max) : items.size());
    }

    public int getTotalCount() {
        return items.size() + (hasHeader() ? 1 : 0);
    }

    public boolean isHeaderPosition(int position) {
        return position == 0 && hasHeader();
    }

    public boolean hasHeader() {
        return header != null;
    }

    /**
     * The position must not be the header position. With a header, position 1 reads item index 0.
     */
    public T getItem(int position) {
        int index = position - (hasHeader() ? 1 : 0);
        return items.get(index);
    }

    public void addItem(T item) {
        items.add(item);
    }

}
