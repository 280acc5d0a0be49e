/*
 * Shows the room's chat messages as rows of a BaseQuickAdapter list. Each row shows the text
 * "nick:body", with the nick and colon in yellow and the body in white; both are dimmed when the
 * message's colorAlpha is set. Tapping a row does one of two things. While a game is in progress
 * it opens a popup above the row, which can ban the sender through activity.getApi().banUser.
 * Otherwise it opens the sender's UserDollsActivity. The item's activated flag is true while the
 * popup is showing, and notifyItemChanged re-runs convert so the row's look follows it.
 */
package com.talrera.module.wawajiLive;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.im.Message;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

import retrofit2.Call;

public class WawaMessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * The hosting activity supplies analytics context, the loading indicator, the API client and
     * the navigation start point.
     */
    private BaseActivity activity;

    public WawaMessageAdapter(BaseActivity activity, @Nullable List<Message> data) {

        // The base adapter inflates this row layout for every item and passes it to convert.
        super(R.layout.f4, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }


    protected void bindMessage(final BaseViewHolder helper, final Message item) {
        String nick = item.nick == null ? "" : item.nick;
        try {
            // Nicks longer than 5 characters are cut, e.g. "abcdefgh" becomes "abcde...". A null
            // nick has already been replaced by an empty string.
            if (nick.length() > 5){
                nick = nick.substring(0, 5) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The colon is part of the coloured prefix; its index is what the span end below is built
        // from.
        String nickColon = nick + ':';
        //完整消息
        String body = nickColon + item.body;

        // This plain text is replaced by the spannable set at the end of the method; the text
        // colour set in between still applies to the characters outside the span.
        helper.setText(R.id.a7n, body);

        String nickColorEd = "#FFD542";
        String msgColorEd = "#FFFFFF";
        // A #99 prefix sets alpha to 0x99, which is 153 of 255, or about 60 percent opacity, for
        // both the nick and the body.
        if (item.colorAlpha) {
            nickColorEd = "#99FFD542";
            msgColorEd = "#99FFFFFF";
        }
        helper.setTextColor(R.id.a7n, Color.parseColor(msgColorEd));
        // activated is true only while this item's ban popup is showing; it is reset on dismiss.
        helper.getView(R.id.a7n).setActivated(item.activated);

        //昵称及冒号着色
        int start = 0;
        if (!TextUtils.isEmpty(nick)) {
            start = nick.length();
        }

        SpannableString spannableString = new SpannableString(body);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(nickColorEd));
        spannableString.setSpan(foregroundColorSpan, 0, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.a7n, spannableString);

        // The listener is set again on every bind, so it always captures the item and holder
        // currently shown in this row.
        helper.getView(R.id.ik).setOnClickListener(view -> onMessageClicked(item, helper, view));
    }


    private void onMessageClicked(final Message item, final BaseViewHolder helper, final View view) {

        // Taps do nothing when the message's exceptUser equals the current user's id.
        if (App.myAccount.data.user_id.equals(item.exceptUser)) return;

        if (MyContext.gameState.isPlaying()) {
            // 弹出禁言菜单
            item.activated = true;
            // Rebinding the row makes it show the activated state before the popup appears.
            notifyItemChanged(getData().indexOf(item));
            showMessageMenu(helper, item);
        } else {
            // 前往查看用户信息
            MobclickAgent.onEvent(activity, "live_Tadoll");
            // The sender's user name comes from the message's from field; the avatar and the full,
            // untruncated nick come from the message itself.
            UserDollsActivity.startUserDollsActivity(activity, APPUtils.getUserNameByMk(item.from), item.avatar, item.nick);
        }
    }

    /**
     * These hold the size measured for the last popup; popupHeight is also used for the vertical
     * offset in showAsDropDown.
     */
    private int popupWidth;
    private int popupHeight;
    private void showMessageMenu(BaseViewHolder helper, Message item) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.jh, (ViewGroup) helper.itemView, false);
        // Measuring with AT_MOST 10000 lets the menu take its natural size, because PopupWindow is
        // given an explicit width and height.
        int spec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        contentView.measure(spec, spec);

        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);


        View button = contentView.findViewById(R.id.bt);
        button.setOnClickListener(view -> onBanClicked(popupWindow, item, view));

        // Whether the popup closes through an outside touch or after a ban, the item's highlight
        // is cleared and the row is rebound.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                item.activated = false;
                notifyItemChanged(getData().indexOf(item));
            }
        });
        // A background is set because some Android versions dismiss on an outside touch only when
        // the popup has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // The y offset lifts the popup from below the row to above it. For a 60 px row and a 100
        // px popup, the offset is -160, so the popup's bottom lines up with the row's top; x is
        // shifted right by 11 dp.
        popupWindow.showAsDropDown(helper.itemView, UIUtil.dip2px(mContext, 11), -helper.itemView.getHeight() - popupHeight);
    }

    private void onBanClicked(PopupWindow popupWindow, Message item, View view) {
        banUser(popupWindow, item);
    }
    private void banUser(PopupWindow window, Message item) {
        // The progress indicator shown here is dismissed in the callback, which must therefore run
        // for the indicator to go away.
        activity.showLoadingProgress();
        MobclickAgent.onEvent(activity, "live_forbidden");

        // The target user id is the part of from before the first '@'; for example, "123@host"
        // gives "123".
        String touid = item.from.substring(0, item.from.indexOf('@'));

        // acceptNullData(true) returns the callback itself, which lets it be configured and
        // assigned in one expression.
        final Tcallback<BaseEntity<JSONObject>> callback = new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> o, int code) {
                handleBanResult(o, code);
            }

            public void handleBanResult(BaseEntity<JSONObject> basic, int code) {
                activity.dismissProgress();
                // The server message is shown as a toast only for a positive code, but the
                // progress indicator and the popup are closed in every case that reaches this
                // handler.
                if (code > 0) {
                    ToastUtil.showToast(activity, basic.msg);
                }
                window.dismiss();
            }
        }.acceptNullData(true);

        // The current user's sid, the message's room id and the extracted target id make up the
        // request.
        Call<BaseEntity<JSONObject>> call = activity.getApi()
                .banUser(App.myAccount.data.sid, item.roomid, touid);
        call.enqueue(callback);
    }

}
