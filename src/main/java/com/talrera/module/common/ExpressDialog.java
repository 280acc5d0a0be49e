/*
 * Lets the user pick one shipping option from a list and exposes the choice through getters for a
 * confirm listener. newInstance stores the list, a shipping fee and a starting index directly in
 * fields, not in the arguments. onViewCreated selects the starting index and fills the
 * RecyclerView. Every selection, at start or by tap, goes through selectExpress, which marks that
 * entry, copies its pay type, id, price and amount, and sets the shipping fee. The confirm button
 * calls the listener before it dismisses, so the listener can read the getters while the dialog
 * still holds the choice.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.ExpressEntity;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;

import java.util.List;

public class ExpressDialog extends ExposedDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.yi)
    RecyclerView rvExpress;
    private RecyclerAdapter<ExpressEntity> adapter;
    private List<ExpressEntity> expressList;
    private View.OnClickListener clickListener;
    /**
     * Holds the starting selection from newInstance, then the position of the tapped row.
     */
    private int selectedIndex = 0;
    private int payType;
    private int expressId;
    private String returnBet;
    private String price;
    private int dollAmount;
    /**
     * The value from newInstance is replaced as soon as selectExpress runs in onViewCreated.
     */
    private int shippingFee;

    public static ExpressDialog newInstance(List<ExpressEntity> expressEntityList, int shippingFee, int selectedPos) {

        Bundle args = new Bundle();
        ExpressDialog fragment = new ExpressDialog();
        fragment.setArguments(args);
        fragment.expressList = expressEntityList;
        fragment.shippingFee = shippingFee;
        fragment.selectedIndex = selectedPos;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.en);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cq, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // expressList is set only by newInstance, so a dialog the system recreates has none.
        if (expressList == null) {
            dismiss();
            return;
        }
        // selectedPos must be a valid index: an empty list or an out-of-range index throws
        // IndexOutOfBoundsException here.
        selectExpress(selectedIndex);
        adapter = new RecyclerAdapter<ExpressEntity>(getContext(), R.layout.im) {
            @Override
            protected void convert(BaseViewHolder2 holder, ExpressEntity item) {
                holder.setText2(R.id.a5z, item.getSendname());
                // Pay type 1 shows the price with 金币, and any other type shows it with 人民币.
                if (item.getPay_type() == 1) {
                    holder.setText2(R.id.a7z, "(" + item.getPrice() + "金币)");
                } else {
                    holder.setText2(R.id.a7z, "(" + item.getPrice() + "人民币)");
                }
                if (item.isSelect()) {
                    holder.getView(com.talrera.voicebroadcast.R.id.cb_normal).setActivated(true);
                } else {
                    holder.getView(com.talrera.voicebroadcast.R.id.cb_normal).setActivated(false);
                }
                holder.setItemOnClickListener(v -> onExpressSelected(item, holder, v));
            }

            private void onExpressSelected(ExpressEntity item, BaseViewHolder2 holder, View v) {
                payType = item.getPay_type();
                expressId = item.getId();
                returnBet = item.getReturn_bet();
                price = item.getPrice();
                dollAmount = item.getDollAmount();
                // The row's layout position is used as the index into expressList.
                selectExpress(holder.getLayoutPosition());
                // A full refresh, so the previously marked row redraws unchecked.
                adapter.notifyDataSetChanged();
            }
        };
        rvExpress.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExpress.setItemAnimator(new DefaultItemAnimator());
        rvExpress.setAdapter(adapter);
        adapter.onLoadSuccess(expressList, false);
    }

    private void selectExpress(int pos) {
        selectedIndex = pos;
        // A postname of SF, in any letter case, sets the fee to 20; every other postname sets it
        // to 10.
        if ("SF".equalsIgnoreCase(expressList.get(pos).getPostname())) {
            shippingFee = 20;
        } else {
            shippingFee = 10;
        }
        // Exactly one entry ends up marked selected: the one at pos.
        for (int i = 0; i < expressList.size(); i++) {
            if (i == pos) {
                payType = expressList.get(i).getPay_type();
                expressId = expressList.get(i).getId();
                returnBet = expressList.get(i).getReturn_bet();
                price = expressList.get(i).getPrice();
                dollAmount = expressList.get(i).getDollAmount();
                expressList.get(i).setSelect(true);
            } else {
                expressList.get(i).setSelect(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.bz)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bz:
                // The listener is optional and runs before dismiss; without one, the button only
                // closes the dialog.
                if (clickListener != null)
                    clickListener.onClick(view);
                dismiss();
                break;
        }
    }

    public ExpressDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPayType() {
        return payType;
    }

    public int getDollAmount() {
        return dollAmount;
    }

    public int getExpressId() {
        return expressId;
    }

    public String getPrice() {
        return price;
    }

    public int getShippingFee() {
        return shippingFee;
    }
}
