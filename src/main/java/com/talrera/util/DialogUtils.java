/*
 * Builds the app's pop-up dialogs as static factory methods. Each method creates an EasyDialog
 * from a layout, fills its text and images, wires click handlers and, in most methods, calls
 * toggleDialog before returning. User choices go back to the caller through DialogSelectListener,
 * CouponSelectListener or PickerSelectListener, usually as LEFT_BTN or RIGHT_BTN, with -1 and 2
 * used by a few dialogs. Many steps are logged through LogService or counted through
 * MobclickAgent. The only shared static state is the coupon picker's selection fields and the rank
 * dialog's countdown timer, which click handlers and dismiss listeners read and clear.
 */
package com.talrera.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.CardInfo;
import com.talrera.bean.CouponBean;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.NewLoginSignBean;
import com.talrera.bean.NewLoginSignInfo;
import com.talrera.bean.SignCompleteInfo;
import com.talrera.bean.im.ReceiveBenefitsIq;
import com.talrera.module.app.App;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.MainFragment;
import com.talrera.service.LogService;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.BabushkaText;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.PickerScrollView;
import com.talrera.view.Pickers;
import com.talrera.view.StrokeTextView;
import com.talrera.view.dialog.EasyDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static and carry no per-instance state, so every method can be called directly
 * on the class.
 */
public class DialogUtils {

    /**
     * 左按钮
     */
    public static final int LEFT_BTN = 0;
    /**
     * 右按钮
     */
    public static final int RIGHT_BTN = 1;

    /**
     * Adapter position of the coupon row last tapped, or -1 before any tap. It is static, so it
     * keeps its value across calls of showSelectorCoupon, and only the row click handler writes
     * it. That handler compares against it to ignore a repeat tap and to uncheck the previous row.
     */
    private static int selectedCouponPosition = -1;


    /**
     * Seven view ids, one per slot that fillSignViews fills in list order. The loop there is
     * capped at seven, so index i never goes past the end of this array.
     */
    private static final int signViewIds[] = {R.id.ace, R.id.acf,
            R.id.acg, R.id.ach, R.id.aci,
            R.id.acj, R.id.ack};

    /**
     * Checked flag for each adapter position in the coupon list. It is recreated empty on every
     * showSelectorCoupon call, and SparseBooleanArray.get returns false for a missing key, so a
     * new list starts with no row checked.
     */
    private static SparseBooleanArray couponChecked;


    /**
     * Coupon that both click targets of the coupon dialog report. Only the adapter's convert
     * writes it, when it binds a row whose flag in couponChecked is true. showSelectorCoupon
     * itself does not clear it.
     */
    private static CouponBean.DataBean.ChargeCouponBean selectedCoupon;


