/*
 * Defines the invitation screen's pieces: a presenter base typed to the API and view, two Retrofit
 * requests that submit a code or ask whether one was entered, and the view callbacks the presenter
 * calls.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.InvitationEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 邀请码
 */

public interface InvitationCodeContract {

    abstract class InvitationCodeBasePresenter extends BasePresenter<InvitationCodeApi, InvitationCodeView> {


    }


    interface InvitationCodeApi {

        /**
         * The code is sent as a GET query parameter with the session id, and the reply is a plain
         * BaseBean whose code and msg drive showResult.
         */
        @GET("chargeController/invitation")
        Call<BaseBean> submitInvitationCode(@Query("sessionId") String sessionId, @Query("inviteCode") String
                 inviteCode);


        /**
         * The reply wraps an InvitationEntity whose invitation flag tells whether a code was
         * already entered.
         */
        @GET("chargeController/queryInvitation")
        Call<BaseEntity<InvitationEntity>> getInvitation(@Query("sessionId") String sessionId);
    }

    interface InvitationCodeView extends BaseView {

        void showResult(BaseBean baseBean);

        void showInviteState(boolean data);

        void hideLoading();
    }
}
