package com.car.logo.quiz;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.car.logo.quiz.dao.DaoMaster;
import com.car.logo.quiz.dao.DaoSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opens the puzzle database once per process and sets up the image loader before any screen
 * needs them.
 */
public class CarLogoApplication extends Application
{

	/**
	 * Null until onCreate below runs. Android runs Application.onCreate before any activity is
	 * created, so screens can read it.
	 */
	private static DaoSession daoSession;

	@Override
	public void onCreate()
	{
		super.onCreate();

		// getWritableDatabase is what makes the helper create the tables on first open.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "carlogo-db", null);
		SQLiteDatabase db = helper.getWritableDatabase();
		daoSession = new DaoMaster(db).newSession();

		// LevelDetailAdapter's displayImage needs a configured loader before its first call.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static DaoSession getDaoSession()
	{
		return daoSession;
	}
}
