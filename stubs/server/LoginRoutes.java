/*
 * Registers the login routes on the server's shared Users and writes the login settings that
 * init/login returns and that decide whether send-verify-code checks a captcha. The code flow runs
 * in order: image-verify-code keeps a sessKey it already knows, else makes a new one, and stores
 * four digits under it; send-verify-code compares its code case-blind with that entry, then stores
 * six digits under the phone; verifycode-login matches them and removes them once the phone's user
 * is found. Password login decodes the Base64 password and looks the name up as a username, then
 * as a phone.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Login paths: the login settings, password login, the image captcha, SMS codes and login by
 * code, third-party login and the phone prefixes. Codes "sent" by SMS and the captchas' texts
 * are kept in {@link Users#smsCodes} and {@link Users#captchas}, where runs and tests read them.
 */
class LoginRoutes {

    private static final SecureRandom random = new SecureRandom();
    private static final String[][] COUNTRIES = {
            {"中国", "+86", "Z"}, {"韩国", "+82", "H"}, {"美国", "+1", "M"}, {"日本", "+81", "R"}, {"英国", "+44", "Y"}};

    static void register(AppServer server) {
        Users users = server.users;
        Map<String, Object> settings = users.loginSettings;
        settings.put("country_enabled", 0);
        settings.put("default_country", "中国");
        settings.put("default_mobile_prefix", "+86");
        settings.put("register_type", 1);
        settings.put("third_bind_type", 1);
        settings.put("account_hint_type", 0);
        settings.put("captcha_open", 1);

        server.route("init/login", request -> new JSONObject(settings));

        server.route("user/login", request -> {
            String password = new String(Base64.getMimeDecoder().decode(request.param("password")), StandardCharsets.UTF_8);
            String name = request.param("username");
            Users.User user = users.byName(name) != null ? users.byName(name) : users.byPhone(name);
            if (user == null || !user.password.equals(password)) {
                throw new AppServer.Refusal(1, "用户名或密码错误");
            }
            return userData(user);
        });

        server.route("user/image-verify-code", request -> {
            String sessKey = request.param("sessKey");
            if (sessKey == null || !users.captchas.containsKey(sessKey)) {
                sessKey = UUID.randomUUID().toString();
            }
            JSONObject data = new JSONObject();
            data.put("sessKey", sessKey);
            data.put("open", settings.get("captcha_open"));
            if (Integer.valueOf(1).equals(settings.get("captcha_open"))) {
                String code = digits(4);
                users.captchas.put(sessKey, code);
                data.put("captcha", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture(code)));
            } else {
                users.captchas.put(sessKey, "");
            }
            return data;
        });

        server.route("user/send-verify-code", request -> {
            String phone = request.param("phone");
            if (Integer.valueOf(1).equals(settings.get("captcha_open"))) {
                String expected = users.captchas.get(request.param("sessKey"));
                if (expected == null || !expected.equalsIgnoreCase(String.valueOf(request.param("code")))) {
                    throw new AppServer.Refusal(1, "图片验证码错误");
                }
            }
            if ("0".equals(request.param("type")) && users.byPhone(phone) != null) {
                throw new AppServer.Refusal(705, "该手机已被注册");
            }
            if ("2".equals(request.param("type")) && users.byPhone(phone) == null) {
                throw new AppServer.Refusal(709, "该手机号尚未注册");
            }
            users.smsCodes.put(phone, digits(6));
            return "验证码已发送";
        });

        server.route("user/verifycode-login", request -> {
            String phone = request.param("phone");
            String expected = users.smsCodes.get(phone);
            if (expected == null || !expected.equals(request.param("verifyCode"))) {
                throw new AppServer.Refusal(1, "验证码错误");
            }
            Users.User user = users.byPhone(phone);
            if (user == null) {
                throw new AppServer.Refusal(709, "该手机号尚未注册");
            }
            users.smsCodes.remove(phone);
            return userData(user);
        });

        server.route("user/third-login", request -> {
            Users.User user = users.thirdParty.get(request.param("thirdPartyType") + ":" + request.param("openId"));
            if (user == null) {
                JSONObject data = new JSONObject();
                data.put("nickname", request.param("nickname"));
                throw new AppServer.Refusal(1008, "该账号尚未绑定，请先绑定", data);
            }
            return userData(user);
        });

        server.route("user/national-mobile", request -> {
            Map<String, JSONArray> byLetter = new TreeMap<>();
            for (String[] country : COUNTRIES) {
                JSONObject detail = new JSONObject();
                detail.put("country", country[0]);
                detail.put("mobile_prefix", country[1]);
                byLetter.computeIfAbsent(country[2], letter -> new JSONArray()).add(detail);
            }
            JSONArray groups = new JSONArray();
            byLetter.forEach((letter, list) -> {
                JSONObject group = new JSONObject();
                group.put("letter", letter);
                group.put("list", list);
                groups.add(group);
            });
            return groups;
        });
    }

    /** The user as the app receives it after a login (no password). */
    static JSONObject userData(Users.User user) {
        JSONObject data = new JSONObject();
        data.put("user_id", user.user_id);
        data.put("username", user.username);
        data.put("nickname", user.username);
        data.put("faceurl", user.faceurl);
        data.put("login_token", user.login_token);
        data.put("phone", user.phone);
        return data;
    }

    private static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** The captcha's picture: its digits drawn in blocks (a 3x5 pixel font, scaled up). */
    private static byte[] picture(String code) {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 4;
        BufferedImage image = new BufferedImage(code.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = font[code.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB((1 + i * 4 + p % 3) * scale + dx, (1 + p / 3) * scale + dy, 0x2E4A7D);
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
