/*
 * Binds each invited friend to one list row: the avatar loaded as a round image, the nick, and the
 * register time turned into local date and time text.
 */
package com.talrera.module.inviteqrcode;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Invited friends of InvitedFragment: avatar, nick and register time, as InvitedGuysActivity shows them.
 */
public class invitedAdapter extends BaseQuickAdapter<InvitedGuysBean.FriendsBean, BaseViewHolder> {
    /**
     * One formatter per adapter, reused for every row that convert binds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public invitedAdapter(int layoutResId, List<InvitedGuysBean.FriendsBean> data, InvitedFragment fragment) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitedGuysBean.FriendsBean item) {
        // The row layout must hold an ImageView at R.id.j_, or this cast fails while the row is
        // bound.
        ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.j_), item.getAvatar());
        helper.setText(R.id.so, item.getNick());
        // getRegisterTime() is in seconds.
        helper.setText(R.id.time, dateFormat.format(new Date(item.getRegisterTime() * 1000L)));
    }
}
