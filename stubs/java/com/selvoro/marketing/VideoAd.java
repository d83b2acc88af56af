// Stand-in for the maker's ad library (not rebuilt): no video is shown, the target opens at once.
package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Opens the activity named by the "ExtraActivityTarget" extra and finishes. */
public class VideoAd extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent().setClassName(this, getIntent().getStringExtra("ExtraActivityTarget")));
		finish();
	}

}
