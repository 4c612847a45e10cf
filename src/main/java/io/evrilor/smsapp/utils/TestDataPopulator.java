/*
 * Provides a Room callback that fills a newly created database with 1000 generated conversations,
 * each with 10 incoming messages, on a background thread. It inserts the conversations first so
 * their generated ids can be written back. Each conversation is then pointed at its tenth message,
 * all messages are inserted, and a final update stores the last-message fields. It writes through
 * the DAOs from AppDatabase.getInstance() rather than the SupportSQLiteDatabase handed to
 * onCreate.
 */
package io.evrilor.smsapp.utils;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.support.annotation.NonNull;

import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SenderType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TestDataPopulator {

    /**
     * Room calls onCreate only when the database is first created, so reopening an existing
     * database adds nothing.
     */
    public static final RoomDatabase.Callback POPULATE_WITH_TEST_DATA = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull final SupportSQLiteDatabase castTo) {
            // The work runs on its own single thread, so onCreate returns without waiting for the
            // 11,000 generated rows.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            // This one key object is shared by all 1000 conversations.
                            EvrilorPublicKey publicKey = new EvrilorPublicKey("AnzPVAwFeMIYOBBP+OGNCIvgDRP0WYT4tuDFWHE0aqhd");
                            // Starts at the current time and rises by 1 ms per message, so all
                            // 10,000 timestamps are distinct. Conversation i gets start + 10i
                            // through start + 10i + 9; for i = 1 that is start + 10 to start + 19.
                            long timeStamp = new Date().getTime();
                            String mask;
                            String display;
                            List<Conversation> conversationList = new ArrayList<>();
                            List<MessageEntity> messageEntityList = new ArrayList<>();
                            List<MessageEntity> lastMessageEntityList = new ArrayList<>();
                            SmsCategory type;
                            // Categories come in blocks of 250: 0–249 PERSONAL, 250–499
                            // TRANSACTIONAL, 500–749 PROMOTIONAL, 750–999 BLOCKED; masks run from
                            // MASK-1 to MASK-1000.
                            for (int i = 0; i < 1000; i++) {
                                mask = "MASK-" + (i + 1);
                                display = "Display " + (i + 1);
                                if (i < 250) {
                                    type = SmsCategory.PERSONAL;
                                } else if (i < 500) {
                                    type = SmsCategory.TRANSACTIONAL;
                                } else if (i < 750) {
                                    type = SmsCategory.PROMOTIONAL;
                                } else {
                                    type = SmsCategory.BLOCKED;
                                }
                                Conversation conversation = new Conversation();
                                // The list holds the same object that the following setters
                                // change, so adding it before setting its fields loses nothing.
                                conversationList.add(conversation);
                                conversation.setMask(mask);
                                conversation.setChannels(Arrays.asList(NetworkType.SMS, NetworkType.DATA));
                                conversation.setIpPublicKey(publicKey);
                                conversation.setIpLastSyncedTimestamp(-1L);
                                conversation.setDisplay(display);
                                conversation.setImage(null);
                                conversation.setPbLastSyncedTimestamp(-1L);
                                conversation.setType(type);
                                conversation.setTypeSetBy(SenderType.APP);
                                conversation.setSubType(null);
                                conversation.setDraftMessage(null);
                                // The last-message fields stay empty here and are filled after
                                // insertion, once the conversation has an id.
                                conversation.setLastMessageId(null);
                                conversation.setLastMessageData(null);
                                conversation.setLastMessageTimestamp(-1L);
                                // The count of 10 matches the 10 messages created below, all left
                                // unread.
                                conversation.setNoOfUnreadMessages(10);
                                conversation.setSendNotifications(false);
                                conversation.setNotificationsSound(false);
                                conversation.setNotificationsLight(false);
                                conversation.setNotificationsPopup(false);
                                // Each message gets a random UUID id and a text tagged with both
                                // indices, and uses the conversation's mask as both mask and
                                // destination, which is its only link to the conversation.
                                for (int j = 0; j < 10; j++) {
                                    String messageId = UUID.randomUUID().toString();
                                    EvrilorTextMessage evrilorTextMessage = new EvrilorTextMessage("This is a test message [" + (i + 1) + "] [" + (j + 1) + "]");
                                    MessageEntity messageEntity = new MessageEntity();
                                    messageEntityList.add(messageEntity);
                                    messageEntity.setMessageId(messageId);
                                    messageEntity.setMask(mask);
                                    messageEntity.setDirection(MessageDirection.INCOMING);
                                    messageEntity.setContent(evrilorTextMessage);
                                    messageEntity.setChannel(NetworkType.SMS);
                                    messageEntity.setDestination(mask);
                                    messageEntity.setSentTimestamp(-1L);
                                    messageEntity.setMessageTimestamp(timeStamp);
                                    messageEntity.setDeliveredTimestamp(timeStamp);
                                    messageEntity.setReadTimestamp(-1L);
                                    messageEntity.setReadAcknowledged(false);
                                    messageEntity.setMetadata(null);
                                    messageEntity.setSearch(null);
                                    // The tenth message has the latest timestamp, so index i of
                                    // lastMessageEntityList matches index i of conversationList.
                                    if (j == 9) {
                                        lastMessageEntityList.add(messageEntity);
                                    }
                                    timeStamp += 1;
                                }
                            }
                            AppDatabase database = AppDatabase.getInstance();
                            ConversationDao conversationDao = database.conversationDAO();
                            MessageDao messageDao = database.messageDAO();
                            // Room returns the row ids in array order, so id i belongs to
                            // conversationList item i; the loop relies on that to attach the right
                            // last message.
                            long[] conversationIds = conversationDao.insert(conversationList.toArray(new Conversation[0]));
                            for (int i = 0; i < conversationIds.length; i++) {
                                Conversation obj = conversationList.get(i);
                                obj.setConversationId(conversationIds[i]);
                                updateConversation(obj, lastMessageEntityList.get(i));
                            }
                            messageDao.insert(messageEntityList.toArray(new MessageEntity[0]));
                            // The update runs last because it needs the ids set in the loop to
                            // match rows by primary key.
                            conversationDao.update(conversationList.toArray(new Conversation[0]));
                        }

                        private void updateConversation(@NonNull Conversation conversation, @NonNull MessageEntity messageEntity) {
                            conversation.setLastMessageId(messageEntity.getMessageId());
                            conversation.setLastMessageData(messageEntity);
                            conversation.setLastMessageTimestamp(messageEntity.getMessageTimestamp());
                        }
                    });
            // shutdown lets the task already submitted finish, then lets the thread end.
            executor.shutdown();
        }
    };
}
