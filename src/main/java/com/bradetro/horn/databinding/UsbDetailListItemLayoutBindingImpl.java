/*
 * Binds one list row of five views to three inputs: an observable source id string, an observable
 * playing flag and an Audio item. Setters and observable callbacks only record bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. Bit 0x1 is the source id, 0x2 the playing flag, 0x4 the audio and
 * 0x8 a full refresh. The row counts as current when the source id's value equals the audio's
 * music id, and that match drives the number and animation visibility and the selected state of
 * both text views.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UsbDetailListItemLayoutBindingImpl extends UsbDetailListItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UsbDetailListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. With no id map, views in slots 0 to 4 are found
        // through the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UsbDetailListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the local field slots for the two observables registered as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.song.setTag(null);
        this.songNum.setTag(null);
        this.songPlaying.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks used in executeBindings (0xd and 0xa), so every view is
                // rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the inputs, including a bit that arrived
            // during the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false, and a value of
        // the wrong type fails in the cast.
        boolean variableSet = true;
        if (41 == variableId) {
            setSourceId((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (22 == variableId) {
            setIsPlaying((androidx.databinding.ObservableBoolean) variable);
        }
        else if (3 == variableId) {
            setAudio((com.bradetro.horn.im.common.Audio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSourceId(@Nullable androidx.databinding.ObservableField<java.lang.String> SourceId) {
        // Moves observable slot 0 to the new field and drops the listener on the previous one, so
        // later set() calls reach onFieldChange.
        updateRegistration(0, SourceId);
        this.mSourceId = SourceId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setIsPlaying(@Nullable androidx.databinding.ObservableBoolean IsPlaying) {
        updateRegistration(1, IsPlaying);
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setAudio(@Nullable com.bradetro.horn.im.common.Audio Audio) {
        // Audio is a plain object with no listener, so only calling this setter again refreshes
        // the row for it.
        this.mAudio = Audio;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the source id and 1 for the
        // playing flag.
        switch (localFieldId) {
            case 0 :
                return onChangeSourceId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSourceId(androidx.databinding.ObservableField<java.lang.String> ObservableFieldSourceId, int fieldId) {
        // Only field id 0 marks the bit. Returning true lets the base binding schedule a rebind;
        // false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(androidx.databinding.ObservableBoolean ObservableBooleanIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> sourceId = mSourceId;
        androidx.databinding.ObservableBoolean isPlaying = mIsPlaying;
        com.bradetro.horn.im.common.Audio audio = mAudio;
        boolean sourceIdAudioMusicId = false;
        java.lang.String sourceIdGet = null;
        java.lang.String audioMusicId = null;
        int songNumINVISIBLE = 0;
        int songPlayingVISIBLE = 0;
        boolean isPlayingGet = false;

        // 0xd covers a change to the source id, a change to the audio, or a full refresh; any of
        // these can change the match.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null source id, or a null value inside it, gives false. A null audio leaves
                // the music id null, and equals(null) is false.
                if (sourceId != null) {
                    // read sourceId.get()
                    sourceIdGet = sourceId.get();
                }
                if (audio != null) {
                    // read Audio.musicId
                    audioMusicId = audio.getMusicId();
                }


                // read sourceId.get().equals(Audio.musicId)
                sourceIdAudioMusicId = sourceIdGet != null ? sourceIdGet.equals(audioMusicId) : false;
            if((dirtyFlags & 0xdL) != 0) {
                if(sourceIdAudioMusicId) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read sourceId.get().equals(Audio.musicId) ? View.INVISIBLE : View.VISIBLE
                songNumINVISIBLE = ((sourceIdAudioMusicId) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read sourceId.get().equals(Audio.musicId) ? View.VISIBLE : View.GONE
                songPlayingVISIBLE = ((sourceIdAudioMusicId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa covers the playing flag or a full refresh. A null flag binds as not playing.
        if ((dirtyFlags & 0xaL) != 0) {



                if (isPlaying != null) {
                    // read isPlaying.get()
                    isPlayingGet = isPlaying.get();
                }
        }
        // Example: with source id "a1" and music id "a1", songNum is INVISIBLE and keeps its
        // space, songPlaying is VISIBLE and both titles are selected. With "b2" the number shows
        // and the animation is GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.songNum.setVisibility(songNumINVISIBLE);
            this.songPlaying.setVisibility(songPlayingVISIBLE);
            this.tvSubtitle.setSelected(sourceIdAudioMusicId);
            this.tvTitle.setSelected(sourceIdAudioMusicId);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The play state is pushed whether or not this row is the current one.
            this.songPlaying.setPlayState(isPlayingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
