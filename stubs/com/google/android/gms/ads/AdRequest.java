// Stand-in for Google Mobile Ads' AdRequest (not served by any registry): an empty request, no ad network.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
