/*
 * Groups the parts of the doll-details screen: a Retrofit GET endpoint that fetches one doll's
 * info, sending the id as the dollid query parameter; the view callback that receives the parsed
 * entity; and a presenter base typed on both.
 */
package com.talrera.module.dolls.dollsdetails;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsDetailsEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DollsDetailsContract {
    interface DollsDetailsApi {

        @GET("roomController/dollinfo")
        Call<BaseEntity<DollsDetailsEntity>> getDollInfo(@Query("dollid") String dollId);

    }

    interface DollsDetailsView extends BaseView {
        void showDollsDetails(DollsDetailsEntity data);

    }

    abstract static class DollsDetailsPresenterBase extends BasePresenter<DollsDetailsApi, DollsDetailsView> {
    }
}
