/*
 * Checks the back button's quit dialog for each of its buttons. A local HTTP server stands in for
 * the more-apps service, reached through JVM proxy properties. The order of screens on quitting
 * and the path without ads are also checked.
 */
package com.selvoro.talking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.selvoro.marketing.MoreAppsServer;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Rating;
import com.selvoro.settings.MyApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** The back button's quit dialog. */
public class QuitTest extends AppTest {

	/**
	 * Presses back, clicks the chosen button of the newest dialog and returns what it started at
	 * once, or null.
	 */
	private Intent pressBackAndChoose(int button) {
		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Runs the tasks the click posted, without moving the clock.
		idle(0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void moreAppsOpensThePageThatTheServerAnswers() throws Exception {
		// The server's port is read back from its address for the proxy setting.
		HttpServer server = MoreAppsServer.start(0);
		// These JVM properties send plain HTTP requests through the local server, so the posted
		// request is answered locally.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			start();
			// The neutral button starts nothing at once, because the page address comes back from
			// a background task.
			assertNull(pressBackAndChoose(DialogInterface.BUTTON_NEUTRAL));
			// Waits in real time for the task to finish and open the page.
			await(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent page = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			// The server is expected to answer with a page address that carries the device
			// language and the package name.
			assertEquals("http://quit.example/android/ad/more_apps.html?lang=" + Locale.getDefault().getLanguage()
					+ "&package=" + activity.getPackageName(), page.getDataString());
			// The more-apps path keeps the screen open.
			assertFalse(activity.isFinishing());
		} finally {
			// Cleared so later tests make no proxied requests.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void quitOpensRatingTheFirstTimeThenPostadAndFinishes() {
		start();
		// The first quit opens Rating and the second opens Postad; both finish the screen.
		assertEquals(Rating.class.getName(), pressBackAndChoose(DialogInterface.BUTTON_POSITIVE).getComponent().getClassName());
		assertTrue(activity.isFinishing());
		start();
		assertEquals(Postad.class.getName(), pressBackAndChoose(DialogInterface.BUTTON_POSITIVE).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelOnlyClosesTheDialog() {
		start();
		assertNull(pressBackAndChoose(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withoutAdsBackClosesTheScreen() {
		// Ads is static and shared by every test, so it is restored in finally.
		MyApplication.Ads = false;
		try {
			start();
			activity.onBackPressed();
			// Without ads, back finishes the screen without showing a dialog.
			assertNull(ShadowAlertDialog.getLatestDialog());
			assertTrue(activity.isFinishing());
		} finally {
			MyApplication.Ads = true;
		}
	}

}
