/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView), which no
 * package registry serves. It is an empty view that never loads an ad, so the app's placeholder
 * banner stays on the screen; no network is used. With no ad to load, the unit id, size and
 * listener it is given are not needed and not kept.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** With no ad to show, the view takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** No ad is ever served: the request is dropped and no listener is called. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
