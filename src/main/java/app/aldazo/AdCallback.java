/*
 * Receives an ad's lifecycle events: loaded, failed with an exception, shown and closed.
 */
package app.aldazo;

public interface AdCallback {

    void onAdLoaded();

    void onFailure(Exception error);

    void onAdShown();

    void onAdClosed();

}
