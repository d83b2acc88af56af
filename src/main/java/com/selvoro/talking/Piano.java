/*
 * Shows a piano panel that can be toggled on and off, and turns key touches into animation option
 * numbers for a listener. The constructor wires twenty touch areas and the piano icon. Clicking
 * the icon flips isShowing, and setStatus then swaps the icon and slides the panel in or out. Key
 * presses reach the listener only on ACTION_DOWN and only after setOnPianoListener has been
 * called.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.talking.sweetlittletalkingpenguin.R;

public class Piano implements View.OnClickListener,View.OnTouchListener {

	private LinearLayout linearLayout;
	private Activity activity;
	private ImageView imageView;
	/**
	 * Starts false, so the first icon click shows the panel.
	 */
	private boolean isShowing = false;
	private OnPianoListener onPianoListener;

    public Piano(Activity activity, LinearLayout linearLayout, ImageView imageView) {
	    this.activity = activity;
	    this.linearLayout = linearLayout;
	    this.imageView = imageView;
	    
	    // Create Touch Areas
        activity.findViewById(R.id.ViewMainPiano1_1).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_2).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_3).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_4).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_5).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_6).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_7).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano1_8).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_3).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_4).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_6).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_7).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_12).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_13).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_15).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_16).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_18).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_19).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_23).setOnTouchListener(this);
        activity.findViewById(R.id.ViewMainPiano2_24).setOnTouchListener(this);
        
        // Create Piano Icon
        imageView.setOnClickListener(this);

    }
    
    
    /**
     * Applies the current isShowing value. Showing sets the off icon, makes the panel visible and
     * slides it in from the bottom; hidden sets the on icon, slides the panel out and sets it
     * GONE. It does not change isShowing itself, so call it after changing the flag.
     */
    public void setStatus(){

        if(isShowing){
            imageView.setImageResource(R.drawable.icon_piano_off);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom));
        }else{
            imageView.setImageResource(R.drawable.icon_piano_on);
            linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom));
            linearLayout.setVisibility(View.GONE);
        }
    }
    
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onClick(View v) {
        isShowing = !isShowing;
        
        setStatus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Without a listener, touches are still consumed but ignored.
        if(onPianoListener!=null){
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                // First-row keys 1 to 8 map to options 13 to 20. Second-row areas come in pairs
                // that share one option from 21 to 26; for example, both 2_3 and 2_4 send 21.
                switch (v.getId()) {
                case R.id.ViewMainPiano1_1: onPianoListener.onClick(13); break;
                case R.id.ViewMainPiano1_2: onPianoListener.onClick(14); break;
                case R.id.ViewMainPiano1_3: onPianoListener.onClick(15); break;
                case R.id.ViewMainPiano1_4: onPianoListener.onClick(16); break;
                case R.id.ViewMainPiano1_5: onPianoListener.onClick(17); break;
                case R.id.ViewMainPiano1_6: onPianoListener.onClick(18); break;
                case R.id.ViewMainPiano1_7: onPianoListener.onClick(19); break;
                case R.id.ViewMainPiano1_8: onPianoListener.onClick(20); break;
                case R.id.ViewMainPiano2_3: onPianoListener.onClick(21); break;
                case R.id.ViewMainPiano2_4: onPianoListener.onClick(21); break;
                case R.id.ViewMainPiano2_6: onPianoListener.onClick(22); break;
                case R.id.ViewMainPiano2_7: onPianoListener.onClick(22); break;
                case R.id.ViewMainPiano2_12: onPianoListener.onClick(23); break;
                case R.id.ViewMainPiano2_13: onPianoListener.onClick(23); break;
                case R.id.ViewMainPiano2_15: onPianoListener.onClick(24); break;
                case R.id.ViewMainPiano2_16: onPianoListener.onClick(24); break;
                case R.id.ViewMainPiano2_18: onPianoListener.onClick(25); break;
                case R.id.ViewMainPiano2_19: onPianoListener.onClick(25); break;
                case R.id.ViewMainPiano2_23: onPianoListener.onClick(26); break;
                case R.id.ViewMainPiano2_24: onPianoListener.onClick(26); break;
                }
            }
        }
        
        // Returns true so the key area consumes every event of the gesture.
        return true;
    }
    
    public void setOnPianoListener(OnPianoListener onPianoListener){
        this.onPianoListener=onPianoListener;
    }
    
    /**
     * Receives the option number of a pressed key; MainActivity plays it as an animation with
     * repeat 1.
     */
    public interface OnPianoListener{
        public void onClick(int option);
    }
    
}
