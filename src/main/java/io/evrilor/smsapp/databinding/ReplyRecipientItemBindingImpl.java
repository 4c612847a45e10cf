/*
 * Fills one reply row from five variables and from the recipient view model's observable fields,
 * recomputing only the parts whose inputs changed. Each setter or observable change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings copies and clears those bits, reads the
 * inputs that a mask selects, registers listeners on the observables it reads, then writes each
 * view whose mask overlaps. The message entity, query and highlight flag drive the text, time and
 * sim number; the view model drives the avatar, day header, top margin and background tint.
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
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class ReplyRecipientItemBindingImpl extends ReplyRecipientItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots: slot 7 holds the included layout_sim_number binding, which sits
        // inside the view at slot 2, the receiver container.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"layout_sim_number"}, new int[]{7}, new int[]{R.layout.layout_sim_number});
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout mboundView0;
    // General
    private long mDirtyFlags = -1L;

    public ReplyRecipientItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReplyRecipientItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable local-field slots, numbered 0 to 6 as onFieldChange dispatches them.
        super(bindingComponent, root, 7
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (SimNumberBinding) bindings[7]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing each tag removes the markers mapBindings used to locate the views; setRootTag
        // then maps the root back to this binding.
        this.mboundView0.setTag(null);
        this.msg.setTag(null);
        this.msgTime.setTag(null);
        this.profileImage.setTag(null);
        this.receiverContainer.setTag(null);
        this.recepientDetailContainer.setTag(null);
        this.sentDay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1000 is part of every mask tested in executeBindings, so a full invalidation
            // rewrites every view. The included binding is invalidated as well.
            mDirtyFlags = 0x1000L;
        }
        simNumberContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding also counts, because that pass runs only through
        // executeBindingsOn at the end of this binding's pass.
        if (simNumberContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable ids: 21 messageEntItem, 38 pos, 26 highLight, 6 reciepentViewModel, 45 searchQuerry
        if (21 == variableId) {
            setMessageEntItem((MessageEntity) variable);
        } else if (38 == variableId) {
            setPos((Integer) variable);
        } else if (26 == variableId) {
            setHighLight((Boolean) variable);
        } else if (6 == variableId) {
            setReciepentViewModel((ReplyMessageReciepentViewModel) variable);
        } else if (45 == variableId) {
            setSearchQuerry((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageEntItem(MessageEntity MessageEntItem) {
        this.mMessageEntItem = MessageEntItem;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        // Property callbacks registered on this binding hear about the new entity before the pass
        // is scheduled.
        super.requestRebind();
    }

    @Override
    public void setPos(Integer Pos) {
        // Stores the position only, with no dirty bit, no notification and no rebind;
        // executeBindings never reads mPos.
        this.mPos = Pos;
    }

    @Override
    public void setHighLight(Boolean HighLight) {
        this.mHighLight = HighLight;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setReciepentViewModel(ReplyMessageReciepentViewModel ReciepentViewModel) {
        this.mReciepentViewModel = ReciepentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSearchQuerry(String SearchQuerry) {
        this.mSearchQuerry = SearchQuerry;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included binding's lifecycle-aware updates tied to the
        // same owner as this row.
        simNumberContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Each case maps one registration slot to one dirty bit. Slot 1 is the included
                // binding; its bit 0x2 appears in no mask below, so its changes are handled only
                // by executeBindingsOn.
                return onChangeReciepentViewModelDisplayPic((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSimNumberContainer((SimNumberBinding) object, fieldId);
            case 2:
                return onChangeReciepentViewModelThemeColorForBg((ObservableInt) object, fieldId);
            case 3:
                return onChangeReciepentViewModelHeaderVal((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeReciepentViewModelHeaderVisibility((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeReciepentViewModelItemBg((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeReciepentViewModelDisplayName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReciepentViewModelDisplayPic(ObservableField<String> ReciepentViewModelDisplayPic, int fieldId) {
        // fieldId 0 is the whole-object change that an observable reports on set; any other id is
        // ignored and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimNumberContainer(SimNumberBinding SimNumberContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReciepentViewModelThemeColorForBg(ObservableInt ReciepentViewModelThemeColorForBg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReciepentViewModelHeaderVal(ObservableField<String> ReciepentViewModelHeaderVal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReciepentViewModelHeaderVisibility(ObservableBoolean ReciepentViewModelHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReciepentViewModelItemBg(ObservableBoolean ReciepentViewModelItemBg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReciepentViewModelDisplayName(ObservableField<String> ReciepentViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits used below: 0x1 displayPic, 0x4 themeColorForBg, 0x8 headerVal, 0x10
        // headerVisibility, 0x20 itemBg, 0x40 displayName, 0x80 messageEntItem, 0x200 highLight,
        // 0x400 reciepentViewModel, 0x800 searchQuerry, 0x1000 full invalidation.
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes made during this pass set new bits and
            // schedule another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        String reciepentViewModelDisplayPicGet = null;
        String reciepentViewModelDisplayNameGet = null;
        boolean highLightBoxingUnbox = false;
        int reciepentViewModelThemeColorForBgGet = 0;
        String reciepentViewModelHeaderValGet = null;
        MessageEntity messageEntItem = mMessageEntItem;
        int sentDayVisibility = 0;
        boolean reciepentViewModelHeaderVisibilityGet = false;
        long messageEntItemMessageTimestamp = 0;
        Boolean highLight = mHighLight;
        ReplyMessageReciepentViewModel reciepentViewModel = mReciepentViewModel;
        String searchQuerry = mSearchQuerry;
        boolean reciepentViewModelItemBgGet = false;
        int recepientDetailContainerBackgroundTint = 0;
        EvrilorMessage messageEntItemContent = null;

        // The 0x1a80 mask covers full invalidation, the query, the highlight flag or the entity,
        // and any of these re-renders the message text. For example, setSearchQuerry sets only
        // 0x800, which passes this mask but not 0x1080, so the text is redrawn while the time and
        // sim number are left alone.
        if ((dirtyFlags & 0x1a80L) != 0) {

            if ((dirtyFlags & 0x1080L) != 0 && messageEntItem != null) {
                // The timestamp is read only when the entity or a full invalidation is dirty,
                // because only msgTime uses it.
                messageEntItemMessageTimestamp = messageEntItem.getMessageTimestamp();
            }
            if (messageEntItem != null) {
                messageEntItemContent = messageEntItem.getContent();
            }
            // safeUnbox turns a null highlight flag into false.
            highLightBoxingUnbox = ViewDataBinding.safeUnbox(highLight);
        }

        // The 0x147d mask groups full invalidation and every view-model bit. A theme colour change
        // alone (0x4) also enters, so that itemBg can be read again to decide whether that colour
        // is used.
        if ((dirtyFlags & 0x147dL) != 0) {


            if ((dirtyFlags & 0x1441L) != 0) {
                    ObservableField<String> reciepentViewModelDisplayPic = null;
                    ObservableField<String> reciepentViewModelDisplayName = null;

                    if (reciepentViewModel != null) {
                        // read reciepentViewModel.displayPic
                        reciepentViewModelDisplayPic = reciepentViewModel.displayPic;
                        // read reciepentViewModel.displayName
                        reciepentViewModelDisplayName = reciepentViewModel.displayName;
                    }
                    // Points slots 0 and 6 at the current model's observables, so later changes to
                    // them mark bits 0x1 and 0x40. With a null model, the previous observables
                    // stop being listened to.
                    updateRegistration(0, reciepentViewModelDisplayPic);
                    updateRegistration(6, reciepentViewModelDisplayName);


                    if (reciepentViewModelDisplayPic != null) {
                        // read reciepentViewModel.displayPic.get()
                        reciepentViewModelDisplayPicGet = reciepentViewModelDisplayPic.get();
                    }
                    if (reciepentViewModelDisplayName != null) {
                        // read reciepentViewModel.displayName.get()
                        reciepentViewModelDisplayNameGet = reciepentViewModelDisplayName.get();
                    }
            }

            if ((dirtyFlags & 0x1408L) != 0) {
                    ObservableField<String> reciepentViewModelHeaderVal = null;

                    if (reciepentViewModel != null) {
                        // read reciepentViewModel.headerVal
                        reciepentViewModelHeaderVal = reciepentViewModel.headerVal;
                    }
                    updateRegistration(3, reciepentViewModelHeaderVal);


                    if (reciepentViewModelHeaderVal != null) {
                        // read reciepentViewModel.headerVal.get()
                        reciepentViewModelHeaderValGet = reciepentViewModelHeaderVal.get();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                    ObservableBoolean reciepentViewModelHeaderVisibility = null;

                    if (reciepentViewModel != null) {
                        // read reciepentViewModel.headerVisibility
                        reciepentViewModelHeaderVisibility = reciepentViewModel.headerVisibility;
                    }
                    updateRegistration(4, reciepentViewModelHeaderVisibility);


                    if (reciepentViewModelHeaderVisibility != null) {
                        // read reciepentViewModel.headerVisibility.get()
                        reciepentViewModelHeaderVisibilityGet = reciepentViewModelHeaderVisibility.get();
                    }

                    if (reciepentViewModelHeaderVisibilityGet) {
                            // Bits 0x4000 and 0x2000 only record which branch of the visibility
                            // choice was taken; no later test in this pass reads them.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }

                    // read reciepentViewModel.headerVisibility.get() ? View.VISIBLE : View.GONE
                    sentDayVisibility = reciepentViewModelHeaderVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1424L) != 0) {
                    ObservableBoolean reciepentViewModelItemBg = null;

                    if (reciepentViewModel != null) {
                        // read reciepentViewModel.itemBg
                        reciepentViewModelItemBg = reciepentViewModel.itemBg;
                    }
                    updateRegistration(5, reciepentViewModelItemBg);


                    if (reciepentViewModelItemBg != null) {
                        // read reciepentViewModel.itemBg.get()
                        reciepentViewModelItemBgGet = reciepentViewModelItemBg.get();
                    }

                    // the theme colour is only read when the item background flag is off
                    if (reciepentViewModelItemBgGet) {
                            // Adding 0x8000 only when itemBg is false is what lets the next block
                            // read themeColorForBg. When itemBg is true, the colour observable is
                            // neither read nor registered again.
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
        }
        // For example, a themeColorForBg change sets 0x4, which enters the 0x1424 block and reads
        // itemBg again. If itemBg is false, 0x8000 is added, so this block fetches the new colour.
        if ((dirtyFlags & 0x8000L) != 0) {
                ObservableInt reciepentViewModelThemeColorForBg = null;

                if (reciepentViewModel != null) {
                    // read reciepentViewModel.themeColorForBg
                    reciepentViewModelThemeColorForBg = reciepentViewModel.themeColorForBg;
                }
                updateRegistration(2, reciepentViewModelThemeColorForBg);


                // A null model or a null observable leaves the colour at 0.
                if (reciepentViewModelThemeColorForBg != null) {
                    // read reciepentViewModel.themeColorForBg.get()
                    reciepentViewModelThemeColorForBgGet = reciepentViewModelThemeColorForBg.get();
                }
        }

        // When itemBg is true the tint is the fixed resource colour; otherwise it is the themed
        // colour, which is 0 if nothing supplied it.
        if ((dirtyFlags & 0x1424L) != 0) {
            // read reciepentViewModel.itemBg.get() ? @color/color_333333 : reciepentViewModel.themeColorForBg.get()
            recepientDetailContainerBackgroundTint = reciepentViewModelItemBgGet
                    ? getColorFromResource(recepientDetailContainer, R.color.color_333333)
                    : reciepentViewModelThemeColorForBgGet;
        }
        if ((dirtyFlags & 0x1a80L) != 0) {

            // ViewBindingUtils renders the text from the content, query and highlight flag; the
            // content is null when no entity is set.
            ViewBindingUtils.setReplyMessageText(this.msg, messageEntItemContent, searchQuerry, highLightBoxingUnbox);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            ViewBindingUtils.setMessageReceiveTime(this.msgTime, messageEntItemMessageTimestamp);
            // The included binding receives the same entity, and its own pass runs in
            // executeBindingsOn at the end of this method.
            this.simNumberContainer.setMessageEntItem(messageEntItem);
        }
        if ((dirtyFlags & 0x1441L) != 0) {

            // Picture and name share the 0x1441 mask, so the thumbnail helper always receives both
            // values from the same pass.
            ViewBindingUtils.loadContactPageThumbNail(this.profileImage, reciepentViewModelDisplayPicGet, reciepentViewModelDisplayNameGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            // Header visibility drives both the container's top margin and the day label, so the
            // two always change together.
            ViewBindingUtils.setTopMargin(this.receiverContainer, reciepentViewModelHeaderVisibilityGet);
            this.sentDay.setVisibility(sentDayVisibility);
        }
        if ((dirtyFlags & 0x1424L) != 0) {
            // setBackgroundTintList exists only from API 21, so on older builds the tint is
            // skipped.
            if(getBuildSdkInt() >= 21) {

                this.recepientDetailContainer.setBackgroundTintList(Converters.convertColorToColorStateList(recepientDetailContainerBackgroundTint));
            }
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            TextViewBindingAdapter.setText(this.sentDay, reciepentViewModelHeaderValGet);
        }
        // Runs the included sim-number binding's pending pass right after this one, whatever bits
        // were dirty here.
        executeBindingsOn(simNumberContainer);
    }
}
