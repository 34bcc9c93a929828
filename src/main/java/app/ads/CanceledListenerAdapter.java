/*
 * Adapts task cancellation to an AdCallback: when the task is canceled, the stored callback's
 * onAdLoaded is called, not its onFailure.
 */
package app.ads;

import com.google.android.gms.tasks.OnCanceledListener;

import app.aldazo.AdCallback;

public final class CanceledListenerAdapter implements OnCanceledListener {
    public final AdCallback listener;

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        AdCallback adCallback = this.listener;
        adCallback.onAdLoaded();
    }

    public CanceledListenerAdapter(AdCallback adCallback) {
        this.listener = adCallback;
    }
}
