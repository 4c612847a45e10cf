/*
 * Binds a small layout with a root FrameLayout and one text view to a MessageEntity, and shows the
 * SIM id plus one as text. setMessageEntItem stores the entity, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x4. On the next pass, executeBindings turns either bit into a
 * root update through ViewBindingUtils.showSimNumberLayout and a text update.
 * setReciepentViewModel only stores its value.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class SimNumberBindingImpl extends SimNumberBinding  {

    // Included layouts
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null includes and id map: both views are found by their layout tags, the root at slot 0 and
     * the text view at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;

    public SimNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SimNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tag on the text view after mapping, like the root's tag just above.
        this.txtSimNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls within mask 0x5, so the constructor's call makes the first pass update
            // both views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 21 goes to the entity setter and id 6 to the view model setter; any other id returns
        // false.
        if (21 == variableId) {
            setMessageEntItem((MessageEntity) variable);
        }
        else if (6 == variableId) {
            setReciepentViewModel((ReplyMessageReciepentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only this setter sets a dirty bit and requests a rebind, so only entity changes refresh the
     * views.
     */
    public void setMessageEntItem(@Nullable MessageEntity MessageEntItem) {
        this.mMessageEntItem = MessageEntItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 21 changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit, no rebind, and executeBindings never reads it.
     */
    public void setReciepentViewModel(@Nullable ReplyMessageReciepentViewModel ReciepentViewModel) {
        this.mReciepentViewModel = ReciepentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageEntItemincomingSIMIDPlus1 = null;
        io.evrilor.smsapp.database.entity.MessageEntity messageEntItem = mMessageEntItem;
        int messageEntItemincomingSIMID = 0;

        // Mask 0x5 matches the entity bit 0x1 or the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // If the entity is null, the id stays 0 and the text becomes "1"; for example,
                // incomingSIMID 1 gives "2".
                if (messageEntItem != null) {
                    // read messageEntItem.incomingSIMID
                    messageEntItemincomingSIMID = messageEntItem.getIncomingSIMID();
                }
                // read messageEntItem.incomingSIMID + 1
                messageEntItemincomingSIMIDPlus1 = "" + (messageEntItemincomingSIMID  + 1);
        }
        // Same mask as above, so the views change only when the text was just computed.
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives the root view and the entity, which may be null; what it does with them is
            // decided by ViewBindingUtils.
            ViewBindingUtils.showSimNumberLayout(this.mboundView0, messageEntItem);
            // Sets the computed string on the text view through the library's
            // TextViewBindingAdapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSimNumber, messageEntItemincomingSIMIDPlus1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageEntItem
        flag 2 (0x4L): null
    flag mapping end*/
}
