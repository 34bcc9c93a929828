// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
// serves: only the members the app calls. No ad is ever delivered: every load reports failure to
// its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
