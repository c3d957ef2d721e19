/*
 * Concrete binding for the usb_home_item_layout layout. The only view it writes is albumName,
 * whose text comes from the album's name. setAlbum records bit 0x4 and requests a rebind.
 * executeBindings then copies and clears mDirtyFlags and sets the text when bit 0x4 or the
 * full-refresh bit 0x8 is set. The source id and playing flag setters only store their references.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class UsbHomeItemLayoutBindingImpl extends UsbHomeItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are found by id in slots 2 to 6. albumName in slot 1 and usbCardRoot in slot
        // 0 are found through their tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.album_image, 2);
        sViewsWithIds.put(R.id.album_play, 3);
        sViewsWithIds.put(R.id.album_count, 4);
        sViewsWithIds.put(R.id.album_listen, 5);
        sViewsWithIds.put(R.id.album_playing, 6);
    }

    public UsbHomeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UsbHomeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, for ids 0 and 1, which onFieldChange dispatches.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[6]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[0]
            );
        this.albumName.setTag(null);
        this.usbCardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of mask 0xc, so a full refresh rewrites the album name.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one setAlbum passes to notifyPropertyChanged. An unknown id returns false,
        // and a value of the wrong type fails in the cast.
        if (2 == variableId) {
            setAlbum((com.bradetro.horn.usb.adapter.UsbAlbum) variable);
        }
        else if (41 == variableId) {
            setSourceId((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (22 == variableId) {
            setIsPlaying((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbum(@Nullable com.bradetro.horn.usb.adapter.UsbAlbum Album) {
        // The album is not observed, so a change inside the same object shows only after this
        // setter or invalidateAll runs again.
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setSourceId(@Nullable androidx.databinding.ObservableField<java.lang.String> SourceId) {
        // Only the field is written. No registration, dirty bit or rebind follows, so views don't
        // react to this call.
        this.mSourceId = SourceId;
    }
    public void setIsPlaying(@Nullable androidx.databinding.ObservableBoolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the source id handler and slot 1 to the playing flag handler; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSourceId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSourceId(androidx.databinding.ObservableField<java.lang.String> ObservableFieldSourceId, int fieldId) {
        // Only field id 0 sets the bit, and true lets the base binding schedule a rebind.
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
            // Copied and cleared under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.usb.adapter.UsbAlbum album = mAlbum;
        java.lang.String albumAlbumName = null;

        // Example: after setAlbum alone the flags are 0x4, and 0x4 & 0xc is nonzero, so the name
        // is read. A null album binds null text.
        if ((dirtyFlags & 0xcL) != 0) {



                if (album != null) {
                    // read Album.albumName
                    albumAlbumName = album.getAlbumName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumName, albumAlbumName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
