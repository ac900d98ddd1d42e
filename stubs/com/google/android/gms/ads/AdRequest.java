// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a request holds nothing
// and no network is used.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
