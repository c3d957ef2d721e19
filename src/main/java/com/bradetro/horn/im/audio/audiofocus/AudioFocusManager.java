/*
 * Keeps one app-wide audio focus request and turns focus changes into actions on the IM audio
 * player. requestAudioFocus replaces any earlier request with a new one of the asked gain type, or
 * returns at once when that same type is already held; a refused request posts TOAST on the
 * LiveData. Focus callbacks arrive on the main looper, drive the player (resume volume and gain,
 * lower volume, pause, stop) and are then passed to every registered listener. init must run
 * first, since audioManager is only set there.
 */
package com.bradetro.horn.im.audio.audiofocus;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradetro.horn.common.log.LogUtil;
import com.bradetro.horn.im.audio.IAudioPlayer;
import com.bradetro.horn.im.audio.IMAudioPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's audio focus. Focus changes go to the IM audio player (pause, duck, stop, gain)
 * and to the registered listeners; a refused request posts {@link AudioFocusTip#TOAST}.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioFocusManager";

    /**
     * Created eagerly; the constructor is private, so this is the only instance.
     */
    public static final AudioFocusManager sInstance = new AudioFocusManager();

    public static AudioFocusManager getSInstance() {
        return sInstance;
    }

    public enum AudioFocusTip {
        /** Focus was refused: tell the user another app holds the audio. */
        TOAST
    }

    public interface IAudioFocusChangeListener {
        void focusChange(int focusChange);
    }

    private final MutableLiveData<AudioFocusTip> audioFocusLiveData = new MutableLiveData<>();
    private final CopyOnWriteArrayList<IAudioFocusChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until init; requestAudioFocus and abandonAudioFocus dereference it.
     */
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    /**
     * Volatile because hasAudioFocus() reads it without the lock, while onAudioFocusChange writes
     * it on the main thread.
     */
    private volatile boolean hasAudioFocus;

    private AudioFocusManager() {
    }

    public void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public LiveData<AudioFocusTip> getAudioFocusLiveData() {
        return audioFocusLiveData;
    }

    /**
     * @param focusType AudioManager.AUDIOFOCUS_GAIN or one of the transient gains
     * @return AudioManager.AUDIOFOCUS_REQUEST_GRANTED (1) when the app holds focus
     */
    public synchronized int requestAudioFocus(int focusType) {
        // Two AUDIOFOCUS_GAIN requests in a row make one system request; the second returns
        // granted from here.
        if (hasAudioFocus && focusRequest != null && focusRequest.getFocusGain() == focusType) {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        // A different gain type, such as a transient gain after GAIN, abandons the old request
        // first, so the app never holds two.
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
        focusRequest = new AudioFocusRequest.Builder(focusType)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setOnAudioFocusChangeListener(this, new Handler(Looper.getMainLooper()))
                .build();
        int result = audioManager.requestAudioFocus(focusRequest);
        LogUtil.i(TAG, "requestAudioFocus type:" + focusType + ", result:" + result);
        // Delayed gain is not enabled on the request, so anything other than granted means the app
        // does not hold focus.
        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (!hasAudioFocus) {
            // postValue works from any thread; observers see only the latest value if several are
            // posted before they run.
            audioFocusLiveData.postValue(AudioFocusTip.TOAST);
        }
        return result;
    }

    public synchronized void abandonAudioFocus() {
        LogUtil.i(TAG, "abandonAudioFocus hasAudioFocus:" + hasAudioFocus);
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
            // Cleared so the next requestAudioFocus builds a fresh request instead of abandoning
            // this one again.
            focusRequest = null;
        }
        hasAudioFocus = false;
    }

    public boolean hasAudioFocus() {
        return hasAudioFocus;
    }

    public void addFocusChangeListener(IAudioFocusChangeListener listener) {
        // addIfAbsent keeps one entry per listener, so none is notified twice for the same change.
        listeners.addIfAbsent(listener);
    }

    public void removeFocusChangeListener(IAudioFocusChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtil.i(TAG, "onAudioFocusChange " + focusChange);
        IAudioPlayer player = IMAudioPlayer.get();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                hasAudioFocus = true;
                player.resumeVolume();
                player.focusGain();
                break;
            // Ducking only lowers the volume and leaves hasAudioFocus as it was; a later
            // AUDIOFOCUS_GAIN restores the volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                player.lowerVolume();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                hasAudioFocus = false;
                // A transient loss pauses with the focus-loss flag set, while a permanent loss
                // below stops playback.
                player.pause(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                hasAudioFocus = false;
                player.stop();
                break;
            default:
                break;
        }
        // Listeners get every code, including ones the switch ignores, after the player has
        // reacted; the copy-on-write list lets a listener remove itself during the loop.
        for (IAudioFocusChangeListener listener : listeners) {
            listener.focusChange(focusChange);
        }
    }
}
