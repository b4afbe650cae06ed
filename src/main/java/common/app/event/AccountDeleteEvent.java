package common.app.event;

/**
 * Posted on the bus when a saved account is deleted.
 */
public class AccountDeleteEvent {

    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
