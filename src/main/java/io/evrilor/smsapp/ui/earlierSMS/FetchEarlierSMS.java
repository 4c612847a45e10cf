/*
 * Copies SMS and MMS rows from Android's Telephony content provider into the app database, and
 * links each message to a conversation that is newly built or found by the message's mask. Three
 * AsyncTasks drive the work: a capped initial load, a full or incremental SMS import and an MMS
 * import. Each task fills a shared cursor field on its background thread and then calls populateDB
 * or populateDBforMMS, which read that field. lastSyncTime is loaded from preferences when the
 * object is built, bounds the SMS date query, is raised to the newest imported timestamp, and is
 * written back only after a completed SMS pass. Before reading SMS, populateDB runs
 * reSyncMessages, which deletes conversations whose number has no SMS left in the provider.
 */
package io.evrilor.smsapp.ui.earlierSMS;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Telephony;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SenderType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.LogUtils;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.Triple;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class FetchEarlierSMS {
    private final String TAG = FetchEarlierSMS.class.getSimpleName();
    /**
     * Lower bound, in milliseconds, for the SMS "date > ?" query. The MMS task resets it to 0, and
     * each import pass raises it to the newest timestamp it stored.
     */
    private long lastSyncTime;
    /**
     * Filled by the SMS tasks right before populateDB, which walks it. The task closes it after
     * populateDB returns.
     */
    private Cursor smsInboxCursor;
    private Cursor mmsInboxCursor;
    private Context context;
    /**
     * Strict comparison, so a row whose date equals the bound is not fetched again on the next
     * incremental run.
     */
    private final String DATE_SELECTION_ARG = "date > ?";
    private final String CURSOR_COLUMN_ADDRESS = "address";
    /**
     * If the stored sync time is null or not a decimal long, Long.parseLong throws
     * NumberFormatException and the object is not created.
     */
    public FetchEarlierSMS(Context context){
        this.context = context;
        String lastSyncTimeString = AppPreferences.getInstance(context).getLastSyncTime();
        lastSyncTime = Long.parseLong(lastSyncTimeString);
        LogUtils.d("GDC", "the last sync time found from prefs is : "+lastSyncTime);
        AppUtils.logToFile(context,"the last sync time found from prefs is : "+lastSyncTime);
    }

    /**
     * Reads at most limit of the newest SMS dated after lastSyncTime, then stores them through
     * populateDB.
     */
    public void importEarlierSMSForInitialLoad(int limit){
        new InitialSmsLoadTask(limit).execute();
    }

    /**
     * Both tasks go through AsyncTask's default serial executor, so the SMS import queued first
     * runs before the MMS import.
     */
    public void importEarlierSmsAndMms(boolean isFirstTimeRun){
        new ImportSmsTask(isFirstTimeRun).execute();
        importCurrentMMS();
    }

    public void importCurrentMMS(){
        new ImportMmsTask().execute();
    }

    /**
     * Imports SMS in a full pass on first launch and in an incremental pass otherwise, then marks
     * the import done for the home screen.
     */
    public class ImportSmsTask extends AsyncTask<String,String,String> {
        boolean isFirstTimerun = false;

        public ImportSmsTask(boolean isFirstTimerun){
            this.isFirstTimerun = isFirstTimerun;
        }

        @Override
        protected String doInBackground(String... params) {
            LogUtils.d(TAG,"Exec do in back..");
            if (context == null)
                return null;
            ContentResolver cr = context.getContentResolver();
            // The choice comes from the stored first-launch flag, not from the constructor
            // argument.
            if(AppPreferences.getInstance(context).isFirstLaunch()) {
                LogUtils.d(TAG,"first time launch..");
                AppUtils.logToFile(context,"FetchearlierSMS - populateDBWithearlierSMS - first time launch..");
                // A bound of 0 reads every SMS with a positive date. The static
                // HomePagerFragment.firstTimeRun flag is cleared here from the background thread.
                smsInboxCursor = cr.query(Telephony.Sms.CONTENT_URI,
                        null,DATE_SELECTION_ARG,new String[]{String.valueOf(0)}, null);
                HomePagerFragment.firstTimeRun = false;
                isFirstTimerun = false;
            }else{
                LogUtils.d(TAG,"NOT first time launch..");
                AppUtils.logToFile(context,"FetchearlierSMS - populateDBWithearlierSMS - NOT first time launch..");
                // Incremental pass: only rows dated after the saved sync time, for example every
                // row newer than 5000 when lastSyncTime is 5000.
                smsInboxCursor = cr.query(Telephony.Sms.CONTENT_URI, null,
                        DATE_SELECTION_ARG, new String[]{String.valueOf(lastSyncTime)}, null);
            }
            LogUtils.d(TAG,"the main loader count :"+smsInboxCursor.getCount());
            // populateDB reads smsInboxCursor, so the cursor must be assigned before this call and
            // closed only after it returns.
            populateDB();
            smsInboxCursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            HomePagerFragment.isImportMessagesLoadingComplete = true;
            if(HomePagerFragment.progDialog != null)
                HomePagerFragment.progDialog.dismiss();
        }
    }

    /**
     * Fills the database with a capped batch of the newest SMS so the first screen has data
     * quickly.
     */
    public class InitialSmsLoadTask extends AsyncTask<String,String,String>{
        int limit = 0;
        public InitialSmsLoadTask(int limit){
            this.limit = limit;
        }

        @Override
        protected String doInBackground(String... params) {
            ContentResolver cr = context.getContentResolver();
            // The limit rides in the sort clause: a limit of 50 gives "date DESC LIMIT 50", so the
            // provider returns the 50 newest rows after lastSyncTime.
            smsInboxCursor = cr.query(Telephony.Sms.CONTENT_URI, null, DATE_SELECTION_ARG,
                    new String[]{String.valueOf(lastSyncTime)},
                    "date DESC LIMIT "+limit);
            LogUtils.d(TAG,"the init loader count :"+smsInboxCursor.getCount());
            AppUtils.logToFile(context,"the init loader count :"+smsInboxCursor.getCount());
            populateDB();
            smsInboxCursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismisses the shared progress dialog. It does not set
            // isImportMessagesLoadingComplete, which only ImportSmsTask sets.
            super.onPostExecute(s);
            if(HomePagerFragment.progDialog != null)
                HomePagerFragment.progDialog.dismiss();
        }
    }

    /**
     * Imports MMS rows into the database through populateDBforMMS.
     */
    public class ImportMmsTask extends AsyncTask<String,String,String> {

        @Override
        protected String doInBackground(String... params) {
            if (context == null) {
                LogUtils.e("FetchEarlierSMS", "Context is null here..");
                return null;
            }
            ContentResolver cr = context.getContentResolver();
            // Setting the shared field to 0 makes every MMS with a positive date qualify, on every
            // run. It also lowers the value later used by SMS code on the same instance.
            lastSyncTime = 0;
            mmsInboxCursor = cr.query(Telephony.Mms.CONTENT_URI, null, DATE_SELECTION_ARG,
                    new String[]{String.valueOf(lastSyncTime)},
                    null);

            populateDBforMMS();
            mmsInboxCursor.close();
            return null;
        }
    }

    /**
     * Entry point for the MMS pass; the work happens in ScanMMS, which needs mmsInboxCursor
     * already queried.
     */
    public void populateDBforMMS(){
        LogUtils.d("ms","Dumping mms first table");

        ScanMMS();

    }

    /**
     * For each MMS row, builds a MessageEntity from the row, its address table and its part table.
     * It then makes or finds a conversation, inserts the message and moves the conversation's
     * last-message fields forward. Unlike populateDB, it never saves lastSyncTime to preferences.
     */
    public void ScanMMS() {
        if (!mmsInboxCursor.moveToFirst()) {

            return; // empty box, no MMS
        }

        do {
            MessageEntity eachSMSData = new MessageEntity();
            String id = mmsInboxCursor.getString(mmsInboxCursor.getColumnIndex("_id"));
            // An id that is null or empty gets a generated one. The address and part lookups below
            // still query by the entity's id, and the destination lookup by the raw id.
            eachSMSData.setMessageId(id != null && !id.isEmpty() ? id : MessageUtils.generateMessageId());


            eachSMSData.setChannel(NetworkType.SMS);
            // This raw date is in seconds; the millisecond value set further down replaces it.
            eachSMSData.setReadTimestamp(Long.parseLong(mmsInboxCursor.getString(mmsInboxCursor.getColumnIndex("date"))));

            // Each getMmsAddr call runs a new provider query. Mask, log and destination each query
            // separately, but all get the same space-joined address list.
            eachSMSData.setMask(getMmsAddr(eachSMSData.getMessageId()));
            LogUtils.d("mms","the address of mms is :"+getMmsAddr(eachSMSData.getMessageId()));

            if (mmsInboxCursor.getColumnIndex("msg_box") != -1) {
                // Only box 1 (inbox) maps to INCOMING. Any other value, or a missing column, is
                // treated as OUTGOING.
                int dir_val = mmsInboxCursor.getInt(mmsInboxCursor.getColumnIndex("msg_box"));
                if (dir_val == 1) {
                    eachSMSData.setDirection(MessageDirection.INCOMING);
                } else if (dir_val == 2) {
                    eachSMSData.setDirection(MessageDirection.OUTGOING);
                } else {
                    eachSMSData.setDirection(MessageDirection.OUTGOING);
                }
            } else {
                eachSMSData.setDirection(MessageDirection.OUTGOING);
            }
            eachSMSData.setDestination(getMmsAddr(id));
            long timestamp = 0;
            // The MMS provider keeps its dates in seconds.
            timestamp = Long.parseLong(mmsInboxCursor.getString(mmsInboxCursor.getColumnIndex("date"))) * 1000;
            eachSMSData.setMessageTimestamp(timestamp);
            eachSMSData.setCreationTime(timestamp);
            // Raises the shared sync time in memory only.
            if (timestamp > lastSyncTime)
                lastSyncTime = timestamp;
            // Incoming messages count as delivered at import time. Outgoing ones get -1.
            eachSMSData.setDeliveredTimestamp(
                    eachSMSData.getDirection() == MessageDirection.INCOMING ? TimeUtils.currentTimestamp() : -1);
            eachSMSData.setReadTimestamp(timestamp);
            eachSMSData.setReadAcknowledged(false);
            eachSMSData.setMetadata(null);
            eachSMSData.setSearch(null);
            eachSMSData.setCarierName("");

            MessageEntity e = null;

            // A text/plain part gives the message its text, which later parts leave as it is.
            // Otherwise each part overwrites the one before it, so the last part decides.
            e = ParseMMS(eachSMSData);
            AppDatabase appDatabase = AppDatabase.getInstance();
            if (appDatabase != null) {
                Conversation conversationForMessage = new Conversation();
                try {
                    // The conversation's text comes from the parsed content, so the content set by
                    // ParseMMS must be an EvrilorTextMessage.
                    conversationForMessage = MessageUtils.getNewConversation(e.getMask(), getMmsAddr(e.getMessageId()),
                            e.getChannel(), ((EvrilorTextMessage) e.getContent()).getText());
                    // insertConversation returns one row id per inserted conversation; the first
                    // becomes the conversation's id.
                    long[] newConversationIds = ConversationManager.getInstance(SmsService.class).insertConversation(conversationForMessage);
                    conversationForMessage.setConversationId(newConversationIds[0]);
                    LogUtils.d("mms", "Conversation id is : " + newConversationIds[0]);

                } catch (Exception e1) {
                    LogUtils.d("mms", "exception in mms conv insert : " + e1.getMessage());

                    // On any failure above, falls back to the first stored conversation with the
                    // same mask. If none exists, the blank Conversation built above is kept.
                    List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).
                            getConversationByMask(e.getMask());
                    if (conversationList.size() > 0)
                        conversationForMessage = conversationList.get(0);
                }
                try {
                    // The returned row id is only logged here. The conversation update below runs
                    // whatever that id is.
                    long msgId = appDatabase.messageDAO().insert(e)[0];
                    LogUtils.d("mms", "Message id returned " + msgId);
                    Conversation c = updateConversation(conversationForMessage, e);
                    if (c != null) {
                        int val = appDatabase.conversationDAO().update(c);
                        LogUtils.d("mms", "No of rows updated :" + val);
                    }


                } catch (Exception e1) {
                    LogUtils.d("mms", "exception in mms conv update : " + e1.getMessage());
                }
            }
        } while (mmsInboxCursor.moveToNext());
    }

    /**
     * Queries the part rows whose mid equals the message id and reads each part's id and content
     * type into a Pair.
     */
    public void getPidOfMMS(MessageEntity message){
        Uri partURI = Uri.parse("content://mms/part");
        String SLct="mid = " + message.getMessageId();
        Cursor object = context.getContentResolver().query(partURI, null, SLct, null, null);
        LogUtils.d("ms", "Dumping mms part table");
        while(object.moveToNext()) {
            String partId = object.getString(object.getColumnIndex("_id"));
            String type = object.getString(object.getColumnIndex("ct"));
            Pair pidAndType = new Pair<>(partId,type);
        }

    }
    /**
     * Reads the message's part rows (mid equal to the entity's message id) and sets metadata and
     * content on the given entity, which it also returns. Text parts carry their own text. Image,
     * video and audio parts carry only the part id, so the media is found later by that id.
     * Example: parts image then audio give "audio" and the audio part's id. Parts image then
     * text/plain give "text". Parts text/plain then image keep "text".
     */
    public MessageEntity ParseMMS(MessageEntity msgEnt) {
        Uri partURI = Uri.parse("content://mms/part");
        String SLct="mid = " + msgEnt.getMessageId();
        Cursor object = context.getContentResolver().query(partURI, null, SLct, null, null);
        LogUtils.d("ms", "Dumping mms part table");
        while(object.moveToNext()) {
            String partId = object.getString(object.getColumnIndex("_id"));
            String type = object.getString(object.getColumnIndex("ct"));
            LogUtils.d("GDC","pid and type is found.....");
            String data = object.getString(object.getColumnIndex("_data"));
            if ("text/plain".equals(type)) {
                msgEnt.setMetadata("text");
                // Text is read from the part's "text" column.
                msgEnt.setContent(new EvrilorTextMessage(object.getString(object.getColumnIndex("text"))));
            } else if ("text".equals(msgEnt.getMetadata())) {
                continue;
            } else if ((type).contains("image")) {
                msgEnt.setMetadata("image");
                msgEnt.setContent(new EvrilorTextMessage(partId));
            } else if ((type).contains("video")) {
                msgEnt.setMetadata("video");
                msgEnt.setContent(new EvrilorTextMessage(partId));
            } else if ((type).contains("audio")) {
                msgEnt.setMetadata("audio");
                msgEnt.setContent(new EvrilorTextMessage(partId));
            } else {
                msgEnt.setMetadata("Unknown type");
                // A part of another type stores this fixed placeholder, not its own data.
                msgEnt.setContent(new EvrilorTextMessage("Contains something unparsed: "));
            }

        }

        // The part cursor is closed after every part row has been read.
        object.close();
        return msgEnt;
    }

    /**
     * Returns every address row of the MMS, each followed by a space, for example "111 222 " for
     * two recipients. With no rows it returns "".
     */
    public String getMmsAddr(String id) {
        String selectionAdd=new String("msg_id="+id);
        String uriStr= MessageFormat.format("content://mms/{0}/addr",id);
        LogUtils.d("uri","The uri is : "+uriStr);
        Uri uriAddress=Uri.parse(uriStr);
        Cursor object = context.getContentResolver().query(uriAddress, null, selectionAdd, null, null);

        LogUtils.d("ms","Dumping mms addr table");
        //If there are more than one numbers for a single message(eg, forwarded message), then return the concatenated string.
        String addrSet = "";
        while(object.moveToNext()) {
            String add = object.getString(object.getColumnIndex("address"));
            // Skips entries containing "insert", the provider's insert-address-token placeholder
            // that stands for the device's own number.
            if(!add.contains("insert"))
                addrSet = addrSet + (add) + " ";
        }
        object.close();
        return addrSet;
    }

    /**
     * Turns each row of smsInboxCursor into a MessageEntity, stores it and moves its conversation
     * forward. It then saves the highest date seen as the new sync time.
     */
    public void populateDB(){
        // Stale conversations are pruned first. Any failure there is swallowed so the import still
        // runs.
        try {
            reSyncMessages();
        } catch (Exception e) {
        }

        // Without a body column nothing is imported and the sync time is not saved.
        if(smsInboxCursor.getColumnIndex("body") < 0){
            return;
        }

        if(!smsInboxCursor.moveToFirst()){

            return; // empty box, no SMS
        }


        do
        {   MessageEntity eachSMSData = new MessageEntity();
            String id = smsInboxCursor.getString(smsInboxCursor.getColumnIndex("_id"));
            // A null _id ends the whole pass here, before the sync time is saved, so rows already
            // stored are read again next run.
            if(id == null){
                return;
            }
            eachSMSData.setMessageId(id != null && !id.isEmpty() ? id : MessageUtils.generateMessageId());

            // The mask is derived from the address and keys the conversation lookups. The
            // destination below keeps the raw address.
            eachSMSData.setMask(MessageUtils.getMaskFromPhoneNumber(smsInboxCursor.getString(
                    smsInboxCursor.getColumnIndex(CURSOR_COLUMN_ADDRESS))));
            eachSMSData.setContent(new EvrilorTextMessage(smsInboxCursor.getString(
                    smsInboxCursor.getColumnIndex("body"))));

            LogUtils.d(TAG,"message body is :"+smsInboxCursor.getString(
                    smsInboxCursor.getColumnIndex("body")));

            eachSMSData.setChannel(NetworkType.SMS);

            String messageBody = smsInboxCursor.getString(smsInboxCursor.getColumnIndex("body"));

            // This is the column index of "type", not its value; the value is read with
            // getString(dir_val) below.
            int dir_val = smsInboxCursor.getColumnIndex("type");
            // In the provider, read is 0 for unread and 1 for read.
            int isread = smsInboxCursor.getInt(smsInboxCursor.getColumnIndex("read"));

            int simIndex = -1;
            // If both SIM columns exist, index_on_icc wins because it is read second. With
            // neither, no SIM id is set.
            if(smsInboxCursor.getColumnIndex("sim_id") != -1 ){
                simIndex = smsInboxCursor.getInt(smsInboxCursor.getColumnIndex("sim_id"));
                LogUtils.d("dump","The SIM index is : "+simIndex);
                eachSMSData.setIncomingSIMID(simIndex);
            }

            if(smsInboxCursor.getColumnIndex("index_on_icc") != -1 ){
                simIndex = smsInboxCursor.getInt(smsInboxCursor.getColumnIndex("index_on_icc"));
                LogUtils.d("dump","The SIM index is : "+simIndex);
                eachSMSData.setIncomingSIMID(simIndex);
            }

            LogUtils.d(TAG,"The message dir val is :"+smsInboxCursor.getString(dir_val));

            // Type values follow Telephony's constants: 1 inbox, 2 sent, 3 draft, 4 outbox, 5
            // failed, 6 queued. Type 1 with read 0 becomes RECEIVED and with read 1 becomes READ,
            // while type 0 maps the other way round. Any other value leaves direction and status
            // unset.
            if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("0")){
                eachSMSData.setDirection(MessageDirection.INCOMING);
                if(isread == 0){
                    eachSMSData.setMessageStatus(MessageStatus.READ);
                }else{
                    eachSMSData.setMessageStatus(MessageStatus.RECEIVED);
                }
            }else if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("1")){
                eachSMSData.setDirection(MessageDirection.INCOMING);
                if(isread == 0) {
                    eachSMSData.setMessageStatus(MessageStatus.RECEIVED);
                }else{
                    eachSMSData.setMessageStatus(MessageStatus.READ);
                }
            }else if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("2")){
                eachSMSData.setDirection(MessageDirection.OUTGOING);
                eachSMSData.setMessageStatus(MessageStatus.DELIVERED);
            }else if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("3")){
                eachSMSData.setDirection(MessageDirection.OUTGOING);
                eachSMSData.setMessageStatus(MessageStatus.DRAFT);
            }else if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("4")){
                eachSMSData.setDirection(MessageDirection.OUTGOING);
                eachSMSData.setMessageStatus(MessageStatus.SENT);
            }else if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("5")){
                eachSMSData.setDirection(MessageDirection.OUTGOING);
                eachSMSData.setMessageStatus(MessageStatus.FAILED);
            }else if(smsInboxCursor.getString(dir_val).equalsIgnoreCase("6")){
                eachSMSData.setDirection(MessageDirection.OUTGOING);
                eachSMSData.setMessageStatus(MessageStatus.QUEUED);
            }
            eachSMSData.setDestination(smsInboxCursor.getString(
                    smsInboxCursor.getColumnIndex(CURSOR_COLUMN_ADDRESS)));
            // Only outgoing rows take date_sent as the sent time. Incoming rows get -1.
            eachSMSData.setSentTimestamp(eachSMSData.getDirection() == MessageDirection.OUTGOING ?
                    Long.parseLong(smsInboxCursor.getString(smsInboxCursor.getColumnIndex("date_sent"))) : -1);
            long timestamp = 0;
            try{
                // A missing or non-numeric date leaves timestamp at 0.
                timestamp = Long.parseLong(smsInboxCursor.getString(smsInboxCursor.getColumnIndex("date")));
            }catch(Exception ex){

            }
            eachSMSData.setMessageTimestamp(timestamp);
            eachSMSData.setCreationTime(timestamp);
            // After the loop this holds the largest date imported in this pass, for example 9000
            // after rows dated 7000 and 9000.
            if(timestamp > lastSyncTime)
                lastSyncTime = timestamp;
            eachSMSData.setDeliveredTimestamp(
                    eachSMSData.getDirection() == MessageDirection.INCOMING ? TimeUtils.currentTimestamp() : -1);
            try{
                eachSMSData.setReadTimestamp(Long.parseLong(
                        smsInboxCursor.getString(smsInboxCursor.getColumnIndex("date"))));
                // Overrides the delivered time set just above. Outgoing rows now get their own
                // date in place of -1. If the date fails to parse, the read time becomes 0 and the
                // earlier delivered value stays.
                eachSMSData.setDeliveredTimestamp(
                        eachSMSData.getDirection() == MessageDirection.INCOMING ? TimeUtils.currentTimestamp() :
                                Long.parseLong(smsInboxCursor.getString(smsInboxCursor.getColumnIndex("date"))));
            }catch(Exception ex){
                eachSMSData.setReadTimestamp(0);
            }
            eachSMSData.setReadAcknowledged(false);
            eachSMSData.setMetadata(null);
            eachSMSData.setSearch(null);
            eachSMSData.setCarierName("");

            AppDatabase appDatabase = AppDatabase.getInstance(context);
            if(appDatabase != null){
                // Always true here, because a null id has already ended the loop.
                if(id != null) {
                    Conversation conversationForMessage=null;
                    try {
                        // Builds a fresh conversation for the mask and tries to insert it. Any
                        // exception, from building, inserting or the contact lookup, sends control
                        // to the catch, which uses the stored conversation instead.
                        conversationForMessage = MessageUtils.getNewConversation(eachSMSData.getMask(),
                                smsInboxCursor.getString(smsInboxCursor.getColumnIndex(CURSOR_COLUMN_ADDRESS)),
                                eachSMSData.getChannel(),
                                ((EvrilorTextMessage)eachSMSData.getContent()).getText());

                        long[] newConversationIds = ConversationManager.getInstance(SmsService.class).
                                insertConversation(conversationForMessage);
                        conversationForMessage.setConversationId(newConversationIds[0]);
                        // Personal conversations take the display name, image and contact id from
                        // the device contacts. Every other category shows its display name in
                        // upper case.
                        if (MessageUtils.getConversationType(conversationForMessage.getMask(),
                                ((EvrilorTextMessage)eachSMSData.getContent()).getText()) ==
                                SmsCategory.PERSONAL) {
                            Triple<String, String, String> userContactDetailsTriplet =
                                    SmsHelper.getContactUserDetails(context, conversationForMessage.getMask());
                            conversationForMessage.setDisplay(userContactDetailsTriplet.getFirst());
                            conversationForMessage.setImage(userContactDetailsTriplet.getSecond());
                            conversationForMessage.setContactId(userContactDetailsTriplet.getThird());
                        }else{
                            conversationForMessage.setDisplay(conversationForMessage.getDisplay().toUpperCase());
                        }
                        // Unread rows add one to the unread count and flag the conversation for a
                        // notification. These changes reach storage only through the update below.
                        if (isread == 0) {
                            conversationForMessage.setSubType(null);
                            conversationForMessage.setNoOfUnreadMessages(
                                    conversationForMessage.getNoOfUnreadMessages() + 1);
                            conversationForMessage.setUnread(true);
                            conversationForMessage.setPNRequired(true);
                        }
                    }catch(Exception ex){
                        // Uses the first stored conversation with this mask. With no match,
                        // conversationForMessage stays null, and the unread updates fall into the
                        // empty catch.
                        List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).
                                getConversationByMask(eachSMSData.getMask());
                        if(conversationList.size() > 0)
                            conversationForMessage = conversationList.get(0);
                        if(isread == 0){
                            try {
                                conversationForMessage.setSubType(null);
                                conversationForMessage.setNoOfUnreadMessages(
                                        conversationForMessage.getNoOfUnreadMessages() + 1);
                                conversationForMessage.setUnread(true);
                                conversationForMessage.setPNRequired(true);
                            }catch(Exception nullExc){

                            }
                        }
                    }
                    try{
                        // The message is inserted before the conversation is updated. A failed
                        // update is only logged, so the message stays stored either way. A row
                        // stored before (the insert ignores it) leaves its conversation as it is.
                        if (appDatabase.messageDAO().insert(eachSMSData)[0] != -1) {
                            Conversation c = updateConversation(conversationForMessage, eachSMSData);
                            if (c != null) {
                                int val = appDatabase.conversationDAO().update(c);
                            }
                        }
                    }catch(Exception e){
                        LogUtils.d(TAG,"exc in insert message for message id : "
                                +eachSMSData.getMessageId()+ " is   "+e.getMessage());
                        LogUtils.printStackTrace(e);
                    }
                }

            }else{
                LogUtils.d("Cursor","App database is null");
            }

        } while (smsInboxCursor.moveToNext());

        // Reached only after the loop finishes, so every early return keeps the previous sync
        // time.
        AppPreferences.getInstance(context).setLastSyncTime(String.valueOf(lastSyncTime));
        LogUtils.d("sync","Setting last sync time as : "+lastSyncTime);
    }


    /**
     * This method will be called when a new message is inserted into database. It will update conversation table also
     * @param conversation
     * @param lastMessage
     * @return updated conversation, if its last message timestamp is not later than lastMessage's timestamp
     * null, otherwise
     */
    private Conversation updateConversation(Conversation conversation, MessageEntity lastMessage) {
        // Example: a conversation whose last message is at 2000 ignores a message at 1500, while a
        // message at 2000 or later replaces it.
        if (conversation.getLastMessageTimestamp() > lastMessage.getMessageTimestamp())
            return null;
        conversation.setLastMessageId(lastMessage.getMessageId());
        conversation.setLastMessageTimestamp(lastMessage.getMessageTimestamp());
        conversation.setLastMessageData(lastMessage);
        // Only a message with a null id reaches this; its conversation is deleted rather than
        // returned.
        if(conversation.getLastMessageId() == null){
            ConversationManager.getInstance(SmsService.class).deleteConversation(conversation);
            return null;
        }
        return conversation;
    }

    /**
     * Builds a conversation with default settings for one number and channel. Its display name
     * starts as the number, notifications are on, and its last message and unread count are empty.
     */
    private Conversation getNewConversation(String phoneNum, NetworkType channel, MessageEntity message,
                                            String subType, long conversationId) {
        Conversation newConversation = new Conversation();
        newConversation.setMask(phoneNum);
        newConversation.setChannels(Collections.singletonList(channel));
        newConversation.setIpPublicKey(null);
        newConversation.setIpLastSyncedTimestamp(-1);
        newConversation.setDisplay(phoneNum);
        newConversation.setImage(null);
        newConversation.setPbLastSyncedTimestamp(-1);
        // The type is worked out before the last-message fields are set, from the conversation as
        // built up to this point.
        newConversation.setType(MessageUtils.getConversationType(phoneNum, MessageUtils.getLastMessageInConversation(newConversation)));
        newConversation.setTypeSetBy(SenderType.APP);
        newConversation.setSubType(null);
        newConversation.setDraftMessage(null);
        newConversation.setLastMessageId(null);
        newConversation.setLastMessageData(null);
        newConversation.setLastMessageTimestamp(0);
        newConversation.setNoOfUnreadMessages(0);
        newConversation.setSendNotifications(true);
        newConversation.setNotificationsSound(true);
        newConversation.setNotificationsLight(true);
        newConversation.setNotificationsPopup(true);

        return newConversation;
    }


    /**
     * Throws NumberParseException only by its declaration; parse failures inside the loop are
     * caught and count as "no messages".
     */
    private void reSyncMessages() throws NumberParseException {
        // Removes the conversation of each stored contact that has no SMS left in the provider
        // (also checked with the number parsed for the device's country) and no draft message
        List<String> listOfContacts = ConversationManager.
                getInstance(SmsService.class).getOriginalContactNumberList();

        ContentResolver contentResolver = context.getContentResolver();
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        // Each stored contact number is checked on its own, and a conversation is deleted only
        // when isDeleted ends true.
        for (String eachContact : listOfContacts) {
            boolean isDeleted = false;
            Cursor smsMessages = getCursor(new String[]{String.valueOf(eachContact)}, contentResolver);
            List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(
                    MessageUtils.getMaskFromPhoneNumber(eachContact)
            );
            // Pruning is considered only when the exact-address query returns a cursor with zero
            // rows. A null cursor or any match keeps the conversation.
            if (smsMessages != null && smsMessages.getCount() <= 0) {
                //Check for countryCode phone number
                Cursor nationalNumberMessages = null;
                try {
                    // Retries with the national number, parsed for the country of the device
                    // locale. This matches provider rows whose address was stored without the
                    // country code.
                    nationalNumberMessages = getCursor(new String[]{String.valueOf(phoneNumberUtil.parse(eachContact,
                            context.getResources().getConfiguration().locale.getCountry()).getNationalNumber())}, contentResolver);
                    isDeleted = nationalNumberMessages != null && nationalNumberMessages.getCount() <= 0;
                } catch (NumberParseException e) {
                    isDeleted = true;
                }
                // A draft protects the conversation, but only when exactly one conversation
                // matches the mask.
                if(conversationList != null && conversationList.size() == 1 && !TextUtils.isEmpty(conversationList.get(0).getDraftMessage())){
                    isDeleted = false;
                }
                if (nationalNumberMessages != null)
                    nationalNumberMessages.close();
            }
            if (smsMessages != null)
                smsMessages.close();
            deleteConversation(isDeleted, eachContact);

        }
    }

    /**
     * Exact match on the address column, oldest first. Callers use only the row count.
     */
    private Cursor getCursor(String[] addressArg, ContentResolver contentResolver) {
        return contentResolver.query(Telephony.Sms.CONTENT_URI,
                new String[]{"_id", "thread_id", "address",
                        "person", "date", "body", "type"}, "address=?",
                addressArg, "date asc");
    }

    /**
     * When isDeleted is true, removes the first conversation whose mask matches the contact
     * number. Otherwise it does nothing.
     */
    private void deleteConversation(boolean isDeleted, String eachContact){
        if(isDeleted){
            List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class)
                    .getConversationByMask(MessageUtils.getMaskFromPhoneNumber(eachContact));
            if(conversationList != null && conversationList.size() > 0){
                Conversation conversation = conversationList.get(0);
                if(conversation != null) {
                    ConversationManager.getInstance(SmsService.class).deleteConversation(conversation);
                }
            }
        }
    }
}
