// Stand-in for Audience Network (its SDK loads a dex file at run time, which the JVM host cannot):
// an ad service that serves no ad.
package com.facebook.ads;

public interface Ad {
}
