// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
// serves: only the members the app calls. No ad is ever delivered: every load reports failure to
// its listener on the main looper.
package com.google.android.gms.ads;

/** The stand-ins report code 3 (no fill), message "No fill.", domain "com.google.android.gms.ads". */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
