/*
 * Plays numbered frame lists as a flip-book in one ImageView. loadResource fills the lists once.
 * play cancels any pending step, resets the counters and runs the step at once, so the first frame
 * shows inside play. Each step then reposts itself on the main looper every ANIMATION_INTERVAL ms.
 * current, frame and repeat are shared between play, stop and the step, and all of them run on the
 * main thread. The listener hears each shown frame and the end of a finite run; stop ends a run
 * silently.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the frame lists of a set (Animations.dumpAnimsMain for "main") in an ImageView. The
 * frames are assets in the folder named like the set, shown one every
 * Animations.ANIMATION_INTERVAL ms.
 */
public class FrameAnimation {

	private Activity activity;
	private ImageView imageView;
	private String set;
	private ArrayList<List<String>> animations = new ArrayList<List<String>>();
	private OnFrameAnimationListener onFrameAnimationListener;
	/**
	 * Bound to the main looper, so steps run on the UI thread and can touch the ImageView.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Index into animations of the list that plays. The step only reads it while a step is posted
	 * or running.
	 */
	private int current = Animations.NO_ANIMATION;
	/**
	 * Index of the next frame to show within the current list.
	 */
	private int frame;
	/**
	 * Passes still to play, or -1 for endless.
	 */
	private int repeat;

	/** Shows the next frame, or ends a pass through the list. */
	private Runnable step = new Runnable() {
		@Override
		public void run() {
			List<String> frames = animations.get(current);
			// The index has run past the last frame, so one pass is complete and the next frame
			// starts the list again.
			if (frame == frames.size()) {
				frame = 0;
				// repeat -1 goes on until stopped or replaced
				if (repeat != -1 && --repeat <= 0) {
					// The id is kept before current is cleared, so the listener sees the finished
					// id and may call play from inside onAnimationFinish without its new state
					// being overwritten.
					int last = current;
					current = Animations.NO_ANIMATION;
					if (onFrameAnimationListener != null) onFrameAnimationListener.onAnimationFinish(last);
					return;
				}
			}
			showFrame(frames.get(frame));
			// Passes the index of the frame just shown, so 0 marks the start of every pass,
			// repeats included.
			if (onFrameAnimationListener != null) onFrameAnimationListener.onSlide(frame);
			frame++;
			handler.postDelayed(this, Animations.ANIMATION_INTERVAL);
		}
	};

	public FrameAnimation(Activity activity, ImageView imageView, String set) {
		this.activity = activity;
		this.imageView = imageView;
		this.set = set;
	}

	public void setOnFrameAnimationListener(OnFrameAnimationListener onFrameAnimationListener) {
		this.onFrameAnimationListener = onFrameAnimationListener;
	}

	/** Takes the frame lists of the set, then calls onResourceLoaded. */
	public void loadResource() {
		// Cleared first so a second load replaces the lists rather than appending duplicates.
		animations.clear();
		Animations.dumpAnimsMain(animations);
		if (onFrameAnimationListener != null) onFrameAnimationListener.onResourceLoaded();
	}

	/**
	 * Plays list id repeat times (-1: until stopped or replaced), replacing the one running, then
	 * calls onAnimationFinish(id).
	 */
	public void play(int id, int repeat) {
		// Drops any pending step, so two step loops never interleave when play replaces a running
		// animation.
		handler.removeCallbacks(step);
		current = id;
		frame = 0;
		this.repeat = repeat;
		step.run();
	}

	/** Ends the running animation without onAnimationFinish. */
	public void stop() {
		handler.removeCallbacks(step);
		current = Animations.NO_ANIMATION;
	}

	/** The id that plays, Animations.NO_ANIMATION when none. */
	public int currentAnimation() {
		return current;
	}

	private void showFrame(String name) {
		try {
			// Assets are read from the folder named by set, e.g. set "main" and frame "a.png" open
			// "main/a.png".
			InputStream in = activity.getAssets().open(set + "/" + name);
			try {
				imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			} finally {
				// Closed in finally so the stream is released even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			// A missing frame aborts with the asset path in the message instead of leaving the old
			// frame on screen.
			throw new IllegalStateException("Missing frame " + set + "/" + name, e);
		}
	}

	public interface OnFrameAnimationListener {
		public void onSlide(int id);

		public void onResourceLoaded();

		public void onAnimationFinish(int last);
	}

}
