/*
 * Drives one full first launch under Robolectric with native graphics, so the window's views
 * really render into a bitmap. It builds and resumes the activity, waits for the background
 * seeding, reads the solved and coin counters and writes the image to a file.
 */
package com.car.logo.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs LauncherActivity in its host, Robolectric, as a first launch, prints what the
 * launcher shows and saves a screenshot to target/launcher.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
		LauncherActivity launcher = controller.get();
		// Seeding reports its end with a toast, so the counters are read only after that toast
		// appears or the helper's 60-second limit passes.
		AppTestSupport.awaitToast();
		// FirstLaunchTest reads the same counters after this pause and resume, once seeding has
		// finished.
		controller.pause().resume();
		// Runs main-looper work due within five seconds of virtual time, so pending UI updates
		// land before the view is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Solved:" + ((TextView) launcher.findViewById(R.id.itemCategoryListTextView)).getText());
		System.out.println("Coins:" + ((TextView) launcher.findViewById(R.id.totalEarnrdCoinTextView)).getText());

		View root = launcher.getWindow().getDecorView();
		// Sized to the decor view's laid-out size; a zero width or height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launcher.png"))
		{
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/launcher.png");
	}
}
