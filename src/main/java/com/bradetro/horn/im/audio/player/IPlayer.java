package com.bradetro.horn.im.audio.player;

import android.media.AudioAttributes;

import com.bradetro.horn.im.common.Audio;

import java.util.List;

/**
 * A player of an ordered list of {@link Audio} items. Java, so Kotlin callers read the getX()
 * methods as properties.
 */
public interface IPlayer {

    /** What the player is playing now. */
    enum PlayAudioType {
        TYPE_NONE,
        /** Music from the USB stick. */
        TYPE_AUDIO,
        /** A voice message. */
        TYPE_VOICE
    }

    /** Stored by ordinal under "repeat_mode"; the stored default 2 is LIST_LOOP. */
    enum RepeatMode {
        SINGLE_LOOP,
        SHUFFLE,
        LIST_LOOP
    }

    Audio getPlayAudio();

    void retry();

    void setAudioSessionId(int audioSessionId);

    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    boolean hasNext();

    void playNext();

    boolean hasPrevious();

    void playPrevious();

    void setRepeatMode(RepeatMode repeatMode);

    boolean play(Audio audio);

    boolean play(List<Audio> audios, int pos);

    void syncPlayList(List<Audio> audios, int pos, long progress);

    void releaseFd();

    boolean append(List<Audio> audios);

    void start();

    void stop();

    void reset();

    void seekTo(long progress);

    void startOrContinue();

    void setVolume(float volume);

    float getVolume();

    void pause(boolean isLossFocus);

    void resume();

    long getProgress();

    long getBufferedProgress();

    long getDuration();

    void setPlayEventListener(IPlayEventListener listener);

    void setPlayListChanged(IPlayListObserver listener);

    void addPlayItemObserver(IPlayItemObserver listener);

    void removePlayItemObserver(IPlayItemObserver listener);

    long getCacheSize();

    boolean clearCache(Runnable onCacheCleared);

    boolean isPlaying();

    void release();

    int getPlayState();

    PlayAudioType playAudioType();

    boolean isLossFocusThenPause();
}
