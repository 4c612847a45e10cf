/*
 * Keeps the skip screen's views in step with RegistrationSkipFragmentViewModel through a bit mask
 * of dirty flags. Setting the view model, or a change in one of its nine observed fields, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears the mask under
 * the lock, re-reads only the fields whose bits are set, re-registers them with
 * updateRegistration, and pushes visibility, enabled state, alpha, text and click listeners into
 * the views. In the other direction, two InverseBindingListeners copy typed phone numbers back
 * into the view model, and two listener stubs forward clicks to skipClicked and nextClicked.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.hbb20.CountryCodePicker;

import io.evrilor.smsapp.BR;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationSkipFragmentViewModel;

public class SkipFragmentBindingImpl extends SkipFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the three views located by id rather than by binding tag. mapBindings places them in
     * slots 11, 12 and 13 of the 14-slot bindings array, and executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ccp_one, 11);
        sViewsWithIds.put(R.id.ccp_two, 12);
        sViewsWithIds.put(R.id.or_button, 13);
    }
    // views
    private final ScrollView mboundView0;
    /**
     * Root slot 10 of the layout. Its visibility is always the opposite of bottomContainer's and
     * is driven by mIsSimCardAvailable.
     */
    private final AppCompatTextView mboundView10;
    // listeners
    private SkipClickListener mSkipViewModelSkipClickedAndroidViewViewOnClickListener;
    private NextClickListener mSkipViewModelNextClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mobileNumberOneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits mobileNumberOne; executeBindings installs the watcher on a full
        // invalidate. The current text is written into mSimOneEditTextPhoneNumber, but nothing is
        // stored while the view model or that field is null, so anything typed before a model is
        // set is not recorded.
        @Override
        public void onChange() {
            // Inverse of mSkipViewModel.mSimOneEditTextPhoneNumber.get()
            //         is mSkipViewModel.mSimOneEditTextPhoneNumber.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileNumberOne);
            // localize variables for thread safety
            // mSkipViewModel.mSimOneEditTextPhoneNumber != null
            boolean mSkipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = false;
            // mSkipViewModel
            RegistrationSkipFragmentViewModel mSkipViewModel = SkipFragmentBindingImpl.this.mSkipViewModel;
            // mSkipViewModel.mSimOneEditTextPhoneNumber
            ObservableField<String> mSkipViewModelMSimOneEditTextPhoneNumber = null;



            // The same boolean is reused for two checks: first that the view model exists, then
            // that its field exists.
            mSkipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = (mSkipViewModel) != (null);
            if (mSkipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull) {


                mSkipViewModelMSimOneEditTextPhoneNumber = mSkipViewModel.mSimOneEditTextPhoneNumber;

                mSkipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = (mSkipViewModelMSimOneEditTextPhoneNumber) != (null);
                if (mSkipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull) {




                    // Setting the ObservableField notifies its listener, which reaches
                    // onFieldChange as local id 0 and schedules a rebind that writes the same text
                    // back into the edit text.
                    mSkipViewModelMSimOneEditTextPhoneNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mobileNumberTwoandroidTextAttrChanged = new InverseBindingListener() {
        // Mirror of the SIM-one listener. Text from mobileNumberTwo is stored in
        // mSimTwoEditTextPhoneNumber, which is observed under local id 8 (bit 0x100).
        @Override
        public void onChange() {
            // Inverse of mSkipViewModel.mSimTwoEditTextPhoneNumber.get()
            //         is mSkipViewModel.mSimTwoEditTextPhoneNumber.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileNumberTwo);
            // localize variables for thread safety
            // mSkipViewModel.mSimTwoEditTextPhoneNumber != null
            boolean mSkipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = false;
            // mSkipViewModel
            RegistrationSkipFragmentViewModel mSkipViewModel = SkipFragmentBindingImpl.this.mSkipViewModel;
            // mSkipViewModel.mSimTwoEditTextPhoneNumber
            ObservableField<String> mSkipViewModelMSimTwoEditTextPhoneNumber = null;



            mSkipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = (mSkipViewModel) != (null);
            if (mSkipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull) {


                mSkipViewModelMSimTwoEditTextPhoneNumber = mSkipViewModel.mSimTwoEditTextPhoneNumber;

                mSkipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = (mSkipViewModelMSimTwoEditTextPhoneNumber) != (null);
                if (mSkipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull) {




                    mSkipViewModelMSimTwoEditTextPhoneNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // Meta
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SkipFragmentBindingImpl(DataBindingComponent bindingComponent, View appScreen) {
        // mapBindings walks the root view's tree and fills a 14-slot array. Tagged views land in
        // slots 0 to 10 and the views listed in sViewsWithIds land in slots 11 to 13.
        this(bindingComponent, appScreen, mapBindings(bindingComponent, appScreen, 14, sIncludes, sViewsWithIds));
    }
    private SkipFragmentBindingImpl(DataBindingComponent bindingComponent, View appScreen, Object[] bindings) {
        // The 9 is the count of observable local fields (ids 0–8 in onFieldChange). The array
        // slots are cast in the order the superclass constructor expects, for example slot 6
        // becomes bottomContainer and slot 2 becomes mobileNumberOne.
        super(bindingComponent, appScreen, 9
            , (LinearLayout) bindings[6]
            , (CountryCodePicker) bindings[11]
            , (CountryCodePicker) bindings[12]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            , (ProgressBar) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (View) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views. The id-located slots
        // 11 to 13 carry no such tag and are left alone.
        this.bottomContainer.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mobileNumberOne.setTag(null);
        this.mobileNumberTwo.setTag(null);
        this.nextButton.setTag(null);
        this.progressBar.setTag(null);
        this.skipButton.setTag(null);
        this.skipSeperator.setTag(null);
        this.skipSimOneContainer.setTag(null);
        this.skipSimTwoContainer.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(appScreen);
        // Marks everything dirty so the first executeBindings runs every branch. That includes the
        // 0x400-only step that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced, not ORed, with 0x400. Because every branch mask in
                // executeBindings includes 0x400 (for example 0x400 & 0x601 is non-zero), this
                // alone forces all fields to be re-read and all views to be set.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 55 is accepted. Any other id returns false so the caller knows this binding has
        // no such variable.
        boolean variableSet = true;
        // 55 is the generated id of the skipViewModel variable
        if (55 == variableId) {
            setSkipViewModel((RegistrationSkipFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkipViewModel(RegistrationSkipFragmentViewModel SkipViewModel) {
        // Bit 0x200 also appears in every field branch mask. Swapping the model therefore re-reads
        // every field, and updateRegistration moves the listeners off the old model's observables
        // onto the new one's.
        this.mSkipViewModel = SkipViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings passed to updateRegistration for
        // that observable. Returning true marks a bit and lets the base class schedule a rebind;
        // an unknown id returns false and nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeSkipViewModelMSimOneEditTextPhoneNumber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSkipViewModelShowProgressBar((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSkipViewModelMSimTwoContainerVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSkipViewModelMSimOneContainerVisibility((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSkipViewModelMNextButtonAlpha((ObservableField<Float>) object, fieldId);
            case 5 :
                return onChangeSkipViewModelMDividerVisibility((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSkipViewModelMIsSimCardAvailable((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSkipViewModelMNextButtonEnable((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSkipViewModelMSimTwoEditTextPhoneNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkipViewModelMSimOneEditTextPhoneNumber(ObservableField<String> SkipViewModelMSimOneEditTextPhoneNumber, int fieldId) {
        // ObservableField and ObservableBoolean report a value change with BR._all. Any other
        // field id is ignored, and false tells the base class no rebind is needed. Bit 0x1
        // refreshes mobileNumberOne's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives progressBar visibility, the enabled state of both edit texts and skipButton,
     * and skipButton's alpha.
     */
    private boolean onChangeSkipViewModelShowProgressBar(ObservableBoolean SkipViewModelShowProgressBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives skipSimTwoContainer's visibility.
     */
    private boolean onChangeSkipViewModelMSimTwoContainerVisibility(ObservableBoolean SkipViewModelMSimTwoContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives skipSimOneContainer's visibility.
     */
    private boolean onChangeSkipViewModelMSimOneContainerVisibility(ObservableBoolean SkipViewModelMSimOneContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives nextButton's alpha. Because it is part of mask 0x612, it also recomputes
     * skipButton's alpha.
     */
    private boolean onChangeSkipViewModelMNextButtonAlpha(ObservableField<Float> SkipViewModelMNextButtonAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives skipSeperator's visibility.
     */
    private boolean onChangeSkipViewModelMDividerVisibility(ObservableBoolean SkipViewModelMDividerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the opposite visibilities of bottomContainer and mboundView10.
     */
    private boolean onChangeSkipViewModelMIsSimCardAvailable(ObservableBoolean SkipViewModelMIsSimCardAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives nextButton's enabled state.
     */
    private boolean onChangeSkipViewModelMNextButtonEnable(ObservableBoolean SkipViewModelMNextButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes mobileNumberTwo's text.
     */
    private boolean onChangeSkipViewModelMSimTwoEditTextPhoneNumber(ObservableField<String> SkipViewModelMSimTwoEditTextPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside the lock. A change that arrives during this pass
        // sets a fresh bit and triggers another rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mSkipViewModel
        RegistrationSkipFragmentViewModel mSkipViewModel = this.mSkipViewModel;
        // mSkipViewModel.mSimOneEditTextPhoneNumber.get()
        String mSkipViewModelMSimOneEditTextPhoneNumberGet = null;
        // mSkipViewModel.mSimTwoEditTextPhoneNumber.get()
        String mSkipViewModelMSimTwoEditTextPhoneNumberGet = null;
        // mSkipViewModel.showProgressBar.get()
        boolean mSkipViewModelShowProgressBarGet = false;
        // !mSkipViewModel.showProgressBar.get()
        boolean mShowProgressBarNot = false;
        // These ints stay 0 when their branch is skipped, but each one is applied to a view only
        // under the same mask that computes it, so that 0 never reaches a view.
        int mShowProgressBarViewVISIBLEViewGONE = 0;
        int mSimTwoContainerVisibilityViewVISIBLEViewGONE = 0;
        int mSimOneContainerVisibilityViewVISIBLEViewGONE = 0;
        int mDividerVisibilityViewVISIBLEViewGONE = 0;
        int mIsSimCardAvailableViewVISIBLEViewGONE = 0;
        int mIsSimCardAvailableNotViewVISIBLEViewGONE = 0;
        boolean mNextButtonEnableGet = false;
        // mSkipViewModel.mNextButtonAlpha
        ObservableField<Float> mSkipViewModelMNextButtonAlpha = null;
        // mSkipViewModel.mNextButtonAlpha.get()
        Float mNextButtonAlphaGet = null;
        // safeUnbox turns a null Float into 0, so a missing or empty mNextButtonAlpha yields alpha
        // 0.
        float mNextButtonAlphaGetSafeUnbox = 0;
        SkipClickListener mSkipViewModelSkipClickedAndroidViewViewOnClickListener1 = null;
        NextClickListener mSkipViewModelNextClickedAndroidViewViewOnClickListener1 = null;

        // 0x7ff covers bits 0 to 10, meaning the nine fields, the view model and the full
        // invalidate. The branches below each test 0x600 plus their own field bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // For example, a new view model (0x200), a full invalidate (0x400) or a change to the
            // SIM-one text (0x1) each satisfy mask 0x601.
            if ((dirtyFlags & 0x601L) != 0) {
                    ObservableField<String> mSkipViewModelMSimOneEditTextPhoneNumber = null;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mSimOneEditTextPhoneNumber
                        mSkipViewModelMSimOneEditTextPhoneNumber = mSkipViewModel.mSimOneEditTextPhoneNumber;
                    }
                    // Attaches this binding's listener to the observable under local id 0, so its
                    // changes come back through onFieldChange. Passing null, when there is no
                    // model, leaves nothing observed for that id.
                    updateRegistration(0, mSkipViewModelMSimOneEditTextPhoneNumber);


                    if (mSkipViewModelMSimOneEditTextPhoneNumber != null) {
                        // read mSkipViewModel.mSimOneEditTextPhoneNumber.get()
                        mSkipViewModelMSimOneEditTextPhoneNumberGet = mSkipViewModelMSimOneEditTextPhoneNumber.get();
                    }
            }
            if ((dirtyFlags & 0x612L) != 0) {
                    ObservableBoolean mSkipViewModelShowProgressBar = null;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.showProgressBar
                        mSkipViewModelShowProgressBar = mSkipViewModel.showProgressBar;
                    }
                    updateRegistration(1, mSkipViewModelShowProgressBar);


                    if (mSkipViewModelShowProgressBar != null) {
                        // read mSkipViewModel.showProgressBar.get()
                        mSkipViewModelShowProgressBarGet = mSkipViewModelShowProgressBar.get();
                    }
                    // The bits 0x8000 to 0x100000 set here record which side of a condition was
                    // taken. Of these, only 0x100000 is read later, to fetch the alpha that
                    // skipButton needs while the progress bar shows.
                    if ((dirtyFlags & 0x602L) != 0) {
                        if (mSkipViewModelShowProgressBarGet) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x612L) != 0) {
                        if (mSkipViewModelShowProgressBarGet) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x602L) != 0) {
                        // read mSkipViewModel.showProgressBar.get() ? View.VISIBLE : View.GONE
                        mShowProgressBarViewVISIBLEViewGONE = ((mSkipViewModelShowProgressBarGet) ? (View.VISIBLE) : (View.GONE));
                        // read !(mSkipViewModel.showProgressBar.get())
                        mShowProgressBarNot = (!(mSkipViewModelShowProgressBarGet));
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    ObservableBoolean mSkipViewModelMSimTwoContainerVisibility = null;
                    boolean mSimTwoContainerVisibilityGet = false;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mSimTwoContainerVisibility
                        mSkipViewModelMSimTwoContainerVisibility = mSkipViewModel.mSimTwoContainerVisibility;
                    }
                    updateRegistration(2, mSkipViewModelMSimTwoContainerVisibility);


                    if (mSkipViewModelMSimTwoContainerVisibility != null) {
                        // read mSkipViewModel.mSimTwoContainerVisibility.get()
                        mSimTwoContainerVisibilityGet = mSkipViewModelMSimTwoContainerVisibility.get();
                    }
                    if ((dirtyFlags & 0x604L) != 0) {
                        if (mSimTwoContainerVisibilityGet) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }


                    // read mSkipViewModel.mSimTwoContainerVisibility.get() ? View.VISIBLE : View.GONE
                    mSimTwoContainerVisibilityViewVISIBLEViewGONE = ((mSimTwoContainerVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    ObservableBoolean mSkipViewModelMSimOneContainerVisibility = null;
                    boolean mSimOneContainerVisibilityGet = false;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mSimOneContainerVisibility
                        mSkipViewModelMSimOneContainerVisibility = mSkipViewModel.mSimOneContainerVisibility;
                    }
                    updateRegistration(3, mSkipViewModelMSimOneContainerVisibility);


                    if (mSkipViewModelMSimOneContainerVisibility != null) {
                        // read mSkipViewModel.mSimOneContainerVisibility.get()
                        mSimOneContainerVisibilityGet = mSkipViewModelMSimOneContainerVisibility.get();
                    }
                    if ((dirtyFlags & 0x608L) != 0) {
                        if (mSimOneContainerVisibilityGet) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }


                    // read mSkipViewModel.mSimOneContainerVisibility.get() ? View.VISIBLE : View.GONE
                    mSimOneContainerVisibilityViewVISIBLEViewGONE = ((mSimOneContainerVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The click stubs are refreshed only when a model exists. With a null model the locals
            // stay null, and the 0x600 block later clears both click listeners.
            if ((dirtyFlags & 0x600L) != 0 && mSkipViewModel != null) {

                    if (mSkipViewModelSkipClickedAndroidViewViewOnClickListener == null) {
                        mSkipViewModelSkipClickedAndroidViewViewOnClickListener = new SkipClickListener();
                    }
                    // setValue returns null for a null model, otherwise the stub itself.
                    mSkipViewModelSkipClickedAndroidViewViewOnClickListener1 = mSkipViewModelSkipClickedAndroidViewViewOnClickListener.setValue(mSkipViewModel);
                    if (mSkipViewModelNextClickedAndroidViewViewOnClickListener == null) {
                        mSkipViewModelNextClickedAndroidViewViewOnClickListener = new NextClickListener();
                    }
                    mSkipViewModelNextClickedAndroidViewViewOnClickListener1 = mSkipViewModelNextClickedAndroidViewViewOnClickListener.setValue(mSkipViewModel);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mNextButtonAlpha
                        mSkipViewModelMNextButtonAlpha = mSkipViewModel.mNextButtonAlpha;
                    }
                    updateRegistration(4, mSkipViewModelMNextButtonAlpha);


                    if (mSkipViewModelMNextButtonAlpha != null) {
                        // read mSkipViewModel.mNextButtonAlpha.get()
                        mNextButtonAlphaGet = mSkipViewModelMNextButtonAlpha.get();
                    }


                    // read ViewDataBinding.safeUnbox(mSkipViewModel.mNextButtonAlpha.get())
                    mNextButtonAlphaGetSafeUnbox = ViewDataBinding.safeUnbox(mNextButtonAlphaGet);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    ObservableBoolean mSkipViewModelMDividerVisibility = null;
                    boolean mDividerVisibilityGet = false;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mDividerVisibility
                        mSkipViewModelMDividerVisibility = mSkipViewModel.mDividerVisibility;
                    }
                    updateRegistration(5, mSkipViewModelMDividerVisibility);


                    if (mSkipViewModelMDividerVisibility != null) {
                        // read mSkipViewModel.mDividerVisibility.get()
                        mDividerVisibilityGet = mSkipViewModelMDividerVisibility.get();
                    }
                    if ((dirtyFlags & 0x620L) != 0) {
                        if (mDividerVisibilityGet) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }


                    // read mSkipViewModel.mDividerVisibility.get() ? View.VISIBLE : View.GONE
                    mDividerVisibilityViewVISIBLEViewGONE = ((mDividerVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Bits 0x800 to 0x4000 record the chosen branch for the two opposite visibilities.
            // None of them is read later in this method.
            if ((dirtyFlags & 0x640L) != 0) {
                    ObservableBoolean mSkipViewModelMIsSimCardAvailable = null;
                    boolean mIsSimCardAvailableGet = false;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mIsSimCardAvailable
                        mSkipViewModelMIsSimCardAvailable = mSkipViewModel.mIsSimCardAvailable;
                    }
                    updateRegistration(6, mSkipViewModelMIsSimCardAvailable);


                    if (mSkipViewModelMIsSimCardAvailable != null) {
                        // read mSkipViewModel.mIsSimCardAvailable.get()
                        mIsSimCardAvailableGet = mSkipViewModelMIsSimCardAvailable.get();
                    }
                    if ((dirtyFlags & 0x640L) != 0) {
                        if (mIsSimCardAvailableGet) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }


                    // read mSkipViewModel.mIsSimCardAvailable.get() ? View.VISIBLE : View.GONE
                    mIsSimCardAvailableViewVISIBLEViewGONE = ((mIsSimCardAvailableGet) ? (View.VISIBLE) : (View.GONE));
                    // read !(mSkipViewModel.mIsSimCardAvailable.get())
                    boolean mIsSimCardAvailableNot = (!(mIsSimCardAvailableGet));
                    if ((dirtyFlags & 0x640L) != 0) {
                        if (mIsSimCardAvailableNot) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // read !(mSkipViewModel.mIsSimCardAvailable.get()) ? View.VISIBLE : View.GONE
                    mIsSimCardAvailableNotViewVISIBLEViewGONE = ((mIsSimCardAvailableNot) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    ObservableBoolean mSkipViewModelMNextButtonEnable = null;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mNextButtonEnable
                        mSkipViewModelMNextButtonEnable = mSkipViewModel.mNextButtonEnable;
                    }
                    updateRegistration(7, mSkipViewModelMNextButtonEnable);


                    if (mSkipViewModelMNextButtonEnable != null) {
                        // read mSkipViewModel.mNextButtonEnable.get()
                        mNextButtonEnableGet = mSkipViewModelMNextButtonEnable.get();
                    }
            }
            // 0x700 is 0x600 plus bit 0x100, so the SIM-two text is re-read on a model change, a
            // full invalidate or a change to that field.
            if ((dirtyFlags & 0x700L) != 0) {
                    ObservableField<String> mSkipViewModelMSimTwoEditTextPhoneNumber = null;
                    if (mSkipViewModel != null) {
                        // read mSkipViewModel.mSimTwoEditTextPhoneNumber
                        mSkipViewModelMSimTwoEditTextPhoneNumber = mSkipViewModel.mSimTwoEditTextPhoneNumber;
                    }
                    updateRegistration(8, mSkipViewModelMSimTwoEditTextPhoneNumber);


                    if (mSkipViewModelMSimTwoEditTextPhoneNumber != null) {
                        // read mSkipViewModel.mSimTwoEditTextPhoneNumber.get()
                        mSkipViewModelMSimTwoEditTextPhoneNumberGet = mSkipViewModelMSimTwoEditTextPhoneNumber.get();
                    }
            }
        }

        // Set only when showProgressBar was true in the 0x612 block. This re-reads the alpha even
        // if the 0x610 block did not run. For example, if the progress bar turns on (bit 0x2)
        // while the alpha is unchanged, this still fetches mNextButtonAlpha for skipButton.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (mSkipViewModel != null) {
                    // read mSkipViewModel.mNextButtonAlpha
                    mSkipViewModelMNextButtonAlpha = mSkipViewModel.mNextButtonAlpha;
                }
                updateRegistration(4, mSkipViewModelMNextButtonAlpha);


                if (mSkipViewModelMNextButtonAlpha != null) {
                    // read mSkipViewModel.mNextButtonAlpha.get()
                    mNextButtonAlphaGet = mSkipViewModelMNextButtonAlpha.get();
                }
        }
        // read mSkipViewModel.showProgressBar.get() ? mSkipViewModel.mNextButtonAlpha.get() : 1.0f
        float mShowProgressBarMNextButtonAlphaGetFloat1f = ((dirtyFlags & 0x612L) != 0)
                ? ViewDataBinding.safeUnbox(mSkipViewModelShowProgressBarGet ? mNextButtonAlphaGet : Float.valueOf(1.0f))
                : 0.0f;
        // batch finished
        if ((dirtyFlags & 0x640L) != 0) {

            // Both views are updated together, so they always get opposite visibilities from the
            // same read.
            this.bottomContainer.setVisibility(mIsSimCardAvailableViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(mIsSimCardAvailableNotViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // While the progress bar is shown, both number fields and skipButton are disabled.
            // nextButton is governed separately by mNextButtonEnable.
            this.mobileNumberOne.setEnabled(mShowProgressBarNot);
            this.mobileNumberTwo.setEnabled(mShowProgressBarNot);
            this.progressBar.setVisibility(mShowProgressBarViewVISIBLEViewGONE);
            this.skipButton.setEnabled(mShowProgressBarNot);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Writes the model's SIM-one text into the field. A null model or field gives a null
            // text.
            TextViewBindingAdapter.setText(this.mobileNumberOne, mSkipViewModelMSimOneEditTextPhoneNumberGet);
        }
        // The text watchers are installed only on a full invalidate, not on a model swap. The
        // inverse listeners read mSkipViewModel each time they fire, so they follow whichever
        // model is current.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mobileNumberOne, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mobileNumberOneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileNumberTwo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mobileNumberTwoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.mobileNumberTwo, mSkipViewModelMSimTwoEditTextPhoneNumberGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // View.setAlpha exists only from API 11, so older platforms keep their default alpha.
            if(getBuildSdkInt() >= 11) {
                this.nextButton.setAlpha(mNextButtonAlphaGetSafeUnbox);
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.nextButton.setEnabled(mNextButtonEnableGet);
        }
        // The listeners are null when the model is null, which removes any earlier click handlers
        // so stale models are not called.
        if ((dirtyFlags & 0x600L) != 0) {

            this.nextButton.setOnClickListener(mSkipViewModelNextClickedAndroidViewViewOnClickListener1);
            this.skipButton.setOnClickListener(mSkipViewModelSkipClickedAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x612L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.skipButton.setAlpha(mShowProgressBarMNextButtonAlphaGetFloat1f);
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.skipSeperator.setVisibility(mDividerVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.skipSimOneContainer.setVisibility(mSimOneContainerVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.skipSimTwoContainer.setVisibility(mSimTwoContainerVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class SkipClickListener implements View.OnClickListener{
        /**
         * Holds the model that a skip click is forwarded to.
         */
        private RegistrationSkipFragmentViewModel value;
        /**
         * Returning null for a null model means the button gets no listener, rather than one whose
         * onClick would call into a null model.
         */
        public SkipClickListener setValue(RegistrationSkipFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the view model's skipClicked.
            this.value.skipClicked(arg0); 
        }
    }
    /**
     * Same pattern as SkipClickListener, forwarding clicks on nextButton to the model's
     * nextClicked.
     */
    public static class NextClickListener implements View.OnClickListener{
        private RegistrationSkipFragmentViewModel value;
        /**
         * Returns this only when a model is present, so executeBindings attaches the stub only
         * then.
         */
        public NextClickListener setValue(RegistrationSkipFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.nextClicked(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): mSkipViewModel.mSimOneEditTextPhoneNumber
        flag 1 (0x2L): mSkipViewModel.showProgressBar
        flag 2 (0x4L): mSkipViewModel.mSimTwoContainerVisibility
        flag 3 (0x8L): mSkipViewModel.mSimOneContainerVisibility
        flag 4 (0x10L): mSkipViewModel.mNextButtonAlpha
        flag 5 (0x20L): mSkipViewModel.mDividerVisibility
        flag 6 (0x40L): mSkipViewModel.mIsSimCardAvailable
        flag 7 (0x80L): mSkipViewModel.mNextButtonEnable
        flag 8 (0x100L): mSkipViewModel.mSimTwoEditTextPhoneNumber
        flag 9 (0x200L): mSkipViewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): mIsSimCardAvailable ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): mIsSimCardAvailable ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): !mIsSimCardAvailable ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): !mIsSimCardAvailable ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): showProgressBar ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): showProgressBar ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): mSimTwoContainerVisibility ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): mSimTwoContainerVisibility ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): showProgressBar ? mNextButtonAlpha.get() : 1.0f
        flag 20 (0x100000L): showProgressBar ? mNextButtonAlpha.get() : 1.0f
        flag 21 (0x200000L): mSimOneContainerVisibility ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): mSimOneContainerVisibility ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): mDividerVisibility ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): mDividerVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
