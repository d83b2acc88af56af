// Stand-in for the maker's ad library (not rebuilt): there is no internal spot to show.
package com.selvoro.marketing;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/** The app's own spot; it is never available here, so AppSpot takes its place. */
public class AppSpotIntern extends AppSpot {

	public AppSpotIntern(Activity activity, ImageView imageView, String callBy) {
		super(activity, imageView, callBy);
	}

	public static boolean isAvailable(Context context) {
		return false;
	}

}
