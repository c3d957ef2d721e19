/*
 * Binds group_chat_manager_layout to two inputs, a title and a status height, and applies both to
 * the included title bar binding. Each setter stores its value, sets its dirty bit and requests a
 * rebind. executeBindings then uses the bits to decide which of the two updates to run, and
 * afterwards runs the title bar's own bindings. The title bar is registered as a contained
 * binding, and invalidation, pending checks and the lifecycle owner are all passed on to it.
 */
package com.bradetro.horn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds group_chat_manager_layout (title, statusHeight).
 */
public class GroupChatManagerLayoutBindingImpl extends GroupChatManagerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots. The include inside root slot 0 is bound as
        // title_bar_layout into slot 1, and group_manager_view is mapped to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_layout"},
            new int[] {1},
            new int[] {com.bradetro.horn.R.layout.title_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradetro.horn.R.id.group_manager_view, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public GroupChatManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupChatManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradetro.horn.databinding.TitleBarLayoutBinding) bindings[1]
            , (com.bradetro.horn.contact.group.GroupManagerView) bindings[2]
            );
        // Registers the title bar binding as contained by this one, so its rebind requests are
        // handled through this binding.
        setContainedBinding(this.groupManagerTitleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) stands for "everything". It appears in both masks in
                // executeBindings, so the next pass applies both the title and the height.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its own views are refreshed in the same pass.
        groupManagerTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar counts as pending here, because this binding runs the
        // title bar's bindings.
        if (groupManagerTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged, and
        // unknown ids return false. The height must be a non-null Integer, because it is unboxed
        // to int.
        if (52 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (43 == variableId) {
            setStatusHeight((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // The value is stored before the bit is set, so a pass that sees the bit also reads the
        // new title.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 52 that setVariable maps to the title.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setStatusHeight(int StatusHeight) {
        this.mStatusHeight = StatusHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title bar observes with the same lifecycle as this
        // binding.
        groupManagerTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // The fields are read after the flags are cleared. A setter that runs now sets its bit
        // again and causes another pass.
        int statusHeight = mStatusHeight;

        // Mask 0x5 is the title bit plus the all bit. Example: after only setTitle the flags are
        // 0x1, so 0x1 & 0x5 applies the title, while 0x1 & 0x6 is 0 and the margin is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // read title
            this.groupManagerTitleBar.setTitleBarTitle(title);
        }
        // Mask 0x6 is the height bit plus the all bit. Example: after setStatusHeight(48), 0x2 &
        // 0x6 is non-zero and the title bar root gets a top margin of 48.
        if ((dirtyFlags & 0x6L) != 0) {
            // read statusHeight
            com.bradetro.horn.utils.ViewAttrAdapter.setTopMargin(this.groupManagerTitleBar.getRoot(), statusHeight);
        }
        // Runs the title bar's pending bindings after its title was set above, so the new title
        // reaches its views in this same pass.
        executeBindingsOn(groupManagerTitleBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): statusHeight
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
