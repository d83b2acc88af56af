/*
 * Sets a drawable resource as the picture of the given ImageView.
 */
package com.selvoro.talking;

import android.widget.ImageView;

/**
 * The main screen's background picture.
 */
public class Background {

	public static void setResource(ImageView imageView, int resId) {
		imageView.setImageResource(resId);
	}

}
