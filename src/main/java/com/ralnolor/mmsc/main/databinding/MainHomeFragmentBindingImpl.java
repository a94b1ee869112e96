/*
 * Concrete binding for main_home_fragment. The static sViewsWithIds table maps three view ids to
 * slots 1 to 3 of the array that mapBindings fills from the root, and slot 0 holds the root
 * LinearLayout. The constructor casts those slots into the base-class fields, tags the root, and
 * calls invalidateAll so a rebind is requested. The title variable is only stored: executeBindings
 * just clears the dirty flags and touches no view.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnolor.mmsc.main.BR;
import com.ralnolor.mmsc.main.R;

public class MainHomeFragmentBindingImpl extends MainHomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers index the bindings array built in the constructor: toolbar goes to 1,
        // not_login to 2 and view to 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.not_login, 2);
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root in slot 0 plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.ralnolor.mmsc.main.widget.NotLoginView) bindings[2]
            , (bindings[1] != null) ? com.ralnolor.mmsc.res.databinding.ResToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (com.ralnolor.mmsc.main.widget.YouzanWebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with all bits set, and this call replaces that with 0x2 before
        // requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit that nothing else sets. hasPendingBindings therefore reports
                // true from here until executeBindings zeroes the flags.
                mDirtyFlags = 0x2L;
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
        // For example, setVariable(BR.title, "Home") stores the title and returns true. Any other
        // id returns false and changes nothing. A non-String value under BR.title throws
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Sets no dirty bit and requests no rebind, so changing the title has no effect on the
        // layout's views.
        this.mTitle = Title;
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
