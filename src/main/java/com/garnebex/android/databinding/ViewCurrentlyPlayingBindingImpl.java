/*
 * Implements the currently-playing binding for a layout with no bound variables or observable
 * fields. A static table maps each child ID to a slot, mapBindings fills an eight-slot array from
 * the root, and the private constructor passes those slots to the parent type. A dirty-flag long,
 * guarded by synchronized blocks, tracks whether a rebind is pending. invalidateAll sets the flag
 * and requests a rebind; executeBindings clears it.
 */
package com.garnebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnebex.webview.R;

public class ViewCurrentlyPlayingBindingImpl extends ViewCurrentlyPlayingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the seven
        // child IDs take slots 1 to 7 and the array holds 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channels_currentlyplaying_imageview, 1);
        sViewsWithIds.put(R.id.channels_currentlyplaying_textview, 2);
        sViewsWithIds.put(R.id.currently_playing_likebutton, 3);
        sViewsWithIds.put(R.id.currently_playing_dislikebutton, 4);
        sViewsWithIds.put(R.id.currently_playing_recordbutton, 5);
        sViewsWithIds.put(R.id.currentlyplaying_like_count_textview, 6);
        sViewsWithIds.put(R.id.currentlyplaying_dislike_count_textview, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCurrentlyPlayingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewCurrentlyPlayingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor. The dislike button is in slot 4 and
        // the like button in slot 3, so bindings[4] is passed before bindings[3]; the count texts
        // likewise go 7, then 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
