/*
 * Carries one audio item between the recorder, the player, the cache and the screens as a plain
 * serializable bean. The constructor fills the message fields; the music fields and pcmDuration
 * are set later through setters and start at zero, false or null. audioId and audioPath are what
 * the cache reads: a remote path is cached under audioId, and a local one is read in place.
 * audioUrl has no setter, so it keeps its constructor value.
 */
package com.bradetro.horn.im.common;

import com.bradetro.horn.common.bean.ContactUser;

import java.io.Serializable;

/**
 * One playable or recordable item: a voice message (audioType 1) or a music track (audioType 2).
 * A Java bean, so Kotlin reads the fields as properties and Java callers use the accessors.
 */
public class Audio implements Serializable {

    private String userOrGroupId;
    /**
     * Key of the disk cache for remote paths, used by isCached and removeOne.
     */
    private String audioId;
    /**
     * A local path, an http(s) URL or another URI; only the http(s) prefix sends playback through
     * the cache.
     */
    private String audioPath;
    /** Seconds. */
    private int audioDur;
    /**
     * Serializing an Audio also serializes these contacts, so writing fails unless they are
     * Serializable too.
     */
    private ContactUser audioFromWho;
    private ContactUser audioToWho;
    /** Where the file came from before it was fetched, if it was. */
    private String audioUrl;
    private int audioType;
    /** Seconds recorded so far, while recording. */
    private long pcmDuration;

    /**
     * The music fields hold playback state copied into the item; no constructor argument sets
     * them.
     */
    private boolean musicIsPlaying;
    private long musicProgress;
    private long musicDuration;
    private long musicBufferProgress;
    private String musicTitle;
    private String musicTitlePy;
    private String musicAlbum;
    private String musicAlbumId;
    private String musicId;

    /**
     * pcmDuration and every music field are left at their defaults here.
     */
    public Audio(String userOrGroupId, String audioId, String audioPath, int audioDur,
                 ContactUser audioFromWho, ContactUser audioToWho, String audioUrl, int audioType) {
        this.userOrGroupId = userOrGroupId;
        this.audioId = audioId;
        this.audioPath = audioPath;
        this.audioDur = audioDur;
        this.audioFromWho = audioFromWho;
        this.audioToWho = audioToWho;
        this.audioUrl = audioUrl;
        this.audioType = audioType;
    }

    public String getUserOrGroupId() { return userOrGroupId; }

    public void setUserOrGroupId(String userOrGroupId) { this.userOrGroupId = userOrGroupId; }

    public String getAudioId() { return audioId; }

    public void setAudioId(String audioId) { this.audioId = audioId; }

    public String getAudioPath() { return audioPath; }

    public void setAudioPath(String audioPath) { this.audioPath = audioPath; }

    public int getAudioDur() { return audioDur; }

    public void setAudioDur(int audioDur) { this.audioDur = audioDur; }

    public ContactUser getAudioFromWho() { return audioFromWho; }

    public void setAudioFromWho(ContactUser audioFromWho) { this.audioFromWho = audioFromWho; }

    public ContactUser getAudioToWho() { return audioToWho; }

    public void setAudioToWho(ContactUser audioToWho) { this.audioToWho = audioToWho; }

    public String getAudioUrl() { return audioUrl; }

    public int getAudioType() { return audioType; }

    public void setAudioType(int audioType) { this.audioType = audioType; }

    public long getPcmDuration() { return pcmDuration; }

    public void setPcmDuration(long pcmDuration) { this.pcmDuration = pcmDuration; }

    /**
     * Named getMusicIsPlaying rather than isMusicIsPlaying, so Kotlin reads it as the property
     * musicIsPlaying.
     */
    public boolean getMusicIsPlaying() { return musicIsPlaying; }

    public void setMusicIsPlaying(boolean musicIsPlaying) { this.musicIsPlaying = musicIsPlaying; }

    public long getMusicProgress() { return musicProgress; }

    public void setMusicProgress(long musicProgress) { this.musicProgress = musicProgress; }

    public long getMusicDuration() { return musicDuration; }

    public void setMusicDuration(long musicDuration) { this.musicDuration = musicDuration; }

    public long getMusicBufferProgress() { return musicBufferProgress; }

    public void setMusicBufferProgress(long musicBufferProgress) { this.musicBufferProgress = musicBufferProgress; }

    public String getMusicTitle() { return musicTitle; }

    public void setMusicTitle(String musicTitle) { this.musicTitle = musicTitle; }

    public String getMusicTitlePy() { return musicTitlePy; }

    public void setMusicTitlePy(String musicTitlePy) { this.musicTitlePy = musicTitlePy; }

    public String getMusicAlbum() { return musicAlbum; }

    public void setMusicAlbum(String musicAlbum) { this.musicAlbum = musicAlbum; }

    public String getMusicAlbumId() { return musicAlbumId; }

    public void setMusicAlbumId(String musicAlbumId) { this.musicAlbumId = musicAlbumId; }

    public String getMusicId() { return musicId; }

    public void setMusicId(String musicId) { this.musicId = musicId; }

    @Override
    public String toString() {
        // Leaves out the contacts, audioUrl and the music title and album.
        return "Audio(id=" + audioId + ", type=" + audioType + ", path=" + audioPath + ", dur=" + audioDur
                + ", userOrGroupId=" + userOrGroupId + ", musicId=" + musicId + ")";
    }
}
