/*
 * A share prompt. setShareContent copies a ShareContent's title, description and url into the
 * fields title, imageUrl and subtitle. onViewCreated fills an HTML string resource with subtitle
 * and title, loads imageUrl into an image view, and wires three views. One view only dismisses;
 * the other two share the image to the wechat platform through ShareManager and then dismiss, and
 * differ only in that the second sets flag 0 on its ShareParams. setShareContent must run before
 * the view is created, because the fields are read there and are not kept in arguments.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.leyi.humeng.R;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;
import com.talrera.module.app.App;
import com.talrera.util.ShareContent;
import com.talrera.util.image.ImageUtil;

/**
 * 分享弹框
 */
public class ShareDialog2 extends ExposedDialogFragment {

    private String title;
    private String imageUrl;
    private String subtitle;

    public static ShareDialog2 newInstance() {
        Bundle args = new Bundle();
        ShareDialog2 fragment = new ShareDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The mapping is taken as the code has it: the description becomes the image address and the
     * url becomes the subtitle text.
     */
    public ShareDialog2 setShareContent(ShareContent content) {
        title = content.getTitle();
        imageUrl = content.getDescription();
        subtitle = content.getUrl();
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.em);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ei, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView tvContent = view.findViewById(R.id.a02);

        // subtitle fills the first format argument and title the second, and Html.fromHtml turns
        // the formatted markup into styled text.
        tvContent.setText(Html.fromHtml(getString(R.string.kb, subtitle, title)));

        ImageView iv = view.findViewById(R.id.l4);
        ImageUtil.loadImgWithChange(iv, imageUrl);
        view.findViewById(R.id.ld).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        view.findViewById(R.id.qd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareParams shareParams = new ShareParams();
                // The stored address may be relative, so it is resolved before being handed to
                // ShareManager.
                shareParams.setImageUrl(resolveImageUrl(imageUrl));
                ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, getActivity(), shareParams);

                dismiss();
            }
        });
        view.findViewById(R.id.rn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareParams shareParams = new ShareParams();
                shareParams.setImageUrl(resolveImageUrl(imageUrl));
                // This flag value is the only difference from the share handler above.
                shareParams.setFlag(0);
                ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, getActivity(), shareParams);

                dismiss();
            }
        });

    }

    /**
     * An address not starting with "http" (which also covers "https") gets App.LOADIMAGE_URL
     * prepended, so "img/a.png" becomes LOADIMAGE_URL + "img/a.png", and absolute addresses pass
     * through unchanged.
     */
    public String resolveImageUrl(String imageUrl) {
        if (!imageUrl.startsWith("http")) {
            return App.LOADIMAGE_URL + imageUrl;
        }
        return imageUrl;
    }

}
