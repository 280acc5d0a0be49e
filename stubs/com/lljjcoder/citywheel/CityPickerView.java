// Stand-in for the lljjcoder city picker (not served): only the members this app calls.
// The wheels are the framework's NumberPicker, in an AlertDialog.
package com.lljjcoder.citywheel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.Collections;
import java.util.List;

/**
 * Three wheels, province, city and district, over CityPicker.citys. Confirm hands the picked
 * beans to the listener (the district is null when the city has none); cancel calls onCancel.
 * With no regions loaded there is nothing to pick, and show() shows nothing.
 */
public class CityPickerView {
    private final CityConfig config;
    private OnCityItemClickListener listener;
    private AlertDialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    public CityPickerView(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        final List<ProvinceBean> provinces = CityPicker.citys == null || CityPicker.citys.data == null
                ? null : CityPicker.citys.data.list;
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        if (dialog == null) {
            LinearLayout wheels = new LinearLayout(config.context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            wheels.setGravity(Gravity.CENTER);
            provincePicker = addWheel(wheels, config.provinceCyclic);
            cityPicker = addWheel(wheels, config.cityCyclic);
            districtPicker = addWheel(wheels, config.districtCyclic);
            setValues(provincePicker, provinces);
            provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateCities();
                }
            });
            cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDistricts();
                }
            });
            updateCities();
            // The library shows its own wheel views in a PopupWindow at the bottom of the screen.
            // This stub builds an AlertDialog instead, creates it only once, and reuses it on
            // every later show().
            dialog = new AlertDialog.Builder(config.context)
                    .setTitle(config.title)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            confirm(provinces);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    })
                    .create();
        }
        dialog.show();
        if (!TextUtils.isEmpty(config.confirmTextColor)) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.confirmTextColor));
        }
        if (!TextUtils.isEmpty(config.cancelTextColor)) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(config.cancelTextColor));
        }
    }

    private NumberPicker addWheel(LinearLayout wheels, boolean cyclic) {
        NumberPicker picker = new NumberPicker(config.context);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setPadding(config.itemPadding, 0, config.itemPadding, 0);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setValues(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private ProvinceBean province(List<ProvinceBean> provinces) {
        return provinces.get(provincePicker.getValue());
    }

    private List<CityBean> cities() {
        List<CityBean> cities = CityPicker.citys.data.list.get(provincePicker.getValue()).getCityList();
        return cities == null ? Collections.<CityBean>emptyList() : cities;
    }

    private List<DistrictBean> districts() {
        List<CityBean> cities = cities();
        if (cities.isEmpty()) {
            return Collections.emptyList();
        }
        List<DistrictBean> districts = cities.get(cityPicker.getValue()).getCityList();
        return districts == null ? Collections.<DistrictBean>emptyList() : districts;
    }

    private void updateCities() {
        setValues(cityPicker, cities());
        updateDistricts();
    }

    private void updateDistricts() {
        setValues(districtPicker, districts());
    }

    private void confirm(List<ProvinceBean> provinces) {
        List<CityBean> cities = cities();
        if (listener == null || cities.isEmpty()) {
            return;
        }
        List<DistrictBean> districts = districts();
        listener.onSelected(province(provinces), cities.get(cityPicker.getValue()),
                districts.isEmpty() ? null : districts.get(districtPicker.getValue()));
    }
}
