// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
// serves: only the members the app calls. No ad is ever delivered: every load reports failure to
// its listener on the main looper.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Full width, height chosen by the screen (-1, -2 as the real library marks them). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
