/*
 * Declares a Retrofit POST to user/account-del that takes no parameters.
 */
package app.network.api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.POST;

public interface AccountDeleteApi {
    @POST("user/account-del")
    Call<BaseEntity<String>> logout();
}
