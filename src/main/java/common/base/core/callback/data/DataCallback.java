/*
 * Declares one method, getData, which receives the value; T fixes the value's type for each use.
 */
package common.base.core.callback.data;

/**
 * Hands back what a screen or a view produced (a picked item, a typed text).
 */
public interface DataCallback<T> {
    void getData(T data);
}
