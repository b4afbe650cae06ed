/*
 * Builds the body for a download-token request and sends it asynchronously through
 * DownloadTokenApi, handing the result to the caller's callback.
 */
package app.user.login;

import com.qianfan.qfim.entity.PrivateUrlsEntity;
import com.qianfan.qfim.entity.QiNiuMediaInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import app.base.net.callback.ApiCallback;
import app.core.http.HttpClient;
import app.network.api.DownloadTokenApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询下载操作的token
 */
public class DownloadTokenRequest {

    public DownloadTokenRequest() {
    }

    /**
     * @param type     类型
     * @param isVideo  是否为视频
     * @param keys     文件标识
     */
    public void requestDownloadToken(int type, int isVideo, List<QiNiuMediaInfoEntity> keys, ApiCallback<BaseEntity<PrivateUrlsEntity>> callback) {

        // The keys are the server's field names, and the keys list is nested in the body,
        // serialized by the converter along with the two ints.
        Map<String, Object> map = new HashMap<String, Object>();


        map.put("type", type);
        map.put("is_video", isVideo);
        map.put("keys", keys);

        // enqueue returns at once and the callback runs when the response or a failure arrives, so
        // the method itself returns nothing.
        HttpClient.getInstance().create(DownloadTokenApi.class).getDownloadToken(map)
                .enqueue(callback);
    }


}
