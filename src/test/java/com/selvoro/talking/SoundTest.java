/*
 * Checks the piano and the touch icon on the started main activity by touching views found by
 * resource id and reading back the sound, current(), visibility, image and vibrator state. The
 * vibration test depends on order: the preference is cleared in the settings, the controller is
 * paused and resumed, and only then is the icon touched again.
 */
package com.selvoro.talking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ImageView;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

/** The piano and the vibrations. */
public class SoundTest extends AppTest {

	@Test
	public void aPianoKeyPlaysItsNoteAndAnimationThen12() {
		start();
		touch(activity.findViewById(R.id.ViewMainPiano2_19));
		assertEquals(25, current());
		assertTrue(soundPlayed(R.raw.sound_25));
		idle(500);
		assertEquals(12, current());
	}

	@Test
	public void thePianoIconShowsAndHidesTheKeysAndSwapsItsImage() {
		start();
		ImageView icon = activity.findViewById(R.id.ImageViewMainPiano);
		View keys = activity.findViewById(R.id.LinearLayoutMainPiano);
		icon.performClick();
		assertEquals(View.VISIBLE, keys.getVisibility());
		// A drawable keeps no resource id of its own, so the shadow's createdFromResId tells which
		// image the icon holds; the keys being shown goes with the off image.
		assertEquals(R.drawable.icon_piano_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals(View.GONE, keys.getVisibility());
		assertEquals(R.drawable.icon_piano_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void option4VibratesItsPatternUntilVibrationIsTurnedOff() {
		start();
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		touch(activity.findViewById(R.id.ImageViewMainTouchIcon2));
		assertTrue(vibrator.isVibrating());
		assertArrayEquals(Options.VIBRATOR_POOL[4], vibrator.getPattern());

		((CheckBoxPreference) openSettings().findPreference(UserPreferencesActivity.KEY_VIBRATION)).setChecked(false);
		controller.pause().resume();
		touch(activity.findViewById(R.id.ImageViewMainTouchIcon2));
		// The second touch still gives 4 from current(), so only the vibration is switched off.
		assertEquals(4, current());
		assertFalse(vibrator.isVibrating());
	}

}
