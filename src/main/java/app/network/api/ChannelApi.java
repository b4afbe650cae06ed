/*
 * Retrofit endpoints that load a channel's home page and then its separate tab pages, both decoded
 * into the same ChannelModuleEntity wrapper.
 */
package app.network.api;

import com.mirinor.entity.ChannelModuleEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChannelApi {

    /**
     * 频道首页数据
     */
    @GET("home/channel")
    Call<BaseEntity<ChannelModuleEntity>> getChannel(
            @Query("cid") String cid,
            @Query("city") String city,
            @Query("area_code") String area_code
    );

    /**
     * Every int here is always sent, so 0 goes out as 0; a null city or area_code is dropped from
     * the query by Retrofit.
     */
    @GET("home/tab-data")
    Call<BaseEntity<ChannelModuleEntity>> getTabData(
            @Query("tab_id") int tab_id,
            @Query("channel_id") int channel_id,
            @Query("page") int page,
            @Query("cursor") int cursor,
            @Query("city") String city,
            @Query("area_code") String area_code
    );
}
