/*
 * Receives the result of a review-flow request and stores the ReviewInfo on the settings activity.
 * On failure it only logs a warning and leaves the field as it was.
 */
package com.lormevik.lucifer;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public class ReviewCallback implements OnCompleteListener<ReviewInfo> {

    private final SettingsActivity1 activity;

    public ReviewCallback(SettingsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // Kept on the activity so a later tap on the rate row can launch the flow;
            // ReviewResultCallback sets it back to null when that flow ends.
            activity.reviewInfo = task.getResult();
        } else {
            Log.w("ReviewCallback", "requestReviewFlow failed", task.getException());
        }
    }
}
