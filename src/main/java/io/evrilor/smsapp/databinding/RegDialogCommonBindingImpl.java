/*
 * Keeps the dialog's views in step with a RegistrationDialogViewModel through a bit mask of
 * pending changes. Each of ten observables in the view model owns one low bit, the view model
 * variable owns 0x400 and a full refresh owns 0x800. Observable callbacks and
 * setRegDialogViewModel set bits, and executeBindings takes and clears the mask under the lock,
 * then updates only the views whose bits are set. The two phone number fields also flow back, as
 * text watchers copy typed text into the view model's observable strings. invalidateAll runs from
 * the constructor, so the first pass sets every view and installs those watchers.
 */
package io.evrilor.smsapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModel;

public class RegDialogCommonBindingImpl extends RegDialogCommonBinding  {

    /**
     * There are no included layouts, so the mapping step has nothing to resolve for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 10 to 13 of the
     * bindings array, so the constructor can fetch them by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.oops_reg_text, 10);
        sViewsWithIds.put(R.id.ccp_one, 11);
        sViewsWithIds.put(R.id.ccp_two, 12);
        sViewsWithIds.put(R.id.submit_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 becomes clickable and focusable while the progress bar shows. mboundView0 above
     * is the root RelativeLayout from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mobileNumberOneAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after the user edits mobileNumberOne and copies its text into the view model's
        // mSimOneEditTextPhoneNumber. Nothing is written when the view model or that field is
        // null, so text typed before a model is set stays only in the view. The set fires
        // onFieldChange with local id 7. The rebind that follows calls
        // TextViewBindingAdapter.setText, which does nothing when the text is unchanged, so the
        // round trip ends there.
        @Override
        public void onChange() {
            // Inverse of mRegDialogViewModel.mSimOneEditTextPhoneNumber.get()
            //         is mRegDialogViewModel.mSimOneEditTextPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobileNumberOne);
            // regDialogViewModel.mSimOneEditTextPhoneNumber != null
            boolean regDialogViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = false;
            // regDialogViewModel.mSimOneEditTextPhoneNumber
            android.databinding.ObservableField<java.lang.String> regDialogViewModelMSimOneEditTextPhoneNumber = null;
            // regDialogViewModel
            RegistrationDialogViewModel regDialogViewModel = mRegDialogViewModel;
            // regDialogViewModel != null
            boolean regDialogViewModelJavaLangObjectNull = false;

            regDialogViewModelJavaLangObjectNull = (regDialogViewModel) != (null);
            if (regDialogViewModelJavaLangObjectNull) {
                regDialogViewModelMSimOneEditTextPhoneNumber = regDialogViewModel.mSimOneEditTextPhoneNumber;

                regDialogViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = (regDialogViewModelMSimOneEditTextPhoneNumber) != (null);
                if (regDialogViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull) {


                    regDialogViewModelMSimOneEditTextPhoneNumber.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mobileNumberTwoAttrChanged = new android.databinding.InverseBindingListener() {
        // Performs the same write-back as for the first number, but from mobileNumberTwo into
        // mSimTwoEditTextPhoneNumber, whose change comes back under local id 9.
        @Override
        public void onChange() {
            // Inverse of mRegDialogViewModel.mSimTwoEditTextPhoneNumber.get()
            //         is mRegDialogViewModel.mSimTwoEditTextPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobileNumberTwo);
            // regDialogViewModel.mSimTwoEditTextPhoneNumber != null
            boolean regDialogViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = false;
            // regDialogViewModel.mSimTwoEditTextPhoneNumber
            android.databinding.ObservableField<java.lang.String> regDialogViewModelMSimTwoEditTextPhoneNumber = null;
            // regDialogViewModel
            RegistrationDialogViewModel regDialogViewModel = mRegDialogViewModel;
            // regDialogViewModel != null
            boolean regDialogViewModelJavaLangObjectNull = false;

            regDialogViewModelJavaLangObjectNull = (regDialogViewModel) != (null);
            if (regDialogViewModelJavaLangObjectNull) {
                regDialogViewModelMSimTwoEditTextPhoneNumber = regDialogViewModel.mSimTwoEditTextPhoneNumber;

                regDialogViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = (regDialogViewModelMSimTwoEditTextPhoneNumber) != (null);
                if (regDialogViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull) {


                    regDialogViewModelMSimTwoEditTextPhoneNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit mask of pending updates: 0x1 submit enable, 0x2 second SIM visibility, 0x4 verified text
     * visibility, 0x8 first SIM visibility, 0x10 progress bar, 0x20 header text, 0x40 verification
     * text, 0x80 first number, 0x100 submit alpha, 0x200 second number, 0x400 new view model and
     * 0x800 full refresh. It starts at all ones until the constructor's invalidateAll replaces it
     * with 0x800. After construction every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Locates 14 views under root: slots 10 to 13 by id from sViewsWithIds, the rest by the tags
     * the layout gives them.
     */
    public RegDialogCommonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RegDialogCommonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots the base class keeps, one for each local field id 0
        // to 9 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 10
            , (com.hbb20.CountryCodePicker) bindings[11]
            , (com.hbb20.CountryCodePicker) bindings[12]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.support.v7.widget.AppCompatEditText) bindings[7]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tags once each view has been found. The id-only views in slots 10 to
        // 13 are not touched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mobileNumberOne.setTag(null);
        this.mobileNumberTwo.setTag(null);
        this.oneCouldNotRegText.setTag(null);
        this.progressBar.setTag(null);
        this.simOneContainer.setTag(null);
        this.simTwoContainer.setTag(null);
        this.submit.setTag(null);
        this.twoVerifiedNoText.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Schedules the first full pass. Without it no view would show model values or get its
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it. 0x800 is part of every mask tested
                // in executeBindings, so this one bit makes every view update and the watchers be
                // installed.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x400 from a new view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller knows this binding has no such variable.
        boolean variableSet = true;
        // 1 is the id of the regDialogViewModel variable
        if (1 == variableId) {
            setRegDialogViewModel((RegistrationDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegDialogViewModel(@Nullable RegistrationDialogViewModel regDialogViewModel) {
        // The model is stored before the flag is set, so the pass triggered below reads the new
        // model.
        this.mRegDialogViewModel = regDialogViewModel;
        synchronized(this) {
            // 0x400 is in every mask of executeBindings. A new model, or null, therefore rereads
            // all ten observables and moves the listener registrations onto them.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners of this binding that property id 1 has changed, the same id setVariable
        // accepts.
        notifyPropertyChanged(1);
        // Several calls before the pass runs fold into one, because their flags accumulate in
        // mDirtyFlags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under in executeBindings, and
        // each slot maps to one handler and one dirty bit. Returning true tells the base class to
        // schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRegDialogViewModelMSubmitButtonEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRegDialogViewModelMSimTwoVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRegDialogViewModelMTwoVerifiedText((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRegDialogViewModelMSimOneVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRegDialogViewModelShowProgressBar((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeRegDialogViewModelMHeaderTextValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeRegDialogViewModelMVerificationTextValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeRegDialogViewModelMSimOneEditTextPhoneNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeRegDialogViewModelMSubmitButtonAlpha((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 9 :
                return onChangeRegDialogViewModelMSimTwoEditTextPhoneNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that the whole observable changed
    private boolean onChangeRegDialogViewModelMSubmitButtonEnable(android.databinding.ObservableBoolean MSubmitButtonEnable, int fieldId) {
        // Only a change of the whole observable (fieldId 0) marks the submit enable bit 0x1. Other
        // field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMSimTwoVisibility(android.databinding.ObservableBoolean MSimTwoVisibility, int fieldId) {
        // Marks 0x2, so only the second SIM container's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMTwoVerifiedText(android.databinding.ObservableBoolean MTwoVerifiedText, int fieldId) {
        // Marks 0x4, which recomputes the visibility of twoVerifiedNoText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMSimOneVisibility(android.databinding.ObservableBoolean MSimOneVisibility, int fieldId) {
        // Marks 0x8, which recomputes the visibility of the first SIM container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelShowProgressBar(android.databinding.ObservableBoolean showProgressBar, int fieldId) {
        // Marks 0x10, which drives four things at once: the progress bar, mboundView1 and both
        // number fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMHeaderTextValue(android.databinding.ObservableField<java.lang.String> MHeaderTextValue, int fieldId) {
        // Marks 0x20, which sets the header text in oneCouldNotRegText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMVerificationTextValue(android.databinding.ObservableField<java.lang.String> MVerificationTextValue, int fieldId) {
        // Marks 0x40, which sets the text of twoVerifiedNoText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMSimOneEditTextPhoneNumber(android.databinding.ObservableField<java.lang.String> MSimOneEditTextPhoneNumber, int fieldId) {
        // Marks 0x80. This is also reached when the inverse listener of mobileNumberOne writes
        // typed text back.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMSubmitButtonAlpha(android.databinding.ObservableField<java.lang.Float> MSubmitButtonAlpha, int fieldId) {
        // Marks 0x100, which sets the alpha of submit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegDialogViewModelMSimTwoEditTextPhoneNumber(android.databinding.ObservableField<java.lang.String> MSimTwoEditTextPhoneNumber, int fieldId) {
        // Marks 0x200. This is also reached from the write-back of mobileNumberTwo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the observables whose bits are set, registers listeners on them, then pushes their
     * values to the views. Values stay at false, null or 0 when the model or an observable is
     * null. A null model therefore hides the SIM containers, progress bar and verified text,
     * disables submit and empties the texts.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step. Changes arriving during this pass then
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // regDialogViewModel.showProgressBar.get()
        boolean regDialogViewModelShowProgressBarGet = false;
        // regDialogViewModel.mSubmitButtonEnable
        android.databinding.ObservableBoolean regDialogViewModelMSubmitButtonEnable = null;
        // regDialogViewModel.mTwoVerifiedText
        android.databinding.ObservableBoolean regDialogViewModelMTwoVerifiedText = null;
        // regDialogViewModel.mHeaderTextValue.get()
        java.lang.String regDialogViewModelMHeaderTextValueGet = null;
        // regDialogViewModel.mSimOneVisibility
        android.databinding.ObservableBoolean regDialogViewModelMSimOneVisibility = null;
        // regDialogViewModel.mSimOneEditTextPhoneNumber
        android.databinding.ObservableField<java.lang.String> regDialogViewModelMSimOneEditTextPhoneNumber = null;
        // regDialogViewModel.mSimTwoEditTextPhoneNumber
        android.databinding.ObservableField<java.lang.String> regDialogViewModelMSimTwoEditTextPhoneNumber = null;
        // regDialogViewModel.showProgressBar
        android.databinding.ObservableBoolean regDialogViewModelShowProgressBar = null;
        // regDialogViewModel.mSimTwoVisibility.get()
        boolean regDialogViewModelMSimTwoVisibilityGet = false;
        // regDialogViewModel.mSubmitButtonAlpha
        android.databinding.ObservableField<java.lang.Float> regDialogViewModelMSubmitButtonAlpha = null;
        // regDialogViewModel.mVerificationTextValue
        android.databinding.ObservableField<java.lang.String> regDialogViewModelMVerificationTextValue = null;
        // regDialogViewModel.mSubmitButtonEnable.get()
        boolean regDialogViewModelMSubmitButtonEnableGet = false;
        // regDialogViewModel.mSimOneVisibility.get()
        boolean regDialogViewModelMSimOneVisibilityGet = false;
        // regDialogViewModel
        RegistrationDialogViewModel regDialogViewModel = mRegDialogViewModel;
        // regDialogViewModel.mSubmitButtonAlpha.get()
        java.lang.Float regDialogViewModelMSubmitButtonAlphaGet = null;
        // regDialogViewModel.mSimTwoEditTextPhoneNumber.get()
        java.lang.String regDialogViewModelMSimTwoEditTextPhoneNumberGet = null;
        // regDialogViewModel.mTwoVerifiedText.get()
        boolean regDialogViewModelMTwoVerifiedTextGet = false;
        // regDialogViewModel.mSimTwoVisibility
        android.databinding.ObservableBoolean regDialogViewModelMSimTwoVisibility = null;
        // regDialogViewModel.mHeaderTextValue
        android.databinding.ObservableField<java.lang.String> regDialogViewModelMHeaderTextValue = null;
        // regDialogViewModel.mSimOneEditTextPhoneNumber.get()
        java.lang.String regDialogViewModelMSimOneEditTextPhoneNumberGet = null;
        // regDialogViewModel.mVerificationTextValue.get()
        java.lang.String regDialogViewModelMVerificationTextValueGet = null;
        int regDialogViewModelMSimOneVisibilityViewVISIBLEViewGONE = 0;
        boolean regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE = false;
        int regDialogViewModelMSimTwoVisibilityViewVISIBLEViewGONE = 0;
        int regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE1 = 0;
        int regDialogViewModelMTwoVerifiedTextViewVISIBLEViewGONE = 0;

        // 0xfff covers all twelve flag bits. If none is set there is nothing to read, and no view
        // block below runs either.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 is bit 0x1 plus the model bit 0x400 and the full-refresh bit 0x800, and each
            // block below follows this pattern with its own low bit. Example: if only
            // showProgressBar changes, the mask is 0x10, which only 0xc10 matches, so only that
            // block runs.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mSubmitButtonEnable
                        regDialogViewModelMSubmitButtonEnable = regDialogViewModel.mSubmitButtonEnable;
                    }
                    // Listens to the current observable in slot 0, replacing any observable held
                    // there before. With a null model the slot is given null and nothing is
                    // listened to.
                    updateRegistration(0, regDialogViewModelMSubmitButtonEnable);


                    if (regDialogViewModelMSubmitButtonEnable != null) {
                        // read regDialogViewModel.mSubmitButtonEnable.get()
                        regDialogViewModelMSubmitButtonEnableGet = regDialogViewModelMSubmitButtonEnable.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mSimTwoVisibility
                        regDialogViewModelMSimTwoVisibility = regDialogViewModel.mSimTwoVisibility;
                    }
                    updateRegistration(1, regDialogViewModelMSimTwoVisibility);


                    if (regDialogViewModelMSimTwoVisibility != null) {
                        // read regDialogViewModel.mSimTwoVisibility.get()
                        regDialogViewModelMSimTwoVisibilityGet = regDialogViewModelMSimTwoVisibility.get();
                    }
                // Records in the local copy of the mask which branch the visibility choice took:
                // 0x20000 for visible, 0x10000 for gone. The shared mDirtyFlags is not changed.
                if((dirtyFlags & 0xc02L) != 0) {
                    if(regDialogViewModelMSimTwoVisibilityGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read regDialogViewModel.mSimTwoVisibility.get() ? View.VISIBLE : View.GONE
                    regDialogViewModelMSimTwoVisibilityViewVISIBLEViewGONE = ((regDialogViewModelMSimTwoVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mTwoVerifiedText
                        regDialogViewModelMTwoVerifiedText = regDialogViewModel.mTwoVerifiedText;
                    }
                    updateRegistration(2, regDialogViewModelMTwoVerifiedText);


                    if (regDialogViewModelMTwoVerifiedText != null) {
                        // read regDialogViewModel.mTwoVerifiedText.get()
                        regDialogViewModelMTwoVerifiedTextGet = regDialogViewModelMTwoVerifiedText.get();
                    }
                if((dirtyFlags & 0xc04L) != 0) {
                    if(regDialogViewModelMTwoVerifiedTextGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read regDialogViewModel.mTwoVerifiedText.get() ? View.VISIBLE : View.GONE
                    regDialogViewModelMTwoVerifiedTextViewVISIBLEViewGONE = ((regDialogViewModelMTwoVerifiedTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mSimOneVisibility
                        regDialogViewModelMSimOneVisibility = regDialogViewModel.mSimOneVisibility;
                    }
                    updateRegistration(3, regDialogViewModelMSimOneVisibility);


                    if (regDialogViewModelMSimOneVisibility != null) {
                        // read regDialogViewModel.mSimOneVisibility.get()
                        regDialogViewModelMSimOneVisibilityGet = regDialogViewModelMSimOneVisibility.get();
                    }
                if((dirtyFlags & 0xc08L) != 0) {
                    if(regDialogViewModelMSimOneVisibilityGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read regDialogViewModel.mSimOneVisibility.get() ? View.VISIBLE : View.GONE
                    regDialogViewModelMSimOneVisibilityViewVISIBLEViewGONE = ((regDialogViewModelMSimOneVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.showProgressBar
                        regDialogViewModelShowProgressBar = regDialogViewModel.showProgressBar;
                    }
                    updateRegistration(4, regDialogViewModelShowProgressBar);


                    if (regDialogViewModelShowProgressBar != null) {
                        // read regDialogViewModel.showProgressBar.get()
                        regDialogViewModelShowProgressBarGet = regDialogViewModelShowProgressBar.get();
                    }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(regDialogViewModelShowProgressBarGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read !regDialogViewModel.showProgressBar.get()
                    regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE = ((regDialogViewModelShowProgressBarGet) ? (false) : (true));
                    // read regDialogViewModel.showProgressBar.get() ? View.VISIBLE : View.GONE
                    regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE1 = ((regDialogViewModelShowProgressBarGet) ? (android.widget.ProgressBar.VISIBLE) : (android.widget.ProgressBar.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mHeaderTextValue
                        regDialogViewModelMHeaderTextValue = regDialogViewModel.mHeaderTextValue;
                    }
                    updateRegistration(5, regDialogViewModelMHeaderTextValue);


                    if (regDialogViewModelMHeaderTextValue != null) {
                        // read regDialogViewModel.mHeaderTextValue.get()
                        regDialogViewModelMHeaderTextValueGet = regDialogViewModelMHeaderTextValue.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mVerificationTextValue
                        regDialogViewModelMVerificationTextValue = regDialogViewModel.mVerificationTextValue;
                    }
                    updateRegistration(6, regDialogViewModelMVerificationTextValue);


                    if (regDialogViewModelMVerificationTextValue != null) {
                        // read regDialogViewModel.mVerificationTextValue.get()
                        regDialogViewModelMVerificationTextValueGet = regDialogViewModelMVerificationTextValue.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mSimOneEditTextPhoneNumber
                        regDialogViewModelMSimOneEditTextPhoneNumber = regDialogViewModel.mSimOneEditTextPhoneNumber;
                    }
                    updateRegistration(7, regDialogViewModelMSimOneEditTextPhoneNumber);


                    if (regDialogViewModelMSimOneEditTextPhoneNumber != null) {
                        // read regDialogViewModel.mSimOneEditTextPhoneNumber.get()
                        regDialogViewModelMSimOneEditTextPhoneNumberGet = regDialogViewModelMSimOneEditTextPhoneNumber.get();
                    }
            }
            // 0xd00 combines 0x800 and 0x400 with the alpha bit 0x100.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mSubmitButtonAlpha
                        regDialogViewModelMSubmitButtonAlpha = regDialogViewModel.mSubmitButtonAlpha;
                    }
                    updateRegistration(8, regDialogViewModelMSubmitButtonAlpha);


                    if (regDialogViewModelMSubmitButtonAlpha != null) {
                        // read regDialogViewModel.mSubmitButtonAlpha.get()
                        regDialogViewModelMSubmitButtonAlphaGet = regDialogViewModelMSubmitButtonAlpha.get();
                    }
            }
            // 0xe00 likewise combines the second number bit 0x200 with 0x400 and 0x800.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (regDialogViewModel != null) {
                        // read regDialogViewModel.mSimTwoEditTextPhoneNumber
                        regDialogViewModelMSimTwoEditTextPhoneNumber = regDialogViewModel.mSimTwoEditTextPhoneNumber;
                    }
                    updateRegistration(9, regDialogViewModelMSimTwoEditTextPhoneNumber);


                    if (regDialogViewModelMSimTwoEditTextPhoneNumber != null) {
                        // read regDialogViewModel.mSimTwoEditTextPhoneNumber.get()
                        regDialogViewModelMSimTwoEditTextPhoneNumberGet = regDialogViewModelMSimTwoEditTextPhoneNumber.get();
                    }
            }
        }
        // Example: showProgressBar true makes mboundView1 clickable and focusable, disables both
        // number fields and makes progressBar VISIBLE. False does the reverse and sets the bar to
        // GONE.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.mboundView1.setClickable(regDialogViewModelShowProgressBarGet);
            this.mboundView1.setFocusable(regDialogViewModelShowProgressBarGet);
            this.mobileNumberOne.setEnabled(regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE);
            this.mobileNumberTwo.setEnabled(regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE);
            this.progressBar.setVisibility(regDialogViewModelShowProgressBarGetProgressBarGONEProgressBarVISIBLE1);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // setText leaves the field alone when its text already matches, which stops the round
            // trip with mobileNumberOneAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNumberOne, regDialogViewModelMSimOneEditTextPhoneNumberGet);
        }
        // Only a full refresh installs the watchers, because the listener objects never change and
        // later passes need not touch them. Only the after-change hook is set; the before-change
        // and on-change hooks stay null.
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileNumberOne, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNumberOneAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileNumberTwo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNumberTwoAttrChanged);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // As with the first number, text written back under bit 0x200 returns here and is
            // skipped when unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNumberTwo, regDialogViewModelMSimTwoEditTextPhoneNumberGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // A null header value leaves oneCouldNotRegText empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.oneCouldNotRegText, regDialogViewModelMHeaderTextValueGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.simOneContainer.setVisibility(regDialogViewModelMSimOneVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.simTwoContainer.setVisibility(regDialogViewModelMSimTwoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // setAlpha needs API 11 or newer, so on older devices submit keeps its alpha.
            if (getBuildSdkInt() >= 11) {
                // safeUnbox turns a null Float into 0. A null model or an unset alpha therefore
                // makes submit fully transparent.
                this.submit.setAlpha(android.databinding.ViewDataBinding.safeUnbox(regDialogViewModelMSubmitButtonAlphaGet));
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Submit is disabled whenever mSubmitButtonEnable is false or missing, since the value
            // defaults to false.
            this.submit.setEnabled(regDialogViewModelMSubmitButtonEnableGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.twoVerifiedNoText, regDialogViewModelMVerificationTextValueGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // twoVerifiedNoText is GONE unless mTwoVerifiedText is true, so it takes no space
            // while hidden.
            this.twoVerifiedNoText.setVisibility(regDialogViewModelMTwoVerifiedTextViewVISIBLEViewGONE);
        }
    }
}
