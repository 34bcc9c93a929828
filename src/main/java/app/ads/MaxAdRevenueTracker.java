package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * On every paid event, a d.a.a.a built from "applovin_max_sdk" is passed to c.f0.w.j. A null maxAd
 * still reaches that call.
 */
public final class MaxAdRevenueTracker implements MaxAdRevenueListener {
    public static final MaxAdRevenueTracker INSTANCE = new MaxAdRevenueTracker();

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        d.a.a.a adjustConfig = new d.a.a.a("applovin_max_sdk");
        if (maxAd != null) {
            maxAd.getRevenue();
        }
        if (maxAd != null) {
            maxAd.getNetworkName();
        }
        if (maxAd != null) {
            maxAd.getAdUnitId();
        }
        if (maxAd != null) {
            maxAd.getPlacement();
        }
        c.f0.w.j(adjustConfig);
    }
}
