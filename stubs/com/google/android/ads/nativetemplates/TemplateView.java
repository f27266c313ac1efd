// Stand-in for AdMob's native templates TemplateView (not served by any registry here): an empty
// view, since the ads stand-in serves no native ad to show in it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Shows nothing, where the real view fills its layout from the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
