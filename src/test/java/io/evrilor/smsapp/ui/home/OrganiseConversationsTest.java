/*
 * Walks four personal conversations through mark-as-read, swipes, action-mode move, block,
 * archive, mute and delete, checking Room, the SMS provider and the lists after each step. Each
 * step acts through views or menus and then polls with idleUntil, because the lists and the
 * provider change later. settle advances the main looper's clock so that rows are laid out before
 * row, select and swipeLeft pick them by child index. State is read three ways: conversation for
 * Room, smsRead for the provider's read column, and shown for the adapter's current list. The
 * steps depend on their order, because positions shift as conversations leave a list.
 */
package io.evrilor.smsapp.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.MessageListFragment;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrganiseConversationsTest extends AppTestBase {
    /**
     * Stored with dates 1000 to 4000, D is the newest of the four and comes first in the list.
     */
    private static final String A = "+919845011111", B = "+919845022222", C = "+919845033333", D = "+919845044444";

    @Test
    public void listSwipesActionModeMenusAndArchiveOrganiseConversations() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        storeReceivedSms(A, "Are we meeting at the lake today?", 1000);
        storeReceivedSms(B, "Call me when you reach home", 2000);
        storeReceivedSms(C, "Dinner is at eight", 3000);
        storeReceivedSms(D, "See you at the station", 4000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePagerFragment home = (HomePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MessageListFragment personal = home.getCurrentVisibleFragment();
        idleUntil("the personal list and its mark-as-read", () -> personal.mMessageListAdapter.getItemCount() == 4 // D, C, B, A
                && shadowOf(activity).getOptionsMenu().findItem(R.id.action_mark_as_read).isVisible());
        // Mark-as-read must reach the conversation rows, the provider's read column and the shown
        // list.
        shadowOf(activity).clickMenuItem(R.id.action_mark_as_read);
        idleUntil("all read in Room, the provider and the list", () -> !conversation(A).isUnread() && !conversation(D).isUnread()
                && smsRead(A) == 1 && smsRead(D) == 1 && !shown(personal, 0).isUnread());
        // A left swipe toggles a row's unread state: the first swipe makes D unread and the second
        // makes it read again.
        swipeLeft(personal, 0);
        idleUntil("D unread in all three", () -> conversation(D).isUnread() && smsRead(D) == 0 && shown(personal, 0).isUnread());
        swipeLeft(personal, 0);
        idleUntil("D read again in both", () -> !conversation(D).isUnread() && smsRead(D) == 1);

        // Selects D and C, the top two rows, and moves them to Promotional through the type
        // dialog.
        ActionMode mode = select(personal, 0, 1);
        mode.getMenu().performIdentifierAction(R.id.action_move, 0);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.type_promotional_container).performClick();
        assertEquals("Conversations moved to Promotional", ShadowToast.getTextOfLatestToast());
        idleUntil("D and C out of the list", () -> personal.mMessageListAdapter.getItemCount() == 2);
        // After the move the list is B then A, so position 0 is first B, which is blocked here,
        // and then A, which is archived.
        select(personal, 0).getMenu().performIdentifierAction(R.id.action_block, 0);
        assertEquals(SmsCategory.BLOCKED, conversation(B).getType());
        idleUntil("B out of the list", () -> personal.mMessageListAdapter.getItemCount() == 1);
        select(personal, 0).getMenu().performIdentifierAction(R.id.action_archive, 0);
        assertEquals(MessageAction.ARCHIVE, conversation(A).getSubType());
        idleUntil("the personal list emptied", () -> personal.mMessageListAdapter.getItemCount() == 0);
        ViewPager pager = home.getView().findViewById(R.id.fragment_pager);
        // Pager items 2 and 3 are taken as the promotional and blocked tabs, and
        // getCurrentVisibleFragment returns each page after its switch.
        pager.setCurrentItem(2);
        MessageListFragment promotional = home.getCurrentVisibleFragment();
        pager.setCurrentItem(3);
        MessageListFragment blocked = home.getCurrentVisibleFragment();
        idleUntil("D and C promotional, B blocked", () -> promotional.mMessageListAdapter.getItemCount() == 2
                && blocked.mMessageListAdapter.getItemCount() == 1);

        row(promotional, 0).performClick(); // the conversation screen of D, and its options menu
        // The reply activity is built from the intent that the row click started, because
        // Robolectric only records started activities and does not launch them.
        MessageReplyActivity reply = Robolectric.buildActivity(MessageReplyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        shadowOf(reply).clickMenuItem(R.id.action_mute);
        // Mute clears the conversation's send-notifications flag.
        assertFalse(conversation(D).isSendNotifications());
        shadowOf(reply).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete removes D's provider row, so smsRead returns -1, and removes its
        // Room conversation.
        idleUntil("D deleted from the SMS provider", () -> smsRead(D) == -1);
        assertNull(conversation(D));

        shadowOf(activity).clickMenuItem(R.id.action_archived);
        settle();
        ArchivedMessageFragment archive = (ArchivedMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idleUntil("A in the archive", () -> archive.mMessageListAdapter.getItemCount() == 1);
        // The add-contact action starts an ACTION_INSERT whose phone extra is the conversation's
        // mask.
        select(archive, 0).getMenu().performIdentifierAction(R.id.action_add_contact, 0);
        Intent addContact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, addContact.getAction());
        assertEquals(conversation(A).getMask(), addContact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        select(archive, 0).getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text counts the selected conversations, one here.
        assertEquals("Delete 1 conversation?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("A deleted from the SMS provider", () -> smsRead(A) == -1);
        assertNull(conversation(A));
        // Deleting from the archive also removes the messages stored under A's mask.
        assertTrue(AppDatabase.getInstance().messageDAO().getMessagesForMask(MessageUtils.getMaskFromPhoneNumber(A)).isEmpty());
        idleUntil("the archive emptied", () -> archive.mMessageListAdapter.getItemCount() == 0);
    }

    private static Conversation conversation(String number) {
        return AppDatabase.getInstance().conversationDAO().getConversationFromMask(MessageUtils.getMaskFromPhoneNumber(number));
    }

    private static Conversation shown(MessageListFragment list, int position) {
        return list.mMessageListAdapter.getCurrentList().get(position);
    }

    /** The read column of the number's row in the SMS provider, or -1 when it has none. */
    private static int smsRead(String number) {
        // When an address has several rows, only the first row's value is returned.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(Telephony.Sms.CONTENT_URI,
                new String[]{Telephony.Sms.READ}, Telephony.Sms.ADDRESS + " = ?", new String[]{number}, null)) {
            return row.moveToFirst() ? row.getInt(0) : -1;
        }
    }

    /** Runs the main looper with its clock, so lists lay out, animations end and posted work runs. */
    private static void settle() {
        // Advances the clock by 500 ms, so delayed posts and animations due within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(android.support.v4.app.Fragment list, int position) {
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        // The position is a child index among the rows laid out at the moment, which matches the
        // adapter position while the list sits at its top.
        return recycler.getChildAt(position).findViewById(R.id.item_container);
    }

    /** Long-presses the first row and taps the others, as the user selects conversations. */
    private static ActionMode select(android.support.v4.app.Fragment list, int first, int... more) {
        settle();
        row(list, first).performLongClick();
        for (int position : more) {
            row(list, position).performClick();
        }
        // A fragment of any other type fails on the cast.
        return list instanceof MessageListFragment ? ((MessageListFragment) list).mActionMode
                : ((ArchivedMessageFragment) list).mActionMode;
    }

    /** Drags the row to the left past the swipe threshold, as a finger does. */
    private static void swipeLeft(MessageListFragment list, int position) {
        settle();
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_view);
        View row = recycler.getChildAt(position);
        // With a list 1000 px wide, the press starts at x 900, ten moves of 80 px each reach 100,
        // and the release comes at 100, 110 ms after the press; y is the middle of the row.
        float x = recycler.getWidth() * 0.9f, y = row.getTop() + row.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
                    x - step * recycler.getWidth() * 0.08f, y, 0));
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x - recycler.getWidth() * 0.8f, y, 0));
        settle();
    }
}
