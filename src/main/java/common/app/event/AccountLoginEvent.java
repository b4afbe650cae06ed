/*
 * Carries the current account's row after a login, for subscribers on the bus.
 */
package common.app.event;

/**
 * Posted on the bus when an account has logged in.
 */
public class AccountLoginEvent {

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
