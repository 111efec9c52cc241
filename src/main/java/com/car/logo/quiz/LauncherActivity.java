/*
 * Home screen of the quiz. On creation it requests ads from several networks and shows the
 * player's solved count and coins, and it re-reads them on each resume. When the stored puzzle
 * count differs from the expected total, it seeds the database on a background thread behind a
 * progress dialog. Seeding reports back through setInsertDataStatus, which closes the dialog and
 * shows a toast. The screen also counts launches in default shared preferences to choose between a
 * rate prompt and a more-apps prompt, schedules the reminder alarm once, asks for storage
 * permission and replays its entrance animations on every start.
 */
package com.car.logo.quiz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.car.logo.quiz.customviews.CustomTextWithTypeFace;
import com.car.logo.quiz.dao.Player;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.listener.InsertDataListener;
import com.car.logo.quiz.utils.Constants;
import com.car.logo.quiz.utils.Utils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.nineoldandroids.animation.Animator;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends Activity implements InsertDataListener
{

	/**
	 * Created only when seeding starts in onCreate and null otherwise, which setInsertDataStatus
	 * checks before dismissing it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Interstitial owned by this activity, separate from the shared one in AdmobCahce; it is
	 * created and requested in onCreate.
	 */
	private InterstitialAd mInterstitial;

	private AdView mAdView;

	private PlusOneButton mPlusOneStandardButton;

	/**
	 * Request code passed to the +1 button each time it is initialised in onResume.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	/**
	 * Default shared preferences assigned in onCreate; the rate dialog's Love It button writes the
	 * rated flag through it.
	 */
	private SharedPreferences sp;

	private int backCount;

	/**
	 * The same default preferences as sp, assigned in setAppRunCounter, which must run before
	 * checkForRateApp reads this field.
	 */
	private SharedPreferences sharedPrefrence;

	CustomTextWithTypeFace totalSolvedQuizTextView, totalScoreTextView;

	private ImageView settingButtonImageView;

	/**
	 * Built with this activity at field initialisation, loaded in onCreate and shown from the
	 * start and settings clicks.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	// Storage Permissions
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both are requested together under REQUEST_EXTERNAL_STORAGE; the result handler checks only
	 * the first entry, the read permission.
	 */
	private static String[] PERMISSIONS_STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		// Replaces any interstitial held in AdmobCahce with a newly requested one each time this
		// activity is created.
		AdmobCahce.loadAd(LauncherActivity.this);
		
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		// Initialises StartApp with the ids from string resources before the ad load below.
		StartAppSDK.init(this, getResources().getString(R.string.startapp_dev_id), getResources().getString(R.string.startapp_app_id), true);

		startAppAd.loadAd();
		
		StartAppAd.disableSplash();
		
		AppLovinSdk.initializeSdk(this);
		
		mPlusOneStandardButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		mInterstitial = new InterstitialAd(this);
		// Defining the interstitial ad.
		mInterstitial.setAdUnitId(getResources().getString(R.string.interestial_id));
		// Requesting to Load the InterstitialAd
		loadInterstitial();

		// if puzzle are not inserted into db then insert it else don't insert
		// anything
		if (DatabaseSource.getTotalPuzzle() != Constants.TOTAL_NUM_OF_PUZZLE)
		{
			// Seeding runs whenever the stored count differs from TOTAL_NUM_OF_PUZZLE, in either
			// direction. The dialog cannot be cancelled and stays up until setInsertDataStatus
			// dismisses it.
			progressDialog = ProgressDialog.show(this, "Loading Data", "Please Wait..", true, false);
			
			// After a 2000 ms delay the Timer's own thread calls insertPuzzleInDB, so onCreate
			// carries on to setData without waiting for the insert.
			Timer timer = new Timer();

			timer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					insertPuzzleInDB();
				}
			}, 2000);
		}
		
		// Fills the counters from the stored player before seeding has finished; onResume repeats
		// this on every return to the screen.
		setData();

		// Look up the AdView as a resource and load a
		// request.
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());

		// Must be assigned before the rate dialog can appear, because its Love It button writes
		// through sp.
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Must run before checkForRateApp: it assigns sharedPrefrence, which the check reads, and
		// raises the launch count the check tests.
		setAppRunCounter();
		
		checkForRateApp();

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The alarmset flag is committed before start() runs, so the reminder alarm is scheduled
		// only on the first launch that finds the flag unset.
		if (!mPrefs.getBoolean("alarmset", false))
		{
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("alarmset", true);
			editor.commit();
			start();
		}
		
		// Shows the change log only when Utils reports a changed version code.
		if (Utils.checkIfVersionCodeChanged(this))
		{
			ChangeLogDialog changelogDialog = new ChangeLogDialog(this);
			changelogDialog.show();
		}
		
		// Storage access is requested only when write permission is missing;
		// verifyStoragePermissions repeats the same check before requesting.
		int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED)
		{
			verifyStoragePermissions(this);
		}
	}

	// This method checks the request has grant to get access external storage
	private void verifyStoragePermissions(Activity activity)
	{
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED)
		{
			// The answer arrives later in onRequestPermissionsResult with request code
			// REQUEST_EXTERNAL_STORAGE.
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			// Only the first grant result, for READ_EXTERNAL_STORAGE, decides whether the denial
			// toast appears; nothing else changes when permission is granted.
			case REQUEST_EXTERNAL_STORAGE:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// permission was granted, yay!
				}
				else
				{
					// permission denied
					Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}

	private void setAppRunCounter()
	{
		// increment the appruncounter
		sharedPrefrence = PreferenceManager.getDefaultSharedPreferences(this);
		// The counter defaults to 0 when the key is absent, so the first launch stores 1.
		int appRunCounter = sharedPrefrence.getInt("appRunCounter", 0);
		SharedPreferences.Editor editor = sharedPrefrence.edit();
		appRunCounter += 1;
		editor.putInt("appRunCounter", appRunCounter);
		// commit writes synchronously before returning, so the new count is stored by the time
		// checkForRateApp runs.
		editor.commit();
	}

	private void checkForRateApp()
	{
		int appRunCounter = sharedPrefrence.getInt("appRunCounter", 0);
		// The rate prompt takes priority. For example, launch 3 or 6 shows it while rated is
		// false, and launch 4 or 8 shows the more-apps dialog. Launch 12 shows the rate prompt
		// unless the app is already rated; only then does it fall through to the more-apps dialog,
		// since 12 is also a multiple of 4.
		if (appRunCounter % 3 == 0 && !sharedPrefrence.getBoolean("rated", false))
		{
			showRateDialoge();
		}
		else
		{
			if (appRunCounter % 4 == 0)
			{
				showMoreAppDialog();
			}
		}
	}

	private void showMoreAppDialog()
	{
		AlertDialog.Builder alertDialogBuilder;
		// API 11 and above get the Holo light panel theme; older versions use the default builder.
		if (Build.VERSION.SDK_INT >= 11)
		{
			alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
		}
		else
		{
			alertDialogBuilder = new AlertDialog.Builder(this);
		}
		alertDialogBuilder.setMessage("I'm sure, you would love these free apps, Give it a try!");
		alertDialogBuilder.setPositiveButton("Let's Try", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1)
			{
				// Opens the more-apps page through whichever app handles a view intent for that
				// address.
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://moreapps.example/")));
			}
		});
		alertDialogBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// do nothing
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@SuppressLint("NewApi")
	public void showRateDialoge()
	{
		try
		{
			AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= 11)
			{
				builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Panel);
			}
			else
			{
				builder = new AlertDialog.Builder(this);
			}
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.app_name);
			// Not cancelable, so the player must press one of the three buttons to close it.
			builder.setMessage("We are constantly working to improve this app for you. \n" + "If you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!").setCancelable(false).setNegativeButton("Later", new DialogInterface.OnClickListener()
			{
				public void onClick(final DialogInterface dialog, final int id)
				{
					// Later leaves the rated flag unset, so the prompt returns on the next launch
					// count divisible by 3.
					dialog.cancel();
				}

			}).setNeutralButton("Needs Work", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Needs Work opens a chooser of email apps, prefilled with the feedback
					// address and a subject naming the app; the rated flag stays unset.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
					i.putExtra(Intent.EXTRA_TEXT, "");
					startActivity(Intent.createChooser(i, "Choose"));
					dialog.cancel();
				}
			}).setPositiveButton("Love It!", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					// Love It stores rated=true in the same default preferences checkForRateApp
					// reads, which stops future rate prompts, then opens the app's store page
					// through the market scheme.
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("rated", true);
					editor.commit();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		catch (Exception e)
		{
		}
	}

	public void start()
	{
		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
		AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// Repeat interval in milliseconds: 1000 * 60 * 60 * 12 * 6 = 259,200,000 ms, which is 72
		// hours and still fits in an int.
		int interval = 1000 * 60 * 60 * 12 * 6;

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first trigger is 20:15 today, keeping the current seconds and milliseconds; if 20:15
		// has already passed, that start time lies in the past.
		calendar.set(Calendar.HOUR_OF_DAY, 20);
		calendar.set(Calendar.MINUTE, 15);

		// RTC_WAKEUP wakes the device, and the inexact repeat lets the system shift each firing;
		// every firing reaches AlarmReceiver, which posts the reminder.
		manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
	}

	private void loadInterstitial()
	{
		// The ad unit id must already be set on mInterstitial, as onCreate does before calling
		// this.
		mInterstitial.loadAd(new AdRequest.Builder().build());
	}

	private void showInterstitial()
	{
		// Shows the ad only once loading has completed; otherwise the call does nothing.
		if (mInterstitial.isLoaded())
		{
			mInterstitial.show();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the banner before the activity itself is torn down.
		mAdView.destroy();

		super.onDestroy();
	}

	private void setData()
	{
		totalSolvedQuizTextView = (CustomTextWithTypeFace) findViewById(R.id.itemCategoryListTextView);
		totalScoreTextView = (CustomTextWithTypeFace) findViewById(R.id.totalEarnrdCoinTextView);
		settingButtonImageView = (ImageView) findViewById(R.id.settingButton);

		// If no player is stored, the text views keep their layout text.
		Player player = DatabaseSource.getPlayer();
		if (player != null)
		{
			totalSolvedQuizTextView.setText(" " + player.getNumOfSolvedPuzzle());
			totalScoreTextView.setText(" " + player.getCoins());
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// The entrance animations replay on every start, including returns from other screens.
		animate();

		animateSettingButton();

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		startAppAd.onResume();

		mAdView.resume();

		// Re-initialises the +1 button on each resume with the store URL and request code.
		mPlusOneStandardButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), PLUS_ONE_REQUEST_CODE);

		// Re-reads the player on every resume, so the counts reflect changes made since the screen
		// was created.
		setData();

	}

	// database
	private void insertPuzzleInDB()
	{
		// Moves the insert onto a new thread. initPuzzleDb receives this activity as its
		// InsertDataListener and reports the outcome through setInsertDataStatus.
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				Constants.initPuzzleDb(getApplicationContext(), LauncherActivity.this);
			}
		}).start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		startAppAd.onPause();

		mAdView.pause();

		// Applies the closing transition pair, the reverse of the pair set in onCreate.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// onStartClick
	public void onStartClick(View v)
	{
		// The next screen is started first; after that a ready StartApp ad is shown and the
		// startAppAdShown flag is stored.
		startActivity(new Intent(LauncherActivity.this, LevelListActivity.class));

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// isReady gates both the new load request and the show; when it is false, this click does
		// nothing ad-related.
		if (startAppAd.isReady())
		{
			startAppAd.loadAd();
			startAppAd.showAd();

			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("startAppAdShown", true);
			editor.commit();
		}
	}

	public void onSettingClick(View v)
	{
		startActivity(new Intent(LauncherActivity.this, SettingActivity.class));

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Same ad handling as onStartClick.
		if (startAppAd.isReady())
		{
			startAppAd.loadAd();
			startAppAd.showAd();

			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("startAppAdShown", true);
			editor.commit();
		}
	}

	// implemented interface for after inserting data into db
	@Override
	public void setInsertDataStatus(boolean status)
	{
		// The dialog exists only when seeding started in onCreate, and the isShowing check skips a
		// dialog that is already closed.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		if (status)
		{
			// Toasts are posted to the UI thread so they work from whichever thread reports the
			// result.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(LauncherActivity.this, getResources().getString(R.string.welcome_msg), Toast.LENGTH_SHORT).show();
				}
			});

		}
		else
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(LauncherActivity.this, getResources().getString(R.string.database_inerting_error_msg), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public void animate()
	{
		AnticipateOvershootInterpolator overshootInterpolator = new AnticipateOvershootInterpolator(1.0f);
		// The top background runs the title animation and the start button runs the footer
		// animation; setFillAfter keeps each view in its end state.
		final RelativeLayout footerview = (RelativeLayout) findViewById(R.id.topbg);

		final ImageView startButtonImageView = (ImageView) findViewById(R.id.startButton);

		cache(footerview);
		cache(startButtonImageView);

		Animation footeranimation = AnimationUtils.loadAnimation(this, R.anim.footer_animation);
		Animation titleanimation = AnimationUtils.loadAnimation(this, R.anim.title_animation);

		footeranimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// When the start button's animation ends, the top background is made visible and
				// the start button then zooms in.
				footerview.setVisibility(View.VISIBLE);
				Animation animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
				startButtonImageView.startAnimation(animZoomIn);
			}
		});

		footeranimation.setInterpolator(overshootInterpolator);
		titleanimation.setInterpolator(overshootInterpolator);

		footeranimation.setFillAfter(true);
		titleanimation.setFillAfter(true);

		footerview.startAnimation(titleanimation);
		startButtonImageView.startAnimation(footeranimation);
		
	}

	private void cache(View v)
	{
		// Turns on the view's drawing cache before its animation starts.
		v.setDrawingCacheEnabled(true);
	}

	private Object rope;

	private void animateSettingButton()
	{
		// Slides the settings button in from the left over 1000 ms with accelerate-decelerate
		// easing; the button becomes visible as the animation starts.
		rope = YoYo.with(Techniques.SlideInLeft).duration(1000).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				settingButtonImageView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{

			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}
		}).playOn(settingButtonImageView);
	}

}
