/*
 * Fills a tab's image and text from a tab item. setTabItem sets a dirty bit and requests a rebind,
 * and executeBindings reads the item's icon, title and message count and pushes them to the two
 * views. The views and variable fields are inherited from CustomTabBinding. No observables are
 * registered, so only setting the item or a full invalidation refreshes the tab.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class TabItemBinding extends CustomTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    /**
     * 0x2 means the tab item changed and 0x4 means full invalidation; mask 0x6 tests both.
     */
    private long mDirtyFlags = -1L;
    public TabItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root LinearLayout, 1 the tab image, 2 the tab text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabImage.setTag(null);
        this.tabText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // 14: customViewModel, 16: tabItem
    public boolean setVariable(int variableId, Object variable)  {

        // Other ids return false, so the caller knows the variable is not in this layout.
        switch(variableId) {
            case 14 :
                setCustomViewModel((io.evrilor.smsapp.ui.home.viewmodel.CustomTabViewModel) variable);
                return true;
            case 16 :
                setTabItem((io.evrilor.smsapp.model.TabItem) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setCustomViewModel(
        io.evrilor.smsapp.ui.home.viewmodel.CustomTabViewModel customViewModel) {
        // Only stores the reference, with no dirty bit or rebind, since executeBindings reads
        // nothing from it.
        this.mCustomViewModel = customViewModel;
    }

    @Override
    public void setTabItem(
        io.evrilor.smsapp.model.TabItem tabItem) {
        this.mTabItem = tabItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change during this pass causes
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.model.TabItem tabItem = mTabItem;
        android.graphics.drawable.Drawable tabItemTabIcon = null;
        int tabItemTabMsgCount = 0;
        java.lang.String tabItemTabTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null item leaves a null drawable, a null title and a count of 0 for the setters
            // below.
            if (tabItem != null) {
                // read tabItem.tabTitle
                tabItemTabTitle = tabItem.tabTitle;
                // read tabItem.tabIcon
                tabItemTabIcon = tabItem.tabIcon;
                // read tabItem.tabMsgCount
                tabItemTabMsgCount = tabItem.tabMsgCount;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.tabImage, tabItemTabIcon);
            // Title and message count are handed together to the app's ViewBindingUtils.setText.
            io.evrilor.smsapp.utils.ViewBindingUtils.setText(this.tabText, tabItemTabTitle, tabItemTabMsgCount);
        }
    }
}
