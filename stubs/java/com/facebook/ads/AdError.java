// Stand-in for Audience Network (its SDK loads a dex file at run time, which the JVM host cannot):
// the error that InterstitialAd reports when it serves no ad.
package com.facebook.ads;

public class AdError {
}
