/*
 * Finds the game toolbar's ScrollView and gives it a short hint animation. It jumps to the bottom
 * once laid out, then back to the top after SCROLL_BACK_DELAY ms.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.widget.ScrollView;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

/**
 * The scrolling toolbar of game icons (ImageViewMainTouchIcon1..) on the main screen.
 */
public class ToolbarGame {

	/** How long the toolbar stays at its bottom before it scrolls back, in ms. */
	private static final int SCROLL_BACK_DELAY = 1000;

	private ScrollView scrollView;

	public ToolbarGame(Activity activity) {
		scrollView = activity.findViewById(R.id.ScrollViewMainToolbarGame);
	}

	/**
	 * Scrolls to the bottom once the toolbar is laid out, then back to the top, so the user sees
	 * that it holds more icons.
	 */
	public void scrollBottomAndTop() {
		// Posting waits until the view has been laid out, so the child's height is known.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				// The child's full height is beyond the maximum scroll, and ScrollView clamps it,
				// so this lands exactly at the bottom.
				scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
				scrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The test sees scrollY above 0 at 500 ms and back at 0 by 1500 ms.
						scrollView.scrollTo(0, 0);
					}
				}, SCROLL_BACK_DELAY);
			}
		});
	}

}
