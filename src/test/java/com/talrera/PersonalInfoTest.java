/*
 * Covers the personal-info screen: replacing the avatar through the gallery pick and crop screens,
 * renaming with a free first change and a 50-coin second one, binding a phone by SMS code, binding
 * Alipay, and a failed upload that keeps the old picture. Activity results are passed by hand: the
 * shadow of the started activity gives the result it set, receiveResult delivers it to the asking
 * activity, then idle runs. newAvatar writes a real PNG file so the crop screen has an image to
 * load.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.stub.server.GameServer;
import com.talrera.util.SPUtils;
import com.talrera.util.image.CropImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The profile, a new avatar (picked, cropped, uploaded, set), the nickname and its fee, binding a phone. */
public class PersonalInfoTest extends AppTest {

    /** Hands an activity's result back to the activity that asked for it, as Android does. */
    private void answer(Activity asker, Intent request, Activity answerer) {
        ShadowActivity s = shadowOf(answerer);
        // Delivered against the original request intent, so Robolectric can match it to the
        // request code the asker used.
        shadowOf(asker).receiveResult(request, s.getResultCode(), s.getResultIntent());
        idle();
    }

    private Activity nick(Activity info, String nick) throws Exception {
        info.findViewById(R.id.x6).performClick();
        // The click starts the edit screen for a result; the request's intent is then started as a
        // real activity so its field can be filled.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        Activity edit = show(start(request.intent));
        ((EditText) edit.findViewById(R.id.hm)).setText(nick);
        // The confirm click either finishes the edit screen or, when the change costs coins,
        // leaves it open with a dialog; each caller waits for the case it expects.
        edit.findViewById(R.id.co).performClick();
        idle();
        return edit;
    }

