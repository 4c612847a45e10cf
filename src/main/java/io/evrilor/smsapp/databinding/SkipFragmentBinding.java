/*
 * Declares the typed view holder for the reg_skip_fragment layout. The constructor stores the
 * layout's child views in public final fields, and a subclass attaches the screen's view model
 * through the abstract setSkipViewModel, keeping it in mSkipViewModel. Every inflate and bind
 * overload goes through DataBindingUtil with R.layout.reg_skip_fragment, uses the default
 * DataBindingComponent when none is given, and casts the result to this type.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hbb20.CountryCodePicker;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationSkipFragmentViewModel;

public abstract class SkipFragmentBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView skipButton;
    public final AppCompatTextView nextButton;
    public final AppCompatTextView orButton;
    public final AppCompatEditText mobileNumberOne;
    public final AppCompatEditText mobileNumberTwo;

    public final CountryCodePicker ccpOne;
    public final CountryCodePicker ccpTwo;
    public final ProgressBar progressBar;
    public final View skipSeperator;

    public final LinearLayout bottomContainer;
    public final LinearLayout skipSimOneContainer;
    public final LinearLayout skipSimTwoContainer;

    // variables
    protected RegistrationSkipFragmentViewModel mSkipViewModel;

     /**
      * The index argument is passed straight to ViewDataBinding. The subclass passes 9, one for
      * each observable view-model field it tracks under local ids 0 to 8.
      */
     protected SkipFragmentBinding(DataBindingComponent component,
         View appScreen,
         int index, LinearLayout bottomContainer, CountryCodePicker ccpOne,
         CountryCodePicker ccpTwo, AppCompatEditText mobileNumberOne, AppCompatEditText mobileNumberTwo,
         AppCompatTextView nextButton, AppCompatTextView orButton, ProgressBar progressBar,
         AppCompatTextView skipButton, View skipSeperator,
         LinearLayout skipSimOneContainer, LinearLayout skipSimTwoContainer) {
        super(component, appScreen, index);
        // views
        this.bottomContainer = bottomContainer;
        this.ccpOne  = ccpOne;
        this.ccpTwo = ccpTwo;
        this.mobileNumberOne = mobileNumberOne;
        this.mobileNumberTwo = mobileNumberTwo;
        this.nextButton = nextButton;
        this.orButton = orButton;
        this.progressBar = progressBar;
        this.skipButton = skipButton;
        this.skipSeperator = skipSeperator;
        this.skipSimOneContainer = skipSimOneContainer;
        this.skipSimTwoContainer = skipSimTwoContainer;

    }

    /**
     * Returns whatever setSkipViewModel last stored, so it is null until a view model has been
     * set.
     */
    public RegistrationSkipFragmentViewModel getSkipViewModel() {
        return mSkipViewModel;
    }

    public abstract void setSkipViewModel(RegistrationSkipFragmentViewModel skipViewModel);

    /**
     * Uses the default component. When attachToRoot is true, the inflated layout is added to root
     * as well as being returned.
     */
    public static SkipFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SkipFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent component) {
        return (SkipFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.reg_skip_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to the hierarchy itself.
     */
    public static SkipFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SkipFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return (SkipFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.reg_skip_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from reg_skip_fragment rather than inflating a new one, using
     * the default component.
     */
    public static SkipFragmentBinding bind(View appScreen) {
        return bind(appScreen, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the binding lookup which binding to build for this view.
     */
    public static SkipFragmentBinding bind(View appScreen, DataBindingComponent component) {
        return (SkipFragmentBinding) bind(component, appScreen, R.layout.reg_skip_fragment);
    }
}
