/*
 * Runs a single logo puzzle. It reads ids from the Intent and loads the Puzzle through
 * DatabaseSource. Game state lives in parallel arrays: for each answer slot, a letter, the pool
 * place it came from and a lock flag; for each pool place, a used flag and a removed flag. Each
 * action routed by onClick edits those arrays, then updateViews redraws from them and checkAnswer
 * tests a full row. Coins are charged through pay and awarded in onSolved. onPause stores
 * unfinished progress, and restoreState reads it back the next time the puzzle opens.
 */
package com.car.logo.quiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.car.logo.quiz.adapter.LevelDetailAdapter;
import com.car.logo.quiz.customviews.CustomTextWithTypeFace;
import com.car.logo.quiz.dao.Player;
import com.car.logo.quiz.dao.Puzzle;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.utils.GameStatus;
import com.car.logo.quiz.utils.UserPreferences;
import com.car.logo.quiz.utils.Utils;

import java.util.Arrays;

/**
 * One puzzle: the logo, a slot per answer letter and a button per pool letter. Slot i holds
 * letter i of the answer and pool button j is letter j of the possible answer.
 */
public class PuzzleActivity extends Activity implements View.OnClickListener
{
    /**
     * The reward is added on a correct answer; the three costs are charged through pay before a
     * hint, a revealed letter or the removal of unneeded pool letters.
     */
    private static final int SOLVE_REWARD = 10;
    private static final int HINT_COST = 20;
    private static final int REVEAL_COST = 30;
    private static final int REMOVE_COST = 50;
    /**
     * Pool buttons per grid row; buildViews also divides the screen width by it to size each
     * square button.
     */
    private static final int POOL_COLUMNS = 8;

    /**
     * ARGB colours applied in updateViews: an empty editable slot, a filled editable slot, and a
     * slot that is locked or solved; POOL_COLOR backs every pool button.
     */
    private static final int SLOT_EMPTY_COLOR = 0xFFB0BEC5;
    private static final int SLOT_FILLED_COLOR = 0xFFFFFFFF;
    private static final int SLOT_LOCKED_COLOR = 0xFF43A047;
    private static final int POOL_COLOR = 0xFF1565C0;

    /**
     * Read from the Intent; puzzleId selects the database row, and selectedLevel with
     * selectedImage choose the logo drawable and the next puzzle.
     */
    private long puzzleId;
    private int selectedLevel;
    private int selectedImage;
    private Puzzle puzzle;
    /**
     * Slot i is right when it holds answer.charAt(i); pool gets one button per char, and pool
     * index j always means pool.charAt(j).
     */
    private String answer;
    private String pool;

    // Slot state, by slot; an empty slot holds 0.
    private char[] slotLetters;
    /**
     * Pool index each slot's letter was taken from, or -1 when the slot is empty or holds a
     * revealed letter that had no pool source.
     */
    private int[] slotSources;
    /**
     * Set only by a revealed letter; onSlotClick and the reveal's search through other slots both
     * skip locked slots.
     */
    private boolean[] cannotEdit;
    // Pool state, by pool place.
    private boolean[] poolUsed;
    /**
     * Pool places dropped by the remove-letters action; they stay hidden and cannot be picked
     * again.
     */
    private boolean[] removed;

    /**
     * Once true, every edit handler returns early, and updateViews swaps the pool and hints for
     * the next button.
     */
    private boolean solved;
    /**
     * Set by every edit and by a successful restore; onPause saves only when it is true.
     */
    private boolean changed;
    // First and second hint bought.
    private boolean[] hintBought;

