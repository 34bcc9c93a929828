package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import adjust.log.SourceChecker;

/**
 * Each paid event builds an ad-revenue record from "applovin_max_sdk" (SourceChecker checks that
 * source), whether or not maxAd is null. The app has no tracker to hand the record to.
 */
public final class MaxAdRevenueTracker implements MaxAdRevenueListener {
    public static final MaxAdRevenueTracker INSTANCE = new MaxAdRevenueTracker();

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        SourceChecker adjustConfig = new SourceChecker("applovin_max_sdk");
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
    }
}
