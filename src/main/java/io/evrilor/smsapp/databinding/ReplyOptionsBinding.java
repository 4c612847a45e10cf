/*
 * Binds the reply options card, in which five containers offer moving a conversation to personal,
 * transactional or promotional folders, blocking, or archiving. Setters and observable changes
 * inside MessageReplyViewModel raise bits in mDirtyFlags. executeBindings then takes those bits
 * and updates only the affected container visibilities and texts, re-registering each observable
 * it reads. Clicks on any container go through ClickDispatcher into _internalCallbackOnClick,
 * which passes the clicked view and the current conversation to the ReplyFragment.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;

/**
 * Implements OnClickCallback so the five ClickDispatcher listeners built in the constructor can
 * report clicks back here with their source id.
 */
public class ReplyOptionsBinding extends MessageMoveReplyBinding implements ClickDispatcher.OnClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 8 to 12 to views found by id. Slots 0 to 7 are filled from the views that
     * mapBindings finds tagged in the layout, which gives 13 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.type_personal, 8);
        sViewsWithIds.put(R.id.type_transactional, 9);
        sViewsWithIds.put(R.id.type_promotional, 10);
        sViewsWithIds.put(R.id.type_block_image, 11);
        sViewsWithIds.put(R.id.type_archive_image, 12);
    }

    private final CardView mboundView0;
    /**
     * One listener per clickable container. The number in a name does not match its dispatch id:
     * for example, mCallback22 carries id 1 and is set on typePersonalContainer.
     */
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback22;
    /**
     * Pending-work bits: 0x1 archiveText, 0x2 showTransactionalFolder, 0x4 showPromoFolder, 0x8
     * showPersonalFolder, 0x10 showBlockOption, 0x20 blocText, 0x40 a new view model, 0x80 a new
     * conversation, 0x100 a new reply fragment, 0x200 invalidateAll. Starts as all ones until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ReplyOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReplyOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observable registration slots 0 to 5, which executeBindings fills through
        // updateRegistration and onFieldChange decodes. The views are passed in the parent
        // constructor's order, not in slot order.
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
        // Tags are cleared on the root and on each view that carries a binding expression, and
        // setRootTag then stores this binding on the root.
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
        mCallback25 = new ClickDispatcher(this, 4);
        mCallback26 = new ClickDispatcher(this, 5);
        mCallback23 = new ClickDispatcher(this, 2);
        mCallback24 = new ClickDispatcher(this, 3);
        mCallback22 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings. A full invalidate therefore
            // re-reads all six observables and also reattaches the click listeners, which no other
            // bit does.
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids match the constants the setters pass to notifyPropertyChanged: 25 for the view
        // model, 39 for the conversation, 47 for the reply fragment. Any other id returns false
        // and leaves all state untouched.
        if (25 == variableId) {
            // A value of the wrong type for a matched id fails at this cast with
            // ClassCastException.
            setReplyViewModel((MessageReplyViewModel) variable);
        } else if (39 == variableId) {
            setConversationEntity((Conversation) variable);
        } else if (47 == variableId) {
            setReplyActivity((ReplyFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReplyViewModel(MessageReplyViewModel ReplyViewModel) {
        // The field is written before the bit is raised so the rebind reads the new model. 0x40 is
        // in every observable mask, so all six observables are re-read and re-registered. A null
        // model hides all four containers and passes null texts.
        this.mReplyViewModel = ReplyViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies property-change listeners registered on this binding with the same id that
        // setVariable uses.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setConversationEntity(Conversation ConversationEntity) {
        // 0x80 is in no mask checked by executeBindings, so this rebind changes no view; the
        // conversation is read only when a container is clicked.
        this.mConversationEntity = ConversationEntity;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setReplyActivity(ReplyFragment ReplyActivity) {
        // 0x100 likewise updates no view. The fragment is read at click time, and while it is
        // null, clicks do nothing.
        this.mReplyActivity = ReplyActivity;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 archiveText, 1
        // showTransactionalFolder, 2 showPromoFolder, 3 showPersonalFolder, 4 showBlockOption, 5
        // blocText. An unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeReplyViewModelArchiveText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeReplyViewModelShowTransactionalFolder((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeReplyViewModelShowPromoFolder((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeReplyViewModelShowPersonalFolder((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeReplyViewModelShowBlockOption((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeReplyViewModelBlocText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReplyViewModelArchiveText(ObservableField<String> ReplyViewModelArchiveText, int fieldId) {
        // ObservableField and ObservableBoolean report a whole-value change with field id 0.
        // Returning true asks the base class to rebind, and raising only 0x1 limits the next pass
        // to the archive text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReplyViewModelShowTransactionalFolder(ObservableBoolean ReplyViewModelShowTransactionalFolder, int fieldId) {
        // Raises only 0x2, so the next pass recomputes just the transactional container's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReplyViewModelShowPromoFolder(ObservableBoolean ReplyViewModelShowPromoFolder, int fieldId) {
        // Raises only 0x4, which limits the next pass to the promotional container's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReplyViewModelShowPersonalFolder(ObservableBoolean ReplyViewModelShowPersonalFolder, int fieldId) {
        // Raises only 0x8, which limits the next pass to the personal container's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReplyViewModelShowBlockOption(ObservableBoolean ReplyViewModelShowBlockOption, int fieldId) {
        // Raises only 0x10, which limits the next pass to the block container's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReplyViewModelBlocText(ObservableField<String> ReplyViewModelBlocText, int fieldId) {
        // Raises only 0x20, which limits the next pass to the block text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means setters and observable callbacks that arrive
        // during this pass raise fresh bits for the following pass rather than being lost.
        long dirtyFlags = 0;
        // take the pending dirty flags and clear them
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String replyViewModelArchiveTextGet = null;
        ObservableBoolean replyViewModelShowTransactionalFolder = null;
        ObservableBoolean replyViewModelShowPromoFolder = null;
        ObservableBoolean replyViewModelShowPersonalFolder = null;
        ObservableBoolean replyViewModelShowBlockOption = null;
        String replyViewModelBlocTextGet = null;
        // The three variables are read once into locals, so the whole pass works on one set of
        // values even if a setter replaces a field during it.
        MessageReplyViewModel replyViewModel = mReplyViewModel;
        Conversation conversationEntity = mConversationEntity;
        ReplyFragment replyActivity = mReplyActivity;
        // These defaults of false stay in place when the model or an observable is null, which
        // leads to GONE below.
        boolean replyViewModelShowTransactionalFolderGet = false;
        boolean replyViewModelShowPromoFolderGet = false;
        boolean replyViewModelShowPersonalFolderGet = false;
        boolean replyViewModelShowBlockOptionGet = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt08 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt43 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt82 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt163 = false;
        int androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0X = 0;
        int androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4X = 0;
        int androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8X = 0;
        int androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16X = 0;
        ObservableField<String> replyViewModelArchiveText = null;
        ObservableField<String> replyViewModelBlocText = null;
        // 0x27f is the union of the six per-observable masks, so when only 0x80 or 0x100 is
        // pending this whole block is skipped.
        if ((dirtyFlags & 0x27fL) != 0) {


            // 0x241 = 0x200 | 0x40 | 0x1, so this block runs on a full invalidate, a new view
            // model or an archiveText change. The blocks below follow the same pattern with 0x2,
            // 0x4, 0x8, 0x10 and 0x20.
            if ((dirtyFlags & 0x241L) != 0) {
                if (replyViewModel != null) {
                    // read ReplyViewModel.archiveText
                    replyViewModelArchiveText = replyViewModel.archiveText;
                }
                // Moves slot 0's listener onto the current archiveText observable, or drops it
                // when that is null, so later set() calls on the field reach onFieldChange.
                updateRegistration(0, replyViewModelArchiveText);


                // With a null observable the text stays null and is passed to the view as null.
                if (replyViewModelArchiveText != null) {
                    // read ReplyViewModel.archiveText.get()
                    replyViewModelArchiveTextGet = replyViewModelArchiveText.get();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {


                if (replyViewModel != null) {
                    // read ReplyViewModel.showTransactionalFolder
                    replyViewModelShowTransactionalFolder = replyViewModel.showTransactionalFolder;
                }
                // Slot 1 follows showTransactionalFolder, so a swapped-in observable is the one
                // watched from now on.
                updateRegistration(1, replyViewModelShowTransactionalFolder);


                if (replyViewModelShowTransactionalFolder != null) {
                    // read ReplyViewModel.showTransactionalFolder.get()
                    replyViewModelShowTransactionalFolderGet = replyViewModelShowTransactionalFolder.get();
                }
                if ((dirtyFlags & 0x242L) != 0) {
                    if (replyViewModelShowTransactionalFolderGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                // Example: showTransactionalFolder holding true gives VISIBLE, while false, a null
                // observable or a null model gives GONE.
                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0 = replyViewModelShowTransactionalFolderGet;
                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt08 = androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0;
                if (androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt08) {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0X = View.VISIBLE;
                } else {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0X = View.GONE;
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {


                if (replyViewModel != null) {
                    // read ReplyViewModel.showPromoFolder
                    replyViewModelShowPromoFolder = replyViewModel.showPromoFolder;
                }
                // Slot 2 follows showPromoFolder and is cleared when the model is null.
                updateRegistration(2, replyViewModelShowPromoFolder);


                if (replyViewModelShowPromoFolder != null) {
                    // read ReplyViewModel.showPromoFolder.get()
                    replyViewModelShowPromoFolderGet = replyViewModelShowPromoFolder.get();
                }
                if ((dirtyFlags & 0x244L) != 0) {
                    if (replyViewModelShowPromoFolderGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // Same mapping as above: true gives VISIBLE, and anything else gives GONE.
                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4 = replyViewModelShowPromoFolderGet;
                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt43 = androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4;
                if (androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt43) {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4X = View.VISIBLE;
                } else {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4X = View.GONE;
                }
            }
            if ((dirtyFlags & 0x248L) != 0) {


                if (replyViewModel != null) {
                    // read ReplyViewModel.showPersonalFolder
                    replyViewModelShowPersonalFolder = replyViewModel.showPersonalFolder;
                }
                // Slot 3 follows showPersonalFolder, the value that decides
                // typePersonalContainer's visibility.
                updateRegistration(3, replyViewModelShowPersonalFolder);


                if (replyViewModelShowPersonalFolder != null) {
                    // read ReplyViewModel.showPersonalFolder.get()
                    replyViewModelShowPersonalFolderGet = replyViewModelShowPersonalFolder.get();
                }
                if ((dirtyFlags & 0x248L) != 0) {
                    if (replyViewModelShowPersonalFolderGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8 = replyViewModelShowPersonalFolderGet;
                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt82 = androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8;
                if (androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt82) {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8X = View.VISIBLE;
                } else {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8X = View.GONE;
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {


                if (replyViewModel != null) {
                    // read ReplyViewModel.showBlockOption
                    replyViewModelShowBlockOption = replyViewModel.showBlockOption;
                }
                // Slot 4 follows showBlockOption, the value that decides typeBlockContainer's
                // visibility.
                updateRegistration(4, replyViewModelShowBlockOption);


                if (replyViewModelShowBlockOption != null) {
                    // read ReplyViewModel.showBlockOption.get()
                    replyViewModelShowBlockOptionGet = replyViewModelShowBlockOption.get();
                }
                if ((dirtyFlags & 0x250L) != 0) {
                    if (replyViewModelShowBlockOptionGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16 = replyViewModelShowBlockOptionGet;
                androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt163 = androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16;
                if (androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt163) {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16X = View.VISIBLE;
                } else {
                    androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16X = View.GONE;
                }
            }
            if ((dirtyFlags & 0x260L) != 0) {


                if (replyViewModel != null) {
                    // read ReplyViewModel.blocText
                    replyViewModelBlocText = replyViewModel.blocText;
                }
                // Slot 5 follows blocText, whose value becomes the typeBlock text.
                updateRegistration(5, replyViewModelBlocText);


                if (replyViewModelBlocText != null) {
                    // read ReplyViewModel.blocText.get()
                    replyViewModelBlocTextGet = replyViewModelBlocText.get();
                }
            }
        }
        // The listeners never change after construction, so only a full invalidate attaches them.
        if ((dirtyFlags & 0x200L) != 0) {
            // Dispatch ids by container: personal 1, transactional 2, promotional 3, block 4,
            // archive 5.
            this.transactionalContainer.setOnClickListener(mCallback23);
            this.typeArchiveContainer.setOnClickListener(mCallback26);
            this.typeBlockContainer.setOnClickListener(mCallback25);
            this.typePersonalContainer.setOnClickListener(mCallback22);
            this.typePromotionalContainer.setOnClickListener(mCallback24);
        }
        // Each view is written only when its own mask matched; for example, a lone showPromoFolder
        // change (0x4) updates just typePromotionalContainer.
        if ((dirtyFlags & 0x242L) != 0) {
            this.transactionalContainer.setVisibility(androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowTransactionalFolderGetInt0X);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // The text is handed over as read, including null when the model or observable is
            // missing.
            TextViewBindingAdapter.setText(this.typeArchive, replyViewModelArchiveTextGet);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            TextViewBindingAdapter.setText(this.typeBlock, replyViewModelBlocTextGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {
            this.typeBlockContainer.setVisibility(androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowBlockOptionGetInt16X);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.typePersonalContainer.setVisibility(androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPersonalFolderGetInt8X);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            this.typePromotionalContainer.setVisibility(androidDatabindingViewDataBindingSafeUnboxReplyViewModelShowPromoFolderGetInt4X);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // localize variables for thread safety
                Conversation conversationEntity = mConversationEntity;
                boolean replyActivityJavaLangObjectNull = false;
                ReplyFragment replyActivity = mReplyActivity;


                // Fields are copied to locals before this check, so a concurrent setter cannot
                // null the fragment between the check and the call.
                replyActivityJavaLangObjectNull = (replyActivity) != (null);
                if (replyActivityJavaLangObjectNull) {


                    // conversationEntity is not checked and reaches onMoveToItemClicked as null if
                    // it was never set.
                    replyActivity.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            // Any id outside 1 to 5 is ignored.
            default:
                break;
        }
    }
}
