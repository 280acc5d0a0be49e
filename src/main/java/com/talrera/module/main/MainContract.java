/*
 * Defines the home screen's contract: MainApi lists the Retrofit GET endpoints, MainView lists the
 * callbacks a presenter delivers results to, and MainBasePresenter ties an API of that type to a
 * view of that type. Half of the ten endpoints take a sessionId query value, while
 * getDollTypeConf, getCatchHistory and getChatWordList take no parameters at all.
 */
package com.talrera.module.main;

import com.talrera.bean.BannerBaseInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CatchHistory;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.HomePageEntity;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MarketInfo;
import com.talrera.bean.MonthCadDotInfo;
import com.talrera.bean.ThematicItemEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainContract {
    interface MainApi {
        @GET("roomController/dollTypeConf")
        Call<BaseEntity<DollTypeInfo>> getDollTypeConf();

        @GET("sys/sensitiveWord")
        Call<BaseEntity<String>> getSensitiveWords(@Query("version") String version);

        @GET("roomController/dollList")
        Call<BaseEntity<MainBaseDolls>> getDollList(@Query("sessionId") String sessionId, @Query("start") int start, @Query("pageSize") int pageSize, @Query("dollType") String dollType);

        @GET("userController/userbanner")
        Call<BaseEntity<BannerBaseInfo>> getUserBanner(@Query("sessionId") String sessionId, @Query("appname") String appname);

        /**
         * Returns CatchHistory directly rather than wrapped in BaseEntity like the other
         * endpoints.
         */
        @GET("roomController/homepageCatchHistory")
        Call<CatchHistory> getCatchHistory();

        @GET("chargeController/goToHongBao")
        Call<BaseEntity<String>> goToHongBao(@Query("sessionId") String sessionId);

        @GET("login/marketIcon")
        Call<BaseEntity<MarketInfo>> getMarketIcon(@Query("version") String version, @Query("platform") String platform);

        @GET("chat/chatWordList")
        Call<BaseEntity<List<String>>> getChatWordList();

        @GET("amountController/cardRedPoint")
        Call<BaseEntity<MonthCadDotInfo>> getCardRedPoint(@Query("sessionId") String sessionId);

        @GET("thematic/userThematic")
        Call<BaseEntity<HomePageEntity>> getUserThematic(@Query("sessionId") String sessionId, @Query("os") String os);
    }

    interface MainView extends BaseView {
        void showWaWaType(BaseEntity<DollTypeInfo> dollTypeConf, int errorCode);

        void showBanner(BaseEntity<BannerBaseInfo> baseEntityBaseEntity, int errorCode);

        /**
         * Unlike the other callbacks, it receives only the entity with no result code, and
         * MainPresenter forwards it whatever the code was.
         */
        void showOpenRedPacket(BaseEntity<String> baseEntityBaseEntity);

        /**
         * Receives the flat item list MainPresenter builds from the thematic response, and only
         * when that request returned code 200 with data.
         */
        void showThematicData(List<ThematicItemEntity> list);
    }

    /**
     * Empty: it only fixes BasePresenter's generic types to this screen's API and view.
     */
    abstract class MainBasePresenter extends BasePresenter<MainApi, MainView> {

    }
}
