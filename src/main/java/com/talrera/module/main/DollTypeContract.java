/*
 * Groups the pieces of the doll-type screen: a view that receives the doll-type config with a
 * result code, a Retrofit service that fetches it, and a presenter base that binds the two.
 */
package com.talrera.module.main;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollTypeInfo;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DollTypeContract {
    interface DollTypeView extends BaseView {
        void showWaWaType(BaseEntity<DollTypeInfo> dollTypeConf, int code);
    }

    interface DollTypeApi {
        @GET("roomController/dollTypeConf")
        Call<BaseEntity<DollTypeInfo>> getDollTypeConf();
    }

    abstract class DollTypeBasePresenter extends BasePresenter<DollTypeApi, DollTypeView> {}
}
