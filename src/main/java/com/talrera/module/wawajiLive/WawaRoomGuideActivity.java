/*
 * Shows a series of full-screen guide images that the user steps through by tapping. Each tap
 * shows the next image, and a tap on the last one posts the integer 2014 on the default EventBus
 * and closes the activity. On start it writes false to a per-user preference key and sets isshow1
 * on the user's SaveRoomGuideBean row in LitePal, creating the row if none exists. Back presses
 * are swallowed, so tapping through to the end is the only exit the activity itself offers. Only
 * one guide bitmap is held at a time; it is recycled when replaced and when the activity is
 * destroyed.
 */
package com.talrera.module.wawajiLive;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.bean.SaveRoomGuideBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.SPUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class WawaRoomGuideActivity extends BaseActivity {

    /**
     * Images are shown in array order; the length decides when a tap finishes the guide.
     */
    private int[] guideImages = {R.drawable.y_, R.drawable.mr, R.drawable.ms, R.drawable.yc};
    /**
     * This is the index into guideImages of the image now shown; it starts at 0 to match the first
     * showGuideImage call.
     */
    int guideIndex = 0;
    private Bitmap guideBitmap;
    @BindView(R.id.ma)
    ImageView ivGuide;

    @Override
    protected void initUi() {

        // The key is the user id followed by is_show_guide, so each account keeps its own flag.
        SPUtils.put(App.mContext, App.myAccount.data.user_id + "is_show_guide", false);
        showGuideImage(guideImages[0]);
        ivGuide.setOnClickListener(this::onGuideClicked);

        // The query runs asynchronously. If no row exists for this user, a new one is created with
        // isshow1 set; otherwise only the first row returned is updated.
        LitePal.where("userid=?", App.myAccount.data.user_id).findAsync(SaveRoomGuideBean.class).listen(new FindMultiCallback<SaveRoomGuideBean>() {
            @Override
            public void onFinish(List<SaveRoomGuideBean> t) {
                if (t == null || t.size() == 0) {
                    SaveRoomGuideBean guideBean = new SaveRoomGuideBean();
                    guideBean.setIsshow1(true);
                    guideBean.setUserid(App.myAccount.data.user_id);
                    guideBean.save();
                } else {
                    SaveRoomGuideBean guideBean = t.get(0);
                    guideBean.setIsshow1(true);
                    guideBean.save();
                }
            }
        });
    }

    private void onGuideClicked(View view) {
        // With 4 images the last index is 3: taps move the index from 0 to 3, and the next tap,
        // while the index is 3, posts the event and finishes.
        if (guideIndex >= guideImages.length-1) {
            EventBus.getDefault().post(2014);
            finish();
            return;
        }
        guideIndex += 1;
        showGuideImage(guideImages[guideIndex]);
    }


    /**
     * 禁止返回
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.c6;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    private void showGuideImage(int drawable) {

        // The previous bitmap is recycled before the next one is loaded, so at most one guide
        // image is held at a time; the isRecycled check skips one already freed.
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
        }
        guideBitmap = ImageUtil.readBitMap(this, drawable);
        ivGuide.setImageBitmap(guideBitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled so that a later showGuideImage or onDestroy does not touch the
        // recycled bitmap.
        if (guideBitmap != null && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }
}
