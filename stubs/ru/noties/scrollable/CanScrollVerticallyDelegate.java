package ru.noties.scrollable;

/**
 * Stand-in for ru.noties' scrollable (not served): tells whether the content under the header can
 * still scroll in a direction (negative: up).
 */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
