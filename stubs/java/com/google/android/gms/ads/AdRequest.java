// Stand-in for the AdMob (Google Mobile Ads) SDK (not served by the registries here): an ad
// request, which carries nothing in this stand-in.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
