/*
 * Defines the typed binding for the R.layout.notification_fragment layout. It exposes the three
 * notification switches and the sound container as final fields, and carries three variables: the
 * settings fragment, a click handler and the notification view model. Instances come from the
 * static inflate or bind factories, which delegate to DataBindingUtil and cast the result. The
 * concrete subclass supplies the setters that record changes and refresh the views.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.settings.fragment.NotificationSettingsFragment;
import io.evrilor.smsapp.ui.settings.viewmodel.NotificationFragmentViewModel;

public abstract class NotificationFragmentBinding extends ViewDataBinding {

    /**
     * View references resolved once at construction. Code outside the binding can use them
     * directly, for example to read a switch's state.
     */
    public final SwitchCompat notificationEnableSwitch;
    public final SwitchCompat notificationLightSwitch;
    public final LinearLayout notificationSoundContainer;
    public final SwitchCompat notificationVibrateSwitch;
    /**
     * Backing fields for the three layout variables, assigned by the subclass's setters and
     * returned by the getters below.
     */
    protected NotificationSettingsFragment mNotificationFragment;
    protected ViewClickListener mHandler;
    protected NotificationFragmentViewModel mNotificationViwModel;

    /**
     * localFieldCount tells the base class how many observable slots to track. The subclass passes
     * 4, one slot per observed field of the view model.
     */
    protected NotificationFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          SwitchCompat notificationEnableSwitch, SwitchCompat notificationLightSwitch, LinearLayout notificationSoundContainer, SwitchCompat notificationVibrateSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.notificationEnableSwitch = notificationEnableSwitch;
        this.notificationLightSwitch = notificationLightSwitch;
        this.notificationSoundContainer = notificationSoundContainer;
        this.notificationVibrateSwitch = notificationVibrateSwitch;
    }

    /**
     * The subclass implementations also mark a dirty bit and request a rebind, so a new value
     * reaches the views on the next binding pass.
     */
    public abstract void setNotificationFragment(NotificationSettingsFragment notificationFragment);

    public NotificationSettingsFragment getNotificationFragment() {
        return mNotificationFragment;
    }

    public abstract void setHandler(ViewClickListener listener);

    public ViewClickListener getHandler() {
        return mHandler;
    }

    public abstract void setNotificationViwModel(NotificationFragmentViewModel notificationViwModel);

    public NotificationFragmentViewModel getNotificationViwModel() {
        return mNotificationViwModel;
    }

    /**
     * Inflates with the default binding component. When attachToRoot is true, the inflated view is
     * added to root.
     */
    public static NotificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil picks the binding class for R.layout.notification_fragment. The cast
     * requires that class to extend this type.
     */
    public static NotificationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (NotificationFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.notification_fragment, root, attachToRoot, bindingComponent);
    }

    public static NotificationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a parent itself.
     */
    public static NotificationFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (NotificationFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.notification_fragment, null, false, bindingComponent);
    }

    public static NotificationFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must come from R.layout.notification_fragment, since that layout id is
     * used to choose the binding class.
     */
    public static NotificationFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        return (NotificationFragmentBinding)bind(bindingComponent, view, R.layout.notification_fragment);
    }
}
