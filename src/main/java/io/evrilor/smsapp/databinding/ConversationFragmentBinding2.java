/*
 * Keeps the conversation screen's views in step with a ConversationFragmentViewModel and a
 * ViewClickListener through Android data binding. The constructor maps 40 views from the inflated
 * root and marks the whole binding dirty. Setters and observable-field callbacks each OR one bit
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the object's lock, reads only the view-model fields whose masks are hit, re-registers listeners
 * on them, and writes the results to the matching views. Two small nested adapters let one
 * reusable object forward clicks and text changes to the current handler or view model.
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
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;

/**
 * Bit layout of mDirtyFlags: bits 0 to 21 follow the 22 observable fields in onFieldChange order,
 * 0x400000 marks a new view model, 0x800000 new handlers and 0x1000000 a full invalidation. Higher
 * bits are only set on the local copy inside executeBindings, to record which way a boolean went
 * during that pass.
 */
public class ConversationFragmentBinding2 extends ConversationFragmentBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve beyond this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 28 to 39 for views that carry an id but no binding
     * expression. The other slots, 0 to 27, hold views that do get values written by
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound views that the base class does not expose (slots 0, 12, 14 and 4), so this subclass
     * keeps its own references to write visibility and tint to them.
     */
    private final RelativeLayout boundView0;
    private final LinearLayout boundView12;
    private final AppCompatImageView boundView14;
    private final LinearLayout boundView4;
    /**
     * Created lazily on the first pass that has a view model and then reused; executeBindings only
     * swaps its target model through setValue.
     */
    private ConversationTextWatcher conversationTextWatcher;
    /**
     * Created lazily on the first pass that has handlers and then reused, so the eleven views
     * sharing it get the same listener object.
     */
    private HandlersClickListener handlersClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1000000. It is
     * read and written only inside synchronized (this) blocks, because setters and field callbacks
     * may run on other threads than executeBindings.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // The slot numbers here continue after the bound views, so together with slots 0 to 27
        // they fill the 40-entry array requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 28);
        sViewsWithIds.put(R.id.slant_devider, 29);
        sViewsWithIds.put(R.id.results_found, 30);
        sViewsWithIds.put(R.id.to, 31);
        sViewsWithIds.put(R.id.scroll_view, 32);
        sViewsWithIds.put(R.id.contact_container, 33);
        sViewsWithIds.put(R.id.compose_recycler, 34);
        sViewsWithIds.put(R.id.tile_container, 35);
        sViewsWithIds.put(R.id.broad_cast_text, 36);
        sViewsWithIds.put(R.id.conversation_with_txt1, 37);
        sViewsWithIds.put(R.id.conversation_with_txt2, 38);
        sViewsWithIds.put(R.id.edit_text_container, 39);
    }


    public ConversationFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array sized 40, one more than the highest slot (39) used by the
        // private constructor; a larger slot would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ConversationFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local observable-field ids, matching cases 0 to 21 in onFieldChange.
        // The casts pick views by slot index, so each index must match the view type the layout
        // places there, or the cast throws ClassCastException during inflation.
        super(bindingComponent, root, 22
                , (AppCompatImageView) bindings[9]
                , (AppCompatTextView) bindings[36]
                , (AppCompatTextView) bindings[19]
                , (LinearLayout) bindings[18]
                , (RecyclerView) bindings[34]
                , (LinearLayout) bindings[33]
                , (RelativeLayout) bindings[10]
                , (AppCompatTextView) bindings[37]
                , (AppCompatTextView) bindings[38]
                , (AppCompatTextView) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[39]
                , (AppCompatEditText) bindings[15]
                , (RelativeLayout) bindings[22]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[23]
                , (RelativeLayout) bindings[13]
                , (ScrollView) bindings[11]
                , (AppCompatTextView) bindings[30]
                , (HorizontalScrollView) bindings[32]
                , (AppCompatTextView) bindings[26]
                , (RelativeLayout) bindings[25]
                , (AppCompatTextView) bindings[27]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[7]
                , (AppCompatImageView) bindings[20]
                , (FrameLayout) bindings[17]
                , (RelativeLayout) bindings[1]
                , (AppCompatTextView) bindings[16]
                , (RelativeLayout) bindings[21]
                , (AppCompatTextView) bindings[29]
                , (LinearLayout) bindings[35]
                , (AppCompatTextView) bindings[31]
                , (RelativeLayout) bindings[28]
                , (AppCompatTextView) bindings[3]
        );

        // mapBindings has already located the views, so their tags are reset to null here and each
        // view is left with no tag once binding starts.
        this.addContactImg.setTag(null);
        this.charecterCount.setTag(null);
        this.charecterCountContainer.setTag(null);
        this.conversationContainer.setTag(null);
        this.countAt.setTag(null);
        this.countDecreaseArrow.setTag(null);
        this.countIncreaseArrow.setTag(null);
        this.editTxt.setTag(null);
        this.firstSimLyt.setTag(null);
        this.firstSimNumber.setTag(null);
        this.fistSim.setTag(null);
        this.floatingButtonContainer.setTag(null);
        this.freshConversationLyt.setTag(null);
        // These four are cast from the same array as the base-class views, but stored in this
        // class's own fields.
        this.boundView0 = (RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView12 = (LinearLayout) bindings[12];
        this.boundView12.setTag(null);
        this.boundView14 = (AppCompatImageView) bindings[14];
        this.boundView14.setTag(null);
        this.boundView4 = (LinearLayout) bindings[4];
        this.boundView4.setTag(null);
        this.secondSim.setTag(null);
        this.secondSimLyt.setTag(null);
        this.secondSimNumber.setTag(null);
        this.selectedInnnerLyt.setTag(null);
        this.selectedTypeLyt.setTag(null);
        this.sendView.setTag(null);
        this.sendViewContainer.setTag(null);
        this.serchTextCountContainer.setTag(null);
        this.simNumberImg.setTag(null);
        this.simOverlay.setTag(null);
        this.totalCount.setTag(null);
        // setRootTag links the root to this binding; invalidateAll then schedules the first full
        // pass. If no variables are set by then, every read in that pass falls back to null, false
        // or 0.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x1000000 alone is enough because every section mask in
            // executeBindings includes it, so any bits still pending would add nothing.
            mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a single field-change bit, counts as pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 31 and 49 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller that the variable does not belong to this layout; a
        // value of the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setConversationViewModel((ConversationFragmentViewModel) variable);
        } else if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversationViewModel(ConversationFragmentViewModel ConversationViewModel) {
        // The field is stored before the bit is set, so the pass that sees 0x400000 reads the new
        // model. Because that bit is in every view-model mask, a new model recomputes all views
        // and moves all 22 field registrations to its observables; a null model clears them and
        // shows defaults.
        super.mConversationViewModel = ConversationViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setHandlers(ViewClickListener Handlers) {
        // Bit 0x800000 re-attaches the shared click listener to eleven views and re-runs
        // setOnClick on sendView; view-model fields are not re-read unless their own bits are also
        // set.
        super.mHandlers = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, and each case
        // casts to the type registered under that id, so the numbers here and there must stay
        // paired. An unknown id returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeConversationViewModelMShowSimLayout((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeConversationViewModelMSimSlotNo((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeConversationViewModelMSendViewClickable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeConversationViewModelMShowSendImage((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeConversationViewModelMSearchPosition((ObservableInt) object, fieldId);
            case 5:
                return onChangeConversationViewModelMIsFirstSim((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeConversationViewModelMTotalSearchMatcedCount((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeConversationViewModelMessageCounter((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeConversationViewModelMFirstSimColor((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeConversationViewModelMConversationStarted((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeConversationViewModelMessageCounterVisibility((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeConversationViewModelMSimVisibility((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeConversationViewModelThemeColor((ObservableField<Integer>) object, fieldId);
            case 13:
                return onChangeConversationViewModelMSim2Name((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeConversationViewModelMSearchCountVisibility((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeConversationViewModelMIsShowFreshConv((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeConversationViewModelMBroadCastTextVisibility((ObservableBoolean) object, fieldId);
            case 17:
                return onChangeConversationViewModelMIsShowOldConv((ObservableBoolean) object, fieldId);
            case 18:
                return onChangeConversationViewModelMEditText((ObservableField<String>) object, fieldId);
            case 19:
                return onChangeConversationViewModelMArrowContainer((ObservableBoolean) object, fieldId);
            case 20:
                return onChangeConversationViewModelMSecondSimColor((ObservableField<Integer>) object, fieldId);
            case 21:
                return onChangeConversationViewModelMSim1Name((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each of these handlers sets bit 1 << localFieldId when fieldId is 0 and returns true; any
     * other fieldId returns false and changes nothing. Here bit 0x1 makes the next pass recompute
     * simOverlay's visibility.
     */
    private boolean onChangeConversationViewModelMShowSimLayout(ObservableBoolean ConversationViewModelMShowSimLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass reset simNumberImg's text to the slot string.
     */
    private boolean onChangeConversationViewModelMSimSlotNo(ObservableField<String> ConversationViewModelMSimSlotNo, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x4 falls inside handlersDirty, so a change re-runs setOnClick on sendView with the new
     * clickable flag.
     */
    private boolean onChangeConversationViewModelMSendViewClickable(ObservableBoolean ConversationViewModelMSendViewClickable, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass pick sendView's drawable again.
     */
    private boolean onChangeConversationViewModelMShowSendImage(ObservableBoolean ConversationViewModelMShowSendImage, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Example: a search-position change calls case 4, ORs 0x10, and in the next pass only masks
     * containing 0x10 match, so countAt's text is the only view written.
     */
    private boolean onChangeConversationViewModelMSearchPosition(ObservableInt ConversationViewModelMSearchPosition, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x20 is only in mask 0x1500120, so flipping the selected SIM changes simNumberImg's tint
     * and nothing else.
     */
    private boolean onChangeConversationViewModelMIsFirstSim(ObservableBoolean ConversationViewModelMIsFirstSim, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes totalCount's text.
     */
    private boolean onChangeConversationViewModelMTotalSearchMatcedCount(ObservableField<String> ConversationViewModelMTotalSearchMatcedCount, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes charecterCount's text.
     */
    private boolean onChangeConversationViewModelMessageCounter(ObservableField<String> ConversationViewModelMessageCounter, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x100 recolours firstSimNumber and fistSim and, through mask 0x1500120, also
     * re-evaluates simNumberImg's tint.
     */
    private boolean onChangeConversationViewModelMFirstSimColor(ObservableField<Integer> ConversationViewModelMFirstSimColor, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x200 recomputes selectedTypeLyt's visibility, which is the inverse of this flag.
     */
    private boolean onChangeConversationViewModelMConversationStarted(ObservableBoolean ConversationViewModelMConversationStarted, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x400 recomputes charecterCountContainer's visibility.
     */
    private boolean onChangeConversationViewModelMessageCounterVisibility(ObservableBoolean ConversationViewModelMessageCounterVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x800 recomputes simNumberImg's visibility.
     */
    private boolean onChangeConversationViewModelMSimVisibility(ObservableBoolean ConversationViewModelMSimVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x1000 re-tints boundView14, on API 21 and later only.
     */
    private boolean onChangeConversationViewModelThemeColor(ObservableField<Integer> ConversationViewModelThemeColor, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x2000 refreshes secondSim's text.
     */
    private boolean onChangeConversationViewModelMSim2Name(ObservableField<String> ConversationViewModelMSim2Name, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x4000 recomputes serchTextCountContainer's visibility.
     */
    private boolean onChangeConversationViewModelMSearchCountVisibility(ObservableBoolean ConversationViewModelMSearchCountVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x8000 recomputes freshConversationLyt's visibility.
     */
    private boolean onChangeConversationViewModelMIsShowFreshConv(ObservableBoolean ConversationViewModelMIsShowFreshConv, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x10000 recomputes boundView12's visibility.
     */
    private boolean onChangeConversationViewModelMBroadCastTextVisibility(ObservableBoolean ConversationViewModelMBroadCastTextVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x10000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x20000 recomputes conversationContainer's visibility.
     */
    private boolean onChangeConversationViewModelMIsShowOldConv(ObservableBoolean ConversationViewModelMIsShowOldConv, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x40000 writes the model's text back into editTxt.
     */
    private boolean onChangeConversationViewModelMEditText(ObservableField<String> ConversationViewModelMEditText, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x40000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x80000 recomputes boundView4's visibility.
     */
    private boolean onChangeConversationViewModelMArrowContainer(ObservableBoolean ConversationViewModelMArrowContainer, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x80000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x100000 recolours secondSim and secondSimNumber and, through mask 0x1500120,
     * re-evaluates simNumberImg's tint.
     */
    private boolean onChangeConversationViewModelMSecondSimColor(ObservableField<Integer> ConversationViewModelMSecondSimColor, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x100000L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Bit 0x200000 refreshes fistSim's text.
     */
    private boolean onChangeConversationViewModelMSim1Name(ObservableField<String> ConversationViewModelMSim1Name, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x200000L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and causes another pass instead of being lost. Branch bits added to the
        // local copy below never go back into mDirtyFlags.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both variables are read once, so one pass works on a single model and handler even if a
        // setter runs meanwhile.
        ConversationFragmentViewModel conversationViewModel = mConversationViewModel;
        ViewClickListener handlers = mHandlers;
        ConversationTextWatcher textWatcher;
        String countAtText;
        boolean isFirstSim;
        Integer themeColor;
        Integer secondSimColor;
        int simOverlayVisibility;
        String simSlotNo;
        Drawable sendImage;
        String totalSearchMatchedCount;
        Integer firstSimColor;
        boolean sendViewClickable;
        int firstSimColorValue;
        int selectedTypeVisibility;
        int charecterCountVisibility;
        int simVisibility;
        int searchCountVisibility;
        int freshConversationVisibility;
        int broadCastTextVisibility;
        int oldConversationVisibility;
        String editText;
        String sim1Name;
        String messageCounter;
        String sim2Name;
        ObservableField<Integer> firstSimColorField;
        int arrowContainerVisibility;
        ObservableField<Integer> secondSimColorField;
        int secondSimColorValue;

        // 0x1ffffff covers every field, variable and invalidation bit; if none is set, only the
        // handler and SIM-colour steps below can still act, and the locals take the defaults from
        // the else branch.
        if ((0x1ffffffL & dirtyFlags) != 0L) {
            // Most section masks are 0x1000000 | 0x400000 | the field's own bit. Here 0x1400001
            // matches a full invalidation, a new view model, or an mShowSimLayout change.
            long showSimLayoutDirty = dirtyFlags & 0x1400001L;
            if (showSimLayoutDirty != 0L) {
                // With no model the field is null, and updateRegistration(0, null) drops any
                // listener left on the old model's field. The boolean then reads as false, which
                // gives GONE.
                ObservableBoolean showSimLayoutField = conversationViewModel != null ? conversationViewModel.mShowSimLayout : null;
                updateRegistration(0, showSimLayoutField);
                boolean showSimLayout = showSimLayoutField != null && showSimLayoutField.get();
                if (showSimLayoutDirty != 0L) {
                    if (showSimLayout) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // The else placeholder 0 equals View.VISIBLE, but it is never applied, because the
                // write to simOverlay tests the same mask.
                simOverlayVisibility = showSimLayout ? View.VISIBLE : View.GONE;
            } else {
                simOverlayVisibility = 0;
            }

            if ((dirtyFlags & 0x1400002L) != 0L) {
                ObservableField<String> simSlotNoField = conversationViewModel != null ? conversationViewModel.mSimSlotNo : null;
                updateRegistration(1, simSlotNoField);
                simSlotNo = simSlotNoField != null ? simSlotNoField.get() : null;
            } else {
                simSlotNo = null;
            }

            // This mask also holds the handlers bit 0x800000, because setOnClick below takes the
            // listener and this flag together, so either change must re-read both.
            if ((dirtyFlags & 0x1c00004L) != 0L) {
                ObservableBoolean sendViewClickableField = conversationViewModel != null ? conversationViewModel.mSendViewClickable : null;
                updateRegistration(2, sendViewClickableField);
                sendViewClickable = sendViewClickableField != null && sendViewClickableField.get();
            } else {
                sendViewClickable = false;
            }

            long showSendImageDirty = dirtyFlags & 0x1400008L;
            if (showSendImageDirty != 0L) {
                ObservableBoolean showSendImageField = conversationViewModel != null ? conversationViewModel.mShowSendImage : null;
                updateRegistration(3, showSendImageField);
                boolean showSendImage = showSendImageField != null && showSendImageField.get();
                if (showSendImageDirty != 0L) {
                    if (showSendImage) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // The drawable is resolved through sendView, so it is loaded from that view's
                // resources; a true flag gives send_image, false or a missing field gives
                // send_grey.
                sendImage = showSendImage
                        ? getDrawableFromResource(this.sendView, R.drawable.send_image)
                        : getDrawableFromResource(this.sendView, R.drawable.send_grey);
            } else {
                sendImage = null;
            }

            // The watcher is re-targeted only when the model changes or on full invalidation; with
            // a null model textWatcher stays null, and that null is what setTextWatcher receives.
            if ((dirtyFlags & 0x1400000L) != 0L && conversationViewModel != null) {
                if (conversationTextWatcher == null) {
                    conversationTextWatcher = new ConversationTextWatcher();
                }
                textWatcher = conversationTextWatcher.setValue(conversationViewModel);
            } else {
                textWatcher = null;
            }

            if ((dirtyFlags & 0x1400010L) != 0L) {
                ObservableInt searchPositionField = conversationViewModel != null ? conversationViewModel.mSearchPosition : null;
                updateRegistration(4, searchPositionField);
                // Concatenation turns the int into text, for example position 3 becomes "3"; a
                // missing field shows "0" rather than blank.
                countAtText = "" + (searchPositionField != null ? searchPositionField.get() : 0);
            } else {
                countAtText = null;
            }

            // The mask combines mIsFirstSim (0x20), mFirstSimColor (0x100) and mSecondSimColor
            // (0x100000), because the badge colour computed further down depends on all three.
            long isFirstSimDirty = dirtyFlags & 0x1500120L;
            if (isFirstSimDirty != 0L) {
                ObservableBoolean isFirstSimField = conversationViewModel != null ? conversationViewModel.mIsFirstSim : null;
                updateRegistration(5, isFirstSimField);
                isFirstSim = isFirstSimField != null && isFirstSimField.get();
                // these bits decide below which SIM colour is read for the SIM badge
                if (isFirstSimDirty != 0L) {
                    if (isFirstSim) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                isFirstSim = false;
            }

            if ((0x1400040L & dirtyFlags) != 0L) {
                ObservableField<String> totalSearchMatchedCountField = conversationViewModel != null ? conversationViewModel.mTotalSearchMatcedCount : null;
                updateRegistration(6, totalSearchMatchedCountField);
                totalSearchMatchedCount = totalSearchMatchedCountField != null ? totalSearchMatchedCountField.get() : null;
            } else {
                totalSearchMatchedCount = null;
            }

            if ((dirtyFlags & 0x1400080L) != 0L) {
                ObservableField<String> messageCounterField = conversationViewModel != null ? conversationViewModel.messageCounter : null;
                updateRegistration(7, messageCounterField);
                messageCounter = messageCounterField != null ? messageCounterField.get() : null;
            } else {
                messageCounter = null;
            }

            // The field reference is kept in an outer variable so the block guarded by
            // 0x10000000000 can reuse it. safeUnbox turns a null Integer into 0, which as an ARGB
            // colour is fully transparent.
            if ((dirtyFlags & 0x1400100L) != 0L) {
                firstSimColorField = conversationViewModel != null ? conversationViewModel.mFirstSimColor : null;
                updateRegistration(8, firstSimColorField);
                firstSimColor = firstSimColorField != null ? firstSimColorField.get() : null;
                firstSimColorValue = ViewDataBinding.safeUnbox(firstSimColor);
            } else {
                firstSimColorField = null;
                firstSimColor = null;
                firstSimColorValue = 0;
            }

            long conversationStartedDirty = dirtyFlags & 0x1400200L;
            if (conversationStartedDirty != 0L) {
                ObservableBoolean conversationStartedField = conversationViewModel != null ? conversationViewModel.mConversationStarted : null;
                updateRegistration(9, conversationStartedField);
                boolean conversationStarted = conversationStartedField != null && conversationStartedField.get();
                if (conversationStartedDirty != 0L) {
                    if (conversationStarted) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // Reversed mapping: once a conversation has started, selectedTypeLyt is hidden;
                // before that it is shown.
                selectedTypeVisibility = conversationStarted ? View.GONE : View.VISIBLE;
            } else {
                selectedTypeVisibility = 0;
            }

            long messageCounterVisibilityDirty = dirtyFlags & 0x1400400L;
            if (messageCounterVisibilityDirty != 0L) {
                ObservableBoolean messageCounterVisibilityField = conversationViewModel != null ? conversationViewModel.messageCounterVisibility : null;
                updateRegistration(10, messageCounterVisibilityField);
                boolean showMessageCounter = messageCounterVisibilityField != null && messageCounterVisibilityField.get();
                if (messageCounterVisibilityDirty != 0L) {
                    if (showMessageCounter) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // A true counter flag shows charecterCountContainer; false or a missing field
                // hides it with GONE.
                charecterCountVisibility = showMessageCounter ? View.VISIBLE : View.GONE;
            } else {
                charecterCountVisibility = 0;
            }

            long simVisibilityDirty = dirtyFlags & 0x1400800L;
            if (simVisibilityDirty != 0L) {
                ObservableBoolean simVisibilityField = conversationViewModel != null ? conversationViewModel.mSimVisibility : null;
                updateRegistration(11, simVisibilityField);
                boolean showSim = simVisibilityField != null && simVisibilityField.get();
                if (simVisibilityDirty != 0L) {
                    if (showSim) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                simVisibility = showSim ? View.VISIBLE : View.GONE;
            } else {
                simVisibility = 0;
            }

            // Kept boxed here; it is unboxed only when the tint is applied, so a null theme colour
            // becomes 0 there.
            if ((dirtyFlags & 0x1401000L) != 0L) {
                ObservableField<Integer> themeColorField = conversationViewModel != null ? conversationViewModel.themeColor : null;
                updateRegistration(12, themeColorField);
                themeColor = themeColorField != null ? themeColorField.get() : null;
            } else {
                themeColor = null;
            }

            if ((dirtyFlags & 0x1402000L) != 0L) {
                ObservableField<String> sim2NameField = conversationViewModel != null ? conversationViewModel.mSim2Name : null;
                updateRegistration(13, sim2NameField);
                sim2Name = sim2NameField != null ? sim2NameField.get() : null;
            } else {
                sim2Name = null;
            }

            long searchCountVisibilityDirty = dirtyFlags & 0x1404000L;
            if (searchCountVisibilityDirty != 0L) {
                ObservableBoolean searchCountVisibilityField = conversationViewModel != null ? conversationViewModel.mSearchCountVisibility : null;
                updateRegistration(14, searchCountVisibilityField);
                boolean showSearchCount = searchCountVisibilityField != null && searchCountVisibilityField.get();
                if (searchCountVisibilityDirty != 0L) {
                    if (showSearchCount) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                searchCountVisibility = showSearchCount ? View.VISIBLE : View.GONE;
            } else {
                searchCountVisibility = 0;
            }

            long freshConversationDirty = dirtyFlags & 0x1408000L;
            if (freshConversationDirty != 0L) {
                ObservableBoolean isShowFreshConvField = conversationViewModel != null ? conversationViewModel.mIsShowFreshConv : null;
                updateRegistration(15, isShowFreshConvField);
                boolean isShowFreshConv = isShowFreshConvField != null && isShowFreshConvField.get();
                if (freshConversationDirty != 0L) {
                    if (isShowFreshConv) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                freshConversationVisibility = isShowFreshConv ? View.VISIBLE : View.GONE;
            } else {
                freshConversationVisibility = 0;
            }

            long broadCastTextDirty = dirtyFlags & 0x1410000L;
            if (broadCastTextDirty != 0L) {
                ObservableBoolean broadCastTextVisibilityField = conversationViewModel != null ? conversationViewModel.mBroadCastTextVisibility : null;
                updateRegistration(16, broadCastTextVisibilityField);
                boolean showBroadCastText = broadCastTextVisibilityField != null && broadCastTextVisibilityField.get();
                if (broadCastTextDirty != 0L) {
                    if (showBroadCastText) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                broadCastTextVisibility = showBroadCastText ? View.VISIBLE : View.GONE;
            } else {
                broadCastTextVisibility = 0;
            }

            long oldConversationDirty = dirtyFlags & 0x1420000L;
            if (oldConversationDirty != 0L) {
                ObservableBoolean isShowOldConvField = conversationViewModel != null ? conversationViewModel.mIsShowOldConv : null;
                updateRegistration(17, isShowOldConvField);
                boolean isShowOldConv = isShowOldConvField != null && isShowOldConvField.get();
                if (oldConversationDirty != 0L) {
                    if (isShowOldConv) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                oldConversationVisibility = isShowOldConv ? View.VISIBLE : View.GONE;
            } else {
                oldConversationVisibility = 0;
            }

            if ((dirtyFlags & 0x1440000L) != 0L) {
                // The model's text is pushed into editTxt, while typing reaches the model through
                // the ConversationTextWatcher attached below.
                ObservableField<String> editTextField = conversationViewModel != null ? conversationViewModel.mEditText : null;
                updateRegistration(18, editTextField);
                editText = editTextField != null ? editTextField.get() : null;
            } else {
                editText = null;
            }

            long arrowContainerDirty = dirtyFlags & 0x1480000L;
            if (arrowContainerDirty != 0L) {
                ObservableBoolean arrowContainerField = conversationViewModel != null ? conversationViewModel.mArrowContainer : null;
                updateRegistration(19, arrowContainerField);
                boolean showArrowContainer = arrowContainerField != null && arrowContainerField.get();
                if (arrowContainerDirty != 0L) {
                    if (showArrowContainer) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                arrowContainerVisibility = showArrowContainer ? View.VISIBLE : View.GONE;
            } else {
                arrowContainerVisibility = 0;
            }

            // Read under its own mask for the two secondSim views; the value may be replaced for
            // the badge by the steps after the handler block.
            if ((dirtyFlags & 0x1500000L) != 0L) {
                secondSimColorField = conversationViewModel != null ? conversationViewModel.mSecondSimColor : null;
                updateRegistration(20, secondSimColorField);
                secondSimColor = secondSimColorField != null ? secondSimColorField.get() : null;
                secondSimColorValue = ViewDataBinding.safeUnbox(secondSimColor);
            } else {
                secondSimColor = null;
                secondSimColorField = null;
                secondSimColorValue = 0;
            }

            if ((dirtyFlags & 0x1600000L) != 0L) {
                ObservableField<String> sim1NameField = conversationViewModel != null ? conversationViewModel.mSim1Name : null;
                updateRegistration(21, sim1NameField);
                sim1Name = sim1NameField != null ? sim1NameField.get() : null;
            } else {
                sim1Name = null;
            }
        } else {
            // Nothing in the view-model or variable range is dirty, so every local gets a neutral
            // value; none of them is written, because each write below needs a bit that is clear
            // here.
            messageCounter = null;
            editText = null;
            countAtText = null;
            sim1Name = null;
            sim2Name = null;
            textWatcher = null;
            firstSimColorField = null;
            themeColor = null;
            secondSimColor = null;
            secondSimColorField = null;
            firstSimColor = null;
            sendImage = null;
            simSlotNo = null;
            totalSearchMatchedCount = null;
            charecterCountVisibility = 0;
            broadCastTextVisibility = 0;
            arrowContainerVisibility = 0;
            oldConversationVisibility = 0;
            isFirstSim = false;
            firstSimColorValue = 0;
            freshConversationVisibility = 0;
            secondSimColorValue = 0;
            selectedTypeVisibility = 0;
            sendViewClickable = false;
            searchCountVisibility = 0;
            simVisibility = 0;
            simOverlayVisibility = 0;
        }

        // 0x1c00004 covers a full invalidation, new handlers, a new view model and a
        // sendViewClickable change; sendView's setOnClick at the end uses the same test.
        long handlersDirty = dirtyFlags & 0x1c00004L;
        HandlersClickListener clickListener;
        // With null handlers, clickListener stays null and the views below get a null listener;
        // otherwise the one reused adapter is pointed at the current handlers.
        if (handlersDirty != 0L && handlers != null) {
            if (handlersClickListener == null) {
                handlersClickListener = new HandlersClickListener();
            }
            clickListener = handlersClickListener.setValue(handlers);
        } else {
            clickListener = null;
        }

        // Example: only mIsFirstSim flips to true, so dirty is 0x20. The first-colour section is
        // skipped and firstSimColor is null, but bit 0x10000000000 was set above, so this block
        // fetches the field from the model, keeps registration 8 on it and reads the real colour
        // for the badge.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            if (conversationViewModel != null) {
                firstSimColorField = conversationViewModel.mFirstSimColor;
            }
            updateRegistration(8, firstSimColorField);
            if (firstSimColorField != null) {
                firstSimColor = firstSimColorField.get();
            }
        }
        // Mirror case for a false mIsFirstSim: the second SIM's colour field is fetched and
        // re-registered under id 20, even when its own section did not run.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            if (conversationViewModel != null) {
                secondSimColorField = conversationViewModel.mSecondSimColor;
            }
            updateRegistration(20, secondSimColorField);
            if (secondSimColorField != null) {
                secondSimColor = secondSimColorField.get();
            }
        }
        // The badge colour is carried in secondSimColor; when the first SIM is selected it is
        // replaced by firstSimColor, so with mIsFirstSim true and a red first colour the badge is
        // tinted red.
        long simColorDirty = dirtyFlags & 0x1500120L;
        if (simColorDirty != 0L) {
            // the SIM badge takes the colour of the selected SIM
            if (isFirstSim) {
                secondSimColor = firstSimColor;
            }
        } else {
            // Not dirty, so no tint is written and the null is never used.
            secondSimColor = null;
        }

        // Runs only on new handlers or full invalidation, not on view-model changes. All eleven
        // views share one listener, so ViewClickListener must tell them apart by the view passed
        // to onViewClick.
        if ((dirtyFlags & 0x1800000L) != 0L) {
            this.addContactImg.setOnClickListener(clickListener);
            this.countDecreaseArrow.setOnClickListener(clickListener);
            this.countIncreaseArrow.setOnClickListener(clickListener);
            this.firstSimLyt.setOnClickListener(clickListener);
            this.floatingButtonContainer.setOnClickListener(clickListener);
            this.secondSimLyt.setOnClickListener(clickListener);
            this.selectedInnnerLyt.setOnClickListener(clickListener);
            this.selectedTypeLyt.setOnClickListener(clickListener);
            this.sendViewContainer.setOnClickListener(clickListener);
            this.simNumberImg.setOnClickListener(clickListener);
            this.simOverlay.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1400080L) != 0L) {
            // charecterCount shows the model's counter string as given; a null field yields null
            // text.
            TextViewBindingAdapter.setText(this.charecterCount, messageCounter);
        }
        if ((dirtyFlags & 0x1400400L) != 0L) {
            // Only the container's visibility is toggled; its child text is handled separately
            // above.
            this.charecterCountContainer.setVisibility(charecterCountVisibility);
        }
        if ((dirtyFlags & 0x1420000L) != 0L) {
            this.conversationContainer.setVisibility(oldConversationVisibility);
        }
        if ((dirtyFlags & 0x1400010L) != 0L) {
            TextViewBindingAdapter.setText(this.countAt, countAtText);
        }
        if ((dirtyFlags & 0x1440000L) != 0L) {
            TextViewBindingAdapter.setText(this.editTxt, editText);
        }
        // Only the on-text-changed slot gets a watcher; the before, after and inverse slots are
        // passed as null.
        if ((dirtyFlags & 0x1400000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editTxt, (TextViewBindingAdapter.BeforeTextChanged) null, textWatcher,
                    (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        // Both first-SIM text views share one colour value, so a missing colour makes both
        // transparent.
        if ((dirtyFlags & 0x1400100L) != 0L) {
            this.firstSimNumber.setTextColor(firstSimColorValue);
            this.fistSim.setTextColor(firstSimColorValue);
        }
        if ((dirtyFlags & 0x1600000L) != 0L) {
            // fistSim gets its text from mSim1Name and its colour from mFirstSimColor, under two
            // separate masks.
            TextViewBindingAdapter.setText(this.fistSim, sim1Name);
        }
        if ((dirtyFlags & 0x1408000L) != 0L) {
            this.freshConversationLyt.setVisibility(freshConversationVisibility);
        }
        if ((dirtyFlags & 0x1410000L) != 0L) {
            this.boundView12.setVisibility(broadCastTextVisibility);
        }
        // setBackgroundTintList needs API 21, so on older devices boundView14 keeps whatever
        // background it had from inflation.
        if ((dirtyFlags & 0x1401000L) != 0L && getBuildSdkInt() >= 21) {
            this.boundView14.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(themeColor)));
        }
        if ((dirtyFlags & 0x1480000L) != 0L) {
            this.boundView4.setVisibility(arrowContainerVisibility);
        }
        if ((dirtyFlags & 0x1402000L) != 0L) {
            TextViewBindingAdapter.setText(this.secondSim, sim2Name);
        }
        if ((dirtyFlags & 0x1500000L) != 0L) {
            // Uses the unboxed value from the second-colour section, not the badge value chosen
            // above.
            this.secondSim.setTextColor(secondSimColorValue);
            this.secondSimNumber.setTextColor(secondSimColorValue);
        }
        if ((dirtyFlags & 0x1400200L) != 0L) {
            this.selectedTypeLyt.setVisibility(selectedTypeVisibility);
        }
        if ((dirtyFlags & 0x1400008L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.sendView, sendImage);
        }
        if (handlersDirty != 0L) {
            // Passing the flag sets sendView's clickable state along with the listener, so when
            // mSendViewClickable is false the view does not respond to taps even though it still
            // holds the listener.
            ViewBindingAdapter.setOnClick(this.sendView, clickListener, sendViewClickable);
        }
        if ((dirtyFlags & 0x1404000L) != 0L) {
            this.serchTextCountContainer.setVisibility(searchCountVisibility);
        }
        // Tints the badge with the colour chosen by the isFirstSim step; a null colour unboxes to
        // 0 and the tint becomes transparent.
        if (simColorDirty != 0L && getBuildSdkInt() >= 21) {
            this.simNumberImg.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(secondSimColor)));
        }
        if ((dirtyFlags & 0x1400002L) != 0L) {
            // simNumberImg is written by four bindings with separate masks (text, visibility, tint
            // and click), so each one can change without rewriting the others.
            TextViewBindingAdapter.setText(this.simNumberImg, simSlotNo);
        }
        if ((dirtyFlags & 0x1400800L) != 0L) {
            this.simNumberImg.setVisibility(simVisibility);
        }
        if ((dirtyFlags & 0x1400001L) != 0L) {
            // simOverlay also receives the shared click listener above; here only its visibility
            // follows mShowSimLayout.
            this.simOverlay.setVisibility(simOverlayVisibility);
        }
        if ((dirtyFlags & 0x1400040L) != 0L) {
            // totalCount shows the matched-count string as stored; a null field yields null text.
            TextViewBindingAdapter.setText(this.totalCount, totalSearchMatchedCount);
        }
    }

    /**
     * One reusable View.OnClickListener that forwards to the current ViewClickListener. setValue
     * returns null for a null handler, so callers attach no listener; executeBindings only calls
     * it with a non-null handler, so value is set whenever this object is attached.
     */
    public static class HandlersClickListener implements View.OnClickListener {
        private ViewClickListener value;

        public HandlersClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through unchanged, so the handler can branch on which of
            // the bound views fired.
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Adapts the binding library's on-text-changed callback to
     * ConversationFragmentViewModel.onTextChanged, using one instance whose target is swapped by
     * setValue.
     */
    public static class ConversationTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private ConversationFragmentViewModel value;

        /**
         * Returns null for a null model so no watcher is attached; executeBindings calls it only
         * when the model is non-null.
         */
        public ConversationTextWatcher setValue(ConversationFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the changed text and its three ints in the same order it received them, so
            // the model sees what a TextWatcher would.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
