/*
 * Retrofit endpoints for listing and deleting the user's collected items.
 */
package app.network.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CollectionApi {
    /**
     * Raw BaseEntity return type with no typed payload, so callers can read only the wrapper's
     * fields.
     */
    @GET("user/delete-collection")
    Call<BaseEntity> deleteCollection(@Query("tid") int tid, @Query("source") int source);

    /**
     * Pages with two ids taken from the last loaded item rather than with a page number.
     */
    @GET("user/my-collections")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyCollections(@Query("last_side_id") int lastSideId, @Query("last_post_id") int lastPostId);
}
