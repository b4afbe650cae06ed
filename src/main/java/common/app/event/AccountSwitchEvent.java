package common.app.event;

/**
 * Posted on the bus when another account has become the logged-in one.
 */
public class AccountSwitchEvent {
}
