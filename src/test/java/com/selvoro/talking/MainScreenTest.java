/*
 * Checks the penguin's animation flow on the main screen with a faked clock. It reads the running
 * id and the current clip through reflection. Time is moved with idle in steps chosen to fall
 * between the expected changes.
 */
package com.selvoro.talking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The penguin's animations: start, touch, pause, clips, talk ad and hub. */
public class MainScreenTest extends AppTest {

	/**
	 * The two ids a start without a requested animation may pick.
	 */
	private static final List<Integer> RANDOM_PICKS = Arrays.asList(Animations.ANIMATION_TALK[0], Animations.ANIMATION_TALK_AD);

	private int clip() {
		// The raw resource id the activity's current media player was given.
		return shadowOf(ReflectionHelpers.<MediaPlayer>getField(activity, "mediaPlayer")).getSourceResId();
	}

	@Test
	public void startPlays12Then0ThenARandomPick() {
		start();
		// 4.5 s is enough for the expected first three starts.
		idle(1000 + 3000 + 500);
		// Only the first two are fixed; the third is random.
		assertEquals(Arrays.asList(12, 0), played.subList(0, 2));
		assertTrue(RANDOM_PICKS.contains(played.get(2)));
	}

	@Test
	public void startScrollsTheToolbarDownAndBackAndALowVolumeShowsTheToast() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// A music volume of 1 triggers the volume toast on start.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		start();
		assertEquals(activity.getString(R.string.toast_volume_increase), ShadowToast.getTextOfLatestToast());
		ScrollView toolbar = activity.findViewById(R.id.ScrollViewMainToolbarGame);
		// After 500 ms the post that scrolls down has run.
		idle(500);
		assertTrue(toolbar.getScrollY() > 0);
		// 1500 ms in total passes SCROLL_BACK_DELAY, so the toolbar is back at the top.
		idle(1000);
		assertEquals(0, toolbar.getScrollY());
	}

	@Test
	public void touchPlaysTheTagsAnimationWithItsSoundThen0() {
		start();
		// The first touch area starts animation 6 together with sound_6.
		touch(activity.findViewById(R.id.ViewMainTouch1));
		assertEquals(6, current());
		assertTrue(soundPlayed(R.raw.sound_6));
		// 3.5 s later the screen has fallen back to animation 0.
		idle(3500);
		assertEquals(0, current());
	}

	@Test
	public void pauseStopsTheAnimationAndResumePlays12() {
		start();
		idle(1200);
		// Pausing stops the animation outright; resuming starts 12.
		controller.pause();
		assertEquals(Animations.NO_ANIMATION, current());
		controller.resume();
		assertEquals(12, current());
	}

	@Test
	public void danceAndRandomTalkPlayAClipThenReturnTo12() {
		start();
		// The dance request plays animation 9 with a clip whose resource name starts with e9_.
		request(Animations.ANIMATION_DANCE);
		assertEquals(9, current());
		assertTrue(activity.getResources().getResourceEntryName(clip()).startsWith("e9_"));
		idle(CLIP);
		assertEquals(12, current());
		MediaPlayer dance = ReflectionHelpers.getField(activity, "mediaPlayer");

		// A second request releases the dance player (state END) and starts a clip whose name
		// starts with e2_.
		request(Animations.ANIMATION_TALK2);
		assertEquals(Animations.ANIMATION_TALK[0], current());
		assertTrue(activity.getResources().getResourceEntryName(clip()).startsWith("e2_"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(dance).getState());
		idle(CLIP);
		assertEquals(12, current());
	}

	@Test
	public void talkAdShowsItsPictureAndSoundThen28FiveTimesThen0() {
		start();
		ImageView picture = activity.findViewById(R.id.ImageViewMainTalkAd);
		// The talk ad plays 27 with the picture shown and talkad_0 as the clip, then 28 after CLIP
		// ms.
		request(Animations.ANIMATION_TALK_AD);
		assertEquals(27, current());
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(R.raw.talkad_0, clip());
		idle(CLIP);
		assertEquals(28, current());
		// The idles place the end of 28 between 4.5 s and 5.5 s after the clip; the picture hides
		// at that end.
		idle(5 * 1000 - 500);
		assertEquals(28, current());
		assertEquals(View.VISIBLE, picture.getVisibility());
		idle(1000);
		assertEquals(0, current());
		assertEquals(View.GONE, picture.getVisibility());
	}

	@Test
	public void hubActionBringsTheMainScreenBackPlayingIt() {
		start();
		Intent hubIntent = click(R.id.ImageViewMainGameHub);
		Hub hub = Robolectric.buildActivity(Hub.class, hubIntent).setup().get();
		// Row 4 maps to ANIMATION_SALTO + 4, which must equal ANIMATION_BARREL.
		shadowOf(hub.getListView()).performItemClick(4);
		Intent back = shadowOf(hub).getNextStartedActivity();
		assertTrue(hub.isFinishing());
		// The flags must match exactly, with no others added.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		controller.newIntent(back);
		assertEquals(Animations.ANIMATION_BARREL, current());
	}

	@Test
	public void intentWithoutAnimationPlaysARandomPick() {
		start();
		// An intent without the extra falls back to a random pick.
		controller.newIntent(new Intent(activity, MainActivity.class));
		assertTrue(RANDOM_PICKS.contains(current()));
	}

}
