/*
 * Shows a QR code image; a long press on it passes that image view, with this activity as context,
 * to FileUtil.SaveBitmapFromView.
 */
package com.talrera.module.myinfo.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.FileUtil;

public class WXPublicNumActivity extends BaseActivity {

    @BindView(R.id.no)          ImageView mIvQrcode;

    @Override
    protected void initUi() {
        mIvQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                FileUtil.SaveBitmapFromView(WXPublicNumActivity.this,view);
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c8;
    }
}
