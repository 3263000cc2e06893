// Stands in for the Google Mobile Ads SDK, which no registry serves: no ad ever loads.
package com.google.android.gms.ads;

public class AdView {

    public void setAdListener(AdListener adListener) {
    }
}
