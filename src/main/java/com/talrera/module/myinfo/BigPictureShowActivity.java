package com.talrera.module.myinfo;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.image.ImageUtil;

/**
 * 查看大图: the picture of the "picture_url" extra on the whole screen, shared-element-animated
 * from the avatar that opened it; a tap closes it.
 */
public class BigPictureShowActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_picture;
    }

    @Override
    protected void initUi() {
        ImageView ivPicture = findViewById(R.id.ko);
        // The same transition name as the avatar in UserDollsFragment.
        ViewCompat.setTransitionName(ivPicture, getString(R.string.li));
        String url = getIntent().getStringExtra("picture_url");
        if (!TextUtils.isEmpty(url)) {
            ImageUtil.loadImg(ivPicture, url);
        } else {
            ImageUtil.loadImg(ivPicture, R.drawable.vz);
        }
        ivPicture.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
