/*
 * Shows a single promotional image in a title-less dialog, taking the image URL from the "image"
 * argument and reporting taps through an IDialogClickListener. ButterKnife binds ivContent and
 * ivClose in onCreateView. onViewCreated sizes and loads the image once layout has run, and
 * onDestroyView releases the bindings. Tapping the image reports code 2 and tapping the close view
 * reports -1, each with this dialog as the second argument. If no listener has been set, taps do
 * nothing.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.util.LogUtils;
import com.talrera.util.image.ImageUtil;

public class HomeActivityDialog extends ExposedDialogFragment {
    /**
     * Returned by ButterKnife.bind. onDestroyView uses it to drop the view references and click
     * listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.ln)
    ImageView ivContent;
    @BindView(R.id.ld)
    ImageView ivClose;
    private IDialogClickListener listener;
    private String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);//去掉dialog标题栏
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dq, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the arguments directly, so the dialog must be given an arguments Bundle. A missing
        // or empty "image" value leaves the image view unset.
        this.imageUrl = getArguments().getString("image");
        // Posting defers sizing until after the layout pass. The null check inside covers the view
        // being unbound before the post runs.
        ivContent.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imageUrl)&&ivContent!=null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
                    // Keeps a 3:4 width-to-height ratio. For example, a width of 600 gives a
                    // height of 800.
                    lp.height = (int) (lp.width/0.75f);
                    LogUtils.log("--广告弹窗--w-"+lp.width+"--h-"+lp.height);
                    ivContent.setLayoutParams(lp);
                    ImageUtil.loadOverShapeImg(ivContent, imageUrl);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * A tap is reported only if the listener was set before it.
     */
    public void setDialogClickListener(IDialogClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ln, R.id.ld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ld:
                if(listener!=null)
                    listener.onDialogClick(-1, HomeActivityDialog.this);
                break;
            case R.id.ln:
                if(listener!=null)
                    listener.onDialogClick(2, HomeActivityDialog.this);
                break;
        }
    }
}
