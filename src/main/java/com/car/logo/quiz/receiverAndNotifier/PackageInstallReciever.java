/*
 * Handles a broadcast by checking the device's installed applications against thirteen fixed
 * package names. For each one present, it writes that package's own flag as true in the default
 * shared preferences, then calls the registered notifier, so one broadcast can trigger several
 * notifications. The notifier lives in a static field set through setInstaller and is shared by
 * all receiver instances. When no notifier is set, the flags are still written. This code only
 * ever sets flags to true and never clears them, so an app removed later stays recorded.
 */
package com.car.logo.quiz.receiverAndNotifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.util.List;

public class PackageInstallReciever extends BroadcastReceiver {

    /**
     * Static so that whichever receiver instance handles a broadcast reaches the listener
     * registered through setInstaller. It stays null, and notifications are dropped, until that
     * call is made.
     */
    private static PackageInstallNotifier installNotifier;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every check runs on every broadcast, whatever the intent's action or data; the intent is
        // never read.
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (isPackageExists(context, "com.decoders.love.emoji")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            // commit writes synchronously before the notifier runs, so a listener that reads this
            // key sees the new value. Each key string must match its reader character for
            // character.
            prefsEditor.putBoolean("FIRST_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        // Each block below repeats the same pattern with its own key. The checks are independent,
        // so any number of them can fire in one pass.
        if (isPackageExists(context, "com.recoders.birthday.pipframes")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("SEC_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "com.recoders.insta.squarephoto")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("THIRD_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "com.recoders.nocrop.squarepics")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("FOURTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "com.recoders.pipcamera.plus")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("FIFTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }if (isPackageExists(context, "com.recoders.romantic.messages")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("SIXTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }if (isPackageExists(context, "com.recoders.love.quotes")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("SEVENT_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "com.mantra.pipcamera.effect")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("EIGHTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "me.chat.emoticons.free")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("NINTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "me.romantic.quotes")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("TENTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "me.love.stickers.free")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("ELEVENTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "me.selfie.pipcamera")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("TWELTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
        if (isPackageExists(context, "me.square.photo.whassup")) {

            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean("THIRTEENTH_APP_INSTALLED", true);
            prefsEditor.commit();

            notifytoActivity();
        }
    }

    /**
     * The null check lets broadcasts arrive before any listener is registered.
     */
    private void notifytoActivity(){
        if(installNotifier!=null){
            installNotifier.notifyActivity();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public static void setInstaller(PackageInstallNotifier packageInstallNotifier){
        installNotifier=packageInstallNotifier;
    }

    private boolean isPackageExists(Context context, String targetPackage){

        boolean found = false;
        PackageManager pm=context.getPackageManager();
        // Fetches the full installed list on each call, so onReceive scans it thirteen times per
        // broadcast. Flags of 0 ask for no optional metadata.
        List<ApplicationInfo> packages=pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            // Package names are compared exactly, case included, and the loop stops at the first
            // match.
            if(packageInfo.packageName.equals(targetPackage)){
                found = true;
                break;
            }
        }
        return found;
    }
}
