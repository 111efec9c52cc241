/*
 * Holds one process-wide interstitial ad: loadAd replaces it with a newly requested ad,
 * isAdAlreadyLoaded reports false until one exists and has finished loading, and showAd displays
 * it once and then clears it, so loadAd must be called again before another show.
 */
package com.car.logo.quiz;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobCahce
{
	private static InterstitialAd interstitial;

	public static void loadAd(Context context)
	{
		interstitial = new InterstitialAd(context);

		interstitial.setAdUnitId(context.getResources().getString(R.string.interestial_id));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
	}

	public static boolean isAdAlreadyLoaded()
	{
		boolean status = false;

		if (interstitial != null)
		{
			status = interstitial.isLoaded();
		}

		return status;
	}

	public static void showAd()
	{
		if (interstitial != null)
		{
			interstitial.show();

			// once the interstitial is shown, drop it so it is not shown again
			interstitial = null;
		}
	}

}
