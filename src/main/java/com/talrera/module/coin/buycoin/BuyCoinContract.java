/*
 * Groups the coin purchase contract. BalanceApi lists the Retrofit calls for balance, coupons,
 * purchase items, VIP info, and hold-machine and product orders with their status queries.
 * BuyCoinView is the screen side, and Presenter ties the two together through BasePresenter.
 * Several methods are different names for the same path and parameters, so either name sends the
 * same request. getPurchaseList is overloaded: the version with an int type reaches purchaseList,
 * and the version with a boolean otherPay reaches otherPayList.
 */
package com.talrera.module.coin.buycoin;

import com.talrera.bean.AliPayBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CouponBean;
import com.talrera.bean.HoldMachineInfo;
import com.talrera.bean.MyLeBiBean;
import com.talrera.bean.OrderEntity;
import com.talrera.bean.PayEntity;
import com.talrera.bean.PurchaseData;
import com.talrera.bean.PurchaseEntity;
import com.talrera.bean.QueryOrderBean;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.bean.VipInfo;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BuyCoinContract {

    /**
     * 余额、购买项与支付订单（economicRetrofit）
     */
    interface BalanceApi {

        /**
         * getBalance, getMyLeBi and queryBalance read the same balance.
         */
        @GET("amountController/balance")
        Call<MyLeBiBean> getBalance(@Query("sessionId") String sessionId);

        @GET("amountController/balance")
        Call<MyLeBiBean> getMyLeBi(@Query("sessionId") String sessionId);

        @GET("amountController/balance")
        Call<MyLeBiBean> queryBalance(@Query("sessionId") String sessionId);

        /**
         * Returns CouponBean directly, without the BaseEntity wrapper.
         */
        @GET("amountController/couponList")
        Call<CouponBean> getCouponList(@Query("sessionId") String sessionId);

        /**
         * 购买项：活动商品、普通商品与月卡周卡
         */
        @GET("amountController/purchaseList")
        Call<BaseEntity<PurchaseData>> getPurchaseList(@Query("type") int type, @Query("sessionId") String sessionId, @Query("platform") String platform, @Query("appname") String appname);

        /**
         * 代付购买项
         */
        @GET("amountController/otherPayList")
        Call<BaseEntity<List<PurchaseEntity>>> getPurchaseList(@Query("sessionId") String sessionId, @Query("platform") String platform, @Query("appname") String appname, @Query("otherPay") boolean otherPay);

        /**
         * Lives under vip rather than amountController, takes no goods parameters and is read
         * directly as VipInfo, not wrapped in BaseEntity.
         */
        @GET("vip/vipInfo")
        Call<VipInfo> getVipInfo(@Query("sessionId") String sessionId, @Query("platform") String platform, @Query("appname") String appname);

        /**
         * 霸机购买项; reqHoldMachineItems is the same call.
         */
        @GET("amountController/occupyItems")
        Call<BaseEntity<HoldMachineInfo>> getOccupyItems(@Query("sessionId") String sessionId, @Query("platform") String platform, @Query("appname") String appname, @Query("version") String version);

        @GET("amountController/occupyItems")
        Call<BaseEntity<HoldMachineInfo>> reqHoldMachineItems(@Query("sessionId") String sessionId, @Query("platform") String platform, @Query("appname") String appname, @Query("version") String version);

        /**
         * 霸机下单; requestWeixinPay and requestAlipay are the same calls as the two below.
         */
        @GET("wx/holdMachineUnifiedorder")
        Call<WeiXinPayInfoBean> requestHoldMachineWxPay(@Query("payType") String payType, @Query("sessionId") String sessionId, @Query("machineId") String machineId, @Query("goodsId") String goodsId, @Query("platform") String platform, @Query("appname") String appname);

        /**
         * Takes the same parameters as the WeChat hold-machine order but is answered as
         * AliPayBean.
         */
        @GET("alipay/holdMachineCreateOrder")
        Call<AliPayBean> requestHoldMachineAliPay(@Query("payType") String payType, @Query("sessionId") String sessionId, @Query("machineId") String machineId, @Query("goodsId") String goodsId, @Query("platform") String platform, @Query("appname") String appname);

        @GET("wx/holdMachineUnifiedorder")
        Call<WeiXinPayInfoBean> requestWeixinPay(@Query("payType") String payType, @Query("sessionId") String sessionId, @Query("machineId") String machineId, @Query("goodsId") String goodsId, @Query("platform") String platform, @Query("appname") String appname);

        @GET("alipay/holdMachineCreateOrder")
        Call<AliPayBean> requestAlipay(@Query("payType") String payType, @Query("sessionId") String sessionId, @Query("machineId") String machineId, @Query("goodsId") String goodsId, @Query("platform") String platform, @Query("appname") String appname);

        /**
         * 霸机订单查询; queryOrder with three arguments is the same call.
         */
        @GET("amountController/queryHoldMachineOrder")
        Call<QueryOrderBean> queryHoldMachineOrder(@Query("sessionId") String sessionId, @Query("outTradeNo") String outTradeNo, @Query("appname") String appname);

        /**
         * queryOrder is overloaded. Three strings reach queryHoldMachineOrder here, while two
         * strings reach order/queryOrder below and return BaseEntity<OrderEntity>.
         */
        @GET("amountController/queryHoldMachineOrder")
        Call<QueryOrderBean> queryOrder(@Query("sessionId") String sessionId, @Query("outTradeNo") String outTradeNo, @Query("appname") String appname);

        /**
         * 邮费订单查询（retrofit）
         */
        @GET("order/queryOrder")
        Call<BaseEntity<OrderEntity>> queryOrder(@Query("sessionId") String sessionId, @Query("submitId") String submitId);

        /**
         * 商品下单：goodsType coin / vip / card
         */
        @GET("wx/unifiedorder")
        Call<WeiXinPayInfoBean> requestWxPay(@Query("requestId") String requestId, @Query("sessionId") String sessionId, @Query("goodsId") String goodsId, @Query("downfrom") String downfrom, @Query("platform") String platform, @Query("timestamp") String timestamp, @Query("appname") String appname, @Query("goodsType") String goodsType, @Query("couponId") String couponId);

        /**
         * Takes the same nine parameters as requestWxPay but has its own path. requestId and
         * timestamp are sent as strings, and couponId is sent with the order.
         */
        @GET("alipay/createOrder")
        Call<AliPayBean> requestAliPay(@Query("requestId") String requestId, @Query("sessionId") String sessionId, @Query("goodsId") String goodsId, @Query("downfrom") String downfrom, @Query("platform") String platform, @Query("timestamp") String timestamp, @Query("appname") String appname, @Query("goodsType") String goodsType, @Query("couponId") String couponId);

        /**
         * Checks a product order by its outTradeNo, with goodsType sent alongside it.
         */
        @GET("amountController/queryProductOrder")
        Call<QueryProductOrderBean> queryProductOrder(@Query("sessionId") String sessionId, @Query("outTradeNo") String outTradeNo, @Query("goodsType") String goodsType);

        /**
         * 邮费（goodsType postage, goodsId the address id）或金币下单
         */
        @GET("wx/expressUnifiedorder")
        Call<BaseEntity<WeiXinPayInfoBean.Data>> requestExpressWxPay(@Query("requestId") String requestId, @Query("sessionId") String sessionId, @Query("goodsId") String goodsId, @Query("downfrom") String downfrom, @Query("platform") String platform, @Query("timestamp") String timestamp, @Query("appname") String appname, @Query("goodsType") String goodsType, @Query("expressIds") String expressIds, @Query("amount") String amount);

        /**
         * Unlike the plain goods orders, both express orders come wrapped in BaseEntity: WeChat
         * with WeiXinPayInfoBean.Data and Alipay with PayEntity. expressIds and amount are extra
         * parameters.
         */
        @GET("alipay/expressCreateOrder")
        Call<BaseEntity<PayEntity>> requestExpressAliPay(@Query("requestId") String requestId, @Query("sessionId") String sessionId, @Query("goodsId") String goodsId, @Query("downfrom") String downfrom, @Query("platform") String platform, @Query("timestamp") String timestamp, @Query("appname") String appname, @Query("goodsType") String goodsType, @Query("expressIds") String expressIds, @Query("amount") String amount);
    }

    /**
     * Screen side of the contract. Its one method has an empty default, so views that never list
     * purchase items need not override it.
     */
    interface BuyCoinView extends BaseView {
        /**
         * Only the hold-machine dialog lists purchase items through the view.
         */
        default void showPurcharseItem(List<PurchaseEntity> item) {
        }
    }

    /**
     * Presenter base fixed to BalanceApi as the model and BuyCoinView as the view; subclasses add
     * the calls.
     */
    abstract class Presenter extends BasePresenter<BalanceApi, BuyCoinView> {
    }
}
