/*
 * Binds the quick-reply layout to a MessageReplyViewModel and a ViewClickListener handler. Setters
 * and observable callbacks only OR bits into mDirtyFlags under the object lock and then request a
 * rebind. executeBindings later takes and clears those bits, reads just the view-model values
 * whose bits are set, re-registers the observables it watches and pushes the results into the
 * views. Bits 0x1 to 0x100 belong to observable slots 0 to 8, 0x200 to the handler, 0x400 to the
 * view model and 0x800 to a full invalidation, so each mask in executeBindings lists the changes
 * that can affect a given view. Two small listener classes are cached and re-pointed at the
 * current handler or view model instead of being rebuilt on every pass.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;

/**
 * Concrete binding whose view fields and the mHandler and mMessageRepViewModel variables come from
 * QuickReplyBinding; this class only adds the change tracking and the code that copies values into
 * those views.
 */
public class MessageReplyBinding2  extends QuickReplyBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each with its slot in the bindings
     * array; the toolbar and contact name get slots 15 and 16, past the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.contact_name_or_number, 16);
    }
    /**
     * Created on the first pass that sees a non-null handler, then kept and re-pointed, so the
     * views keep the same listener object across rebinds.
     */
    private HandlerClickListener mHandlerOnViewClickAndroidViewViewOnClickListener;
    /**
     * Same caching scheme as the click listener, but for the reply box text-change callback and
     * keyed on the view model.
     */
    private ReplyTextWatcher mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Pending-change bits, read and written only inside synchronized(this); the constructor
     * overwrites the starting value through invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Root of the layout at slot 0, kept here because the superclass constructor takes no
     * parameter for it.
     */
    private final LinearLayout mboundView0;

    public MessageReplyBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 17-slot array, slots 0 to 16, that
        // the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MessageReplyBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can watch, matching cases 0 to 8 in
        // onFieldChange; the array slots are handed over in the order the superclass constructor
        // expects.
        super(bindingComponent, root, 9
            , (AppCompatTextView) bindings[16]
            , (RelativeLayout) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageButton) bindings[6]
            , (FrameLayout) bindings[5]
            , (AppCompatImageButton) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (FrameLayout) bindings[2]
            , (Toolbar) bindings[15]
            );
        // Each tagged view's tag is cleared once it has been captured, so the tags used by
        // mapBindings to find the views stay off them afterwards.
        this.firstSimLyt.setTag(null);
        this.firstSimNumber.setTag(null);
        this.fistSim.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openConversation.setTag(null);
        this.replyEditBar.setTag(null);
        this.secondSim.setTag(null);
        this.secondSimLyt.setTag(null);
        this.secondSimNumber.setTag(null);
        this.sendView.setTag(null);
        this.sendViewContainer.setTag(null);
        this.simBg.setTag(null);
        this.simNumberImg.setTag(null);
        this.simOverlay.setTag(null);
        this.simSelectionBtn.setTag(null);
        // Marks the root view as belonging to this binding, so a later bind call on the same root
        // can find this instance.
        setRootTag(root);
        // Forces the first executeBindings to set every view rather than waiting for a variable to
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x800 is part of every mask tested in executeBindings,
                // so this one bit makes the next pass refresh every view and re-register every
                // observable.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row fold
        // into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a lone handler bit that only affects click listeners.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in the two setters; a value of the
        // wrong type fails with ClassCastException at the cast.
        if (2 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (53 == variableId) {
            setMessageRepViewModel((MessageReplyViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id, and
            // nothing is marked dirty.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x200 is only in the 0xa00 mask, so a handler change re-attaches click listeners
            // and leaves all view-model reads alone.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMessageRepViewModel(MessageReplyViewModel MessageRepViewModel) {
        this.mMessageRepViewModel = MessageRepViewModel;
        synchronized(this) {
            // Bit 0x400 is in every view-model mask, so a new view model makes the next pass
            // re-read all nine observables and move each registration onto the new objects.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so each
        // case casts to the observable type registered in that slot; an unknown slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageRepViewModelMSimSlotNo((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMessageRepViewModelMShowSimListLyt((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMessageRepViewModelMSecondSimColor((android.databinding.ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeMessageRepViewModelMShowSendImage((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMessageRepViewModelMFirstSimColor((android.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeMessageRepViewModelMSimOneName((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeMessageRepViewModelMSimVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeMessageRepViewModelMIsFirstSim((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeMessageRepViewModelMSimTwoName((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimSlotNo(android.databinding.ObservableField<String> MessageRepViewModelMSimSlotNo, int fieldId) {
        // Only a change reported with field id 0 marks the bit; returning true asks the caller to
        // schedule a rebind, any other id returns false and nothing is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMShowSimListLyt(android.databinding.ObservableBoolean MessageRepViewModelMShowSimListLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSecondSimColor(android.databinding.ObservableField<Integer> MessageRepViewModelMSecondSimColor, int fieldId) {
        // Bit 0x4 feeds both the second SIM text colours (mask 0xc04) and the SIM background tint
        // (mask 0xc94).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMShowSendImage(android.databinding.ObservableBoolean MessageRepViewModelMShowSendImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMFirstSimColor(android.databinding.ObservableField<Integer> MessageRepViewModelMFirstSimColor, int fieldId) {
        // Bit 0x10 feeds both the first SIM text colours (mask 0xc10) and the SIM background tint
        // (mask 0xc94).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimOneName(android.databinding.ObservableField<String> MessageRepViewModelMSimOneName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimVisibility(android.databinding.ObservableBoolean MessageRepViewModelMSimVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMIsFirstSim(android.databinding.ObservableBoolean MessageRepViewModelMIsFirstSim, int fieldId) {
        // Bit 0x80 appears only in the tint mask 0xc94, because the selected SIM decides which
        // colour tints the background and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimTwoName(android.databinding.ObservableField<String> MessageRepViewModelMSimTwoName, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while this pass runs
            // sets fresh bits and gets its own pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass on one handler and one view model even if a setter runs on
        // another thread meanwhile.
        io.evrilor.smsapp.ui.base.glide.ViewClickListener handler = mHandler;
        MessageReplyViewModel messageRepViewModel = mMessageRepViewModel;
        HandlerClickListener handlerHandlerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String messageRepViewModelMSimSlotNoGet = null;
        android.databinding.ObservableField<java.lang.String> messageRepViewModelMSimSlotNo = null;
        ReplyTextWatcher messageRepViewModelAndroidDatabindingAdapters5 = null;
        int messageRepViewModelMShowSimListLytVISIBLEGONE = 0;
        android.databinding.ObservableBoolean messageRepViewModelMShowSimListLyt = null;
        android.databinding.ObservableField<java.lang.Integer> messageRepViewModelMSecondSimColor = null;
        java.lang.Integer messageRepViewModelMSecondSimColorGet = null;
        android.graphics.drawable.Drawable messageRepViewModelMShowSendImageSendImageSendGrey = null;
        android.databinding.ObservableBoolean messageRepViewModelMShowSendImage = null;
        java.lang.Integer messageRepViewModelMFirstSimColorGet1 = null;
        int messageRepViewModelMSecondSimColorGetColorApiLevel21 = 0;
        int messageRepViewModelMFirstSimColorGetColorApiLevel21 = 0;
        java.lang.String messageRepViewModelMSimOneNameGet = null;
        android.databinding.ObservableField<java.lang.String> messageRepViewModelMSimOneName = null;
        android.databinding.ObservableField<java.lang.Integer> messageRepViewModelMFirstSimColor = null;
        int messageRepViewModelMSimVisibilityVISIBLEGONE = 0;
        android.databinding.ObservableBoolean messageRepViewModelMSimVisibility = null;
        android.databinding.ObservableBoolean messageRepViewModelMIsFirstSim = null;
        java.lang.String messageRepViewModelMSimTwoNameGet = null;
        android.databinding.ObservableField<java.lang.String> messageRepViewModelMSimTwoName = null;
        boolean messageRepViewModelMShowSimListLytGet = false;
        boolean messageRepViewModelMShowSendImageGet = false;
        boolean messageRepViewModelMSimVisibilityGet = false;
        boolean messageRepViewModelMIsFirstSimGet = false;

        // Runs on a handler change or full invalidation; with a null handler the local listener
        // stays null, so the views below lose their click listeners.
        if ((dirtyFlags & 0xa00L) != 0 && handler != null) {
            // reuse the cached click listener, pointed at the current handler
            if (mHandlerOnViewClickAndroidViewViewOnClickListener == null) {
                mHandlerOnViewClickAndroidViewViewOnClickListener = new HandlerClickListener();
            }
            // setValue returns the listener itself for a non-null handler, so the same cached
            // object is what gets attached to the views.
            handlerHandlerOnClickAndroidViewViewOnClickListener = mHandlerOnViewClickAndroidViewViewOnClickListener.setValue(handler);
        }

        // 0xdff covers every bit except 0x200, so a change of the handler alone skips all
        // view-model reads.
        if ((dirtyFlags & 0xdffL) != 0) {

            if ((dirtyFlags & 0xc01L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mSimSlotNo
                    messageRepViewModelMSimSlotNo = messageRepViewModel.mSimSlotNo;
                }
                // Called even when the observable is null: the registration in slot 0 is moved to
                // the current object or dropped, so an observable of a replaced view model no
                // longer triggers rebinds here.
                updateRegistration(0, messageRepViewModelMSimSlotNo);


                if (messageRepViewModelMSimSlotNo != null) {
                    // read messageRepViewModel.mSimSlotNo.get()
                    messageRepViewModelMSimSlotNoGet = messageRepViewModelMSimSlotNo.get();
                }
            }
            // Bit mask 0xc00 leaves out every observable bit, so the text watcher is re-pointed
            // only for a new view model or a full invalidation.
            if ((dirtyFlags & 0xc00L) != 0) {

                if (messageRepViewModel != null) {
                    // reuse the cached text watcher, pointed at the current view model
                    if (mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new ReplyTextWatcher();
                    }
                    messageRepViewModelAndroidDatabindingAdapters5 = mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(messageRepViewModel);
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mShowSimListLyt
                    messageRepViewModelMShowSimListLyt = messageRepViewModel.mShowSimListLyt;
                }
                updateRegistration(1, messageRepViewModelMShowSimListLyt);


                if (messageRepViewModelMShowSimListLyt != null) {
                    // read messageRepViewModel.mShowSimListLyt.get()
                    messageRepViewModelMShowSimListLytGet = messageRepViewModelMShowSimListLyt.get();
                }
            // These extra branch bits go only into the local copy and are never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0xc02L) != 0) {
                if(messageRepViewModelMShowSimListLytGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read messageRepViewModel.mShowSimListLyt.get() ? View.VISIBLE : View.GONE
                messageRepViewModelMShowSimListLytVISIBLEGONE = ((messageRepViewModelMShowSimListLytGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mSecondSimColor
                    messageRepViewModelMSecondSimColor = messageRepViewModel.mSecondSimColor;
                }
                updateRegistration(2, messageRepViewModelMSecondSimColor);


                if (messageRepViewModelMSecondSimColor != null) {
                    // read messageRepViewModel.mSecondSimColor.get()
                    messageRepViewModelMSecondSimColorGet = messageRepViewModelMSecondSimColor.get();
                }


                // read ViewDataBinding.safeUnbox(messageRepViewModel.mSecondSimColor.get())
                messageRepViewModelMSecondSimColorGetColorApiLevel21 = android.databinding.ViewDataBinding.safeUnbox(messageRepViewModelMSecondSimColorGet);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mShowSendImage
                    messageRepViewModelMShowSendImage = messageRepViewModel.mShowSendImage;
                }
                updateRegistration(3, messageRepViewModelMShowSendImage);


                if (messageRepViewModelMShowSendImage != null) {
                    // read messageRepViewModel.mShowSendImage.get()
                    messageRepViewModelMShowSendImageGet = messageRepViewModelMShowSendImage.get();
                }
            if((dirtyFlags & 0xc08L) != 0) {
                if(messageRepViewModelMShowSendImageGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read messageRepViewModel.mShowSendImage.get() ? @drawable/send_image : @drawable/send_grey
                messageRepViewModelMShowSendImageSendImageSendGrey = (messageRepViewModelMShowSendImageGet) ? (getDrawableFromResource(sendView, R.drawable.send_image)) : (getDrawableFromResource(sendView, R.drawable.send_grey));
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mFirstSimColor
                    messageRepViewModelMFirstSimColor = messageRepViewModel.mFirstSimColor;
                }
                updateRegistration(4, messageRepViewModelMFirstSimColor);


                if (messageRepViewModelMFirstSimColor != null) {
                    // read messageRepViewModel.mFirstSimColor.get()
                    messageRepViewModelMFirstSimColorGet1 = messageRepViewModelMFirstSimColor.get();
                }


                // read ViewDataBinding.safeUnbox(messageRepViewModel.mFirstSimColor.get())
                messageRepViewModelMFirstSimColorGetColorApiLevel21 = android.databinding.ViewDataBinding.safeUnbox(messageRepViewModelMFirstSimColorGet1);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mSimOneName
                    messageRepViewModelMSimOneName = messageRepViewModel.mSimOneName;
                }
                updateRegistration(5, messageRepViewModelMSimOneName);


                if (messageRepViewModelMSimOneName != null) {
                    // read messageRepViewModel.mSimOneName.get()
                    messageRepViewModelMSimOneNameGet = messageRepViewModelMSimOneName.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mSimVisibility
                    messageRepViewModelMSimVisibility = messageRepViewModel.mSimVisibility;
                }
                updateRegistration(6, messageRepViewModelMSimVisibility);


                if (messageRepViewModelMSimVisibility != null) {
                    // read messageRepViewModel.mSimVisibility.get()
                    messageRepViewModelMSimVisibilityGet = messageRepViewModelMSimVisibility.get();
                }
            if((dirtyFlags & 0xc40L) != 0) {
                if(messageRepViewModelMSimVisibilityGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read messageRepViewModel.mSimVisibility.get() ? View.VISIBLE : View.GONE
                messageRepViewModelMSimVisibilityVISIBLEGONE = ((messageRepViewModelMSimVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc94 is 0x800 plus 0x400 plus the bits for isFirstSim, firstSimColor and
            // secondSimColor: the tint has to be recomputed when the selection or either colour
            // changes.
            if ((dirtyFlags & 0xc94L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mIsFirstSim
                    messageRepViewModelMIsFirstSim = messageRepViewModel.mIsFirstSim;
                }
                updateRegistration(7, messageRepViewModelMIsFirstSim);


                if (messageRepViewModelMIsFirstSim != null) {
                    // read messageRepViewModel.mIsFirstSim.get()
                    messageRepViewModelMIsFirstSimGet = messageRepViewModelMIsFirstSim.get();
                }
            if((dirtyFlags & 0xc94L) != 0) {
                if(messageRepViewModelMIsFirstSimGet) {
                        // 0x20000 marks the first-SIM branch and 0x10000 the second; these local
                        // bits choose which colour block after this section runs.
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            }
            // 0xd00 is 0x800, 0x400 and the second SIM name bit 0x100, so only those three can
            // reset that label.
            if ((dirtyFlags & 0xd00L) != 0) {

                if (messageRepViewModel != null) {
                    // read messageRepViewModel.mSimTwoName
                    messageRepViewModelMSimTwoName = messageRepViewModel.mSimTwoName;
                }
                updateRegistration(8, messageRepViewModelMSimTwoName);


                if (messageRepViewModelMSimTwoName != null) {
                    // read messageRepViewModel.mSimTwoName.get()
                    messageRepViewModelMSimTwoNameGet = messageRepViewModelMSimTwoName.get();
                }
            }
        }

        // batch finished

        if ((dirtyFlags & 0x10000L) != 0) {

            // Needed when the colour block above did not run: if only isFirstSim changed (0x80 to
            // false), 0xc04 does not match, so the second colour is read and registered here
            // instead.
            if (messageRepViewModel != null) {
                // read messageRepViewModel.mSecondSimColor
                messageRepViewModelMSecondSimColor = messageRepViewModel.mSecondSimColor;
            }

            updateRegistration(2, messageRepViewModelMSecondSimColor);


            if (messageRepViewModelMSecondSimColor != null) {
                // read messageRepViewModel.mSecondSimColor.get()
                messageRepViewModelMSecondSimColorGet = messageRepViewModelMSecondSimColor.get();
            }
        }
        // Same as the block above for the first-SIM branch, e.g. when only isFirstSim flips to
        // true.
        if ((dirtyFlags & 0x20000L) != 0) {

            if (messageRepViewModel != null) {
                // read messageRepViewModel.mFirstSimColor
                messageRepViewModelMFirstSimColor = messageRepViewModel.mFirstSimColor;
            }

            updateRegistration(4, messageRepViewModelMFirstSimColor);


            if (messageRepViewModelMFirstSimColor != null) {
                // read messageRepViewModel.mFirstSimColor.get()
                messageRepViewModelMFirstSimColorGet1 = messageRepViewModelMFirstSimColor.get();
            }
        }
        if ((dirtyFlags & 0xc94L) != 0) {

                // read messageRepViewModel.mIsFirstSim.get() ? messageRepViewModel.mFirstSimColor.get() : messageRepViewModel.mSecondSimColor.get()
                messageRepViewModelMSecondSimColorGet = ((messageRepViewModelMIsFirstSimGet) ? (messageRepViewModelMFirstSimColorGet1) : (messageRepViewModelMSecondSimColorGet));
        }
        // batch finished
        if ((dirtyFlags & 0xa00L) != 0) {

                // All nine views share one listener, so the handler tells them apart by the view
                // passed to onViewClick.
                this.firstSimLyt.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.openConversation.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.secondSimLyt.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.sendView.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.sendViewContainer.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.simBg.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.simNumberImg.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.simOverlay.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
                this.simSelectionBtn.setOnClickListener(handlerHandlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                // Both first SIM labels take the same unboxed colour, 0 if the observable or its
                // value is null.
                this.firstSimNumber.setTextColor(messageRepViewModelMFirstSimColorGetColorApiLevel21);
                this.fistSim.setTextColor(messageRepViewModelMFirstSimColorGetColorApiLevel21);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                // A null view model or null observable leaves the name null, which clears the
                // label.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.fistSim, messageRepViewModelMSimOneNameGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

                // Only the text-changed callback is installed; the before and after callbacks and
                // the inverse-binding listener are passed as null.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyEditBar, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)messageRepViewModelAndroidDatabindingAdapters5, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.secondSim, messageRepViewModelMSimTwoNameGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                // Uses the colour unboxed in the 0xc04 block, not the chosen tint colour computed
                // above.
                this.secondSim.setTextColor(messageRepViewModelMSecondSimColorGetColorApiLevel21);
                this.secondSimNumber.setTextColor(messageRepViewModelMSecondSimColorGetColorApiLevel21);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sendView, messageRepViewModelMShowSendImageSendImageSendGrey);
        }
        if ((dirtyFlags & 0xc94L) != 0) {
            // setImageTintList needs API 21, so older devices get no tint and keep the
            // background's own colour.
            if (getBuildSdkInt() >= 21) {

                    // Example: isFirstSim true and firstSimColor holding null gives a chosen
                    // colour of null, safeUnbox makes it 0, and the tint becomes a single
                    // transparent colour.
                    this.simBg.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(android.databinding.ViewDataBinding.safeUnbox(messageRepViewModelMSecondSimColorGet)));
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

                // Shows the slot number string on the SIM button; a null value clears it.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.simNumberImg, messageRepViewModelMSimSlotNoGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                // Visibility was computed as VISIBLE or GONE in the 0xc02 block, so this line only
                // applies it.
                this.simOverlay.setVisibility(messageRepViewModelMShowSimListLytVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                // Same VISIBLE or GONE mapping, driven by mSimVisibility.
                this.simSelectionBtn.setVisibility(messageRepViewModelMSimVisibilityVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        /**
         * Current handler, replaced on each pass by setValue rather than by a new listener.
         */
        private io.evrilor.smsapp.ui.base.glide.ViewClickListener value;
        public HandlerClickListener setValue(io.evrilor.smsapp.ui.base.glide.ViewClickListener value) {
            this.value = value;
            // Returning null for a null handler lets the caller attach no listener at all instead
            // of one that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached through an instance returned by setValue with a non-null handler, so
            // the forward has a target.
            this.value.onViewClick(arg0); 
        }
    }
    /**
     * Adapts the binding library's text-change callback so each change in the reply box is passed
     * to the current view model.
     */
    public static class ReplyTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private MessageReplyViewModel value;
        public ReplyTextWatcher setValue(MessageReplyViewModel value) {
            this.value = value;
            // Same contract as HandlerClickListener.setValue: null in gives null out, otherwise
            // the cached instance.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the text and the three position and length arguments unchanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
}
