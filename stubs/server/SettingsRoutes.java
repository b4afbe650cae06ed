package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Settings paths: the third-party SDK notes, a web page (HTML, not the app's JSON reply form).
 */
class SettingsRoutes {

    /** The outside SDKs the app carries: name, what it is for, what it reads. */
    static final String[][] SDKS = {
            {"微信 SDK", "微信登录、分享到微信", "设备标识、网络状态"},
            {"QQ SDK", "QQ登录、分享到QQ", "设备标识、网络状态"},
            {"新浪微博 SDK", "微博登录、分享到微博", "设备标识、网络状态"},
            {"友盟 SDK", "一键登录、统计", "设备标识、网络状态、手机号（一键登录时，经您同意）"},
            {"推送 SDK（极光、个推）", "消息推送", "设备标识、网络状态"},
            {"百度定位 SDK", "发帖时显示所在位置", "位置信息（经您同意）"},
            {"腾讯浏览服务", "网页浏览", "设备标识、网络状态"},
    };

    static void register(HttpServer http) {
        http.createContext("/wap/download/third-party-sdk-instruction", SettingsRoutes::sdkInstruction);
    }

    private static void sdkInstruction(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>第三方SDK说明</title></head><body><h3>第三方SDK说明</h3><table>"
                + "<tr><th>SDK</th><th>用途</th><th>收集的信息</th></tr>");
        for (String[] sdk : SDKS) {
            page.append("<tr><td>").append(sdk[0]).append("</td><td>").append(sdk[1])
                    .append("</td><td>").append(sdk[2]).append("</td></tr>");
        }
        byte[] bytes = page.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
