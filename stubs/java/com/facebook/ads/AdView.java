// Stand-in for Audience Network (its SDK loads a dex file at run time, which the JVM host cannot):
// a banner view that serves no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
