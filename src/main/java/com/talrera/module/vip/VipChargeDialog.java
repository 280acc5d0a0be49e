/*
 * Dialog listing every detail string of one VIP power, under a rotating image. newInstance stores
 * the power in a field, onCreate sets a no-title style, onCreateView inflates and binds the
 * layout, and onViewCreated starts the rotation and fills the list. After the first layout pass
 * the list height is raised to a minimum or, with more than three rows, capped at the height of
 * the first three.
 */
package com.talrera.module.vip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.NewExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;
import com.talrera.bean.VipInfo;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.ALDisplayMetricsManager;

/**
 * 会员特权详情弹窗
 */
public class VipChargeDialog extends NewExposedDialogFragment {
    @BindView(R.id.be)
    View base;
    @BindView(R.id.am)
    View anchor;
    @BindView(R.id.oi)
    ImageView ivTitle;
    @BindView(R.id.a_o)
    TextView tvTip;
    @BindView(R.id.f7)
    ImageView close;
    @BindView(R.id.kl)
    ImageView ivAnim;
    @BindView(R.id.y4)
    RecyclerView rv;

    /**
     * Set only in newInstance, never stored in the arguments bundle.
     */
    private VipInfo.DataBean.PowersBean powersBean;

    @NonNull
    public static VipChargeDialog newInstance(VipInfo.DataBean.PowersBean powersBean) {
        Bundle args = new Bundle();

        VipChargeDialog fragment = new VipChargeDialog();
        fragment.setArguments(args);
        fragment.powersBean = powersBean;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ei);
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ew, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // powersBean is set only by newInstance, so a dialog the system recreates has none.
        if (powersBean == null) {
            dismiss();
            return;
        }
        // One full turn every 2000 ms, repeated without end; a null interpolator makes
        // ValueAnimator interpolate linearly.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivAnim, View.ROTATION, 0, 360);
        objectAnimator.setDuration(2000).setRepeatCount(ValueAnimator.INFINITE);

        objectAnimator.setInterpolator(null);
        startWithView(objectAnimator);


        final RecyclerAdapter adapter = new RecyclerAdapter<String>(getContext(), R.layout.ex, powersBean.details) {
            @Override
            protected void convert(BaseViewHolder2 holder, String o) {
                holder.setText2(R.id.a4f, o);
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The listener removes itself first so it runs once; otherwise the setLayoutParams call
        // below would start another layout pass and call it again.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int itemHeight = 0;
                // Only lists with more than three rows get a cap, the summed heights of the et
                // views in rows 0 to 2; with three or fewer rows itemHeight stays 0 and no cap
                // applies.
                if (adapter.getItemCount() > 3) {
                    for (int i = 0; i < 3; i++) {
                        BaseViewHolder2 holder = (BaseViewHolder2) rv.findViewHolderForLayoutPosition(i);
                        itemHeight += holder.getView(R.id.et).getHeight();
                    }
                }
                int height = rv.getHeight();
                ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
                int minHeight = ALDisplayMetricsManager.dip2px(getContext(), 91);
                // Taking minHeight as 91 px, a 60 px list becomes 91; a 300 px list whose first
                // three rows sum to 120 becomes 120. A list already at or above the minimum can
                // still be capped below it.
                if (height < minHeight) {
                    height = minHeight;
                } else if (itemHeight > 0 && height > itemHeight) {
                    height = itemHeight;
                }
                layoutParams.height = height;
                rv.setLayoutParams(layoutParams);
            }
        });
    }


}
