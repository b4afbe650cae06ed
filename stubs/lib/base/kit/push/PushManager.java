/*
 * Stand-in for the push service's client (not rebuilt here): keeps the user id that pushes would
 * be addressed to.
 */
package lib.base.kit.push;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private String userId;

    public static PushManager getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
