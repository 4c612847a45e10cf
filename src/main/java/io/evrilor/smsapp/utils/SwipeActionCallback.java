/*
 * Drives swipe gestures on conversation rows for an ItemTouchHelper. The framework calls these
 * hooks, which move only the row's inner item container. Behind it, drawBackground resizes a
 * background strip and switches its label according to the swipe direction. A finished swipe is
 * passed, with the row's adapter position, to either the left or the right listener. Instances
 * come only from the nested Builder, and swiping can be switched on or off later through
 * setSwipeEnabled. Every hook casts its holder to ConversationViewHolder with a
 * RecentMessageItemBinding, so a holder of any other type makes the cast fail.
 */
package io.evrilor.smsapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.RecentMessageItemBinding;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.ui.adapter.ConversationAdapter;

/**
 * A ItemTouchHelper.Callback which action enabling swipe actions, based on ItemTouchHelpers
 * {@link ItemTouchHelper.SimpleCallback}, but also supporting swipes starting on the left or right
 * side individually.
 **/
public class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Copied from the Builder; onSwiped calls only onItemSwipedLeft on this one and only
     * onItemSwipedRight on the other.
     */
    private OnItemSwipeListener onItemSwipeLeftListener;
    private OnItemSwipeListener onItemSwipeRightListener;

    private boolean mSwipeBack;
    /**
     * Returned by isItemViewSwipeEnabled, so ItemTouchHelper starts no swipe while it is false;
     * set first by the Builder, then by setSwipeEnabled.
     */
    private boolean swipeEnabled;

    private SwipeActionCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    /**
     * The directions must reach SimpleCallback through this(...) before anything else runs,
     * because a constructor call has to come first.
     */
    private SwipeActionCallback(Builder builder) {
        this(builder.dragDirs, builder.swipeDirs);
        this.swipeEnabled = builder.swipeEnabled;
        this.onItemSwipeLeftListener = builder.onItemSwipeLeftListener;
        this.onItemSwipeRightListener = builder.onItemSwipeRightListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder itemViewHolder, int swipeDirection) {
        // The position is read when the swipe completes, so it reflects the adapter's current
        // order.
        int position = itemViewHolder.getAdapterPosition();

        // Only the exact LEFT and RIGHT values reach a listener; any other direction value is
        // ignored.
        if (swipeDirection == ItemTouchHelper.LEFT) {
            onItemSwipeLeftListener.onItemSwipedLeft(position);
        } else if (swipeDirection == ItemTouchHelper.RIGHT) {
            onItemSwipeRightListener.onItemSwipedRight(position);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when a gesture ends, so only a newly selected row is marked,
        // and only its container, leaving the background views in place.
        if (viewHolder != null) {
            RelativeLayout messageItemContainer = ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                    .getBinding()).itemContainer;
            getDefaultUIUtil().onSelected(messageItemContainer);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout messageItemContainer = ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                .getBinding()).itemContainer;
        // The strip and label are updated before the container is translated, so each frame draws
        // a background that matches this dX.
        drawBackground(viewHolder, dX, actionState);

        getDefaultUIUtil().onDraw(c, recyclerView, messageItemContainer, dX, dY, actionState,
                isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout messageItemContainer = ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                .getBinding()).itemContainer;
        // The same background update runs for the draw-over pass, so both passes use the same
        // strip width and label.
        drawBackground(viewHolder, dX, actionState);

        getDefaultUIUtil().onDrawOver(c, recyclerView, messageItemContainer, dX, dY, actionState,
                isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View viewMoveToBackground = ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                .getBinding()).viewMoveToBackground;
        RelativeLayout messageItemContainer = ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                .getBinding()).itemContainer;
        // A recycled row would otherwise keep the last swipe's strip width; clearing the container
        // afterwards undoes its translation.
        viewMoveToBackground.setRight(0);
        getDefaultUIUtil().clearView(messageItemContainer);
    }

    /**
     * Does nothing outside the swipe state, and the sign of dX picks the branch. For example, a
     * right swipe with dX = 120 shows the move-to label and sets the strip's right edge to 120,
     * covering exactly the 120 px the row uncovered. With dX = -80, or with dX = 0, the
     * read/unread label shows and the strip spans the full row width.
     */
    private static void drawBackground(RecyclerView.ViewHolder viewHolder, float dX, int actionState) {
        View viewMoveToBackground = ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                .getBinding()).viewMoveToBackground;

        Context context = viewHolder.itemView.getContext();

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Stays false if the tag is not a Conversation, which makes the left-swipe label read
            // un_read_text.
            boolean isUnreadMessage = false;

            Conversation conversation = null;

            try {
                // The row's Conversation is taken from the item view's tag; a tag of another type
                // throws ClassCastException, which leaves conversation null and keeps the
                // defaults.
                conversation = (Conversation) viewHolder.itemView.getTag();
                isUnreadMessage = conversation.isUnread();
            } catch (ClassCastException ignored) {
                // Ignore exception
            }

            AppCompatTextView moveToText =
                    ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                            .getBinding()).moveToText;

            AppCompatTextView readUnreadText =
                    ((RecentMessageItemBinding) ((ConversationAdapter.ConversationViewHolder) viewHolder)
                            .getBinding()).readUnreadText;

            if (dX > 0) {
                readUnreadText.setVisibility(View.GONE);

                moveToText.setVisibility(View.VISIBLE);
                // Archived subtype wins over blocked type, so a conversation that is both shows
                // the un-archive label; otherwise move_to is used.
                if (conversation != null && MessageAction.ARCHIVE == conversation.getSubType()) {
                    moveToText.setText(context.getString(R.string.action_un_archive));
                } else if (conversation != null && SmsCategory.BLOCKED == conversation.getType()) {
                    moveToText.setText(context.getString(R.string.unblock));
                } else {
                    moveToText.setText(context.getString(R.string.move_to));
                }

                // The cast truncates, so a dX of 120.7 gives a right edge of 120.
                viewMoveToBackground.setRight((int) dX);

            } else {
                moveToText.setVisibility(View.GONE);

                readUnreadText.setVisibility(View.VISIBLE);
                // The label offers the opposite of the current state: an unread conversation shows
                // read_text.
                readUnreadText.setText(context.getString(isUnreadMessage ? R.string.read_text :
                        R.string.un_read_text));

                // The row moves left and uncovers the strip's right end, where the label sits, so
                // the strip spans the whole row.
                viewMoveToBackground.setRight(viewHolder.itemView.getWidth());
            }
        }

    }

    /**
     * Scales by the physical horizontal dpi over 160; for example, 16 dp on a screen with an xdpi
     * of 320 gives round(16 * 2) = 32 px.
     */
    private int convertDpToPx(int dp, Context context){
        return Math.round(dp*(context.getResources().getDisplayMetrics().xdpi/ DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Takes effect on the next gesture, when ItemTouchHelper asks isItemViewSwipeEnabled again.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Left and right listeners are separate instances, but each must implement both methods; only
     * the method that matches the direction is called on the matching instance.
     */
    public interface OnItemSwipeListener {
        void onItemSwipedLeft(int position);

        void onItemSwipedRight(int position);
    }

    /**
     * Builder class for {@link SwipeActionCallback}.
     */
    public static final class Builder {
        /**
         * Passed unchanged to the SimpleCallback constructor when build runs.
         */
        private int dragDirs;
        private int swipeDirs;
        private Drawable drawableSwipeLeft;
        private Drawable drawableSwipeRight;
        private int bgColorSwipeLeft;
        private int bgColorSwipeRight;
        private OnItemSwipeListener onItemSwipeLeftListener;
        private OnItemSwipeListener onItemSwipeRightListener;
        /**
         * Defaults to false, so a callback built without setSwipeEnabled(true) does not swipe.
         */
        private boolean swipeEnabled;

        public Builder(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }

        public Builder drawableSwipeLeft(Drawable drawableSwipeLeft) {
            this.drawableSwipeLeft = drawableSwipeLeft;
            return this;
        }

        public Builder drawableSwipeRight(Drawable drawableSwipeRight) {
            this.drawableSwipeRight = drawableSwipeRight;
            return this;
        }

        public Builder bgColorSwipeLeft(int bgColorSwipeLeft) {
            this.bgColorSwipeLeft = bgColorSwipeLeft;
            return this;
        }

        public Builder bgColorSwipeRight(int bgColorSwipeRight) {
            this.bgColorSwipeRight = bgColorSwipeRight;
            return this;
        }

        public Builder onItemSwipeLeftListener(OnItemSwipeListener onItemSwipeLeftListener) {
            this.onItemSwipeLeftListener = onItemSwipeLeftListener;
            return this;
        }

        public Builder onItemSwipeRightListener(OnItemSwipeListener onItemSwipeRightListener) {
            this.onItemSwipeRightListener = onItemSwipeRightListener;
            return this;
        }

        public Builder setSwipeEnabled(boolean swipeEnabled) {
            this.swipeEnabled = swipeEnabled;
            return this;
        }

        /**
         * Each call creates a new callback from the builder's current values.
         */
        public SwipeActionCallback build() {
            return new SwipeActionCallback(this);
        }
    }
}
