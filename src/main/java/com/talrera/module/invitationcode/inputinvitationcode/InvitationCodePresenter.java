/*
 * Runs the invitation-code requests for the screen. Both methods enqueue a Retrofit call with the
 * given session id and report back through the inherited view. Each callback first calls
 * hideLoading and only then checks the outcome, so the progress ends even when nothing is shown.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.InvitationEntity;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

public class InvitationCodePresenter extends InvitationCodeContract.InvitationCodeBasePresenter {


    public void submitCode(String sessionId, String invitationCode) {

        model.submitInvitationCode(sessionId, invitationCode).enqueue(new NetCallback<BaseBean>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean response, int errCode) {
                // hideLoading runs before the checks, so failed or null responses still close the
                // progress.
                view.hideLoading();
                // A non-null response with errCode 200 is passed on, even when its own code is an
                // error, so showResult can show its message.
                if (response != null && errCode == 200) {

                    view.showResult(response);
                }
            }
        }));
    }

    public void checkInvitation(String sessionId) {
        model.getInvitation(sessionId).enqueue(new NetCallback<BaseEntity<InvitationEntity>>(new ResultCallback<BaseEntity<InvitationEntity>>() {
            @Override
            public void onResult(BaseEntity<InvitationEntity> response, int errCode) {
                view.hideLoading();
                if (response != null && response.code == 200) {
                    // The Boolean flag is unboxed when it is passed to showInviteState, which
                    // takes a primitive boolean.
                    Boolean data = response.data.invitation;
                    view.showInviteState(data);
                }
            }
        }));
    }
}
