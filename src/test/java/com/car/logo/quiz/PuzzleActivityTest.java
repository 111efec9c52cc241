/*
 * Robolectric tests for the puzzle screen, driven by taps. Tapping a letterPoolLayout child fills
 * the next answer slot and hides that pool letter, tapping a filled slot gives the letter back,
 * and a full answer is judged at once. Coins and the solve count are read from DatabaseSource, and
 * each helper idles the main looper so posted work has run before the next assertion.
 */
package com.car.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

/**
 * The puzzle screen. Puzzle 1 is FORD with the pool JOIERIFDHWFDHK (F 6, O 1, R 4, D 7).
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest
{
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.freshProcess();
		AppTestSupport.seed();
	}

	@Test
	public void solvingFordFromTheGridChecksItsCellAndPays()
	{
		Intent levelIntent = new Intent(RuntimeEnvironment.getApplication(), LevelGridDetailActivity.class).putExtra("levelId", 1);
		ActivityController<LevelGridDetailActivity> gridController = Robolectric.buildActivity(LevelGridDetailActivity.class, levelIntent).setup();
		LevelGridDetailActivity grid = gridController.get();
		GridView cells = (GridView) grid.findViewById(R.id.leveldetailGridView);
		// Runs the posted work so the grid has its first cell, which starts unchecked.
		idle();
		assertEquals(View.INVISIBLE, cells.getChildAt(0).findViewById(R.id.checkImage).getVisibility());

		// onItemClick is called directly on the activity, and the intent it starts is used to
		// build the puzzle screen.
		grid.onItemClick(cells, cells.getChildAt(0), 0, 0);
		gridController.pause();
		ActivityController<PuzzleActivity> puzzle = Robolectric.buildActivity(PuzzleActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
		spell(puzzle.get(), 6, 1, 4, 7);

		// A right answer shows the toast, plays the ACK tone, shows the next button and pays 10
		// coins, taking 500 to 510.
		assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
		assertEquals(ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().get(0).type());
		assertEquals(View.VISIBLE, puzzle.get().findViewById(R.id.nextButton).getVisibility());
		assertEquals(510, DatabaseSource.getPlayer().getCoins());
		assertEquals(1, DatabaseSource.getPlayer().getNumOfSolvedPuzzle());
		puzzle.pause().stop().destroy();
		gridController.resume();
		idle();
		// The grid reads the solved state again on resume, so cell 0 is now checked.
		assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.checkImage).getVisibility());
	}

	@Test
	public void aWrongAnswerKeepsItsLettersAndSoundsOnlyWhenSoundIsOn()
	{
		PuzzleActivity a = open(1, 0).get();
		// Position 13 is K, so the slots read FORK, a wrong answer that stays in place.
		spell(a, 6, 1, 4, 13);
		assertEquals("Wrong, try again", ShadowToast.getTextOfLatestToast());
		assertEquals("FORK", slots(a));
		assertEquals(View.INVISIBLE, pool(a, 13).getVisibility());
		assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(0).type());

		// Tapping the last slot takes K back: the slots read FOR and pool position 13 is visible
		// again.
		slot(a, 3).performClick();
		assertEquals("FOR", slots(a));
		assertEquals(View.VISIBLE, pool(a, 13).getVisibility());

		UserPreferences.getInstance(a).setSoundEnable(false);
		ShadowToast.reset();
		// With sound off, H at position 8 makes FORH. That answer is still wrong and still gets a
		// toast, but no second tone is played.
		spell(a, 8);
		assertEquals("Wrong, try again", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		// Wrong answers neither pay coins nor count as solved.
		assertEquals(0, DatabaseSource.getPlayer().getNumOfSolvedPuzzle());
		assertEquals(500, DatabaseSource.getPlayer().getCoins());
	}

	@Test
	public void aHintIsRefusedWithoutCoinsAndChargedOnlyOnce()
	{
		// Ten coins are too few for the first hint, which is refused without any charge.
		DatabaseSource.updatePlayerCoins(10);
		ActivityController<PuzzleActivity> c = open(1, 0);
		click(c.get(), R.id.firstHintButton);
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals(10, DatabaseSource.getPlayer().getCoins());

		DatabaseSource.updatePlayerCoins(100);
		click(c.get(), R.id.firstHintButton);
		click(c.get(), R.id.secondHintButton);
		assertEquals("Last letter: D", ShadowToast.getTextOfLatestToast());
		// Both hints together cost 40, taking 100 to 60.
		assertEquals(60, DatabaseSource.getPlayer().getCoins());
		c.pause().stop().destroy();

		// Bought hints outlive the destroyed screen. On a new screen both hints show again at no
		// charge, and the coin label reads the stored 60.
		PuzzleActivity a = open(1, 0).get();
		click(a, R.id.firstHintButton);
		assertEquals("First letter: F", ShadowToast.getTextOfLatestToast());
		click(a, R.id.secondHintButton);
		assertEquals(60, DatabaseSource.getPlayer().getCoins());
		assertEquals("  60", ((TextView) a.findViewById(R.id.totalEarnrdCoinTextView)).getText().toString());
	}

	@Test
	public void anUnfinishedPuzzleComesBackAsItWasLeft()
	{
		ActivityController<PuzzleActivity> c = open(1, 0);
		PuzzleActivity a = c.get();
		spell(a, 1);
		click(a, R.id.revealLetterButton);
		spell(a, 1);
		click(a, R.id.removeLettersButton);
		ShadowToast.reset();
		// The second remove is refused because no wrong letters are left. Reveal and the removes
		// together cost 80, taking 500 to 420.
		click(a, R.id.removeLettersButton);
		assertEquals("No wrong letters left", ShadowToast.getTextOfLatestToast());
		assertEquals(420, DatabaseSource.getPlayer().getCoins());
		String hidden = hiddenPool(a);
		// Only positions 4 and 7, the R and D the answer still needs, stay visible.
		assertEquals("0123568910111213", hidden);
		c.pause().stop().destroy();
		// Leaving an unfinished puzzle stores state 2 for it.
		assertEquals(2, (int) DatabaseSource.getPuzzle(1).getState());

		a = open(1, 0).get();
		assertEquals("FO", slots(a));
		assertEquals(hidden, hiddenPool(a));
		// A tap on slot 0, which holds F, changes nothing, while a tap on slot 1 gives O back to
		// pool position 1.
		slot(a, 0).performClick();
		slot(a, 1).performClick();
		assertEquals("F", slots(a));
		assertEquals(View.VISIBLE, pool(a, 1).getVisibility());
	}

	@Test
	public void nextClosesTheLevelsLastPuzzleAndOpensTheFollowingOneOtherwise()
	{
		// Status 1 marks puzzle 15, the last puzzle of level 1, as solved.
		DatabaseSource.updateGameStatus(1, 15);
		PuzzleActivity last = open(15, 14).get();
		// A solved puzzle opens with its answer filled in and the pool GONE.
		assertEquals("YAMAHA", slots(last));
		assertEquals(View.GONE, last.findViewById(R.id.letterPoolLayout).getVisibility());
		click(last, R.id.nextButton);
		assertTrue(last.isFinishing());
		assertNull(shadowOf(last).getNextStartedActivity());
		// Reopening a solved puzzle pays nothing and adds no solve.
		assertEquals(500, DatabaseSource.getPlayer().getCoins());
		assertEquals(0, DatabaseSource.getPlayer().getNumOfSolvedPuzzle());

		DatabaseSource.updateGameStatus(1, 2);
		PuzzleActivity middle = open(2, 1).get();
		click(middle, R.id.nextButton);
		assertTrue(middle.isFinishing());
		// Next from position 1 finishes this screen and opens puzzle 3 at position 2 in the same
		// level.
		Intent next = shadowOf(middle).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3L, next.getLongExtra("puzzleId", 0));
		assertEquals(1, next.getIntExtra("selectedLevel", 0));
		assertEquals(2, next.getIntExtra("selectedImage", 0));
	}

	/**
	 * selectedLevel is always 1, so only level 1 puzzles are opened here; image is the puzzle's
	 * position within the level.
	 */
	private static ActivityController<PuzzleActivity> open(long id, int image)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
				.putExtra("puzzleId", id).putExtra("selectedLevel", 1).putExtra("selectedImage", image);
		return Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity a, int id)
	{
		a.findViewById(id).performClick();
		idle();
	}

	private static void spell(Activity a, int... places)
	{
		for (int j : places)
		{
			pool(a, j).performClick();
			idle();
		}
	}

	private static View pool(Activity a, int j)
	{
		return ((ViewGroup) a.findViewById(R.id.letterPoolLayout)).getChildAt(j);
	}

	private static TextView slot(Activity a, int i)
	{
		return (TextView) ((ViewGroup) a.findViewById(R.id.answerSlotsLayout)).getChildAt(i);
	}

	/**
	 * Joins the text of every slot. An empty slot adds nothing, so with four slots, FOR means slot
	 * 3 is empty.
	 */
	private static String slots(Activity a)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) a.findViewById(R.id.answerSlotsLayout)).getChildCount(); i++)
		{
			s.append(slot(a, i).getText());
		}
		return s.toString();
	}

	/**
	 * Lists the positions that are not VISIBLE, run together with no separator: 0123568910111213
	 * is 0 to 3, 5, 6 and 8 to 13. The fixed 14 is the size of puzzle 1's pool.
	 */
	private static String hiddenPool(Activity a)
	{
		StringBuilder s = new StringBuilder();
		for (int j = 0; j < 14; j++)
		{
			s.append(pool(a, j).getVisibility() == View.VISIBLE ? "" : j);
		}
		return s.toString();
	}
}
