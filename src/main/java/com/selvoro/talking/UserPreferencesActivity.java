/*
 * Shows the settings screen built from the preferences XML. It names the keys under which Voice
 * and Vibration read the chosen values from the default shared preferences.
 */
package com.selvoro.talking;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

/**
 * The settings screen. Its values live in the default shared preferences, which Voice and
 * Vibration read when the main screen resumes.
 */
public class UserPreferencesActivity extends PreferenceActivity {

	/**
	 * Boolean key; Vibration reads it with true as the default when unset.
	 */
	public static final String KEY_VIBRATION = "vibration";
	/** The microphone sensitivity: the amplitude limit, as a string. */
	public static final String KEY_SENSITIVITY = "sensitivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML must use the keys above for the readers to see the user's choices.
		addPreferencesFromResource(R.xml.preferences);
	}

}
