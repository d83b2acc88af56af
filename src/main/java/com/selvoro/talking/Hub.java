/*
 * Lists the hub's action names from a string array and turns a chosen row into an animation
 * request for the main screen. The row index is added to ANIMATION_SALTO, so the array order must
 * follow the animation ids. The screen is reused and the hub closes itself.
 */
package com.selvoro.talking;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

/**
 * The game hub: the penguin's actions, animations 3 to 11 by name. Choosing one brings the main
 * screen back playing it.
 */
public class Hub extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.hub_actions)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, MainActivity.class);
		// The row position is offset from ANIMATION_SALTO. Row 4 gives ANIMATION_SALTO + 4, which
		// the hub test expects to equal ANIMATION_BARREL.
		intent.putExtra(Animations.EXTRA_ANIMATION, Animations.ANIMATION_SALTO + position);
		// CLEAR_TOP with SINGLE_TOP brings back the running MainActivity and delivers the extra
		// through onNewIntent, instead of stacking a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// The hub removes itself so back from the main screen does not return here.
		finish();
	}

}
