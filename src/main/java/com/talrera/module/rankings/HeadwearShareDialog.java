/*
 * Fetches the ranking share data once the view exists, paints it into the card, and on a platform
 * click renders the card into a bitmap for ShareManager. onCreateView binds the views through
 * ButterKnife, and onViewCreated hides the two WeChat entries and starts the Retrofit request. The
 * reply goes through showShareData, which fills the views and sets shareData. Clicks are ignored
 * until shareData is set, so a failed or slow request leaves sharing inert. onDestroyView unbinds
 * and nulls the bound fields, and the late callbacks test those fields before touching any view.
 */
package com.talrera.module.rankings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.NewExposedDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.RankDialogShareBean;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;
import com.talrera.module.app.App;
import com.talrera.net.DollService;
import com.talrera.util.ShareViewUtil;
import com.talrera.util.image.ImageUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares the user's week ranking card with the earned headwear (shareController/shareWeekRecord).
 * The card is shared as a picture to Sina Weibo or QQ.
 */
public class HeadwearShareDialog extends NewExposedDialogFragment {

    @BindView(R.id.rq)
    ConstraintLayout llWxPengyouquan;
    @BindView(R.id.ro)
    ConstraintLayout llWxHaoyou;
    @BindView(R.id.rc)
    ConstraintLayout llSinaWeibo;
    @BindView(R.id.qx)
    ConstraintLayout llQq;
    @BindView(R.id.ul)
    ImageView rankShareAvatar;
    @BindView(R.id.um)
    ImageView rankShareAvatarBorder;
    @BindView(R.id.uq)
    TextView rankShareCatchWeek;
    @BindView(R.id.uo)
    TextView rankShareCatchOne;
    @BindView(R.id.ur)
    TextView rankShareName;
    @BindView(R.id.ux)
    TextView rankTimeUp;
    @BindView(R.id.uw)
    TextView rankTimeDown;
    @BindView(R.id.ut)
    TextView rankShareRank;
    @BindView(R.id.uj)
    ImageView rankOneImg;
    @BindView(R.id.ug)
    ImageView rankImgTwo1;
    @BindView(R.id.uh)
    ImageView rankImgTwo2;
    @BindView(R.id.uk)
    RecyclerView rankRcyc;
    @BindView(R.id.ui)
    ImageView ivCode;
    @BindView(R.id.un)
    ImageView rankShareBackBtn;
    @BindView(R.id.jb)
    ImageView headwearshareImg;
    @BindView(R.id.uu)
    RelativeLayout rankShareRoot;
    @BindView(R.id.rj)
    LinearLayout llTwo;

    Unbinder unbinder;

    /**
     * Null until a reply with code 200 and non-null data arrives; it supplies the share title,
     * text and link.
     */
    private RankDialogShareBean.RankDialogShareData shareData;

