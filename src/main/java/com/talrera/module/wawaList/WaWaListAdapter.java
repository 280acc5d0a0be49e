/*
 * Renders each room entry into a grid cell. convert hands the holder to bindItem, which sets side
 * padding from the cell's position. It then posts fillItemViews to the cell layout's message
 * queue, so the fill runs after the current pass. fillItemViews writes the room id, a status tip
 * whose text after the colon is tinted by status, a cover image, an audience line and a status
 * button. It then registers clicks on two child views. Cover URLs carry lastRefreshTime, a static
 * stamp shared by every instance.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.WaWaListInfo;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class WaWaListAdapter extends BaseQuickAdapter<WaWaListInfo, BaseViewHolder> {


    /**
     * Static and overwritten by every fill, so it holds the cover URL plus stamp of whichever cell
     * was filled last.
     */
    public static String preview;
    private Context context;
    /**
     * Appended to cover URLs as a query. Because it changes at most once a minute, rebinds within
     * that window request the same URL.
     */
    static long lastRefreshTime; //用于控制图片更新

    public WaWaListAdapter(Context context, int layoutResId, @Nullable List<WaWaListInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setIsReservation(int isReservation) {
        this.reservationState = isReservation;
    }

    private int reservationState;

    @Override
    protected void convert(BaseViewHolder helper, WaWaListInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, WaWaListInfo info) {
        // The stamp moves only after more than 60,000 ms have passed since it last moved. For
        // example, a rebind 30 s later reuses the old stamp, while one 61 s later takes the
        // current time.
        if ((System.currentTimeMillis() - lastRefreshTime) > 60 * 1000) {
            lastRefreshTime = System.currentTimeMillis();
        }
        //根据布局位置调整padding
        int position = helper.getLayoutPosition() - 1;
        RelativeLayout layout = helper.getView(R.id.xf);
        // With position equal to the layout position minus one, layout position 1 gives 0 (even:
        // 6dp left, 3dp right). Layout position 2 gives 1 (odd: 3dp left, 6dp right), so
        // neighbouring cells share a 6dp gap between them.
        if (position % 2 != 0) {
            layout.setPadding(ALDisplayMetricsManager.dip2px(context, 3),
                    ALDisplayMetricsManager.dip2px(context, 6),
                    ALDisplayMetricsManager.dip2px(context, 6), 0);
        } else {
            layout.setPadding(ALDisplayMetricsManager.dip2px(context, 6),
                    ALDisplayMetricsManager.dip2px(context, 6),
                    ALDisplayMetricsManager.dip2px(context, 3), 0);
        }
        // Posting defers the fill until the view's queue reaches it, after the padding change made
        // above.
        layout.post(new Runnable() {
            @Override
            public void run() {
                fillItemViews(layout, helper, info, position);
            }
        });
    }

    @SuppressWarnings("unused")
    private void fillItemViews(RelativeLayout layout, BaseViewHolder helper, WaWaListInfo info, int position) {
        int width = layout.getWidth();
        int height = layout.getHeight();
        TextView waWaState = helper.getView(R.id.aam);
        helper.setText(R.id.a3k, context.getString(R.string.ml, info.getRoomId()));
        int status = info.getStatus();
        String waWaStatusStr = "";
        String waWaStatusColor = "#4FE713";
        // Statuses 0, 1 and 2 each pick the label text and colour. Any other value leaves an empty
        // label in the default colour.
        switch (status) {
            case 0:
                waWaStatusStr = context.getString(R.string.fb);
                break;
            case 1:
                waWaStatusStr = context.getString(R.string.fc);
                waWaStatusColor = "#FF624D";
                break;
            case 2:
                waWaStatusStr = context.getString(R.string.fd);
                waWaStatusColor = "#686868";

                break;
        }

        String waWaStatusTip = context.getString(R.string.mn, waWaStatusStr);
        SpannableString waWaStatusSpann = new SpannableString(waWaStatusTip);
        // The span covers everything after the first ':' in the formatted tip. With no colon,
        // indexOf gives -1, so the span starts at 0 and tints the whole string.
        waWaStatusSpann.setSpan(new ForegroundColorSpan(Color.parseColor(waWaStatusColor)),
                waWaStatusTip.indexOf(":") + 1, waWaStatusTip.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.a_7, waWaStatusSpann);

        preview = info.getCover() + "?" + lastRefreshTime;

        //封面地址附加时间戳
        ImageUtil.loadImg((ImageView) helper.getView(R.id.k9), info.getCover() + "?" + lastRefreshTime);
        helper.setText(R.id.a8d, context.getString(R.string.mm, info.getAudience()));

        // The audience line is hidden only when the audience value equals the string "0".
        helper.getView(R.id.a8d).setVisibility(TextUtils.equals(info.getAudience(), "0") ? View.GONE : View.VISIBLE);

        // The button's background and text follow the same three codes. Any other code keeps
        // whatever a recycled holder showed before.
        if (status == 0) {
            helper.setBackgroundRes(R.id.aam, R.drawable.ow);

            helper.setText(R.id.aam, context.getString(R.string.l8));
        } else if (status == 1) {
            helper.setBackgroundRes(R.id.aam, R.drawable.ou);

            helper.setText(R.id.aam, context.getString(R.string.fe));
        } else if (status == 2) {
            helper.setBackgroundRes(R.id.aam, R.drawable.ee);

            helper.setText(R.id.aam, context.getString(R.string.fd));

        }


        // Clicks on these two ids reach the adapter's item child click listener instead of being
        // handled here.
        helper.addOnClickListener(R.id.po)
                .addOnClickListener(R.id.aam);
    }

}
