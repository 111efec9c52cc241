/*
 * Lazily created single wrapper over the app's default SharedPreferences, holding the rate-app,
 * sound, first-time and all-levels-unlocked flags. getInstance must run before the static
 * setAllLevelUnblocked or getAllLevelUnblockedStatus, because those read the static mPrefs that
 * only the constructor assigns.
 */
package com.car.logo.quiz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserPreferences {


	private static UserPreferences instance=null;

	private static final String ALL_LEVEL_UNBLOCKED="all_level_unblocked";
	private static final String RATE_APP="rate_app";
	private static final String SOUND_DISABLE_ENABLE = "sounddisableenable";
	private static final String FIST_TIME = "firsttime";



	private static SharedPreferences mPrefs;

	private UserPreferences(Context context) {
		mPrefs=PreferenceManager.getDefaultSharedPreferences(context);

	}


	/**
	 * Not synchronized. The first context passed in builds the instance, and later contexts are
	 * ignored.
	 */
	public static UserPreferences getInstance(Context context)
	{
		if(instance==null)
		{
			instance=new UserPreferences(context);
		}
		return instance;
	}




	public  void setRateAppStatus (boolean completed) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(RATE_APP,completed);
		// commit writes synchronously, and every setter here uses it.
		editor.commit();
	}


	/**returns whether rate app completed or not
	 */
	public boolean getRateAppStatus() {
		return mPrefs.getBoolean(RATE_APP,false);
	}


	public static void setAllLevelUnblocked(boolean value) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(ALL_LEVEL_UNBLOCKED,value);
		editor.commit();
	}


	public static boolean getAllLevelUnblockedStatus() {
		return mPrefs.getBoolean(ALL_LEVEL_UNBLOCKED,false);
	}


	public void setSoundEnable(boolean value){
		AppLog.i("set sound enable called "+ value);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(SOUND_DISABLE_ENABLE,value);
		editor.commit();
	}


	public boolean getSoundEnableStatus() {
		// Sound defaults to enabled when never set, while the other flags default to false.
		return mPrefs.getBoolean(SOUND_DISABLE_ENABLE, true);
	}



	/**
	 * Stores the value as given under the first-time key. getFirstTimeStatus returns false until
	 * something has been written.
	 */
	public void setFirstTiemDisable(boolean value){
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(FIST_TIME, value);
		editor.commit();
	}


    public boolean getFirstTimeStatus() {
        return mPrefs.getBoolean(FIST_TIME, false);
    }
	


	
}
