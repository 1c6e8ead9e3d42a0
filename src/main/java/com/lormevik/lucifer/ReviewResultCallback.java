package com.lormevik.lucifer;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ReviewResultCallback implements OnCompleteListener<Void> {

    private final SettingsActivity1 activity;

    public ReviewResultCallback(SettingsActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // The flow is over whatever its result; a ReviewInfo can be used only once.
        activity.reviewInfo = null;
    }
}
