/*
 * Retrofit POSTs that obtain the IM account and start a chat session.
 */
package app.network.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ChatInitEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

/**
 * 站内信
 */
public interface MessageApi {

    @POST("user/im-account")
    Call<BaseEntity<String>> getImAccount();


    /**
     * The map is serialized whole as the request body, so its keys come from the callers.
     */
    @POST("message/chat-init")
    Call<BaseEntity<ChatInitEntity.DataEntity>> chatInit(@Body Map<String, Object> map);
}
