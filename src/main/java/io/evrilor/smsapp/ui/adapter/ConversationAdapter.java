/*
 * Lists conversations through a diffing list adapter and manages multi-selection with a flip
 * animation on each row's icon. toggleSelection edits the list obtained from ListCache and stores
 * the toggled position in the static mCurrentSelectedIndex. The next bind of that row plays the
 * flip once and then clears the index. Select-all passes a list to addConversationToList and sets
 * mSelectAllClicked, which makes each bind re-read the list from ListCache. notifySelectionClear
 * schedules a rebind of the selected rows and then clears the selection, so those rows draw
 * unselected on the next layout pass. Clicks and long clicks reach the hosting fragment with the
 * conversation as the view's tag.
 */
package io.evrilor.smsapp.ui.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.RecentMessageItemBinding;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.base.adapter.BaseListAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.utils.FlipViewUtils;
import io.evrilor.smsapp.utils.ListCache;
import io.evrilor.smsapp.utils.SmsHelper;

import java.util.List;

public class ConversationAdapter extends BaseListAdapter<Conversation, ConversationAdapter.ConversationViewHolder> {

    /**
     * Set from ListCache's conversation list in the constructor and toggleSelection, or to the
     * caller's list by addConversationToList.
     */
    private List<Conversation> mSelectedConversation;
    private boolean mReverseAllAnimations;
    /**
     * True after select-all until a toggle or clear; while set, each bind reloads
     * mSelectedConversation from ListCache.
     */
    private boolean mSelectAllClicked;
    private BaseConversationFragment mBaseFragment;
    /**
     * Positions selected through toggleSelection; while mReverseAllAnimations is set, unselected
     * rows marked here flip back.
     */
    private SparseBooleanArray mAnimationItemsIndex;
    /**
     * Static, so the pending flip is shared by every instance of this adapter; -1 means no flip is
     * pending.
     */
    private static int mCurrentSelectedIndex = -1;

