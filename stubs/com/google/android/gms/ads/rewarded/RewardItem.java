// Stands in for the Google Mobile Ads SDK, which no registry serves: no ad ever loads.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
