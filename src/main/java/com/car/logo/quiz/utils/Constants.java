/*
 * Holds preference keys and package-name constants, and seeds the database from a bundled JSON
 * asset. initPuzzleDb reads the asset through loadJSONFromAsset and parses it with Gson. It then
 * creates the player record, inserts every puzzle and fourteen level rows, and finally reports to
 * the listener. Success is reported only when the stored puzzle count equals TOTAL_NUM_OF_PUZZLE.
 */
package com.car.logo.quiz.utils;

import android.content.Context;

import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.gson.PuzzleGson;
import com.car.logo.quiz.gson.PuzzleJsonObject;
import com.car.logo.quiz.listener.InsertDataListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Constants {


	/** for preferences **/


	public static final String FIRST_APP_INSTALLED_PREF_KEY="FIRST_APP_INSTALLED";

	/** for first app package name **/
	public final static String FIRST_APP_PACKAGE_NAME ="com.decoders.love.emoji";

	public static final String SEC_APP_INSTALLED_PREF_KEY="SEC_APP_INSTALLED";

	/** for second app package name **/
	public final static String SEC_APP_PACKAGE_NAME="com.recoders.birthday.pipframes";

	public static final String THIRD_APP_INSTALLED_PREF_KEY="THIRD_APP_INSTALLED";

	/** for third app package name **/
	public final static String THIRD_APP_PACKAGE_NAME="com.recoders.insta.squarephoto";
	public static final String FOURTH_APP_INSTALLED_PREF_KEY="FOURTH_APP_INSTALLED";

	/** fourth app package name **/
	public final static String FOURTH_APP_PACKAGE_NAME="com.recoders.nocrop.squarepics";

	public static final String FIFTH_APP_INSTALLED_PREF_KEY="FIFTH_APP_INSTALLED";

	/**fifth app package name **/
	public final static String FIFTH_APP_PACKAGE_NAME="com.recoders.pipcamera.plus";

	public static final String SIXTH_APP_INSTALLED_PREF_KEY="SIXTH_APP_INSTALLED";

	/** sixth app package name **/
	public final static String SIXTH_APP_PACKAGE_NAME="com.recoders.romantic.messages";

	public static final String SEVENTH_APP_INSTALLED_PREF_KEY="SEVENT_APP_INSTALLED";

	/** seventh app package name **/
	public final static String SEVENTH_APP_PACKAGE_NAME="com.recoders.love.quotes";


	public static final String EIGHTH_APP_INSTALLED_PREF_KEY="EIGHTH_APP_INSTALLED";

	/**  app package name **/
	public final static String EIGHTH_APP_PACKAGE_NAME="com.mantra.pipcamera.effect";

	public static final String NINTH_APP_INSTALLED_PREF_KEY="NINTH_APP_INSTALLED";

	/** app package name **/
	public final static String NINTH_APP_PACKAGE_NAME="me.chat.emoticons.free";


	public static final String TENTH_APP_INSTALLED_PREF_KEY="TENTH_APP_INSTALLED";

	/** app package name **/
	public final static String TENTH_APP_PACKAGE_NAME="me.romantic.quotes";


	public static final String ELEVENTH_APP_INSTALLED_PREF_KEY="ELEVENTH_APP_INSTALLED";

	/** app package name **/
	public final static String ELEVENTH_APP_PACKAGE_NAME="me.love.stickers.free";

	public static final String TWELTH_APP_INSTALLED_PREF_KEY="TWELTH_APP_INSTALLED";

	/** app package name **/
	public final static String TWELTH_APP_PACKAGE_NAME="me.selfie.pipcamera";

	public static final String THIRTEENTH_APP_INSTALLED_PREF_KEY="THIRTEENTH_APP_INSTALLED";

	/** app package name **/
	public final static String THIRTEENTH_APP_PACKAGE_NAME="me.square.photo.whassup";


	/**
	 * Expected puzzle count after seeding. initPuzzleDb compares the database total with it to
	 * decide success, so it must match the number of entries in the asset.
	 */
	public static final int TOTAL_NUM_OF_PUZZLE=217;


	/**
	 * Loads the puzzles from the bundled JSON asset into the database and
	 * reports whether all of them were stored.
	 */
	public static void initPuzzleDb(Context mContext,InsertDataListener insertDataListener){
		String json;
		// Null here means the asset could not be read; the else branch then reports failure
		// without touching the database.
		json = loadJSONFromAsset(mContext);
		if(json != null){
			Gson gson=new Gson();
       		// The asset's top level must map onto PuzzleGson; the puzzle list is then taken from
       		// getPuzzleJsonObjects.
       		PuzzleGson puzzleJsonList=gson.fromJson(json, PuzzleGson.class);
			ArrayList<PuzzleJsonObject> puzzlesList=puzzleJsonList.getPuzzleJsonObjects();

            // The player record is created once per seeding, before any puzzle is inserted.
            DatabaseSource.initPlayer(1L, 0, 500);

            for (PuzzleJsonObject object : puzzlesList) {

                AppLog.i("id is " + object.getId());

                // Every puzzle starts as not started.
                DatabaseSource.insertPuzzle(object.getId(), object.getPossibleanswer(), object.getOriginalanswer(), object.getFirsthint(), object.getSecondhint(), GameStatus.NOT_STARTED.status(), object.getLevelid());

			}

            // Creates levels 1 to 14 with the same arguments except the third, which is true only
            // for level 1. Each level gets 15, which matches the size of each range in
            // Utils.getLevelMin and getLevelMax (level 2 covers puzzles 16 to 30).
            for(int i = 1 ; i <= 14 ; i++){
                if (i == 1) {
                    DatabaseSource.insertLevel(i, i, true, 15, 0);
                } else {
                    DatabaseSource.insertLevel(i, i, false, 15, 0);
                }
            }

			AppLog.i("Total num of puzzle :  " + DatabaseSource.getTotalPuzzle());

			// Success needs an exact match: a total of exactly 217 sends true, and any other
			// total, lower or higher, sends false.
			if (DatabaseSource.getTotalPuzzle() == TOTAL_NUM_OF_PUZZLE) {
				insertDataListener.setInsertDataStatus(true);
			} else {
				insertDataListener.setInsertDataStatus(false);
			}

			AppLog.i("all data saved");

			} else {
				// The asset could not be read, so failure is reported with nothing inserted.
				insertDataListener.setInsertDataStatus(false);
			}
	}

	/**
	 * Reads the whole carlogo.json asset into one UTF-8 string, with the buffer sized from
	 * available(). Returns null when opening or reading throws IOException.
	 */
	private static String loadJSONFromAsset(Context mContext) {
		String json = null;
		try {
			InputStream is = mContext.getAssets().open("carlogo.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

}
