// Stand-in for Google Mobile Ads (not served by the registries): an ad service that serves no ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
