/*
 * Shows a full-screen WebView that loads the privacy_policy.html page packaged in the app's
 * assets.
 */
package com.car.logo.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page bundled in assets.
 */
public class WebActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl("file:///android_asset/privacy_policy.html");
	}
}
