/*
 * Retrofit endpoints for login, registration, verification codes, phone binding and profile
 * updates. Most take a Map serialized whole as the request body, so the field names and required
 * keys are set by the callers, not here. The login-style calls decode into UserDataEntity.
 */
package app.network.api;

import com.mirinor.entity.login.SelectCountryEntity;
import com.mirinor.entity.login.VerifyMyPhoneTypeEntity;
import com.mirinor.entity.login.v5_0.BindInfoEntity;
import com.mirinor.entity.login.v5_0.ImgVerifyCodeEntity;
import com.mirinor.entity.login.v5_0.NewUserInfoEntity;
import com.mirinor.entity.login.v5_0.UmengTokenDecodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

public interface UserAccountApi {
    @POST("user/umeng-login")
    Call<BaseEntity<UserDataEntity>> umengLogin(@Body Map<String, Object> map);

    /**
     * Overloads the same endpoint as the no-argument verifyMyPhoneType below; this one adds the
     * umeng query flag.
     */
    @GET("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> verifyMyPhoneType(@Query("umeng") int umeng);

    /**
     * The response decodes into ImgVerifyCodeEntity, unlike the string results of the other
     * verification-code calls.
     */
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map<String, Object> map);

    @POST("user/verifycode-login")
    Call<BaseEntity<UserDataEntity>> verifyCodeLogin(@Body Map<String, Object> map);

    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@Body Map<String, Object> map);

    @POST("user/check-verify-code")
    Call<BaseEntity<String>> checkVerifyCode(@Body Map<String, Object> map);

    @POST("user/change-platform-unbind-user")
    Call<BaseEntity<String>> changePlatformUnbindUser(@Body Map<String, Object> map);

    @POST("user/change-mobile")
    Call<BaseEntity<String>> changeMobile(@Body Map<String, Object> map);

    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Body Map<String, Object> map);

    /**
     * Sends no umeng parameter at all, so the server sees a bare GET.
     */
    @GET("user/verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> verifyMyPhoneType();

    /**
     * Returns BindInfoEntity, while changePlatformUnbindUser returns only a string payload.
     */
    @POST("user/change-platform-pre")
    Call<BaseEntity<BindInfoEntity>> changePlatformPre(@Body Map<String, Object> map);

    @GET("user/national-mobile")
    Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> getNationalMobile();

    /**
     * Login init data is decoded as FindPwdEntity.
     */
    @GET("init/login")
    Call<BaseEntity<FindPwdEntity>> getInitLogin();

    @POST("user/umeng-token-decode")
    Call<BaseEntity<UmengTokenDecodeEntity>> umengTokenDecode(@Body Map<String, Object> map);

    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> map);

    /**
     * Returns NewUserInfoEntity rather than the UserDataEntity used by the login calls.
     */
    @POST("user/update")
    Call<BaseEntity<NewUserInfoEntity>> updateUser(@Body Map<String, Object> map);

    @POST("user/find-pwd")
    Call<BaseEntity<String>> findPassword(@Body Map<String, Object> map);

    @POST("user/bind-platform-account")
    Call<BaseEntity<String>> bindPlatformAccount(@Body Map<String, Object> map);

    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@Body Map<String, Object> map);

    @POST("user/find-user-by-umeng")
    Call<BaseEntity<String>> findUserByUmeng(@Body Map<String, Object> map);
}
