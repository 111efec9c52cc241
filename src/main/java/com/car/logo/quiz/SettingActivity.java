/*
 * Builds the settings screen from a preference resource and handles clicks on four entries: the
 * sound checkbox, contact, rate and policy. On first open it records the first-run status and
 * checks the sound box. Creation also runs the same alternating interstitial choice as the level
 * list, with the same keys in the same default preference file, so the two screens share one
 * alternation.
 */
package com.car.logo.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.car.logo.quiz.utils.UserPreferences;

public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	private UserPreferences userPreferences;
	private SharedPreferences mPrefs;
	private static final String SHOW_INTERSTITIAL = "show";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

		sharedPref.getBoolean("checkbox_preference", true);

		userPreferences = UserPreferences.getInstance(this);
		// First open only: the first-run status is recorded and the box starts checked.
		if (!userPreferences.getFirstTimeStatus()) {
			userPreferences.setFirstTiemDisable(true);
			CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("checkbox_preference");
			checkboxPref.setChecked(true);
		}
		CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("checkbox_preference");
		checkboxPref.setOnPreferenceClickListener(this);

		Preference contactus = findPreference("prefcontactus");
		contactus.setOnPreferenceClickListener(this);

		Preference rateus = findPreference("prefrateus");
		rateus.setOnPreferenceClickListener(this);

		Preference privacy = findPreference("prefpolicy");

		privacy.setOnPreferenceClickListener(this);

		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Same keys as the level list, so opening either screen flips which ad source the other
		// tries first.
		if (!mPrefs.getBoolean("startAppAdShown", false)) {
			if (mPrefs.getBoolean(SHOW_INTERSTITIAL, false)) {
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putBoolean(SHOW_INTERSTITIAL, false);
				editor.commit();
				if (AdmobCahce.isAdAlreadyLoaded()) {
					AdmobCahce.showAd();
					AdmobCahce.loadAd(this);
				}

				else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
					AppLovinInterstitialAd.show(this);
				}
			} else {
				SharedPreferences.Editor editor1 = mPrefs.edit();
				editor1.putBoolean(SHOW_INTERSTITIAL, true);
				editor1.commit();
				if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
					AppLovinInterstitialAd.show(this);

				} else if (AdmobCahce.isAdAlreadyLoaded()) {
					AdmobCahce.showAd();
					AdmobCahce.loadAd(this);
				}

			}
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("startAppAdShown", false);
			editor.commit();
		}
		AppLovinSdk.initializeSdk(this);

	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if (key.equals("checkbox_preference")) {
			// Flips the sound flag stored in UserPreferences from its own stored value, not from
			// the checkbox state.
			if (userPreferences.getSoundEnableStatus()) {
				userPreferences.setSoundEnable(false);
			} else {
				userPreferences.setSoundEnable(true);
			}
		}

		else if (key.equals("prefcontactus")) {

			contactUs();

		} else if (key.equals("prefrateus")) {

			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + this.getPackageName())));

		} else if (key.equals("prefpolicy")) {

			startActivity(new Intent(SettingActivity.this, WebActivity.class));

		}

		// Returning false leaves the click to default handling, so the checkbox still toggles and
		// saves its own state.
		return false;
	}

	private void contactUs() {
		Intent uploadIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The message/rfc822 type makes the chooser list mail apps; the body starts empty.
		uploadIntent.setType("message/rfc822");
		uploadIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		uploadIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Logo Quiz");
		uploadIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(uploadIntent, "Choose"));
	}

}
