/*
 * Records a spoken phrase from the microphone and plays it back faster, so it sounds higher.
 * listen starts a worker thread that reads about 50 ms at a time. It starts keeping audio at the
 * first chunk whose peak passes amplitudeLimit and ends after ten quiet chunks in a row; the bytes
 * reach lastVoice on the main thread. play later starts another worker that streams those bytes to
 * an AudioTrack. Both workers watch a session counter that stop raises to end their loops and drop
 * their posted callbacks, and stop joins the worker, so a new one starts only after the old one
 * has ended.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

/**
 * Listens to the microphone, records what is said above the amplitude limit and plays it back
 * at a higher sample rate, so the voice comes out higher. The microphone and the playback run on
 * a thread of their own; listener calls come on the main thread.
 */
public class Voice {

	/** The recording's sample rate in Hz. */
	public static final int AUDIO_FREQUENCY_IN = 22050;
	/** The playback sample rates, each higher than AUDIO_FREQUENCY_IN. */
	public static final int[] AUDIO_FREQUENCY_OUT = { 30000, 33000, 36000 };
	/** The amplitude limit while the preferences hold none (medium sensitivity). */
	public static final String DEFAULT_AMPLITUDE_LIMIT = "1500";

	/** Samples in one read: 50 ms. */
	private static final int CHUNK = AUDIO_FREQUENCY_IN / 20;
	/** Quiet reads in a row that end a recording: half a second. */
	private static final int SILENT_CHUNKS = 10;

	private Activity activity;
	private ImageView imageView;
	private OnVoiceListener onVoiceListener;
	private Handler handler = new Handler(Looper.getMainLooper());
	private AudioRecord audioRecord;
	private Thread thread;
	/** Raised by stop(): the thread and the calls it posted before are done with. */
	private volatile int session;
	/**
	 * Volatile because the worker thread reads it on every chunk while the main thread may change
	 * it.
	 */
	private volatile int amplitudeLimit = Integer.parseInt(DEFAULT_AMPLITUDE_LIMIT);
	/**
	 * -1 means no override is set and the preference decides.
	 */
	private int automaticLimit = -1;
	private boolean random;
	/**
	 * Starts at 0 and rises by one with each finished recording, so the first recording is id 1.
	 */
	private int lastVoiceId;
	/** The last recording: 16-bit mono PCM at AUDIO_FREQUENCY_IN, in the platform's byte order. */
	private byte[] lastVoice;

