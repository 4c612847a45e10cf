/*
 * Connects the about screen's three clickable rows to the view model. setAboutViewModel, or
 * setVariable with id 33, stores the model and marks it dirty, and requestRebind schedules
 * executeBindings. executeBindings takes and clears mDirtyFlags under the lock, points three
 * reusable listener objects at the model and installs them on the rows. The constructor maps five
 * views and calls invalidateAll, so the first pass runs even before a model is set, and installs
 * null listeners until one arrives.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.settings.viewmodel.AboutFragmentViewModel;

/**
 * Binds the privacy, terms and licence rows of about_fragment to the view model's click handlers.
 */
public class AboutFragmentBindingImpl extends AboutFragmentBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 3 the tagged privacy, terms and licence rows. The
        // version text has no expression and is found by id into slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_version, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    // variables
    private OnClickListenerImpl mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener;
    // each bit marks a variable whose views must be rebound
    private long mDirtyFlags = -1L;

    public AboutFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five slots from the layout's tags and from sViewsWithIds;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable field is read, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout's binding tag has done its work once the view is in its slot, so it is
        // cleared; slots 1 to 3 get the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Sets the all-bits flag so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 means the view model and 0x2 everything; executeBindings tests mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 must match the id passed to notifyPropertyChanged in setAboutViewModel.
        if (33 == variableId) {
            setAboutViewModel((AboutFragmentViewModel) variable);
        }
        else {
            // Any id other than 33 is refused with false and nothing is stored, which tells the
            // caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAboutViewModel(@Nullable AboutFragmentViewModel AboutViewModel) {
        this.mAboutViewModel = AboutViewModel;
        synchronized(this) {
            // OR keeps a pending bit from invalidateAll, e.g. flags 0x2 become 0x3, and a single
            // executeBindings pass then covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding reads no observable fields and the super call registers
        // none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the rebind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model; both tests below use mask 0x3,
        // so any dirty bit rebinds all three rows together.
        AboutFragmentViewModel aboutViewModel = mAboutViewModel;
        OnClickListenerImpl aboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 aboutViewModelOnTermsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 aboutViewModelOnLicenceClickedAndroidViewViewOnClickListener = null;

        // Each listener object is kept and reused, and only its target is swapped. With a null
        // view model the rows get null listeners, which clears the previous ones.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model no setValue call is made, so each kept listener keeps its old
            // target, but the rows receive null and stop calling it.
            if (aboutViewModel != null) {
                // read aboutViewModel::onPrivacyClicked
                aboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener = (((mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener == null) ? (mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener)).setValue(aboutViewModel);
                // read aboutViewModel::onTermsClicked
                aboutViewModelOnTermsClickedAndroidViewViewOnClickListener = (((mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener == null) ? (mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener)).setValue(aboutViewModel);
                // read aboutViewModel::onLicenceClicked
                aboutViewModelOnLicenceClickedAndroidViewViewOnClickListener = (((mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener == null) ? (mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener)).setValue(aboutViewModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(aboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(aboutViewModelOnTermsClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(aboutViewModelOnLicenceClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AboutFragmentViewModel value;
        public OnClickListenerImpl setValue(AboutFragmentViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener in one
            // expression; otherwise the same reused object comes back.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is not null here, as this object is only installed on a row after setValue
            // returned it for a non-null model.
            this.value.onPrivacyClicked(arg0);
        }
    }
    /**
     * Same pattern as the privacy listener, forwarding the clicked view to onTermsClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private AboutFragmentViewModel value;
        public OnClickListenerImpl1 setValue(AboutFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onTermsClicked(arg0);
        }
    }
    /**
     * Same pattern again, forwarding the clicked view to onLicenceClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private AboutFragmentViewModel value;
        public OnClickListenerImpl2 setValue(AboutFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onLicenceClicked(arg0);
        }
    }
}
