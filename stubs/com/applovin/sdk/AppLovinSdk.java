package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK entry point: the ad service is not rebuilt here, initializing does
 * nothing.
 */
public class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
	}
}
