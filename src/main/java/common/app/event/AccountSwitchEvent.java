/*
 * Carries the current account's row after an account switch, for subscribers on the bus.
 */
package common.app.event;

/**
 * Posted on the bus when another account has become the logged-in one.
 */
public class AccountSwitchEvent {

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
