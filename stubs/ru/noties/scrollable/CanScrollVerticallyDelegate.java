/*
 * Stand-in for ru.noties' scrollable (not served): tells whether the content under the header can
 * still scroll in a direction (negative: up).
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
