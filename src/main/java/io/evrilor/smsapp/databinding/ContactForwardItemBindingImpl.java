/*
 * Concrete binding for a forward-contact row. Each setter stores its variable, sets its own dirty
 * bit, notifies the property id and requests a rebind; executeBindings later copies the fields and
 * updates only the views whose bit masks hit the pending flags. Bits 0 to 5 are phone, name,
 * selected message, thumbnail, forward model and the empty-name flag, and bit 6 is the full-rebind
 * bit set by invalidateAll. Clicks on the row go through a ClickDispatcher back into
 * _internalCallbackOnClick, which hands the current message and phone to the forward model.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class ContactForwardItemBindingImpl extends ContactForwardItemBinding implements ClickDispatcher.OnClickCallback {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the detail container is looked up by id, into slot 4.
        sViewsWithIds.put(R.id.contact_detail_container, 4);
    }
    /**
     * Created once with source id 1 and set on the row's root during the first full pass.
     */
    private final View.OnClickListener mCallback7;
    private long mDirtyFlags = -1L;

    public ContactForwardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactForwardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
        );
        this.contactName.setTag(null);
        this.contactNumber.setTag(null);
        this.outerContainer.setTag(null);
        this.tileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone, which every mask in executeBindings includes, so all views refresh
                // on the next pass.
                mDirtyFlags = 0b1000000L;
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
        // Ids map to variables: 52 phone, 15 name, 51 selected message, 13 thumbnail, 3 forward
        // model, 8 empty-name flag; unknown ids return false.
        if (52 == variableId) {
            setContactPhone((String) variable);
        }
        else if (15 == variableId) {
            setContactName((String) variable);
        }
        else if (51 == variableId) {
            setSelectedMessageEntity((MessageEntity) variable);
        }
        else if (13 == variableId) {
            setContactThumb((String) variable);
        }
        else if (3 == variableId) {
            setForwardModel((ForwardMessageViewModel) variable);
        }
        else if (8 == variableId) {
            setIsDisplayNameEmpty((Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setContactPhone(String ContactPhone) {
        this.mContactPhone = ContactPhone;
        synchronized(this) {
            // Bit 0; executeBindings reacts to it only by setting the number text.
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setContactName(String ContactName) {
        this.mContactName = ContactName;
        synchronized(this) {
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setSelectedMessageEntity(MessageEntity SelectedMessageEntity) {
        this.mSelectedMessageEntity = SelectedMessageEntity;
        synchronized(this) {
            // Bit 2 appears in no mask in executeBindings, so setting the message changes no view;
            // it is read on click.
            mDirtyFlags |= 0b100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setContactThumb(String ContactThumb) {
        this.mContactThumb = ContactThumb;
        synchronized(this) {
            // Bit 3 reaches only the thumbnail step: for a dirty value of 0b1000, 0b1000 &
            // 0b1001010 is nonzero, while every other mask gives zero.
            mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setForwardModel(ForwardMessageViewModel ForwardModel) {
        this.mForwardModel = ForwardModel;
        synchronized(this) {
            // Bit 4 also drives no view; the model is read when the row is clicked.
            mDirtyFlags |= 0b10000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsDisplayNameEmpty(Boolean IsDisplayNameEmpty) {
        this.mIsDisplayNameEmpty = IsDisplayNameEmpty;
        synchronized(this) {
            mDirtyFlags |= 0b100000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so setters called during the pass set
            // bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        String contactPhone = mContactPhone;
        String contactName = mContactName;
        MessageEntity selectedMessageEntity = mSelectedMessageEntity;
        String contactThumb = mContactThumb;
        ForwardMessageViewModel forwardModel = mForwardModel;
        Boolean isDisplayNameEmpty = mIsDisplayNameEmpty;

        // Stays false unless the empty-name flag or the full-rebind bit is pending.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty = false;
        if ((dirtyFlags & 0b1100000L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null flag leaves the name visible.
            androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty = ViewDataBinding.safeUnbox(isDisplayNameEmpty);
            if((dirtyFlags & 0b1100000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty) {
                        // These branch bits are set on the local copy only, and no mask below
                        // tests them.
                        dirtyFlags |= 0b100000000L;
                }
                else {
                        dirtyFlags |= 0b10000000L;
                }
            }
        }
        int ContactFormfragmentGetGoneIsDisplayNameEmpty = 0;
        if ((dirtyFlags & 0b1100000L) != 0) {
            // the name is hidden when it is empty
            ContactFormfragmentGetGoneIsDisplayNameEmpty = androidxDatabindingViewDataBindingSafeUnboxIsDisplayNameEmpty ? View.GONE : View.VISIBLE;
        }
        // Mask 0b1000010 matches a name change or a full rebind.
        if ((dirtyFlags & 0b1000010L) != 0) {
            TextViewBindingAdapter.setText(this.contactName, contactName);
        }
        if ((dirtyFlags & 0b1100000L) != 0) {
            this.contactName.setVisibility(ContactFormfragmentGetGoneIsDisplayNameEmpty);
        }
        if ((dirtyFlags & 0b1000001L) != 0) {
            TextViewBindingAdapter.setText(this.contactNumber, contactPhone);
        }
        // Only a full rebind attaches the listener; variable changes never touch it.
        if ((dirtyFlags & 0b1000000L) != 0) {
            this.outerContainer.setOnClickListener(mCallback7);
        }
        // Mask 0b1001010: the tile depends on both the thumbnail and the name, so a change to
        // either, or a full rebind, reloads it.
        if ((dirtyFlags & 0b1001010L) != 0) {
            ViewBindingUtils.loadContactPageThumbNail(this.tileImage, contactThumb, contactName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        String contactPhone = mContactPhone;
        ForwardMessageViewModel forwardModel = mForwardModel;
        MessageEntity selectedMessageEntity = mSelectedMessageEntity;
        boolean forwardModelIsNull = false;

        // True when a model is present, so the call is skipped when no forward model is set.
        forwardModelIsNull = (forwardModel != null);
        if (forwardModelIsNull) {
            forwardModel.itemClickForForward(callbackArg_0, selectedMessageEntity, contactPhone);
        }
    }
}
