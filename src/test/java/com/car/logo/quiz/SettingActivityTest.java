/*
 * Robolectric tests for the settings screen. click() calls onPreferenceClick with the preference
 * found by key, then returns the next started intent, or null. The tests cover the sound toggle,
 * the contact, rate and policy entries, and the shared "show" flag that flips on each create.
 */
package com.car.logo.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.car.logo.quiz.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest
{
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.freshProcess();
		AppTestSupport.seed();
	}

	private Intent click(SettingActivity settings, String key)
	{
		settings.onPreferenceClick(settings.findPreference(key));
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void soundToggleAndContactRatePolicyEntries()
	{
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		UserPreferences user = UserPreferences.getInstance(settings);
		assertTrue(user.getSoundEnableStatus());
		// The sound checkbox starts nothing and flips the stored sound setting; a second click
		// restores it.
		assertNull(click(settings, "checkbox_preference"));
		assertFalse(user.getSoundEnableStatus());
		click(settings, "checkbox_preference");
		assertTrue(user.getSoundEnableStatus());

		Intent chooser = click(settings, "prefcontactus");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND mail intent. This typed overload of getParcelableExtra
		// needs API 33 or later.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("market://details?id=com.car.logo.quiz", click(settings, "prefrateus").getDataString());

		Intent policy = click(settings, "prefpolicy");
		assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
		// WebActivity's content view holds the WebView as its first child, and Robolectric records
		// the last URL that view loaded.
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void eachListOrSettingsCreateFlipsInterstitialTurn()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(SettingActivity.class).setup();
		// Each getBoolean default is the opposite of the expected value, so a missing key fails.
		// The flag is true after settings, false after the list, then true again.
		assertTrue(prefs.getBoolean("show", false));
		Robolectric.buildActivity(LevelListActivity.class).setup();
		assertFalse(prefs.getBoolean("show", true));
		Robolectric.buildActivity(SettingActivity.class).setup();
		assertTrue(prefs.getBoolean("show", false));
	}
}
