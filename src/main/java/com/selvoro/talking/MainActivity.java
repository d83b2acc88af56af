/*
 * Main screen of the talking-character app: onCreate wires the views, sound, voice, vibration,
 * piano and ad helpers, and every user action then goes through playAnimation. playAnimation first
 * calls stopAnimation to halt voice, media, sound and vibration. It then runs any work specific to
 * the option and hands the option to sound, vibration and frameAnimation. Each finished animation
 * comes back through the FrameAnimation listener, which picks the next one, so the character keeps
 * cycling between the wait animation and others. The mediaPlayer field is shared by playAnimation,
 * stopAnimation and the lifecycle methods. MyApplication.Ads decides whether the ad views, the
 * random choices and the quit dialog are active.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvoro.marketing.Ad;
import com.selvoro.marketing.AppList;
import com.selvoro.marketing.AppSpot;
import com.selvoro.marketing.AppSpotIntern;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.TubeOverviewActivity;
import com.selvoro.marketing.UserInfos;
import com.selvoro.marketing.VideoAd;
import com.selvoro.marketing.VideoSpot;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweetlittletalkingpenguin.R;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private FrameAnimation frameAnimation;
	private Ad ad;
	/**
	 * Starts as an unprepared player so that isPlaying, stop and release can be called before any
	 * clip exists; playAnimation replaces it with each new clip.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private Sound sound;
	private Voice voice;
	private Vibration vibration;	
	/**
	 * Slot 0 is filled only when ads are on, and slot 1 only when ads are on and AppSpotIntern is
	 * unavailable, so onStart and onStop must skip null slots.
	 */
	private AppSpot appSpots[] = new AppSpot[2];
	private AppSpotIntern appSpotIntern;
	private ToolbarGame toolbarGame;
    private VideoSpot videoSpot;
    private TalkAd talkAd;
    

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);



        // Frame Animation
        frameAnimation = new FrameAnimation(this, findViewById(R.id.ImageViewMainAnimation),"main");
        frameAnimation.setOnFrameAnimationListener(new FrameAnimation.OnFrameAnimationListener() {
            
            @Override
            public void onSlide(int id) {
                
            }
            
            @Override
            public void onResourceLoaded() {
                
            }
            
            // Chains the next animation: after a piano key comes the short wait, after the long
            // wait comes a random animation (or the first random entry when ads are off), and
            // after anything else comes the long wait. Example: a piano key ends, so WAIT_SHORT
            // plays; when that ends it falls to the else branch, so WAIT plays, and a random
            // animation follows it.
            @Override
            public void onAnimationFinish(int last) {
                
                // After a piano key
                if(Animations.isPianoAnimation(last)){
                    playAnimation(Animations.ANIMATION_WAIT_SHORT, 1, false);
                }
                // After animation 0 > next animation
                else if(last==Animations.ANIMATION_WAIT){
                	if(!MyApplication.Ads){
                		playAnimation(Animations.ANIMATION_RANDOM[0], 1, false);
                	}
                	else{
	                    // Random
	                    playAnimation(Animations.ANIMATION_RANDOM[new Random().nextInt(Animations.ANIMATION_RANDOM.length)], 1, false);
                	}                    

                }
                // Otherwise back to animation 0
                else{
                    playAnimation(Animations.ANIMATION_WAIT, 1, false);
                }
                
            }
            
        });   
        // The listener is set before loadResource so it is in place for any callback the load
        // raises.
        frameAnimation.loadResource();
        
        
        sound=new Sound(getApplicationContext());
        vibration=new Vibration(this);

        // Create App List
        ImageView imageView = findViewById(R.id.ImageViewMainAppList);
        // With ads off, the app-list icon keeps its layout image and gets no click handler, so
        // onClick never receives it.
        if(MyApplication.Ads){
		    imageView.setImageResource(com.selvoro.inapp.ape.R.drawable.applist);
		    imageView.setOnClickListener(this);
        }
        
        // Create Talk Ad
        talkAd = new TalkAd(this, findViewById(R.id.ImageViewMainTalkAd));

        // Create Background
        Background.setResource(findViewById(R.id.ImageViewMainBackground),R.drawable.background);     

        // Create Voice
        voice = new Voice(this, findViewById(R.id.ImageViewTalk));
        // -1 is passed when the launching intent carries no auto extra.
        voice.setAmplitudeLimitAutomatically(getIntent().getIntExtra("auto", -1));
        // Recording start shows the listen animation and recording stop switches to talk while the
        // voice plays back; playback end or an error returns to wait. Listen and talk both get
        // repeat -1, the same value playAnimation forces for its music options.
        voice.setOnVoiceListener(new Voice.OnVoiceListener() {
            @Override public void OnPlayStop(int id) {playAnimation(Animations.ANIMATION_WAIT, 1, false);}
            @Override public void OnPlayStart(int id) {}
            @Override public void OnRecordStop() {playAnimation(Animations.ANIMATION_TALK[0], -1, false);}
            @Override public void OnRecordStart() {playAnimation(Animations.ANIMATION_LISTEN[0], -1, false);}
            @Override public void OnError() {playAnimation(Animations.ANIMATION_WAIT, 1, false);}
        });

        // Create Buttons
        findViewById(R.id.ImageViewMainPreferences).setOnClickListener(this);

        // Create Piano
        Piano piano = new Piano(this,findViewById(R.id.LinearLayoutMainPiano),findViewById(R.id.ImageViewMainPiano));
        piano.setOnPianoListener(new Piano.OnPianoListener() {
            @Override
            public void onClick(int animation) {
                playAnimation(animation, 1, false);
            }
        });

        // Create Game Hub
        findViewById(R.id.ImageViewMainGameHub).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(), Hub.class));
			}
		});

        // Play Animation on Touch
        for(int i=1;i<99;i++){
            int id = getResources().getIdentifier("ViewMainTouch"+i, "id", getPackageName());
            if(id==0){break;}
            findViewById(id).setOnTouchListener(this);
        }
        
        // The same gap-free numbering rule applies to the touch icons.
        for(int i=1;i<99;i++){
            int id = getResources().getIdentifier("ImageViewMainTouchIcon"+i, "id", getPackageName());
            if(id==0){break;}
            findViewById(id).setOnTouchListener(this);
        }

        // Add Banner 
        ad = new Ad(this,findViewById(R.id.LinearLayoutMainAd));  

        
        // Create VideoSpot
        videoSpot = new VideoSpot(findViewById(R.id.ImageViewMainVideoList));
        
        // Create AppSpot
        if(MyApplication.Ads){
        	appSpots[0] = new AppSpot(this, findViewById(R.id.ImageViewMainAppSpot), "TalkingMain1");
        }
        
        // Create AppSpotIntern
        imageView = findViewById(R.id.ImageViewMainAppSpotIntern); 
        // AppSpotIntern is used when it is available; otherwise the same image view and call tag
        // go to a second AppSpot in slot 1.
        if(MyApplication.Ads){
            String callBy = "TalkingMain2";
        	if(AppSpotIntern.isAvailable(this)){
         		appSpotIntern = new AppSpotIntern(this, imageView, callBy);
        	}
         	else{
         		appSpots[1] = new AppSpot(this, imageView, callBy);
         	}
        }
        else{
        	imageView.setVisibility(View.GONE);
        }

        // Toolbar Game
    	toolbarGame= new ToolbarGame(this);

        
        // Optimizations
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Sets hardwarebuttons for volume to streammusic
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
    }
    
    
    
    /**
     * Each start here has a matching stop in onStop; the low-volume check also runs every time the
     * activity becomes visible.
     */
    @Override
    public void onStart(){
    	super.onStart();
  
    	// Video Target List
    	videoSpot.start();
    	
    	// Ad
        ad.start(0);

        // AppSpot
        for(AppSpot appSpot : appSpots){
        	if(appSpot != null)
        		appSpot.start(500);
        }
        
        // AppSpotIntern
        if(appSpotIntern != null) appSpotIntern.start(500);
        
        // Check Volume
        checkVolume();
        
		// ToolbarGame
		toolbarGame.scrollBottomAndTop();
	
    }
    

    
    @Override
    protected void onResume(){
        super.onResume();
        
        // Read Preferences 
        voice.readPreferences();
        voice.setRandom(true);
        vibration.readPreferences();

        // Play Animation after App has been started  
        if(frameAnimation.currentAnimation()==Animations.NO_ANIMATION){playAnimation(Animations.ANIMATION_START, 1, false);}
        
        // Ad
        ad.resume();
    }
    
    
    
    @Override
    protected void onPause(){
        super.onPause();
        // Stops all playback and vibration so nothing runs while the screen is hidden.
        if(mediaPlayer.isPlaying()) mediaPlayer.stop();
        sound.stop();
        frameAnimation.stop();
        voice.stop();
        vibration.stop();
        ad.pause();
    }
    
    
    
    @Override
    public void onStop(){
    	super.onStop();

    	// Ad
    	ad.stop();
    	
        // AppSpot
        for(AppSpot appSpot : appSpots){
        	if(appSpot != null)
        		appSpot.stop();
        }
        // AppSpotIntern
        if(appSpotIntern != null) appSpotIntern.stop();
    }
	
    
    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here and before each replacement in playAnimation.
        mediaPlayer.release();
        sound.destroy();
        voice.release();
        ad.destroy(false);
    } 
   
    
    
    /**
     * Called if the activity receives a new intent while it is active
     * 
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	
        // Play requested Animation or a random one
    	int animation = intent.getIntExtra(Animations.EXTRA_ANIMATION, Animations.NO_ANIMATION);
    	
    	// Without an EXTRA_ANIMATION extra the intent triggers a random animation when ads are on,
    	// or the first random entry otherwise; any value in the extra is played as given.
    	if(animation==Animations.NO_ANIMATION){
    		if(MyApplication.Ads)
        		playAnimation(Animations.ANIMATION_RANDOM[new Random().nextInt(Animations.ANIMATION_RANDOM.length)], 1, false);
    		else
    			playAnimation(Animations.ANIMATION_RANDOM[0], 1, false);
    	}
    	else{
    		playAnimation(animation, 1, false);
    	}
    	
    }
    
    
    
    @Override
    public void onBackPressed() {

    	// With ads on, back opens a three-button dialog instead of leaving. Positive runs
    	// checkout, neutral starts a Quit task with an endpoint and the user parameters and closes
    	// the dialog, and negative just closes it. With ads off, back behaves as default.
    	if(MyApplication.Ads){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(R.string.all_quit_title);
	        builder.setMessage(R.string.all_quit_text);
	        builder.setPositiveButton(R.string.all_quit_btn_positive, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                checkout();
	            }
	        });
	        builder.setNeutralButton(R.string.all_quit_btn_neutral, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	new Quit(MainActivity.this, false).execute(new String[] {
					"http://quit.example/android/ad/quit/more_apps.pl", 
	                "pl=y"+"&"+UserInfos.UserParams(MainActivity.this).toString()   
	                });
	            	dialog.cancel();
	            }
	        });
	        builder.setNegativeButton(R.string.all_quit_btn_negative, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.cancel();
	            }
	        });
	     
	        builder.create().show();
    	}
    	else{
    		super.onBackPressed();
    	}
    }
    
    

    private void checkVolume(){
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Warns when the music stream, the stream the volume keys control, is at 0 or 1.
		if(currentVolume<2)
			Toast.makeText(this, R.string.toast_volume_increase, Toast.LENGTH_LONG).show();
    }
    

    
    /**
    * Plays the Animation specified by option.
    * 
    * @param option animation to play
    */
    private void playAnimation(int option, int repeat, boolean loop){
		
        // Returns early once the activity is finishing, so late completion callbacks start no
        // sound or player.
        if(isFinishing()){return;}
        
        // Stop running actions
        stopAnimation(option);
        
        // Do Option Special Actions
        if(Animations.isWaitAnimation(option)){
        	// Wait animations call voice.listen(false); listen animations need no extra step here.
        	voice.listen(false);
        }
    	else if(Animations.isListenAnimation(option)){}	
        else if(Animations.isTalkAnimation(option)){
        	// Talk plays back the last recorded voice at the first output frequency.
        	voice.play(voice.getLastVoiceID(), Voice.AUDIO_FREQUENCY_OUT[0], 0);
        }
        else if(option==Animations.ANIMATION_TALK2){
            // TALK2 is shown with the first talk frames and repeat -1 while one of twelve clips,
            // chosen at random, plays; when the clip completes, the short wait follows.
            repeat=-1;
            option=Animations.ANIMATION_TALK[0];
            int resIDs[] = {
                    R.raw.e2_0,R.raw.e2_1,R.raw.e2_2,R.raw.e2_3,R.raw.e2_4,R.raw.e2_5,
                    R.raw.e2_6,R.raw.e2_7,R.raw.e2_8,R.raw.e2_9,R.raw.e2_10,R.raw.e2_11,
            };         
            // MediaPlayer.create returns a new player and replaces the field, so onPause and
            // stopAnimation act on the latest clip; the previous player is released first.
            mediaPlayer.release();
            mediaPlayer =  MediaPlayer.create(this, resIDs[new Random().nextInt(resIDs.length)]);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    playAnimation(Animations.ANIMATION_WAIT_SHORT, 1, false);
                }
            });
            mediaPlayer.start();
        }
        else if(option==Animations.ANIMATION_DANCE){
            // Dance keeps its own option and picks one of five clips at random; like TALK2, it
            // ends in the short wait when the clip completes.
            repeat=-1;
            int resIDs[] = {
                    R.raw.e9_0,R.raw.e9_1,R.raw.e9_2,R.raw.e9_3,R.raw.e9_4,
            };         
            mediaPlayer.release();
            mediaPlayer =  MediaPlayer.create(this, resIDs[new Random().nextInt(resIDs.length)]);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    playAnimation(Animations.ANIMATION_WAIT_SHORT, 1, false);
                }
            });
            mediaPlayer.start();
        }
        else if(option==Animations.ANIMATION_TALK_AD){
        	// If the talk ad has a sound, it plays and, on completion, the ad wait animation runs
        	// with repeat 5. Without a sound the option becomes ANIMATION_AUTSCH and goes through
        	// the generic steps below with the caller's repeat.
        	talkAd.setItem(-1);

        	if(talkAd.isSoundAvailable()){
	            mediaPlayer.release();
	            mediaPlayer =  MediaPlayer.create(this, talkAd.getSound());
	            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	                public void onCompletion(MediaPlayer player) {
	                    playAnimation(Animations.ANIMATION_TALK_AD_WAIT, 5, false);
	                }
	            });
	            mediaPlayer.start();
	            repeat=-1;
        	}
        	else{option=Animations.ANIMATION_AUTSCH;}
        }
			
        // Do Option Generic Actions
        sound.play(option, loop);
        // Option and repeat may have been rewritten above; for example, TALK2 reaches sound,
        // vibration and frames as the first talk option.
        vibration.vibrate(option);
        frameAnimation.play(option, repeat);
    }
    
 
    
    private void stopAnimation(int option){
    	
    	// Voice keeps running for listen and talk options, so the hand-off from recording to
    	// talking in the voice callbacks is not cut off.
    	if(!(Animations.isListenAnimation(option) || Animations.isTalkAnimation(option))){
			voice.stop();			
		}

    	// The talk ad is left running only for its own wait animation, which follows its sound
    	// clip.
    	if(Animations.ANIMATION_TALK_AD_WAIT != option){
    		talkAd.stop();			
		}
    	
    	vibration.stop();
    	
		if(mediaPlayer.isPlaying()){mediaPlayer.stop();}	

    	sound.stop();
    }

    
    
    
      
    /**
     * ShowRating defaults to true, so the first confirmed quit opens Rating and stores false with
     * a synchronous commit; every later quit opens Postad. The activity finishes either way.
     */
    private void checkout() {
    	SharedPreferences settings = getSharedPreferences(getPackageName()+"_preferences", Context.MODE_PRIVATE);
        if(settings.getBoolean("ShowRating", true)){
            startActivity(new Intent(this,Rating.class));
            settings.edit().putBoolean("ShowRating", false).commit();
        }
        else{
            startActivity(new Intent(this,Postad.class));
        }
		finish();        
    }
    
    
    
    
   

    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            // Each touch view's tag must be an integer string, or Integer.valueOf throws. The
            // value is an animation option, except tag 98, which opens VideoAd with
            // TubeOverviewActivity as its target.
            int option = Integer.valueOf(v.getTag().toString());
            if(option==98){
            	Intent intent = new Intent(this,VideoAd.class);
				intent.putExtra("ExtraActivityTarget", TubeOverviewActivity.class.getName());
				startActivity(intent);
            }
            else{
            	playAnimation(option, 1, false);
            }
        }
        // Returns true for every action so the views consume the whole gesture; only ACTION_DOWN
        // triggers anything.
        return true;
    }
    

    
	
    @Override
	public void onClick(View view) {
        // Only the preferences and app-list views use this listener, and the app-list view is
        // registered only when ads are on.
        switch(view.getId()){
        case R.id.ImageViewMainPreferences: startActivity(new Intent(this,UserPreferencesActivity.class)); break;                      
        case R.id.ImageViewMainAppList:
        	Intent intent = new Intent(this, AppList.class);
        	intent.putExtra("CallBy", "Talking");
        	startActivity(intent);
        	break;
        default: ;
        }
	}
}
