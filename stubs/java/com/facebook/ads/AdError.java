/*
 * Stand-in for the Audience Network ad service, which no registry serves here. It never fills an
 * ad: a load answers through the listener's onError, so the app's own no-ad paths run.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Answers a load the way the service does when it has no ad: later, on the main thread.
     */
    static void noFill(Ad ad, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError("No fill")));
        }
    }
}
