package app.event;

/**
 * Asks the screens with an image captcha to fetch a new one and clear the codes typed so far.
 */
public class ImageCodeRefreshEvent {
}
