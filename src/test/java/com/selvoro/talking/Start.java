/*
 * Runs in native graphics mode so that drawing the decor view puts real pixels into the bitmap.
 * The media shadow is configured first, then the launch activity is built and set up and the
 * looper advanced, and only after that is the window drawn and written out.
 */
package com.selvoro.talking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): the launcher intent opens its activity in Robolectric, the main looper
 * runs a few seconds of the app's clock, and the screen is saved to target/screen.png. It does the
 * host's part only: the clips' lengths, the launch and the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Every data source reports a length of 2000 ms and no preparation delay, set before
		// setup() so that players made during launch already see it.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class comes from the launch intent by reflection; asSubclass throws
		// ClassCastException if it is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		View screen = activity.getWindow().getDecorView();
		// Uses the size from the layout done in setup; createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}

}
