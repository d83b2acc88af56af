/*
 * Drives the microphone path through the inherited level field, then waits with idle and await
 * until played, reads or current() show the response. The first test captures every byte and the
 * sample rate written to AudioTrack, the second must pause and resume after changing the
 * sensitivity, and the third runs with a failing native setup.
 */
package com.selvoro.talking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;
import android.os.Parcel;
import android.preference.ListPreference;
import android.view.View;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

/** The talk-back loop and the microphone sensitivity. */
public class VoiceTest extends AppTest {

	@Test
	public void aLoudStretchIsPlayedBackHigherThenTheWaitAnimationReturns() throws Exception {
		ByteArrayOutputStream heard = new ByteArrayOutputStream();
		int[] rate = new int[1];
		// Registered before start() so nothing written during launch is missed; it keeps all the
		// bytes and the last sample rate.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			heard.write(data, 0, data.length);
			rate[0] = format.getSampleRate();
		});
		start();
		idle(1200);
		level = 8000;
		await(() -> current() == 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageViewTalk).getVisibility());
		level = 0;
		await(() -> played.size() == 5);
		assertEquals(Arrays.asList(12, 0, 1, 2, 0), played);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ImageViewTalk).getVisibility());
		assertTrue(rate[0] > Voice.AUDIO_FREQUENCY_IN);
		ShortBuffer samples = ByteBuffer.wrap(heard.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
		int loud = loudSamples.get();
		assertTrue(samples.remaining() > loud);
		// For example, with loud = 300 and 500 samples, indexes 0 to 299 must hold 8000 and 300 to
		// 499 must hold 0: the rate rises but the amplitude is unchanged.
		for (int i = 0; i < samples.remaining(); i++) assertEquals(i < loud ? 8000 : 0, samples.get(i));
	}

	@Test
	public void theSensitivitySetInTheSettingsAppliesOnResume() throws Exception {
		start();
		((ListPreference) openSettings().findPreference(UserPreferencesActivity.KEY_SENSITIVITY)).setValue("4000");
		controller.pause().resume();
		idle(1200);
		level = 3000;
		// Twenty more reads at 3000, below the 4000 set above, must leave current() at 0, while
		// 5000 lies above it.
		int after = reads.get() + 20;
		await(() -> reads.get() > after);
		assertEquals(0, current());
		level = 5000;
		await(() -> current() == 1);
	}

	/** A microphone that can't be opened. */
	@Implements(AudioRecord.class)
	public static class ShadowDeadMicrophone {
		/**
		 * Returning AudioRecord.ERROR leaves the record uninitialized; the parameter list must
		 * match the framework's native_setup for the SDK in use, or Robolectric does not apply
		 * this shadow.
		 */
		@Implementation
		protected int native_setup(Object audioRecord, Object attributes, int[] sampleRate, int channelMask,
				int channelIndexMask, int audioFormat, int buffSizeInBytes, int[] session, Parcel attributionSource,
				long nativeRecordInJavaObj, int maxSharedAudioHistoryMs, int halInputFlags) {
			return AudioRecord.ERROR;
		}
	}

	@Test
	@Config(shadows = ShadowDeadMicrophone.class)
	public void aMicrophoneThatCantBeOpenedGivesOnErrorOnceAndTheWaitAnimation() {
		start();
		idle(1200);
		assertEquals(Arrays.asList(12, 0, 0), played);
		idle(3000 + 500);
		assertEquals(4, played.size());
	}

}
