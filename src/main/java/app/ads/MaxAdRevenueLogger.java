package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Each paid event builds a d.a.a.a from "applovin_max_sdk" and hands it to c.f0.w.j, whether or
 * not maxAd is null.
 */
public final class MaxAdRevenueLogger implements MaxAdRevenueListener {
    public static final MaxAdRevenueLogger INSTANCE = new MaxAdRevenueLogger();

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
