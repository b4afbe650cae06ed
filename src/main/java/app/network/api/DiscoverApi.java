/*
 * Retrofit endpoints that log discover actions and load the discover page modules.
 */
package app.network.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <p>
 * 发现引导相关
 */
public interface DiscoverApi {
    /**
     * The Java parameter named type is sent under the query name action.
     */
    @GET("log/discover")
    Call<BaseEntity> logDiscover(@Query("id") int id, @Query("action") int type);

    @GET("site/discover")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getDiscoverSite();
}
