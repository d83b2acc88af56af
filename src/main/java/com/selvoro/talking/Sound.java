/*
 * Loads one sound per option, found by the resource name sound_n, into a single SoundPool when the
 * object is built. play looks the option up and starts it on that pool. stop and destroy act on
 * the last stream and on the whole pool.
 */
package com.selvoro.talking;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The options' sounds: option n sounds the raw resource sound_n, where there is one (the touch
 * animations and the piano's notes).
 */
public class Sound {

	/**
	 * Covers options 0 through ANIMATION_TALK_AD_WAIT inclusive.
	 */
	private static final int OPTIONS = Animations.ANIMATION_TALK_AD_WAIT + 1;

	/**
	 * A single stream at a time, so starting a sound stops the one that is playing.
	 */
	private SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	/** Option to the SoundPool's sound id. */
	private SparseIntArray sounds = new SparseIntArray();
	private int streamId;

	public Sound(Context context) {
		for (int option = 0; option < OPTIONS; option++) {
			// getIdentifier returns 0 when no raw resource has that name, so gaps in the numbering
			// are skipped.
			int resId = context.getResources().getIdentifier("sound_" + option, "raw", context.getPackageName());
			if (resId != 0) sounds.put(option, soundPool.load(context, resId, 1));
		}
	}

	/** Plays the option's sound, looping when loop is true; nothing for an option without one. */
	public void play(int option, boolean loop) {
		// SparseIntArray gives 0 for an option that was never put, which the check treats as no
		// sound.
		int soundId = sounds.get(option);
		// Loop -1 repeats until stopped and 0 plays once. The stream id is kept so stop can end
		// it.
		if (soundId != 0) streamId = soundPool.play(soundId, 1f, 1f, 1, loop ? -1 : 0, 1f);
	}

	public void stop() {
		// Only the most recent stream is stopped.
		soundPool.stop(streamId);
	}

	public void destroy() {
		soundPool.release();
	}

}
