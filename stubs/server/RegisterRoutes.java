package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Registration paths: the check of an SMS code, which marks its phone as verified, and
 * {@code user/register}, which creates a user: with a verified phone, or (registration from the
 * user info) after the image captcha; with {@code needBindThird} 1 for the third-party account
 * that registers, which is then bound to the new user.
 */
class RegisterRoutes {

    static void register(AppServer server) {
        Users users = server.users;

        server.route("user/check-verify-code", request -> {
            String phone = request.param("phone");
            String expected = users.smsCodes.get(phone);
            if (expected == null || !expected.equals(request.param("verifyCode"))) {
                throw new AppServer.Refusal(1, "验证码错误");
            }
            users.smsCodes.remove(phone);
            users.verifiedPhones.add(phone);
            return "验证成功";
        });

        server.route("user/register", request -> {
            String username = request.param("username");
            String phone = request.param("phone") == null ? "" : request.param("phone");
            boolean third = "1".equals(request.param("needBindThird"));
            boolean phoneFirst = Integer.valueOf(1).equals(users.loginSettings.get("register_type"));
            if (!third && !phoneFirst && Integer.valueOf(1).equals(users.loginSettings.get("captcha_open"))) {
                String expected = users.captchas.get(request.param("sessKey"));
                if (expected == null || !expected.equalsIgnoreCase(String.valueOf(request.param("code")))) {
                    throw new AppServer.Refusal(1, "图片验证码错误");
                }
            }
            if ((!phone.isEmpty() || (!third && phoneFirst)) && !users.verifiedPhones.contains(phone)) {
                throw new AppServer.Refusal(10004, "验证码已失效，请返回重新获取");
            }
            if (username == null || username.trim().isEmpty()) {
                throw new AppServer.Refusal(1, "用户名不能为空");
            }
            if (users.byName(username) != null) {
                throw new AppServer.Refusal(1, "该用户名已被使用");
            }
            if (!phone.isEmpty() && users.byPhone(phone) != null) {
                throw new AppServer.Refusal(705, "该手机已被注册");
            }
            String password = third ? UUID.randomUUID().toString()
                    : new String(Base64.getMimeDecoder().decode(request.param("password")), StandardCharsets.UTF_8);
            Users.User user = users.add(username, password, phone.isEmpty() ? null : phone.substring(phone.lastIndexOf(' ') + 1));
            users.verifiedPhones.remove(phone);
            if (third) {
                users.thirdParty.put(request.param("thirdPartyType") + ":" + request.param("openId"), user);
            }
            return LoginRoutes.userData(user);
        });
    }
}
