/*
 * Click handler on the slider screen that opens ViewMoreActivityMugs and then applies the slide
 * animation.
 */
package com.lormevik.lucifer;

import android.content.Intent;
import android.view.View;

import ui.anim.transition.ActivityTransitions;

public class ViewMoreClickListener implements View.OnClickListener {

    private final SliderActivity activity;

    public ViewMoreClickListener(SliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ViewMoreActivityMugs.class));
        // Runs after startActivity because the animation override applies to the transition just
        // started.
        ActivityTransitions.applySlideTransition(activity);
    }
}
