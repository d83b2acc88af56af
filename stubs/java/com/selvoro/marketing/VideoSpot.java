// Stand-in for the maker's ad library (not rebuilt): a plain picture in place of the video list.
package com.selvoro.marketing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class VideoSpot {

	private ImageView imageView;

	public VideoSpot(ImageView imageView) {
		this.imageView = imageView;
	}

	public void start() {
		imageView.setImageDrawable(new ColorDrawable(Color.rgb(100, 181, 246)));
	}

}
