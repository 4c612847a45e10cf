/*
 * Drives the move-conversation dialog from a view model and a fragment. The constructor looks up
 * the dialog's views. After that, the fragment, view-model and list setters each OR a bit into
 * mDirtyFlags and request a rebind, and so does each change of a registered observable.
 * executeBindings later takes and clears those bits and reads only the view-model values whose
 * bits are set. It re-registers listeners on the observables it read, then updates row visibility,
 * two labels and, on a full invalidate, the click listeners. A click on any of the five rows goes
 * through a ClickDispatcher into _internalCallbackOnClick, which forwards the tapped view and the
 * current conversation list to the fragment.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;

import java.util.List;

/**
 * Implements the click callback itself, so one object both renders the rows and receives their
 * clicks. Each of the five ClickDispatcher listeners only carries a source id from 1 to 5 back to
 * _internalCallbackOnClick.
 */
public class MessageMoveDialogBindingImpl extends MessageMoveBinding implements ClickDispatcher.OnClickCallback {

    /**
     * No included layouts, so mapBindings has nothing to bind for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by resource id. The value is their slot in the
     * bindings array: they fill slots 8 to 12, after the tagged views at 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.type_personal, 8);
        sViewsWithIds.put(R.id.type_transactional, 9);
        sViewsWithIds.put(R.id.type_promotional, 10);
        sViewsWithIds.put(R.id.type_block_image, 11);
        sViewsWithIds.put(R.id.type_archive_image, 12);
    }

    // Bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * Root CardView at slot 0, kept only to clear its tag, since no binding writes to it.
     */
    private final CardView mboundView0;
    /**
     * Listener ids match the rows as wired in executeBindings: 16 is id 1 (personal), 17 is 2
     * (transactional), 18 is 3 (promotional), 19 is 4 (block) and 20 is 5 (archive).
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;

    public MessageMoveDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array that mapBindings fills, one slot per tagged or
        // id-listed view, indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MessageMoveDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow slot order, for example slot 1 is typePersonalContainer and slot 8
        // is typePersonal. Passing 6 reserves local field ids 0 to 5, the six observables that
        // onFieldChange handles.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (AppCompatImageView) bindings[12]
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (AppCompatImageView) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tags that mapBindings read to find these views. The views at slots 8 to 12
        // are found by id instead, so they get no such call.
        this.mboundView0.setTag(null);
        this.transactionalContainer.setTag(null);
        this.typeArchive.setTag(null);
        this.typeArchiveContainer.setTag(null);
        this.typeBlock.setTag(null);
        this.typeBlockContainer.setTag(null);
        this.typePersonalContainer.setTag(null);
        this.typePromotionalContainer.setTag(null);
        // Links the root view to this binding so DataBindingUtil can look the binding up from that
        // root.
        setRootTag(root);
        // listeners
        mCallback16 = new ClickDispatcher(this, 1);
        mCallback19 = new ClickDispatcher(this, 4);
        mCallback17 = new ClickDispatcher(this, 2);
        mCallback20 = new ClickDispatcher(this, 5);
        mCallback18 = new ClickDispatcher(this, 3);
        // Sets the full-invalidate bit and requests a rebind. The first executeBindings then
        // attaches all listeners and evaluates every expression before any setter runs. With no
        // view model, all rows start GONE and both labels null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because 0x400 is part of every mask tested
                // in executeBindings, so this bit alone forces every branch.
                mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setBaseFragment((io.evrilor.smsapp.ui.base.view.BaseConversationFragment) variable);
        }
        else if (12 == variableId) {
            setMessageViewModel((io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel) variable);
        }
        else if (39 == variableId) {
            setConversationEntity((io.evrilor.smsapp.database.entity.Conversation) variable);
        }
        else if (46 == variableId) {
            setConversationList((List<io.evrilor.smsapp.database.entity.Conversation>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseFragment(io.evrilor.smsapp.ui.base.view.BaseConversationFragment BaseFragment) {
        // Bit 0x40 marks the fragment, but no mask in executeBindings includes it, because the
        // fragment is read directly when a row is clicked.
        this.mBaseFragment = BaseFragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setMessageViewModel(io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel MessageViewModel) {
        // Bit 0x80 is in every view-model mask (0x481 to 0x4a0). A new view model therefore
        // re-reads and re-registers all six observables on the next pass.
        this.mMessageViewModel = MessageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setConversationEntity(io.evrilor.smsapp.database.entity.Conversation ConversationEntity) {
        this.mConversationEntity = ConversationEntity;
    }
    @Override
    public void setConversationList(List<io.evrilor.smsapp.database.entity.Conversation> ConversationList) {
        // Bit 0x200 is tested by no mask in executeBindings. The list takes effect because a click
        // reads mConversationList at the moment it happens.
        this.mConversationList = ConversationList;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageViewModelShowBlockOption((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMessageViewModelShowPersonalFolder((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMessageViewModelArchiveText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMessageViewModelShowPromoFolder((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMessageViewModelShowTransactionalFolder((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMessageViewModelBlocText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowBlockOption(android.databinding.ObservableBoolean MessageViewModelShowBlockOption, int fieldId) {
        // fieldId 0 is the id reported when the whole observable value changes, as notifyChange
        // does. Any other id is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowPersonalFolder(android.databinding.ObservableBoolean MessageViewModelShowPersonalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelArchiveText(android.databinding.ObservableField<java.lang.String> MessageViewModelArchiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowPromoFolder(android.databinding.ObservableBoolean MessageViewModelShowPromoFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowTransactionalFolder(android.databinding.ObservableBoolean MessageViewModelShowTransactionalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelBlocText(android.databinding.ObservableField<java.lang.String> MessageViewModelBlocText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A change that arrives while this pass runs
        // sets a fresh bit and is handled on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each visibility int starts at 0 but is used only under the same mask that assigns it, so
        // that default never reaches a view. The booleans default to false, so a null view model
        // or observable yields View.GONE, and the strings default to null.
        java.lang.String MessageViewModelArchiveTextGet = null;
        int MessageViewModelShowBlockOptionVISIBLEViewVISIBLEGONE = 0;
        boolean MessageViewModelShowTransactionalFolderGet = false;
        java.lang.String MessageViewModelBlocTextGet = null;
        int MessageViewModelShowPromoFolderVISIBLEViewVISIBLEGONE = 0;
        boolean MessageViewModelShowBlockOptionGet = false;
        boolean MessageViewModelShowPersonalFolderGet = false;
        // Fields are copied to locals once, so the whole pass works on one set of inputs even if a
        // setter changes a field meanwhile.
        io.evrilor.smsapp.ui.base.view.BaseConversationFragment baseFragment = mBaseFragment;
        io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel messageViewModel = mMessageViewModel;
        java.util.List<io.evrilor.smsapp.database.entity.Conversation> conversationList = mConversationList;
        android.databinding.ObservableBoolean MessageViewModelShowBlockOption = null;
        int MessageViewModelShowPersonalFolderVISIBLEViewVISIBLEGONE = 0;
        android.databinding.ObservableBoolean MessageViewModelShowPersonalFolder = null;
        android.databinding.ObservableBoolean MessageViewModelShowPromoFolder = null;
        android.databinding.ObservableField<java.lang.String> MessageViewModelArchiveText = null;
        android.databinding.ObservableField<java.lang.String> MessageViewModelBlocText = null;
        int MessageViewModelShowTransactionalFolderVISIBLEViewVISIBLEGONE = 0;
        boolean MessageViewModelShowPromoFolderGet = false;
        android.databinding.ObservableBoolean MessageViewModelShowTransactionalFolder = null;

        // 0x4bf is the union of the six observable bits (0x3f), the view-model bit 0x80 and the
        // full-invalidate bit 0x400. When none of them is set, all view-model reads are skipped.
        if ((dirtyFlags & 0x4bfL) != 0) {


            // 0x481 covers a full invalidate, the view model or showBlockOption. Example: after
            // only setMessageViewModel the flags are 0x80, and 0x80 & 0x481 is nonzero, so this
            // row is recomputed, as is every other row.
            if ((dirtyFlags & 0x481L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showBlockOption
                        MessageViewModelShowBlockOption = messageViewModel.showBlockOption;
                    }
                    // Registers local field 0 on the current observable, or on null when there is
                    // no view model, so the previous view model's observable stops reaching
                    // onFieldChange.
                    updateRegistration(0, MessageViewModelShowBlockOption);


                    if (MessageViewModelShowBlockOption != null) {
                        // read messageViewModel.showBlockOption.get()
                        MessageViewModelShowBlockOptionGet = MessageViewModelShowBlockOption.get();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(MessageViewModelShowBlockOptionGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read messageViewModel.showBlockOption.get() ? View.VISIBLE : View.GONE
                    MessageViewModelShowBlockOptionVISIBLEViewVISIBLEGONE = ((MessageViewModelShowBlockOptionGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x482L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showPersonalFolder
                        MessageViewModelShowPersonalFolder = messageViewModel.showPersonalFolder;
                    }
                    updateRegistration(1, MessageViewModelShowPersonalFolder);


                    if (MessageViewModelShowPersonalFolder != null) {
                        // read messageViewModel.showPersonalFolder.get()
                        MessageViewModelShowPersonalFolderGet = MessageViewModelShowPersonalFolder.get();
                    }
                if((dirtyFlags & 0x482L) != 0) {
                    if(MessageViewModelShowPersonalFolderGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read messageViewModel.showPersonalFolder.get() ? View.VISIBLE : View.GONE
                    MessageViewModelShowPersonalFolderVISIBLEViewVISIBLEGONE = ((MessageViewModelShowPersonalFolderGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Text rows have no visibility step: a null observable or a null value leaves the
            // label with null text.
            if ((dirtyFlags & 0x484L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.archiveText
                        MessageViewModelArchiveText = messageViewModel.archiveText;
                    }
                    updateRegistration(2, MessageViewModelArchiveText);


                    if (MessageViewModelArchiveText != null) {
                        // read messageViewModel.archiveText.get()
                        MessageViewModelArchiveTextGet = MessageViewModelArchiveText.get();
                    }
            }
            if ((dirtyFlags & 0x488L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showPromoFolder
                        MessageViewModelShowPromoFolder = messageViewModel.showPromoFolder;
                    }
                    updateRegistration(3, MessageViewModelShowPromoFolder);


                    if (MessageViewModelShowPromoFolder != null) {
                        // read messageViewModel.showPromoFolder.get()
                        MessageViewModelShowPromoFolderGet = MessageViewModelShowPromoFolder.get();
                    }
                if((dirtyFlags & 0x488L) != 0) {
                    if(MessageViewModelShowPromoFolderGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read messageViewModel.showPromoFolder.get() ? View.VISIBLE : View.GONE
                    MessageViewModelShowPromoFolderVISIBLEViewVISIBLEGONE = ((MessageViewModelShowPromoFolderGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x490L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showTransactionalFolder
                        MessageViewModelShowTransactionalFolder = messageViewModel.showTransactionalFolder;
                    }
                    updateRegistration(4, MessageViewModelShowTransactionalFolder);


                    if (MessageViewModelShowTransactionalFolder != null) {
                        // read messageViewModel.showTransactionalFolder.get()
                        MessageViewModelShowTransactionalFolderGet = MessageViewModelShowTransactionalFolder.get();
                    }
                if((dirtyFlags & 0x490L) != 0) {
                    if(MessageViewModelShowTransactionalFolderGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read messageViewModel.showTransactionalFolder.get() ? View.VISIBLE : View.GONE
                    MessageViewModelShowTransactionalFolderVISIBLEViewVISIBLEGONE = ((MessageViewModelShowTransactionalFolderGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x4a0L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.blocText
                        MessageViewModelBlocText = messageViewModel.blocText;
                    }
                    updateRegistration(5, MessageViewModelBlocText);


                    if (MessageViewModelBlocText != null) {
                        // read messageViewModel.blocText.get()
                        MessageViewModelBlocTextGet = MessageViewModelBlocText.get();
                    }
            }
        }


        // Listeners are attached only on a full invalidate, which the constructor ensures. Later
        // setter or observable changes never re-attach them, and the listener objects are final.
        if ((dirtyFlags & 0x400L) != 0) {

            this.transactionalContainer.setOnClickListener(mCallback17);
            this.typeArchiveContainer.setOnClickListener(mCallback20);
            this.typeBlockContainer.setOnClickListener(mCallback19);
            this.typePersonalContainer.setOnClickListener(mCallback16);
            this.typePromotionalContainer.setOnClickListener(mCallback18);
        }

        // Each view is written only when its own mask matched. For example, a change to
        // showPromoFolder alone sets 0x8, and only the promotional row is touched.
        if ((dirtyFlags & 0x490L) != 0) {

            this.transactionalContainer.setVisibility(MessageViewModelShowTransactionalFolderVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeArchive, MessageViewModelArchiveTextGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeBlock, MessageViewModelBlocTextGet);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.typeBlockContainer.setVisibility(MessageViewModelShowBlockOptionVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            this.typePersonalContainer.setVisibility(MessageViewModelShowPersonalFolderVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            this.typePromotionalContainer.setVisibility(MessageViewModelShowPromoFolderVISIBLEViewVISIBLEGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // conversationList
        java.util.List<io.evrilor.smsapp.database.entity.Conversation> conversationList = mConversationList;
        // BaseFragment != null
        boolean baseFragmentJavaLangObjectNull = false;
        // baseFragment
        io.evrilor.smsapp.ui.base.view.BaseConversationFragment baseFragment = mBaseFragment;



        // All five cases do the same thing; only the view passed on differs between rows. A click
        // before a fragment is set does nothing.
        switch(sourceId) {
            case 1: {
                // baseFragment != null
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    // conversationList is passed through as it is, including null if
                    // setConversationList was never called.
                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 2: {
                // baseFragment != null
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 3: {
                // baseFragment != null
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 4: {
                // baseFragment != null
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 5: {
                // baseFragment != null
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {


                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
        }
    }
}
