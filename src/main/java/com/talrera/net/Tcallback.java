/*
 * Base Retrofit callback that checks the HTTP status and the BaseEntity shape, then calls
 * onCallback with the body and a result code. A non-200 status or a body that is not a BaseEntity
 * yields onCallback(null, ERROR). A BaseEntity with null data yields DATA_ERROR, except that a
 * server code of 200 with acceptNullData set yields SUCCESS_CODE. A server error other than 302
 * shows its msg as a toast unless showToast(false) was set. The setters return this, so they can
 * be chained before the call is enqueued.
 */
package com.talrera.net;

import android.widget.Toast;

import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.util.LogUtils;
import com.talrera.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class Tcallback<T> implements Callback<T> {
    public static final int ERROR = -1;
    public static final int DATA_ERROR = -2;
    private boolean acceptNullData = false;
    /**
     *给传递对象
     */
    public Object extra;
    private boolean showToast = true;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Any status other than 200 ends here, including other 2xx codes such as 204.
        if (response.code() != NetRequest.SUCCESS_CODE) {
            onCallback(null, ERROR);
            Toast.makeText(App.mContext, "请求失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null body also fails this instanceof test, so an empty 200 response ends here with
        // ERROR and no toast.
        if (!(response.body() instanceof BaseEntity)) {
            onCallback(null, ERROR);

            LogUtils.e(this.getClass().getSimpleName() + "泛型T须是BaseEntity");
            return;
        }

        BaseEntity entity = (BaseEntity) response.body();

        if (entity == null) {
            entity = new BaseEntity();
            entity.code = DATA_ERROR;
            entity.msg = "数据错误";
        }

        // 假如返回参数没有data,
        if (entity.data == null) {
            if (acceptNullData && entity.code == 200) {
                onCallback((T) entity, NetRequest.SUCCESS_CODE);
            } else {
                onCallback((T) entity, DATA_ERROR);
            }
        } else {
            // The status must be 200 to reach this point, so the code passed on is always
            // SUCCESS_CODE. The server's own entity.code is left for the subclass to check.
            onCallback((T) entity, Math.abs(response.code()));
        }

        // Runs after onCallback. For example, code 500 with a message shows that message, while
        // codes 200 and 302 never show a toast.
        if (showToast && entity.code != 200 && entity.msg != null && entity.code != 302) {
            ToastUtil.showToast(App.mContext, entity.msg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures show the network toast even when showToast(false) was set.
        onCallback(null, ERROR);
        ToastUtil.showToast(App.mContext, "网络不给力");
    }

    /**
     *
     * @param data 数据
     * @param code code
     */
    public abstract void onCallback(T data, int code);

    /**
     * 是否接受data为空的成功结果
     */
    public Tcallback<T> acceptNullData(boolean accept) {
        acceptNullData = accept;
        return this;
    }

    /**
     * 是否显示错误提示
     */
    public Tcallback<T> showToast(boolean showToast) {
        this.showToast = showToast;

        return this;
    }

    public Object getExtra() {
        return extra;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }
}
