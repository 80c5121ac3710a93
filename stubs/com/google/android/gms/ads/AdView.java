/*
 * Stand-in for the Google Mobile Ads banner: no ad service or ads package can be had here, so this
 * empty frame takes the requests that the screens make and never has an ad to show, so it takes
 * no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad to load: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
