// Stand-in for the maker's ad library (not rebuilt): the screen that its activities share here.
package com.selvoro.marketing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** A plain screen that shows its activity's name, and the "CallBy" extra where there is one. */
public abstract class StandInActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String callBy = getIntent().getStringExtra("CallBy");
		setTitle(getClass().getSimpleName());
		TextView text = new TextView(this);
		text.setText(callBy == null ? getTitle() : getTitle() + " (" + callBy + ")");
		setContentView(text);
	}

}
