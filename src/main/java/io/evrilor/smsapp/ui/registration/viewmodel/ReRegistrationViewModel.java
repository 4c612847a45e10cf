/*
 * Holds the bound state of the re-registration form for up to two SIM numbers. The containers,
 * edit fields, headers, error texts and validity flags are public observables that the layout
 * reads and writes. The three handlers keep one rule for the Next button: it is enabled at full
 * opacity when at least one number has ten or more characters, and otherwise it is disabled at 0.4
 * opacity.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

/**
 * Only the Next-button fields change here; the other observables are set by whoever owns this view
 * model.
 */
public class ReRegistrationViewModel extends BaseFragmentViewModel {
    public ObservableBoolean mSimOneContainerVisibility = new ObservableBoolean(true);
    public ObservableBoolean mSimTwoContainerVisibility = new ObservableBoolean(true);
    public ObservableBoolean mDividerVisibility = new ObservableBoolean(true);
    public ObservableField<String> mEditTextOne = new ObservableField<>();
    public ObservableField<String> mEditTextTwo = new ObservableField<>();
    public ObservableBoolean mEditTextOneEnable = new ObservableBoolean();
    public ObservableBoolean mEditTextTwoEnable = new ObservableBoolean();
    public ObservableField<String> mSimOneHeaderOne = new ObservableField<>();
    public ObservableField<String> mSimOneHeaderTwo = new ObservableField<>();
    public ObservableField<String> mSimTwoHeaderOne = new ObservableField<>();
    public ObservableField<String> mSimTwoHeaderTwo = new ObservableField<>();
    public ObservableBoolean mNextButtonEnable = new ObservableBoolean(false);
    /**
     * Starts at 0.4 to match the initial disabled mNextButtonEnable; each handler below always
     * sets both fields together.
     */
    public ObservableField<Float> mNextButtonAlpha = new ObservableField<>(0.4F);
    public ObservableField<String> mPreviousSimOneNumber = new ObservableField<>();
    public ObservableField<String> mPreviousSimTwoNumber = new ObservableField<>();
    public ObservableBoolean mIsSimOneEdited = new ObservableBoolean(false);
    public ObservableBoolean mIsSimTwoEdited = new ObservableBoolean(false);
    public ObservableField<String> mSimOneRegistrationError = new ObservableField<>();
    public ObservableField<String> mSimTwoRegistrationError = new ObservableField<>();
    public ObservableBoolean mSimOneErrorVisibility = new ObservableBoolean(false);
    public ObservableBoolean mSimTwoErrorVisibility = new ObservableBoolean(false);
    /**
     * Both validity flags start true and are not read in this class.
     */
    public ObservableBoolean mCCPOneNumberValidity = new ObservableBoolean(true);
    public ObservableBoolean mCCPTwoNumberValidity = new ObservableBoolean(true);
    private static final String TAG = ReRegistrationViewModel.class.getSimpleName();

    public ReRegistrationViewModel(Application application) {
        super(application);
    }

    /**
     * Takes field one's new length from s rather than from mEditTextOne, and field two's from its
     * stored value. For example, with field two holding "98765" (5 chars), typing the tenth digit
     * into field one makes s.length() 10, so Next becomes enabled at alpha 1.0.
     */
    public void onTextChangedEditOne(CharSequence s, int start, int before, int count) {
        // isEmpty is checked first so that a null mEditTextTwo never reaches length().
        if ((!TextUtils.isEmpty(mEditTextTwo.get()) && mEditTextTwo.get().length() >= 10) || s.length() >= 10) {
            mNextButtonAlpha.set(1.0f);
            mNextButtonEnable.set(true);
        } else {
            mNextButtonAlpha.set(0.4f);
            mNextButtonEnable.set(false);
        }
    }

    public void onHandleButtonColor() {
        // Reads both stored fields, so it can recompute the button when there is no text-change
        // event, for example after the fields are set in code.
        if ((!TextUtils.isEmpty(mEditTextOne.get()) && mEditTextOne.get().length() >= 10) || (!TextUtils.isEmpty(mEditTextTwo.get()) && mEditTextTwo.get().length() >= 10)) {
            mNextButtonAlpha.set(1.0f);
            mNextButtonEnable.set(true);
        } else {
            mNextButtonAlpha.set(0.4f);
            mNextButtonEnable.set(false);
        }
    }

    public void onTextChangedEditTwo(CharSequence s, int start, int before, int count) {
        // Mirror of onTextChangedEditOne, with s standing for field two and the stored
        // mEditTextOne for field one.
        if ((!TextUtils.isEmpty(mEditTextOne.get()) && mEditTextOne.get().length() >= 10) || s.length() >= 10) {
            mNextButtonAlpha.set(1.0f);
            mNextButtonEnable.set(true);
        } else {
            mNextButtonAlpha.set(0.4f);
            mNextButtonEnable.set(false);
        }
    }
}
