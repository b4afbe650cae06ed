/*
 * Stand-in for AndroidX's Fragment, which no registry here serves: it hands on to the support
 * library's Fragment, so that both families meet in one FragmentManager.
 */
package androidx.fragment.app;

public class Fragment extends android.support.v4.app.Fragment {
}
