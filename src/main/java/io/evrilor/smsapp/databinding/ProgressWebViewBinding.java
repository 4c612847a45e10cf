/*
 * Shows or hides the web view screen's progress bar according to the bound WebViewViewModel's
 * showProgressBar ObservableBoolean. setWebViewModel and changes to that observable only set bits
 * in mDirtyFlags and request a rebind. executeBindings reads and clears those bits under a lock,
 * re-registers on the current observable and sets the bar to VISIBLE or GONE. Bit 0x1 marks an
 * observable change, 0x2 a new view model and 0x4 a full invalidation, and any of them (mask 0x7)
 * reruns the single visibility update.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.settings.viewmodel.WebViewViewModel;

public class ProgressWebViewBinding extends WebViewFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the web view is located by id, in slot 2; slots 0 and 1 (the root layout and the
        // progress bar) come from binding tags, which gives three slots in all.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    private final RelativeLayout mboundView0;

    public ProgressWebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: showProgressBar, tracked as local field 0.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the binding tags on the root and on the bar frees their tag slot.
        this.progressBar.setTag(null);
        setRootTag(root);
        // This schedules the first pass only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed because 0x4 alone lies in mask 0x7 and
                // triggers the full update.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller the variable is not part of this
        // layout.
        if (5 == variableId) {
            setWebViewModel((WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebViewModel(WebViewViewModel WebViewModel) {
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            // 0x2 lies inside mask 0x7, so the next pass rereads showProgressBar from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelShowProgressBar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModelShowProgressBar(ObservableBoolean WebViewModelShowProgressBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a change to the whole observable; it sets bit 0x1 and returns
            // true so a rebind is requested.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes that arrive during
            // the pass set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingSafeunboxWebViewModelShowProgressBar = false;
        int webViewModelShowProgressBarViewVISIBLEViewGONE = 0;
        ObservableBoolean webViewModelShowProgressBar = null;
        io.evrilor.smsapp.ui.settings.viewmodel.WebViewViewModel webViewModel = mWebViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (webViewModel != null) {
                    // read webViewModel.showProgressBar
                    webViewModelShowProgressBar = webViewModel.showProgressBar;
                }
                // Passing null when the model or its field is null drops the listener on any
                // earlier observable.
                updateRegistration(0, webViewModelShowProgressBar);


                // For example, a model whose showProgressBar holds true makes the bar VISIBLE; a
                // null model or field leaves the unboxed value false, so the bar is GONE.
                if (webViewModelShowProgressBar != null) {
                    // read webViewModel.showProgressBar.get()
                    androidDatabindingSafeunboxWebViewModelShowProgressBar = webViewModelShowProgressBar.get();
                }
            // Bits 0x8 and 0x10 only note the branch taken and are not checked afterwards.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingSafeunboxWebViewModelShowProgressBar) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidDatabindingSafeunboxWebViewModelShowProgressBar ? View.VISIBLE : View.GONE
                webViewModelShowProgressBarViewVISIBLEViewGONE = ((androidDatabindingSafeunboxWebViewModelShowProgressBar) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.progressBar.setVisibility(webViewModelShowProgressBarViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
