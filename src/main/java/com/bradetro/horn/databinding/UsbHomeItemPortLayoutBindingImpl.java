/*
 * Binds one album tile. It finds the tile's eight views once, shows the name of the bound UsbAlbum
 * and rounds the corners of the album image. Setters record what changed as bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits under the object lock and
 * updates only the views that depend on them. Bit 0x1 stands for isPlaying, 0x2 for album and 0x4
 * for a full refresh.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.horn.R;

public class UsbHomeItemPortLayoutBindingImpl extends UsbHomeItemPortLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 3 to 7. Slots 0 to 2 are the root, the album image and
        // the album name, which are found by tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.album_play, 3);
        sViewsWithIds.put(R.id.album_count, 4);
        sViewsWithIds.put(R.id.album_listen, 5);
        sViewsWithIds.put(R.id.album_playing, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    /**
     * Every bit starts set, so hasPendingBindings already reports work before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public UsbHomeItemPortLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 8 slots, which the private
        // constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UsbHomeItemPortLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only slot 0, the isPlaying observable, is
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.bradetro.horn.view.BlurView) bindings[3]
            , (com.bradetro.horn.skin.view.ExSkinCompatLottieView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.bradetro.horn.view.RoundConstraintLayout) bindings[0]
            );
        // Clears the tags that served only to locate these views while mapping.
        this.albumImage.setTag(null);
        this.albumName.setTag(null);
        this.usbCardRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings applies both the corner radius and the album
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 22 select album and isPlaying. Any other id returns false, so a caller can
        // tell that the variable does not belong to this layout.
        if (2 == variableId) {
            setAlbum((com.bradetro.horn.usb.adapter.UsbAlbum) variable);
        }
        else if (22 == variableId) {
            setIsPlaying((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable com.bradetro.horn.usb.adapter.UsbAlbum Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 2 matches the album id used in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(@Nullable androidx.databinding.ObservableBoolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPlaying(androidx.databinding.ObservableBoolean IsPlaying, int fieldId) {
        // Field id 0 means the whole observable changed. Only then is bit 0x1 set and true
        // returned. Bit 0x1 lies outside both masks read in executeBindings, so on its own it
        // changes no view here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during binding
            // marks new work for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradetro.horn.usb.adapter.UsbAlbum album = mAlbum;
        java.lang.String albumAlbumName = null;

        // Mask 0x6 covers an album change (0x2) or a full refresh (0x4). Example: after setAlbum
        // the flags are 0x2. Since 0x2 & 0x6 is nonzero, the name is read again; since 0x2 & 0x4
        // is zero, the radius is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null album the name stays null, and the text view is set to null.
                if (album != null) {
                    // read album.albumName
                    albumAlbumName = album.getAlbumName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                com.bradetro.horn.utils.RoundCornerBindingAdapter.setRoundRadius(this.albumImage, this.albumImage.getResources().getDimension(R.dimen.app_elements_radius));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumName, albumAlbumName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): isPlaying
        flag 1 (0x2L): album
        flag 2 (0x4L): null
    flag mapping end*/
}
