/*
 * Stand-in for the AdMob ad banner, which no package registry serves: a plain View that the
 * layout inflates in the banner's place. It serves and shows no ads.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
