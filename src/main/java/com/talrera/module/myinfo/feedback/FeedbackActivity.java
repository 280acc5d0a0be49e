/*
 * Lets the user type feedback against a 300-character counter and submit it along with device and
 * client details. A long press on the QR code image saves it to storage. Each text change stores
 * the text in feedbackContent and updates the remaining-count label. The commit button sends that
 * stored text only when it is non-empty, and a 200 response closes the screen. The long press
 * first checks the write-storage permission; when it is missing on API 23 and up, the press
 * requests it instead of saving, so the user has to long-press again after granting.
 */
package com.talrera.module.myinfo.feedback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.bean.BaseBean;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;
import com.talrera.util.DeviceInfoUtil;
import com.talrera.util.FileUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.TitleBar;

import java.text.SimpleDateFormat;

public class FeedbackActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.hj)
    EditText etInputFeedback;

    @BindView(R.id.a_h)
    TextView tvTextCount;

    @BindView(R.id.a4c)
    TextView tvCommit;

    @BindView(R.id.nn)
    ImageView ivQrCode;

    @BindView(R.id.a2d)
    TitleBar titleBar;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    /**
     * Limit for the counter only; longer text is not cut off here, and the counter just keeps its
     * last value.
     */
    int maxTextLength = 300;
    /**
     * Stays null until the first text change, so tapping commit before typing takes the
     * empty-input branch.
     */
    String feedbackContent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.bn;
    }

    @Override
    protected void initUi() {
        titleBar.setTitle(getString(R.string.ey));
        etInputFeedback.addTextChangedListener(this);

        // 反馈
        tvCommit.setOnClickListener(this);

        // Plugin builds get a different input hint.
        if (AppConfig.isPlugin) {
            etInputFeedback.setHint(R.string.f0);
        } else {
            etInputFeedback.setHint(R.string.ez);
        }


        ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int permissionsCheck = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
                // checkPermission returns PERMISSION_GRANTED (0) when granted, so any other value
                // counts as denied. Below API 23 nothing is requested and the press does nothing.
                if (permissionsCheck != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        requestStoragePermission();
                } else {
                    // Saves only while the image view holds a bitmap drawable; otherwise the long
                    // press does nothing.
                    if (ivQrCode.getDrawable() instanceof BitmapDrawable) {
                        // The bitmap is sized from the laid-out view, and createBitmap rejects a
                        // zero width or height.
                        Bitmap bitmap = Bitmap.createBitmap(ivQrCode.getWidth(), ivQrCode.getHeight(), Bitmap.Config.ARGB_8888); // 设置创建Bitmap属性(获取view的宽,高)
                        Canvas canvas = new Canvas(bitmap);
                        // view is the long-pressed view, the QR image itself, so its current
                        // on-screen rendering is what gets saved.
                        view.draw(canvas); // 利用canvas将view 绘制在 bitmap上
                        Uri uri = FileUtil.saveBitmap(FeedbackActivity.this, bitmap, Bitmap.CompressFormat.PNG);

                        if (uri == null)
                            ToastUtil.showToastRes(FeedbackActivity.this, R.string.k1);
                        else
                            ToastUtil.showToastRes(FeedbackActivity.this, R.string.k2);
                    }
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        feedbackContent = editable.toString();
        // For example, 120 characters show 180. At 301 or more the label stays at whatever it last
        // showed.
        if (feedbackContent.length() <= maxTextLength) {
            String count = String.valueOf(maxTextLength - feedbackContent.length());
            tvTextCount.setText(count);
        }
    }

    private void submitFeedback(String feedbackContent) {
        String userId = App.myAccount.data.user_id;
        // Sends the user id, the text, an empty string, client version and platform, OS version,
        // device model, download source, current time as a string, app name ("duimian" for plugin
        // builds) and available storage.
        App.retrofit.create(FeedbackApi.class).sendFeedback(userId, feedbackContent, "",
                App.curVersion, App.platForm, DeviceInfoUtil.getOsVersion(), DeviceInfoUtil.getModel(),
                App.downLoadUrl, String.valueOf(TransitionTime.getSystemTimes()), AppConfig.isPlugin ? "duimian" : AppConfig.appname
                , DeviceInfoUtil.getAvailableStorage(this)).enqueue(new NetCallback<>(
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResult(BaseBean result, int errorCode) {
                        // Only errorCode 200 is handled; any other result leaves the screen open
                        // with no message.
                        if (errorCode == 200) {
                            ToastUtil.showToast(FeedbackActivity.this, "反馈成功，我们会尽快处理");
                            finish();
                        }
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        // The stored text is not trimmed, so input made only of spaces still counts as non-empty
        // and is sent.
        if (!TextUtils.isEmpty(feedbackContent)) {
            submitFeedback(feedbackContent);
        } else {
            ToastUtil.showToast(this, getString(R.string.f1));
        }

    }

    /**
     * 读写文件权限
     */
    private void requestStoragePermission() {
        // Request code 18 links this request to the matching case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 18);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Other request codes are passed on to the base class.
            case 18: {
                // An interrupted request comes back with no results.
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
}
