/*
 * A GET to a caller-supplied URL whose response maps straight to QiNiuImageInfo, without the
 * BaseEntity wrapper.
 */
package app.network.api;

import com.mirinor.entity.QiNiuImageInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface QiNiuImageInfoApi {
    @GET
    Call<QiNiuImageInfo> getImageInfo(
            @Url String url);
}
