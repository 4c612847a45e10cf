/*
 * Concrete binding for the message-detail dialog: it maps the seven views of the layout into
 * slots, and whenever a MessageEntity is set it marks itself dirty and schedules a rebind. On the
 * rebind pass, executeBindings reads the entity's status, direction and mask and hands the entity,
 * or these values, to a ViewBindingUtils helper for each text view. A long of dirty bits, guarded
 * by synchronized(this), records what changed between a setter call and the next pass.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class MessageDetailBindingImpl extends MessageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: the layout has no included layouts and no views looked up by id, so
        // mapBindings fills all seven slots without an id table.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final CardView mboundView0;
    /**
     * Dirty bits: 0x1 means the entity changed and 0x2 means invalidate everything; starting at
     * -1L sets every bit, so the first pass rebinds all views.
     */
    private long mDirtyFlags = -1L;

    public MessageDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: index 0 is the root CardView and indexes 1 to 6 are the text views
        // handed to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is watched, which is why onFieldChange
        // returns false. Slot order decides which view each field gets: 1 fromText, 2 chanelText,
        // 3 status, 4 creationText, 5 sentText, 6 receivedText.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (android.support.v7.widget.AppCompatTextView) bindings[1]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatTextView) bindings[5]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
        );
        this.chanelText.setTag(null);
        this.creationText.setTag(null);
        this.fromText.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.receivedText.setTag(null);
        this.sentText.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // Forces a first pass even before any entity is set, so the views are filled for the
        // null-entity case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, leaving only the invalidate bit; the 0x3 mask in
            // executeBindings still matches it.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the same variable id that setMessageEntity announces through
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was
        // applied.
        if (23 == variableId) {
            setMessageEntity((MessageEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageEntity(@Nullable MessageEntity MessageEntity) {
        this.mMessageEntity = MessageEntity;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a value set during a pass is not lost and is picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step; bits set after this point schedule a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageEntityMask = null;
        MessageStatus messageEntityMessageStatus = null;
        boolean messageEntityJavaLangObjectNull = false;
        MessageDirection messageEntityDirection = null;
        MessageEntity messageEntity = mMessageEntity;

        if ((dirtyFlags & 0x3L) != 0) {


            messageEntityJavaLangObjectNull = (messageEntity) != (null);
            // With a null entity, status, direction and mask stay null and are still passed below,
            // so the helpers are called with nulls rather than skipped.
            if (messageEntityJavaLangObjectNull) {

                messageEntityMessageStatus = messageEntity.getMessageStatus();
                messageEntityDirection = messageEntity.getDirection();
                messageEntityMask = messageEntity.getMask();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Helpers that take the whole entity get the entity itself; fromText gets only the
            // mask and direction, and the status view gets only the MessageStatus.
            ViewBindingUtils.setDetailMessageChannel(this.chanelText, messageEntity);
            ViewBindingUtils.setMessageCreationTimeStamp(this.creationText, messageEntity);
            ViewBindingUtils.setMessageType(this.fromText, messageEntityMask, messageEntityDirection);
            ViewBindingUtils.setMessageTimeStampReceived(this.receivedText, messageEntity);
            ViewBindingUtils.setMessageTimeStampSent(this.sentText, messageEntity);
            ViewBindingUtils.setMessageTimeStampSent(this.status, messageEntityMessageStatus);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to react to.
        return false;
    }
}
