/*
 * Offers an app update described by a Version. The left button records that version as skipped and
 * posts event 1009 on EventBus. The right button installs the cached APK if it is already there,
 * or otherwise starts a background download whose finish callback installs it. The onViewCreated
 * check, the download target and the installer all use getApkFileName, so they refer to the same
 * file in the external cache dir. Before installing, the archive must carry this app's package
 * name and signatures, or it is deleted. context is captured in onCreate because the download
 * callbacks and the delayed close use it after the dialog is dismissed.
 */
package com.talrera.module.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.leyi.humeng.R;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.talrera.bean.xml.Version;
import com.talrera.lib.http.CommonDownloadListener;
import com.talrera.lib.http.TalreraHeaders;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.util.APPUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.yanzhenjie.permission.FileProvider;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;

public class UpdateDialog extends ExposedDialogFragment implements View.OnClickListener {

    private Version version;
    /**
     * onClick dismisses right after starting a download, and the download listener, installer and
     * delayed runnable all use this stored context rather than getContext().
     */
    private Context context;
    /**
     * Created when the fragment is constructed, so the delayed close runs on that thread's looper.
     */
    private Handler handler = new Handler();

    public static UpdateDialog newInstance(Version version) {
        Bundle args = new Bundle();
        UpdateDialog fragment = new UpdateDialog();
        fragment.setArguments(args);
        fragment.version = version;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ei);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ef, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // version is set only by newInstance, so a dialog the system recreates has none.
        if (version == null) {
            dismiss();
            return;
        }
        TextView tvIntro = view.findViewById(R.id.a7j);
        tvIntro.setText(version.verIntro);
        view.findViewById(R.id.sr).setOnClickListener(this);
        view.findViewById(R.id.tw).setOnClickListener(this);
        TextView tvConfirm = view.findViewById(R.id.tw);
        File file = getApkFile();
        // An APK already in the cache changes the right button from downloading to installing.
        if (file.isFile()) tvConfirm.setText("立即安装");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sr:   // 忽略
                // Skipping stores the newest version and sets pass_update; the integer 1009 is
                // posted for EventBus subscribers to act on.
                SPUtils.put(getContext(), "latest_ver", version.newestVersion);
                SPUtils.put(getContext(), "pass_update", true);
                EventBus.getDefault().post(1009);
                break;
            case R.id.tw:   // 立即安装
                File file = getApkFile();
                // With the file present, the return skips the immediate dismiss below, and the
                // dialog closes one second later through the handler.
                if (file.isFile()) {
                    installApk(file);
                    // 延迟1s关闭弹窗并清除版本红点
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismissAllowingStateLoss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SPUtils.put(context, "versionDot", false);
                        }
                    }, 1000);
                    return;
                } else {
                    // Without external cache storage nothing is downloaded, but the dialog is
                    // still dismissed below.
                    if (context.getExternalCacheDir() != null) {
                        // Only the part before the first '#' is used, so "a.apk#x" downloads
                        // "a.apk".
                        String[] url = version.downloadAddr.split("#");
                        // The target is the external cache dir plus getApkFileName(), which is the
                        // path getApkFile() returns once that directory exists.
                        TalreraHttp.createHttp()
                                .download(url[0], context.getExternalCacheDir().getAbsolutePath(), getApkFileName(), true, false, downloadListener);
                    }
                }
                break;
        }
        // Reached after the left button and after a download starts, but not after an install of a
        // cached file.
        dismiss();
    }


    /**
     * The signature check runs before the install-permission request, so a mismatched archive is
     * deleted and never offered to the installer; once permission is granted, the version is
     * recorded as seen before the installer opens.
     */
    private void installApk(File file) {
        if (!file.isFile()) return;
        if (!isSignedAsThisApp(file)) {
            file.delete();
            ToastUtils.showShortToast(context, "下载失败");
            return;
        }

        AndPermission.with(context).install().file(file)
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File result) {
                        SPUtils.put(context, "latest_ver", version.newestVersion);
                        SPUtils.put(context, "pass_update", true);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        // Android 7.0适配
                        if (APPUtils.sdk(Build.VERSION_CODES.N)) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(context, "com.leyi.humeng.fileprovider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File file) {
                        ToastUtil.showToast(context, "请到设置-允许安装未知来源处允许安装本应用才可升级");
                    }
                })
                .start();

    }


    /**
     * Downloads only happen when the external cache exists, so the fallback path under getFilesDir
     * is only checked here and never written by this class.
     */
    private File getApkFile() {
        File parent = context.getExternalCacheDir();
        if (parent == null) {
            return new File(context.getFilesDir(), "a/a/a");
        } else {
            return new File(parent, getApkFileName());
        }

    }

    private String getApkFileName() {
        // getName() keeps the last path segment, so a newestVersion of "dl/3.2" gives the file
        // name "3.2".
        return new File(String.valueOf(version.newestVersion)).getName();
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures, names another package,
     * or its signature array differs from the installed app's in content or order, which is how
     * Arrays.equals compares.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private CommonDownloadListener downloadListener = new CommonDownloadListener() {
        @Override
        public void onStart(boolean isRange, long rangeStart, TalreraHeaders headers, long totalBytes) {
            super.onStart(isRange, rangeStart, headers, totalBytes);
            ToastUtils.showShortToast(context, "后台下载中...");
        }

        @Override
        public void onDownloadError(Exception e) {
            ToastUtils.showShortToast(context, "下载失败");
        }

        @Override
        public void onFinish(String path) {
            ToastUtils.showShortToast(context, "下载完成");

            File file = getApkFile();
            installApk(file);
        }

    };
}
