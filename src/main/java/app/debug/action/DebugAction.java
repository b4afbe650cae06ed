/*
 * Base class for named tester actions. Subclasses implement call(), which may throw, so the caller
 * must handle any exception.
 */
package app.debug.action;

/**
 * An action a screen offers to testers under a title; {@link #call} runs it and returns a result
 * to show, or null.
 */
public abstract class DebugAction {

    protected final String title;

    public DebugAction(String title) {
        this.title = title;
    }

    public abstract String call() throws Exception;
}
