/*
 * Saves view snapshots and bitmaps into the shared image collection through MediaStore, and maps a
 * picked image's Uri back to a file path. SaveBitmapFromView draws the view into a new bitmap,
 * passes it to saveBitmap as JPEG, and shows a toast with the result.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.talrera.module.app.App;

import java.io.OutputStream;

/**
 * 文件与图片保存
 */
public class FileUtil {

    /**
     * Saves what a view shows to the gallery (long-press to save a QR code) and says so.
     */
    public static void SaveBitmapFromView(Activity activity, View view) {
        // A view that has not been laid out has zero size, and createBitmap rejects zero sizes, so
        // nothing is saved and no toast is shown.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return;
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 × 1080 view needs about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Uri uri = saveBitmap(activity, bitmap, Bitmap.CompressFormat.JPEG);
        ToastUtil.showToast(activity, uri != null ? "已保存到相册" : "保存失败");
    }

    /**
     * Stores a bitmap in the gallery; its Uri, or null when that failed.
     */
    public static Uri saveBitmap(Activity activity, Bitmap bitmap, Bitmap.CompressFormat format) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The display name is the current time in ms, so saves made in different milliseconds get
        // different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()));
        values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        Uri uri = null;
        OutputStream out = null;
        // saved turns true only after compress succeeds. The finally block then keeps the row;
        // otherwise it deletes the inserted entry, so no empty image is left in the gallery.
        boolean saved = false;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return null;
            out = resolver.openOutputStream(uri);
            // Quality 100; the PNG format ignores the quality value.
            if (out == null || !bitmap.compress(format, 100, out)) return null;
            saved = true;
            return uri;
        } catch (Exception e) {
            LogUtils.warn("saveBitmap: " + e);
            return null;
        } finally {
            if (out != null) try {
                out.close();
            } catch (Exception ignored) {
            }
            if (!saved && uri != null) try {
                resolver.delete(uri, null, null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * File path behind a picked image's Uri, or null when it has none.
     */
    public static String getFilePathByUri(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        Cursor cursor = null;
        try {
            cursor = App.mContext.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            LogUtils.warn("getFilePathByUri: " + e);
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
