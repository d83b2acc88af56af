/*
 * Plays per-option vibration patterns from Options.VIBRATOR_POOL. A flag refreshed from the shared
 * preferences by readPreferences gates each call.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.preference.PreferenceManager;

/**
 * Vibrates the options' patterns of Options.VIBRATOR_POOL while vibration is on in the
 * preferences (UserPreferencesActivity).
 */
public class Vibration {

	private Activity activity;
	private Vibrator vibrator;
	/**
	 * On until readPreferences runs, so vibrations before the first read always happen.
	 */
	private boolean enabled = true;

	public Vibration(Activity activity) {
		this.activity = activity;
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void readPreferences() {
		enabled = PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean(UserPreferencesActivity.KEY_VIBRATION, true);
	}

	/** Vibrates the option's pattern once; an option past the table has none. */
	public void vibrate(int option) {
		// Skips options beyond the table and empty patterns. For example, option 5 with a
		// four-entry table vibrates nothing.
		if (enabled && option < Options.VIBRATOR_POOL.length && Options.VIBRATOR_POOL[option].length > 0) {
			// Repeat index -1 plays the pattern once without looping.
			vibrator.vibrate(Options.VIBRATOR_POOL[option], -1);
		}
	}

	public void stop() {
		// Cancels any pattern still running.
		vibrator.cancel();
	}

}
