/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone binding and Alipay
 * binding, all read from App.myAccount.data. Tapping a row starts another screen, and results come
 * back through onActivityResult keyed by request code. A picked image goes to a crop screen, and
 * the cropped file is uploaded, with the returned URL then sent to the server as the new avatar.
 * The phone and Alipay rows are redrawn on every resume, and the phone row also on a MsgEvent
 * whose what is 2024.
 */
package com.talrera.module.myinfo.personalinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.bean.AlipayAccount;
import com.talrera.lib.upload.IUploadCallback;
import com.talrera.lib.upload.TalreraUploadManager;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.cash.BindAlipayActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.module.myinfo.personalinfo.api.AvatarService;
import com.talrera.net.Tcallback;
import com.talrera.util.FileUtil;
import com.talrera.util.LogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.CropImage;
import com.talrera.util.image.ImageUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.ko)
    CircleImageView ivAvatar;
    @BindView(R.id.wd)
    RelativeLayout rlAvatar;
    @BindView(R.id.a7q)
    TextView tvNick;
    @BindView(R.id.x6)
    RelativeLayout rlNick;
    @BindView(R.id.wa)
    RelativeLayout rlAddress;
    @BindView(R.id.a3n)
    ImageView tvBindPhoneBtn;
    @BindView(R.id.a3l)
    TextView tvBind;
    @BindView(R.id.a3m)
    TextView tvBindPhone;
    @BindView(R.id.bv)
    RelativeLayout bnBindPhone;

    /**
     * Request code for the crop screen; the gallery pick uses 10001 and the nick editor uses 39.
     */
    public static final int SECLECT_PHOTO_REQUEST_CODE = 71;
    /**
     * URL from the last finished upload, written in onComplete and read by submitAvatar.
     */
    private String avatarUrl = "";

    @Override
    protected void initUi() {
        ImageUtil.loadImg(ivAvatar, App.myAccount.data.avatar);
        tvNick.setText(App.myAccount.data.nick);
        // Fetches the Alipay status only when none is cached; onResume shows a cached one.
        if (App.myAccount.data.alipayAccount == null) {
            getApi().reqAlipayStatus(App.myAccount.data.sid).enqueue(new Tcallback() {
                @Override
                public void onCallback(Object o, int id) {
                    BaseEntity<AlipayAccount> bean = (BaseEntity<AlipayAccount>) o;
                    // Only a positive id stores the account and refreshes the row; otherwise the
                    // cache stays null and the next initUi asks again.
                    if (id > 0) {
                        App.myAccount.data.alipayAccount = bean.data;
                        updateBindStatus();
                    }
                }
            });
        }
    }

    /**
     * Named for the greenrobot EventBus convention, which delivers matching events on the main
     * thread; only what 2024 refreshes the phone row.
     */
    public void onEventMainThread(MsgEvent event) {
        if (event.what == 2024) {
            updatePhoneStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the phone login or Alipay screen shows the new
        // binding.
        updatePhoneStatus();
        updateBindStatus();
    }

    private void updateBindStatus() {
        // A non-null account shows the bound label in bold with the highlight color; a null one
        // shows the bind prompt.
        AlipayAccount account = App.myAccount.data.alipayAccount;
        tvBind.setText(account == null ? "去绑定" : "已绑定");
        if (account != null) {
            tvBind.setTextColor(ContextCompat.getColor(this, R.color.ay));
            tvBind.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    private void updatePhoneStatus() {
        String phone = App.myAccount.data.phone;
        // The mask is cut for an 11-digit number: 13812345678 keeps characters 0 to 2 and 7 to 10,
        // giving 138***5678.
        tvBindPhone.setText(TextUtils.isEmpty(phone) ? "去绑定" : phone.substring(0, 3) + "***" + phone.substring(7, 11));
        //字体加深
        if (!TextUtils.isEmpty(phone)) {
            tvBindPhone.setTextColor(ContextCompat.getColor(this, R.color.ay));
            tvBindPhone.setTypeface(Typeface.DEFAULT_BOLD);
        }

        //设置可点击
        bnBindPhone.setClickable(TextUtils.isEmpty(phone));
        // The row accepts taps and shows its arrow only while no phone is stored, so a bound
        // number can't be rebound from here.
        tvBindPhoneBtn.setVisibility(TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);

    }

    @OnClick({R.id.wd, R.id.x6, R.id.wa, R.id.bv, R.id.bu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wd:
                // Opening the gallery needs both storage permissions; a denial only shows a toast,
                // and a grant picks an image with request code 10001.
                AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtil.showToast(PersonalInfoActivity.this, "读取权限被拒绝,无法打开相册!");
                            }
                        }).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ImageUtil.selectPicture(PersonalInfoActivity.this, 10001);
                    }
                }).start();
                break;
            case R.id.x6:
                Intent nickIntent = new Intent(this, MyNickActivity.class);
                nickIntent.putExtra("nick", App.myAccount.data.nick);
                // Request code 39 brings the edited nick back to onActivityResult.
                startActivityForResult(nickIntent, 39);
                break;
            case R.id.wa:
                break;
            case R.id.bv: //绑定手机
                //去绑定手机直接进行独立的手机登录页
                Intent bindPhoneIntent = new Intent(App.mContext, PhoneLoginActivity.class);
                //告诉主界面此次登录是绑定手机
                bindPhoneIntent.putExtra("bind", true);
                // onResume redraws the phone row when this screen comes back into view.
                startActivity(bindPhoneIntent);
                break;
            case R.id.bu: //绑定支付宝
                startActivity(new Intent(this, BindAlipayActivity.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从相册返回后进行裁剪
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The URI is resolved to a file path through FileUtil, falling back to the URI's
                // own path when that returns null.
                String path = FileUtil.getFilePathByUri(uri) != null ? FileUtil.getFilePathByUri(uri) : uri.getPath();

                Intent intent = new Intent(this, CropImage.class);
                intent.putExtra("aspectX", 1);// 裁剪框比例
                intent.putExtra("aspectY", 1);
                // The crop output matches the avatar view's current pixel size, inside a 1:1
                // frame.
                intent.putExtra("outputX", ivAvatar.getWidth());// 裁剪后输出图片的尺寸大小
                intent.putExtra("outputY", ivAvatar.getHeight());
                intent.putExtra("return-data", false);// 是否将数据保留在Bitmap中返回
                // Naming the output by the current time in milliseconds gives each crop its own
                // file under ICON_PATH.
                File file = new File(App.ICON_PATH + "/" + System.currentTimeMillis());
                intent.putExtra("image-path", path);
                intent.putExtra("save_path", file.getPath());
                intent.putExtra("scale", true);// 是否保持比例
                startActivityForResult(intent, SECLECT_PHOTO_REQUEST_CODE);
            }
        }

        if (requestCode == SECLECT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // The crop screen returns the saved file path as the result intent's action; the image
            // is shown at once and then uploaded.
            File file = new File(data.getAction());
            Uri uri = Uri.fromFile(file);
            ivAvatar.setImageURI(uri);
            uploadAvatar(data.getAction());
        }

        //更改昵称完成
        if (requestCode == 39 && resultCode == RESULT_OK) {
            // MyNickActivity returns the nick under the same key it received it with.
            String nick = data.getStringExtra("nick");
            tvNick.setText(nick);
        }

    }

    /**
     * 头像照片上传到图片服务器
     */
    private void uploadAvatar(String imagePath) {
        // A null path is ignored and a missing file only shows a toast, so nothing is uploaded in
        // either case.
        if (imagePath != null) {
            File file = new File(imagePath);
            if (!file.exists()) {
                ToastUtil.showToast(this, getString(R.string.ll));
                return;
            }

            com.talrera.lib.upload.Type type = new com.talrera.lib.upload.Type("PhotoServlet", "jpg", "imeach");
            // A failed upload puts the account's avatar back and says so. On success the returned
            // URL is sent to the server.
            TalreraUploadManager.createQiniuUpload(App.qiNiuUploadUrl, type).upload(null, file.getAbsolutePath(), new IUploadCallback() {
                @Override
                public void onUploadFail(int responseCode) {
                    LogUtils.log("----onUploadFail----");
                    ImageUtil.loadImg(ivAvatar, App.myAccount.data.avatar);
                    ToastUtil.showToast(PersonalInfoActivity.this, "请求失败");

                }

                @Override
                public void onComplete(String url) {
                    // Kept in the field so submitAvatar can send it and, on success, store it in
                    // the account.
                    avatarUrl = url;
                    LogUtils.log("----onComplete----" + avatarUrl);

                    submitAvatar();
                }
            });
        }
    }

    private void submitAvatar() {
        // A 200 body code stores the URL in the account and posts the account on EventBus. Any
        // other code shows Retrofit's HTTP status message, and a missing body or a failed call
        // shows a generic failure toast.
        App.retrofit.create(AvatarService.class).updateAvatar(App.myAccount.data.sid, avatarUrl).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(PersonalInfoActivity.this, "请求失败");
                    return;
                }
                if (response.body().code == 200) {
                    ToastUtil.showToast(PersonalInfoActivity.this, "更换成功");
                    App.myAccount.data.setAvatar(avatarUrl);
                    EventBus.getDefault().post(App.myAccount);
                } else {
                    ToastUtil.showToast(PersonalInfoActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showToast(PersonalInfoActivity.this, "请求失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ao;
    }
}
