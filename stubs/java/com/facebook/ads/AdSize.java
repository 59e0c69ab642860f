// Stand-in for Audience Network (its SDK loads a dex file at run time, which the JVM host cannot):
// an ad service that serves no ad.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
