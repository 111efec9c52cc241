/*
 * Shows the puzzles of one level in a grid that swings in from the bottom, with the player's coin
 * total and a banner ad. The level id comes from the launching intent. Puzzles are read from
 * DatabaseSource once in onCreate, and each resume redraws the grid and refreshes the coins.
 * Tapping a cell opens PuzzleActivity with the puzzle id, the level id and the tapped position.
 */
package com.car.logo.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.car.logo.quiz.adapter.LevelDetailAdapter;
import com.car.logo.quiz.customviews.CustomTextWithTypeFace;
import com.car.logo.quiz.dao.Player;
import com.car.logo.quiz.dao.Puzzle;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.utils.AppLog;
import com.car.logo.quiz.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

import java.util.List;

public class LevelGridDetailActivity extends Activity implements AdapterView.OnItemClickListener, OnDismissCallback
{
    private GridView levelGridView;
    private LevelDetailAdapter levelDetailAdapter;
    private AdView mAdView;
    private int levelId;
    private static final String SHOW_INTERSTITIAL = "show_interstitial";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setViews();
    }

    private void setViews()
    {
        AppLog.i("setViews Method executed");
        // A missing extra gives 0, which skips the database query below, so the adapter gets no
        // puzzles from it.
        levelId = getIntent().getIntExtra("levelId", 0);
        levelGridView = (GridView) findViewById(R.id.leveldetailGridView);
        // A third of the screen width is handed to the adapter; for example, a screen 1080 px wide
        // gives 360.
        levelDetailAdapter = new LevelDetailAdapter(this, levelId, Utils.getScreenWidth(this) / 3);
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(levelDetailAdapter);
        // The animation wrapper is told its grid before it is set as the grid's adapter.
        animationAdapter.setAbsListView(levelGridView);
        levelGridView.setAdapter(animationAdapter);
        levelGridView.setOnItemClickListener(this);
        if (levelId != 0)
        {
            getLevelDetailFromDb(levelId);
        }
        updateScore();

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    private void updateScore()
    {
        CustomTextWithTypeFace totalScoreTextView = (CustomTextWithTypeFace) findViewById(R.id.totalEarnrdCoinTextView);

        Player player = DatabaseSource.getPlayer();
        if (player != null)
        {
            // Coins are shown after two spaces; when no player is stored, the text view keeps its
            // layout text.
            totalScoreTextView.setText("  " + player.getCoins());
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        animate();

    }

    public void animate()
    {
        AnticipateOvershootInterpolator overshootInterpolator = new AnticipateOvershootInterpolator(1.0f);
        final RelativeLayout footerview = (RelativeLayout) findViewById(R.id.topbg);

        cache(footerview);

        Animation footeranimation = AnimationUtils.loadAnimation(this, R.anim.footer_animation);
        Animation titleanimation = AnimationUtils.loadAnimation(this, R.anim.title_animation);

        footeranimation.setInterpolator(overshootInterpolator);
        titleanimation.setInterpolator(overshootInterpolator);

        footeranimation.setFillAfter(true);
        titleanimation.setFillAfter(true);

        // Only the title animation is started, on the top background; setFillAfter keeps it in its
        // final position.
        footerview.startAnimation(titleanimation);

    }

    private void cache(View v)
    {
        v.setDrawingCacheEnabled(true);
    }

    public void onBackButtonClick(View v)
    {
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mAdView.resume();
        // Redraws the cells on each return from another screen without reloading the puzzle list
        // from the database.
        levelDetailAdapter.notifyDataSetChanged();
        updateScore();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the banner before the activity itself is torn down.
        mAdView.destroy();

        super.onDestroy();
    }

    private void getLevelDetailFromDb(int levelId)
    {
        // Fetches every puzzle stored for the level, logs how many there are and hands the list to
        // the adapter.
        List<Puzzle> puzzleList = DatabaseSource.getallPuzzleofaLevel(levelId);
        AppLog.i("size : " + puzzleList.size());
        levelDetailAdapter.setData(puzzleList);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mAdView.pause();
        // Applies the closing transition pair, the reverse of the pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.category_detail, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        // Reads the puzzle from the inner adapter at the clicked position, and that same position
        // is sent as selectedImage.
        Puzzle puzzle = (Puzzle) levelDetailAdapter.getItem(pos);
        Intent in = new Intent(this, PuzzleActivity.class);
        in.putExtra("puzzleId", puzzle.getId());
        in.putExtra("selectedLevel", levelId);
        in.putExtra("selectedImage", pos);
        startActivity(in);
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions)
    {
    }
}
