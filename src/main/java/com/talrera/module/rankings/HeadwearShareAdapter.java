/*
 * Binds doll images into a quick-adapter list whose rows each take half the height of the view
 * containing the list. onCreateDefViewHolder records the parent passed in, and convertRank reads
 * it, so a holder must be created before any row is bound; the adapter's create-then-bind order
 * provides this.
 */
package com.talrera.module.rankings;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.RankDialogShareBean;
import com.talrera.bean.RankDialogShareBean.RankDialogShareData.catchDollImgRank;
import com.talrera.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadwearShareAdapter extends BaseQuickAdapter {

    private List<RankDialogShareBean.RankDialogShareData.catchDollImgRank> items = new ArrayList<>();

    private ViewGroup parent;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertRank(baseViewHolder, (catchDollImgRank) o);
    }

    public HeadwearShareAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        BaseViewHolder vh = super.onCreateDefViewHolder(parent, viewType);
        return vh;
    }

    protected void convertRank(final BaseViewHolder helper, final catchDollImgRank item) {
        // With a containing view 640 px tall, each row is set to 320 px; integer division drops an
        // odd pixel.
        int height = ((View) parent.getParent()).getHeight() / 2;
        helper.itemView.getLayoutParams().height = height;
        if (!TextUtils.isEmpty(item.dollImg)) {
            ImageUtil.loadOverShapeImg((ImageView) helper.getView(R.id.zx), item.dollImg);
        } else {
            // An empty or null dollImg shows the launcher icon with 20 px rounded corners instead.
            RequestOptions glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.app_launcher)).apply(glideOptions).into((ImageView) helper.getView(R.id.zx));
        }
    }

}
