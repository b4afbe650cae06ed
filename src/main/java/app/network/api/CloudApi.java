/*
 * Retrofit endpoints for the cloud content home page: one searches cloud content by module, the
 * other fetches an index link.
 */
package app.network.api;

import com.mirinor.entity.CloudDataEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CloudConCardEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 云游戏首页接口
 */
public interface CloudApi {
    @GET("search/cloud-content")
    Call<BaseEntity<CloudConCardEntity>> searchCloudContent(@Query("module") int module);

    /**
     * show_type and history are int flags, both always sent as query parameters.
     */
    @GET("third-part/thunder-game-index-link")
    Call<BaseEntity<CloudDataEntity.DataEntity>> getThunderGameIndexLink(@Query("show_type") int show_type, @Query("history") int history);
}
