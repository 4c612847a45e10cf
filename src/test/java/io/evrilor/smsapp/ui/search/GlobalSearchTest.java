/*
 * Exercises global search from the home screen. Messages are stored as received SMS, the toolbar's
 * search action opens the result fragment, and a query set on the toolbar's SearchView fills the
 * results. The first test follows a result into the reply pager and checks that the matched page
 * shows the message and a count of one match. The second test checks that results on a short last
 * page still appear. Each step is followed by settle, which advances the main looper 500 ms so
 * delayed work runs.
 */
package io.evrilor.smsapp.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragment;
import io.evrilor.smsapp.ui.search.fragment.MessageSearchResultFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GlobalSearchTest extends AppTestBase {
    /**
     * A is the raw number, and the expected row and intent use the mask MessageUtils derives from
     * it.
     */
    private static final String A = "+919845011111";

    @Test
    public void aWordInOneMessageFindsItsConversationAndOpensItAtTheMessage() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        storeReceivedSms(A, "Are we meeting at the lake today?", 1000);
        storeReceivedSms("+919845022222", "Call me when you reach home", 2000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView results = openSearch(activity);
        assertEquals(0, results.getAdapter().getItemCount()); // the empty query shows nothing

        type(activity, "lake");
        // Only one stored message contains "lake", so one row is expected.
        assertEquals(1, results.getAdapter().getItemCount());
        View row = results.getChildAt(0);
        String mask = MessageUtils.getMaskFromPhoneNumber(A);
        assertEquals(mask, ((TextView) row.findViewById(R.id.mobile_number)).getText().toString());
        // Only the end of the preview is compared, so the row's text may carry anything before it.
        assertTrue(((TextView) row.findViewById(R.id.message_text)).getText().toString().endsWith("lake today?"));

        row.findViewById(R.id.item_container).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The result row opens the conversation by passing its mask under "mask".
        assertEquals(mask, open.getStringExtra("mask"));
        MessageReplyActivity reply = Robolectric.buildActivity(MessageReplyActivity.class, open).setup().get();
        settle();
        Fragment pager = reply.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(pager instanceof MessageReplyPagerFragment);
        // The pager holds a page per conversation, and the page whose "mask" argument matches is
        // the one opened.
        Fragment page = pager.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> mask.equals(fragment.getArguments().getString("mask"))).findFirst().get();
        idleUntil("the conversation showing its one match", () -> texts(page.getView()).contains("Are we meeting at the lake today?")
                && "1".equals(((TextView) page.getView().findViewById(R.id.total_count)).getText().toString()));
    }

    @Test
    public void everyConversationIsListedWhenTheLastPageHoldsOne() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        for (int i = 0; i < 6; i++) { // pages of 5: the sixth result is alone on the second page
            storeReceivedSms("+91984501000" + i, "Walk by the lake " + i, 1000 + i);
        }
        // The seventh match falls in the first number's conversation, so 7 matches make 6 results,
        // one per conversation.
        storeReceivedSms("+919845010000", "The lake again", 2000); // a second match in one conversation
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView results = openSearch(activity);
        type(activity, "lake");
        idleUntil("six results", () -> results.getAdapter().getItemCount() == 6);
    }

    /** The list's search action, as the user taps it. */
    private static RecyclerView openSearch(MainActivity activity) {
        settle();
        // The search action is clicked through the shadow's menu, as a user tap would be.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        settle();
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(search instanceof MessageSearchResultFragment);
        return search.getView().findViewById(R.id.recycler_view);
    }

    private static void type(MainActivity activity, String query) {
        // The SearchView is found among the toolbar's direct children, and the query is set
        // without submitting it.
        ViewGroup toolbar = activity.findViewById(R.id.search_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof SearchView) {
                ((SearchView) toolbar.getChildAt(i)).setQuery(query, false);
            }
        }
        settle();
    }

    private static String texts(View view) {
        // Every TextView's text is joined with a newline after each, so callers can test a whole
        // subtree with contains.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
