/*
 * Shows the quiz levels from the database as animated rows, with the player's coin total, a banner
 * ad and an interstitial, and opens a level screen when a row may be entered. Row 0 always opens;
 * rows 1 to 13 open when their Level reports unlocked or when a matching preference flag is true,
 * and otherwise show a dialog linking to another app. checkForInstall sets those flags on each
 * create by scanning installed packages, and onItemClick reads them, so each row's key must be
 * spelled the same in both places. After a level is launched, the next back or home press shows
 * the interstitial instead of leaving.
 */
package com.car.logo.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.car.logo.quiz.adapter.LevelListAdapter;
import com.car.logo.quiz.customviews.CustomTextWithTypeFace;
import com.car.logo.quiz.dao.Level;
import com.car.logo.quiz.dao.Player;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.receiverAndNotifier.PackageInstallNotifier;
import com.car.logo.quiz.receiverAndNotifier.PackageInstallReciever;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.List;

public class LevelListActivity extends Activity implements AdapterView.OnItemClickListener,
		OnDismissCallback, PackageInstallNotifier {

	private ListView listView;
	private LevelListAdapter levelListAdapter;
	/**
	 * Banner ad, paused and resumed with the activity and destroyed in onDestroy.
	 */
	private AdView mAdView;
	/**
	 * alertPrefs and mPrefs both point at the default preference file: alertPrefs is used for the
	 * per-app install flags, mPrefs for the ad alternation keys.
	 */
	private SharedPreferences alertPrefs;
	/**
	 * Interstitial created and loaded in onCreate, then shown from onBackPressed or the home item
	 * when flag is set.
	 */
	private InterstitialAd mInterstitial;
	private SharedPreferences mPrefs;
	/**
	 * Gets onResume and onPause forwarded from this activity's own lifecycle methods.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Set when a level screen has been launched. The next back or home press then shows the
	 * interstitial, if one is loaded, and clears the flag instead of leaving.
	 */
	private boolean flag = false;
	/**
	 * Preference key whose stored value flips on each create and picks which ad source is tried
	 * first.
	 */
	private static final String SHOW_INTERSTITIAL = "show";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// Registers this activity as the PackageInstallNotifier for PackageInstallReciever; the
		// callback it receives is notifyActivity below.
		PackageInstallReciever.setInstaller(this);
		alertPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		// setViews must run before setData, because setData hands the level list to
		// levelListAdapter, which setViews creates.
		setViews();
		setData();

		// Loading starts here so an ad can be ready by the first back press after a level.
		mInterstitial = new InterstitialAd(this);
		mInterstitial
				.setAdUnitId(getResources().getString(R.string.interestial_id));
		loadInterstitial();
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Runs only while "startAppAdShown" is false. If "show" was true it is reset to false and
		// the cached AdMob ad is tried before AppLovin; otherwise it is set true and AppLovin is
		// tried first. For example, a stored false gives AppLovin first on this create and AdMob
		// first on the next.
		if (!mPrefs.getBoolean("startAppAdShown", false)) {
			if (mPrefs.getBoolean(SHOW_INTERSTITIAL, false)) {
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putBoolean(SHOW_INTERSTITIAL, false);
				editor.commit();
				if (AdmobCahce.isAdAlreadyLoaded()) {
					AdmobCahce.showAd();
					// A new load is requested right after showing, so a later screen finds an ad
					// already cached.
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

		// The scan runs on every create, so any promoted package installed since the last one is
		// recorded, whichever flags are already set.
		checkForInstall();
	}

	/**
	 * Walks the full list of installed applications (flags 0) and compares package names exactly;
	 * returns false when nothing matches. checkForInstall calls it once per package, so each
	 * create walks the list 13 times.
	 */
	private boolean isPackageExists(String targetPackage) {
		List<ApplicationInfo> packages;
		PackageManager pm;

		pm = getPackageManager();
		packages = pm.getInstalledApplications(0);
		boolean found = false;

		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				found = true;
				break;
			}

		}
		return found;
	}

	/**
	 * Each package found sets its own *_APP_INSTALLED key to true. Nothing here sets a key back to
	 * false, so a row stays open after the package is removed. The key spellings, including SEVENT
	 * and TWELTH, are the exact strings onItemClick reads.
	 */
	private void checkForInstall() {
		if (isPackageExists("com.decoders.love.emoji")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("FIRST_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.recoders.birthday.pipframes")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("SEC_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.recoders.insta.squarephoto")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("THIRD_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.recoders.nocrop.squarepics")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("FOURTH_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.recoders.pipcamera.plus")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("FIFTH_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.recoders.romantic.messages")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("SIXTH_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.recoders.love.quotes")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("SEVENT_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("com.mantra.pipcamera.effect")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("EIGHTH_APP_INSTALLED", true);
			editor.commit();
		}

		if (isPackageExists("me.chat.emoticons.free")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("NINTH_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("me.romantic.quotes")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("TENTH_APP_INSTALLED", true);
			editor.commit();
		}

		if (isPackageExists("me.love.stickers.free")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("ELEVENTH_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("me.selfie.pipcamera")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("TWELTH_APP_INSTALLED", true);
			editor.commit();
		}
		if (isPackageExists("me.square.photo.whassup")) {
			SharedPreferences.Editor editor = alertPrefs.edit();
			editor.putBoolean("THIRTEENTH_APP_INSTALLED", true);
			editor.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the header animation replays each time the screen becomes
		// visible again.
		animate();
	}

	@Override
	protected void onDestroy() {
		// Banner is destroyed before the activity's own teardown.
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * Takes a View so a layout click handler can call it; it finishes directly, without the
	 * interstitial check that onBackPressed makes.
	 */
	public void onBackButtonClick(View v) {

		finish();

	}

	public void animate() {
		final AnticipateOvershootInterpolator interpolator = new AnticipateOvershootInterpolator(
				1f);
		RelativeLayout footerview;

		footerview = (RelativeLayout) findViewById(R.id.topbg);
		cache(footerview);

		final Animation footeranimation = AnimationUtils.loadAnimation(this,
				R.anim.footer_animation);
		final Animation titleanimation = AnimationUtils.loadAnimation(this,
				R.anim.title_animation);
		footeranimation.setInterpolator(interpolator);
		titleanimation.setInterpolator(interpolator);
		// Fill-after keeps the animated view in its end position instead of snapping back.
		footeranimation.setFillAfter(true);
		titleanimation.setFillAfter(true);
		footerview.startAnimation(titleanimation);
	}

	private void cache(View v) {
		v.setDrawingCacheEnabled(true);
	}

	private void setData() {
		// A null or empty list leaves the adapter's current rows in place; the coin total is
		// refreshed in either case.
		List<Level> levelList = DatabaseSource.getLevelList();
		if (levelList != null && levelList.size() != 0) {
			levelListAdapter.setData(levelList);
		}
		updateScore();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		setData();
	}

	private void updateScore() {
		CustomTextWithTypeFace totalScoreTextView = (CustomTextWithTypeFace) findViewById(R.id.totalEarnrdCoinTextView);
		Player player = DatabaseSource.getPlayer();
		// With no stored player the text view keeps its previous value; otherwise coins are shown
		// with two leading spaces.
		if (player != null) {
			totalScoreTextView.setText("  " + String.valueOf(player.getCoins()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = new MenuInflater(getApplication());
		mi.inflate(R.menu.category, menu);
		// Returns the superclass result after inflating the category menu into it.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
		startAppAd.onResume();
		// Coin total is also refreshed on every resume, not only on restart.
		updateScore();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdView.pause();
		startAppAd.onPause();
		// Sets the exit transition used when this screen leaves the foreground.
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	private void setViews() {
		listView = (ListView) findViewById(R.id.activity_category_listview);
		levelListAdapter = new LevelListAdapter(this);

		// Wrapping SwingBottomInAnimationAdapter SwipeDismissAdapter listView
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				new SwipeDismissAdapter(levelListAdapter, this));
		animationAdapter.setInitialDelayMillis(300);
		// The animation adapter is given the list view it animates rows in.
		animationAdapter.setAbsListView(listView);

		listView.setAdapter(animationAdapter);

		listView.setOnItemClickListener(this);
	}

	private void nextlevel(int pos) {

		Intent in = new Intent(this, LevelGridDetailActivity.class);
		// levelId is 1-based: row 0 opens level 1, row 5 opens level 6.
		in.putExtra("levelId", pos + 1);
		startActivity(in);

		// Set after launch so the next back or home press on return shows the interstitial.
		flag = true;
	}

	private void nextCount(int pos) {

		// Five logos per row position: row 3 gives 15.
		int value = pos * 5;

		showAlertDialog(value);

	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// The Level is read before the switch; row 0 ignores it, and positions above 13 match no
		// case, so a click on them does nothing.
		Level level = (Level) levelListAdapter.getItem(pos);

		switch (pos) {
		case 0: {
			nextlevel(pos);
		}
			break;
		case 1: {
			// Either the level's own unlock state or the install flag opens the row; for example a
			// locked row 1 with no flag shows the dialog with banner and text5.
			if (level.getUnlockState() || alertPrefs.getBoolean("FIRST_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app1", R.drawable.banner,
						R.drawable.text5);

			}
		}
			break;
		case 2: {
			if (level.getUnlockState() || alertPrefs.getBoolean("SEC_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app2",
						R.drawable.banner1, R.drawable.text10);

			}
		}
			break;
		case 3: {
			if (level.getUnlockState() || alertPrefs.getBoolean("THIRD_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app3",
						R.drawable.banner2, R.drawable.text15);

			}
		}
			break;
		case 4: {
			if (level.getUnlockState() || alertPrefs.getBoolean("FOURTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app4",
						R.drawable.banner3, R.drawable.text_20);

			}
		}
			break;
		case 5: {
			if (level.getUnlockState() || alertPrefs.getBoolean("FIFTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app5",
						R.drawable.banner4, R.drawable.text_25);

			}
		}
			break;
		case 6: {
			if (level.getUnlockState() || alertPrefs.getBoolean("SIXTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app6",
						R.drawable.banner5, R.drawable.text_30);

			}
		}
			break;
		case 7: {
			if (level.getUnlockState() || alertPrefs.getBoolean("SEVENT_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app7",
						R.drawable.banner6, R.drawable.text_35);

			}
		}
			break;
		case 8: {
			if (level.getUnlockState() || alertPrefs.getBoolean("EIGHTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app8",
						R.drawable.banner7, R.drawable.text_40);

			}
		}
			break;
		case 9: {
			if (level.getUnlockState() || alertPrefs.getBoolean("NINTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app9",
						R.drawable.banner8, R.drawable.text_45);

			}
		}
			break;
		case 10: {
			if (level.getUnlockState() || alertPrefs.getBoolean("TENTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app10",
						R.drawable.banner9, R.drawable.text_50);

			}
		}
			break;
		case 11: {
			if (level.getUnlockState() || alertPrefs.getBoolean("ELEVENTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app11",
						R.drawable.banner10, R.drawable.text_55);

			}
		}
			break;
		case 12: {
			if (level.getUnlockState() || alertPrefs.getBoolean("TWELTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app12",
						R.drawable.banner11, R.drawable.text_60);

			}
		}
			break;
		case 13: {
			if (level.getUnlockState() || alertPrefs.getBoolean("THIRTEENTH_APP_INSTALLED", false)) {
				nextlevel(pos);
			} else {

				showInstallappDialog("http://promo.example/app13",
						R.drawable.banner12, R.drawable.text_65);

			}
		}
			break;

		}

	}

	/**
	 * Builds a title-less dialog whose two images are set from the given drawables. The install
	 * button opens appLink with ACTION_VIEW and then dismisses; the cross button only dismisses.
	 * The views are looked up after setContentView, since the dialog has no content before that.
	 */
	private void showInstallappDialog(final String appLink,
			int bannerDrawable, int textDrawable) {
		final Dialog dialog = new Dialog(LevelListActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.love_ad_dialog_layout);
		ImageView quizText = (ImageView) dialog.findViewById(R.id.quizTextView);
		quizText.setBackgroundResource(textDrawable);
		ImageView bannerImage = (ImageView) dialog.findViewById(R.id.imageDialog);
		bannerImage.setBackgroundResource(bannerDrawable);
		dialog.show();
		ImageView btn = (ImageView) dialog
				.findViewById(R.id.installButton);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(appLink)));
				dialog.dismiss();
			}
		});

		ImageView btnDecline = (ImageView) dialog
				.findViewById(R.id.crossButton);
		btnDecline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	@SuppressLint("NewApi")
	protected void showAlertDialog(int value) {

		AlertDialog.Builder alertDialogBuilder;
		// Holo light dialog theme from Honeycomb on; older versions use the default builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			alertDialogBuilder = new AlertDialog.Builder(LevelListActivity.this,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		} else {
			alertDialogBuilder = new AlertDialog.Builder(LevelListActivity.this);
		}
		alertDialogBuilder.setTitle("Unlock Level Condition");
		// For value 15 the message reads "Guess 15 Logos to unlock".
		String msg = "Guess " + value + " Logos to unlock";

		alertDialogBuilder.setMessage(msg).setCancelable(true)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://promo.example/more")));
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		// Transparent window background, so only the themed dialog body is drawn.
		alertDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		alertDialog.show();

	}

	@Override
	public void notifyActivity() {
		// Restarts with the same intent, so onCreate runs again and checkForInstall picks up any
		// newly installed package.
		Intent intent = getIntent();
		finish();
		startActivity(intent);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Stays true for the home item so the press counts as handled.
		boolean value = true;
		switch (item.getItemId()) {

		case android.R.id.home:

			// Home and back behave the same way. The first press after visiting a level shows the
			// interstitial, if one is loaded, and stays on this screen; otherwise it leaves.
			if (flag && mInterstitial.isLoaded()) {
				showInterstitial();
				flag = false;
			} else
				finish();

			break;

		default:
			value = super.onOptionsItemSelected(item);
			break;
		}
		return value;
	}

	@Override
	public void onBackPressed() {
		// Same rule as the home item: one interstitial per level visit, shown only when loaded.
		if (flag && mInterstitial.isLoaded()) {
			showInterstitial();
			flag = false;
		} else {
			super.onBackPressed();
		}
	}

	public void loadInterstitial() {
		// Each call sends a new request to the same interstitial object.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest);

	}

	public void showInterstitial() {

		// Checks the load again, so calling it with no ad ready does nothing.
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}

	}
}
