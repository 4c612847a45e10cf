/*
 * Declares the binding for one contact row in the forward-message list: it exposes the row's views
 * and holds six variables, the contact's phone, name and thumbnail, the selected message, a
 * forward view model and a flag for an empty display name. The concrete subclass implements the
 * setters and decides which views each variable updates; the getters only return the stored
 * fields. The static inflate and bind overloads all resolve to the contact_forward_item layout.
 * Those without a component pass DataBindingUtil's default component.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;

public abstract class ContactForwardItemBinding extends ViewDataBinding {
    /**
     * Held only as a reference; the subclass binds nothing to it.
     */
    public final LinearLayout contactDetailContainer;
    public final AppCompatTextView contactName;
    public final AppCompatTextView contactNumber;
    /**
     * Root view of the row; the subclass attaches the click listener here.
     */
    public final RelativeLayout outerContainer;
    /**
     * Tile image, which the subclass fills from the thumbnail and the name.
     */
    public final AppCompatImageView tileImage;
    protected String mContactPhone;
    protected String mContactName;
    /**
     * Carried into the forward call on click and shown by no view.
     */
    protected MessageEntity mSelectedMessageEntity;
    protected String mContactThumb;
    protected ForwardMessageViewModel mForwardModel;
    /**
     * Boxed, so it may be null; the subclass treats null as false.
     */
    protected Boolean mIsDisplayNameEmpty;
    protected ContactForwardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout contactDetailContainer, AppCompatTextView contactName
        , AppCompatTextView contactNumber, RelativeLayout outerContainer, AppCompatImageView tileImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contactDetailContainer = contactDetailContainer;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.outerContainer = outerContainer;
        this.tileImage = tileImage;
    }
    public abstract void setContactPhone(String ContactPhone);
    public String getContactPhone() {
        return mContactPhone;
    }

    public abstract void setContactName(String ContactName);
    public String getContactName() {
        return mContactName;
    }

    /**
     * Each abstract setter is implemented by the subclass, which also marks the variable dirty and
     * schedules a rebind.
     */
    public abstract void setSelectedMessageEntity(MessageEntity SelectedMessageEntity);
    public MessageEntity getSelectedMessageEntity() {
        return mSelectedMessageEntity;
    }

    public abstract void setContactThumb(String ContactThumb);
    public String getContactThumb() {
        return mContactThumb;
    }

    public abstract void setForwardModel(ForwardMessageViewModel ForwardModel);
    public ForwardMessageViewModel getForwardModel() {
        return mForwardModel;
    }

    public abstract void setIsDisplayNameEmpty(Boolean IsDisplayNameEmpty);
    public Boolean getIsDisplayNameEmpty() {
        return mIsDisplayNameEmpty;
    }

    public static ContactForwardItemBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot are handed to the inflater unchanged.
     */
    public static ContactForwardItemBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContactForwardItemBinding)DataBindingUtil.inflate(inflater, R.layout.contact_forward_item, root, attachToRoot, bindingComponent);
    }
    public static ContactForwardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach.
     */
    public static ContactForwardItemBinding inflate(LayoutInflater inflater,
                                                    DataBindingComponent bindingComponent) {
        return (ContactForwardItemBinding)DataBindingUtil.inflate(inflater, R.layout.contact_forward_item, null, false, bindingComponent);
    }
    public static ContactForwardItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of this layout instead of inflating one.
     */
    public static ContactForwardItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ContactForwardItemBinding)bind(bindingComponent, view, R.layout.contact_forward_item);
    }
}
