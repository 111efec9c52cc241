/*
 * Covers the launcher's behaviour apart from seeding. That includes the rate-us and more-apps
 * dialogs chosen by the stored launch counter, a repeating reminder alarm and its notification,
 * the change-log dialog after a version bump, the storage permission request, and the start and
 * settings buttons. Each test starts from a fresh, seeded database with storage permissions
 * granted. launch() sets the launch number through the appRunCounter preference and clears dialog
 * records. click() presses a dialog button and returns the activity it started, if any.
 */
package com.car.logo.quiz;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest
{
	/**
	 * The current test's Application, through which permissions, system services and preferences
	 * are reached.
	 */
	private Application app;
	/**
	 * Default shared preferences, where the launcher keeps its run counter and its rated, alarmset
	 * and startAppAdShown flags.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.freshProcess();
		// Seeded beforehand, so no launch in these tests starts the first-run seeding or its
		// loading dialog.
		AppTestSupport.seed();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Granted up front, so the permission request appears only in the test that denies them.
		shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
	}

	/** Opens the launcher as launch number earlierLaunches + 1. */
	private LauncherActivity launch(int earlierLaunches)
	{
		// commit() writes synchronously, so onCreate sees the value; a value of 2 makes this
		// launch number 3.
		prefs.edit().putInt("appRunCounter", earlierLaunches).commit();
		// Cleared so the latest-dialog queries see only this launch, not a dialog left from an
		// earlier one.
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// Runs posted main-thread work, so dialogs queued during onCreate exist before the test
		// inspects them.
		shadowOf(Looper.getMainLooper()).idle();
		return launcher;
	}

	private Intent click(LauncherActivity launcher, int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each button must also dismiss its dialog.
		assertFalse(dialog.isShowing());
		// Null when the button started no activity.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void rateDialogEveryThirdLaunchUntilLoveIt()
	{
		// Launch 3 shows the rate dialog, and its negative button starts nothing.
		assertNull(click(launch(2), AlertDialog.BUTTON_NEGATIVE));
		// On launch 6 the neutral button opens a chooser wrapping an ACTION_SEND mail intent, and
		// it leaves the rated flag unset.
		Intent chooser = click(launch(5), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertFalse(prefs.getBoolean("rated", false));
		// On launch 9 the positive button opens the store page for this package and sets rated.
		Intent market = click(launch(8), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.car.logo.quiz", market.getDataString());
		assertTrue(prefs.getBoolean("rated", false));
		// Launch 12 is a multiple of both three and four. With rated set, the dialog showing has a
		// "Let's Try" positive button instead of the rate dialog.
		launch(11);
		assertEquals("Let's Try", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void moreAppsDialogEveryFourthLaunch()
	{
		// Launch 1 shows neither dialog and raises the stored counter from 0 to 1.
		launch(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, prefs.getInt("appRunCounter", 0));
		// On launch 4 the positive button opens a link through ACTION_VIEW.
		Intent link = click(launch(3), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://moreapps.example/", link.getDataString());
	}

	@Test
	public void firstLaunchSetsReminderOnceAndEachAlarmPostsNotification() throws Exception
	{
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		launch(0);
		assertTrue(prefs.getBoolean("alarmset", false));
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		// Repeats every 72 hours: 72 × 60 × 60 × 1000 = 259,200,000 ms.
		assertEquals(72L * 60 * 60 * 1000, alarm.interval);
		// Removed by hand so the next check shows that launch 2 schedules nothing new while
		// alarmset is true.
		alarms.cancel(alarm.operation);
		launch(1);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		List<String> messages = Arrays.asList(new AlarmReceiver().NOTIFICATION_MSG_ARRAY);
		// Fired twice, and each time exactly one notification must be posted, so a second firing
		// does not add another.
		for (int i = 0; i < 2; i++)
		{
			alarm.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			List<Notification> posted = shadowOf(notifications).getAllNotifications();
			assertEquals(1, posted.size());
			// The text must be one of AlarmReceiver's messages, and the notification's tap intent
			// must open LauncherActivity.
			assertTrue(messages.contains(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
			Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
			assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
		}
	}

	@Test
	public void changeLogShowsOnceAfterVersionCodeGrows()
	{
		launch(0);
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ChangeLogDialog));
		// Raising the installed versionCode to 2 makes the next launch show the change log; the
		// third launch, on the same version, must not show it again.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		launch(1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChangeLogDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		launch(2);
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ChangeLogDialog));
	}

	@Test
	public void storagePermissionAskedWhenMissingAndRefusalToasts()
	{
		// With both permissions denied, the launch must request them.
		shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
		LauncherActivity launcher = launch(0);
		PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
		assertTrue(Arrays.asList(request.requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
		// Results are passed in directly: a grant produces no toast, and a denial produces the
		// not-granted toast.
		launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		assertNull(ShadowToast.getLatestToast());
		launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		assertEquals(launcher.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());
		shadowOf(app).grantPermissions(request.requestedPermissions);
		// Once the permissions are granted, a later launch requests nothing.
		assertNull(shadowOf(launch(1)).getLastRequestedPermission());
	}

	@Test
	public void startAndSettingsButtonsOpenTheirScreens()
	{
		LauncherActivity launcher = launch(0);
		launcher.findViewById(R.id.startButton).performClick();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(LevelListActivity.class.getName(), next.getComponent().getClassName());
		LevelListActivity list = Robolectric.buildActivity(LevelListActivity.class, next).setup().get();
		// The level list built from the started intent must show all 14 seeded levels.
		assertEquals(14, ((ListView) list.findViewById(R.id.activity_category_listview)).getAdapter().getCount());
		launcher.findViewById(R.id.settingButton).performClick();
		next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
		assertNotNull(settings.findPreference("prefrateus"));
		// Opening settings must leave the startAppAdShown flag unset.
		assertFalse(prefs.getBoolean("startAppAdShown", false));
		// onCreateOptionsMenu must return true even for a menu taken from a PopupMenu with no
		// anchor view.
		assertTrue(launcher.onCreateOptionsMenu(new PopupMenu(launcher, null).getMenu()));
	}
}
