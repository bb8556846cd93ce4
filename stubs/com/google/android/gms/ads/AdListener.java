// Stand-in for the ads SDK: a listener whose callbacks do nothing by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
