/*
 * Sends an order's shipping address, coupon and express choice to the server and reports the
 * outcome to the order view. The request runs asynchronously through NetCallback, whose
 * ResultCallback receives the parsed body together with an error id.
 */
package com.talrera.module.dolls.dollsorder;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.OrderEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;
import com.talrera.util.ToastUtil;

public class SetAddressPresenter extends OrderContract.AddressPresenterBase {
    /**
     * 填写地址
     *
     * @param sessionId
     * @param orderId
     * @param toName
     * @param phone
     * @param addr
     * @param province
     * @param city
     * @param dist
     * @param comment
     */
    public void setAddress(String sessionId, String orderId, String toName, String phone, String addr,
                           String province, String city, String dist, String comment, int couponId, int expressConfId) {
        model.setOrderAddress(sessionId, orderId, toName, phone, addr, province, city, dist, comment, couponId, expressConfId)
                .enqueue(new NetCallback<BaseEntity<OrderEntity>>(new ResultCallback<BaseEntity<OrderEntity>>() {

                    @Override
                    public void onResult(BaseEntity<OrderEntity> obj, int errorid) {
                        // The loading view is hidden before any check, so it closes even when the
                        // body is null.
                        view.hideLoadView();
                        if (obj == null) {
                            ToastUtil.showToast(App.mContext, "请求失败");
                            return;
                        }
                        // Only errorid 200 goes on to read the body; any other error id ends here
                        // with just the loading view hidden.
                        if (errorid == 200) {
                            if (obj.code == 200) {
                                // The account amount is refreshed from totalLebei before the view
                                // is told, so handleSetAddress already sees the new balance.
                                App.myAccount.data.amount = String.valueOf(obj.data.totalLebei);
                                view.handleSetAddress(obj.data);
                            } else {
                                ToastUtil.showToast(App.mContext, obj.msg);
                            }
                        }
                    }
                }));
    }
}
