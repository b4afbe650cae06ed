/*
 * Carries the uid of the deleted account and the current account's row afterwards, for subscribers
 * on the bus.
 */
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

    /**
     * Stays -1 unless the poster sets a row.
     */
    private int position = -1;

    /** The row of the current account in the saved-account list after the event; -1: not known. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