    /**
     * Builds the login reward dialog but does not call toggleDialog, so it returns a configured
     * dialog for the caller to show. A click on the R.id.ld view dismisses and reports LEFT_BTN. A
     * click on the R.id.a_1 view reports RIGHT_BTN and leaves the dialog open for the listener to
     * handle.
     */
    public static EasyDialog showLoginAwardDialog(Activity activity, String str2,
                                                  String str3,
                                                  final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.ds,
                false);
        LogService.writeLog(App.mContext, "弹出登录 签到");
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener receives a
                // dialog that is already closing.
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "关闭登录签到");
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        ((TextView) dialog.getView(R.id.a_o)).setText(str2);
        TextView other = ((TextView) dialog.getView(R.id.a_1));
        other.setTag(false);
        other.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
            }
        });

        return dialog;
    }

    /**
     * 排行榜 功能说明 弹窗
     */
    public static void showRankingsDescriptionDialog(Activity activity) {
        // Only the R.id.ld view gets a handler, and it just dismisses. No listener is taken, so
        // nothing is reported back to the caller.
        final EasyDialog dialog = new EasyDialog(activity,
                R.layout.e3,
                false, false, true);
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.toggleDialog();
    }


    /**
     * Same wiring as showLoginAwardDialog without the text fields. The dialog is not toggled here,
     * R.id.ld dismisses and reports LEFT_BTN, and R.id.a_1 reports RIGHT_BTN without closing.
     */
    public static EasyDialog showBroughtGold(Activity activity,
                                             final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.dd,
                false);
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });

        TextView other = ((TextView) dialog.getView(R.id.a_1));
        other.setTag(false);
        other.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
            }
        });
        return dialog;
    }


    /**
     * Shows a countdown of time milliseconds. The caller receives LEFT_BTN when the timer runs out
     * or when the R.id.ld or R.id.wz view is clicked, and RIGHT_BTN when the R.id.x9 view is
     * clicked. Every path dismisses the dialog before reporting.
     */
    public static void showMyTrunDialog(Activity activity, long time, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.eh, false, false, true);
        LogService.writeLog(App.mContext, "弹出到你上场了弹窗");

        final TextView countdown = (TextView) dialog.getView(R.id.a4p);
        // Ticks once per second and shows the whole seconds left. Integer division drops the
        // fraction, so 9,999 ms left displays "9s".
        CountDownTimer downTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // A timeout is reported as LEFT_BTN, the same code as a close or give-up click, so
                // only the log line tells these cases apart.
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "到你上场了弹窗：超时自动放弃");
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        };
        downTimer.start();
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling before dismissing keeps onFinish from firing later and sending
                // LEFT_BTN a second time.
                downTimer.cancel();
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "到你上场了弹窗：点击关闭");
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.getView(R.id.wz).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same cancel-then-dismiss order as the close handler, for the same reason.
                downTimer.cancel();
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "到你上场了弹窗：点击放弃");
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.getView(R.id.x9).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this path reports RIGHT_BTN. The timer is still cancelled first, so a late
                // onFinish cannot follow it with LEFT_BTN.
                downTimer.cancel();
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "到你上场了弹窗：点击马上开始");
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
            }
        });

        dialog.toggleDialog();
    }


    /**
     * Dialog with one message and two labelled choices taken from lef and right. The two choices
     * only report LEFT_BTN or RIGHT_BTN and leave the dialog open, so the listener decides when to
     * close it. Only the R.id.ld view dismisses, after reporting -1.
     */
    public static EasyDialog showTwoBtnSimpleDialog(Context Context,
                                                    String str3, String lef,
                                                    String right, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(Context,
                com.talrera.voicebroadcast.R.layout.dialog_is_save, false);
        LogService.writeLog(App.mContext, "弹窗 含有两个按钮，一个文本的dialog");
        ((TextView) dialog.getView(R.id.a4f)).setText(str3);
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // -1 marks a close so it cannot be confused with either choice code. It is
                    // sent before dismissDialog runs.
                    listener.onSelected(dialog, -1);
                }
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 叉叉关闭 ");
            }
        });
        ((TextView) dialog.getView(R.id.a75)).setText(lef);
        ((TextView) dialog.getView(R.id.a94)).setText(right);
        dialog.getView(R.id.x2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.getView(R.id.xd).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
            }
        });
        dialog.toggleDialog();
        return dialog;
    }


    /**
     * Bottom-anchored payment choice dialog that uses the R.style.oi animations. isKeyCancel is
     * passed straight to the EasyDialog constructor. Clicking R.id.rp or R.id.pp starts the
     * OrderCreateLoadingManager and reports LEFT_BTN or RIGHT_BTN, and the dialog stays open.
     * R.id.ld only dismisses.
     */
    public static EasyDialog showChoicePay(Context Context,
                                           boolean time, boolean isKeyCancel,
                                           final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(Context, R.layout.df,
                isKeyCancel);
        LogService.writeLog(App.mContext, "弹出 选择 微信 支付宝支付");
        TextView tip = (TextView) dialog.getView(R.id.t7);
        // The manager is given the R.id.t7 text view, a string resource and a count. time set to
        // true gives a count of 10, and false gives 0.
        final OrderCreateLoadingManager manager = new OrderCreateLoadingManager(tip, Context.getString(R.string.id),
                time ? 10 : 0);

        dialog.setAnimations(R.style.oi);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 叉叉 关闭 选择 微信 支付宝支付");
            }
        });
        dialog.getView(R.id.rp).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The manager starts only when a listener exists. Without one the click does
                // nothing at all.
                if (listener != null) {
                    manager.startTiming();
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.getView(R.id.pp).setOnClickListener(new
                OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            manager.startTiming();
                            listener.onSelected(dialog, RIGHT_BTN);
                        }
                    }
                });

        // However the dialog is dismissed, this hook calls stopTiming and then destroy, so a
        // manager started by a choice click is shut down together with the dialog.
        dialog.setDialogShowListener(new EasyDialog.DialogShowListener() {
            @Override
            public void onDismiss() {
                if (manager != null) {
                    manager.stopTiming();
                    manager.destroy();
                }
            }
        });

        dialog.toggleDialog();

        return dialog;
    }


    /**
     * 首页分享活动弹窗
     */
    public static EasyDialog showHomeShareDialog(Activity activity, String title, String des, String btnText, final DialogSelectListener listener) {
        // Home share dialog. Each of title, des and btnText replaces the layout's text only when
        // it is non-empty, so null or "" keeps the layout's own text. R.id.a9v reports LEFT_BTN
        // without dismissing. R.id.ld only dismisses and reports nothing.
        final EasyDialog dialog = new EasyDialog(activity, R.layout.dt, false);
        LogService.writeLog(App.mContext, "弹出分享活动弹窗");
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "关闭分享活动弹窗");
            }
        });
        if (!TextUtils.isEmpty(des)) {
            dialog.setText(R.id.a69, des);
        }
        if (!TextUtils.isEmpty(title)) {
            dialog.setText(R.id.a6b, title);
        }
        if (!TextUtils.isEmpty(btnText)) {
            dialog.setText(R.id.a9v, btnText);
        }

        dialog.getView(R.id.a9v).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    // 首次邀请分享
    public static EasyDialog showFirstInviteShareDialog(Activity activity,
                                                        final DialogSelectListener listener) {
        // Bottom-anchored invite dialog whose message is a string resource parsed as HTML by
        // Html.fromHtml. The R.id.rr click calls listener with no null check, so listener must not
        // be null. That click reports LEFT_BTN and leaves the dialog open.
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e9,
                true);
        LogService.writeLog(App.mContext, "弹出 首次邀请分享弹框");
        dialog.setAnimations(R.style.oi);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 叉叉 关闭 首次邀请分享弹框");
            }
        });
        ((TextView) dialog.getView(R.id.a6r)).setText(Html.fromHtml(activity
                .getString(R.string.e9)));
        dialog.getView(R.id.rr).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onSelected(dialog, LEFT_BTN);
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * 首页活动弹窗
     */
    public static EasyDialog showHomeActDialog(final Activity activity, final String imageUrl, final DialogSelectListener listener) {
        // Activity image dialog. Clicking the image reports RIGHT_BTN and clicking the R.id.ld
        // view reports LEFT_BTN. Neither click dismisses, so closing is up to the listener.
        final EasyDialog dialog = new EasyDialog(activity,
                R.layout.dq, false);
        LogService.writeLog(App.mContext, "弹出 首页活动弹框");
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        final ImageView imageView = (ImageView) dialog.getView(R.id.ln);

        // The posted runnable runs later on the UI thread. It loads the image only for a non-empty
        // imageUrl, so an empty url keeps the layout's size and picture.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imageUrl)) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    // 宽高比 3:4 --> w/h = 0.75f
                    int width = lp.width;
                    float f = 0.75f;
                    // Height is the width divided by 0.75, for example a width of 600 px gives 800
                    // px. lp.width is the declared layout value, not the measured width.
                    // MATCH_PARENT (-1) gives (int) -1.33, which is -1, and WRAP_CONTENT (-2)
                    // gives -2, so those two values pass through unchanged.
                    lp.height = (int) (width / f);
                    LogUtils.log("--广告弹窗--w-" + lp.width + "--h-" + lp.height);
                    imageView.setLayoutParams(lp);
                    ImageUtil.loadOverShapeImg(imageView, imageUrl);
                }
            }
        });

        imageView.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSelected(dialog, RIGHT_BTN);
                        }
                    }
                });

        dialog.toggleDialog();
        return dialog;
    }


    /**
     * 显示首页金币红包
     */
    public static EasyDialog showRedPacketDialog(final Activity activity, String imageUrl, final DialogSelectListener listener) {
        // Red packet dialog with four click targets. R.id.ld and R.id.le report LEFT_BTN, R.id.a84
        // reports RIGHT_BTN, and R.id.a3o reports RIGHT_BTN + 1, which is 2. None of them dismiss,
        // and each reports only when listener is non-null.
        LogService.writeLog(activity, "首页现金红包弹窗：点击开启");
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e5, false);
        LogService.writeLog(App.mContext, "弹出 首页红包弹框和领取成功弹框");

        if (!TextUtils.isEmpty(imageUrl)) {
            final ImageView imageView = (ImageView) dialog.getView(R.id.om);

            // The full address is App.LOADIMAGE_URL followed by imageUrl. Only a completed load
            // makes the R.id.ld view visible, so with an empty url or a failed load it keeps the
            // visibility set in the layout.
            ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                    dialog.getView(R.id.ld).setVisibility(View.VISIBLE);
                }
            });
        }

        dialog.getView(R.id.ld).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    LogService.writeLog(activity, "首页现金红包弹窗：点击关闭");
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.getView(R.id.le).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    LogService.writeLog(activity, "首页现金红包弹窗：点击关闭");
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });
        dialog.getView(R.id.a84).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // APPUtils.isFastClick filters rapid repeat taps on this view only. The other
                // targets report every tap.
                if (!APPUtils.isFastClick()) {
                    if (listener != null) {
                        LogService.writeLog(activity, "首页现金红包弹窗：点击获取更多现金");
                        listener.onSelected(dialog, RIGHT_BTN);
                    }
                }
            }
        });
        dialog.getView(R.id.a3o).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN + 1);
                }
            }
        });
        dialog.toggleDialog();
        return dialog;
    }


    /**
     * Bottom sheet listing coupons, where at most one row is checked at a time. list must not be
     * null, because its size is read right away. R.id.a8b reports LEFT_BTN and R.id.ld reports
     * RIGHT_BTN, both passing selectedCoupon, and neither dismisses.
     */
    public static EasyDialog showSelectorCoupon(final Activity activity, List<CouponBean.DataBean.ChargeCouponBean> list,
                                                final CouponSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e6,
                false);
        dialog.setGravity(Gravity.BOTTOM);

        couponChecked = new SparseBooleanArray(list.size());

        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.yf);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<CouponBean.DataBean.ChargeCouponBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CouponBean.DataBean.ChargeCouponBean, BaseViewHolder>(R.layout.h8, list) {
                    @Override
                    protected void convert(final BaseViewHolder holder, final CouponBean.DataBean.ChargeCouponBean item) {

                        ImageView iv = holder.getView(R.id.np);
                        ((TextView) holder.getView(R.id.a4w)).setText("满" + item.getCondition() + "元加送" + item.getExtra() + "金币");

                        // Binding reads the checked flag at the row's adapter position. A checked
                        // row shows the R.drawable.vn icon and also becomes selectedCoupon, so the
                        // selection is captured when the row is bound, not when it is clicked.
                        if (couponChecked.get(holder.getAdapterPosition())) {
                            iv.setImageResource(R.drawable.vn);
                            selectedCoupon = item;
                        } else {
                            iv.setImageResource(R.drawable.rk);
                        }

                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Example: a first tap on row 2 with selectedCouponPosition at -1
                                // sets flag 2, skips the uncheck step and refreshes the list. A
                                // later tap on row 0 sets flag 0, clears flag 2, refreshes row 2
                                // and then the whole list. A tap on the row already selected
                                // returns at once.
                                int position = holder.getAdapterPosition();
                                if (selectedCouponPosition == position) return;

                                couponChecked.put(position, true);
                                if (selectedCouponPosition > -1) {
                                    couponChecked.put(selectedCouponPosition, false);
                                    notifyItemChanged(selectedCouponPosition);
                                }
                                // notifyDataSetChanged rebinds the visible rows. That rebind runs
                                // convert again, which updates selectedCoupon for the newly
                                // checked row.
                                notifyDataSetChanged();
                                selectedCouponPosition = position;
                            }
                        });
                    }
                };
        recyclerView.setAdapter(adapter);

        dialog.getView(R.id.a8b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponPicked(dialog, LEFT_BTN, selectedCoupon);
                }
            }
        });
        dialog.getView(R.id.ld).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponPicked(dialog, RIGHT_BTN, selectedCoupon);
                }
            }
        });


        dialog.toggleDialog();
        return dialog;
    }

    /**
     * Sign-in reward dialog built from bean. The back key is swallowed, so it cannot close the
     * dialog. Only the R.id.ld view closes it from here, dismissing and then reporting LEFT_BTN.
     * R.id.a_1 reports RIGHT_BTN and the dialog stays open.
     */
    public static EasyDialog showNewLoginAwardDialog(Activity activity, NewLoginSignBean bean,
                                                     final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity,
                R.layout.dv, false, true);

        dialog.setOnKeyDown(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes both the down and the up back events, so the dialog
                    // never acts on a back press.
                    return true;
                }
                return false;
            }
        });
        LogService.writeLog(App.mContext, "弹出 新版签到奖励");

        ((FrameAnimiImage) dialog.getView(R.id.kl)).play();
        TextView tvContent = (TextView) dialog.getView(R.id.a54);

        String days = bean.getDays();
        // A day count of exactly "0" hides the text but keeps its space (INVISIBLE). Any other
        // value, null included, is formatted into R.string.hu.
        if (TextUtils.equals(days, "0")) {
            tvContent.setVisibility(View.INVISIBLE);
        } else {
            tvContent.setText(App.mContext.getString(R.string.hu, bean.getDays()));
        }

        List<NewLoginSignInfo> list = bean.getSignList();
        // Slots are filled only for a non-empty list. With null or an empty list, every slot keeps
        // its layout content.
        if (list != null && !list.isEmpty()) {
            fillSignViews(dialog, activity, list);
        }


        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 叉叉 关闭 新版签到奖励");

                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });


        dialog.getView(R.id.a_1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LogService.writeLog(App.mContext, "点击了 新版签到奖励");
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
            }
        });

        dialog.toggleDialog();
        return dialog;
    }

    /**
     * Fills the seven slots from list in order. Status 1 shows the cover and mark views with
     * background ey. Status 2 and any other value hide them, switch the text colour to gx, and use
     * background ez for status 2 and f0 otherwise.
     */
    private static void fillSignViews(EasyDialog dialog, Activity activity, List<NewLoginSignInfo> list) {
        int size = list.size();
        // Entries past the seventh are ignored, so 9 entries fill slots 0 to 6. Fewer than seven
        // entries leave the remaining slots as laid out.
        if (size > 7) size = 7;

        for (int i = 0; i < size; i++) {
            NewLoginSignInfo signInfo = list.get(i);
            View viewItem = dialog.getView(signViewIds[i]);
            TextView tvTitle = viewItem.findViewById(R.id.a_3);
            tvTitle.setText(signInfo.getTitle());
            ImageView signImage = viewItem.findViewById(R.id.o3);
            if (!TextUtils.isEmpty(signInfo.getSignImg())) {
                ImageUtil.loadImg(signImage, signInfo.getSignImg());
            }

            ImageView multipleBg = viewItem.findViewById(R.id.od);
            multipleBg.setVisibility(signInfo.getIsDouble() == 1 ? View.VISIBLE : View.GONE);

            int signStatus = signInfo.getSignStatus();
            TextView tvSignText = viewItem.findViewById(R.id.a_2);
            ImageView ivSign = viewItem.findViewById(R.id.ob);
            View viewCover = viewItem.findViewById(R.id.abb);

            tvSignText.setText(signInfo.getContent());
            if (signStatus == 1) {
                viewCover.setVisibility(View.VISIBLE);
                ivSign.setVisibility(View.VISIBLE);
                tvSignText.setBackgroundResource(R.drawable.ey);
            } else {
                viewCover.setVisibility(View.GONE);
                ivSign.setVisibility(View.GONE);

                tvSignText.setTextColor(ContextCompat.getColor(App.mContext, R.color.gx));
                if (signStatus == 2) {
                    // Status 2 requires activity to be a HomeActivity holding a MainFragment under
                    // the tag "main", otherwise the cast or the field write throws. If several
                    // entries have status 2, the sign id of the last one is the one kept.
                    HomeActivity homeActivity = (HomeActivity) activity;
                    MainFragment fragment = (MainFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("main");
                    fragment.signId = signInfo.getSignId();
                }

                tvSignText.setBackgroundResource(signStatus == 2 ? R.drawable.ez : R.drawable.f0);
            }
        }
    }


    /**
     * 新版签到弹框
     */
    public static void showNewSignDialog(final Activity activity, final SignCompleteInfo signInfo) {
        // Sign completion dialog that starts three animations together: an endless sun rotation, a
        // 0.1 to 1 scale-in of the sign image, and the set returned by APPUtils.showStarAnimation.
        // Its text, image and button come from signInfo.
        final EasyDialog dialog = new EasyDialog(activity,
                R.layout.dy, false, true);
        LogService.writeLog(App.mContext, "弹出 签到完成之后的框");

        ImageView bgSpark = (ImageView) dialog.getView(R.id.mx);
        ImageView bgStar = (ImageView) dialog.getView(R.id.oo);
        ImageView sunSpark = (ImageView) dialog.getView(R.id.o4);
        ImageView imageSign = (ImageView) dialog.getView(R.id.mn);

        ImageView ivSun = (ImageView) dialog.getView(R.id.kz);
        //rotation 来设定当前旋转的角度
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSun, "rotation", 0, 359);
        //RepeatCount 来设置动画重复执行的次数
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //设置差值器实现匀速转动
        objectAnimator.setInterpolator(new LinearInterpolator());
        //设置转动的速率，单位：毫秒
        //为4s种整个圆，数值越大，转动越慢
        objectAnimator.setDuration(4000);
        objectAnimator.start();


        //图片从0.1倍放大到1倍
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageSign, "scaleX", 0.1f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageSign, "scaleY", 0.1f, 1f);
        // AnimatorSet进行动画的合并
        final AnimatorSet animatorSet = new AnimatorSet();
        // AnimatorSet有after,before, with,play
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(500);
        // The scale-in lasts 500 ms and runs once, while the rotation keeps repeating until a
        // handler cancels it.
        animatorSet.start();

        final AnimatorSet starAnimator = APPUtils.showStarAnimation(bgSpark, sunSpark, bgStar);

        dialog.setText(R.id.a68, signInfo.getButtonText());
        if (!TextUtils.isEmpty(signInfo.getSignImg())) {
            ImageUtil.loadImg(imageSign, signInfo.getSignImg());
        }

        dialog.setText(R.id.a4f, signInfo.getSignContent());

        // Both click handlers are attached only for a non-null activity. With a null activity the
        // dialog is still shown, but these two views get no handler.
        if (activity != null) {
            // The R.id.a68 click stops all three animations, opens buttonUrl when it is non-empty,
            // toggles the dialog, and then asks the MainFragment tagged "main" to show its
            // activity dialog. activity must therefore be a HomeActivity that holds that fragment.
            dialog.getView(R.id.a68).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    starAnimator.cancel();
                    animatorSet.cancel();
                    objectAnimator.cancel();
                    if (!TextUtils.isEmpty(signInfo.getButtonUrl())) {
                        APPUtils.dealUrl(activity, signInfo.getButtonUrl());
                    }

                    dialog.toggleDialog();
                    MainFragment fragment = (MainFragment) ((HomeActivity) activity).getSupportFragmentManager().findFragmentByTag("main");
                    fragment.showActivityDialog();
                }
            });
        }
        if (activity != null) {
            dialog.getView(R.id.ld).setOnClickListener(view -> toggleOnClick(dialog, view));
        }
        dialog.toggleDialog();
    }

    /**
     * The View parameter is there only so the method fits the click lambda that calls it.
     */
    private static void toggleOnClick(EasyDialog dialog, View v) {
        dialog.toggleDialog();
    }

    /**
     * Rating prompt. The R.id.a8m click sends a MobclickAgent event tagged with the user's ROI
     * class, opens the app market, dismisses and reports LEFT_BTN. The R.id.a8j click sends a
     * refusal event, dismisses and reports RIGHT_BTN.
     */
    public static void showPraiseDialog(final Activity activity, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity,
                R.layout.dw, false, true);
        LogService.writeLog(App.mContext, "弹出 app好评弹框");
        dialog.getView(R.id.a8m).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // userRoi must parse as a double, or the click throws. Exactly 0 maps to "free".
                // Any other value below 1, negatives included, maps to "roi<1", for example 0.4. A
                // value of 1 or more, such as 1.0 or 2.3, maps to "roi>1".
                double userRoi = Double.parseDouble(App.myAccount.data.userRoi);
                String userType = "";
                if (userRoi != 0) {
                    if (userRoi < 1) {
                        userType = "roi<1";
                    } else {
                        userType = "roi>1";
                    }
                } else {
                    userType = "free";
                }

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userType", userType);

                // 参数二为eventName自定义事件名参数三为map自定义事件参数
                MobclickAgent.onEvent(App.mContext, "box_assess_nice", map);

                AppMarketUtils.gotoMarket(activity);
                dialog.dismissDialog();
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });

        dialog.getView(R.id.a8j).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The refusal event is sent without a parameter map, unlike the event in the other
                // handler.
                MobclickAgent.onEvent(App.mContext, "box_assess_refuse");

                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 再玩一会 关闭  app好评弹框");
                if (listener != null) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
            }
        });

        dialog.toggleDialog();
    }

    /**
     * Not a dialog. It inflates R.layout.di as the custom view of a Toast, centred and shown for
     * LENGTH_LONG, with content as its message.
     */
    public static void showCoupon(final Activity activity, final String content) {
        Toast toast = new Toast(activity);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.di, null);
        toast.setView(inflate);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView msg = inflate.findViewById(R.id.a_g);

        msg.setText(content);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Postage payment dialog. When APPUtils.isHuaweiFlavor() is true, the R.id.qt view becomes
     * invisible and R.id.c9 appears and reports 2; otherwise R.id.c9 is gone. R.id.rn and R.id.pq
     * report LEFT_BTN and RIGHT_BTN and keep the dialog open, while R.id.ld toggles it. Every
     * listener call here is unchecked, so listener must not be null.
     */
    public static EasyDialog showPayPostage(final Activity activity, String str3, String lef, String right,
                                            final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e0,
                true, 1);
        LogService.writeLog(App.mContext, "弹窗 支付邮费弹窗");
        TextView tip = (TextView) dialog.getView(R.id.t7);
        // The manager is built over the R.id.t7 view with a count of 10. The dismiss hook below
        // stops it and then destroys it.
        final OrderCreateLoadingManager manager = new OrderCreateLoadingManager(tip, activity.getString(R.string.id),
               10);
        // Only a non-empty str3 replaces the layout's text.
        if (!TextUtils.isEmpty(str3))
            ((TextView) dialog.getView(R.id.a_0)).setText(str3);

        View ethView = dialog.getView(R.id.c9);
        if (APPUtils.isHuaweiFlavor()) {
            dialog.getView(R.id.qt).setVisibility(View.INVISIBLE);
            ethView.setVisibility(View.VISIBLE);
            ethView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSelected(dialog, 2);
                }
            });
        } else {
            ethView.setVisibility(View.GONE);
        }


        ((TextView) dialog.getView(R.id.a7g)).setText(lef);
        ((TextView) dialog.getView(R.id.a88)).setText(right);
        dialog.getView(R.id.rn).setOnClickListener(view -> onFirstSelected(listener, dialog, view));
        dialog.getView(R.id.pq).setOnClickListener(view -> onSecondSelected(listener, dialog, view));
        dialog.getView(R.id.ld).setOnClickListener(view -> closePostageDialog(dialog, view));

        dialog.setDialogShowListener(new EasyDialog.DialogShowListener() {
            @Override
            public void onDismiss() {
                if (manager != null) {
                    manager.stopTiming();
                    manager.destroy();
                }
            }
        });

        dialog.toggleDialog();
        return dialog;
    }

    /**
     * Toggles the dialog and then logs the close. The View parameter exists only to fit the click
     * lambda.
     */
    private static void closePostageDialog(EasyDialog dialog, View v) {
        dialog.toggleDialog();
        LogService.writeLog(App.mContext, "按 叉叉 关闭 支付邮费弹窗");
    }

    /**
     * Reports RIGHT_BTN. The View parameter exists only to fit the click lambda, and listener must
     * not be null.
     */
    private static void onSecondSelected(DialogSelectListener listener, EasyDialog dialog, View v) {
        listener.onSelected(dialog, RIGHT_BTN);
    }

    /**
     * Reports LEFT_BTN. The View parameter exists only to fit the click lambda, and listener must
     * not be null.
     */
    private static void onFirstSelected(DialogSelectListener listener, EasyDialog dialog, View v) {
        listener.onSelected(dialog, LEFT_BTN);
    }


    /**
     * Card reward summary built from cardInfo. The R.id.a82 click dismisses and reports LEFT_BTN,
     * and it is the only handler wired here.
     */
    public static void showWeekCardTipDialog(Activity activity, CardInfo cardInfo, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.eg, false, true);
        LogService.writeLog(App.mContext, "弹窗 显示 周月卡");

        int days;
        int chargeType = cardInfo.getChargeType();

        // chargeType 5 spans 30 days, and every other type spans 7.
        if (chargeType == 5) {
            days = 30;
        } else {
            days = 7;
        }
        // The label uses one string for type 4 and the other string for every other type, 5
        // included. The day count and the label come from separate checks, so type 3, for example,
        // gives 7 days with the second label.
        String str = chargeType == 4 ? "周卡" : "月卡";

        dialog.setText(R.id.a_u, App.mContext.getString(R.string.d5, str));


        // Amount and award must be numeric strings, or parseInt throws. Example: "100" and "70"
        // give a value of 170, shown as "+170".
        int value = Integer.parseInt(cardInfo.getAmount()) + Integer.parseInt(cardInfo.getAwardAmount());

        dialog.setText(R.id.a48, "+" + value);

        dialog.setText(R.id.a22, App.mContext.getString(R.string.d9, cardInfo.getAmount()));
        // Daily award by integer division: 70 over 7 days gives 10, and 75 over 7 also gives 10
        // because the remainder is dropped.
        int per = Integer.parseInt(cardInfo.getAwardAmount()) / days;
        dialog.setText(R.id.a23, App.mContext.getString(R.string.d_,
                cardInfo.getAwardAmount(),
                days + "", per + "", value + ""));

        dialog.getView(R.id.a82).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 知道了 关闭 显示 周月卡");
                if (listener != null) {
                    listener.onSelected(dialog, LEFT_BTN);
                }
            }
        });

        dialog.toggleDialog();
    }


    /**
     * 邮费提示弹窗
     */
    public static void showStampTipDialog(final Activity activity, String tip) {
        // Postage notice with tip inserted into an HTML string resource, where a null or empty tip
        // shows "0". The R.id.a82 click stores false under "show_order_postage" through SPUtils
        // and then dismisses.
        final EasyDialog easyDialog = new EasyDialog(activity, R.layout.ec, false, true);
        LogService.writeLog(App.mContext, "弹窗 显示邮费通知");

        TextView textView = (TextView) easyDialog.getView(R.id.a_5);
        textView.setText(Html.fromHtml(activity.getString(R.string.l7, TextUtils.isEmpty(tip) ? "0" : tip)));
        easyDialog.getView(R.id.a82).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(activity, "show_order_postage", false);
                easyDialog.dismissDialog();
                LogService.writeLog(App.mContext, "按 知道了 关闭 显示邮费通知");
            }
        });
        easyDialog.toggleDialog();
    }

    /**
     * One-image guide. Clicking the image dismisses, reports LEFT_BTN, and then takes the image's
     * drawing cache and recycles that bitmap if it exists and is not recycled yet. Any exception
     * during setup is caught and printed, so the method can return without the dialog being
     * toggled.
     */
    public static void showBaoJiaGuideDialog(final Activity activity, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.da, false, true);
        try {
            final ImageView iv = (ImageView) dialog.getView(R.id.ma);
            iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                    if (listener != null) {
                        listener.onSelected(dialog, LEFT_BTN);
                    }
                    iv.setDrawingCacheEnabled(true);
                    Bitmap bmp = iv.getDrawingCache();
                    iv.setDrawingCacheEnabled(false);
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            });
            dialog.toggleDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centred dialog with an optional image, message and button. resId 0 keeps the layout image,
     * and an empty str keeps the layout text. An empty strBtn hides the button (GONE); otherwise
     * the button reports LEFT_BTN. The R.id.ld view reports RIGHT_BTN. Neither path dismisses, and
     * listener must not be null.
     */
    public static EasyDialog showBgImageOneBtnDialog(Context mContext, @DrawableRes int resId, String str,
                                                     String strBtn, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(mContext, R.layout.db, false);
        LogService.writeLog(mContext, "首页0元拉新弹框：立刻开启我的0元抢");
        dialog.setGravity(Gravity.CENTER);
        TextView tvBtn = (TextView) dialog.getView(R.id.a6c);
        TextView tvStr = (TextView) dialog.getView(R.id.a_g);
        ImageView imageView = (ImageView) dialog.getView(R.id.lt);
        if (resId != 0) {
            imageView.setImageResource(resId);
        }

        if (!TextUtils.isEmpty(str)) {
            tvStr.setText(str);
        }
        if (!TextUtils.isEmpty(strBtn)) {
            tvBtn.setText(strBtn);
            tvBtn.setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onSelected(dialog, LEFT_BTN);
                        }
                    });
        } else {
            tvBtn.setVisibility(View.GONE);
        }

        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LogService.writeLog(mContext, "首页0元拉新弹框：点击关闭");
                listener.onSelected(dialog, RIGHT_BTN);
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * R.id.tw reports RIGHT_BTN and then toggles the dialog. R.id.sr and R.id.f7 only toggle, so
     * backing out reports nothing. listener is called unchecked on the R.id.tw click.
     */
    public static EasyDialog showBaiwawaDialog(Context context, final DialogSelectListener listener) {
        LogService.writeLog(App.mContext, "弹出召唤摆娃娃弹窗");
        final EasyDialog dialog = new EasyDialog(context, R.layout.e7, false);
        dialog.getView(R.id.tw).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogService.writeLog(App.mContext, "召唤摆娃娃弹窗：点击召唤小哥哥");
                listener.onSelected(dialog, RIGHT_BTN);
                dialog.toggleDialog();
            }
        });
        dialog.getView(R.id.sr).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogService.writeLog(App.mContext, "游戏中申诉弹窗：点击取消");
                dialog.toggleDialog();
            }
        });
        dialog.getView(R.id.f7).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogService.writeLog(App.mContext, "游戏中申诉弹窗：点击关闭");
                dialog.toggleDialog();
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * An isCollection of exactly "1" shows icon yb with the text 取消收藏. Any other value, null
     * included, shows icon ya with 收藏.
     */
    public static EasyDialog showCollectionDialog(Activity activity, String isCollection,
                                                  final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.dg, true, true, true);
        dialog.getView(R.id.ey).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        });
        ImageView imageView = (ImageView) dialog.getView(R.id.m3);
        TextView textView = (TextView) dialog.getView(R.id.a61);
        if (TextUtils.equals("1", isCollection)) {
            imageView.setImageResource(R.drawable.yb);
            textView.setText("取消收藏");
        } else {
            imageView.setImageResource(R.drawable.ya);
            textView.setText("收藏");
        }
        // R.id.qj reports LEFT_BTN and R.id.q0 reports RIGHT_BTN, each before toggling, so the
        // listener runs while the dialog is still showing. R.id.ey dismisses without a report.
        dialog.getView(R.id.qj).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelected(dialog, LEFT_BTN);
                dialog.toggleDialog();
            }
        });
        dialog.getView(R.id.q0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelected(dialog, RIGHT_BTN);
                dialog.toggleDialog();
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * Prompt to enable notifications. The R.id.gf click reports LEFT_BTN and opens system
     * settings, while the R.id.gh click or a back press reports RIGHT_BTN. listener is called
     * unchecked on every path.
     */
    public static EasyDialog showTurnOnNotifycationDialog(Activity activity, final DialogSelectListener listener) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.dz,
                true, true, true);
        dialog.setOnKeyDown(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP sends RIGHT_BTN once per back press instead of once
                // for the down event and once for the up event. Returning false leaves the key to
                // the dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onSelected(dialog, RIGHT_BTN);
                }
                return false;
            }
        });
        TextView open = (TextView) dialog.getView(R.id.gf);
        TextView abandon = (TextView) dialog.getView(R.id.gh);
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        abandon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        abandon.getPaint().setAntiAlias(true);
        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "notice_open");
                // Order matters here: the event is counted, LEFT_BTN is reported, the notification
                // settings screen is opened, and only then is this dialog toggled.
                listener.onSelected(dialog, LEFT_BTN);
                DialogUtils.gotoNotificationSetting(activity);
                dialog.toggleDialog();
            }
        });
        abandon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "notice_abandon");
                listener.onSelected(dialog, RIGHT_BTN);
                dialog.toggleDialog();
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * Two-choice dialog that passes str to showPasteGuideDialog with type "0" for R.id.gm or "1"
     * for R.id.gn. It toggles itself after opening the next dialog. R.id.f7 only toggles.
     */
    public static EasyDialog showPasteTargetDialog(Activity activity, String str) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e_, true, true, true);
        ImageView imageViewQq = (ImageView) dialog.getView(R.id.gm);
        ImageView imageViewWx = (ImageView) dialog.getView(R.id.gn);
        imageViewQq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPasteGuideDialog(activity, "0", str);
                dialog.toggleDialog();
            }
        });
        imageViewWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPasteGuideDialog(activity, "1", str);
                dialog.toggleDialog();
            }
        });
        ImageView imageView = (ImageView) dialog.getView(R.id.f7);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.toggleDialog();
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * type must not be null, because equals is called on it. "0" and "1" pick the picture in
     * R.id.gi, and any other value keeps the layout's picture. The R.id.gj click copies a fixed
     * prefix followed by str through APPUtils.copyText, toggles the dialog, and then starts
     * another app chosen by type.
     */
    public static EasyDialog showPasteGuideDialog(Activity activity, final String type, final String str) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.ea, true, true, true);
        ImageView imageViewQrCode = (ImageView) dialog.getView(R.id.gi);
        if (type.equals("0")) {
            imageViewQrCode.setImageResource(R.drawable.x6);
        } else if (type.equals("1")) {
            imageViewQrCode.setImageResource(R.drawable.x5);
        }
        View textView = dialog.getView(R.id.gj);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPUtils.copyText(activity, "2131558580" + str);
                dialog.toggleDialog();
                if (type.equals("0")) {
                    // Type "0" starts the package's main activity through the PackageManager's
                    // launch intent for that package.
                    PackageManager packageManager = activity.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                    // 未安装时返回 null
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                } else if (type.equals("1")) {
                    // Type "1" builds an explicit main/launcher intent for a fixed component.
                    // FLAG_ACTIVITY_NEW_TASK asks for the activity to run in its own task.
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    activity.startActivity(intent);
                }
            }
        });
        ImageView imageView = (ImageView) dialog.getView(R.id.f7);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.toggleDialog();
            }
        });
        dialog.toggleDialog();
        return dialog;
    }

    /**
     * Countdown of the rank dialog that is showing. The dialog's dismiss listener cancels it and
     * sets it back to null. Because it is static, each new rank dialog with a positive countdown
     * overwrites the reference.
     */
    private static CountDownTimer rankTimer = null;

    /**
     * Rank change dialog driven by rankChange. isRise picks the backgrounds and the top margin,
     * currentRank chooses between the first-place text and the gap to the next user, and
     * countdown, in seconds, controls the timer row. A tap on the R.id.ey layout dismisses.
     */
    public static void showRankUpOrDownDialog(Activity activity, final GiveUpKeepEntity.RankChange rankChange, long countdown) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e2,
                true, false, true);
        ConstraintLayout constraintLayout = (ConstraintLayout) dialog.getView(R.id.ey);
        // Guarded here, but the lambda below also calls setOnClickListener on the same view
        // without a check, so that view must exist in the layout.
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissDialog();
                }
            });
        }
        LogService.writeLog(App.mContext, "弹出排行榜排名提示");
        ImageView imageViewBgT = (ImageView) dialog.getView(R.id.nq);
        ImageView imageViewBgM = (ImageView) dialog.getView(R.id.m_);
        ImageView imageViewBgB = (ImageView) dialog.getView(R.id.nr);
        StrokeTextView textViewRank = (StrokeTextView) dialog.getView(R.id.a8v);
        ImageView imageViewHead = (ImageView) dialog.getView(R.id.n7);
        TextView textViewNick = (TextView) dialog.getView(R.id.a7q);
        TextView textViewLose = (TextView) dialog.getView(R.id.a55);
        ImageView imageViewHead1 = (ImageView) dialog.getView(R.id.na);
        BabushkaText babushkaText = (BabushkaText) dialog.getView(R.id.aah);
        LinearLayout llTimer = (LinearLayout) dialog.getView(R.id.q4);
        LinearLayout llRank = (LinearLayout) dialog.getView(R.id.q3);
        LinearLayout llLose = (LinearLayout) dialog.getView(R.id.q7);
        TextView tvTimer = (TextView) dialog.getView(R.id.a4p);
        TextView textViewFirst = (TextView) dialog.getView(R.id.a80);
        ViewGroup.LayoutParams lpLl = llRank.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lpLl;
        // isRise 1 adds a 50 dp top margin and starts a 4-second linear animation on the middle
        // background, while 0 sets all margins to zero. Any other value leaves the margins and the
        // three backgrounds as the layout has them.
        switch (rankChange.isRise) {
            case 1: //上升
                params.setMargins(0, App.dip2px(50), 0, 0);
                imageViewBgT.setBackgroundResource(R.drawable.y4);
                imageViewBgM.setBackgroundResource(R.drawable.y5);

                // Only rankType "rankWeekTotal" picks the y6 bottom image. Null, empty or any
                // other type picks y2.
                if (!TextUtils.isEmpty(rankChange.rankType) && TextUtils.equals("rankWeekTotal", rankChange.rankType)) {
                    imageViewBgB.setBackgroundResource(R.drawable.y6);
                } else {
                    imageViewBgB.setBackgroundResource(R.drawable.y2);
                }
                Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.u);
                operatingAnim.setDuration(4000);
                operatingAnim.setInterpolator(new LinearInterpolator());
                imageViewBgM.startAnimation(operatingAnim);
                break;
            case 0: //下降
                params.setMargins(0, 0, 0, 0);
                imageViewBgT.setBackgroundResource(R.drawable.y7);
                imageViewBgM.setBackgroundResource(R.drawable.y8);

                if (!TextUtils.isEmpty(rankChange.rankType) && TextUtils.equals("rankWeekTotal", rankChange.rankType)) {
                    imageViewBgB.setBackgroundResource(R.drawable.y9);
                } else {
                    imageViewBgB.setBackgroundResource(R.drawable.y3);
                }
                break;
        }

        // The same params object is set back so that the margin change is applied on the next
        // layout pass.
        llRank.setLayoutParams(params);

        textViewRank.setText("第" + rankChange.currentRank + "名");
        // An empty account avatar falls back to the R.drawable.vz image, and the next user's
        // avatar below uses the same fallback.
        if (!TextUtils.isEmpty(App.myAccount.data.avatar)) {
            ImageUtil.loadRoundImg(imageViewHead, App.myAccount.data.avatar);
        } else {
            ImageUtil.loadRoundImg(imageViewHead, R.drawable.vz);
        }
        textViewNick.setText(App.myAccount.data.nick);

        // Rank 1 shows only the first-place text. Any other rank n names rank n - 1 as the one to
        // beat, so rank 5 shows rank 4, along with the next user's avatar and the number of dolls
        // still missing.
        if (rankChange.currentRank == 1) {
            textViewFirst.setVisibility(View.VISIBLE);
            llLose.setVisibility(View.GONE);
        } else {
            llLose.setVisibility(View.VISIBLE);
            textViewFirst.setVisibility(View.GONE);
            textViewLose.setText("打败第" + (rankChange.currentRank - 1) + "名");

            if (!TextUtils.isEmpty(rankChange.nextRankUserAvatar)) {
                ImageUtil.loadRoundImg(imageViewHead1, rankChange.nextRankUserAvatar);
            } else {
                ImageUtil.loadRoundImg(imageViewHead1, R.drawable.vz);
            }

            babushkaText.reset();

            babushkaText.addPiece(new BabushkaText.Piece.Builder("还差").textColor(activity.getResources().getColor(R.color.gx)).build());
            // The missing count is coloured cq for a rise and b6 otherwise, the same choice the
            // timer colour makes below.
            if (rankChange.isRise == 1) {
                babushkaText.addPiece(new BabushkaText.Piece.Builder(rankChange.nextRankDolls).textColor(activity.getResources().getColor(R.color.cq)).build());
            } else {
                babushkaText.addPiece(new BabushkaText.Piece.Builder(rankChange.nextRankDolls).textColor(activity.getResources().getColor(R.color.b6)).build());
            }
            babushkaText.addPiece(new BabushkaText.Piece.Builder("个娃娃").textColor(activity.getResources().getColor(R.color.gx)).build());
            babushkaText.display();
        }

        // countdown is in seconds. -1, and any value that gives 0 or less once converted, hides
        // the timer row. Example: 90 becomes 90,000 ms and ticks each second until onFinish
        // dismisses the dialog.
        if (countdown != -1) {
            long l = countdown * 1000;
            if (l > 0) {
                llTimer.setVisibility(View.VISIBLE);
                rankTimer = new CountDownTimer(l, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // TimeFormatter's output is split on ':' and its first three parts are
                        // joined again, so it must yield at least three parts or the indexing
                        // throws.
                        String[] arr = TimeFormatter.formatTime(millisUntilFinished).split(":");
                        tvTimer.setText(arr[0] + ":" + arr[1] + ":" + arr[2]);
                        if (rankChange.isRise == 1) {
                            tvTimer.setTextColor(activity.getResources().getColor(R.color.cq));
                        } else {
                            tvTimer.setTextColor(activity.getResources().getColor(R.color.b6));
                        }
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismissDialog();
                    }
                };
                rankTimer.start();
            } else {
                llTimer.setVisibility(View.GONE);
            }
        } else {
            llTimer.setVisibility(View.GONE);
        }

        constraintLayout.setOnClickListener(v -> dismissOnClick(dialog, v));
        // On dismissal, this listener cancels rankTimer and clears it, so the countdown stops
        // ticking and onFinish does not run on a closed dialog. It also clears the middle
        // background animation.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.log("关闭排行榜排名提示");
                if (rankTimer != null) {
                    rankTimer.cancel();
                    rankTimer = null;
                }
                if (imageViewBgM != null) {
                    try {
                        imageViewBgM.clearAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.toggleDialog();
    }

    /**
     * The View parameter exists only so the method fits the click lambda.
     */
    private static void dismissOnClick(EasyDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /**
     * Benefit dialog that shows the coupon name inside a string resource and loads the coupon_type
     * image. The R.id.a4m click copies the name and shows a toast. The R.id.a9_ click renders a
     * separate copy of the card and saves it as a picture. R.id.ld dismisses.
     */
    public static void showGetBenifitsDialog(Activity activity, ReceiveBenefitsIq iq) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.dk, false, true);
        dialog.setText(R.id.aaj, App.mContext.getString(R.string.le, iq.coupon_name));
        ImageUtil.loadImg((ImageView) dialog.getView(R.id.ne), iq.coupon_type);
        dialog.getView(R.id.ld).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        });
        dialog.getView(R.id.a4m).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                APPUtils.copyToClipboard(App.mContext, iq.coupon_name);
                ToastUtil.showToast(activity, App.mContext.getString(R.string.dx));
            }
        });
        dialog.getView(R.id.a9_).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Off-screen render: the R.layout.dl view is measured at exactly the screen width
                // with an unbounded height, then laid out. It is never added to a window, only
                // drawn onto a bitmap.
                int width = APPUtils.getWidth(activity);
                final View inflate = View.inflate(App.mContext, R.layout.dl, null);
                inflate.measure(
                        View.MeasureSpec.makeMeasureSpec(
                                width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
                final ImageView imageView = inflate.findViewById(R.id.ne);
                ((TextView) inflate.findViewById(R.id.aaj)).setText(App.mContext.getString(R.string.le, iq.coupon_name));
                // The image is loaded into the off-screen copy first, and drawing waits for
                // onLoadingComplete, so the saved picture includes the loaded image.
                ImageLoader.getInstance().displayImage(App.LOADIMAGE_URL + iq.coupon_type, imageView, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        int width = inflate.getMeasuredWidth();
                        int height = inflate.getMeasuredHeight();
                        // Width is capped at 750 px, and the height is scaled to match. Example: a
                        // 1080 x 1500 view gives 750 x 1041 (1,125,000 / 1080, rounded down) and a
                        // canvas scale of about 0.694. A width of 750 or less keeps a scale of 1.
                        int minWidth = Math.min(width, 750);
                        int minHeight = height * minWidth / width;
                        final Bitmap generateBitmap = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
                        Canvas bitmapCanvas = new Canvas(generateBitmap);
                        float scale = 1.0f;
                        if (minWidth != width) {
                            scale = (float) minWidth / width;
                        }
                        bitmapCanvas.scale(scale, scale);
                        // The canvas scale is set before draw, so the full-width view lands inside
                        // the smaller bitmap instead of being cropped.
                        inflate.draw(bitmapCanvas);
                        // A failed save is printed and shows a failure toast instead of the success one.
                        try {
                            ImageUtil.savePictureToLocal(activity, generateBitmap);
                            ToastUtil.showToast(activity, App.mContext.getString(R.string.jz));
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(activity, "保存图片失败");
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        // A failed image load only shows a toast, and nothing is drawn or saved.
                        ToastUtil.showToast(activity, "下载图片失败,请检查网络后重试!");
                    }
                });
            }
        });
        dialog.toggleDialog();
    }

    /**
     * Shows R.layout.e4 with no handlers wired and returns it, so closing it is left to the
     * caller.
     */
    public static EasyDialog showRecharging(Activity activity) {
        final EasyDialog dialog = new EasyDialog(activity, R.layout.e4, false);
        dialog.toggleDialog();
        return dialog;
    }


    //跳转到手机通知
    public static void gotoNotificationSetting(Activity activity) {
        // Opens the system settings page for this app's notifications, with fallbacks. Every path
        // uses request code 985, so a single check in onActivityResult covers all of them.
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            // API 21 and above open the app notification settings screen. The package and uid are
            // passed under the Settings extra keys and also under the plain keys "app_package" and
            // "app_uid".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 985);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:com.talrera.voicebroadcast"));
                activity.startActivityForResult(intent, 985);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 985);
            }
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 985);
        }
    }

    /**
     * Receives the click code and the picker text current at click time.
     */
    public interface PickerSelectListener {
        void onPicked(EasyDialog dialog, int position, String str);
    }

    /**
     * 编辑街道
     */
    public static EasyDialog showEditJiedao(Context Context,
                                            String[] jiedaoValue, final PickerSelectListener listener) {
        // The one-element array lets the anonymous listeners below update the chosen text, and it
        // starts as "", so a click before any draw or select callback reports "". R.id.tq reports
        // LEFT_BTN and then dismisses. R.id.ts reports RIGHT_BTN and leaves the dialog open.
        final String[] str = {""};
        final EasyDialog dialog = new EasyDialog(Context, R.layout.dj,
                false);
        PickerScrollView pickerScrollView = (PickerScrollView) (dialog
                .getView(R.id.tr));
        List<Pickers> list = new ArrayList<Pickers>();
        for (int i = 0; i < jiedaoValue.length; i++) {
            // Each entry gets a 1-based id as a string, so index 0 gets "1".
            list.add(new Pickers(jiedaoValue[i], i + 1 + ""));
        }
        pickerScrollView.setData(list);
        // Both the draw callback and the select callback overwrite the text, so the value reported
        // is whichever of them ran last.
        pickerScrollView.setOnDrawListener(new PickerScrollView.OnDrawListener() {
            @Override
            public void onTextDrawn(String text) {
                str[0] = text;
            }
        });
        pickerScrollView.setOnSelectListener(new PickerScrollView.OnSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                System.out.println("" + pickers.getShowId() + "--"
                        + pickers.getShowConetnt());
                str[0] = pickers.getShowConetnt();
            }
        });
        dialog.getView(R.id.tq).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicked(dialog, DialogUtils.LEFT_BTN, str[0]);
                }
                dialog.dismissDialog();
            }
        });
        dialog.getView(R.id.ts).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicked(dialog, DialogUtils.RIGHT_BTN, str[0]);
                }
            }
        });

        dialog.toggleDialog();
        return dialog;
    }

    /**
     * In showSelectorCoupon, btnIndex is LEFT_BTN for the R.id.a8b click and RIGHT_BTN for the
     * R.id.ld click. item is selectedCoupon as it stands at click time, and it is null if that
     * field was never set.
     */
    public interface CouponSelectListener {
        void onCouponPicked(EasyDialog easydialog, int btnIndex, CouponBean.DataBean.ChargeCouponBean item);
    }

    /**
     * Besides 0 and 1, showTwoBtnSimpleDialog sends -1 from its R.id.ld view, and
     * showRedPacketDialog and showPayPostage send 2.
     */
    public interface DialogSelectListener {
        /**
         * @param position 0:左边按钮       1:右边按钮
         */
        void onSelected(EasyDialog dialog, int position);
    }
}
