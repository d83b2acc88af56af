/*
 * Base for the screen tests under Robolectric. It fakes media clips and the microphone, and drives
 * the main activity through its lifecycle. start wraps the activity's animation listener through
 * reflection to log every animation pass before the screen resumes. The helpers move the main
 * looper's clock, or wait in real time for worker threads. They also read private fields by name,
 * so renaming those fields breaks the tests.
 */
package com.selvoro.talking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Runs MainActivity as the launcher would, with the host's part: clips, microphone, clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Every clip lasts two seconds. */
	static final int CLIP = 2000;

	ActivityController<MainActivity> controller;
	MainActivity activity;
	/** The animations in the order they started. */
	final List<Integer> played = new ArrayList<>();
	/** What the microphone hears, and how many samples it gave at a level above 0. */
	volatile short level;
	final AtomicInteger reads = new AtomicInteger(), loudSamples = new AtomicInteger();

	@Before
	public void host() {
		// Every media source reports a CLIP-long duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP, 0));
		// Replaces the microphone with a source that repeats the current level.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
				try {
					Thread.sleep(1); // a microphone blocks until it has samples
				} catch (InterruptedException e) {
					// An interrupted read returns -1, which ends the Voice record loop.
					return -1;
				}
				short heard = level;
				// Every sample of the read holds the same level. With level 2000 and a limit of
				// 1500, each chunk counts as loud.
				Arrays.fill(data, offset, offset + size, heard);
				if (heard != 0) loudSamples.addAndGet(size);
				reads.incrementAndGet();
				return size;
			}
		});
	}

	void start() {
		// Only created here, so the listener can be wrapped before start and resume begin playing.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		FrameAnimation frameAnimation = ReflectionHelpers.getField(activity, "frameAnimation");
		FrameAnimation.OnFrameAnimationListener main = ReflectionHelpers.getField(frameAnimation, "onFrameAnimationListener");
		frameAnimation.setOnFrameAnimationListener(new FrameAnimation.OnFrameAnimationListener() {
			@Override
			public void onSlide(int id) {
				// Frame index 0 marks the start of a pass, so each pass is logged once before the
				// app's own listener runs.
				if (id == 0) played.add(frameAnimation.currentAnimation());
				main.onSlide(id);
			}

			@Override
			public void onResourceLoaded() {
				main.onResourceLoaded();
			}

			@Override
			public void onAnimationFinish(int last) {
				main.onAnimationFinish(last);
			}
		});
		// Finishes the lifecycle the way a launch does, which starts the first animation.
		controller.start().postCreate(null).resume().visible();
	}

	@After
	public void stopVoice() {
		// Stops and joins the Voice worker, so no thread outlives the test.
		if (activity != null) ReflectionHelpers.<Voice>getField(activity, "voice").stop();
	}

	int current() {
		return ReflectionHelpers.<FrameAnimation>getField(activity, "frameAnimation").currentAnimation();
	}

	/** Runs the app's clock ms further. */
	static void idle(long ms) {
		// Advances the paused main looper's clock and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets the app's threads work, without moving its clock, until condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds of wall time before the wait fails.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(2);
			// Runs the tasks already due without moving the clock, such as zero-delay posts from
			// the Voice worker.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void touch(View view) {
		// Down time, event time and position are all 0; only the action matters.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Clicks the view and returns the activity that this started. */
	Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns null when the click started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	boolean soundPlayed(int resId) {
		SoundPool soundPool = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "sound"), "soundPool");
		// The shadow pool remembers which resources were played.
		return shadowOf(soundPool).wasResourcePlayed(resId);
	}

	/** Opens the settings screen from its icon. */
	UserPreferencesActivity openSettings() {
		// Builds the settings screen from the intent the icon started and runs it through setup.
		return Robolectric.buildActivity(UserPreferencesActivity.class, click(R.id.ImageViewMainPreferences)).setup().get();
	}

	/** Plays an animation as the hub asks for it. */
	void request(int animation) {
		// Delivered through newIntent, as the hub's CLEAR_TOP and SINGLE_TOP intent is.
		controller.newIntent(new Intent(activity, MainActivity.class).putExtra(Animations.EXTRA_ANIMATION, animation));
	}

}