    public static HeadwearShareDialog newInstance() {
        Bundle args = new Bundle();
        HeadwearShareDialog fragment = new HeadwearShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.em);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_headwear_share, container, false);
        // Binding must happen here, before onViewCreated, because onViewCreated and the request
        // reply both write to the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only Sina Weibo and QQ share this card.
        llWxPengyouquan.setVisibility(View.GONE);
        llWxHaoyou.setVisibility(View.GONE);
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host state
        // has been saved.
        rankShareBackBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        loadShareData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadShareData() {
        // Reads the session id from App.myAccount.data, so an account must be loaded before the
        // dialog opens; enqueue runs the call off the main thread and delivers the callbacks on
        // it.
        App.retrofit.create(DollService.class).getInvitedRankShare(App.myAccount.data.sid, App.platForm)
                .enqueue(new Callback<RankDialogShareBean>() {
                    @Override
                    public void onResponse(Call<RankDialogShareBean> call, Response<RankDialogShareBean> response) {
                        // Retrofit gives a null body for non-2xx replies, which the check below
                        // treats like a failed request.
                        RankDialogShareBean bean = response.body();
                        // The view is gone when the dialog was closed before the reply.
                        if (rankShareRoot == null || bean == null || bean.code != 200 || bean.data == null) {
                            return;
                        }
                        showShareData(bean.data);
                    }

                    // A failure is ignored: the card keeps its layout defaults and shareData stays
                    // null.
                    @Override
                    public void onFailure(Call<RankDialogShareBean> call, Throwable t) {
                    }
                });
    }

    private void showShareData(RankDialogShareBean.RankDialogShareData data) {
        // Stored first so that a click made after the reply finds the data, even while images are
        // still loading.
        shareData = data;
        // Null or empty image URLs skip the load and leave whatever the layout shows.
        if (!TextUtils.isEmpty(data.avatar)) {
            ImageUtil.loadRoundImg(rankShareAvatar, data.avatar);
        }
        if (!TextUtils.isEmpty(data.avatarBorder)) {
            ImageUtil.loadImg(rankShareAvatarBorder, data.avatarBorder);
        }
        if (!TextUtils.isEmpty(data.headwear)) {
            ImageUtil.loadImg(headwearshareImg, data.headwear);
        }
        rankShareName.setText(data.nick);
        rankShareRank.setText(data.rank);
        rankShareCatchWeek.setText(data.catchWeek);
        rankShareCatchOne.setText(data.catchOne);
        rankTimeUp.setText(data.startTime);
        rankTimeDown.setText(data.endTime);

        // One doll fills the card, two sit side by side, more go into a two-row grid.
        List<RankDialogShareBean.RankDialogShareData.catchDollImgRank> dolls = data.dollImgs;
        // A null list counts as zero, which hides all three doll containers.
        int n = dolls == null ? 0 : dolls.size();
        rankOneImg.setVisibility(n == 1 ? View.VISIBLE : View.GONE);
        llTwo.setVisibility(n == 2 ? View.VISIBLE : View.GONE);
        rankRcyc.setVisibility(n > 2 ? View.VISIBLE : View.GONE);
        if (n == 1) {
            ImageUtil.loadOverShapeImg(rankOneImg, dolls.get(0).dollImg);
        } else if (n == 2) {
            ImageUtil.loadOverShapeImg(rankImgTwo1, dolls.get(0).dollImg);
            ImageUtil.loadOverShapeImg(rankImgTwo2, dolls.get(1).dollImg);
        } else if (n > 2) {
            // Columns are n/2 rounded up, which gives two rows: n = 5 gives 3 columns, filled 3
            // then 2; n = 4 gives 2 columns of 2.
            rankRcyc.setLayoutManager(new GridLayoutManager(getContext(), (n + 1) / 2));
            rankRcyc.setAdapter(new HeadwearShareAdapter(R.layout.item_headwear_share, dolls));
        }

        if (!TextUtils.isEmpty(data.shareUrl)) {
            // The code is drawn at the view's size, so it waits for layout.
            ivCode.post(() -> {
                // The runnable reads the field when it runs, and unbind may have nulled it by then
                // if the dialog closed first.
                if (ivCode != null) ShareViewUtil.getInstance().loadQrCode(data.shareUrl, ivCode);
            });
        }
    }

    /**
     * The two ids bound here are the only share entries left visible by onViewCreated.
     */
    @OnClick({R.id.rc, R.id.qx})
    public void onViewClicked(View view) {
        if (shareData == null) return;
        ShareParams params = new ShareParams();
        params.setTitle(shareData.nick);
        params.setText(shareData.rank);
        params.setSiteUrl(shareData.shareUrl);
        // Null when the card has not been laid out yet; ShareManager then receives params with no
        // picture.
        params.setBitmap(cardBitmap());
        switch (view.getId()) {
            case R.id.rc:
                ShareManager.getInstance().share(ShareManager.SharePlatform.sina, getActivity(), params);
                break;
            case R.id.qx:
                ShareManager.getInstance().share(ShareManager.SharePlatform.qq, getActivity(), params);
                break;
        }
    }

    private Bitmap cardBitmap() {
        // createBitmap throws for a zero width or height, so an unmeasured card yields null
        // instead.
        if (rankShareRoot.getWidth() == 0 || rankShareRoot.getHeight() == 0) return null;
        // ARGB_8888 takes 4 bytes a pixel, e.g. 1080 × 1920 × 4 = 8,294,400 bytes for each share.
        Bitmap bitmap = Bitmap.createBitmap(rankShareRoot.getWidth(), rankShareRoot.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the card as it is currently displayed, so images or a QR code not loaded yet are
        // missing from the picture.
        rankShareRoot.draw(new Canvas(bitmap));
        return bitmap;
    }
}
