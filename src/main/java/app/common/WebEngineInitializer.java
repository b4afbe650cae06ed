package app.common;

import android.content.Context;

import com.mirinor.R;
import com.tencent.smtt.sdk.QbSdk;

import lib.util.ResourceUtils;

import java.util.HashMap;

/**
 * WebView 引擎初始化
 * 负责 X5 浏览器引擎的配置和预初始化
 */
public class WebEngineInitializer {

    private static final String TAG = "o";

    /**
     * 判断是否为海外站点
     *
     * @return true 表示海外站点
     */
    public static boolean isOverseaSite() {
        // The result is fixed per build by the site_from_oversea boolean resource.
        return ResourceUtils.getBoolean(R.bool.site_from_oversea);
    }

    /**
     * 设置 X5 浏览器引擎是否启用
     *
     * @param context 应用上下文
     * @param enable  是否启用 X5
     */
    public static void setupX5(Context context, boolean enable) {
        // This has the same effect as applyX5Setting.
        applyX5Setting(context, enable);
    }

    /**
     * 应用 X5 浏览器配置
     */
    public static void applyX5Setting(Context context, boolean enable) {
        X5Helper.setEnabled(context, enable);
    }

    /**
     * 预初始化 X5 浏览器内核
     * 用于提前加载 X5 内核，提升 WebView 首次加载速度
     */
    public static void preInitX5(Context context, QbSdk.PreInitCallback callback) {
        // These TBS settings are set before initX5Environment so that the following initialisation
        // uses them.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);

        // The callback is handed straight to the SDK and is not wrapped.
        QbSdk.initX5Environment(context, callback);
    }
}
