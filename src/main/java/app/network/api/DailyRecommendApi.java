/*
 * A single Retrofit GET for the daily recommendation list, paged by page number and decoded as a
 * list of HomeHotEntity.
 */
package app.network.api;

import com.mirinor.entity.home.HomeHotEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface DailyRecommendApi {

    @GET("message/daily-recommend")
    Call<BaseEntity<List<HomeHotEntity>>> getDailyRecommend(@Query("page") int page);
}
