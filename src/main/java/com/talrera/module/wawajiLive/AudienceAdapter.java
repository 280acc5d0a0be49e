/*
 * Shows audience members' avatars in a list. It uses a fallback drawable when a member has no
 * avatar URL and loads the URL otherwise.
 */
package com.talrera.module.wawajiLive;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.AudienceBaseInfo;
import com.talrera.util.image.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 观众列表
 */

public class AudienceAdapter extends BaseQuickAdapter<AudienceBaseInfo.AudienceUser, BaseViewHolder> {

    protected AudienceAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudienceBaseInfo.AudienceUser item) {
        bindAvatar(holder, item);
    }

    protected void bindAvatar(BaseViewHolder helper, AudienceBaseInfo.AudienceUser info) {
        CircleImageView circleImageView = helper.getView(R.id.fx);
        // TextUtils.isEmpty treats null and empty alike, so both get the fallback. Setting it
        // explicitly also replaces an image left in a recycled view.
        if (TextUtils.isEmpty(info.getAvatar())) {
            circleImageView.setImageResource(R.drawable.vz);
        } else {
            ImageUtil.loadImg(circleImageView, info.getAvatar());
        }
    }

}
