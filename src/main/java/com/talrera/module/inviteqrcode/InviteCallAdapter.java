/*
 * Binds each invited friend's avatar into image view R.id.ko through ImageUtil.loadImg, using a
 * row layout chosen by the caller.
 */
package com.talrera.module.inviteqrcode;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.InviteFriendInfoBean;
import com.talrera.util.image.ImageUtil;

public class InviteCallAdapter extends BaseQuickAdapter<InviteFriendInfoBean.Data.InviteFriendInfoList,BaseViewHolder>{

    private Context context;

    /**
     * The layout id is forwarded to BaseQuickAdapter, which inflates it for every row.
     */
    public InviteCallAdapter(Context context,int layoutResId){
        super(layoutResId);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, InviteFriendInfoBean.Data.InviteFriendInfoList inviteFriendInfoList) {
        bindItem(baseViewHolder,inviteFriendInfoList);
    }

    /** 绑定item数据 */
    protected void bindItem(BaseViewHolder holder,InviteFriendInfoBean.Data.InviteFriendInfoList item){
        ImageUtil.loadImg((ImageView) holder.getView(R.id.ko),item.getAvatar());

    }
}
