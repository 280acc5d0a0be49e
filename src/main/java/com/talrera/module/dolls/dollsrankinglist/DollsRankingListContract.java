/*
 * Defines the leaderboard screen's pieces: a presenter base typed to the API and view, a Retrofit
 * interface for the ranking request, and the view callback the presenter fills.
 */
package com.talrera.module.dolls.dollsrankinglist;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsRankingListEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DollsRankingListContract {

	abstract class DollsRankingListBasePresenter extends BasePresenter<DollsRankingListApi, DollsRankingListView> {
	}

	interface DollsRankingListApi {

		// 请求娃娃排行榜
		@GET("roomController/rank")
		Call<BaseEntity<DollsRankingListEntity>> fetchRankingList(@Query("sessionId") String sessionId, @Query
				("start") int start, @Query("pageSize") int pageSize);
	}

	interface DollsRankingListView extends BaseView {

		// 显示排行榜
		void showRankingList(DollsRankingListEntity ranking);
	}
}
