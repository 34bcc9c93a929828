package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * For every paid event, a fresh d.a.a.a from "applovin_max_sdk" goes to c.f0.w.j. A null maxAd
 * does not stop that call.
 */
public final class MaxAdRevenueReporter implements MaxAdRevenueListener {
    public static final MaxAdRevenueReporter INSTANCE = new MaxAdRevenueReporter();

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
