package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's SDK entry point: the ad service is not rebuilt here, init does nothing.
 */
public class StartAppSDK
{
	public static void init(Context context, String devId, String appId, boolean returnAds)
	{
	}
}
