package app.module.event;

/**
 * Posted when a registration screen closes because its verification code has expired.
 */
public class RegistCloseEvent {
}
