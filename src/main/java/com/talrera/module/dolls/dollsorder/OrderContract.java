/*
 * Groups the parts of the order-address flow: a view callback interface, an abstract presenter
 * base bound to it, and a Retrofit interface for order, logistics and doll requests.
 * SetAddressPresenter extends the base, calls OrderApi through the inherited model and reports
 * back through OrderView. Every request is a GET whose arguments travel as query parameters, with
 * int values sent as decimal text.
 */
package com.talrera.module.dolls.dollsorder;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollOrderInfoEntity;
import com.talrera.bean.Logistic;
import com.talrera.bean.OrderDetailsInfo;
import com.talrera.bean.OrderEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderContract {

    /**
     * Implemented by the screen that SetAddressPresenter drives: hideLoadView is called on every
     * result that reaches that presenter's callback, and handleSetAddress only when both the error
     * id and the body code are 200.
     */
    interface OrderView extends BaseView {

        /**
         * 处理填写地址返回结果
         *
         * @param data
         */
        void handleSetAddress(OrderEntity data);

        /**
         * 隐藏加载框
         */
        void hideLoadView();
    }

    /**
     * An empty base that fixes BasePresenter's type arguments, so subclasses get a model typed as
     * OrderApi and a view typed as OrderView.
     */
    abstract class AddressPresenterBase extends BasePresenter<OrderApi, OrderView> {
    }

    /**
     * Query names differ from parameter names in several places: orderId goes out as submitId in
     * getOrderInfo and as orderIdList in setOrderAddress, dist goes out as area, and getUserDolls
     * sends its sessionId argument as userid, so callers must pass values that match the query
     * names.
     */
    interface OrderApi {
        /**
         * 获取订单信息
         *
         * @param sessionId
         * @param orderId
         * @param type
         * @return
         */
        @GET("order/orderInfo")
        Call<OrderDetailsInfo> getOrderInfo(@Query("sessionId") String sessionId,
                                            @Query("submitId") String orderId,
                                            @Query("goods_type") String type);

        /**
         * 填写收货地址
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
        @GET("roomController/setOrderAddress")
        Call<BaseEntity<OrderEntity>> setOrderAddress(@Query("sessionId") String sessionId,
                                                      @Query("orderIdList") String orderId,
                                                      @Query("toname") String toName,
                                                      @Query("phone") String phone,
                                                      @Query("addr") String addr,
                                                      @Query("province") String province,
                                                      @Query("city") String city,
                                                      @Query("area") String dist,
                                                      @Query("comment") String comment, @Query("couponId") int CouponsId,
                                                      @Query("expressConfId") int expressConfId);

        /**
         * 获取订单信息
         *
         * @param sessionId
         * @param orderId
         * @return
         */
        @GET("order/userOrder")
        Call<BaseEntity<DollOrderInfoEntity>> getUserOrder(@Query("sessionId") String sessionId,
                                                           @Query("orderId") String orderId);

        /**
         * 获取物流信息
         *
         * @param sendId   快递id
         * @param sendCode 快递nu
         * @return 物流信息
         */
        @GET("userController/getLogisticsInfo")
        Call<BaseEntity<Logistic>> getLogisticsInfo(@Query("sendId") String sendId, @Query("sendCode") String sendCode);

        /**
         * 获取用户娃娃列表
         *
         * @param sessionId 用户id
         * @param start     起始位置
         * @param pageSize  每页数量
         * @param finished  是否查询发货过的
         * @return 娃娃列表
         */
        @GET("roomController/userdolls")
        Call<BaseEntity<UserDollsEntity>> getUserDolls(@Query("userid") String sessionId, @Query("start") int start,
                                                       @Query("pageSize") int pageSize, @Query("finished") int finished);

        /**
         * 获取订单记录
         *
         * @param orderId 订单id
         * @return
         */
        @GET("roomController/orderRecord")
        Call<BaseEntity<DollOrderInfoEntity>> getOrderRecord(@Query("orderid") String orderId);
    }
}
