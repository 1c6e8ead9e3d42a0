/*
 * Applies the slide-in-right and slide-out-left animation pair to the given activity's pending
 * transition.
 */
package ui.anim.transition;

import android.app.Activity;

import com.lormevik.lucifer.R;

public class ActivityTransitions {

    public static void applySlideTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
