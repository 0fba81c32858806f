package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play in-app review's ReviewManager: with no Play Store here no dialog is shown,
 * and, as Play does then, both steps complete successfully (tag "PlayReview").
 */
public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("PlayReview", "launchReviewFlow: no review dialog shown");
        return Task.forResult(null);
    }
}
