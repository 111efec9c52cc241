package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's ad: the ad service is not rebuilt here, so no ad is ever ready and
 * showAd does nothing.
 */
public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public static void disableSplash()
	{
	}

	public void loadAd()
	{
	}

	public boolean isReady()
	{
		return false;
	}

	public boolean showAd()
	{
		return false;
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}
}
