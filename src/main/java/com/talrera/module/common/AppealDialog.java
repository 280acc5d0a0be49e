/*
 * Shows an in-game appeal dialog where the player picks one reason from a list supplied through
 * setReasons, can type extra text, and submits it through AppealApi. onCreate stores the flow and
 * room ids from the arguments and builds the adapter, and onViewCreated loads the reasons into it.
 * The commit click checks the choice and the text length before it enqueues the request. A
 * successful response records the appealed flow in MyContext.flowInfo and sets appealed, so the
 * dismiss listener skips its close log, then dismisses the dialog. While the dialog is shown,
 * onGlobalLayout watches the visible window frame and slides the content frame up when the
 * keyboard would cover the commit button, and back down when the keyboard hides.
 */
package com.talrera.module.common;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.AppealListInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.appeal.api.AppealApi;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.Tcallback;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中申诉弹窗
 */
public class AppealDialog extends ExposedDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.yo)
    RecyclerView rvReason;
    @BindView(R.id.fh)
    View cFrame;
    private RecyclerAdapter<AppealListInfo> adapter;
    private String flowType = "";
    private String roomId = "";
    private List<AppealListInfo> reasons = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.hp)
    EditText etReason;
    @BindView(R.id.c0)
    View bnCommit;

    /**
     * Screen height, read once on the first layout pass; 0 means it has not been measured yet.
     */
    private int cachedScreenHeight;
    /**
     * How far cFrame is currently shifted up for the keyboard; 0 when it sits at its layout
     * position.
     */
    private int keyboardOffset;
    private boolean keyboardVisible;
    private ObjectAnimator animator;

    public static AppealDialog newInstance(String flowType, String roomId) {

        Bundle args = new Bundle();
        args.putString("flow", flowType);
        args.putString("room", roomId);
        AppealDialog fragment = new AppealDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
        LogService.writeLog(App.mContext, "弹出游戏中申诉弹窗");
        flowType = getArguments().getString("flow");
        roomId = getArguments().getString("room");
        // Each row shows the reason name and its selected state. Tapping a row makes it the
        // adapter's single selected item and redraws the list so the previous selection clears.
        adapter = new RecyclerAdapter<AppealListInfo>(getContext(), R.layout.ij) {
            @Override
            protected void convert(BaseViewHolder2 holder, AppealListInfo item) {
                holder.getView(R.id.lb).setSelected(item.isSelceted);
                holder.setText2(R.id.a4f, item.problem_name);

                holder.setItemOnClickListener(v -> onItemSelected(item, v));
            }

            private void onItemSelected(AppealListInfo item, View v) {
                setSelectItem(item);
                notifyDataSetChanged();
                // Submitting needs a reason, so the button is enabled once one is picked.
                bnCommit.setEnabled(true);
            }
        };
        // The close log is written only when the dialog goes away without a successful appeal.
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!appealed) {
                    LogService.writeLog(App.mContext, "游戏中申诉弹窗：点击关闭");
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d7, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Back presses and touches outside do not close the dialog.
        setCancelable(false);
        // This listener is removed again in onDestroyView, before the bound views are cleared.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // reasons is set only by setReasons, so a dialog the system recreates has none and would
        // stay open with nothing to pick.
        if (savedInstanceState != null && reasons.isEmpty()) {
            dismiss();
            return;
        }
        rvReason.setAdapter(adapter);
        rvReason.setNestedScrollingEnabled(false);
        rvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReason.addItemDecoration(new LinearDivider(Color.TRANSPARENT, UIUtil.dip2px(getContext(), 13.0)));
        adapter.setRefresh(true);
        adapter.onLoadSuccess(reasons, false);
    }

    @Override
    public void onDestroyView() {
        // The listener reads cFrame and bnCommit, which unbind sets to null. It must be detached
        // first, or a later layout pass would reach null views.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Set only by a successful submit, before the dismiss, so the dismiss listener can tell a
     * submit from a plain close.
     */
    boolean appealed = false;

    @OnClick(R.id.c0)
    public void onViewClicked() {
        if (adapter.getSelectItem() == null) {
            ToastUtil.showToast(getContext(), "请选择申诉理由");
            return;
        }
        AppealListInfo item = adapter.getSelectItem();
        // A reason with wordMinNumber 0 or less accepts any text. With a minimum of 10, a
        // 9-character text is rejected with a toast that shows 10.
        if ((item.wordMinNumber > 0) && etReason.length() < item.wordMinNumber) {
            ToastUtil.showToast(getContext(), getString(R.string.bk, item.wordMinNumber));
            return;
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }
        LogService.writeLog(App.mContext, "游戏中申诉弹窗：点击提交申诉");

        App.retrofit.create(AppealApi.class).submitAppeal(App.myAccount.data.sid, flowType, item.problem_name, item.id, etReason.getText().toString()).enqueue(new Tcallback<BaseEntity>() {
            @Override
            public void onCallback(BaseEntity os, int what) {

                // The loading indicator is hidden for every callback, success or not. Only what >
                // 0 counts as success and closes the dialog.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissLoadingProgress();
                }

                if (what > 0) {
                    MyContext.flowInfo.appealedFlow = flowType;
                    ToastUtil.showToast(App.mContext, os.msg);
                    appealed = true;
                    // Allows state loss because the response can arrive after the host has saved
                    // its state.
                    AppealDialog.this.dismissAllowingStateLoss();
                }
            }
        }.acceptNullData(true));
    }


    /**
     * Call this before the view is created. The list is loaded once in onViewCreated and is kept
     * only in this field, not in the arguments, so a recreated dialog closes itself.
     */
    public AppealDialog setReasons(List<AppealListInfo> reasons) {
        this.reasons = reasons;
        return this;
    }

    private int getScreenHeight() {
        // Cached because onGlobalLayout runs on every layout pass.
        if (cachedScreenHeight > 0)
            return cachedScreenHeight;
        return cachedScreenHeight = APPUtils.getHeight(getContext());
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = getScreenHeight();
        // Height of the screen below the visible frame, which the keyboard takes up while it is
        // shown.
        int heightDifference = screenHeight - r.bottom;
        final int contentTop = cFrame.getTop();

        // Anything above a fifth of the screen counts as the keyboard. On a 2000px screen with
        // r.bottom at 1200, the difference is 800, which is above the 400 threshold.
        if (Math.abs(heightDifference) > screenHeight / 5) {
            keyboardVisible = true;
            // How far the keyboard reaches over the area from the commit button's top to the
            // frame's bottom. With a difference of 800, contentTop 300, frame height 900 and
            // button top 700, this is 800 - 300 - 200 = 300, so the frame moves up 300px.
            int dy = heightDifference - contentTop - (cFrame.getHeight() - bnCommit.getTop());

            if (dy > 0) {
                //键盘遮住提交按钮时上移内容
                keyboardOffset = dy;
                // Targets are measured from getTop, which the Y animation leaves unchanged, so
                // repeated layout passes compute the same position instead of stacking offsets.
                animator = ObjectAnimator.ofFloat(cFrame, View.Y, cFrame.getY(), contentTop - keyboardOffset);
                startAnimator();
            }
        } else {
            // Only the first layout after the keyboard hides moves the frame back, and only if it
            // had been moved.
            if (keyboardVisible) {
                keyboardVisible = false;
                if (keyboardOffset > 0) {
                    keyboardOffset = 0;
                    animator = ObjectAnimator.ofFloat(cFrame, View.Y, cFrame.getY(), contentTop);
                    startAnimator();
                }
            }
        }
    }

    private void startAnimator() {
        if (animator != null) {
            // A short linear slide lasting 100 ms.
            animator.setDuration(100).setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }
}
