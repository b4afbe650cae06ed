/*
 * A single static slot carries the edited image's path from the photo editor back to the screen
 * that opened it.
 */
package app.base.core.ui.edit;

/**
 * Holds who gets the photo editor's result: the opener sets it, the editor hands it the path of
 * the edited image.
 */
public class EditPicCallbackHolder {

    public interface Callback {
        void getData(String path);
    }

    /**
     * There is one receiver at a time: setting a new one replaces the old, and it stays held until
     * it is replaced.
     */
    private static Callback callback;

    public static Callback getCallback() {
        return callback;
    }

    public static void setCallback(Callback callback) {
        EditPicCallbackHolder.callback = callback;
    }
}
