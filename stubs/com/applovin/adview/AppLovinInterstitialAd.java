package com.applovin.adview;

import android.content.Context;

/**
 * Stand-in for AppLovin's interstitial: the ad service is not rebuilt here, so no ad is ever ready
 * to display and show does nothing.
 */
public class AppLovinInterstitialAd
{
	public static boolean isAdReadyToDisplay(Context context)
	{
		return false;
	}

	public static void show(Context context)
	{
	}
}
