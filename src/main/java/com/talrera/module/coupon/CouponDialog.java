/*
 * Presents a dialog for choosing one recharge coupon from a list, or, when the list is empty, a
 * prompt that opens VipActivity. The list, checked states, current dialog and coupon to remove are
 * static, so every instance shares them and they outlive a dialog. Row clicks move the single
 * checked mark through checkedStates, and binding records the checked row's coupon as
 * selectedCoupon. One button reports to the listener with a null coupon and flag 0, the other with
 * the chosen coupon and flag 1.
 */
package com.talrera.module.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.CouponBean;
import com.talrera.module.vip.VipActivity;
import com.talrera.util.ToastUtil;

import java.util.List;

/**
 * 优惠券对话框
 */
public class CouponDialog extends ExposedDialogFragment {
	private CouponSelectListener listener;

	/**
	 * Maps adapter position to a checked flag; true marks the selected row.
	 */
	static SparseBooleanArray checkedStates;
	/**
	 * Set only while binding a checked row and never cleared when the mark moves, so it holds the
	 * last checked coupon that was bound.
	 */
	CouponBean.DataBean.ChargeCouponBean selectedCoupon;
	private BaseQuickAdapter<CouponBean.DataBean.ChargeCouponBean, BaseViewHolder> adapter;
	private static List<CouponBean.DataBean.ChargeCouponBean> couponList;

	private static CouponDialog currentDialog;
	//要移除的优惠券
	private static CouponBean.DataBean.ChargeCouponBean pendingCoupon;
	/**
	 * Position of the currently checked row, updated after each row click.
	 */
	int selectedPosition;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.en);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.e6, container, true);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		RecyclerView recyclerView = view.findViewById(R.id.yf);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// A null list and an empty list both take the empty branch below.
		if (couponList != null && couponList.size() > 0) {
			view.findViewById(R.id.wr).setVisibility(View.GONE);
			view.findViewById(R.id.q5).setVisibility(View.VISIBLE);
			adapter = new BaseQuickAdapter<CouponBean.DataBean.ChargeCouponBean, BaseViewHolder>(R.layout.h8, couponList) {
				@Override
				protected void convert(final BaseViewHolder holder, CouponBean.DataBean.ChargeCouponBean coupon) {
					ImageView ivCheckView = holder.getView(R.id.np);
					TextView nameView = holder.getView(R.id.a4w);
					// An id of -1 shows the coupon's own name instead of the condition text.
					if (coupon.getId() != -1) {
						// The condition is divided by 100 to show yuan. Below 100, or off whole
						// yuan, it keeps the fraction (50 shows 0.5, 150 shows 1.5); whole yuan use
						// integer division (1000 shows 10).
						if (coupon.getCondition() < 100 || coupon.getCondition() % 100 != 0) {
							nameView.setText("满" + (coupon.getCondition() / 100f) + "元加送" + coupon.getExtra() + "金币");
						} else {
							nameView.setText("满" + coupon.getCondition() / 100 + "元加送" + coupon.getExtra() + "金币");
						}
					} else {
						nameView.setText(coupon.getName());
					}
					if (checkedStates != null && checkedStates.get(holder.getAdapterPosition())) {
						ivCheckView.setImageResource(R.drawable.vn);
						selectedCoupon = coupon;
					} else {
						ivCheckView.setImageResource(R.drawable.rk);
					}
					holder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int pos = holder.getAdapterPosition();
							// A second tap on the already checked row changes nothing.
							if (selectedPosition == pos) {
								return;
							}
							if (checkedStates != null) {
								checkedStates.put(pos, true);
							}
							// The old row is unmarked and redrawn before the full refresh, which
							// rebinds every row and so updates selectedCoupon to the new choice.
							if (selectedPosition > -1) {
								checkedStates.put(selectedPosition, false);
								notifyItemChanged(selectedPosition);
							}
							notifyDataSetChanged();
							selectedPosition = pos;
						}
					});
				}
			};
			recyclerView.setAdapter(adapter);
		} else {
			view.findViewById(R.id.wr).setVisibility(View.VISIBLE);
			view.findViewById(R.id.q5).setVisibility(View.GONE);
			view.findViewById(R.id.a6e).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getContext(), VipActivity.class));
					dismiss();
				}
			});
		}

		view.findViewById(R.id.ld).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Reports no coupon with flag 0; the listener receives the shared
					// currentDialog rather than this instance.
					listener.onCouponSelected(currentDialog, null, 0);
				}
			}
		});

		view.findViewById(R.id.a8b).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Without a checked coupon the listener is not called, and a toast asks the
					// user to choose.
					if (selectedCoupon != null) {
						listener.onCouponSelected(currentDialog, selectedCoupon, 1);
					} else {
						ToastUtil.showToast(getContext(), "请选择");
					}
				}
			}
		});
	}

	/**
	 * Does nothing when currentDialog is null; otherwise clears it and removes pendingCoupon from
	 * the shared list, so a second call has no effect.
	 */
	public static void removeSelectedCoupon() {
		if (currentDialog != null) {
			currentDialog = null;
			couponList.remove(pendingCoupon);
		}
	}

	public interface CouponSelectListener {
		void onCouponSelected(
				CouponDialog couponDialog, CouponBean.DataBean.ChargeCouponBean coupon, int leftBtnClick);
	}
}
