/*
 * Adapts task failure to an AdCallback by passing the task's exception unchanged to the stored
 * callback's onFailure.
 */
package app.ads;

import com.google.android.gms.tasks.OnFailureListener;

import app.aldazo.AdCallback;

public final class FailureListenerAdapter implements OnFailureListener {
    public final AdCallback listener;

    @Override
    public final void onFailure(Exception it) {
        AdCallback listener = this.listener;
        listener.onFailure(it);
    }

    public FailureListenerAdapter(AdCallback adCallback) {
        this.listener = adCallback;
    }
}
