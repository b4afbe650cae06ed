/*
 * Packs a third-party account's identifiers into a map and posts it through ThirdLoginBindApi,
 * giving the result back only through the callback.
 */
package app.user.login;

import com.mirinor.entity.my.ThirdLoginType;
import com.qianfanyun.base.entity.BaseEntity;

import app.base.net.callback.ApiCallback;
import app.core.http.HttpClient;
import app.network.api.ThirdLoginBindApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录绑定
 */
public class ThirdLoginBindRequest {

    public ThirdLoginBindRequest() {
    }

    /**
     * @param thirdPartyType 第三方平台类型，如wechat、sinaweibo、qq
     * @param type           登录类型
     * @param openId         授权标识
     * @param nickname       昵称
     */
    public void bindThirdPartyAccount(@ThirdLoginType String thirdPartyType,
                                      int type, String openId, String unionId, String nickname, ApiCallback<BaseEntity<String>> callback) {

        // HashMap accepts null values, so a null unionId or nickname is stored as an entry rather
        // than skipped.
        Map<String, Object> map = new HashMap<String, Object>();

        try {
            map.put("thirdPartyType", thirdPartyType);
            map.put("type", type);
            map.put("openId", openId);
            map.put("unionId", unionId);
            map.put("nickname", nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The call is enqueued outside the try block, so it is sent even if filling the map
        // throws, with whatever entries were put before the failure.
        HttpClient.getInstance().create(ThirdLoginBindApi.class).bindThirdLogin(map)
                .enqueue(callback);
    }
}
