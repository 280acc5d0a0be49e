/*
 * Turns a contact-picker result Intent into a contact name and phone number, and asks the server
 * through Retrofit to send an invite SMS to that number. handleContactIntent reads the Intent's
 * data Uri and passes it to queryContact. queryContact reads the display name and _ID from that
 * Uri, then takes the first phone row whose contact_id matches. handleContactIntent then enqueues
 * the request and returns the pair at once, without waiting for the reply. A server code of 200 is
 * announced by posting a ShareRespond with code 1 on the default EventBus, and failures produce no
 * event.
 */
package com.talrera.util;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.talrera.bean.BaseEntity;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.module.app.App;
import com.talrera.module.inviteqrcode.InviteApi;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactShareUtil {

    /**
     * Single shared instance, created eagerly when the class loads; the class keeps no other
     * state.
     */
    private static ContactShareUtil instance = new ContactShareUtil();

    public static ContactShareUtil getInstance() {
        return instance;
    }

    /**
     * Returns {name, phone}, or null when the Intent, its Uri or the first cursor is missing. The
     * phone slot stays null if no phone row matched the contact.
     */
    public String[] handleContactIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        String[] contactInfo = queryContact(uri);
        if (contactInfo == null) {
            return null;
        }
        InviteApi.InviteService inviteService = App.retrofit.create(InviteApi.InviteService.class);
        // Arguments go in the order sid, phone (index 1), name (index 0). The call is
        // asynchronous, so this method returns before onResponse runs.
        inviteService.sendInviteSms(App.myAccount.data.sid, contactInfo[1], contactInfo[0]).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                // Retrofit gives a null body for unsuccessful HTTP statuses, so those responses
                // end here with no event posted.
                if (response.body() == null) {
                    return;
                }
                int code = response.body().code;
                if (code == 200) {
                    ShareRespond respond = new ShareRespond();
                    respond.code = 1;
                    EventBus.getDefault().post(respond);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
            }
        });

        return contactInfo;
    }

    /**
     * @param uri
     * @return String 0 姓名, String 1手机号
     */
    private String[] queryContact(Uri uri) {
        // Index 0 receives the display name and index 1 the first phone number; both start as
        // null.
        String info[] = new String[2];
        String contactId = ""; //联系人ID
        ContentResolver resolver = App.app.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            info[0] = cursor.getString(nameIndex);
            int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            contactId = cursor.getString(idIndex);
            //取得电话号码
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    "contact_id=" + contactId, null, null);
            // Phone rows are selected by contact_id equal to the _ID read above. Only the first
            // row's NUMBER is kept, so a contact with several numbers yields just one.
            if (phone != null) {
                if (phone.moveToFirst()) {
                    String strPhoneNumber = phone.getString(phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    info[1] = strPhoneNumber;
                }
                phone.close();
            }
            cursor.close();
            return info;
        }
    }
}
