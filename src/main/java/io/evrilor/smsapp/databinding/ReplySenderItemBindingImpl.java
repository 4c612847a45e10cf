/*
 * Binds one sender-side reply row. A dirty bit set is fed by the variable setters, by change
 * callbacks from the view model's observables, and by invalidateAll. executeBindings turns those
 * bits into text, colours, visibility, margin and tint on the row's views. Each observable the row
 * reads is watched through a numbered listener slot that executeBindings points at the current
 * view model on every pass. The included SIM number binding receives the message entity, the
 * lifecycle owner and invalidation, and runs its own bindings at the end of each pass.
 */
package io.evrilor.smsapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.BR;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class ReplySenderItemBindingImpl extends ReplySenderItemBinding  {

    /**
     * Describes the single include in this layout, which mapBindings uses to create the SIM number
     * binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: the root at index 0, six tagged views at 1 to 6, and the include at
        // 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares layout_sim_number as included under the root (index 0) and stored in slot 7.
        sIncludes.setIncludes(
            0,
            new String[] {"layout_sim_number"},
            new int[] {7},
            new int[] {R.layout.layout_sim_number});
        // No views are mapped by id alone; every slot comes from a tag or the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills an eight-slot array that the private
     * constructor unpacks.
     */
    public ReplySenderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order: 0 root, 1 sentDay, 2 replySenderOuter, 3 senderDetailContainer, 4 msg, 5
     * msgTime, 6 profileImage, 7 SIM binding; the count 7 sizes the listener slots used by
     * onFieldChange.
     */
    private ReplySenderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (io.evrilor.smsapp.databinding.SimNumberBinding) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that were used to locate each view during mapping.
        this.mboundView0.setTag(null);
        this.msg.setTag(null);
        this.msgTime.setTag(null);
        this.profileImage.setTag(null);
        this.replySenderOuter.setTag(null);
        this.senderDetailContainer.setTag(null);
        this.sentDay.setTag(null);
        // Stores this binding on the root so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind so every view is filled before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 is part of every mask in executeBindings
                // and so already forces every update.
                mDirtyFlags = 0x1000L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        simNumberContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings runs it too.
        if (simNumberContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps a variable id to its typed setter; the ids match those each setter passes to
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setMessageEntItem((MessageEntity) variable);
        }
        else if (35 == variableId) {
            setMessageSender((ReplyMessageSenderViewModel) variable);
        }
        else if (38 == variableId) {
            setPos((Integer) variable);
        }
        else if (26 == variableId) {
            setHighLight((Boolean) variable);
        }
        else if (45 == variableId) {
            setSearchQuerry((String) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each tracked setter follows the same steps: store the value, set its dirty bit under the
     * lock, notify property observers, then schedule a rebind.
     */
    @Override
    public void setMessageEntItem(@Nullable MessageEntity MessageEntItem) {
        this.mMessageEntItem = MessageEntItem;
        synchronized(this) {
            // Bit 0x80 belongs to the message entity and is part of the masks for the message
            // text, the time line and the SIM binding.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding object itself, which are separate from the row's own
        // rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setMessageSender(@Nullable ReplyMessageSenderViewModel MessageSender) {
        this.mMessageSender = MessageSender;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit or rebind, and executeBindings never reads mPos.
     */
    @Override
    public void setPos(@Nullable Integer Pos) {
        this.mPos = Pos;
    }
    @Override
    public void setHighLight(@Nullable Boolean HighLight) {
        this.mHighLight = HighLight;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSearchQuerry(@Nullable String SearchQuerry) {
        this.mSearchQuerry = SearchQuerry;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included binding observes under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        simNumberContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; the slot number picks the handler, whose dirty
     * bit is 0x1 shifted left by that number.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSenderTextColorData((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMessageSenderItemBg((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSimNumberContainer((io.evrilor.smsapp.databinding.SimNumberBinding) object, fieldId);
            case 3 :
                return onChangeMessageSenderColorForBg((ObservableInt) object, fieldId);
            case 4 :
                return onChangeMessageSenderDisplayPic((ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 5 :
                return onChangeMessageSenderHeaderVal((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeMessageSenderHeaderVisibility((ObservableBoolean) object, fieldId);
        }
        // An unknown slot is ignored and no rebind follows.
        return false;
    }
    private boolean onChangeMessageSenderTextColorData(ObservableBoolean MessageSenderTextColorData, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSenderItemBg(ObservableBoolean MessageSenderItemBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimNumberContainer(io.evrilor.smsapp.databinding.SimNumberBinding SimNumberContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSenderColorForBg(ObservableInt MessageSenderColorForBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSenderDisplayPic(ObservableField<android.graphics.Bitmap> MessageSenderDisplayPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSenderHeaderVal(ObservableField<java.lang.String> MessageSenderHeaderVal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSenderHeaderVisibility(ObservableBoolean MessageSenderHeaderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one consistent set of values.
        io.evrilor.smsapp.database.entity.MessageEntity messageEntItem = mMessageEntItem;
        io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModel messageSender = mMessageSender;
        java.lang.Boolean highLight = mHighLight;
        java.lang.String searchQuerry = mSearchQuerry;

        // Defaults apply when the entity or view model is null, such as zero timestamps, null
        // content and false flags.
        long messageEntItemMessageTimestamp = 0;
        MessageStatus messageEntItemMessageStatus = null;
        long messageEntItemSentTimestamp = 0;
        MessageDirection messageEntItemDirection = null;
        java.lang.String messageEntItemCarierName = null;
        EvrilorMessage messageEntItemContent = null;
        boolean safeUnboxHighLight = false;

        boolean messageSenderItemBgGet = false;
        boolean messageSenderHeaderVisibilityGet = false;
        int messageSenderHeaderVisibilityVisibility = 0;
        android.graphics.Bitmap messageSenderDisplayPicGet = null;
        java.lang.String messageSenderHeaderValGet = null;
        boolean messageSenderTextColorDataGet = false;
        int messageSenderColorForBgGet = 0;
        int msgTextColor = 0;
        int msgTimeTextColor = 0;

        // Mask 0x1c80 covers the entity, highlight flag, search query and full rebind, the inputs
        // of the message text.
        if ((dirtyFlags & 0x1c80L) != 0) {
            // Timestamps, status, direction and carrier name depend only on the entity (0x80) or a
            // full rebind, not on highlight or query changes.
            if ((dirtyFlags & 0x1080L) != 0) {
                if (messageEntItem != null) {
                    messageEntItemMessageTimestamp = messageEntItem.getMessageTimestamp();
                    messageEntItemMessageStatus = messageEntItem.getMessageStatus();
                    messageEntItemSentTimestamp = messageEntItem.getSentTimestamp();
                    messageEntItemDirection = messageEntItem.getDirection();
                    messageEntItemCarierName = messageEntItem.getCarierName();
                }
            }
            // Content is reread whenever the text must be redrawn, including when only the query
            // or highlight changed.
            if (messageEntItem != null) {
                messageEntItemContent = messageEntItem.getContent();
            }
            // safeUnbox turns a null Boolean into false, so a missing highlight flag means no
            // highlight.
            safeUnboxHighLight = ViewDataBinding.safeUnbox(highLight);
        }

        // Flags from 0x2000 upward record which branch of each conditional expression applies
        if ((dirtyFlags & 0x117bL) != 0) {
            // The item background flag is needed by both the tint and the text colour, so it is
            // read when either set of inputs changed.
            if ((dirtyFlags & 0x110bL) != 0) {
                ObservableBoolean messageSenderItemBg = null;
                if (messageSender != null) {
                    messageSenderItemBg = messageSender.itemBg;
                }
                // Re-points listener slot 1 at the current view model's observable; a null view
                // model registers null, so the old observable stops triggering this row.
                updateRegistration(1, messageSenderItemBg);
                if (messageSenderItemBg != null) {
                    messageSenderItemBgGet = messageSenderItemBg.get();
                }
                // Records the tint branch: 0x4000 when itemBg is true, 0x2000 when false, which
                // alone triggers the background colour read below.
                if ((dirtyFlags & 0x110aL) != 0) {
                    if (messageSenderItemBgGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Records the text colour branch: 0x8000 when itemBg is false, which alone
                // triggers the textColorData read below.
                if ((dirtyFlags & 0x1103L) != 0) {
                    if (messageSenderItemBgGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Each remaining observable is read and registered only when its own bit, the view
            // model bit 0x100, or the full-rebind bit is set.
            if ((dirtyFlags & 0x1110L) != 0) {
                ObservableField<android.graphics.Bitmap> messageSenderDisplayPic = null;
                if (messageSender != null) {
                    messageSenderDisplayPic = messageSender.displayPic;
                }
                updateRegistration(4, messageSenderDisplayPic);
                if (messageSenderDisplayPic != null) {
                    messageSenderDisplayPicGet = messageSenderDisplayPic.get();
                }
            }
            if ((dirtyFlags & 0x1120L) != 0) {
                ObservableField<java.lang.String> messageSenderHeaderVal = null;
                if (messageSender != null) {
                    messageSenderHeaderVal = messageSender.headerVal;
                }
                updateRegistration(5, messageSenderHeaderVal);
                if (messageSenderHeaderVal != null) {
                    messageSenderHeaderValGet = messageSenderHeaderVal.get();
                }
            }
            if ((dirtyFlags & 0x1140L) != 0) {
                ObservableBoolean messageSenderHeaderVisibility = null;
                if (messageSender != null) {
                    messageSenderHeaderVisibility = messageSender.headerVisibility;
                }
                updateRegistration(6, messageSenderHeaderVisibility);
                if (messageSenderHeaderVisibility != null) {
                    messageSenderHeaderVisibilityGet = messageSenderHeaderVisibility.get();
                }
                if ((dirtyFlags & 0x1140L) != 0) {
                    if (messageSenderHeaderVisibilityGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // A false or missing headerVisibility hides the date header entirely with GONE, so
                // it takes no space.
                messageSenderHeaderVisibilityVisibility = messageSenderHeaderVisibilityGet ? View.VISIBLE : View.GONE;
            }
        }
        // textColorData is read and its listener updated only when itemBg is false, since a true
        // itemBg forces white text anyway.
        if ((dirtyFlags & 0x8000L) != 0) {
            ObservableBoolean messageSenderTextColorData = null;
            if (messageSender != null) {
                messageSenderTextColorData = messageSender.textColorData;
            }
            updateRegistration(0, messageSenderTextColorData);
            if (messageSenderTextColorData != null) {
                messageSenderTextColorDataGet = messageSenderTextColorData.get();
            }
        }
        // colorForBg is read only when itemBg is false; with itemBg true the tint uses a fixed
        // colour resource instead.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableInt messageSenderColorForBg = null;
            if (messageSender != null) {
                messageSenderColorForBg = messageSender.colorForBg;
            }
            updateRegistration(3, messageSenderColorForBg);
            if (messageSenderColorForBg != null) {
                messageSenderColorForBgGet = messageSenderColorForBg.get();
            }
        }
        // Example: itemBg true gives color_333333; itemBg false with colorForBg 0xFF2196F3 gives
        // that int; outside mask 0x110a the value 0 is computed but not applied.
        int senderDetailContainerTint = ((dirtyFlags & 0x110aL) != 0)
                ? (messageSenderItemBgGet ? getColorFromResource(senderDetailContainer, R.color.color_333333) : messageSenderColorForBgGet)
                : 0;
        if ((dirtyFlags & 0x1103L) != 0) {
            // Example: itemBg true yields white text; itemBg false and textColorData true yields
            // white; both false yields color_FF555555.
            boolean whiteText = messageSenderItemBgGet ? true : messageSenderTextColorDataGet;
            if ((dirtyFlags & 0x1103L) != 0) {
                if (whiteText) {
                    dirtyFlags |= 0x40000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x200000L;
                }
            }
            // The same colour choice is resolved separately against msg and msgTime, since each
            // resource lookup takes a view.
            msgTextColor = whiteText ? getColorFromResource(this.msg, R.color.white) : getColorFromResource(this.msg, R.color.color_FF555555);
            msgTimeTextColor = whiteText ? getColorFromResource(this.msgTime, R.color.white) : getColorFromResource(this.msgTime, R.color.color_FF555555);
        }

        if ((dirtyFlags & 0x1103L) != 0) {
            this.msg.setTextColor(msgTextColor);
            // Highlight and link colours match the text colour so highlighted spans and links stay
            // readable on the chosen background.
            this.msg.setHighlightColor(msgTextColor);
            this.msg.setLinkTextColor(msgTextColor);
            this.msgTime.setTextColor(msgTimeTextColor);
        }
        // Redraws the message with the content, search query and unboxed highlight flag together
        // whenever any of them changed.
        if ((dirtyFlags & 0x1c80L) != 0) {
            io.evrilor.smsapp.utils.ViewBindingUtils.setReplyMessageText(this.msg, messageEntItemContent, searchQuerry, safeUnboxHighLight);
        }
        // Time and status display take the separate fields and the entity itself, and run only on
        // entity changes or a full rebind.
        if ((dirtyFlags & 0x1080L) != 0) {
            io.evrilor.smsapp.utils.ViewBindingUtils.setMessageWithStatus(this.msgTime, messageEntItemSentTimestamp, messageEntItemMessageTimestamp, messageEntItemCarierName, messageEntItemMessageStatus, messageEntItemDirection, messageEntItem);
            // Passes the entity into the included binding, which then marks itself dirty and is
            // executed at the end of this pass.
            this.simNumberContainer.setMessageEntItem(messageEntItem);
        }
        if ((dirtyFlags & 0x1110L) != 0) {
            io.evrilor.smsapp.utils.ViewBindingUtils.loadProfilePic(this.profileImage, messageSenderDisplayPicGet);
        }
        // The header flag drives both the row's top margin and the date label, so both update
        // together.
        if ((dirtyFlags & 0x1140L) != 0) {
            io.evrilor.smsapp.utils.ViewBindingUtils.setTopMargin(this.replySenderOuter, messageSenderHeaderVisibilityGet);
            this.sentDay.setVisibility(messageSenderHeaderVisibilityVisibility);
        }
        if ((dirtyFlags & 0x110aL) != 0) {
            // setBackgroundTintList exists only from API 21, so on older versions the tint is
            // skipped.
            if (getBuildSdkInt() >= 21) {
                this.senderDetailContainer.setBackgroundTintList(Converters.convertColorToColorStateList(senderDetailContainerTint));
            }
        }
        // A null header value from a missing view model or field is passed through to the text
        // adapter.
        if ((dirtyFlags & 0x1120L) != 0) {
            TextViewBindingAdapter.setText(this.sentDay, messageSenderHeaderValGet);
        }
        // Runs the included binding's pending updates after this pass has set its variable, so
        // both layouts finish in one frame.
        executeBindingsOn(simNumberContainer);
    }
}
