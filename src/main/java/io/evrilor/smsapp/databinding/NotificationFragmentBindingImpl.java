/*
 * Drives the notification settings screen from three variables: a fragment that handles switch
 * toggles, a click handler for the sound row, and a view model whose observable fields hold the
 * sound name and three on/off flags. Each setter and each observed field change sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings snapshots those bits and updates only the
 * views whose inputs changed. The four observable fields occupy registration slots 0 to 3.
 * Re-registering them whenever the view model changes keeps onFieldChange listening to the current
 * model. Listener wrapper objects are created lazily and reused across passes.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.settings.fragment.NotificationSettingsFragment;

public class NotificationFragmentBindingImpl extends NotificationFragmentBinding {

    /**
     * Both are null: the layout has no included layouts and no id-only views, so mapBindings
     * locates all seven views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views without a public field that still receive bound values: the root, and two text views
     * whose enabled state follows the master switch. mboundView4 also shows the sound name.
     */
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView3;
    private final AppCompatTextView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * Created on first use in executeBindings and then reused; only the wrapped target changes
     * when a variable is set again.
     */
    private NotificationClickListener mHandlerOnViewClickAndroidViewViewOnClickListener;
    private NotificationCheckedChangeListener mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public NotificationFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at index 0 and six tagged child views at indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 observable slots. The index order puts the enable switch at 1, sound container
        // at 2, vibrate switch at 5 and light switch at 6; indices 3 and 4 are the private text
        // views.
        super(bindingComponent, root, 4
                , (android.support.v7.widget.SwitchCompat) bindings[1]
                , (android.support.v7.widget.SwitchCompat) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.support.v7.widget.SwitchCompat) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each binding tag after lookup so these views are not treated as bindable again.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.notificationEnableSwitch.setTag(null);
        this.notificationLightSwitch.setTag(null);
        this.notificationSoundContainer.setTag(null);
        this.notificationVibrateSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout used throughout: 0x1 sound name, 0x2 enabled, 0x4 light, 0x8 vibrate,
            // 0x10 fragment, 0x20 handler, 0x40 view model, 0x80 full invalidation. Every mask
            // tested in executeBindings includes 0x80, so this single bit refreshes every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 11, 2 and 18 select the fragment, the handler and the view model. Any other
        // id leaves the binding unchanged and returns false.
        if (11 == variableId) {
            setNotificationFragment((io.evrilor.smsapp.ui.settings.fragment.NotificationSettingsFragment) variable);
        } else if (2 == variableId) {
            setHandler((io.evrilor.smsapp.ui.base.glide.ViewClickListener) variable);
        } else if (18 == variableId) {
            setNotificationViwModel((io.evrilor.smsapp.ui.settings.viewmodel.NotificationFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationFragment(io.evrilor.smsapp.ui.settings.fragment.NotificationSettingsFragment NotificationFragment) {
        this.mNotificationFragment = NotificationFragment;
        synchronized (this) {
            // Bit 0x10 makes the next pass rebuild the checked-change listener on all three
            // switches.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setHandler(io.evrilor.smsapp.ui.base.glide.ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x20 makes the next pass reattach the sound container's click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setNotificationViwModel(io.evrilor.smsapp.ui.settings.viewmodel.NotificationFragmentViewModel NotificationViwModel) {
        this.mNotificationViwModel = NotificationViwModel;
        synchronized (this) {
            // Bit 0x40 is part of the masks 0xc1, 0xc2, 0xc4 and 0xc8. A new view model therefore
            // re-reads and re-registers all four observable fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. A slot
        // outside 0 to 3 is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeNotificationViwModelMNotificationSoundName((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeNotificationViwModelMIsNotificationEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNotificationViwModelMIsNotificationLightEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeNotificationViwModelMIsNotificationVibrateEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNotificationViwModelMNotificationSoundName(android.databinding.ObservableField<String> NotificationViwModelMNotificationSoundName, int fieldId) {
        // Only a change event with field id 0 sets the dirty bit and returns true. Any other field
        // id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationViwModelMIsNotificationEnabled(android.databinding.ObservableBoolean NotificationViwModelMIsNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationViwModelMIsNotificationLightEnabled(android.databinding.ObservableBoolean NotificationViwModelMIsNotificationLightEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationViwModelMIsNotificationVibrateEnabled(android.databinding.ObservableBoolean NotificationViwModelMIsNotificationVibrateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and clears them under the lock. Bits set by a change during this
            // pass survive and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.settings.fragment.NotificationSettingsFragment notificationFragment = mNotificationFragment;
        io.evrilor.smsapp.ui.base.glide.ViewClickListener handler = mHandler;
        android.databinding.ObservableField<String> notificationViwModelMNotificationSoundName = null;
        java.lang.String notificationViwModelMNotificationSoundNameGet = null;
        io.evrilor.smsapp.ui.settings.viewmodel.NotificationFragmentViewModel notificationViwModel = mNotificationViwModel;
        android.databinding.ObservableBoolean notificationViwModelMIsNotificationEnabled = null;
        boolean notificationViwModelMIsNotificationEnabledGet = false;
        boolean notificationViwModelMIsNotificationLightEnabledGet = false;
        android.databinding.ObservableBoolean notificationViwModelMIsNotificationVibrateEnabled = null;
        boolean notificationViwModelMIsNotificationVibrateEnabledGet = false;
        android.view.View.OnClickListener handlerOnViewClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean notificationViwModelMIsNotificationLightEnabled = null;
        android.widget.CompoundButton.OnCheckedChangeListener notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // 0x90 is the fragment bit or the invalidation bit. With a null fragment, the listener
        // stays null and is cleared from all three switches below.
        if ((dirtyFlags & 0x90L) != 0) {


            if (notificationFragment != null) {
                // read notificationFragment::onCheckedChanged(android.widget.CompoundButton, boolean)
                notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new NotificationCheckedChangeListener()) : mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(notificationFragment));
            }
        }
        // 0xa0 is the handler bit or the invalidation bit. A null handler leaves the sound
        // container with no click listener.
        if ((dirtyFlags & 0xa0L) != 0) {


            if (handler != null) {
                // read handler::onViewClick(android.view.View)
                handlerOnViewClickAndroidViewViewOnClickListener = (((mHandlerOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlerOnViewClickAndroidViewViewOnClickListener = new NotificationClickListener()) : mHandlerOnViewClickAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // 0xc1 is the sound-name, view-model or invalidation bit. For example,
        // setNotificationViwModel sets 0x40, and 0x40 & 0xc1 is nonzero, so this block runs even
        // though the sound name itself did not change.
        if ((dirtyFlags & 0xc1L) != 0) {


            if (notificationViwModel != null) {
                // read notificationViwModel.mNotificationSoundName
                notificationViwModelMNotificationSoundName = notificationViwModel.mNotificationSoundName;
            }
            // Ties slot 0 to the current ObservableField, or to null if there is no view model.
            // Later set() calls on the field then reach onFieldChange case 0.
            updateRegistration(0, notificationViwModelMNotificationSoundName);


            // A null view model or null field leaves the text null, which clears mboundView4.
            if (notificationViwModelMNotificationSoundName != null) {
                // read notificationViwModel.mNotificationSoundName.get()
                notificationViwModelMNotificationSoundNameGet = notificationViwModelMNotificationSoundName.get();
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


            if (notificationViwModel != null) {
                // read notificationViwModel.mIsNotificationEnabled
                notificationViwModelMIsNotificationEnabled = notificationViwModel.mIsNotificationEnabled;
            }
            // Slot 1 tracks the enabled flag, so toggling it from the view model sets bit 0x2
            // through onFieldChange.
            updateRegistration(1, notificationViwModelMIsNotificationEnabled);


            // The default stays false. With no view model, every control below is disabled and the
            // enable switch is unchecked.
            if (notificationViwModelMIsNotificationEnabled != null) {
                // read notificationViwModel.mIsNotificationEnabled.get()
                notificationViwModelMIsNotificationEnabledGet = notificationViwModelMIsNotificationEnabled.get();
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


            if (notificationViwModel != null) {
                // read notificationViwModel.mIsNotificationLightEnabled
                notificationViwModelMIsNotificationLightEnabled = notificationViwModel.mIsNotificationLightEnabled;
            }
            // Slot 2 tracks the light flag; its changes set bit 0x4.
            updateRegistration(2, notificationViwModelMIsNotificationLightEnabled);


            if (notificationViwModelMIsNotificationLightEnabled != null) {
                // read notificationViwModel.mIsNotificationLightEnabled.get()
                notificationViwModelMIsNotificationLightEnabledGet = notificationViwModelMIsNotificationLightEnabled.get();
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {


            if (notificationViwModel != null) {
                // read notificationViwModel.mIsNotificationVibrateEnabled
                notificationViwModelMIsNotificationVibrateEnabled = notificationViwModel.mIsNotificationVibrateEnabled;
            }
            // Slot 3 tracks the vibrate flag; its changes set bit 0x8.
            updateRegistration(3, notificationViwModelMIsNotificationVibrateEnabled);


            if (notificationViwModelMIsNotificationVibrateEnabled != null) {
                // read notificationViwModel.mIsNotificationVibrateEnabled.get()
                notificationViwModelMIsNotificationVibrateEnabledGet = notificationViwModelMIsNotificationVibrateEnabled.get();
            }
        }
        // One value drives six views. For example, if mIsNotificationEnabled becomes false, both
        // text views, the sound container and the light and vibrate switches are disabled, and the
        // enable switch is unchecked.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView3.setEnabled(notificationViwModelMIsNotificationEnabledGet);
            this.mboundView4.setEnabled(notificationViwModelMIsNotificationEnabledGet);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationEnableSwitch, notificationViwModelMIsNotificationEnabledGet);
            this.notificationLightSwitch.setEnabled(notificationViwModelMIsNotificationEnabledGet);
            this.notificationSoundContainer.setEnabled(notificationViwModelMIsNotificationEnabledGet);
            this.notificationVibrateSwitch.setEnabled(notificationViwModelMIsNotificationEnabledGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Runs for the sound-name, view-model or invalidation bit, which keeps the text in
            // step with the value read in the 0xc1 block above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, notificationViwModelMNotificationSoundNameGet);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // All three switches share one listener that forwards to the fragment. The inverse
            // binding listener is null, so a toggle by the user does not write back to the view
            // model's fields.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationEnableSwitch, notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationLightSwitch, notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationVibrateSwitch, notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The light switch's checked state changes only through bits 0x4, 0x40 or 0x80. The
            // enabled flag controls only whether the switch can be used.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationLightSwitch, notificationViwModelMIsNotificationLightEnabledGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The sound container is the only view in this binding that receives the handler.
            this.notificationSoundContainer.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Follows the same rule as the light switch, driven by bit 0x8.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationVibrateSwitch, notificationViwModelMIsNotificationVibrateEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class NotificationClickListener implements android.view.View.OnClickListener {
        private ViewClickListener value;

        public NotificationClickListener setValue(ViewClickListener viewModel) {
            this.value = viewModel;
            // Returns null for a null target, so the view ends up with no listener rather than one
            // that would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this object is attached, because setValue returns null
            // otherwise.
            value.onViewClick(arg0);
        }
    }

    public static class NotificationCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private NotificationSettingsFragment value;

        public NotificationCheckedChangeListener setValue(NotificationSettingsFragment viewModel) {
            this.value = viewModel;
            // Same rule as the click wrapper: a null fragment yields a null listener.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the switch and its new state to the fragment. Because one instance serves all
            // three switches, the fragment must tell them apart by the CompoundButton argument.
            value.onCheckedChanged(arg0, arg1);
        }
    }
}
