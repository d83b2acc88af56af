// Stand-in for the maker's ad library (not rebuilt): a plain banner, no ad network.
package com.selvoro.marketing;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain banner in the layout, shown by start(delay) and resume(), hidden otherwise. */
public class Ad {

	private TextView banner;

	public Ad(Activity activity, LinearLayout layout) {
		banner = new TextView(activity);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.rgb(255, 224, 130));
		banner.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
		banner.setVisibility(View.GONE);
		layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void start(int delay) {
		banner.postDelayed(new Runnable() {
			@Override
			public void run() {
				resume();
			}
		}, delay);
	}

	public void resume() {
		banner.setVisibility(View.VISIBLE);
	}

	public void pause() {
		banner.setVisibility(View.GONE);
	}

	public void stop() {
		pause();
	}

	public void destroy(boolean all) {
		((LinearLayout) banner.getParent()).removeView(banner);
	}

}
