/*
 * Static helpers that put pictures into ImageViews with Glide, from a url passed through
 * APPUtils.getImgUrl or from a drawable resource, plain or rounded, circle-cropped, cross-faded,
 * with a placeholder or as a GIF. Every Glide load goes through canLoad first, so nothing starts
 * for a null view or for an activity that is finishing or destroyed. Besides loading, it decodes a
 * raw resource to a small bitmap, saves a bitmap through FileUtil and opens the gallery picker.
 */
package com.talrera.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.leyi.humeng.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talrera.util.APPUtils;
import com.talrera.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载 (Glide). A relative image path is taken under the image server address
 * (App.LOADIMAGE_URL).
 */
public class ImageUtil {

    /**
     * Options for the ImageLoader loads of avatars that go into QR codes and share pictures.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * An activity passes only while it is neither finishing nor destroyed, since Glide throws when
     * a load is started for a destroyed activity; any other context passes if it is not null.
     */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return context != null;
    }

    /**
     * May be called from any thread: off the main thread it reposts itself to the main looper, and
     * the repost runs the null and canLoad checks again there, so a view whose activity closed
     * during the delay is skipped.
     */
    public static void loadImg(ImageView imageView, String url) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        // Share pictures are built off the main thread (ShareViewUtil); Glide starts on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> loadImg(imageView, url));
            return;
        }
        Glide.with(imageView.getContext()).load(APPUtils.getImgUrl(url)).into(imageView);
    }

    /**
     * Unlike the String overload this one does not switch threads, and Glide's into() must be
     * called on the main thread.
     */
    public static void loadImg(ImageView imageView, int resId) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * A null Integer loads nothing and leaves the view's current picture; otherwise intValue()
     * selects the int overload.
     */
    public static void loadImg(ImageView imageView, Integer resId) {
        if (resId != null) loadImg(imageView, resId.intValue());
    }

    /**
     * The request follows the lifecycle of the given context, not the view's, and only that
     * context is checked with canLoad; the view is checked only for null.
     */
    public static void loadImgNew(Context context, ImageView imageView, String url) {
        if (imageView == null || !canLoad(context)) return;
        Glide.with(context).load(APPUtils.getImgUrl(url)).into(imageView);
    }

    /**
     * Fades the new picture in over the old one.
     */
    public static void loadImgWithChange(ImageView imageView, String url) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        Glide.with(imageView.getContext()).load(APPUtils.getImgUrl(url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Same as loadImgNew, with the url and view arguments in the other order.
     */
    public static void loadInto(Context context, String url, ImageView imageView) {
        loadImgNew(context, imageView, url);
    }

    /**
     * With the app icon as placeholder until the picture is there.
     */
    public static void loadIntoWithPlace(Context context, String url, ImageView imageView) {
        if (imageView == null || !canLoad(context)) return;
        Glide.with(context).load(APPUtils.getImgUrl(url))
                .apply(new RequestOptions().placeholder(R.drawable.app_launcher))
                .into(imageView);
    }

    /**
     * Loads the url as an animated GIF; the listener gets Glide's onResourceReady or onLoadFailed
     * for it and can return true to keep Glide from handling that result itself.
     */
    public static void loadGifInto(Context context, String url, ImageView imageView, RequestListener<GifDrawable> listener) {
        if (imageView == null || !canLoad(context)) return;
        Glide.with(context).asGif().load(APPUtils.getImgUrl(url)).listener(listener).into(imageView);
    }

    /**
     * Popup and card pictures: rounded corners.
     */
    public static void loadOverShapeImg(ImageView imageView, String url) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        // RoundedCorners takes its radius of 20 in pixels of the transformed bitmap, not in dp, so
        // how round the corners look depends on the picture's size.
        Glide.with(imageView.getContext()).load(APPUtils.getImgUrl(url))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView);
    }

    /**
     * Avatars: cut to a circle.
     */
    public static void loadRoundImg(ImageView imageView, String url) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        // circleCropTransform keeps the largest centred circle of the picture, so a non-square
        // avatar loses the ends of its longer side.
        Glide.with(imageView.getContext()).load(APPUtils.getImgUrl(url))
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Resource-id form of the circle-cropping loader, with the same null and canLoad checks.
     */
    public static void loadRoundImg(ImageView imageView, int resId) {
        if (imageView == null || !canLoad(imageView.getContext())) return;
        Glide.with(imageView.getContext()).load(resId)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * A drawable resource decoded at RGB_565, which takes half the memory of ARGB_8888.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // openRawResource gives the resource's file bytes as they are, so the RGB_565 choice in
        // opt is applied by decodeStream, which returns null if the bytes are not a picture.
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Saves a picture to the gallery.
     */
    public static void savePictureToLocal(Activity activity, Bitmap bitmap) throws IOException {
        // A null result from saveBitmap becomes an IOException, so callers have a single failure
        // path.
        if (FileUtil.saveBitmap(activity, bitmap, Bitmap.CompressFormat.JPEG) == null) {
            throw new IOException("cannot save the picture");
        }
    }

    /**
     * Opens the gallery to pick one picture; the result comes to onActivityResult with requestCode.
     */
    public static void selectPicture(Activity activity, int requestCode) {
        // ACTION_PICK over the external images table lets the user choose one picture, and the
        // chosen item comes back as the data of the result intent.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
