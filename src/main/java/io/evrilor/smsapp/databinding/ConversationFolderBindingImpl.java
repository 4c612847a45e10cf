/*
 * Binds a card of five folder options to a ConversationFragmentViewModel and sends taps on those
 * options to a ConversationFragment. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, clears them under the
 * lock, and updates only the views whose bits are set. Bits 0x1 to 0x20 track the six observables
 * (promo, archive text, transactional, block option, personal, block text), 0x40, 0x80 and 0x100
 * track the three variables, and 0x200 means a full refresh. The fragment and conversation never
 * reach a view; they are read at tap time in _internalCallbackOnClick.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;

/**
 * Implements OnClickCallback so that each of the five ClickDispatcher listeners can be built with
 * this object and an id from 1 to 5. Those ids match the cases in _internalCallbackOnClick.
 */
public class ConversationFolderBindingImpl extends MessageMoveDialogBinding implements ClickDispatcher.OnClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the five views that have plain ids (three labels and two images) to fixed slots 8
        // to 12 in the array mapBindings fills. The casts in the private constructor rely on these
        // exact slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_personal, 8);
        sViewsWithIds.put(R.id.type_transactional, 9);
        sViewsWithIds.put(R.id.type_promotional, 10);
        sViewsWithIds.put(R.id.type_block_image, 11);
        sViewsWithIds.put(R.id.type_archive_image, 12);
    }

    /**
     * Root card at slot 0. Its tag is cleared in the constructor, and the binding does not touch
     * it after that.
     */
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * One listener per tappable row, created once in the constructor and attached only when a full
     * refresh runs.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x200 before
     * the first bind runs.
     */
    private long mDirtyFlags = -1L;

    public ConversationFolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count. Slots 0 to 7 are the views whose tags the private constructor
        // clears, and slots 8 to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ConversationFolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding watches. They are the local ids 0 to 5
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6,
                (android.widget.LinearLayout) bindings[2],
                (android.support.v7.widget.AppCompatTextView) bindings[7],
                (android.widget.LinearLayout) bindings[6],
                (android.support.v7.widget.AppCompatImageView) bindings[12],
                (android.support.v7.widget.AppCompatTextView) bindings[5],
                (android.widget.LinearLayout) bindings[4],
                (android.support.v7.widget.AppCompatImageView) bindings[11],
                (android.support.v7.widget.AppCompatTextView) bindings[8],
                (android.widget.LinearLayout) bindings[1],
                (android.support.v7.widget.AppCompatTextView) bindings[10],
                (android.widget.LinearLayout) bindings[3],
                (android.support.v7.widget.AppCompatTextView) bindings[9]);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // The mapped views have their tags cleared, then setRootTag marks the root so this binding
        // can be found from its view later.
        this.mboundView0.setTag(null);
        this.transactionalContainer.setTag(null);
        this.typeArchive.setTag(null);
        this.typeArchiveContainer.setTag(null);
        this.typeBlock.setTag(null);
        this.typeBlockContainer.setTag(null);
        this.typePersonalContainer.setTag(null);
        this.typePromotionalContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback3 = new ClickDispatcher(this, 3);
        // Schedules the first bind with only the full-refresh bit set. That bit is part of every
        // mask executeBindings tests, so every view gets written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 already falls inside every mask tested in
            // executeBindings, so the narrower bits would add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any bit is set. This includes 0x40 and 0x100, even
            // though executeBindings writes no view for them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable was not accepted. A known
        // id given an object of the wrong type fails at the cast.
        if (22 == variableId) {
            setConversationFrag((ConversationFragment) variable);
        } else if (9 == variableId) {
            setConvFragViewModel((ConversationFragmentViewModel) variable);
        } else if (39 == variableId) {
            setConversationEntity((Conversation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversationFrag(ConversationFragment ConversationFrag) {
        // The reference is stored before the flag is set. It is read only when a tap arrives, so a
        // later tap uses this fragment without any listener being reattached.
        this.mConversationFrag = ConversationFrag;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setConvFragViewModel(ConversationFragmentViewModel ConvFragViewModel) {
        // Bit 0x80 is part of all six observable masks, so a new view model makes executeBindings
        // re-read and re-register every observable it exposes.
        this.mConvFragViewModel = ConvFragViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setConversationEntity(Conversation ConversationEntity) {
        // Bit 0x100 matches no view mask in executeBindings. The new conversation only takes
        // effect when the next tap reads it.
        this.mConversationEntity = ConversationEntity;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Any slot
        // outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeConvFragViewModelShowPromoFolder((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeConvFragViewModelArchiveText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeConvFragViewModelShowTransactionalFolder((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeConvFragViewModelShowBlockOption((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeConvFragViewModelShowPersonalFolder((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeConvFragViewModelBlocText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConvFragViewModelShowPromoFolder(ObservableBoolean ConvFragViewModelShowPromoFolder, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the bit and returns true to report that a
        // rebind is needed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConvFragViewModelArchiveText(ObservableField<String> ConvFragViewModelArchiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConvFragViewModelShowTransactionalFolder(ObservableBoolean ConvFragViewModelShowTransactionalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConvFragViewModelShowBlockOption(ObservableBoolean ConvFragViewModelShowBlockOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConvFragViewModelShowPersonalFolder(ObservableBoolean ConvFragViewModelShowPersonalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConvFragViewModelBlocText(ObservableField<String> ConvFragViewModelBlocText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots the bits and clears them in one locked step. A change that arrives while
            // views are being written sets fresh bits and is handled in a later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one consistent set
        // of references.
        ConversationFragment conversationFrag = mConversationFrag;
        int convFragViewModelShowTransactionalFolderViewVISIBLEViewGONE = 0;
        int convFragViewModelShowBlockOptionViewVISIBLEViewGONE = 0;
        ConversationFragmentViewModel convFragViewModel = mConvFragViewModel;
        Conversation conversationEntity = mConversationEntity;
        int convFragViewModelShowPersonalFolderViewVISIBLEViewGONE = 0;
        java.lang.String convFragViewModelArchiveTextGet1 = null;
        java.lang.String convFragViewModelBlocTextGet = null;
        int convFragViewModelShowPromoFolderViewVISIBLEViewGONE = 0;
        ObservableBoolean convFragViewModelShowPromoFolder = null;
        boolean convFragViewModelShowPromoFolderGet = false;
        ObservableField<String> convFragViewModelArchiveText = null;
        ObservableBoolean convFragViewModelShowTransactionalFolder = null;
        boolean convFragViewModelShowTransactionalFolderGet = false;
        ObservableBoolean convFragViewModelShowBlockOption = null;
        boolean convFragViewModelShowBlockOptionGet = false;
        ObservableBoolean convFragViewModelShowPersonalFolder = null;
        boolean convFragViewModelShowPersonalFolderGet = false;
        ObservableField<String> convFragViewModelBlocText = null;

        // 0x2bf is 0x200 plus 0x80 plus 0x3f. Observables are read only for a full refresh, a new
        // view model, or an observable change. For example, setConversationFrag alone leaves 0x40,
        // and 0x40 & 0x2bf is 0, so this pass writes no view.
        if ((dirtyFlags & 0x2bfL) != 0) {


            // 0x281 is the full-refresh bit, the view-model bit and the promo bit 0x1. Any one of
            // them re-reads showPromoFolder.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (convFragViewModel != null) {
                        // read convFragViewModel.showPromoFolder
                        convFragViewModelShowPromoFolder = convFragViewModel.showPromoFolder;
                    }
                    // Re-registering slot 0 each time points change callbacks at the observable
                    // the current view model holds. With no view model, the reference stays null
                    // and the value stays false, which hides the promotional row.
                    updateRegistration(0, convFragViewModelShowPromoFolder);


                    if (convFragViewModelShowPromoFolder != null) {
                        // read convFragViewModel.showPromoFolder.get()
                        convFragViewModelShowPromoFolderGet = convFragViewModelShowPromoFolder.get();
                    }
                if((dirtyFlags & 0x281L) != 0) {
                    if(convFragViewModelShowPromoFolderGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read convFragViewModel.showPromoFolder.get() ? View.VISIBLE : View.GONE
                    convFragViewModelShowPromoFolderViewVISIBLEViewGONE = ((convFragViewModelShowPromoFolderGet) ? (View.VISIBLE) : (View.GONE));
            }


            // 0x282 covers archive text (bit 0x2). A missing view model or observable leaves the
            // text null.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (convFragViewModel != null) {
                        // read convFragViewModel.archiveText
                        convFragViewModelArchiveText = convFragViewModel.archiveText;
                    }
                    updateRegistration(1, convFragViewModelArchiveText);


                    if (convFragViewModelArchiveText != null) {
                        // read convFragViewModel.archiveText.get()
                        convFragViewModelArchiveTextGet1 = convFragViewModelArchiveText.get();
                    }
            }


            // 0x284 covers the transactional flag (bit 0x4). A missing observable leaves false,
            // which gives GONE.
            if ((dirtyFlags & 0x284L) != 0) {

                    if (convFragViewModel != null) {
                        // read convFragViewModel.showTransactionalFolder
                        convFragViewModelShowTransactionalFolder = convFragViewModel.showTransactionalFolder;
                    }
                    updateRegistration(2, convFragViewModelShowTransactionalFolder);


                    if (convFragViewModelShowTransactionalFolder != null) {
                        // read convFragViewModel.showTransactionalFolder.get()
                        convFragViewModelShowTransactionalFolderGet = convFragViewModelShowTransactionalFolder.get();
                    }
                if((dirtyFlags & 0x284L) != 0) {
                    if(convFragViewModelShowTransactionalFolderGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read convFragViewModel.showTransactionalFolder.get() ? View.VISIBLE : View.GONE
                    convFragViewModelShowTransactionalFolderViewVISIBLEViewGONE = ((convFragViewModelShowTransactionalFolderGet) ? (View.VISIBLE) : (View.GONE));
            }


            // 0x288 covers the block-option flag (bit 0x8). The same null handling applies, hiding
            // the block row.
            if ((dirtyFlags & 0x288L) != 0) {

                    if (convFragViewModel != null) {
                        // read convFragViewModel.showBlockOption
                        convFragViewModelShowBlockOption = convFragViewModel.showBlockOption;
                    }
                    updateRegistration(3, convFragViewModelShowBlockOption);


                    if (convFragViewModelShowBlockOption != null) {
                        // read convFragViewModel.showBlockOption.get()
                        convFragViewModelShowBlockOptionGet = convFragViewModelShowBlockOption.get();
                    }
                if((dirtyFlags & 0x288L) != 0) {
                    if(convFragViewModelShowBlockOptionGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read convFragViewModel.showBlockOption.get() ? View.VISIBLE : View.GONE
                    convFragViewModelShowBlockOptionViewVISIBLEViewGONE = ((convFragViewModelShowBlockOptionGet) ? (View.VISIBLE) : (View.GONE));
            }


            // 0x290 covers the personal-folder flag (bit 0x10). Slot 4 is re-registered here.
            if ((dirtyFlags & 0x290L) != 0) {

                    if (convFragViewModel != null) {
                        // read convFragViewModel.showPersonalFolder
                        convFragViewModelShowPersonalFolder = convFragViewModel.showPersonalFolder;
                    }
                    updateRegistration(4, convFragViewModelShowPersonalFolder);


                    if (convFragViewModelShowPersonalFolder != null) {
                        // read convFragViewModel.showPersonalFolder.get()
                        convFragViewModelShowPersonalFolderGet = convFragViewModelShowPersonalFolder.get();
                    }
                if((dirtyFlags & 0x290L) != 0) {
                    if(convFragViewModelShowPersonalFolderGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read convFragViewModel.showPersonalFolder.get() ? View.VISIBLE : View.GONE
                    convFragViewModelShowPersonalFolderViewVISIBLEViewGONE = ((convFragViewModelShowPersonalFolderGet) ? (View.VISIBLE) : (View.GONE));
            }


            // 0x2a0 covers block text (bit 0x20). A null view model or observable leaves the label
            // text null.
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (convFragViewModel != null) {
                        // read convFragViewModel.blocText
                        convFragViewModelBlocText = convFragViewModel.blocText;
                    }
                    updateRegistration(5, convFragViewModelBlocText);


                    if (convFragViewModelBlocText != null) {
                        // read convFragViewModel.blocText.get()
                        convFragViewModelBlocTextGet = convFragViewModelBlocText.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh. They read the current fragment and
        // conversation when tapped, so changing those variables needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.transactionalContainer.setOnClickListener(mCallback2);
            this.typeArchiveContainer.setOnClickListener(mCallback5);
            this.typeBlockContainer.setOnClickListener(mCallback4);
            this.typePersonalContainer.setOnClickListener(mCallback1);
            this.typePromotionalContainer.setOnClickListener(mCallback3);
        }
        // Each write is gated by the same mask as its read. Without that gate, the int default 0
        // (View.VISIBLE) would be applied to rows whose value was not computed in this pass.
        if ((dirtyFlags & 0x284L) != 0) {

            this.transactionalContainer.setVisibility(convFragViewModelShowTransactionalFolderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Rewritten only when bit 0x2, 0x80 or 0x200 was set in this pass.
            TextViewBindingAdapter.setText(this.typeArchive, convFragViewModelArchiveTextGet1);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // Rewritten only when bit 0x20, 0x80 or 0x200 was set in this pass.
            TextViewBindingAdapter.setText(this.typeBlock, convFragViewModelBlocTextGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            this.typeBlockContainer.setVisibility(convFragViewModelShowBlockOptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            this.typePersonalContainer.setVisibility(convFragViewModelShowPersonalFolderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.typePromotionalContainer.setVisibility(convFragViewModelShowPromoFolderViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id a row's ClickDispatcher was built with. An id outside 1 to 5 matches
        // no case and the tap is ignored.
        switch (sourceId) {
            // All five cases do the same thing and differ only in which row was tapped. For
            // example, tapping typeBlockContainer (id 4) calls onMoveToItemClicked with that
            // container view and the current conversation, which may be null.
            case 2: {
                ConversationFragment conversationFrag = mConversationFrag;
                Conversation conversationEntity = mConversationEntity;
                // conversationFrag != null
                boolean conversationFragJavaLangObjectNull = false;



                conversationFragJavaLangObjectNull = (conversationFrag) != (null);
                // A tap that arrives before a fragment is set is dropped silently.
                if (conversationFragJavaLangObjectNull) {


                    conversationFrag.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 1: {
                ConversationFragment conversationFrag = mConversationFrag;
                Conversation conversationEntity = mConversationEntity;
                // conversationFrag != null
                boolean conversationFragJavaLangObjectNull = false;



                conversationFragJavaLangObjectNull = (conversationFrag) != (null);
                if (conversationFragJavaLangObjectNull) {


                    conversationFrag.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 5: {
                ConversationFragment conversationFrag = mConversationFrag;
                Conversation conversationEntity = mConversationEntity;
                // conversationFrag != null
                boolean conversationFragJavaLangObjectNull = false;



                conversationFragJavaLangObjectNull = (conversationFrag) != (null);
                if (conversationFragJavaLangObjectNull) {


                    conversationFrag.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 4: {
                ConversationFragment conversationFrag = mConversationFrag;
                Conversation conversationEntity = mConversationEntity;
                // conversationFrag != null
                boolean conversationFragJavaLangObjectNull = false;



                conversationFragJavaLangObjectNull = (conversationFrag) != (null);
                if (conversationFragJavaLangObjectNull) {


                    conversationFrag.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 3: {
                ConversationFragment conversationFrag = mConversationFrag;
                Conversation conversationEntity = mConversationEntity;
                // conversationFrag != null
                boolean conversationFragJavaLangObjectNull = false;



                conversationFragJavaLangObjectNull = (conversationFrag) != (null);
                if (conversationFragJavaLangObjectNull) {


                    conversationFrag.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
        }
    }

}
