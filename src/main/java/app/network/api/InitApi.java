/*
 * Retrofit GETs with no parameters for startup data: the about page and the offline packages.
 */
package app.network.api;

import com.mirinor.entity.init.OfflineH5ListEntity;
import com.mirinor.entity.init.OfflinePackEntity;
import com.mirinor.entity.my.AboutUsEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InitApi {
    @GET("init/about")
    Call<BaseEntity<AboutUsEntity>> getAbout();

    /**
     * off-line-pack and off-line are separate endpoints decoded into different entities,
     * OfflinePackEntity and OfflineH5ListEntity.
     */
    @GET("init/off-line-pack")
    Call<BaseEntity<OfflinePackEntity>> getOfflinePack();

    @GET("init/off-line")
    Call<BaseEntity<OfflineH5ListEntity>> getOfflineH5List();
}
