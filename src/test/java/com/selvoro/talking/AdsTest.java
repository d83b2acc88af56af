/*
 * Checks the ad entry points on the main screen. The video icon leads through VideoAd to
 * TubeOverviewActivity. The app-list icon opens AppList with a "CallBy" extra. The banner and the
 * app spot are shown while the screen runs and cleared when it pauses and stops.
 */
package com.selvoro.talking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.marketing.AppList;
import com.selvoro.marketing.TubeOverviewActivity;
import com.selvoro.marketing.VideoAd;
import com.selvoro.talking.sweetlittletalkingpenguin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ad spots of the edition with ads. */
public class AdsTest extends AppTest {

	@Test
	public void theVideoIconReachesTubeOverviewThroughVideoAd() {
		start();
		// Only ACTION_DOWN is sent, so the icon reacts on touch-down.
		touch(activity.findViewById(R.id.ImageViewMainTouchIcon7));
		// Takes the started intent off the shadow's queue, so a later call sees only newer starts.
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoAd.class.getName(), video.getComponent().getClassName());
		// The VideoAd screen is built from the captured intent and run through create, start and
		// resume.
		VideoAd videoAd = Robolectric.buildActivity(VideoAd.class, video).setup().get();
		// VideoAd goes straight on to TubeOverviewActivity and finishes itself.
		assertEquals(TubeOverviewActivity.class.getName(), shadowOf(videoAd).getNextStartedActivity().getComponent().getClassName());
		assertTrue(videoAd.isFinishing());
	}

	@Test
	public void theAppListIconOpensAppListCalledByTalking() {
		start();
		Intent appList = click(R.id.ImageViewMainAppList);
		assertEquals(AppList.class.getName(), appList.getComponent().getClassName());
		// AppList is told the caller through a string extra.
		assertEquals("Talking", appList.getStringExtra("CallBy"));
	}

	@Test
	public void theBannerAndSpotsStartAndStopWithTheScreen() {
		start();
		// Half a second of clock lets posted ad work run before the views are checked.
		idle(500);
		View banner = ((LinearLayout) activity.findViewById(R.id.LinearLayoutMainAd)).getChildAt(0);
		ImageView spot = activity.findViewById(R.id.ImageViewMainAppSpot);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotNull(spot.getDrawable());
		// Going to the background hides the banner and clears the spot's picture.
		controller.pause().stop();
		assertEquals(View.GONE, banner.getVisibility());
		assertNull(spot.getDrawable());
	}

}
