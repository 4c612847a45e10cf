/*
 * Runs two read-only searches over the `conversations` and `messages` tables and maps each row
 * into a result object. findEveryWhere binds one search text to three placeholders and merges
 * conversations matched by mask, by display name or by message content. findWithinMessages
 * searches the messages of one conversation and gives each hit a position. Both acquire a pooled
 * RoomSQLiteQuery and read columns by name. They turn stored strings into enums and objects
 * through the converter fields, then close the cursor and release the query in finally.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.evrilor.smsapp.database.converter.EnumConverter;
import io.evrilor.smsapp.database.converter.GsonConverter;
import io.evrilor.smsapp.database.converter.EvrilorMessageConverter;

import java.util.ArrayList;
import java.util.List;

public class SearchDaoImpl implements SearchDAO {
    private final RoomDatabase __db;

    /**
     * Each converter is created once with the DAO and reused for every row of every query. No
     * other state is kept between calls.
     */
    private final EnumConverter.ConversationTypeConverter __conversationTypeConverter = new EnumConverter.ConversationTypeConverter();

    private final EnumConverter.MessageTypeConverter __conversationSubTypeConverter = new EnumConverter.MessageTypeConverter();

    private final GsonConverter.MessageEntityConverter __messageEntityConverter = new GsonConverter.MessageEntityConverter();

    private final EnumConverter.ChannelTypeConverter __messageDirectionConverter = new EnumConverter.ChannelTypeConverter();

    private final EvrilorMessageConverter __evrilorMessageConverter = new EvrilorMessageConverter();

    private final EnumConverter.MessageStatusConverter __messageChannelConverter = new EnumConverter.MessageStatusConverter();

    private final EnumConverter.JobStateConverter __messageStatusConverter = new EnumConverter.JobStateConverter();

    public SearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<ConversationSearchResult> findEveryWhere(String search) {
        // Three branches: conversations whose mask contains the text, conversations whose display
        // contains it, and conversations joined to a message whose content contains it. Spaces are
        // removed only from the column, not from the bound text, so a mask "+1 555" matches "1555"
        // but not "1 555". The trailing UNION removes duplicate rows from the whole combined
        // result, so a conversation matched by both mask and display appears once as a
        // 'Conversation' row. It can appear again as a 'Message' row, since content and source
        // differ. SQLite's LIKE ignores ASCII case by default.
        final String _sql = " SELECT c.mask as mask, c.display as display, c.type as type, c.sub_type as sub_type, null as content, c.last_message_timestamp as last_message_timestamp, 'Conversation' as source, c.last_message_id as lastMessageId, c.last_message_data as lastMessageData, c.image as image from `conversations` c where  REPLACE (c.mask, ' ', '')  like '%' || ? || '%' UNION ALL SELECT c.mask as mask, c.display as display, c.type as type, c.sub_type as sub_type, null as content, c.last_message_timestamp as last_message_timestamp, 'Conversation' as source, c.last_message_id as lastMessageId, c.last_message_data as lastMessageData, c.image as image  from `conversations` c where  REPLACE (c.display, ' ', '')  like '%' || ? || '%' UNION  SELECT * from (SELECT distinct(c.mask) as mask, c.display as display, c.type as type, c.sub_type as sub_type, m.content as content, c.last_message_timestamp as last_message_timestamp, 'Message' as source, c.last_message_id as lastMessageId, c.last_message_data as lastMessageData , c.image as image  from `conversations` c inner join `messages` m on c.mask = m.mask and REPLACE ( m.content, ' ', '') like '%' || ? || '%' group by m.mask order by c.last_message_timestamp desc) order by c.last_message_timestamp desc";
        // The 3 is the number of `?` in the SQL. All three are bound to the same search value, in
        // the order mask branch, display branch, message branch.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argId = 1;
        // A null search binds NULL, which makes every `'%' || ? || '%'` pattern NULL, so the query
        // returns no rows.
        if (search == null) {
            _statement.bindNull(_argId);
        } else {
            _statement.bindString(_argId, search);
        }
        _argId++;

        if (search == null) {
            _statement.bindNull(_argId);
        } else {
            _statement.bindString(_argId, search);
        }
        _argId++;

        if (search == null) {
            _statement.bindNull(_argId);
        } else {
            _statement.bindString(_argId, search);
        }

        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are looked up once by alias before the loop. Renaming an alias in the SQL
            // makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
            final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfLastMessageTimeStamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("lastMessageId");
            final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("lastMessageData");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            // getCount only presizes the list; rows are appended in cursor order, newest
            // last_message_timestamp first.
            final List<ConversationSearchResult> _result = new ArrayList<ConversationSearchResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ConversationSearchResult _item;
                _item = new ConversationSearchResult();
                _item.setMask(_cursor.getString(_cursorIndexOfMask));
                _item.setDisplay(_cursor.getString(_cursorIndexOfDisplay));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _item.setType(__conversationTypeConverter.toEnum(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSubType);
                _item.setSubType(__conversationSubTypeConverter.toEnum(_tmp_1));
                // This content is null for rows from the two 'Conversation' branches. For a
                // 'Message' row, the query groups by mask without an aggregate, so SQLite takes it
                // from one of the matching messages without saying which.
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                // last_message_timestamp is read as text here, while findWithinMessages reads its
                // timestamps as long.
                _item.setLastMessageTimeStamp(_cursor.getString(_cursorIndexOfLastMessageTimeStamp));
                _item.setSource(_cursor.getString(_cursorIndexOfSource));
                _item.setLastMessageId(_cursor.getString(_cursorIndexOfLastMessageId));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLastMessageData);
                // The stored text goes to __messageEntityConverter, which rebuilds the
                // lastMessageData object.
                _item.setLastMessageData(__messageEntityConverter.toObject(_tmp_2));
                _item.setImage(_cursor.getString(_cursorIndexOfImage));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MessageSearchResult> findWithinMessages(String mask, String search) {
        // "position" counts the newer messages of the same conversation
        final String _sql = "SELECT m.* , (Select count(m1.content) from `messages` m1 where m1.message_timestamp > m.message_timestamp and m1.mask = ?) as position from `messages` m where m.mask = ? and m.content like '%' || ? || '%' order by m.message_timestamp desc";

        // The mask is bound twice, at 1 for the position subquery and at 2 for the outer filter,
        // with search at 3. Unlike findEveryWhere, content is matched as stored, without removing
        // spaces, and a null search or mask returns no rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argId = 1;
        if (mask == null) {
            _statement.bindNull(_argId);
        } else {
            _statement.bindString(_argId, mask);
        }
        _argId++;

        if (mask == null) {
            _statement.bindNull(_argId);
        } else {
            _statement.bindString(_argId, mask);
        }
        _argId++;

        if (search == null) {
            _statement.bindNull(_argId);
        } else {
            _statement.bindString(_argId, search);
        }

        final Cursor _cursor = __db.query(_statement);
        try {
            // m.* supplies every column read here except `position`. Each name must exist in
            // `messages`, or getColumnIndexOrThrow throws.
            final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
            final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
            final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
            final int _cursorIndexOfCarierName = _cursor.getColumnIndexOrThrow("carier_name");
            final int _cursorIndexOfDestination = _cursor.getColumnIndexOrThrow("destination");
            final int _cursorIndexOfSentTimestamp = _cursor.getColumnIndexOrThrow("sent_timestamp");
            final int _cursorIndexOfMessageTimestamp = _cursor.getColumnIndexOrThrow("message_timestamp");
            final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
            final int _cursorIndexOfReadTimestamp = _cursor.getColumnIndexOrThrow("read_timestamp");
            final int _cursorIndexOfReadAcknowledged = _cursor.getColumnIndexOrThrow("read_acknowledged");
            final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
            final int _cursorIndexOfSearch = _cursor.getColumnIndexOrThrow("search");
            final int _cursorIndexOfMessageStatus = _cursor.getColumnIndexOrThrow("message_status");
            final int _cursorIndexOfIncomingSIMID = _cursor.getColumnIndexOrThrow("incoming_sim_id");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creation_time");
            // Position counts all newer messages of the conversation, not just matches, and uses a
            // strict `>`. For example, messages at 400, 300 and 100 where only 300 and 100 match
            // give two rows with positions 1 and 2. Equal timestamps 200 and 200 both get the same
            // position. count(m1.content) skips newer messages whose content is NULL.
            final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
            final List<MessageSearchResult> _result = new ArrayList<MessageSearchResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MessageSearchResult _item;
                _item = new MessageSearchResult();
                _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId));
                _item.setMask(_cursor.getString(_cursorIndexOfMask));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDirection);
                _item.setDirection(__messageDirectionConverter.toEnum(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfContent);
                // The stored content text is rebuilt into a message object by
                // __evrilorMessageConverter, not kept as a plain string.
                _item.setContent(__evrilorMessageConverter.toEvrilorMessage(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfChannel);
                _item.setChannel(__messageChannelConverter.toEnum(_tmp_2));
                _item.setCarierName(_cursor.getString(_cursorIndexOfCarierName));
                _item.setDestination(_cursor.getString(_cursorIndexOfDestination));
                // A NULL timestamp column reads as 0 through getLong on an Android cursor, so 0
                // stands for both "unset" and epoch.
                _item.setSentTimestamp(_cursor.getLong(_cursorIndexOfSentTimestamp));
                _item.setMessageTimestamp(_cursor.getLong(_cursorIndexOfMessageTimestamp));
                _item.setDeliveredTimestamp(_cursor.getLong(_cursorIndexOfDeliveredTimestamp));
                _item.setReadTimestamp(_cursor.getLong(_cursorIndexOfReadTimestamp));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfReadAcknowledged);
                // read_acknowledged is stored as an integer. Any nonzero value becomes true, and 0
                // or NULL becomes false.
                _item.setReadAcknowledged(_tmp_3 != 0);
                _item.setMetadata(_cursor.getString(_cursorIndexOfMetadata));
                _item.setSearch(_cursor.getString(_cursorIndexOfSearch));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfMessageStatus);
                _item.setMessageStatus(__messageStatusConverter.toEnum(_tmp_4));
                // A NULL incoming_sim_id reads as 0 through getInt.
                _item.setIncomingSIMID(_cursor.getInt(_cursorIndexOfIncomingSIMID));
                _item.setCreationTime(_cursor.getLong(_cursorIndexOfCreationTime));
                _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing in finally returns the pooled query even when a converter
            // throws partway through the rows.
            _cursor.close();
            _statement.release();
        }
    }
}
