package callback;

/**
 * Single no-argument hook that the caller invokes when the action is due.
 */
public interface Callback{
    /**
     * run call back
     */
    void run();
}