	public Voice(Activity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	public void setOnVoiceListener(OnVoiceListener onVoiceListener) {
		this.onVoiceListener = onVoiceListener;
	}

	/** Reads the microphone sensitivity, the amplitude limit, unless a limit was given. */
	public void readPreferences() {
		// The preference is stored as a string and parsed here. An override other than -1 wins
		// over it.
		amplitudeLimit = automaticLimit != -1 ? automaticLimit : Integer.parseInt(PreferenceManager
				.getDefaultSharedPreferences(activity)
				.getString(UserPreferencesActivity.KEY_SENSITIVITY, DEFAULT_AMPLITUDE_LIMIT));
	}

	/** Puts limit in place of the preference's; -1 keeps the preference's. */
	public void setAmplitudeLimitAutomatically(int limit) {
		automaticLimit = limit;
		// Setting -1 leaves the current limit as it is until the next readPreferences.
		if (limit != -1) amplitudeLimit = limit;
	}

	/** With true, each playback takes one of AUDIO_FREQUENCY_OUT at random. */
	public void setRandom(boolean random) {
		this.random = random;
	}

	public int getLastVoiceID() {
		return lastVoiceId;
	}

	/**
	 * Waits for a voice above the amplitude limit and records it until it falls silent. With
	 * autoPlay, the recording is played at once, at AUDIO_FREQUENCY_OUT[0]. A microphone that
	 * can't be opened gives OnError, once.
	 */
	public void listen(final boolean autoPlay) {
		// Stopping first raises the session and joins any old worker, so only one thread uses the
		// AudioRecord.
		stop();
		// Read after stop, so this call's worker and posts carry the new session value.
		final int session = this.session;
		// The recorder is built once and reused by later listens until release.
		if (audioRecord == null) {
			int size = AudioRecord.getMinBufferSize(AUDIO_FREQUENCY_IN, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_FREQUENCY_IN,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, CHUNK * 2));
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				// The failed recorder stays assigned, so later listens skip creation and return at
				// the next check without a second OnError.
				post(session, 0, new Runnable() {
					@Override
					public void run() {
						onVoiceListener.OnError();
					}
				});
			}
		}
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) return;
		// The recording loop runs on a new worker thread that carries this call's session.
		start(new Runnable() {
			@Override
			public void run() {
				record(session, autoPlay);
			}
		});
	}

	/** Plays recording id at rate (or a random one of AUDIO_FREQUENCY_OUT) after delay ms. */
	public void play(final int id, int rate, int delay) {
		stop();
		// Only the latest recording can be played; an older id returns silently after stopping the
		// current work.
		if (id != lastVoiceId || lastVoice == null) return;
		// Captured now, so a newer recording arriving during the delay does not change what plays.
		final byte[] voice = lastVoice;
		// Random mode ignores rate and picks one of the three output rates.
		final int sampleRate = random ? AUDIO_FREQUENCY_OUT[new Random().nextInt(AUDIO_FREQUENCY_OUT.length)] : rate;
		final int session = this.session;
		// The delay is counted on the main handler. A stop or listen during it changes the
		// session, so the worker is never started.
		post(session, delay, new Runnable() {
			@Override
			public void run() {
				start(new Runnable() {
					@Override
					public void run() {
						playback(session, id, voice, sampleRate);
					}
				});
			}
		});
	}

	/** Ends listening, recording and playing. */
	public void stop() {
		// Any running loop sees the new value and exits, and every callback posted under the old
		// value is dropped.
		session++;
		imageView.setVisibility(View.INVISIBLE);
		if (thread != null) {
			try {
				// Blocks until the worker leaves its loop, which happens after its current read or
				// write returns.
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
	}

	/** Frees the microphone; the track is freed when its playback ends or stops. */
	public void release() {
		stop();
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	/**
	 * Reads chunks until the session changes, the read fails, or SILENT_CHUNKS quiet chunks in a
	 * row follow a loud one.
	 */
	private void record(int session, final boolean autoPlay) {
		short[] chunk = new short[CHUNK];
		ByteArrayOutputStream voice = null;
		int silent = 0;
		audioRecord.startRecording();
		while (session == this.session && silent < SILENT_CHUNKS) {
			int read = audioRecord.read(chunk, 0, CHUNK);
			// A negative read is an error code, so recording ends with what was kept.
			if (read < 0) break;
			// The chunk counts as loud when its peak passes the limit. With a limit of 1500, a
			// peak of 1600 is loud and 1500 is not.
			boolean loud = amplitude(chunk, read) > amplitudeLimit;
			// Quiet chunks before the first loud one are dropped, so the recording starts at the
			// voice.
			if (voice == null && loud) {
				voice = new ByteArrayOutputStream();
				post(session, 0, new Runnable() {
					@Override
					public void run() {
						imageView.setVisibility(View.VISIBLE);
						onVoiceListener.OnRecordStart();
					}
				});
			}
			if (voice != null) {
				// Two bytes per sample in native order, the layout the AudioTrack expects.
				ByteBuffer bytes = ByteBuffer.allocate(read * 2).order(ByteOrder.nativeOrder());
				bytes.asShortBuffer().put(chunk, 0, read);
				voice.write(bytes.array(), 0, read * 2);
				// The counter only runs once recording has begun. A loud chunk resets it, so the
				// ten quiet chunks that end it stay in the recording as a half-second tail.
				silent = loud ? 0 : silent + 1;
			}
		}
		audioRecord.stop();
		// Nothing loud was heard, so there is no recording and no callback.
		if (voice == null) return;
		final byte[] recording = voice.toByteArray();
		// If stop ended the loop, this post carries the old session and is dropped, so a stopped
		// recording is discarded.
		post(session, 0, new Runnable() {
			@Override
			public void run() {
				// Set on the main thread together with the id, so play's check sees a matching
				// pair.
				lastVoice = recording;
				lastVoiceId++;
				imageView.setVisibility(View.INVISIBLE);
				onVoiceListener.OnRecordStop();
				// play stops first, which joins the record thread that has already left its loop.
				if (autoPlay) play(lastVoiceId, AUDIO_FREQUENCY_OUT[0], 0);
			}
		});
	}

	/**
	 * Streams the recording at sampleRate. Data recorded at 22050 Hz and played at 30000 Hz runs
	 * about 1.36 times faster and sounds higher by the same ratio.
	 */
	private void playback(int session, final int id, byte[] voice, int sampleRate) {
		int size = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(size, CHUNK * 2), AudioTrack.MODE_STREAM);
		// Posted before playback begins; it is dropped if stop comes first.
		post(session, 0, new Runnable() {
			@Override
			public void run() {
				onVoiceListener.OnPlayStart(id);
			}
		});
		audioTrack.play();
		ByteBuffer buffer = ByteBuffer.wrap(voice);
		// Writes one chunk's worth of bytes per call, blocking. A negative result is an error and
		// ends the writing.
		while (session == this.session && buffer.hasRemaining()
				&& audioTrack.write(buffer, Math.min(buffer.remaining(), CHUNK * 2), AudioTrack.WRITE_BLOCKING) >= 0);
		// what is written still has to be heard
		try {
			while (session == this.session && audioTrack.getPlaybackHeadPosition() < voice.length / 2) Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// The track is released on every exit from the loops, stopped or finished.
		audioTrack.release();
		// Dropped when stop ended playback, so only a playback that ran to the end reports
		// OnPlayStop.
		post(session, 0, new Runnable() {
			@Override
			public void run() {
				onVoiceListener.OnPlayStop(id);
			}
		});
	}

	private static int amplitude(short[] samples, int count) {
		int max = 0;
		// Math.abs on a short widens to int, so -32768 becomes 32768 without overflow.
		for (int i = 0; i < count; i++) max = Math.max(max, Math.abs(samples[i]));
		return max;
	}

	private void start(Runnable work) {
		// Called only from the main thread, so thread always names the newest worker for stop to
		// join.
		thread = new Thread(work, "Voice");
		thread.start();
	}

	/** Runs call on the main thread after delay ms, unless stop() came in between. */
	private void post(final int session, long delay, final Runnable call) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The session is compared when the call runs, not when it was posted, so a stop in
				// between cancels it.
				if (session == Voice.this.session) call.run();
			}
		}, delay);
	}

	/**
	 * Every call arrives on the main thread. The listener must be set before listen or play, since
	 * the posted calls use it without a null check.
	 */
	public interface OnVoiceListener {
		public void OnRecordStart();

		public void OnRecordStop();

		public void OnPlayStart(int id);

		public void OnPlayStop(int id);

		public void OnError();
	}

}