    public ConversationAdapter(BaseConversationFragment baseFragment) {
        super(SmsHelper.CONVERSATION_ENTITY_DIFF_CALLBACK);
        mReverseAllAnimations = false;
        mSelectedConversation = ListCache.getInstance().getConversationList();
        mAnimationItemsIndex = new SparseBooleanArray();

        mBaseFragment = baseFragment;
        // The fragment receives the click and long-click callbacks wired up in the view holder.
        mOnItemClickListener = baseFragment;
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentMessageItemBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_recent_message_item,
                parent, false);
        return new ConversationViewHolder(v);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {

        final Conversation item = getItem(position);
        ((RecentMessageItemBinding) holder.getBinding()).setMessageItem(item);

        MessageViewModel messageViewModel = new MessageViewModel(MainApplication.getInstance());
        ((RecentMessageItemBinding) holder.getBinding()).setPersonalViewModel(messageViewModel);
        ((RecentMessageItemBinding) holder.getBinding()).setBaseFragment(mBaseFragment);
        // The display name wins; the mask is used when the display name is null or empty.
        String mask = "";
        String image = "";
        // With a null item the name and image stay empty strings and no tag is set.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getDisplay())) {
                mask = item.getDisplay();
            } else {
                mask = item.getMask();
            }
            image = item.getImage();
            holder.itemView.setTag(item);
        }
        messageViewModel.displayName.set(mask);
        messageViewModel.displayPic.set(image);

        iconAnimation(((RecentMessageItemBinding) holder.getBinding()), position, item);
        super.onBindViewHolder(holder, position);
    }

    public class ConversationViewHolder extends BaseListAdapter.BaseListViewHolder {

        public ConversationViewHolder(RecentMessageItemBinding view) {
            super(view);
            view.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION for a row being removed or not yet
                    // laid out, so such clicks are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The tag is refreshed on click, so the listener gets the item currently
                        // at this position rather than the one bound earlier.
                        v.setTag(getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            view.iconUnSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        v.setTag(getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            view.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        v.setTag(getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    private void iconAnimation(RecentMessageItemBinding holder, int position, Conversation item) {

        if (mSelectAllClicked) {
            mSelectedConversation = ListCache.getInstance().getConversationList();
        }

        // Both icons are reset on every bind because holders are reused; zeroing rotation and
        // forcing visibility and alpha clears any half-finished flip left by another row.
        if (mSelectedConversation.contains(item)) {
            holder.iconUnSelected.setVisibility(View.GONE);
            resetIconYAxis(holder.iconSelected);
            holder.iconSelected.setVisibility(View.VISIBLE);
            holder.iconSelected.setAlpha(1f);
            // Only the row just toggled plays the flip, and clearing the index stops later rebinds
            // from replaying it.
            if (mCurrentSelectedIndex == position) {
                FlipViewUtils.flipView(holder.getRoot().getContext(), holder.iconSelected, holder.iconUnSelected, true);
                resetCurrentIndex();
            }
        } else {
            holder.iconSelected.setVisibility(View.GONE);
            resetIconYAxis(holder.iconUnSelected);
            holder.iconUnSelected.setVisibility(View.VISIBLE);
            holder.iconUnSelected.setAlpha(1f);
            // An unselected row flips back either when it was just toggled off or when a reverse
            // of all animations is pending and the row is marked in mAnimationItemsIndex.
            if ((mReverseAllAnimations && mAnimationItemsIndex.get(position, false)) || mCurrentSelectedIndex == position) {
                FlipViewUtils.flipView(holder.getRoot().getContext(), holder.iconSelected, holder.iconUnSelected, false);
                resetCurrentIndex();
            }
        }
        // Activated mirrors selection, letting activated-state drawables in the row layout react.
        holder.getRoot().setActivated(mSelectedConversation.contains(item));
    }

    /**
     * Example: toggling row 3 on adds the item, marks index 3 and sets mCurrentSelectedIndex to 3,
     * so rebinding row 3 shows it selected and plays the flip once.
     */
    public void toggleSelection(int pos, Conversation item) {

        mSelectedConversation = ListCache.getInstance().getConversationList();
        mCurrentSelectedIndex = pos;
        mSelectAllClicked = false;

        if (mSelectedConversation.contains(item)) {
            mSelectedConversation.remove(item);
            mAnimationItemsIndex.delete(pos);
        } else {
            mSelectedConversation.add(item);
            mAnimationItemsIndex.put(pos, true);
        }

        notifyItemChanged(pos);
    }

    /**
     * mReverseAllAnimations is set here but resetAnimationIndex at the end sets it back to false
     * and empties the index.
     */
    public void clearSelections() {
        mReverseAllAnimations = true;
        mSelectAllClicked = false;
        mSelectedConversation.clear();
        ListCache.getInstance().clearConversationList();
        resetAnimationIndex();
    }

    /**
     * The notifications are only scheduled, so the rebinds run after clearSelections below has
     * emptied the selection.
     */
    public void notifySelectionClear() {
        if (getCurrentList() != null) {
            for (int i = 0; i <= mSelectedConversation.size() - 1; i++) {
                notifyItemChanged(getCurrentList().indexOf(mSelectedConversation.get(i)));
            }
            clearSelections();
        }
    }

    /**
     * Counts ListCache's list, not mSelectedConversation.
     */
    public int getSelectedItemCount() {
        return ListCache.getInstance().getConversationList().size();
    }

    public List<Conversation> getSelectedItems() {
        return mSelectedConversation;
    }

    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    public void resetAnimationIndex() {
        mReverseAllAnimations = false;
        mAnimationItemsIndex.clear();
    }

    private void resetCurrentIndex() {
        mCurrentSelectedIndex = -1;
    }

    @Override
    public long getItemId(int position) {
        // The conversation id is used only when stable ids are enabled; otherwise NO_ID is
        // returned.
        if (hasStableIds()) {
            return getCurrentList().get(position).getConversationId();
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Redraws every row; because mSelectAllClicked is now true, each following bind reloads
     * mSelectedConversation from ListCache.
     */
    public void addConversationToList(List<Conversation> effectiveMessageItems) {
        mSelectAllClicked = true;
        mSelectedConversation = effectiveMessageItems;
        notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {

    }
}
