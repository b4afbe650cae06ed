package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server stand-in's accounts, in memory.
 */
public class Users {

    public static class User {
        public int user_id;
        public String username;
        public String password;
        public String phone;
        public String faceurl = "";
        public String login_token;
    }

    private final Map<Integer, User> byId = new LinkedHashMap<>();
    private int nextId = 1;

    public User add(String username, String password, String phone) {
        User user = new User();
        user.user_id = nextId++;
        user.username = username;
        user.password = password;
        user.phone = phone;
        user.login_token = UUID.randomUUID().toString();
        byId.put(user.user_id, user);
        return user;
    }

    public User byToken(String token) {
        for (User user : byId.values()) {
            if (user.login_token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    public User byName(String username) {
        for (User user : byId.values()) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    public void remove(User user) {
        byId.remove(user.user_id);
    }

    public List<User> all() {
        return new ArrayList<>(byId.values());
    }

    // Login: codes "sent" by SMS per phone, image captchas per session key, the
    // third-party accounts bound to users ("<platform>:<open id>"), the login settings.
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> captchas = new HashMap<>();
    public final Map<String, User> thirdParty = new HashMap<>();
    public final Map<String, Object> loginSettings = new LinkedHashMap<>();

    /** The user of a phone number, given with or without its country prefix ("+86 138..."). */
    public User byPhone(String phone) {
        String number = phone.substring(phone.lastIndexOf(' ') + 1);
        for (User user : byId.values()) {
            if (number.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** A gift one user gave another (dating): its name, its value in charm points and when. */
    public static class Gift {
        public User from;
        public User to;
        public String name;
        public int value;
        public long time;
    }

    public final List<Gift> gifts = new ArrayList<>();

    public Gift give(User from, User to, String name, int value, long time) {
        Gift gift = new Gift();
        gift.from = from;
        gift.to = to;
        gift.name = name;
        gift.value = value;
        gift.time = time;
        gifts.add(gift);
        return gift;
    }

    // Registration: the phones whose SMS code has been checked, until they register.
    public final Set<String> verifiedPhones = new HashSet<>();
}
