/*
 * Fills a list with one row per Level. Each row shows a fixed preview logo, the level label, a
 * solved/total count, a progress bar and a background chosen by the unlock state. setData supplies
 * the list and refreshes the view, and getView reuses rows through a ViewHolder tag while
 * rewriting every field for the current level.
 */
package com.car.logo.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.car.logo.quiz.R;
import com.car.logo.quiz.dao.Level;

import java.util.List;

public class LevelListAdapter extends BaseAdapter {

	private Context mContext;
	private List<Level> levelList;
	
	/**
	 * One preview logo per row, indexed by list position, so a list longer than fourteen levels
	 * would run past this table.
	 */
	private int[] defaultImages = {R.drawable.logo_volkswagen,
			R.drawable.logo_fiat, R.drawable.logo_lexus,
			R.drawable.logo_lada, R.drawable.logo_jaguar,
			R.drawable.logo_dina, R.drawable.logo_bajaj,
			R.drawable.logo_ascari, R.drawable.logo_american_motors,
			R.drawable.logo_smart, R.drawable.logo_shelby,
			R.drawable.logo_bugatti, R.drawable.logo_mg,
			R.drawable.logo_saleen};
	

	public LevelListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Ignores null and keeps the earlier list; otherwise stores the list and triggers a redraw.
	 */
	public void setData(List<Level> levelList) {
		if (levelList != null) {
			this.levelList = levelList;
			this.notifyDataSetChanged();
		}
	}
	
	public int getCount() {
		return levelList == null ? 0 : levelList.size();
	}

	public Object getItem(int pos) {
		return levelList.get(pos);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		ImageView imageView;
		TextView levelTextView;
		TextView solvedPuzzleTextView;
		ProgressBar progressBar;
		// Child views are looked up only when a row is inflated and are then kept in the holder
		// for reuse.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_category_layout, parent,
					false);
			imageView = (ImageView) convertView
					.findViewById(R.id.levelImageView);
			levelTextView = (TextView) convertView
					.findViewById(R.id.itemCategoryListTextView);
			solvedPuzzleTextView = (TextView) convertView
					.findViewById(R.id.itemCategoryListSolvedPuzzleTextView);
			progressBar = (ProgressBar) convertView
					.findViewById(R.id.levelprogressBar);
			ViewHolder holder = new ViewHolder();
			holder.imageView = imageView;
			holder.levelTextView = levelTextView;
			holder.solvedPuzzleTextView = solvedPuzzleTextView;
			holder.progressBar = progressBar;
			convertView.setTag(holder);
			
		} else {

			ViewHolder holder = (ViewHolder) convertView.getTag();
			imageView = holder.imageView;
			levelTextView = holder.levelTextView;
			solvedPuzzleTextView = holder.solvedPuzzleTextView;
			progressBar = holder.progressBar;
		}
		Level level = levelList.get(pos);
		levelTextView.setText("Level " + level.getLevelId());
		int totalNumofSolvedPuzzle = level.getTotalNumofSolvedPuzzle();
		int totalNumofPuzzle = level.getTotalNumofPuzzle();
		imageView.setImageResource(defaultImages[pos]);
		solvedPuzzleTextView.setText(totalNumofSolvedPuzzle + "/" + totalNumofPuzzle);
		// Integer division rounds down: 7 solved of 15 gives 700 / 15 = 46. totalNumofPuzzle must
		// be non-zero, or the division throws ArithmeticException.
		int solvedPercentage = totalNumofSolvedPuzzle * 100 / totalNumofPuzzle;
		progressBar.setProgress(solvedPercentage);
		// Locked levels get the locked background and unlocked ones the normal row background, so a
		// recycled row always matches its current level.
		convertView.setBackgroundResource(level.getUnlockState() ? R.drawable.category_bar : R.drawable.category_bar_hover);
		return convertView;
	}

	private static final class ViewHolder {
		ImageView imageView;
		TextView levelTextView;
		TextView solvedPuzzleTextView;
		ProgressBar progressBar;
	}

}
