// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
package com.lljjcoder.citywheel;

import android.content.Context;

/** How CityPickerView looks. */
public class CityConfig {
    final Context context;
    final String title;
    final String confirmTextColor;
    final String cancelTextColor;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;
    final int itemPadding;

    private CityConfig(Builder builder) {
        context = builder.context;
        title = builder.title;
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        itemPadding = builder.itemPadding;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String confirmTextColor;
        private String cancelTextColor;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** Ignored: the wheels are platform NumberPickers in their own text colour. */
        public Builder textColor(String color) {
            // The library's CityConfig applies this colour to the wheel item text, but this stub
            // drops the argument.
            return this;
        }

        /** Ignored: a NumberPicker shows its own number of rows. */
        public Builder visibleItemsCount(int count) {
            // In the library this sets how many rows each wheel shows, but this stub drops the
            // count.
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
