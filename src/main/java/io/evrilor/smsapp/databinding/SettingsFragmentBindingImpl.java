/*
 * Binds the settings screen's views to a SettingsFragViewModel and a ViewClickListener handler,
 * keeping texts, button backgrounds, container visibility and click listeners in step with them.
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and touches only the views whose bits are set.
 * Nine observable fields of the view model are watched under local ids 0 to 8 (bits 0x1 to 0x100).
 * The handler uses bit 0x200, the view model 0x400 and a full invalidation 0x800. Clicks flow
 * through three small listener classes that forward to the handler or the view model.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel;

/**
 * Keeps five index-named views and three reusable click listeners of its own; the six named views
 * it binds live in the base class and are reached as inherited fields.
 */
public class SettingsFragmentBindingImpl extends SettingsFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings gets no included-layout table and no id-only view
        // table and works from the binding tags in the layout alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Views 3 and 10 receive the view model's notification-settings and about listeners, and views
     * 5 and 8 show the SIM one and SIM two mobile numbers; view 0 is the root LinearLayout.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView10;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView8;
    // variables
    private HandlerClickListener mHandlerOnViewClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created the first time it is needed and then kept; later passes only
     * swap its target through setValue, so a rebind does not allocate a new listener.
     */
    private SettingsFragmentBindingImpl.NotificationSettingsClickListener mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener;
    private SettingsFragmentBindingImpl.AboutClickListener mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree and returns an array of 11 slots, indices 0 to 10,
     * one per bound view, which the private constructor then casts and distributes.
     */
    public SettingsFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable slots the base class reserves, matching local
        // ids 0 to 8 handled in onFieldChange. Slots 1, 2, 4, 6, 7 and 9 go to the base class, and
        // the rest are kept here. A wrong cast here would throw ClassCastException at
        // construction.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that marked each bound view for mapBindings; the same is done for every
        // bound view below.
        this.defaultSmsNameContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.support.v7.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.simOneBtn.setTag(null);
        this.simOneContainer.setTag(null);
        this.simTwoBtn.setTag(null);
        this.simTwoContainer.setTag(null);
        this.txtDefaultSmsAppName.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it later for that
        // root.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 is part of every mask in executeBindings
                // (0xa00, 0xdff, 0xc00, 0xc01 through 0xc80, 0xd00), so this one bit forces every
                // read and every view update on its own.
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // made together cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means some view still shows stale data; the check holds the same lock the
        // writers use.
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
        // Variable id 2 is the handler and 29 the view model; any other id leaves the binding
        // untouched and returns false. A value of the wrong type throws ClassCastException from
        // the cast.
        if (2 == variableId) {
            setHandler((io.evrilor.smsapp.ui.base.glide.ViewClickListener) variable);
        }
        else if (29 == variableId) {
            setSettingsFragViewModel((io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable io.evrilor.smsapp.ui.base.glide.ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x200 is only in the masks 0xa00 and 0xdff's complement, so a new handler
            // rebuilds just the shared click listener on the three clickable views and rereads
            // nothing from the view model.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 2 changed, then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSettingsFragViewModel(@Nullable io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel SettingsFragViewModel) {
        this.mSettingsFragViewModel = SettingsFragViewModel;
        synchronized(this) {
            // Bit 0x400 is in 0xc00 and every per-field mask, so swapping the view model rereads
            // and re-registers all nine observable fields and rebuilds both view-model listeners
            // in one pass.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each case maps
        // a slot to its own dirty bit, and a true return makes the base class request a rebind.
        // Unknown slots return false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsFragViewModelMSimOneVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSettingsFragViewModelMSimTwoMobileNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSettingsFragViewModelMDefaultSmsAppName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSettingsFragViewModelMSimTwoRightButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSettingsFragViewModelMSimOneButtonBg((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeSettingsFragViewModelMSimOneMobileNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSettingsFragViewModelMSimOneRightButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeSettingsFragViewModelMSimTwoVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSettingsFragViewModelMSimTwoButtonBg((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * All nine handlers below share one rule: fieldId 0 means the observable's value as a whole
     * changed, so they set their bit (0x1 for slot 0 up to 0x100 for slot 8) and return true; any
     * other fieldId is ignored.
     */
    private boolean onChangeSettingsFragViewModelMSimOneVisibility(android.databinding.ObservableBoolean MSimOneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoMobileNumber(android.databinding.ObservableField<java.lang.String> MSimTwoMobileNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMDefaultSmsAppName(android.databinding.ObservableField<java.lang.String> MDefaultSmsAppName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoRightButtonText(android.databinding.ObservableField<java.lang.String> MSimTwoRightButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimOneButtonBg(android.databinding.ObservableField<android.graphics.drawable.Drawable> MSimOneButtonBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimOneMobileNumber(android.databinding.ObservableField<java.lang.String> MSimOneMobileNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimOneRightButtonText(android.databinding.ObservableField<java.lang.String> MSimOneRightButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoVisibility(android.databinding.ObservableBoolean MSimTwoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoButtonBg(android.databinding.ObservableField<android.graphics.drawable.Drawable> MSimTwoButtonBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits under the lock, so a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so the whole pass works on one consistent
        // handler and view model even if a setter runs meanwhile.
        io.evrilor.smsapp.ui.base.glide.ViewClickListener handler = mHandler;
        SettingsFragViewModel settingsFragViewModel = mSettingsFragViewModel;
        int settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String settingsFragViewModelMSimTwoMobileNumber = null;
        java.lang.String settingsFragViewModelMDefaultSmsAppName = null;
        boolean settingsFragViewModelMSimTwoVisibility = false;
        Drawable settingsFragViewModelMSimTwoButtonBg = null;
        java.lang.String settingsFragViewModelMSimOneRightButtonText = null;
        java.lang.String settingsFragViewModelMSimTwoRightButtonText = null;
        Drawable settingsFragViewModelMSimOneButtonBg = null;
        HandlerClickListener handlerOnViewClickAndroidViewViewOnClickListener = null;
        NotificationSettingsClickListener settingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener = null;
        AboutClickListener settingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener = null;
        java.lang.String settingsFragViewModelMSimOneMobileNumber = null;
        ObservableBoolean settingsFragViewModelMSimOneVisibility = null;

        // With a null handler the local listener stays null, and the apply step below then removes
        // the click listeners from the three views.
        if ((dirtyFlags & 0xa00L) != 0 && handler != null) {
            // read handler::onViewClick
            if (mHandlerOnViewClickAndroidViewViewOnClickListener == null) {
                mHandlerOnViewClickAndroidViewViewOnClickListener = new HandlerClickListener();
            }
            handlerOnViewClickAndroidViewViewOnClickListener = mHandlerOnViewClickAndroidViewViewOnClickListener.setValue(handler);
        }

        // 0xdff covers the nine field bits plus 0x400 and 0x800 but not 0x200, so a handler-only
        // change skips every view-model read.
        if ((dirtyFlags & 0xdffL) != 0) {

            // read settingsFragViewModel.MSimOneVisibility.getValue()
            boolean settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE1 = false;
            // read settingsFragViewModel.MSimTwoMobileNumber
            ObservableField<String> settingsFragViewModelMSimTwoMobileNumber1 = null;
            // read settingsFragViewModel.MDefaultSmsAppName
            ObservableField<String> settingsFragViewModelMDefaultSmsAppName1 = null;
            // read settingsFragViewModel.MSimTwoButtonBg
            ObservableField<Drawable> settingsFragViewModelMSimTwoButtonBg1 = null;
            // read settingsFragViewModel.MSimOneRightButtonText
            ObservableField<String> settingsFragViewModelMSimOneRightButtonText1 = null;
            // read settingsFragViewModel.MSimTwoRightButtonText
            ObservableField<String> settingsFragViewModelMSimTwoRightButtonText1 = null;
            // read settingsFragViewModel.MSimOneButtonBg
            ObservableField<Drawable> settingsFragViewModelMSimOneButtonBg1 = null;
            // read settingsFragViewModel.MSimOneMobileNumber
            ObservableField<String> settingsFragViewModelMSimOneMobileNumber1 = null;

                // Only a new view model or a full invalidation rebuilds these two listeners; a
                // null view model leaves both locals null, which clears the about and
                // notification-settings clicks.
                if((dirtyFlags & 0xc00L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel::onNotificationSettingsClicked
                            settingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener =
                                ((mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener == null)
                                    ? (mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener = new NotificationSettingsClickListener())
                                    : mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener)
                                        .setValue(settingsFragViewModel);
                            // read settingsFragViewModel::onAboutClicked
                            settingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener =
                                ((mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener == null)
                                    ? (mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener = new AboutClickListener())
                                    : mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener)
                                        .setValue(settingsFragViewModel);
                        }
                }
                // The observable is re-registered under slot 0 even when it is null, which drops
                // any listener on a previous view model's field. A null view model or null field
                // leaves the flag false, so the SIM one container becomes GONE.
                if((dirtyFlags & 0xc01L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimOneVisibility
                            settingsFragViewModelMSimOneVisibility = settingsFragViewModel.mSimOneVisibility;
                        }
                        updateRegistration(0, settingsFragViewModelMSimOneVisibility);


                        if (settingsFragViewModelMSimOneVisibility != null) {
                            // read settingsFragViewModel.MSimOneVisibility.getValue()
                            settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE1 = settingsFragViewModelMSimOneVisibility.get();
                        }
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE1) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read settingsFragViewModel.MSimOneVisibility.getValue() ? View.VISIBLE : View.GONE
                        settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE = ((settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Same read, register and get steps for slot 1, feeding view 8; a null view model
                // or field yields null text.
                if((dirtyFlags & 0xc02L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimTwoMobileNumber
                            settingsFragViewModelMSimTwoMobileNumber1 = settingsFragViewModel.mSimTwoMobileNumber;
                        }
                        updateRegistration(1, settingsFragViewModelMSimTwoMobileNumber1);


                        if (settingsFragViewModelMSimTwoMobileNumber1 != null) {
                            // read settingsFragViewModel.MSimTwoMobileNumber.getValue()
                            settingsFragViewModelMSimTwoMobileNumber = settingsFragViewModelMSimTwoMobileNumber1.get();
                        }
                }
                // Slot 2, feeding txtDefaultSmsAppName.
                if((dirtyFlags & 0xc04L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MDefaultSmsAppName
                            settingsFragViewModelMDefaultSmsAppName1 = settingsFragViewModel.mDefaultSmsAppName;
                        }
                        updateRegistration(2, settingsFragViewModelMDefaultSmsAppName1);


                        if (settingsFragViewModelMDefaultSmsAppName1 != null) {
                            // read settingsFragViewModel.MDefaultSmsAppName.getValue()
                            settingsFragViewModelMDefaultSmsAppName = settingsFragViewModelMDefaultSmsAppName1.get();
                        }
                }
                // Slot 3, feeding the text of simTwoBtn.
                if((dirtyFlags & 0xc08L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimTwoRightButtonText
                            settingsFragViewModelMSimTwoRightButtonText1 = settingsFragViewModel.mSimTwoRightButtonText;
                        }
                        updateRegistration(3, settingsFragViewModelMSimTwoRightButtonText1);


                        if (settingsFragViewModelMSimTwoRightButtonText1 != null) {
                            // read settingsFragViewModel.MSimTwoRightButtonText.getValue()
                            settingsFragViewModelMSimTwoRightButtonText = settingsFragViewModelMSimTwoRightButtonText1.get();
                        }
                }
                // Slot 4, feeding the background of simOneBtn; a null Drawable is passed on as is.
                if((dirtyFlags & 0xc10L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimOneButtonBg
                            settingsFragViewModelMSimOneButtonBg1 = settingsFragViewModel.mSimOneButtonBg;
                        }
                        updateRegistration(4, settingsFragViewModelMSimOneButtonBg1);


                        if (settingsFragViewModelMSimOneButtonBg1 != null) {
                            // read settingsFragViewModel.MSimOneButtonBg.getValue()
                            settingsFragViewModelMSimOneButtonBg = settingsFragViewModelMSimOneButtonBg1.get();
                        }
                }
                // Slot 5, feeding view 5.
                if((dirtyFlags & 0xc20L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimOneMobileNumber
                            settingsFragViewModelMSimOneMobileNumber1 = settingsFragViewModel.mSimOneMobileNumber;
                        }
                        updateRegistration(5, settingsFragViewModelMSimOneMobileNumber1);


                        if (settingsFragViewModelMSimOneMobileNumber1 != null) {
                            // read settingsFragViewModel.MSimOneMobileNumber.getValue()
                            settingsFragViewModelMSimOneMobileNumber = settingsFragViewModelMSimOneMobileNumber1.get();
                        }
                }
                // Slot 6, feeding the text of simOneBtn.
                if((dirtyFlags & 0xc40L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimOneRightButtonText
                            settingsFragViewModelMSimOneRightButtonText1 = settingsFragViewModel.mSimOneRightButtonText;
                        }
                        updateRegistration(6, settingsFragViewModelMSimOneRightButtonText1);


                        if (settingsFragViewModelMSimOneRightButtonText1 != null) {
                            // read settingsFragViewModel.MSimOneRightButtonText.getValue()
                            settingsFragViewModelMSimOneRightButtonText = settingsFragViewModelMSimOneRightButtonText1.get();
                        }
                }

            // read settingsFragViewModel.MSimTwoVisibility
            ObservableBoolean settingsFragViewModelMSimTwoVisibility1 = null;
                // Slot 7 keeps the raw boolean; it is turned into VISIBLE or GONE only when
                // simTwoContainer is updated.
                if((dirtyFlags & 0xc80L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimTwoVisibility
                            settingsFragViewModelMSimTwoVisibility1 = settingsFragViewModel.mSimTwoVisibility;
                        }
                        updateRegistration(7, settingsFragViewModelMSimTwoVisibility1);


                        if (settingsFragViewModelMSimTwoVisibility1 != null) {
                            // read settingsFragViewModel.MSimTwoVisibility.getValue()
                            settingsFragViewModelMSimTwoVisibility = settingsFragViewModelMSimTwoVisibility1.get();
                        }
                    if((dirtyFlags & 0xc80L) != 0) {
                        if(settingsFragViewModelMSimTwoVisibility) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
                // Slot 8, feeding the background of simTwoBtn.
                if((dirtyFlags & 0xd00L) != 0) {
                        if (settingsFragViewModel != null) {
                            // read settingsFragViewModel.MSimTwoButtonBg
                            settingsFragViewModelMSimTwoButtonBg1 = settingsFragViewModel.mSimTwoButtonBg;
                        }
                        updateRegistration(8, settingsFragViewModelMSimTwoButtonBg1);


                        if (settingsFragViewModelMSimTwoButtonBg1 != null) {
                            // read settingsFragViewModel.MSimTwoButtonBg.getValue()
                            settingsFragViewModelMSimTwoButtonBg = settingsFragViewModelMSimTwoButtonBg1.get();
                        }
                }
        }
        // One handler listener serves all three clickable views, so the handler's onViewClick
        // receives the clicked view to tell them apart.
        if ((dirtyFlags & 0xa00L) != 0) {
            this.defaultSmsNameContainer.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.simOneBtn.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.simTwoBtn.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView10.setOnClickListener(settingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(settingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener);
        }
        // Worked example: if only the SIM one number changes, onFieldChange sets 0x20; 0x20 AND
        // 0xc20 is nonzero here, while every other mask in the apply step gives zero, so only view
        // 5's text is rewritten.
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, settingsFragViewModelMSimOneMobileNumber);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, settingsFragViewModelMSimTwoMobileNumber);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            ViewBindingAdapter.setBackground(this.simOneBtn, settingsFragViewModelMSimOneButtonBg);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.simOneBtn, settingsFragViewModelMSimOneRightButtonText);
        }
        // Uses the VISIBLE or GONE value computed in the slot 0 block; a false or missing flag
        // hides the container.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.simOneContainer.setVisibility(settingsFragViewModelMSimOneVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            ViewBindingAdapter.setBackground(this.simTwoBtn, settingsFragViewModelMSimTwoButtonBg);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.simTwoBtn, settingsFragViewModelMSimTwoRightButtonText);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // True shows simTwoContainer; false, including a null view model or field, hides it
            // with GONE.
            this.simTwoContainer.setVisibility((settingsFragViewModelMSimTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.txtDefaultSmsAppName, settingsFragViewModelMDefaultSmsAppName);
        }
    }
    // callback impls
    public static class AboutClickListener implements android.view.View.OnClickListener{
        private io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel value;
        /**
         * Returns null for a null target, so setOnClickListener receives null and removes click
         * handling instead of installing a listener whose onClick would throw
         * NullPointerException.
         */
        public AboutClickListener setValue(io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this listener was installed through setValue's
            // return value.
            this.value.onAboutClicked(arg0);
        }
    }
    /**
     * Forwards a click to the handler's onViewClick, with the same null rule in setValue as the
     * other two listeners.
     */
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        private io.evrilor.smsapp.ui.base.glide.ViewClickListener value;
        public HandlerClickListener setValue(io.evrilor.smsapp.ui.base.glide.ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
    /**
     * Forwards a click to the view model's onNotificationSettingsClicked; setValue returns null
     * for a null target.
     */
    public static class NotificationSettingsClickListener implements android.view.View.OnClickListener{
        private io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel value;
        public NotificationSettingsClickListener setValue(io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNotificationSettingsClicked(arg0);
        }
    }
    // dirty flag: every bit set so the first pass binds all views
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
