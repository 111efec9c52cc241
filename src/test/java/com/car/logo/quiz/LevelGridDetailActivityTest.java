/*
 * Robolectric tests for the level grid. Each test reseeds the database, then opens
 * LevelGridDetailActivity for one levelId and checks its cells, coin label, cell taps and back
 * button. A change made through DatabaseSource while the screen is paused must appear once the
 * screen resumes.
 */
package com.car.logo.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.car.logo.quiz.dao.Puzzle;
import com.car.logo.quiz.database.DatabaseSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelGridDetailActivityTest
{
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.freshProcess();
		AppTestSupport.seed();
	}

	/**
	 * Takes the activity through create, start and resume with the levelId extra. It then idles
	 * the main looper so posted work has run before the caller reads any view.
	 */
	private ActivityController<LevelGridDetailActivity> open(int levelId)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelGridDetailActivity.class).putExtra("levelId", levelId);
		ActivityController<LevelGridDetailActivity> controller = Robolectric.buildActivity(LevelGridDetailActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * A cell counts as checked only when its checkImage is VISIBLE; INVISIBLE and GONE both read
	 * as unchecked.
	 */
	private boolean checked(View cell)
	{
		return cell.findViewById(R.id.checkImage).getVisibility() == View.VISIBLE;
	}

	/** The cell the grid shows at position, after a layout pass. */
	private View shown(GridView grid, int position)
	{
		// Measuring with EXACTLY at the grid's own size and laying out at its own bounds makes the
		// grid create its visible children. getChildAt counts from the first visible position, so
		// position 3 with first visible 0 gives child 3.
		grid.measure(MeasureSpec.makeMeasureSpec(grid.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(grid.getHeight(), MeasureSpec.EXACTLY));
		grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	@Test
	public void gridShowsLevelPuzzlesAndRefreshesOnReturn()
	{
		// Puzzle 16 gets status 1 and puzzle 17 gets status 2. The loop expects only cell 0
		// checked, so status 2 shows no check mark.
		DatabaseSource.updateGameStatus(1, 16);
		DatabaseSource.updateGameStatus(2, 17);
		ActivityController<LevelGridDetailActivity> controller = open(2);
		LevelGridDetailActivity screen = controller.get();
		GridView grid = screen.findViewById(R.id.leveldetailGridView);
		ListAdapter cells = grid.getAdapter();
		assertEquals(15, cells.getCount());
		for (int cell = 0; cell < 15; cell++)
		{
			// Level 2's cells hold puzzle ids 16 to 30 in order, so each id is 16 plus the
			// position.
			assertEquals(16L + cell, (long) ((Puzzle) cells.getItem(cell)).getId());
			assertEquals(cell == 0, checked(cells.getView(cell, null, grid)));
		}
		TextView coins = screen.findViewById(R.id.totalEarnrdCoinTextView);
		assertEquals("  500", coins.getText().toString());

		// Clicking position 3 must start PuzzleActivity for puzzle 19, with the level and the
		// position as extras.
		grid.performItemClick(shown(grid, 3), 3, 3);
		Intent puzzle = shadowOf(screen).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
		assertEquals(19L, puzzle.getLongExtra("puzzleId", 0));
		assertEquals(2, puzzle.getIntExtra("selectedLevel", 0));
		assertEquals(3, puzzle.getIntExtra("selectedImage", -1));
		// The grid stays paused while the puzzle screen runs and the database changes, so the
		// resume below must reread both the status and the coins.
		controller.pause();
		Robolectric.buildActivity(PuzzleActivity.class, puzzle).setup().pause().stop().destroy();
		DatabaseSource.updateGameStatus(1, 19);
		DatabaseSource.updatePlayerCoins(510);
		controller.resume();
		assertTrue(checked(shown(grid, 3)));
		assertEquals("  510", coins.getText().toString());
	}

	@Test
	public void backButtonClosesGridAndMenuInflates()
	{
		LevelGridDetailActivity screen = open(1).get();
		assertTrue(screen.onCreateOptionsMenu(new PopupMenu(screen, null).getMenu()));
		((ViewGroup) screen.findViewById(R.id.topbg)).getChildAt(0).performClick();
		assertTrue(screen.isFinishing());
	}
}
