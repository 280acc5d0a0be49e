/*
 * Declares the Retrofit endpoints the invite module calls. Each method returns a Call that the
 * caller must execute or enqueue, and every request carries sessionId as a query parameter.
 */
package com.talrera.module.inviteqrcode;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.module.wawaList.InvitationSwitch;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InviteApi {

    interface InviteService {
        /**
         * 获取二维码
         */
        @GET("userController/myInvitePicture")
        Call<QRCodeBaseInfo> getInvitePicture(@Query("sessionId") String sessionId, @Query("appname") String appname, @Query("isNew") String isNew);

        /**
         * start and pageSize travel as strings, so the caller must format the paging numbers
         * itself.
         */
        @GET("chargeController/inviteFriendList")
        Call<BaseEntity<InvitedGuysBean>> getInvitedFriends(@Query("start") String start, @Query("pageSize") String pageSize, @Query("sessionId") String sessionId);

        @GET("userController/api/sms/others")
        Call<BaseEntity<String>> sendInviteSms(@Query("sessionId") String sessionId, @Query("phone") String phone, @Query("nick") String nick);

        /**
         * The InvitationSwitch response type comes from the wawaList module, not from this
         * package.
         */
        @GET("sys/api/invitation_switch")
        Call<InvitationSwitch> getInvitationSwitch(@Query("sessionId") String sessionId, @Query("platform") String platform, @Query("version") String version);
    }
}
