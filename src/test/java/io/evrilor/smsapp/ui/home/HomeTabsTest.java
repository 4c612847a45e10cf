/*
 * Checks the home screen's tabs against conversations already stored in both the SMS provider and
 * Room. receive puts each SMS into the provider and, through ConversationManager's postReceiving,
 * into Room; one conversation is then archived. After home opens and its delayed import ends,
 * lists flattens each tab's title and page into text through texts. The test then checks which
 * conversation appears under which tab, that the compose button starts ComposeSmsActivity, and
 * that the archived conversation shows only in the archive screen.
 */
package io.evrilor.smsapp.ui.home;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.evrilor.soip.sdk.message.EvrilorTextMessage;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.SmsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabsTest extends AppTestBase {

    @Test
    public void tabsListTheirConversationsComposeOpensAndTheArchivedOneIsOnlyInTheArchive() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        asReturningUser();
        receive("9876543210", "Asha", "Hi, are we meeting tonight?");
        receive("VM-SECURE", null, "Thank you for visiting us today");
        receive("9123456780", "Ravi", "Old chat");
        SmsService conversations = ConversationManager.getInstance(SmsService.class);
        // Archiving sets a sub type on the conversation, which updateConversation writes back
        // before home opens.
        Conversation archived = conversations.getConversationByMask("9123456780").get(0);
        archived.setSubType(MessageAction.ARCHIVE);
        conversations.updateConversation(archived);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePagerFragment home = (HomePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The home screen's import of the provider's SMS, 3 s later, finds them already stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The static flag on HomePagerFragment marks the end of the import; the tab lists are then
        // polled until the transactional page shows its text.
        idleUntil("the import", () -> HomePagerFragment.isImportMessagesLoadingComplete);
        idleUntil("the tab lists", () -> lists(home)[1].contains("Thank you"));
        String[] lists = lists(home);
        // Each list string starts with the tab title, followed by each row's name and preview on
        // consecutive lines, as in the name, a newline and the preview checked here.
        assertTrue(lists[0], lists[0].startsWith("Personal") && lists[0].contains("Asha\nHi, are we meeting tonight?"));
        // The personal tab must hold neither the transactional conversation nor the archived one.
        assertFalse(lists[0], lists[0].contains("Thank you") || lists[0].contains("Ravi"));
        // The sender id VM-SECURE is listed as SECURE.
        assertTrue(lists[1], lists[1].startsWith("Transactional") && lists[1].contains("SECURE\nThank you for visiting us today"));
        assertFalse(lists[1], lists[1].contains("Asha") || lists[1].contains("Ravi"));

        activity.findViewById(R.id.fab).performClick();
        assertEquals(ComposeSmsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opening the archive replaces the home fragment in the container, where the archived Ravi
        // appears and Asha does not.
        shadowOf(activity).clickMenuItem(R.id.action_archived);
        idleUntil("the archive", () -> texts(activity.findViewById(R.id.fragment_container)).contains("Ravi"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ArchivedMessageFragment);
        assertFalse(texts(activity.findViewById(R.id.fragment_container)).contains("Asha"));
    }

    /**
     * An SMS as SmsReceiver takes it: stored in the SMS provider at its arrival, then in Room through
     * postReceiving with the network's earlier time stamp.
     */
    private static void receive(String from, String contactName, String text) throws Exception {
        ContentValues sms = new ContentValues();
        sms.put(Telephony.Sms.ADDRESS, from);
        sms.put(Telephony.Sms.BODY, text);
        // The provider's date is now plus 1000 ms, while postReceiving gets the current time, so
        // the network's stamp is 1 s earlier.
        sms.put(Telephony.Sms.DATE, System.currentTimeMillis() + 1000);
        sms.put(Telephony.Sms.READ, 0);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, sms);
        // The inserted row's URI supplies the message id passed to postReceiving.
        ConversationManager.getInstance(SmsService.class).postReceiving(null, from, SmsHelper.extractMessageId(row),
                new EvrilorTextMessage(text), null, System.currentTimeMillis(), "", contactName, null, 0, "");
    }

    /** Each tab's title, then the texts of the list under it, in tab order. */
    private static String[] lists(HomePagerFragment home) {
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        ViewPager pager = home.getView().findViewById(R.id.fragment_pager);
        // One entry per tab; the adapter's instantiateItem returns the page fragment at each
        // position.
        String[] lists = new String[tabs.getTabCount()];
        for (int i = 0; i < lists.length; i++) {
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            // A page whose view does not exist yet adds nothing beyond the title, so callers poll
            // until the text shows.
            lists[i] = texts(tabs.getTabAt(i).getCustomView()) + (page.getView() == null ? "" : texts(page.getView()));
        }
        return lists;
    }

    /** The texts of the shown views under a view, one a line. */
    private static String texts(View view) {
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView subclasses such as buttons and edit texts count as text too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a group yields the empty string, because the loop
        // never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
