/*
 * Binds the share contact screen. The view model supplies a text-change callback for the search
 * field and an observable flag that shows or hides the fab, and the click handler becomes the
 * fab's click listener. Setters and the observable callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings copies and clears the flags, updates only the views whose masks match,
 * and finishes by running the included toolbar binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the toolbar as well, so the two bindings are refreshed
 * together.
 */
package io.evrilor.smsapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import io.evrilor.smsapp.ui.base.glide.ViewClickListener;

public class ShareContactActivityBindingImpl extends ShareContactActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in total; the root, slot 0, includes the common_toolbar layout,
        // whose binding lands in slot 3.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"common_toolbar"}
            , new int[] {3}
            , new int[] {io.evrilor.smsapp.R.layout.common_toolbar});
        // Views that have ids but no bound expressions are mapped to slots 4 to 7, so mapBindings
        // still fills their fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.evrilor.smsapp.R.id.search_container, 4);
        sViewsWithIds.put(io.evrilor.smsapp.R.id.key_board_image, 5);
        sViewsWithIds.put(io.evrilor.smsapp.R.id.seperator, 6);
        sViewsWithIds.put(io.evrilor.smsapp.R.id.share_recycler, 7);
    }
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Adapter objects kept across passes and reused on each rebind by swapping the value they
     * wrap.
     */
    private ShareTextWatcher mShareContactViewModelTextWatcher;
    private HandlersClickListener mHandlersClickListener;

    /**
     * Bits: 0x1 toolbar changed, 0x2 done-button flag changed, 0x4 view model set, 0x8 handlers
     * set, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    public ShareContactActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShareContactActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the toolbar, 1 for showShareDoneButton. Array slots: 1 edit
        // text, 2 fab, 3 toolbar binding, 4 search container, 5 keyboard image, 6 separator, 7
        // recycler.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (io.evrilor.smsapp.databinding.CommonToolbarBinding) bindings[3]
            );
        // Only the views with bound expressions, and the root, have their lookup tags cleared.
        this.contactEditText.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates the toolbar too, so the included layout is refreshed along with this one. 0x10
     * alone matches masks 0x16, 0x14 and 0x18.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either this binding or the toolbar counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 48: shareContactViewModel, 49: handlers
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false, so callers can detect a variable this layout lacks.
        boolean variableSet = true;
        if (48 == variableId) {
            setShareContactViewModel((io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel) variable);
        }

        else if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareContactViewModel(
        io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel ShareContactViewModel) {
        this.mShareContactViewModel = ShareContactViewModel;
        synchronized(this) {
            // 0x4 matches masks 0x16 and 0x14, so a new view model refreshes both the fab
            // visibility and the text watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setHandlers(ViewClickListener handlers) {
        this.mHandlers = handlers;
        synchronized(this) {
            // 0x8 matches only mask 0x18, which sets the fab click listener again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((io.evrilor.smsapp.databinding.CommonToolbarBinding) object, fieldId);
            case 1 :
                // showShareDoneButton is registered in slot 1 during executeBindings.
                return onChangeShareContactViewModelShowShareDoneButton((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(
        io.evrilor.smsapp.databinding.CommonToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareContactViewModelShowShareDoneButton(
        android.databinding.ObservableBoolean shareContactViewModelShowShareDoneButton, int fieldId) {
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
        // Reading and clearing under the lock lets changes made during this pass set fresh bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel shareContactViewModel = mShareContactViewModel;
        boolean shareContactViewModelShowShareDoneButtonGet = false;
        int shareContactViewModelShowShareDoneButtonFabVisibleGone = 0;
        ViewClickListener handlers = mHandlers;
        ShareTextWatcher shareContactViewModelTextWatcher = null;
        android.databinding.ObservableBoolean shareContactViewModelShowShareDoneButton = null;
        HandlersClickListener handlersClickListener = null;

        if ((dirtyFlags & 0x16L) != 0) {

            // The watcher is refreshed only for a new view model or a full invalidation, not for a
            // done-button change alone. With a null view model it stays null.
            if ((dirtyFlags & 0x14L) != 0 && shareContactViewModel != null) {
                if (mShareContactViewModelTextWatcher == null) {
                    mShareContactViewModelTextWatcher = new ShareTextWatcher();
                }
                shareContactViewModelTextWatcher = mShareContactViewModelTextWatcher.setValue(shareContactViewModel);
            }

            if (shareContactViewModel != null) {
                // read shareContactViewModel.showShareDoneButton
                shareContactViewModelShowShareDoneButton = shareContactViewModel.showShareDoneButton;
            }
            // Moves the slot 1 listener to the current boolean; a null view model leaves the slot
            // unregistered.
            updateRegistration(1, shareContactViewModelShowShareDoneButton);

            if (shareContactViewModelShowShareDoneButton != null) {
                // read shareContactViewModel.showShareDoneButton.get()
                shareContactViewModelShowShareDoneButtonGet = shareContactViewModelShowShareDoneButton.get();
            }
            // marks which visibility branch was taken on the local flag copy
            if ((dirtyFlags & 0x16L) != 0) {
                if (shareContactViewModelShowShareDoneButtonGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: get() true gives VISIBLE; false, or no view model at all, gives GONE.
            shareContactViewModelShowShareDoneButtonFabVisibleGone = shareContactViewModelShowShareDoneButtonGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {

                if (handlers != null) {
                    if (mHandlersClickListener == null) {
                        mHandlersClickListener = new HandlersClickListener();
                    }
                    // setValue returns the reused listener, or null when the handler is null.
                    handlersClickListener = mHandlersClickListener.setValue(handlers);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Only the on-text-changed callback is given. The before/after callbacks and the
            // inverse binding listener are null, so typed changes flow to the view model with no
            // two-way binding.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEditText
                , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , shareContactViewModelTextWatcher
                , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.fab.setOnClickListener(handlersClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.fab.setVisibility(shareContactViewModelShowShareDoneButtonFabVisibleGone);
        }
        // Runs the toolbar's pending bindings after this binding's own view updates.
        executeBindingsOn(toolbarLayout);
    }
    /**
     * Reused adapter that forwards each text change to the view model stored by setValue. setValue
     * returns null for a null model, so the adapter then receives no callback.
     */
    public static class ShareTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel value;
        public ShareTextWatcher setValue(io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Depends on setValue having stored a non-null model; the binding installs this
            // watcher only in that case.
            this.value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Reused bridge from the fab's View.OnClickListener to ViewClickListener.onViewClick, passing
     * the clicked view along.
     */
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        private ViewClickListener value;
        public HandlersClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
}
