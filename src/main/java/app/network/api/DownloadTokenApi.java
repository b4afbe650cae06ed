/*
 * Fetches download tokens for private files and posts to arbitrary URLs with caller-supplied
 * headers.
 */
package app.network.api;

import com.qianfan.qfim.entity.PrivateUrlsEntity;
import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public interface DownloadTokenApi {
    @POST("tool/download-token")
    Call<BaseEntity<PrivateUrlsEntity>> getDownloadToken(@Body Map<String, Object> map);

    @POST
    Observable<Response<String>> postToUrl(@Url String url, @HeaderMap Map<String, Object> headers);

    @POST
    Observable<Response<String>> postToUrlWithBody(@Url String url, @HeaderMap Map<String, Object> headers, @Body Map<String, Object> body);
}
