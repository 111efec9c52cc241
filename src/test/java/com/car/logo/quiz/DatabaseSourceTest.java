/*
 * Checks DatabaseSource against a freshly seeded database. Each test resets the static DAOs, seeds
 * all puzzles and creates the UserPreferences instance. It then calls updatePlayerSOlvedPuzzles
 * and the getters and compares level unlock flags, per-level and player solved counts, and puzzle
 * look-ups.
 */
package com.car.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.car.logo.quiz.dao.Puzzle;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The rules the screens rest on: unlocking a level per 5 solved, level progress, and look-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSourceTest
{
	@Before
	public void setUp() throws Exception
	{
		// Runs before seeding, so the seed writes through this test's Application's DAOs rather
		// than ones left from an earlier test.
		AppTestSupport.freshProcess();
		AppTestSupport.seed();
		// As the puzzle screen does, so the unlock check can read its flag.
		UserPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void fiveSolvedUnlockLevelTwoAndEachCountsForItsLevel()
	{
		// The first argument is passed as the running total, 1 to 5. Level 2 stays locked through
		// the fourth call and must be unlocked after the fifth.
		for (int solved = 1; solved <= 5; solved++)
		{
			assertFalse(DatabaseSource.getLevel(2).getUnlockState());
			DatabaseSource.updatePlayerSOlvedPuzzles(solved, 1);
		}
		assertTrue(DatabaseSource.getLevel(2).getUnlockState());
		assertFalse(DatabaseSource.getLevel(3).getUnlockState());
		assertEquals(5, DatabaseSource.getLevel(1).getTotalNumofSolvedPuzzle());
		assertEquals(0, DatabaseSource.getLevel(2).getTotalNumofSolvedPuzzle());
		assertEquals(5, DatabaseSource.getPlayer().getNumOfSolvedPuzzle());
	}

	@Test
	public void sixtyFiveSolvedUnlockTheLastLevelAndStopFurtherChecks()
	{
		// A total of 65 credited to level 14 unlocks that last level and sets the all-unlocked
		// preference.
		DatabaseSource.updatePlayerSOlvedPuzzles(65, 14);
		assertTrue(DatabaseSource.getLevel(14).getUnlockState());
		assertTrue(UserPreferences.getAllLevelUnblockedStatus());

		// Under the five-per-level rule a total of 10 would unlock level 3; the test expects it to
		// stay locked because the all-unlocked flag stops further checks.
		DatabaseSource.updatePlayerSOlvedPuzzles(10, 1);
		assertFalse(DatabaseSource.getLevel(3).getUnlockState());
	}

	@Test
	public void puzzlesAreFoundByIdAndByLevelInLogoOrder()
	{
		// Seeding fills ids 1 to 217, so 218 finds nothing and gives null.
		assertNull(DatabaseSource.getPuzzle(218));
		assertEquals("FORD", DatabaseSource.getPuzzle(1).getOriginalAnswer());

		List<Puzzle> level2 = DatabaseSource.getallPuzzleofaLevel(2);
		assertEquals(15, level2.size());
		for (int i = 0; i < 15; i++)
		{
			// Level 2's fifteen puzzles are ids 16 to 30, and they must come back in ascending id
			// order.
			assertEquals(16 + i, level2.get(i).getId().intValue());
		}
	}
}
