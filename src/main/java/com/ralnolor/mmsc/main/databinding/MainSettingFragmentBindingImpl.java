/*
 * Supplies the concrete binding for the settings fragment layout: it maps the layout's views into
 * a five-slot array, hands them to MainSettingFragmentBinding, and tracks rebind state in
 * mDirtyFlags. With no variables or observed fields, executeBindings only clears the dirty flag.
 */
package com.ralnolor.mmsc.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnolor.mmsc.main.R;

public class MainSettingFragmentBindingImpl extends MainSettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.user_safe_login_out, 3);
        sViewsWithIds.put(R.id.user_log_off, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainSettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainSettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included toolbar's root view, which ResToolbarBinding.bind wraps when
        // present; slots 2 to 4 are cast to the list and the two text entries, and 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.ralnolor.mmsc.res.widget.roundcorners.RCRecyclerView) bindings[2]
            , (bindings[1] != null) ? com.ralnolor.mmsc.res.databinding.ResToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (com.ralnolor.mmsc.res.widget.roundcorners.RCTextView) bindings[4]
            , (com.ralnolor.mmsc.res.widget.roundcorners.RCTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit marks the layout dirty; requestRebind then schedules
                // executeBindings.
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
            // Clearing the flags under the lock makes hasPendingBindings report false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
