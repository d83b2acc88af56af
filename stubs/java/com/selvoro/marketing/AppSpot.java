// Stand-in for the maker's ad library (not rebuilt): a plain picture in place of an app ad.
package com.selvoro.marketing;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/** A plain picture in the ImageView between start(delay) and stop(). */
public class AppSpot {

	private ImageView imageView;

	public AppSpot(Activity activity, ImageView imageView, String callBy) {
		this.imageView = imageView;
	}

	public void start(int delay) {
		imageView.postDelayed(new Runnable() {
			@Override
			public void run() {
				imageView.setImageDrawable(new ColorDrawable(Color.rgb(129, 199, 132)));
			}
		}, delay);
	}

	public void stop() {
		imageView.setImageDrawable(null);
	}

}
