/*
 * Binds the message-reply screen's views to a MessageReplyViewModel and a ViewClickListener,
 * keeping them in step through a bit mask of dirty flags. Setters and observable-field callbacks
 * only set bits in mDirtyFlags and schedule a rebind. executeBindings later takes and clears that
 * mask under the object's lock, reads only the view-model fields whose bits are set, re-registers
 * their observers, and pushes text, colors, visibility, drawables and click listeners onto the
 * matching views. Text typed into sendEditTxt flows back the other way, through an inverse
 * listener into editTextVal, while a text watcher forwards each edit to the view model's
 * onTextChanged.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;

/**
 * In the dirty mask, bits 0x1 through 0x40000 stand for the nineteen observable fields by local id
 * (id n is bit 1 << n), 0x80000 for the handler, 0x100000 for the view model and 0x200000 for a
 * full invalidate; so a mask such as 0x300000 means "view model replaced or everything invalid",
 * and 0x3fffff covers all 22 of these bits.
 */
public class MessageReplyBinding extends MessageReplyFragmentBinding  {

    /**
     * This layout includes no other layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but no binding expression, each mapped to its slot in the
        // bindings array so mapBindings still finds it; slots 23 to 26 fill the tail of the
        // 27-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_container, 23);
        sViewsWithIds.put(R.id.slant_devider, 24);
        sViewsWithIds.put(R.id.results_found, 25);
        sViewsWithIds.put(R.id.reply_recycler, 26);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Unnamed inner view at slot 4; executeBindings sets its visibility from mArrowContainer.
     */
    private final LinearLayout mboundView4;
    /**
     * Unnamed image view at slot 9; executeBindings tints its background with the theme color.
     */
    private final AppCompatImageView mboundView9;
    // listeners
    private OnClickListenerImpl mHandlerOnViewClickAndroidViewViewOnClickListener;
    /**
     * Cached text-changed stub, created the first time it is needed in executeBindings and
     * re-pointed at the current view model on later rebinds.
     */
    private TextViewBindingAdapterOnTextChangedImpl mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private InverseBindingListener sendEditTxtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when sendEditTxt's text changes: it reads the current text and writes it into the
        // view model's editTextVal, doing nothing when either the view model or that field is
        // null. Setting editTextVal can notify its observer, which marks bit 0x10000 and schedules
        // a pass that writes the text back to the view.
        @Override
        public void onChange() {
            // Inverse of mMessageRepViewModel.editTextVal.get()
            //         is mMessageRepViewModel.editTextVal.set((String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(sendEditTxt);
            // localize variables for thread safety
            // mMessageRepViewModel != null
            boolean mMessageRepViewModelJavaLangObjectNull = false;
            // mMessageRepViewModel != null ? mMessageRepViewModel.editTextVal : null != null
            boolean mMessageRepViewModelEditTextValJavaLangObjectNull = false;
            // mMessageRepViewModel
            MessageReplyViewModel mMessageRepViewModel = MessageReplyBinding.this.mMessageRepViewModel;
            // mMessageRepViewModel.editTextVal
            ObservableField<String> mMessageRepViewModelEditTextVal = null;

            // The view model was copied into a local above, so this null check and the field
            // access below see the same object even if setMessageRepViewModel runs on another
            // thread meanwhile.
            mMessageRepViewModelJavaLangObjectNull = (mMessageRepViewModel) != (null);
            if (mMessageRepViewModelJavaLangObjectNull) {
                mMessageRepViewModelEditTextVal = mMessageRepViewModel.editTextVal;

                mMessageRepViewModelEditTextValJavaLangObjectNull = (mMessageRepViewModelEditTextVal) != (null);
                if (mMessageRepViewModelEditTextValJavaLangObjectNull) {
                    mMessageRepViewModelEditTextVal.set(textValue);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    // Combined Long Values
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 27-slot array of views, which the private
     * constructor then unpacks into fields.
     */
    public MessageReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MessageReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 19 as the number of observable fields this binding can watch, matching local ids
        // 0 to 18 in onFieldChange, then hands the named views to the parent in the order its
        // constructor expects.
        super(bindingComponent, root, 19
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.support.v7.widget.AppCompatTextView) bindings[19]
            , (android.support.v7.widget.AppCompatTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.support.v7.widget.AppCompatTextView) bindings[25]
            , (android.support.v7.widget.AppCompatTextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.support.v7.widget.AppCompatTextView) bindings[22]
            , (android.support.v7.widget.AppCompatEditText) bindings[10]
            , (android.support.v7.widget.AppCompatImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.support.v7.widget.AppCompatTextView) bindings[24]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            );
        // Clears each view's tag once mapBindings has located the view, so the tag used for lookup
        // does not stay on the view.
        this.charecterCount.setTag(null);
        this.charecterCountContainer.setTag(null);
        this.countAt.setTag(null);
        this.countDecreaseArrow.setTag(null);
        this.countIncreaseArrow.setTag(null);
        this.editTextContainer.setTag(null);
        this.firstSimLyt.setTag(null);
        this.firstSimNumber.setTag(null);
        this.fistSim.setTag(null);
        this.floatingButtonContainer.setTag(null);
        // The three unnamed bound views are kept in this class rather than in the parent; each
        // gets its tag cleared the same way.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.support.v7.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.secondSim.setTag(null);
        this.secondSimLyt.setTag(null);
        this.secondSimNumber.setTag(null);
        this.sendEditTxt.setTag(null);
        this.sendView.setTag(null);
        this.sendViewContainer.setTag(null);
        this.serchTextCountContainer.setTag(null);
        this.simNumberImg.setTag(null);
        this.simOverlay.setTag(null);
        this.totalCount.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then replaces the
        // starting all-ones mask with the single full-invalidate bit and schedules the first bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Overwrites the mask rather than OR-ing into it, with 0x200000. Every mask tested in
     * executeBindings includes that bit, so the next pass re-reads every field and writes every
     * bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // The rebind is requested outside the lock, after the bit is visible to executeBindings.
        requestRebind();
    }

    /**
     * Reports true from the moment a setter, observer callback or invalidateAll sets a bit until
     * executeBindings takes and clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: id 2 goes to setHandler and id 53 to
     * setMessageRepViewModel. Any other id returns false so the caller knows the variable was not
     * accepted. The casts throw ClassCastException if the object has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setHandler((io.evrilor.smsapp.ui.base.glide.ViewClickListener) variable);
        }
        else if (53 == variableId) {
            setMessageRepViewModel((io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, marks bit 0x80000, notifies listeners of this binding that property 2
     * changed, and schedules a rebind. The views' click listeners change only on that next pass,
     * not here.
     */
    @Override
    public void setHandler(io.evrilor.smsapp.ui.base.glide.ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Same pattern for the view model, with bit 0x100000. Nearly every mask in executeBindings
     * contains 0x100000, so a new view model makes the next pass re-read each of its observable
     * fields and move every observer registration from the old model's fields to the new ones.
     */
    @Override
    public void setMessageRepViewModel(io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel MessageRepViewModel) {
        this.mMessageRepViewModel = MessageRepViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Called when a field registered under local id 0 to 18 reports a change; the id picks the
     * handler that marks that field's bit. Unknown ids return false. The casts hold because
     * executeBindings registers each id with exactly the field type named here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageRepViewModelMSimSlotNo((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMessageRepViewModelMSearchPosition((ObservableInt) object, fieldId);
            case 2 :
                return onChangeMessageRepViewModelMShowSimListLyt((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMessageRepViewModelMSearchCountVisibility((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMessageRepViewModelMArrowContainer((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMessageRepViewModelMSecondSimColor((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeMessageRepViewModelMShowSendImage((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeMessageRepViewModelMTotalSearchMatcedCount((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeMessageRepViewModelMFirstSimColor((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeMessageRepViewModelMSimOneName((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeMessageRepViewModelMSimVisibility((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeMessageRepViewModelMTypeAreaVisibility((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeMessageRepViewModelMessageCounter((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeMessageRepViewModelThemeColor((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeMessageRepViewModelMIsFirstSim((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeMessageRepViewModelMSimTwoName((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeMessageRepViewModelEditTextVal((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeMessageRepViewModelMessageCounterVisibility((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeMessageRepViewModelMSendViewClickable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an observable reports when its whole value changes; any other id is
     * ignored and returned as not handled. Each handler below follows this pattern, each with its
     * own single bit; this one sets 0x1 for mSimSlotNo.
     */
    private boolean onChangeMessageRepViewModelMSimSlotNo(ObservableField<String> MessageRepViewModelMSimSlotNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for mSearchPosition, which ends up as countAt's text.
     */
    private boolean onChangeMessageRepViewModelMSearchPosition(ObservableInt MessageRepViewModelMSearchPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for mShowSimListLyt, which controls simOverlay's visibility.
     */
    private boolean onChangeMessageRepViewModelMShowSimListLyt(ObservableBoolean MessageRepViewModelMShowSimListLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for mSearchCountVisibility, which controls serchTextCountContainer.
     */
    private boolean onChangeMessageRepViewModelMSearchCountVisibility(ObservableBoolean MessageRepViewModelMSearchCountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for mArrowContainer, which controls mboundView4.
     */
    private boolean onChangeMessageRepViewModelMArrowContainer(ObservableBoolean MessageRepViewModelMArrowContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for mSecondSimColor; besides secondSim's text colors it also falls inside the sim
     * badge mask 0x304120.
     */
    private boolean onChangeMessageRepViewModelMSecondSimColor(ObservableField<Integer> MessageRepViewModelMSecondSimColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for mShowSendImage, which picks sendView's drawable.
     */
    private boolean onChangeMessageRepViewModelMShowSendImage(ObservableBoolean MessageRepViewModelMShowSendImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 for mTotalSearchMatcedCount, shown in totalCount.
     */
    private boolean onChangeMessageRepViewModelMTotalSearchMatcedCount(ObservableField<String> MessageRepViewModelMTotalSearchMatcedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for mFirstSimColor; like the second sim color it also feeds the badge tint.
     */
    private boolean onChangeMessageRepViewModelMFirstSimColor(ObservableField<Integer> MessageRepViewModelMFirstSimColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 for mSimOneName, shown in fistSim.
     */
    private boolean onChangeMessageRepViewModelMSimOneName(ObservableField<String> MessageRepViewModelMSimOneName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 for mSimVisibility, which controls simNumberImg's visibility.
     */
    private boolean onChangeMessageRepViewModelMSimVisibility(ObservableBoolean MessageRepViewModelMSimVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 for mTypeAreaVisibility, which controls editTextContainer.
     */
    private boolean onChangeMessageRepViewModelMTypeAreaVisibility(ObservableBoolean MessageRepViewModelMTypeAreaVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 for messageCounter, shown in charecterCount.
     */
    private boolean onChangeMessageRepViewModelMessageCounter(ObservableField<String> MessageRepViewModelMessageCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 for themeColor, used to tint mboundView9.
     */
    private boolean onChangeMessageRepViewModelThemeColor(ObservableField<Integer> MessageRepViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 for mIsFirstSim, which chooses which sim color tints the badge.
     */
    private boolean onChangeMessageRepViewModelMIsFirstSim(ObservableBoolean MessageRepViewModelMIsFirstSim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 for mSimTwoName, shown in secondSim.
     */
    private boolean onChangeMessageRepViewModelMSimTwoName(ObservableField<String> MessageRepViewModelMSimTwoName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 for editTextVal, written into sendEditTxt.
     */
    private boolean onChangeMessageRepViewModelEditTextVal(ObservableField<String> MessageRepViewModelEditTextVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 for messageCounterVisibility, which controls charecterCountContainer.
     */
    private boolean onChangeMessageRepViewModelMessageCounterVisibility(ObservableBoolean MessageRepViewModelMessageCounterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 for mSendViewClickable; it falls in the same mask 0x3c0000 as the handler
     * because sendView's listener and clickable flag are set together.
     */
    private boolean onChangeMessageRepViewModelMSendViewClickable(ObservableBoolean MessageRepViewModelMSendViewClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass: take the mask, compute each value whose bits are set,
     * then write only to views whose masks match. Each field read is paired with
     * updateRegistration, so the observer follows the field that is current now. For example, if
     * only mSimOneName was set, the mask is 0x200 and the only view written is fistSim's text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ViewClickListener mHandler = this.mHandler;
        // Both variables are copied into locals so the whole pass works with one handler and one
        // view model.
        MessageReplyViewModel mMessageRepViewModel = this.mMessageRepViewModel;
        OnClickListenerImpl mHandlerOnViewClickAndroidViewViewOnClickListener;
        // Rebuilds the click stub when the clickable flag, the handler, the view model or a full
        // invalidate is pending. With a null handler the local stays null, so the bound views lose
        // their click listener.
        if ((dirtyFlags & 0x3c0000L) != 0 && mHandler != null) {
            if (this.mHandlerOnViewClickAndroidViewViewOnClickListener == null) {
                this.mHandlerOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue re-points the cached stub and returns it, so one instance serves every
            // rebind.
            mHandlerOnViewClickAndroidViewViewOnClickListener = this.mHandlerOnViewClickAndroidViewViewOnClickListener.setValue(mHandler);
        } else {
            mHandlerOnViewClickAndroidViewViewOnClickListener = null;
        }
        String searchPositionText;
        int arrowContainerVisibility;
        int secondSimColorValue;
        Integer firstSimColor;
        Integer themeColorValue;
        boolean isFirstSim;
        int counterVisibility;
        int simOverlayVisibility;
        String simSlotNo;
        int searchCountVisibility;
        Integer secondSimColor;
        int firstSimColorValue;
        String totalCountText;
        String simOneName;
        int simVisibility;
        int typeAreaVisibility;
        String simTwoName;
        TextViewBindingAdapterOnTextChangedImpl mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
        String counterText;
        String editText;
        boolean sendViewClickable;
        ObservableField<Integer> mSecondSimColor;
        Drawable sendViewDrawable;
        ObservableField<Integer> mFirstSimColor;

        // When none of the 22 bits is set, the else branch gives every value its empty default,
        // and no view is written below because every write checks its own mask.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            if ((dirtyFlags & 0x300001L) != 0) {
                // A null view model gives a null field. updateRegistration with null drops any
                // observer held under id 0, and the slot number becomes null.
                ObservableField<String> mSimSlotNo = mMessageRepViewModel != null ? mMessageRepViewModel.mSimSlotNo : null;
                updateRegistration(0, mSimSlotNo);
                simSlotNo = mSimSlotNo != null ? mSimSlotNo.get() : null;
            } else {
                simSlotNo = null;
            }
            // The text-changed stub needs only the view model itself, so only a new model or a
            // full invalidate refreshes it. Field changes alone never touch it.
            if ((dirtyFlags & 0x300000L) != 0 && mMessageRepViewModel != null) {
                if (this.mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    this.mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new TextViewBindingAdapterOnTextChangedImpl();
                }
                mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = this.mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(mMessageRepViewModel);
            } else {
                mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableInt mSearchPosition = mMessageRepViewModel != null ? mMessageRepViewModel.mSearchPosition : null;
                updateRegistration(1, mSearchPosition);
                // Turns the int into text: a position of 3 gives "3", and a missing field gives
                // "0".
                searchPositionText = "" + (mSearchPosition != null ? mSearchPosition.get() : 0);
            } else {
                searchPositionText = null;
            }
            // True gives VISIBLE and false or a missing field gives GONE. The branch bits set
            // below go only into this local copy of the mask, never back into mDirtyFlags.
            long showSimListLytDirty = dirtyFlags & 0x300004L;
            if (showSimListLytDirty != 0) {
                ObservableBoolean mShowSimListLyt = mMessageRepViewModel != null ? mMessageRepViewModel.mShowSimListLyt : null;
                updateRegistration(2, mShowSimListLyt);
                boolean showSimListLyt = mShowSimListLyt != null ? mShowSimListLyt.get() : false;
                if (showSimListLytDirty != 0) {
                    if (showSimListLyt) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                simOverlayVisibility = showSimListLyt ? View.VISIBLE : View.GONE;
            } else {
                simOverlayVisibility = 0;
            }
            // Same VISIBLE or GONE mapping for the search count container, with its own local-only
            // branch bits.
            long searchCountVisibilityDirty = dirtyFlags & 0x300008L;
            if (searchCountVisibilityDirty != 0) {
                ObservableBoolean mSearchCountVisibility = mMessageRepViewModel != null ? mMessageRepViewModel.mSearchCountVisibility : null;
                updateRegistration(3, mSearchCountVisibility);
                boolean searchCountShown = mSearchCountVisibility != null ? mSearchCountVisibility.get() : false;
                if (searchCountVisibilityDirty != 0) {
                    if (searchCountShown) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                searchCountVisibility = searchCountShown ? View.VISIBLE : View.GONE;
            } else {
                searchCountVisibility = 0;
            }
            // Same mapping for the arrow container shown in mboundView4.
            long arrowContainerDirty = dirtyFlags & 0x300010L;
            if (arrowContainerDirty != 0) {
                ObservableBoolean mArrowContainer = mMessageRepViewModel != null ? mMessageRepViewModel.mArrowContainer : null;
                updateRegistration(4, mArrowContainer);
                boolean arrowContainerShown = mArrowContainer != null ? mArrowContainer.get() : false;
                if (arrowContainerDirty != 0) {
                    if (arrowContainerShown) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                arrowContainerVisibility = arrowContainerShown ? View.VISIBLE : View.GONE;
            } else {
                arrowContainerVisibility = 0;
            }
            // The field reference is kept in mSecondSimColor because the badge-tint step after
            // this block may need it again.
            if ((dirtyFlags & 0x300020L) != 0) {
                mSecondSimColor = mMessageRepViewModel != null ? mMessageRepViewModel.mSecondSimColor : null;
                updateRegistration(5, mSecondSimColor);
                secondSimColor = mSecondSimColor != null ? mSecondSimColor.get() : null;
                // safeUnbox turns a null Integer into 0, so a missing color becomes text color 0.
                secondSimColorValue = ViewDataBinding.safeUnbox(secondSimColor);
            } else {
                mSecondSimColor = null;
                secondSimColor = null;
                secondSimColorValue = 0;
            }
            // The boolean picks between two drawables instead of a visibility value.
            long showSendImageDirty = dirtyFlags & 0x300040L;
            if (showSendImageDirty != 0) {
                ObservableBoolean mShowSendImage = mMessageRepViewModel != null ? mMessageRepViewModel.mShowSendImage : null;
                updateRegistration(6, mShowSendImage);
                boolean showSendImage = mShowSendImage != null ? mShowSendImage.get() : false;
                if (showSendImageDirty != 0) {
                    if (showSendImage) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // true selects the send_image drawable and false or a missing field the send_grey
                // one, both loaded against sendView.
                sendViewDrawable = showSendImage
                        ? getDrawableFromResource(sendView, R.drawable.send_image)
                        : getDrawableFromResource(sendView, R.drawable.send_grey);
            } else {
                sendViewDrawable = null;
            }
            // A missing view model or field leaves totalCount's text null.
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<String> mTotalSearchMatcedCount = mMessageRepViewModel != null ? mMessageRepViewModel.mTotalSearchMatcedCount : null;
                updateRegistration(7, mTotalSearchMatcedCount);
                totalCountText = mTotalSearchMatcedCount != null ? mTotalSearchMatcedCount.get() : null;
            } else {
                totalCountText = null;
            }
            // Kept as both a field reference and a boxed value, for secondSim-style text coloring
            // now and for the badge tint later.
            if ((dirtyFlags & 0x300100L) != 0) {
                mFirstSimColor = mMessageRepViewModel != null ? mMessageRepViewModel.mFirstSimColor : null;
                updateRegistration(8, mFirstSimColor);
                firstSimColor = mFirstSimColor != null ? mFirstSimColor.get() : null;
                firstSimColorValue = ViewDataBinding.safeUnbox(firstSimColor);
            } else {
                firstSimColor = null;
                mFirstSimColor = null;
                firstSimColorValue = 0;
            }
            // Same null handling as the other string fields: a missing field gives null text.
            if ((dirtyFlags & 0x300200L) != 0) {
                ObservableField<String> mSimOneName = mMessageRepViewModel != null ? mMessageRepViewModel.mSimOneName : null;
                updateRegistration(9, mSimOneName);
                simOneName = mSimOneName != null ? mSimOneName.get() : null;
            } else {
                simOneName = null;
            }
            // Visibility for simNumberImg, with the same VISIBLE or GONE mapping.
            long simVisibilityDirty = dirtyFlags & 0x300400L;
            if (simVisibilityDirty != 0) {
                ObservableBoolean mSimVisibility = mMessageRepViewModel != null ? mMessageRepViewModel.mSimVisibility : null;
                updateRegistration(10, mSimVisibility);
                boolean simShown = mSimVisibility != null ? mSimVisibility.get() : false;
                if (simVisibilityDirty != 0) {
                    if (simShown) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                simVisibility = simShown ? View.VISIBLE : View.GONE;
            } else {
                simVisibility = 0;
            }
            // Visibility for editTextContainer, with the same mapping.
            long typeAreaVisibilityDirty = dirtyFlags & 0x300800L;
            if (typeAreaVisibilityDirty != 0) {
                ObservableBoolean mTypeAreaVisibility = mMessageRepViewModel != null ? mMessageRepViewModel.mTypeAreaVisibility : null;
                updateRegistration(11, mTypeAreaVisibility);
                boolean typeAreaShown = mTypeAreaVisibility != null ? mTypeAreaVisibility.get() : false;
                if (typeAreaVisibilityDirty != 0) {
                    if (typeAreaShown) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                typeAreaVisibility = typeAreaShown ? View.VISIBLE : View.GONE;
            } else {
                typeAreaVisibility = 0;
            }
            // Character counter text; with no view model it is null.
            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableField<String> messageCounter = mMessageRepViewModel != null ? mMessageRepViewModel.messageCounter : null;
                updateRegistration(12, messageCounter);
                counterText = messageCounter != null ? messageCounter.get() : null;
            } else {
                counterText = null;
            }
            // Kept boxed here and unboxed only where the tint is applied.
            if ((dirtyFlags & 0x302000L) != 0) {
                ObservableField<Integer> themeColor = mMessageRepViewModel != null ? mMessageRepViewModel.themeColor : null;
                updateRegistration(13, themeColor);
                themeColorValue = themeColor != null ? themeColor.get() : null;
            } else {
                themeColorValue = null;
            }
            // The badge color depends on three fields at once: mIsFirstSim (0x4000),
            // mFirstSimColor (0x100) and mSecondSimColor (0x20), so a change to any of them lands
            // here. Example: mIsFirstSim alone flips to true, the mask is 0x4000, bit 0x200000000
            // is added, and mFirstSimColor is fetched after this block even though its own bit
            // 0x100 is clear.
            long isFirstSimDirty = dirtyFlags & 0x304120L;
            if (isFirstSimDirty != 0) {
                ObservableBoolean mIsFirstSim = mMessageRepViewModel != null ? mMessageRepViewModel.mIsFirstSim : null;
                updateRegistration(14, mIsFirstSim);
                isFirstSim = mIsFirstSim != null ? mIsFirstSim.get() : false;
                if (isFirstSimDirty != 0) {
                    // these bits decide which sim color is read again below
                    if (isFirstSim) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                isFirstSim = false;
            }
            // Second sim name for secondSim's text.
            if ((dirtyFlags & 0x308000L) != 0) {
                ObservableField<String> mSimTwoName = mMessageRepViewModel != null ? mMessageRepViewModel.mSimTwoName : null;
                updateRegistration(15, mSimTwoName);
                simTwoName = mSimTwoName != null ? mSimTwoName.get() : null;
            } else {
                simTwoName = null;
            }
            // Value written into sendEditTxt below; it is the same field the inverse listener
            // writes to.
            if ((dirtyFlags & 0x310000L) != 0) {
                ObservableField<String> editTextVal = mMessageRepViewModel != null ? mMessageRepViewModel.editTextVal : null;
                updateRegistration(16, editTextVal);
                editText = editTextVal != null ? editTextVal.get() : null;
            } else {
                editText = null;
            }
            // Visibility for the character counter container.
            long counterVisibilityDirty = dirtyFlags & 0x320000L;
            if (counterVisibilityDirty != 0) {
                ObservableBoolean messageCounterVisibility = mMessageRepViewModel != null ? mMessageRepViewModel.messageCounterVisibility : null;
                updateRegistration(17, messageCounterVisibility);
                boolean counterShown = messageCounterVisibility != null ? messageCounterVisibility.get() : false;
                if (counterVisibilityDirty != 0) {
                    if (counterShown) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                counterVisibility = counterShown ? View.VISIBLE : View.GONE;
            } else {
                counterVisibility = 0;
            }
            // Same mask as the click stub above: the clickable flag is read whenever sendView's
            // listener could change.
            if ((dirtyFlags & 0x3c0000L) != 0) {
                ObservableBoolean mSendViewClickable = mMessageRepViewModel != null ? mMessageRepViewModel.mSendViewClickable : null;
                updateRegistration(18, mSendViewClickable);
                sendViewClickable = mSendViewClickable != null ? mSendViewClickable.get() : false;
            } else {
                sendViewClickable = false;
            }
        } else {
            // Defaults for a pass with no pending bits; these values are never written to views
            // because every write below is masked.
            counterText = null;
            typeAreaVisibility = 0;
            counterVisibility = 0;
            firstSimColorValue = 0;
            simOneName = null;
            searchPositionText = null;
            simTwoName = null;
            editText = null;
            mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
            arrowContainerVisibility = 0;
            sendViewDrawable = null;
            sendViewClickable = false;
            secondSimColorValue = 0;
            firstSimColor = null;
            mFirstSimColor = null;
            themeColorValue = null;
            isFirstSim = false;
            mSecondSimColor = null;
            secondSimColor = null;
            searchCountVisibility = 0;
            simSlotNo = null;
            simVisibility = 0;
            simOverlayVisibility = 0;
            totalCountText = null;
        }
        // Second sim selected: fetch and re-register its color field even when 0x20 was clear
        // above, in which case mSecondSimColor was still null before this point.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (mMessageRepViewModel != null) {
                mSecondSimColor = mMessageRepViewModel.mSecondSimColor;
            }
            updateRegistration(5, mSecondSimColor);
            if (mSecondSimColor != null) {
                secondSimColor = mSecondSimColor.get();
            }
        }
        // First sim selected: the same re-read for the first sim's color field under id 8.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (mMessageRepViewModel != null) {
                mFirstSimColor = mMessageRepViewModel.mFirstSimColor;
            }
            updateRegistration(8, mFirstSimColor);
            if (mFirstSimColor != null) {
                firstSimColor = mFirstSimColor.get();
            }
        }
        // tint of the sim badge follows the selected sim
        long simColorDirty = dirtyFlags & 0x304120L;
        Integer simColor;
        if (simColorDirty != 0) {
            // false picks the second sim's color; a null color becomes 0 when unboxed for the
            // tint.
            simColor = isFirstSim ? firstSimColor : secondSimColor;
        } else {
            simColor = null;
        }
        // Each write below is guarded by the mask of the value it uses plus 0x300000, so a new
        // view model or a full invalidate rewrites it.
        if ((dirtyFlags & 0x301000L) != 0) {
            TextViewBindingAdapter.setText(this.charecterCount, counterText);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            this.charecterCountContainer.setVisibility(counterVisibility);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            TextViewBindingAdapter.setText(this.countAt, searchPositionText);
        }
        // Only the handler bit or a full invalidate re-sets these eight listeners; a new view
        // model alone leaves them unchanged, because the listener depends only on the handler.
        if ((dirtyFlags & 0x280000L) != 0) {
            this.countDecreaseArrow.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.countIncreaseArrow.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.firstSimLyt.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.floatingButtonContainer.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.secondSimLyt.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.sendViewContainer.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.simNumberImg.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
            this.simOverlay.setOnClickListener(mHandlerOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            this.editTextContainer.setVisibility(typeAreaVisibility);
        }
        // One color drives both first-sim text views.
        if ((dirtyFlags & 0x300100L) != 0) {
            this.firstSimNumber.setTextColor(firstSimColorValue);
            this.fistSim.setTextColor(firstSimColorValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            TextViewBindingAdapter.setText(this.fistSim, simOneName);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            this.mboundView4.setVisibility(arrowContainerVisibility);
        }
        // setBackgroundTintList exists only from API 21, so on older devices the background stays
        // untinted; a null theme color is unboxed to 0.
        if ((dirtyFlags & 0x302000L) != 0 && getBuildSdkInt() >= 21) {
            // api target 21
            this.mboundView9.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(themeColorValue)));
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            TextViewBindingAdapter.setText(this.secondSim, simTwoName);
        }
        // The second sim's color is applied to both of its text views.
        if ((dirtyFlags & 0x300020L) != 0) {
            this.secondSim.setTextColor(secondSimColorValue);
            this.secondSimNumber.setTextColor(secondSimColorValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            TextViewBindingAdapter.setText(this.sendEditTxt, editText);
        }
        // The watcher is installed only with a new model or a full invalidate. On each edit it
        // calls the view model's onTextChanged, then the inverse listener that copies the text
        // into editTextVal. With a null view model the text-changed part is null but the inverse
        // listener is still attached.
        if ((dirtyFlags & 0x300000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.sendEditTxt, (TextViewBindingAdapter.BeforeTextChanged) null, mMessageRepViewModelOnTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, sendEditTxtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.sendView, sendViewDrawable);
        }
        if ((dirtyFlags & 0x3c0000L) != 0) {
            // Sets the listener and the clickable flag together, so sendView can hold a listener
            // yet not respond to taps while mSendViewClickable is false.
            ViewBindingAdapter.setOnClick(this.sendView, mHandlerOnViewClickAndroidViewViewOnClickListener, sendViewClickable);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.serchTextCountContainer.setVisibility(searchCountVisibility);
        }
        // Tints the badge with the color chosen above. It runs when the first-sim flag or either
        // sim color changed, and only on API 21 and later.
        if (simColorDirty != 0 && getBuildSdkInt() >= 21) {
            // api target 21
            this.simNumberImg.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(simColor)));
        }
        // The slot number is shown as the badge's own text.
        if ((dirtyFlags & 0x300001L) != 0) {
            TextViewBindingAdapter.setText(this.simNumberImg, simSlotNo);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            this.simNumberImg.setVisibility(simVisibility);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            this.simOverlay.setVisibility(simOverlayVisibility);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            TextViewBindingAdapter.setText(this.totalCount, totalCountText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that the bound views forward taps to; the binding keeps one instance
         * cached and re-points it on each rebind.
         */
        private io.evrilor.smsapp.ui.base.glide.ViewClickListener value;
        /**
         * Returns null for a null handler, so views then get no listener at all rather than one
         * that would call into a null handler.
         */
        public OnClickListenerImpl setValue(io.evrilor.smsapp.ui.base.glide.ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view through, so a single handler can tell the eight bound views
            // and sendView apart.
            this.value.onViewClick(view);
        }
    }
    /**
     * Adapter from the text-changed callback to the view model, used by the watcher on
     * sendEditTxt.
     */
    public static class TextViewBindingAdapterOnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private MessageReplyViewModel value;
        public TextViewBindingAdapterOnTextChangedImpl setValue(MessageReplyViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the watcher is installed without a
            // text-changed callback.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Forwards the callback's arguments to the view model unchanged.
            this.value.onTextChanged(text, start, before, count);
        }
    }
}
