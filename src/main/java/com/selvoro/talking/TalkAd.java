/*
 * Shows one talk-ad item in an ImageView and remembers the id of its sound, if any, for the caller
 * to play. Items are found by resource name at run time: talkad_n in drawable for the picture,
 * talkad_n in raw for the sound. Picking at random first counts the drawables from 0 up to the
 * first missing one.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.Random;

/**
 * The ad that the penguin speaks. Item n is the drawable talkad_n, with the raw sound talkad_n
 * where it has one; items are numbered from 0 without gaps.
 */
public class TalkAd {

	private Activity activity;
	private ImageView imageView;
	private int sound;

	public TalkAd(Activity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	/** Takes item n, -1 for one at random, and shows its picture. */
	public void setItem(int n) {
		// count stops at the first missing drawable. With talkad_0 to talkad_2 present it returns
		// 3, and nextInt(3) picks 0, 1 or 2.
		if (n == -1) n = new Random().nextInt(count());
		imageView.setImageResource(resource(n, "drawable"));
		imageView.setVisibility(View.VISIBLE);
		// 0 when the item has no raw resource, which isSoundAvailable reports as false.
		sound = resource(n, "raw");
	}

	public boolean isSoundAvailable() {
		return sound != 0;
	}

	/** The item's sound, a raw resource id. */
	public int getSound() {
		return sound;
	}

	/** Hides the picture. */
	public void stop() {
		// GONE frees the view's layout space; the remembered sound id is kept.
		imageView.setVisibility(View.GONE);
	}

	private int count() {
		int n = 0;
		while (resource(n, "drawable") != 0) n++;
		return n;
	}

	private int resource(int n, String type) {
		return activity.getResources().getIdentifier("talkad_" + n, type, activity.getPackageName());
	}

}
