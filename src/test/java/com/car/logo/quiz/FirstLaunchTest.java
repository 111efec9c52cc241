/*
 * Exercises the launcher's first-run seeding end to end, starting from a fresh-process reset. The
 * activity shows a progress dialog, background work fills the puzzles, levels and player, and a
 * toast reports success or failure. One test also checks the launcher's counters and that a second
 * launch shows no dialog. The other plants an extra puzzle first so the count check fails.
 */
package com.car.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.car.logo.quiz.dao.Level;
import com.car.logo.quiz.dao.Player;
import com.car.logo.quiz.database.DatabaseSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 1: the first launch fills the database from assets/carlogo.json; later launches skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest
{
	@Before
	public void setUp() throws Exception
	{
		// Only the static DAOs are reset, with no seeding, so the launch below finds an empty
		// database and seeds it.
		AppTestSupport.freshProcess();
	}

	@Test
	public void firstLaunchSeedsOnceAndShowsThePlayer() throws Exception
	{
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		// The progress dialog must already be showing when setup() returns, before seeding has
		// finished.
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());

		AppTestSupport.awaitToast();
		// The welcome toast marks success, and by then the loading dialog must be dismissed.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcome_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(loading.isShowing());
		assertEquals(217, DatabaseSource.getTotalPuzzle());
		List<Level> levels = DatabaseSource.getLevelList();
		assertEquals(14, levels.size());
		for (Level level : levels)
		{
			// Only level 1 starts unlocked; the other 13 start locked.
			assertEquals(level.getLevelId() == 1, level.getUnlockState());
		}
		Player player = DatabaseSource.getPlayer();
		assertEquals(0, player.getNumOfSolvedPuzzle());
		assertEquals(500, player.getCoins());

		// The counters are checked after a resume, and their text begins with a space, as in "
		// 500" for 500 coins.
		controller.pause().resume();
		LauncherActivity launcher = controller.get();
		assertEquals(" 0", ((TextView) launcher.findViewById(R.id.itemCategoryListTextView)).getText().toString());
		assertEquals(" 500", ((TextView) launcher.findViewById(R.id.totalEarnrdCoinTextView)).getText().toString());

		ShadowDialog.reset();
		// A second launch finds the data in place and opens no loading dialog.
		Robolectric.buildActivity(LauncherActivity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aStrayPuzzleMakesTheCountOffAndTheSeedingSaysSo() throws Exception
	{
		// One extra row before launch means seeding still runs (the dialog shows) but ends with
		// 218 puzzles instead of 217, so the error toast is expected.
		DatabaseSource.insertPuzzle("999", "ABC", "ABC", "First letter: A", "Last letter: C", 0, "15");

		Robolectric.buildActivity(LauncherActivity.class).setup();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		AppTestSupport.awaitToast();
		assertEquals(218, DatabaseSource.getTotalPuzzle());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.database_inerting_error_msg), ShadowToast.getTextOfLatestToast());
	}
}
