/*
 * Stand-in for AndroidX's ContextCompat, which no registry here serves: its static helpers
 * (getDrawable, getColor...) are the support library's.
 */
package androidx.core.content;

public class ContextCompat extends android.support.v4.content.ContextCompat {
}