    private UserPreferences userPreferences;
    /**
     * Created on the first sound and released in onDestroy.
     */
    private ToneGenerator toneGenerator;
    private LinearLayout slotsLayout;
    private GridLayout poolLayout;
    private View nextButton;
    private ViewGroup hintButtonsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Also sets the statics that DatabaseSource's level unlock check reads.
        userPreferences = UserPreferences.getInstance(this);
        setViews();
    }

    private void setViews()
    {
        // A missing extra reads as 0.
        puzzleId = getIntent().getLongExtra("puzzleId", 0);
        selectedLevel = getIntent().getIntExtra("selectedLevel", 0);
        selectedImage = getIntent().getIntExtra("selectedImage", 0);

        slotsLayout = (LinearLayout) findViewById(R.id.answerSlotsLayout);
        poolLayout = (GridLayout) findViewById(R.id.letterPoolLayout);
        nextButton = findViewById(R.id.nextButton);
        hintButtonsLayout = (ViewGroup) findViewById(R.id.hintButtonsLayout);
        nextButton.setOnClickListener(this);
        for (int i = 0; i < hintButtonsLayout.getChildCount(); i++)
        {
            hintButtonsLayout.getChildAt(i).setOnClickListener(this);
        }

        ImageView logoImageView = (ImageView) findViewById(R.id.puzzleLogoImageView);
        logoImageView.setImageResource(LevelDetailAdapter.getImage(selectedLevel, selectedImage));
        updateScore();

        puzzle = DatabaseSource.getPuzzle(puzzleId);
        // Without a puzzle the state arrays stay null, so the activity leaves before buildViews
        // would index them; onPause checks puzzle for the same reason.
        if (puzzle == null)
        {
            finish();
            return;
        }
        answer = puzzle.getOriginalAnswer();
        pool = puzzle.getPossibleAnswer();
        // Index 0 is the first hint and index 1 the second, matching first ? 0 : 1 in onHintClick.
        hintBought = new boolean[] { puzzle.getIsFirstHintUsed(), puzzle.getIsSecHintUsed() };

        int n = answer.length();
        int m = pool.length();
        slotLetters = new char[n];
        slotSources = new int[n];
        cannotEdit = new boolean[n];
        poolUsed = new boolean[m];
        removed = new boolean[m];
        // -1 marks a slot with no source because 0 is a valid pool index; the char and boolean
        // arrays already start at 0 and false, meaning empty and free.
        Arrays.fill(slotSources, -1);

        // A finished puzzle shows the whole answer, a running one gets its saved arrays back, and
        // any other state starts blank.
        if (puzzle.getState() == GameStatus.FINISHED.status())
        {
            solved = true;
            // slotSources stays -1 here, so no pool place is marked used; the pool is hidden
            // anyway because solved is true.
            slotLetters = answer.toCharArray();
        }
        else if (puzzle.getState() == GameStatus.RUNNING.status())
        {
            restoreState();
        }
        // buildViews must run before updateViews, which looks up slots and buttons by child index.
        buildViews();
        updateViews();
    }

    // Slots and pool letters are made here; their index in the container is their index.
    private void buildViews()
    {
        // 2 dp converted to pixels, used on both sides of each slot and each pool button.
        int margin = Utils.convertDptoPixel(this, 2);
        for (int i = 0; i < answer.length(); i++)
        {
            TextView slot = new TextView(this);
            slot.setGravity(Gravity.CENTER);
            // Long names get smaller letters to fit one row.
            slot.setTextSize(answer.length() > 10 ? 14 : 20);
            slot.setOnClickListener(this);
            // Zero width with weight 1 splits the row evenly, so each slot is the same width
            // whatever the answer length.
            LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            slotParams.setMargins(margin, 0, margin, 0);
            slotsLayout.addView(slot, slotParams);
        }

        // Each cell takes a fifth of nothing extra: width/8 minus both margins, so 8 buttons plus
        // their margins fill the screen; e.g. 1080 px with a 6 px margin gives 135 − 12 = 123 px.
        int size = Utils.getScreenWidth(this) / POOL_COLUMNS - 2 * margin;
        poolLayout.setColumnCount(POOL_COLUMNS);
        for (int j = 0; j < pool.length(); j++)
        {
            Button letter = new Button(this);
            letter.setText(String.valueOf(pool.charAt(j)));
            letter.setTextColor(Color.WHITE);
            letter.setBackgroundColor(POOL_COLOR);
            letter.setPadding(0, 0, 0, 0);
            letter.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            poolLayout.addView(letter, params);
        }
    }

    /**
     * Shows the state arrays: hidden pool places are INVISIBLE so the others keep their place.
     */
    private void updateViews()
    {
        for (int i = 0; i < slotLetters.length; i++)
        {
            // Child i is slot i because buildViews added the slots in order.
            TextView slot = (TextView) slotsLayout.getChildAt(i);
            char c = slotLetters[i];
            slot.setText(c == 0 ? "" : String.valueOf(c));
            if (solved || cannotEdit[i])
            {
                slot.setBackgroundColor(SLOT_LOCKED_COLOR);
                slot.setTextColor(Color.WHITE);
            }
            else
            {
                slot.setBackgroundColor(c == 0 ? SLOT_EMPTY_COLOR : SLOT_FILLED_COLOR);
                slot.setTextColor(Color.BLACK);
            }
        }
        for (int j = 0; j < poolUsed.length; j++)
        {
            // INVISIBLE rather than GONE keeps every button in its grid cell, so the layout does
            // not shift and indexOfChild still equals the pool index.
            poolLayout.getChildAt(j).setVisibility(poolUsed[j] || removed[j] ? View.INVISIBLE : View.VISIBLE);
        }
        poolLayout.setVisibility(solved ? View.GONE : View.VISIBLE);
        hintButtonsLayout.setVisibility(solved ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(solved ? View.VISIBLE : View.GONE);
    }

    private void updateScore()
    {
        CustomTextWithTypeFace totalScoreTextView = (CustomTextWithTypeFace) findViewById(R.id.totalEarnrdCoinTextView);

        // With no player row, the score text keeps what it showed before.
        Player player = DatabaseSource.getPlayer();
        if (player != null)
        {
            totalScoreTextView.setText("  " + player.getCoins());
        }
    }

    @Override
    public void onClick(View v)
    {
        // The fixed buttons are matched by id; slots and pool buttons are made in code without
        // ids, so they are recognised by their parent and located by child index.
        int id = v.getId();
        if (id == R.id.nextButton)
        {
            onNextButtonClick();
        }
        else if (id == R.id.firstHintButton)
        {
            onHintClick(true);
        }
        else if (id == R.id.secondHintButton)
        {
            onHintClick(false);
        }
        else if (id == R.id.revealLetterButton)
        {
            onRevealLetterClick();
        }
        else if (id == R.id.removeLettersButton)
        {
            onRemoveLettersClick();
        }
        else if (v.getParent() == poolLayout)
        {
            onPoolLetterClick(poolLayout.indexOfChild(v));
        }
        else if (v.getParent() == slotsLayout)
        {
            onSlotClick(slotsLayout.indexOfChild(v));
        }
    }

    // Puts the letter into the first empty slot and hides it in the pool.
    private void onPoolLetterClick(int j)
    {
        // The slot is found first and the checks follow: a solved puzzle, a pool place already
        // used or removed, or a full row (i is -1) makes the tap do nothing.
        int i = firstEmptySlot();
        if (solved || poolUsed[j] || removed[j] || i < 0)
        {
            return;
        }
        slotLetters[i] = pool.charAt(j);
        slotSources[i] = j;
        poolUsed[j] = true;
        changed = true;
        updateViews();
        // checkAnswer acts only if this letter filled the last empty slot.
        checkAnswer();
    }

    // Gives the slot's letter back to the pool place it came from.
    private void onSlotClick(int i)
    {
        // A solved puzzle, a locked slot or an empty slot ignores the tap.
        if (solved || cannotEdit[i] || slotLetters[i] == 0)
        {
            return;
        }
        clearSlot(i);
        changed = true;
        updateViews();
    }

    private void clearSlot(int i)
    {
        // A revealed letter with no pool source has -1, so no pool place is freed.
        if (slotSources[i] >= 0)
        {
            poolUsed[slotSources[i]] = false;
        }
        slotLetters[i] = 0;
        slotSources[i] = -1;
    }

    /**
     * Returns the leftmost empty slot, or -1 when all are filled; it is used both to place letters
     * and to tell whether the row is complete.
     */
    private int firstEmptySlot()
    {
        for (int i = 0; i < slotLetters.length; i++)
        {
            if (slotLetters[i] == 0)
            {
                return i;
            }
        }
        return -1;
    }

    private boolean isRightAt(int i)
    {
        return slotLetters[i] == answer.charAt(i);
    }

    private void checkAnswer()
    {
        // A wrong full row plays a tone and shows a message but keeps the letters, so the player
        // can correct them.
        if (firstEmptySlot() >= 0)
        {
            return;
        }
        for (int i = 0; i < slotLetters.length; i++)
        {
            if (!isRightAt(i))
            {
                playSound(ToneGenerator.TONE_PROP_NACK);
                showMessage(getString(R.string.puzzle_wrong));
                return;
            }
        }
        onSolved();
    }

    private void onSolved()
    {
        solved = true;
        // The puzzle is marked finished before the player's counts change. The player is read
        // again after the solved-count update, and the reward is added to that fresh coin value.
        DatabaseSource.updateGameStatus(GameStatus.FINISHED.status(), puzzleId);
        // Unlocks a level per 5 solved and counts the level's progress.
        Player player = DatabaseSource.getPlayer();
        DatabaseSource.updatePlayerSOlvedPuzzles(player.getNumOfSolvedPuzzle() + 1, puzzle.getLevelId());
        player = DatabaseSource.getPlayer();
        DatabaseSource.updatePlayerCoins(player.getCoins() + SOLVE_REWARD);
        playSound(ToneGenerator.TONE_PROP_ACK);
        showMessage(getString(R.string.puzzle_correct));
        updateViews();
        updateScore();
    }

    /**
     * Takes the cost from the player's coins, or says the coins are short and returns false.
     */
    private boolean pay(int cost)
    {
        // A missing player counts as short of coins. The check comes before any write, so a false
        // result charges nothing.
        Player player = DatabaseSource.getPlayer();
        if (player == null || player.getCoins() < cost)
        {
            showMessage(getString(R.string.puzzle_not_enough_coins));
            return false;
        }
        DatabaseSource.updatePlayerCoins(player.getCoins() - cost);
        updateScore();
        return true;
    }

    // A hint already bought shows again for free.
    private void onHintClick(boolean first)
    {
        // Only the first purchase of a hint costs coins and is stored; after that the text is
        // shown again for free.
        if (!hintBought[first ? 0 : 1])
        {
            if (!pay(HINT_COST))
            {
                return;
            }
            // Passes one flag per hint, so each call marks only the hint just bought.
            DatabaseSource.updateHintStauts(puzzleId, first, !first);
            hintBought[first ? 0 : 1] = true;
            changed = true;
        }
        showMessage(first ? puzzle.getFirstHint() : puzzle.getSecHint());
    }

    /**
     * The right letter goes into the first slot that does not hold it, taken from the pool (or
     * from a slot where it is misplaced); that slot is then locked.
     */
    private void onRevealLetterClick()
    {
        // Finds the first slot that is not yet right, empty slots included; e.g. answer ABC with
        // slots A,_,C gives i = 1. pay is tested last, so coins are taken only when such a slot
        // exists.
        int i = 0;
        while (i < slotLetters.length && isRightAt(i))
        {
            i++;
        }
        if (solved || i == slotLetters.length || !pay(REVEAL_COST))
        {
            return;
        }
        char wanted = answer.charAt(i);
        // Clearing first sends a wrong letter in slot i back to the pool, so that letter is free
        // for the search below.
        clearSlot(i);
        int source = -1;
        // A free pool place holding the wanted letter is preferred.
        for (int j = 0; j < poolUsed.length && source < 0; j++)
        {
            if (!poolUsed[j] && !removed[j] && pool.charAt(j) == wanted)
            {
                source = j;
            }
        }
        // If there is no free place, the letter is taken from another editable slot where it sits
        // in the wrong position; that slot is cleared and its pool index moves to slot i.
        for (int k = 0; k < slotLetters.length && source < 0; k++)
        {
            if (!cannotEdit[k] && slotSources[k] >= 0 && slotLetters[k] == wanted && !isRightAt(k))
            {
                source = slotSources[k];
                clearSlot(k);
            }
        }
        // If neither search finds the letter, it is placed anyway with source -1.
        slotLetters[i] = wanted;
        slotSources[i] = source;
        if (source >= 0)
        {
            poolUsed[source] = true;
        }
        cannotEdit[i] = true;
        changed = true;
        updateViews();
        // The reveal may complete the row.
        checkAnswer();
    }

    /**
     * Removes the pool letters the answer does not need; letters in slots count first. Once done
     * nothing is left to remove, so it is paid for only once.
     */
    private void onRemoveLettersClick()
    {
        if (solved)
        {
            return;
        }
        // needed collects the answer letters of slots that are not yet right, and keep marks pool
        // places that must stay; pool places behind correct slots are kept outright.
        StringBuilder needed = new StringBuilder();
        boolean[] keep = new boolean[poolUsed.length];
        for (int i = 0; i < slotLetters.length; i++)
        {
            if (!isRightAt(i))
            {
                needed.append(answer.charAt(i));
            }
            else if (slotSources[i] >= 0)
            {
                keep[slotSources[i]] = true;
            }
        }
        // Pass 0 matches needed letters against pool places sitting in slots, and pass 1 against
        // free places, so placed letters are kept before free duplicates. E.g. answer AB, slots
        // B,A from places 0 and 1, and pool extras A at 2 and X at 3: pass 0 keeps 0 and 1 and
        // uses up needed, so places 2 and 3 are removed.
        for (int pass = 0; pass < 2; pass++)
        {
            for (int j = 0; j < poolUsed.length; j++)
            {
                if (!keep[j] && !removed[j] && poolUsed[j] == (pass == 0))
                {
                    int k = needed.indexOf(String.valueOf(pool.charAt(j)));
                    if (k >= 0)
                    {
                        needed.deleteCharAt(k);
                        keep[j] = true;
                    }
                }
            }
        }
        // Checked before pay, so no coins are taken when the removal would change nothing.
        boolean any = false;
        for (int j = 0; j < keep.length; j++)
        {
            any |= !keep[j] && !removed[j];
        }
        if (!any)
        {
            showMessage(getString(R.string.puzzle_nothing_to_remove));
            return;
        }
        if (!pay(REMOVE_COST))
        {
            return;
        }
        for (int j = 0; j < keep.length; j++)
        {
            if (!keep[j] && !removed[j])
            {
                // A removed place still sitting in a slot is cleared from that slot, which empties
                // the slot.
                for (int i = 0; i < slotSources.length; i++)
                {
                    if (slotSources[i] == j)
                    {
                        clearSlot(i);
                    }
                }
                removed[j] = true;
            }
        }
        changed = true;
        updateViews();
    }

    // Opens the next puzzle of the level; the level's last one just closes.
    private void onNextButtonClick()
    {
        // Moves on while selectedImage is below the level's max minus min from Utils, taking the
        // next puzzle as puzzleId + 1 and image selectedImage + 1; finish always runs, so this
        // screen leaves the back stack either way.
        if (selectedImage < Utils.getLevelMax(selectedLevel) - Utils.getLevelMin(selectedLevel))
        {
            Intent in = new Intent(this, PuzzleActivity.class);
            in.putExtra("puzzleId", puzzleId + 1);
            in.putExtra("selectedLevel", selectedLevel);
            in.putExtra("selectedImage", selectedImage + 1);
            startActivity(in);
        }
        finish();
    }

    private void showMessage(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void playSound(int tone)
    {
        // With sound off nothing plays; otherwise a 150 ms tone plays at volume 100 on the music
        // stream.
        if (!userPreferences.getSoundEnableStatus())
        {
            return;
        }
        if (toneGenerator == null)
        {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        }
        toneGenerator.startTone(tone, 150);
    }

    /**
     * Saves the unfinished puzzle; each int array goes through Utils.convertInttoByte.
     */
    private void saveState()
    {
        // Besides the state arrays, it writes poolLetters as char codes and positions, which gives
        // for each pool place the slot holding it or -1. current is the slot row with '_' for
        // empties, and remain holds the free pool letters. E.g. pool ABX with place 1 in slot 0 of
        // 2 gives positions [-1,0,-1], current B_ and remain AX.
        int n = slotLetters.length;
        int m = poolUsed.length;
        int[] letters = new int[n];
        int[] sources = new int[n];
        int[] locked = new int[n];
        int[] used = new int[m];
        int[] poolLetters = new int[m];
        int[] positions = new int[m];
        int[] gone = new int[m];
        StringBuilder current = new StringBuilder();
        StringBuilder remain = new StringBuilder();
        for (int j = 0; j < m; j++)
        {
            used[j] = poolUsed[j] ? 1 : 0;
            poolLetters[j] = pool.charAt(j);
            positions[j] = -1;
            gone[j] = removed[j] ? 1 : 0;
            if (!poolUsed[j] && !removed[j])
            {
                remain.append(pool.charAt(j));
            }
        }
        for (int i = 0; i < n; i++)
        {
            letters[i] = slotLetters[i];
            sources[i] = slotSources[i];
            locked[i] = cannotEdit[i] ? 1 : 0;
            current.append(slotLetters[i] == 0 ? '_' : slotLetters[i]);
            if (slotSources[i] >= 0)
            {
                positions[slotSources[i]] = i;
            }
        }
        DatabaseSource.saveUnfinishedGameState(puzzleId, Utils.convertInttoByte(letters),
                Utils.convertInttoByte(sources), Utils.convertInttoByte(used),
                Utils.convertInttoByte(poolLetters), Utils.convertInttoByte(positions),
                current.toString(), remain.toString(), Utils.convertInttoByte(locked), answer,
                Utils.convertInttoByte(gone));
    }

    /**
     * Reads back what saveState wrote; arrays that do not fit this puzzle leave it fresh.
     */
    private void restoreState()
    {
        int n = slotLetters.length;
        int m = poolUsed.length;
        // Only five of the saved arrays are read back. An array that was never saved reads as
        // length 0 and fails the size check.
        int[] letters = readArray(puzzle.getSelectedAnswerIdsTempArray());
        int[] sources = readArray(puzzle.getSelectedAnswerIdsOriginalTempArray());
        int[] used = readArray(puzzle.getPossibleAnswerIdsTempArray());
        int[] locked = readArray(puzzle.getCannotEditArray());
        int[] gone = readArray(puzzle.getIncorrectLetterArray());
        // Any length mismatch with the current answer or pool leaves every array at its fresh
        // value.
        if (letters.length != n || sources.length != n || locked.length != n || used.length != m || gone.length != m)
        {
            return;
        }
        for (int i = 0; i < n; i++)
        {
            slotLetters[i] = (char) letters[i];
            slotSources[i] = sources[i];
            cannotEdit[i] = locked[i] == 1;
        }
        for (int j = 0; j < m; j++)
        {
            poolUsed[j] = used[j] == 1;
            removed[j] = gone[j] == 1;
        }
        // A restored puzzle is saved again on the next pause even if nothing else changes.
        changed = true;
    }

    private static int[] readArray(byte[] bytes)
    {
        // A null column, meaning nothing was saved, becomes an empty array.
        return bytes == null ? new int[0] : Utils.convert(bytes);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Runs on every onStart, so the header also animates when the user returns to this screen.
        animate();
    }

    public void animate()
    {
        AnticipateOvershootInterpolator overshootInterpolator = new AnticipateOvershootInterpolator(1.0f);
        final RelativeLayout headerview = (RelativeLayout) findViewById(R.id.topbg);

        headerview.setDrawingCacheEnabled(true);

        Animation titleanimation = AnimationUtils.loadAnimation(this, R.anim.title_animation);
        titleanimation.setInterpolator(overshootInterpolator);
        // Keeps the header at the position where the animation ends instead of snapping back.
        titleanimation.setFillAfter(true);
        headerview.startAnimation(titleanimation);
    }

    /**
     * Has the public View-taking signature needed by a layout onClick attribute.
     */
    public void onBackButtonClick(View v)
    {
        finish();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Keeps a puzzle left half-way, once a letter was placed or a hint used.
        if (puzzle != null && !solved && changed)
        {
            saveState();
        }
        // Exit transition, mirroring the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onDestroy()
    {
        // Frees the generator's native resources only if a sound was ever played.
        if (toneGenerator != null)
        {
            toneGenerator.release();
        }

        super.onDestroy();
    }
}
