package server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Settings paths: the web pages the settings and login screens open (user agreement, privacy
 * policy, third-party SDK notes), as HTML rather than the app's JSON reply form.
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
        page(http, "wap/user-agreement", "用户协议", "<p>注册或登录即表示您同意本协议。</p><ol>"
                + "<li>您应使用真实的手机号注册，并妥善保管账号和密码；账号下的行为由您负责。</li>"
                + "<li>您发布的帖子、图片、视频和评论不得违反法律法规，不得侵犯他人权利。</li>"
                + "<li>违反本协议的内容可被删除，相关账号可被限制使用或封禁。</li>"
                + "<li>您可以随时在设置中退出登录或注销账号。</li></ol>");
        page(http, "wap/privacy-policy", "隐私政策", "<ol>"
                + "<li>我们收集的信息：注册与登录时的手机号、用户名、密码和性别；您发布的内容；设备标识和网络类型，用于账号安全与统计。</li>"
                + "<li>信息的使用：只用于提供登录、发布、浏览等服务，不出售给他人。</li>"
                + "<li>权限：相机、麦克风、存储只在您使用相应功能时申请，详见“应用权限说明”。</li>"
                + "<li>第三方：登录、分享、推送等功能使用的第三方SDK，详见“第三方SDK说明”。</li>"
                + "<li>您可以在设置中管理已登录的账号、退出登录或注销账号。</li></ol>");
        StringBuilder table = new StringBuilder("<table><tr><th>SDK</th><th>用途</th><th>收集的信息</th></tr>");
        for (String[] sdk : SDKS) {
            table.append("<tr><td>").append(sdk[0]).append("</td><td>").append(sdk[1])
                    .append("</td><td>").append(sdk[2]).append("</td></tr>");
        }
        page(http, "wap/download/third-party-sdk-instruction", "第三方SDK说明", table.append("</table>").toString());
    }

    private static void page(HttpServer http, String path, String title, String body) {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        http.createContext("/" + path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
