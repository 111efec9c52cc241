/*
 * Robolectric tests for the level list: row contents and recycling, which rows open a level, the
 * promotion dialog on locked rows, and the install flags kept in the default SharedPreferences.
 * Each test reseeds the database. setLevel and install change state before open() builds a fresh
 * list, or while a list is already open.
 */
package com.car.logo.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.car.logo.quiz.dao.Level;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.receiverAndNotifier.PackageInstallReciever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelListActivityTest
{
	/**
	 * Thirteen package names. The tests tie index 0 to FIRST_APP_INSTALLED, index 2 to
	 * THIRD_APP_INSTALLED and index 12 to THIRTEENTH_APP_INSTALLED, and installing all of them
	 * lets rows 1 to 13 open.
	 */
	private static final String[] PROMOTED = { "com.decoders.love.emoji", "com.recoders.birthday.pipframes", "com.recoders.insta.squarephoto", "com.recoders.nocrop.squarepics", "com.recoders.pipcamera.plus", "com.recoders.romantic.messages", "com.recoders.love.quotes", "com.mantra.pipcamera.effect", "me.chat.emoticons.free", "me.romantic.quotes", "me.love.stickers.free", "me.selfie.pipcamera", "me.square.photo.whassup" };

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.freshProcess();
		AppTestSupport.seed();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	private LevelListActivity open()
	{
		LevelListActivity list = Robolectric.buildActivity(LevelListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/**
	 * Clicks a row with no row view, so the list's listener must work from the position alone. It
	 * returns the next started intent, or null when the tap started nothing.
	 * getNextStartedActivity takes the intent off Robolectric's queue, so a later call sees only
	 * later starts.
	 */
	private Intent tap(LevelListActivity list, int row)
	{
		((ListView) list.findViewById(R.id.activity_category_listview)).performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(list).getNextStartedActivity();
	}

	/**
	 * Writes the lock state and solved count through the level DAO. The tests call open() after
	 * this, so a fresh list reads the change.
	 */
	private void setLevel(int id, boolean unlocked, int solved)
	{
		Level level = DatabaseSource.getLevel(id);
		level.setUnlockState(unlocked);
		level.setTotalNumofSolvedPuzzle(solved);
		CarLogoApplication.getDaoSession().getLevelDao().update(level);
	}

	private void install(String name)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Drawables are compared by the resource id Robolectric records for them, so a row passes only
	 * if its logo and background came from exactly those resources.
	 */
	private void assertRow(View row, String title, String solved, int percent, int logo, int background)
	{
		assertEquals(title, ((TextView) row.findViewById(R.id.itemCategoryListTextView)).getText().toString());
		assertEquals(solved, ((TextView) row.findViewById(R.id.itemCategoryListSolvedPuzzleTextView)).getText().toString());
		assertEquals(percent, ((ProgressBar) row.findViewById(R.id.levelprogressBar)).getProgress());
		assertEquals(logo, shadowOf(((ImageView) row.findViewById(R.id.levelImageView)).getDrawable()).getCreatedFromResId());
		assertEquals(background, shadowOf(row.getBackground()).getCreatedFromResId());
	}

	@Test
	public void rowsShowEachLevelAndRecycledRowsMatchTheirLock()
	{
		setLevel(2, true, 7);
		DatabaseSource.updatePlayerCoins(620);
		LevelListActivity list = open();
		ListView rows = list.findViewById(R.id.activity_category_listview);
		ListAdapter adapter = rows.getAdapter();
		assertEquals(14, adapter.getCount());
		assertEquals("  620", ((TextView) list.findViewById(R.id.totalEarnrdCoinTextView)).getText().toString());
		// Level 14 is still locked from the seed, so its row has the category_bar_hover background
		// and 0 progress.
		View locked = adapter.getView(13, null, rows);
		assertRow(locked, "Level 14", "0/15", 0, R.drawable.logo_saleen, R.drawable.category_bar_hover);
		// Passing the locked row as convertView must return that same view. Its fields and
		// background must be reset for level 2, which is unlocked.
		View recycled = adapter.getView(1, locked, rows);
		assertSame(locked, recycled);
		// Progress is a whole percent: 7 of 15 solved is 46.67, shown as 46.
		assertRow(recycled, "Level 2", "7/15", 46, R.drawable.logo_fiat, R.drawable.category_bar);
	}

	@Test
	public void firstRowAlwaysOpensAndBackLeavesWhenNoInterstitialIsLoaded()
	{
		// Level 1 is locked here, yet tapping row 0 still opens it.
		setLevel(1, false, 0);
		LevelListActivity list = open();
		Intent level = tap(list, 0);
		assertEquals(LevelGridDetailActivity.class.getName(), level.getComponent().getClassName());
		assertEquals(1, level.getIntExtra("levelId", 0));
		Robolectric.buildActivity(LevelGridDetailActivity.class, level).setup();
		// No interstitial is ready, so back finishes the list at once.
		list.onBackPressed();
		assertTrue(list.isFinishing());
		LevelListActivity other = open();
		((ViewGroup) other.findViewById(R.id.topbg)).getChildAt(0).performClick();
		// The first child of topbg acts as a back button and finishes this second list.
		assertTrue(other.isFinishing());
		assertTrue(other.onCreateOptionsMenu(new PopupMenu(other, null).getMenu()));
	}

	@Test
	public void lockedRowsOpenOnlyWhenUnlockedOrPromotedAppInstalled()
	{
		// Level 14 is unlocked in the database, so row 13 opens with no promoted app installed.
		setLevel(14, true, 0);
		LevelListActivity list = open();
		assertEquals(14, tap(list, 13).getIntExtra("levelId", 0));
		for (int row = 1; row < 13; row++)
		{
			// Each locked row from 1 to 12 starts nothing and shows the promotion dialog instead.
			// Its install button closes the dialog and starts an ACTION_VIEW link that ends in the
			// row number.
			assertNull(tap(list, row));
			Dialog promo = ShadowDialog.getLatestDialog();
			promo.findViewById(R.id.installButton).performClick();
			assertFalse(promo.isShowing());
			Intent link = shadowOf(list).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("http://promo.example/app" + row, link.getDataString());
		}
		assertNull(tap(list, 1));
		Dialog promo = ShadowDialog.getLatestDialog();
		// The cross button closes the dialog without starting anything.
		promo.findViewById(R.id.crossButton).performClick();
		assertFalse(promo.isShowing());
		assertNull(shadowOf(list).getNextStartedActivity());

		// Level 14 is locked again and all thirteen packages are installed. A fresh list then
		// opens every row from 1 to 13 as level row+1, even though the database still marks those
		// levels locked.
		setLevel(14, false, 0);
		for (String name : PROMOTED)
		{
			install(name);
		}
		list = open();
		for (int row = 1; row < 14; row++)
		{
			assertEquals(row + 1, tap(list, row).getIntExtra("levelId", 0));
		}
	}

	@Test
	public void installedPromotedAppsAreRecordedOnCreateAndOnPackageAdded()
	{
		// This package is installed before the list is created, so its flag is written during
		// creation. PROMOTED[12] is not installed yet, so its flag stays unset.
		install(PROMOTED[0]);
		LevelListActivity list = open();
		assertTrue(prefs.getBoolean("FIRST_APP_INSTALLED", false));
		assertFalse(prefs.getBoolean("THIRTEENTH_APP_INSTALLED", false));
		install(PROMOTED[12]);
		// Robolectric drops the manifest filter's <data scheme="package">, so the intent names its receiver.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PROMOTED[12])).setClass(app, PackageInstallReciever.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean("THIRTEENTH_APP_INSTALLED", false));
		// Once the new install is recorded, the open list finishes and starts a new
		// LevelListActivity.
		assertTrue(list.isFinishing());
		assertEquals(LevelListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterPromotedInstallsAreRecordedOnceTheFirstTwoAre()
	{
		// commit writes at once, so both flags are in place before the list reads them. Only
		// PROMOTED[2] is installed, not PROMOTED[0] or PROMOTED[1].
		prefs.edit().putBoolean("FIRST_APP_INSTALLED", true).putBoolean("SEC_APP_INSTALLED", true).commit();
		install(PROMOTED[2]);
		open();
		assertTrue(prefs.getBoolean("THIRD_APP_INSTALLED", false));
	}
}
