package com.car.logo.quiz;

import com.car.logo.quiz.dao.DaoSession;
import com.car.logo.quiz.database.DatabaseSource;
import com.car.logo.quiz.utils.Constants;
import com.car.logo.quiz.utils.UserPreferences;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * What a fresh app process gives each test: DatabaseSource's DAOs and UserPreferences' instance
 * are statics taken from the first Application they meet, and Robolectric makes a new Application
 * for every test.
 */
public final class AppTestSupport
{
	/**
	 * Call this first in each test. It points DatabaseSource's static DAOs at this test's
	 * Application session and clears UserPreferences' cached instance, as a new process would.
	 */
	public static void freshProcess() throws Exception
	{
		DaoSession session = CarLogoApplication.getDaoSession();
		set(DatabaseSource.class, "daoSession", session);
		set(DatabaseSource.class, "puzzleDao", session.getPuzzleDao());
		set(DatabaseSource.class, "levelDao", session.getLevelDao());
		set(DatabaseSource.class, "playerDao", session.getPlayerDao());
		set(UserPreferences.class, "instance", null);
	}

	/** Seeds the database as the first launch does, without its two-second wait. */
	public static void seed()
	{
		Constants.initPuzzleDb(RuntimeEnvironment.getApplication(), status -> {});
	}

	/**
	 * Waits for the first launch's seeding, which starts 2 s after LauncherActivity's onCreate on
	 * threads of its own and ends with a toast posted to the main thread.
	 */
	public static void awaitToast() throws InterruptedException
	{
		// Gives up after 60 s without failing. Callers then find no toast in their own asserts.
		long end = System.currentTimeMillis() + 60000;
		while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end)
		{
			Thread.sleep(100);
			// The toast is posted to the main looper, which Robolectric runs only when it is idled
			// here.
			ShadowLooper.shadowMainLooper().idle();
		}
	}

	private static void set(Class<?> owner, String name, Object value) throws Exception
	{
		Field field = owner.getDeclaredField(name);
		// Passing null as the target object works only because these fields are static.
		field.setAccessible(true);
		field.set(null, value);
	}
}
