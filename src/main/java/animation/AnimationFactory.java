/*
 * Builds Android view animations that fade or scale a view, each wrapped in an AnimationSet with
 * fill-after enabled so the view keeps its final alpha or scale once the animation ends. The fade
 * methods take the caller's duration but fall back to 300 ms when it is not positive. The scale
 * methods always run for 300 ms and pass the given listener to the set.
 */
package animation;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {
    private static final int SECONDARY_DURATION = 300;
    private static final int DEFAULT_DURATION = 300;

    public static Animation fadeIn(Context context, int duration) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        AlphaAnimation animation = new AlphaAnimation(0f, 1);
        // A duration of 0 or -5 takes the 300 ms default, while 150 is used as given.
        if (duration > 0)
            animation.setDuration(duration);
        else
            animation.setDuration(DEFAULT_DURATION);
        set.addAnimation(animation);
        return set;
    }

    public static Animation fadeOut(Context context, int duration) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        if (duration > 0)
            animation.setDuration(duration);
        else
            animation.setDuration(DEFAULT_DURATION);
        set.addAnimation(animation);
        return set;
    }

    public static Animation scaleIn(Context context, Animation.AnimationListener listener){
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        // Pivots at half the view's own width and height, so the view grows outward from its
        // center, starting at zero size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(DEFAULT_DURATION);
        set.setAnimationListener(listener);
        set.addAnimation(scaleAnimation);
        return set;
    }

    public static Animation scaleOut(Context context, Animation.AnimationListener listener){
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        set.setAnimationListener(listener);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(DEFAULT_DURATION);
        set.addAnimation(scaleAnimation);
        return set;
    }
}