    /** A picture from the gallery, cropped: the profile then uploads it. */
    private void newAvatar(Activity info) throws Exception {
        File picture = new File(App.mContext.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300×200 ARGB bitmap compressed to PNG gives the picker a readable file; the
            // quality of 100 is ignored for PNG.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.wd).performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The one-element array carries the polled request out of the lambda; polling goes on
        // until an ACTION_PICK request has been started.
        waitFor(() -> (asked[0] = shadowOf(info).getNextStartedActivityForResult()) != null && Intent.ACTION_PICK.equals(asked[0].intent.getAction()));
        ShadowActivity.IntentForResult pick = asked[0];
        // The gallery's answer is RESULT_OK with the file's Uri as data, after which the profile
        // asks for a crop.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        ShadowActivity.IntentForResult cropRequest = shadowOf(info).getNextStartedActivityForResult();
        // The crop request must target CropImage; its intent is started as a real activity so its
        // OK button can be pressed.
        assertEquals(CropImage.class.getName(), cropRequest.intent.getComponent().getClassName());
        Activity crop = show(start(cropRequest.intent));
        findText(crop.getWindow().getDecorView(), "OK").performClick();
        // The crop screen's result goes back to the profile, which then uploads the cropped
        // picture.
        answer(info, cropRequest.intent, crop);
    }

    @Test
    public void profileAvatarNickAndBindPhone() throws Exception {
        // The test device's account, from an earlier sign-in without a phone.
        SPUtils.put(App.mContext, "save_my_account_data", "{\"code\":200,\"data\":{\"user_id\":\"1\",\"token\":\"tok1test\"}}");
        Activity info = InviteTest.open(this, InviteTest.home(this, 4, null), R.id.abs);
        assertEquals("测试机账号", text(info, R.id.a7q));
        assertEquals("去绑定", text(info, R.id.a3m));
        // Never bound to Alipay: the server's answer has no account, and the row stays as it starts.
        assertEquals("去绑定", text(info, R.id.a3l));

        newAvatar(info);
        waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = App.myAccount.data.avatar;
        // The uploaded avatar's address is read from the in-memory account; passing it as the
        // message prints the actual value if the check fails.
        assertTrue(avatar, avatar.contains("/img/imeach/"));

        Activity edit = nick(info, "抓抓");
        // The free rename finishes the edit screen; its result is delivered against its own start
        // intent, after which the profile shows the new name.
        waitFor(edit::isFinishing);
        answer(info, edit.getIntent(), edit);
        assertEquals("抓抓", text(info, R.id.a7q));

        info.findViewById(R.id.bv).performClick();
        Activity bind = follow(info);
        assertEquals(PhoneLoginActivity.class, bind.getClass());
        ((EditText) bind.findViewById(R.id.ho)).setText("13900000009");
        bind.findViewById(R.id.a47).performClick();
        // The stub server keeps the code it sent for the number, so the test reads it there and
        // needs no real SMS.
        waitFor(() -> GameServer.smsCode("13900000009") != null);
        ((EditText) bind.findViewById(R.id.hf)).setText(GameServer.smsCode("13900000009"));
        bind.findViewById(R.id.a7a).performClick();
        waitFor(bind::isFinishing);
        // The bound phone is shown masked: 13900000009 becomes 139***0009, keeping the first three
        // and last four digits.
        waitFor(() -> "139***0009".equals(text(info, R.id.a3m)));
    }

    @Test
    public void alipayBoundOnItsScreenShowsOnReturn() throws Exception {
        Activity info = InviteTest.open(this, InviteTest.home(this, 4, "13800000002"), R.id.abs);
        info.findViewById(R.id.bu).performClick();
        Activity bind = follow(info);
        ((EditText) bind.findViewById(R.id.hc)).setText("aming@example.com");
        ((EditText) bind.findViewById(R.id.hm)).setText("王明");
        bind.findViewById(R.id.c0).performClick();
        waitFor(bind::isFinishing);
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming the profile runs its resume path, after which the Alipay row
        // must read as bound.
        device.callActivityOnPause(info);
        device.callActivityOnResume(info);
        assertEquals("已绑定", text(info, R.id.a3l));
    }

    @Test
    public void aFailedAvatarUploadSaysSoAndPutsTheOldPictureBack() throws Exception {
        Activity info = InviteTest.open(this, InviteTest.home(this, 4, "13800000002"), R.id.abs);
        android.widget.ImageView avatar = info.findViewById(R.id.ko);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap old = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // With the game server stopped the upload request fails; the finally block restarts it on
        // the configured port so later tests still have a server.
        GameServer.stop();
        try {
            newAvatar(info);
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            // assertSame checks the very Bitmap object, so the view must still hold the original
            // picture and not even an equal copy.
            assertSame(old, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
        } finally {
            GameServer.start(GameServer.portOfSetting());
        }
    }

    /** The title of the dialog on top. */
    static String dialogTitle(FragmentActivity a) {
        // The last fragment in the support manager is taken as the top dialog and cast to
        // DialogFragment; when it has no dialog yet the result is null, which lets waitFor keep
        // polling.
        java.util.List<androidx.fragment.app.Fragment> fs = a.getSupportFragmentManager().getFragments();
        DialogFragment top = (DialogFragment) fs.get(fs.size() - 1);
        return top.getDialog() == null ? null : ((TextView) top.getDialog().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void nicknameIsFreeOnceThenCostsCoinsAndShortCoinsLeadToBuying() throws Exception {
        // 天天 has no coins.
        Activity info = InviteTest.open(this, InviteTest.home(this, 4, "13800000003"), R.id.abs);
        // The first rename finishes without a charge, and user 10003's balance stays at 0.
        Activity first = nick(info, "天天二号");
        waitFor(first::isFinishing);
        assertEquals(0, GameServer.balanceOf("10003"));

        FragmentActivity second = (FragmentActivity) nick(info, "天天三号");
        // The second rename does not finish at once but asks about the 50-coin fee first.
        assertEquals("Change the nickname for 50 coins?", dialogTitle(second));
        ((DialogFragment) second.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.tw).performClick();
        // With a zero balance, the click on the fee dialog is followed by a second dialog titled
        // with the low-balance message.
        waitFor(() -> "余额不足，请充值".equals(dialogTitle(second)));
        // Only the visible dialog is clicked, so the fee dialog still held in the manager is
        // skipped; the click must open the buy screen with the balance still 0.
        for (androidx.fragment.app.Fragment f : second.getSupportFragmentManager().getFragments())
            if (f.isVisible()) ((DialogFragment) f).getDialog().findViewById(R.id.tw).performClick();
        assertEquals(BuyActivity.class, follow(second).getClass());
        assertEquals(0, GameServer.balanceOf("10003"));
    }
}
