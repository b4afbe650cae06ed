/*
 * Retrofit endpoints for the meet feature: browsing candidates, recording choices, greetings and
 * the notice. Lists page by page number, and getMeetView also carries last_user_id.
 */
package app.network.api;

import com.mirinor.entity.NoticeEntity;
import com.mirinor.entity.pai.PaiFriendChooseEntity;
import com.mirinor.entity.pai.PaiFriendMeetEntity;
import com.mirinor.entity.pai.PaiFriendRecommendAdEntity;
import com.mirinor.entity.pai.PaiFriendRecommendEntity;
import com.mirinor.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface PaiFriendApi {
    /**
     * All four ints go in the form body, so zero values are still sent.
     */
    @FormUrlEncoded
    @POST("meet/choice")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> chooseFriend(@Field("user_id") int user_id, @Field("type") int type, @Field("times") int times, @Field("position") int position);

    @GET("meet/view-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getMeetViewAgain(@Query("page") int page);

    /**
     * Decodes into the same entity as getMeetViewAgain, which pages by page alone.
     */
    @GET("meet/view")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getMeetView(@Query("page") int page, @Query("last_user_id") int last_user_id);

    @GET("meet/list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getMeetList(@Query("page") int page, @Query("gender") int gender, @Query("is_recommend") int is_recommend);

    /**
     * Although this is a POST, both ids are query parameters in the URL and no form body is sent.
     */
    @POST("meet/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sayHi(@Query("uid") int uid, @Query("notifytext_id") int notify_text_id);

    @GET("meet/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getHiList(@Query("uid") int uid);

    @GET("meet/recommend-ad")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> getRecommendAds();

    /**
     * Coordinates are strings, and a null one is omitted from the query.
     */
    @GET("meet/notice")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> getMeetNotice(@Query("longitude") String longitude, @Query("latitude") String latitude);
}
