package com.kyview;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view: the ad service is not rebuilt here. It is an empty view,
 * so the screens that add it at their bottom lay out and run as with the real banner.
 */
public class AdViewLayout extends FrameLayout {
	public AdViewLayout(Activity activity, String sdkKey) {
		super(activity);
	}
}
