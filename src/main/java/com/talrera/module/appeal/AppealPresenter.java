/*
 * Implements the two contract calls as asynchronous Retrofit requests on the service model. Each
 * reply is delivered through a Tcallback. The lookup reply goes to the view unchanged, while the
 * detailed-submission reply is turned into a user message by handleSubmitResult.
 */
package com.talrera.module.appeal;

import com.leyi.humeng.R;
import com.talrera.bean.AppealEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.net.Tcallback;

import retrofit2.Call;

public class AppealPresenter extends AppealContract.AppealPresenterBase {

    @Override
    void submitAppeal(String sid, String gameRecordId, String roomId) {
        // Calls getMyAppeal, the lookup endpoint, even though the method is named submitAppeal.
        Call<BaseEntity<AppealEntity>> call = model.getMyAppeal(sid, gameRecordId, roomId);
        call.enqueue(new Tcallback<BaseEntity<AppealEntity>>() {
            @Override
            public void onCallback(BaseEntity<AppealEntity> object, int id) {
                // The reply and id are forwarded untouched, so the view must handle a failed or
                // empty reply itself.
                view.showAppealResult(object, id);
            }
        });
    }

    @Override
    void submitAppealWithDetails(String sessionId, String gameRecordId, String problemName, String reasonId, String otherContent) {
        Call<BaseEntity> call = model.submitAppeal(sessionId, gameRecordId, problemName, reasonId, otherContent);
        call.enqueue(new Tcallback<BaseEntity>() {
            @Override
            public void onCallback(BaseEntity object, int id) {
                handleSubmitResult(object, id);
            }
        });
    }

    private void handleSubmitResult(BaseEntity object, int id) {
        // A null reply shows no message at all.
        if (object != null) {
            String msg = object.msg;
            // On code 200 the server's msg is replaced with a string resource; any other code
            // shows the server's own msg.
            if (object.code == 200) {
                msg = App.mContext.getString(R.string.dr);
            }
            view.showMessage(msg);
        }
    }

}
