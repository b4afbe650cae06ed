/*
 * Retrofit interface for three dating endpoints; each returns its payload wrapped in BaseEntity,
 * the shape that ApiCallback sorts by ret.
 */
package app.network.api;

import com.mirinor.entity.DatingGiftEntity;
import com.mirinor.entity.DatingPopularityEntity;
import com.mirinor.entity.UserSend;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The dating rankings and gift lists. {@code type} 0 is this week, 1 all time (for the gift list:
 * 0 received, 1 sent); {@code uid} "0" ranks the gifts to everyone, else those to that user.
 */
public interface DatingApi {

    /**
     * uid is sent as a string, so "0" goes out as that literal query value.
     */
    @GET("dating/charm-list")
    Call<BaseEntity<List<UserSend>>> getCharmList(@Query("type") int type, @Query("uid") String uid);

    /**
     * Takes only the type; the gift list has no uid filter.
     */
    @GET("dating/gift-list")
    Call<BaseEntity<List<DatingGiftEntity>>> getGiftList(@Query("type") int type);

    @GET("dating/popularity-list")
    Call<BaseEntity<DatingPopularityEntity>> getPopularityList(@Query("type") int type, @Query("uid") String uid);
}
