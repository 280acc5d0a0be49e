/*
 * Adapts a Retrofit Callback to a ResultCallback. A response passes its body and HTTP status
 * straight on, and a failure passes null with -1 and shows a network toast. After a BaseEntity
 * whose code is 302 or 304 has been delivered, it also posts an ErrorCode on the default EventBus
 * so that a subscriber can react to those codes.
 */
package com.talrera.net;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.ErrorCode;
import com.talrera.module.app.App;
import com.talrera.module.base.ResultCallback;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>Title:NetCallback</p>
 * <p>Description:网络请求回调</p>
 */
public class NetCallback<T> implements Callback<T> {

    private ResultCallback<T> baseCallback;

    /**
     *
     * @param baseCallback 结果回调
     */
    public NetCallback(ResultCallback<T> baseCallback) {
        this.baseCallback = baseCallback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The result callback runs before the 302/304 check, so it receives the body even when an
        // ErrorCode event follows. For a non-2xx status, Retrofit's body() is null here.
        baseCallback.onResult(response.body(), response.code());
        if (response.body() != null) {
            T t = response.body();
            if (t instanceof BaseEntity) {
                BaseEntity baseEntity = (BaseEntity) t;
                if (baseEntity != null && (baseEntity.code == 302 || baseEntity.code == 304)) {
                    EventBus.getDefault().post(new ErrorCode(baseEntity.code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        baseCallback.onResult(null, -1);
        ToastUtil.showToast(App.mContext, "网络不给力");
    }
}
