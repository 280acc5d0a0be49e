/*
 * Adapter for a list of delivery addresses. Each row shows the recipient, the phone, and a full
 * address built from the region fields and the detail. Each row also registers three child click
 * ids and binds a default-address checkbox. Checking a box clears every other address's default
 * flag in the local data, marks that address, and refreshes the list. It then sends
 * setDefaultAddress for the current user and shows the server message or a network error as a
 * toast. The local flags change regardless of the request's outcome.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAddrAdapter extends BaseQuickAdapter<AddressEntity.DataBean.AddrsBean, BaseViewHolder> {
    /**
     * Index of the address most recently made default through a checkbox. It starts at 0, not from
     * the data's is_default values, so it is range-checked before use.
     */
    private int selectedPosition;
    public OrderAddrAdapter(@LayoutRes int layoutResId, @Nullable List<AddressEntity.DataBean.AddrsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressEntity.DataBean.AddrsBean addr) {
        bindAddress(holder, addr);
    }

    protected void bindAddress(BaseViewHolder holder, final AddressEntity.DataBean.AddrsBean bean) {
        String name = bean.getToname();
        String phone = bean.getPhone();
        String detail = bean.getAddr();
        int isDefault = bean.getIs_default();
        // A null or empty name or phone is shown as an empty string, so a recycled row never keeps
        // the previous text.
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.a8x,name);
        } else {
            holder.setText(R.id.a8x, "");
        }
        if (!TextUtils.isEmpty(phone)) {
            holder.setText(R.id.a8i, phone);
        } else {
            holder.setText(R.id.a8i, "");
        }

        // The province+city+area prefix, plus town when present, is added unless detail already
        // contains it. Example: province "P", city "C", area "A", detail "1 Rd" → "PCA1 Rd";
        // detail "PCA1 Rd" is shown as is. An empty detail clears the text.
        if (!TextUtils.isEmpty(detail) && TextUtils.isEmpty(bean.getTown())) {
            if (detail.contains(bean.getProvince() + bean.getCity() + bean.getArea())) { // address 已经包含了 省市区三级
                holder.setText(R.id.a8y, detail);
            } else {
                holder.setText(R.id.a8y, bean.getProvince() + bean.getCity() + bean.getArea() + detail);
            }
        } else if (!TextUtils.isEmpty(detail) && !TextUtils.isEmpty(bean.getTown())) {
            // Only province+city+area is checked against detail, not town. Thus detail "PCA1 Rd"
            // with town "T" is shown as is, without T.
            if (detail.contains(bean.getProvince() + bean.getCity() + bean.getArea())) { // address 已经包含了 省市区三级
                holder.setText(R.id.a8y, detail);
            } else {
                holder.setText(R.id.a8y, bean.getProvince() + bean.getCity() + bean.getArea() + bean.getTown() + detail);
            }
        } else {
            holder.setText(R.id.a8y, "");
        }

        // These child ids go to the adapter's item-child click listener, which receives the row
        // position.
        holder.addOnClickListener(R.id.xb);
        holder.addOnClickListener(R.id.a5m);
        holder.addOnClickListener(R.id.a56);

        // 设置默认
        CheckBox checkBox = holder.getView(R.id.dm);
        // Without this, setChecked on a recycled row would fire the previous row's listener with
        // the wrong bean.
        checkBox.setOnCheckedChangeListener(null); // 清理掉上一次的listener
        checkBox.setChecked(isDefault == 1);
        checkBox.setEnabled(isDefault != 1); // 已经是默认地址的话不可以反选
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDefaultChecked(bean, buttonView, isChecked));
    }

    /**
     * Only a check acts; an uncheck is ignored, and a row that is already default has its box
     * disabled.
     */
    private void onDefaultChecked(AddressEntity.DataBean.AddrsBean bean, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 移除上一个的默认地址
            if (selectedPosition < getData().size() && selectedPosition >= 0) {
                AddressEntity.DataBean.AddrsBean addrsBean = getData().get(selectedPosition);
                addrsBean.setIs_default(0);
            }
            // Clearing every address makes bean the only default even when selectedPosition is
            // stale.
            for (AddressEntity.DataBean.AddrsBean other : getData()) {
                other.setIs_default(0);
            }
            // 选择当前的为默认地址
            int position = getData().indexOf(bean);
            bean.setIs_default(1);
            // A full refresh rebinds every row, so the old default box unchecks and becomes
            // enabled again, and the new one becomes disabled.
            notifyDataSetChanged();

            selectedPosition = position;
            // 网络
            setDefaultAddress(String.valueOf(bean.getId()));
        }
    }

    private void setDefaultAddress(String addressId) {
        // A fresh AddressApi is created from App.retrofit on each call.
        AddressApi addressApi = App.retrofit.create(AddressApi.class);
        addressApi.setDefaultAddress(App.myAccount.data.user_id, addressId).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null) {
                    // The server's msg is toasted whatever it reports; a null body shows nothing.
                    ToastUtil.showToast(mContext, response.body().msg);
                }

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Any transport failure shows a fixed network-error toast and leaves the local
                // default change in place.
                ToastUtil.showToast(mContext, "无法连接，请检查网络");
            }
        });
    }
}
