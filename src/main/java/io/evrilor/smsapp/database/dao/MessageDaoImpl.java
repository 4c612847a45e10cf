/*
 * Stores and reads MessageEntity rows in the `messages` table through a RoomDatabase, turning each
 * entity field into a column value and back. Writes go through three entity adapters and one
 * shared statement, built once in the constructor; insert, delete, update and markIncomingAsRead
 * each run inside their own transaction. Reads take a pooled RoomSQLiteQuery, bind the caller's
 * arguments, walk the cursor into fresh entities with the same converter instances used for
 * writing, then close the cursor and release the query in a finally block. getByConversation
 * instead hands back a paging factory whose data sources run the bound query a page at a time. The
 * converter fields are shared by every adapter and read method, so a change to one converter
 * changes how a column is both written and read.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.evrilor.smsapp.database.converter.EnumConverter;
import io.evrilor.smsapp.database.converter.EvrilorMessageConverter;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;

import java.util.ArrayList;
import java.util.List;

public class MessageDaoImpl implements MessageDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;
    /**
     * Turns the `direction` column to and from text for every bind and every read below; its type
     * is ChannelTypeConverter.
     */
    private final EnumConverter.ChannelTypeConverter __messageDirectionConverter = new EnumConverter.ChannelTypeConverter();
    /**
     * Turns the entity's content to the `content` column text with toString and back with
     * toEvrilorMessage.
     */
    private final EvrilorMessageConverter __evrilorMessageConverter = new EvrilorMessageConverter();
    /**
     * Used for the `channel` column in both directions; its type is MessageStatusConverter, and
     * the paged read casts its result to NetworkType.
     */
    private final EnumConverter.MessageStatusConverter __messageChannelConverter = new EnumConverter.MessageStatusConverter();
    /**
     * Used for the `message_status` column in both directions; its type is JobStateConverter, and
     * the paged read casts its result to MessageStatus.
     */
    private final EnumConverter.JobStateConverter __messageStatusConverter = new EnumConverter.JobStateConverter();
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;
    private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;
    /**
     * Compiled statement shared across calls of markIncomingAsRead; it is taken with acquire and
     * must be handed back with release after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkIncomingAsRead;

    /**
     * Builds the insert, delete and update adapters and the mark-as-read statement once against
     * the given database; every write method below reuses them rather than building SQL per call.
     */
    public MessageDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that hits a constraint conflict, such as an existing
                // message_id, get skipped without an exception, leaving the stored row as it was.
                // The 17 placeholders follow the column list in order, and bind must fill them
                // with the same index numbers 1 to 17.
                return "INSERT OR IGNORE INTO `messages`(`message_id`,`mask`,`direction`,`content`,`channel`,`carier_name`,`destination`,`sent_timestamp`,`message_timestamp`,`delivered_timestamp`,`read_timestamp`,`read_acknowledged`,`metadata`,`search`,`message_status`,`incoming_sim_id`,`creation_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 17 from one entity; index numbers must stay in step with the
            // column list in createQuery, or values land in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity messageEntity) {
                // Nulls are bound with bindNull because Android's bindString rejects a null value
                // with IllegalArgumentException.
                if (messageEntity.getMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, messageEntity.getMessageId());
                }
                if (messageEntity.getMask() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, messageEntity.getMask());
                }
                // The converter may return null, in which case the column is stored as NULL rather
                // than as a string.
                String directionString = MessageDaoImpl.this.__messageDirectionConverter.toString(messageEntity.getDirection());
                if (directionString == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, directionString);
                }
                // Content is stored as the string the converter builds; reads rebuild it with
                // toEvrilorMessage on the same instance, so both directions must agree on the
                // format.
                String contentString = MessageDaoImpl.this.__evrilorMessageConverter.toString(messageEntity.getContent());
                if (contentString == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contentString);
                }
                String channelString = MessageDaoImpl.this.__messageChannelConverter.toString(messageEntity.getChannel());
                if (channelString == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, channelString);
                }
                if (messageEntity.getCarierName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, messageEntity.getCarierName());
                }
                if (messageEntity.getDestination() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, messageEntity.getDestination());
                }
                // Timestamps are primitive longs, so these columns are always written as numbers
                // and never as NULL.
                stmt.bindLong(8, messageEntity.getSentTimestamp());
                stmt.bindLong(9, messageEntity.getMessageTimestamp());
                stmt.bindLong(10, messageEntity.getDeliveredTimestamp());
                stmt.bindLong(11, messageEntity.getReadTimestamp());
                // The boolean is stored as 1 or 0; every read turns any non-zero value back into
                // true.
                stmt.bindLong(12, (long) (messageEntity.isReadAcknowledged() ? 1 : 0));
                if (messageEntity.getMetadata() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, messageEntity.getMetadata());
                }
                if (messageEntity.getSearch() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, messageEntity.getSearch());
                }
                String statusString = MessageDaoImpl.this.__messageStatusConverter.toString(messageEntity.getMessageStatus());
                if (statusString == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, statusString);
                }
                // The SIM id is bound as a long; the read methods fetch it back with getInt.
                stmt.bindLong(16, messageEntity.getIncomingSIMID());
                stmt.bindLong(17, messageEntity.getCreationTime());
            }
        };
        // Deletes by message_id alone; no other field of the passed entity is looked at.
        this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `messages` WHERE `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity messageEntity) {
                // A null id binds NULL, and `message_id = NULL` is never true in SQL, so such an
                // entity deletes nothing and adds 0 to the count.
                if (messageEntity.getMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, messageEntity.getMessageId());
                }
            }
        };
        // Rewrites every column of the row whose message_id matches the entity's own id.
        this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw; inside update() that exception
                // skips setTransactionSuccessful, so the whole batch rolls back. message_id is
                // both set and matched with the same value, so a row keeps its id.
                return "UPDATE OR ABORT `messages` SET `message_id` = ?,`mask` = ?,`direction` = ?,`content` = ?,`channel` = ?,`carier_name` = ?,`destination` = ?,`sent_timestamp` = ?,`message_timestamp` = ?,`delivered_timestamp` = ?,`read_timestamp` = ?,`read_acknowledged` = ?,`metadata` = ?,`search` = ?,`message_status` = ?,`incoming_sim_id` = ?,`creation_time` = ? WHERE `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageEntity messageEntity) {
                // Positions 1 to 17 mirror the insertion adapter's bind exactly, so a column
                // change has to be made in both places.
                if (messageEntity.getMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, messageEntity.getMessageId());
                }
                if (messageEntity.getMask() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, messageEntity.getMask());
                }
                String directionString = MessageDaoImpl.this.__messageDirectionConverter.toString(messageEntity.getDirection());
                if (directionString == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, directionString);
                }
                String contentString = MessageDaoImpl.this.__evrilorMessageConverter.toString(messageEntity.getContent());
                if (contentString == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contentString);
                }
                String channelString = MessageDaoImpl.this.__messageChannelConverter.toString(messageEntity.getChannel());
                if (channelString == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, channelString);
                }
                if (messageEntity.getCarierName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, messageEntity.getCarierName());
                }
                if (messageEntity.getDestination() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, messageEntity.getDestination());
                }
                stmt.bindLong(8, messageEntity.getSentTimestamp());
                stmt.bindLong(9, messageEntity.getMessageTimestamp());
                stmt.bindLong(10, messageEntity.getDeliveredTimestamp());
                stmt.bindLong(11, messageEntity.getReadTimestamp());
                stmt.bindLong(12, (long) (messageEntity.isReadAcknowledged() ? 1 : 0));
                if (messageEntity.getMetadata() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, messageEntity.getMetadata());
                }
                if (messageEntity.getSearch() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, messageEntity.getSearch());
                }
                String statusString = MessageDaoImpl.this.__messageStatusConverter.toString(messageEntity.getMessageStatus());
                if (statusString == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, statusString);
                }
                stmt.bindLong(16, messageEntity.getIncomingSIMID());
                stmt.bindLong(17, messageEntity.getCreationTime());
                // WHERE clause key
                if (messageEntity.getMessageId() == null) {
                    // Position 18 is the WHERE key; with a null id nothing matches and the entity
                    // adds 0 to the update count.
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, messageEntity.getMessageId());
                }
            }
        };
        this.__preparedStmtOfMarkIncomingAsRead = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // A negative read_timestamp is the unread marker in this table; because only such
                // rows are touched, a message already marked read keeps its first read time. The
                // literal 'INCOMING' must equal the text the direction converter writes, or no row
                // ever matches.
                return "UPDATE `messages` SET `read_timestamp` = ? WHERE `mask` = ? AND `direction` = 'INCOMING' AND `read_timestamp` < 0";
            }
        };
    }

    @Override
    public long[] insert(MessageEntity... messageEntityArr) {
        // One transaction covers the whole array; if any entity throws, endTransaction runs
        // without setTransactionSuccessful and the earlier inserts of the batch are rolled back
        // too.
        this.__db.beginTransaction();
        try {
            // The returned array has one entry per input entity in the same order; an entity
            // skipped by OR IGNORE yields -1, so inserting a new row and a row with an existing id
            // gives its new row id followed by -1.
            long[] insertAndReturnIdsArray = this.__insertionAdapterOfMessageEntity.insertAndReturnIdsArray(messageEntityArr);
            this.__db.setTransactionSuccessful();
            return insertAndReturnIdsArray;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the given entities in one transaction and returns how many rows went away.
     */
    @Override
    public int delete(MessageEntity... messageEntityArr) {
        this.__db.beginTransaction();
        try {
            // handleMultiple sums the rows affected per entity, so deleting three entities of
            // which one is not stored returns 2.
            int handleMultiple = this.__deletionAdapterOfMessageEntity.handleMultiple(messageEntityArr) + 0;
            this.__db.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates the given entities in one transaction and returns the total rows changed.
     */
    @Override
    public int update(MessageEntity... messageEntityArr) {
        this.__db.beginTransaction();
        try {
            // An entity with no stored row adds 0 instead of failing, so a return below the array
            // length means some ids were not found.
            int handleMultiple = this.__updateAdapterOfMessageEntity.handleMultiple(messageEntityArr) + 0;
            this.__db.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Marks every unread incoming message of one mask as read at the given time and returns how
     * many rows changed.
     */
    @Override
    public int markIncomingAsRead(String mask, long readTimestamp) {
        // The shared statement is acquired before the transaction starts and released only after
        // it ends, so it is not handed to another caller mid-use.
        SupportSQLiteStatement stmt = this.__preparedStmtOfMarkIncomingAsRead.acquire();
        this.__db.beginTransaction();
        try {
            stmt.bindLong(1, readTimestamp);
            // A null mask binds NULL, which `mask = ?` never matches, so the call changes nothing
            // and returns 0.
            if (mask == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, mask);
            }
            // For example, with two unread incoming rows and one already-read row for the mask,
            // this returns 2 and the read row keeps its old timestamp.
            int rowCount = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.__db.endTransaction();
            // Runs in finally so the statement goes back to the shared slot even when the update
            // throws.
            this.__preparedStmtOfMarkIncomingAsRead.release(stmt);
        }
    }

    /**
     * Looks up rows by message_id and returns them as a list, empty when none match.
     */
    @Override
    public List<MessageEntity> get(String str) {
        // The query comes from Room's pool with room for one argument; it is released in the
        // finally block below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `message_id` = ?", 1);
        // A null id binds NULL, which matches no row, so the result is an empty list.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        Cursor query = this.__db.query(statement);
        try {
            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if the table lacks any of these columns.
            int messageIdIndex = query.getColumnIndexOrThrow("message_id");
            int maskIndex = query.getColumnIndexOrThrow("mask");
            int directionIndex = query.getColumnIndexOrThrow("direction");
            int contentIndex = query.getColumnIndexOrThrow("content");
            int channelIndex = query.getColumnIndexOrThrow("channel");
            int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
            int destinationIndex = query.getColumnIndexOrThrow("destination");
            int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
            int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
            int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
            int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
            int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
            int metadataIndex = query.getColumnIndexOrThrow("metadata");
            int searchIndex = query.getColumnIndexOrThrow("search");
            int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
            int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
            int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
            // The list is sized to the cursor's row count up front.
            ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMessageId(query.getString(messageIdIndex));
                messageEntity.setMask(query.getString(maskIndex));
                String directionValue = query.getString(directionIndex);
                // Text from the column goes back through the same converter instance that wrote
                // it, so the stored form and the enum stay in step.
                messageEntity.setDirection(this.__messageDirectionConverter.toEnum(directionValue));
                String contentValue = query.getString(contentIndex);
                messageEntity.setContent(this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                String channelValue = query.getString(channelIndex);
                messageEntity.setChannel(this.__messageChannelConverter.toEnum(channelValue));
                messageEntity.setCarierName(query.getString(carierNameIndex));
                messageEntity.setDestination(query.getString(destinationIndex));
                messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                // Any non-zero stored value counts as acknowledged, matching the 1 or 0 written by
                // the adapters.
                messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                messageEntity.setMetadata(query.getString(metadataIndex));
                messageEntity.setSearch(query.getString(searchIndex));
                String statusValue = query.getString(messageStatusIndex);
                messageEntity.setMessageStatus(this.__messageStatusConverter.toEnum(statusValue));
                messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                arrayList.add(messageEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is returned to the pool, and both run even if
            // building an entity throws.
            query.close();
            statement.release();
        }
    }

    /**
     * Returns a paging factory for one mask's messages. For the sort in the comment below: a row
     * with message_timestamp 0 and sent_timestamp 1500 sorts on 1500, so it comes after a row with
     * message_timestamp 2000 and before one with message_timestamp 900.
     */
    @Override
    public DataSource.Factory<Integer, MessageEntity> getByConversation(String str) {
        // Newest first, by message time or, when it is unset, by send time
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `mask` = ? ORDER BY CASE WHEN `message_timestamp` > 0 THEN `message_timestamp` ELSE `sent_timestamp` END DESC", 1);
        // The argument is bound once here, so every data source the factory creates runs against
        // the same bound query and the same mask.
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        // Each create() builds a new LimitOffsetDataSource, which loads pages by adding LIMIT and
        // OFFSET to the query and is invalidated when the `messages` table changes, letting the
        // pager ask the factory for a fresh source.
        return new DataSource.Factory<Integer, MessageEntity>() {
            @Override
            public LimitOffsetDataSource<MessageEntity> create() {
                // The false argument loads pages without wrapping them in a transaction, and the
                // table array names what invalidation watches.
                return new LimitOffsetDataSource<MessageEntity>(MessageDaoImpl.this.__db, _statement, false, new String[]{"messages"}) {
                    @Override
                    protected List<MessageEntity> convertRows(Cursor query) {
                        String directionValue;
                        String contentValue;
                        String channelValue;
                        String statusValue;
                        // Indices are looked up again on every page because each page arrives in a
                        // new cursor.
                        int messageIdIndex = query.getColumnIndexOrThrow("message_id");
                        int maskIndex = query.getColumnIndexOrThrow("mask");
                        int directionIndex = query.getColumnIndexOrThrow("direction");
                        int contentIndex = query.getColumnIndexOrThrow("content");
                        int channelIndex = query.getColumnIndexOrThrow("channel");
                        int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
                        int destinationIndex = query.getColumnIndexOrThrow("destination");
                        int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
                        int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
                        int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
                        int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
                        int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
                        int metadataIndex = query.getColumnIndexOrThrow("metadata");
                        int searchIndex = query.getColumnIndexOrThrow("search");
                        int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
                        int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
                        int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
                        ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            MessageEntity messageEntity = new MessageEntity();
                            messageEntity.setMessageId(query.getString(messageIdIndex));
                            messageEntity.setMask(query.getString(maskIndex));
                            directionValue = query.getString(directionIndex);
                            // The cast narrows the converter's result to the type the entity's
                            // setter takes.
                            messageEntity.setDirection((MessageDirection) MessageDaoImpl.this.__messageDirectionConverter.toEnum(directionValue));
                            contentValue = query.getString(contentIndex);
                            messageEntity.setContent(MessageDaoImpl.this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                            channelValue = query.getString(channelIndex);
                            // Channel text goes through the MessageStatusConverter instance and is
                            // cast to NetworkType before it is stored on the entity.
                            messageEntity.setChannel((NetworkType) MessageDaoImpl.this.__messageChannelConverter.toEnum(channelValue));
                            messageEntity.setCarierName(query.getString(carierNameIndex));
                            messageEntity.setDestination(query.getString(destinationIndex));
                            messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                            messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                            messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                            messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                            messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                            messageEntity.setMetadata(query.getString(metadataIndex));
                            messageEntity.setSearch(query.getString(searchIndex));
                            statusValue = query.getString(messageStatusIndex);
                            // Status text goes through the JobStateConverter instance and is cast
                            // to MessageStatus.
                            messageEntity.setMessageStatus((MessageStatus) MessageDaoImpl.this.__messageStatusConverter.toEnum(statusValue));
                            messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                            messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                            arrayList.add(messageEntity);
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    /**
     * Returns incoming messages that have a read time but whose acknowledged flag is still 0.
     */
    @Override
    public List<MessageEntity> getIncomingUnacknowledgedReads() {
        // read_timestamp > 0 picks messages already marked read; a row whose read_timestamp is
        // exactly 0 is neither here nor in the unread queries, which test for < 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `direction` = 'INCOMING' AND `read_timestamp` > 0 AND `read_acknowledged` = 0", 0);
        Cursor query = this.__db.query(statement);
        try {
            int messageIdIndex = query.getColumnIndexOrThrow("message_id");
            int maskIndex = query.getColumnIndexOrThrow("mask");
            int directionIndex = query.getColumnIndexOrThrow("direction");
            int contentIndex = query.getColumnIndexOrThrow("content");
            int channelIndex = query.getColumnIndexOrThrow("channel");
            int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
            int destinationIndex = query.getColumnIndexOrThrow("destination");
            int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
            int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
            int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
            int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
            int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
            int metadataIndex = query.getColumnIndexOrThrow("metadata");
            int searchIndex = query.getColumnIndexOrThrow("search");
            int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
            int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
            int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
            ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMessageId(query.getString(messageIdIndex));
                messageEntity.setMask(query.getString(maskIndex));
                String directionValue = query.getString(directionIndex);
                messageEntity.setDirection(this.__messageDirectionConverter.toEnum(directionValue));
                String contentValue = query.getString(contentIndex);
                messageEntity.setContent(this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                String channelValue = query.getString(channelIndex);
                messageEntity.setChannel(this.__messageChannelConverter.toEnum(channelValue));
                messageEntity.setCarierName(query.getString(carierNameIndex));
                messageEntity.setDestination(query.getString(destinationIndex));
                messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                messageEntity.setMetadata(query.getString(metadataIndex));
                messageEntity.setSearch(query.getString(searchIndex));
                String statusValue = query.getString(messageStatusIndex);
                messageEntity.setMessageStatus(this.__messageStatusConverter.toEnum(statusValue));
                messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                arrayList.add(messageEntity);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns up to limit unread incoming messages, most recently delivered first.
     */
    @Override
    public List<MessageEntity> getTopUnreadMessages(int limit) {
        // LIMIT is bound as a parameter: 0 returns an empty list, and in SQLite a negative limit
        // means no upper bound, so all unread incoming rows come back.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `messages` WHERE `read_timestamp` < 0 AND `direction` = 'INCOMING'  ORDER BY `delivered_timestamp` DESC LIMIT ?;", 1);
        // The int limit is widened to long for binding.
        statement.bindLong(1, limit);
        Cursor query = this.__db.query(statement);
        try {
            int messageIdIndex = query.getColumnIndexOrThrow("message_id");
            int maskIndex = query.getColumnIndexOrThrow("mask");
            int directionIndex = query.getColumnIndexOrThrow("direction");
            int contentIndex = query.getColumnIndexOrThrow("content");
            int channelIndex = query.getColumnIndexOrThrow("channel");
            int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
            int destinationIndex = query.getColumnIndexOrThrow("destination");
            int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
            int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
            int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
            int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
            int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
            int metadataIndex = query.getColumnIndexOrThrow("metadata");
            int searchIndex = query.getColumnIndexOrThrow("search");
            int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
            int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
            int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
            ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMessageId(query.getString(messageIdIndex));
                messageEntity.setMask(query.getString(maskIndex));
                String directionValue = query.getString(directionIndex);
                messageEntity.setDirection(this.__messageDirectionConverter.toEnum(directionValue));
                String contentValue = query.getString(contentIndex);
                messageEntity.setContent(this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                String channelValue = query.getString(channelIndex);
                messageEntity.setChannel(this.__messageChannelConverter.toEnum(channelValue));
                messageEntity.setCarierName(query.getString(carierNameIndex));
                messageEntity.setDestination(query.getString(destinationIndex));
                messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                messageEntity.setMetadata(query.getString(metadataIndex));
                messageEntity.setSearch(query.getString(searchIndex));
                String statusValue = query.getString(messageStatusIndex);
                messageEntity.setMessageStatus(this.__messageStatusConverter.toEnum(statusValue));
                messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                arrayList.add(messageEntity);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Counts unread incoming messages across all masks.
     */
    @Override
    public MessageCount getTotalUnreadCount() {
        // COUNT(*) with no GROUP BY always yields exactly one row, so the result holds 0 rather
        // than being null when nothing is unread.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) AS `count` from `messages` WHERE `read_timestamp` < 0 AND `direction` = 'INCOMING'", 0);
        Cursor query = this.__db.query(statement);
        try {
            int countIndex = query.getColumnIndexOrThrow("count");
            MessageCount messageCount = null;
            // The null result above is returned only if the cursor has no row at all.
            if (query.moveToFirst()) {
                MessageCount messageCount2 = new MessageCount();
                messageCount2.messageCount = query.getInt(countIndex);
                messageCount = messageCount2;
            }
            return messageCount;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns the newest message of a mask as a list of zero or one entities.
     */
    @Override
    public List<MessageEntity> getLastMessageForAMask(String str) {
        // Ordering uses message_timestamp alone, without the sent_timestamp fallback of
        // getByConversation, so a row with message_timestamp 0 loses to any row with a positive
        // one; ties are broken in whatever order SQLite returns.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from `messages` m where m.mask = ? order by m.message_timestamp desc LIMIT 1", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        Cursor query = this.__db.query(statement);
        try {
            int messageIdIndex = query.getColumnIndexOrThrow("message_id");
            int maskIndex = query.getColumnIndexOrThrow("mask");
            int directionIndex = query.getColumnIndexOrThrow("direction");
            int contentIndex = query.getColumnIndexOrThrow("content");
            int channelIndex = query.getColumnIndexOrThrow("channel");
            int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
            int destinationIndex = query.getColumnIndexOrThrow("destination");
            int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
            int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
            int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
            int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
            int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
            int metadataIndex = query.getColumnIndexOrThrow("metadata");
            int searchIndex = query.getColumnIndexOrThrow("search");
            int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
            int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
            int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
            // With LIMIT 1 the list is empty for an unknown or null mask and otherwise has exactly
            // one entry.
            ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMessageId(query.getString(messageIdIndex));
                messageEntity.setMask(query.getString(maskIndex));
                String directionValue = query.getString(directionIndex);
                messageEntity.setDirection(this.__messageDirectionConverter.toEnum(directionValue));
                String contentValue = query.getString(contentIndex);
                messageEntity.setContent(this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                String channelValue = query.getString(channelIndex);
                messageEntity.setChannel(this.__messageChannelConverter.toEnum(channelValue));
                messageEntity.setCarierName(query.getString(carierNameIndex));
                messageEntity.setDestination(query.getString(destinationIndex));
                messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                messageEntity.setMetadata(query.getString(metadataIndex));
                messageEntity.setSearch(query.getString(searchIndex));
                String statusValue = query.getString(messageStatusIndex);
                messageEntity.setMessageStatus(this.__messageStatusConverter.toEnum(statusValue));
                messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                arrayList.add(messageEntity);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns every message stored for a mask.
     */
    @Override
    public List<MessageEntity> getMessagesForMask(String str) {
        // There is no ORDER BY, so callers cannot rely on the row order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from `messages` m where m.mask = ?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        Cursor query = this.__db.query(statement);
        try {
            int messageIdIndex = query.getColumnIndexOrThrow("message_id");
            int maskIndex = query.getColumnIndexOrThrow("mask");
            int directionIndex = query.getColumnIndexOrThrow("direction");
            int contentIndex = query.getColumnIndexOrThrow("content");
            int channelIndex = query.getColumnIndexOrThrow("channel");
            int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
            int destinationIndex = query.getColumnIndexOrThrow("destination");
            int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
            int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
            int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
            int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
            int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
            int metadataIndex = query.getColumnIndexOrThrow("metadata");
            int searchIndex = query.getColumnIndexOrThrow("search");
            int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
            int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
            int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
            ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMessageId(query.getString(messageIdIndex));
                messageEntity.setMask(query.getString(maskIndex));
                String directionValue = query.getString(directionIndex);
                messageEntity.setDirection(this.__messageDirectionConverter.toEnum(directionValue));
                String contentValue = query.getString(contentIndex);
                messageEntity.setContent(this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                String channelValue = query.getString(channelIndex);
                messageEntity.setChannel(this.__messageChannelConverter.toEnum(channelValue));
                messageEntity.setCarierName(query.getString(carierNameIndex));
                messageEntity.setDestination(query.getString(destinationIndex));
                messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                messageEntity.setMetadata(query.getString(metadataIndex));
                messageEntity.setSearch(query.getString(searchIndex));
                String statusValue = query.getString(messageStatusIndex);
                messageEntity.setMessageStatus(this.__messageStatusConverter.toEnum(statusValue));
                messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                arrayList.add(messageEntity);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns only the ids of a mask's messages, without building entities.
     */
    @Override
    public List<String> getMessageIdsForMask(String str) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select message_id from `messages` m where m.mask = ?", 1);
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        Cursor query = this.__db.query(_statement);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Index 0 is message_id, the only column selected.
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            _statement.release();
        }
    }

    /**
     * Returns incoming messages that are unread and unacknowledged for any of the given masks.
     */
    @Override
    public List<MessageEntity> getIncomingUnacknowledgedReads(String... masks) {
        // One placeholder per mask in the IN list
        StringBuilder builder = StringUtil.newStringBuilder();
        // Here read_timestamp < 0 selects unread rows, whereas the no-argument overload selects
        // read rows with read_timestamp > 0.
        builder.append("SELECT * FROM `messages` WHERE `direction` = 'INCOMING' AND `read_timestamp` < 0 AND `read_acknowledged` = 0 AND `mask` in (");
        // A null masks array throws NullPointerException here, before any query is built.
        int length = masks.length;
        // For three masks this appends "?,?,?", giving `mask in (?,?,?)`.
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        // The argument count equals the number of placeholders, so every one of them is bound
        // below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), 0 + length);
        // SQLite argument positions start at 1, so the first mask fills position 1.
        int i = 1;
        for (String mask : masks) {
            // A null element binds NULL, which IN never matches, so it adds no rows.
            if (mask == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, mask);
            }
            i++;
        }
        // The row mapping below is the same as in get().
        Cursor query = this.__db.query(statement);
        try {
            int messageIdIndex = query.getColumnIndexOrThrow("message_id");
            int maskIndex = query.getColumnIndexOrThrow("mask");
            int directionIndex = query.getColumnIndexOrThrow("direction");
            int contentIndex = query.getColumnIndexOrThrow("content");
            int channelIndex = query.getColumnIndexOrThrow("channel");
            int carierNameIndex = query.getColumnIndexOrThrow("carier_name");
            int destinationIndex = query.getColumnIndexOrThrow("destination");
            int sentTimestampIndex = query.getColumnIndexOrThrow("sent_timestamp");
            int messageTimestampIndex = query.getColumnIndexOrThrow("message_timestamp");
            int deliveredTimestampIndex = query.getColumnIndexOrThrow("delivered_timestamp");
            int readTimestampIndex = query.getColumnIndexOrThrow("read_timestamp");
            int readAcknowledgedIndex = query.getColumnIndexOrThrow("read_acknowledged");
            int metadataIndex = query.getColumnIndexOrThrow("metadata");
            int searchIndex = query.getColumnIndexOrThrow("search");
            int messageStatusIndex = query.getColumnIndexOrThrow("message_status");
            int incomingSimIdIndex = query.getColumnIndexOrThrow("incoming_sim_id");
            int creationTimeIndex = query.getColumnIndexOrThrow("creation_time");
            ArrayList<MessageEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setMessageId(query.getString(messageIdIndex));
                messageEntity.setMask(query.getString(maskIndex));
                String directionValue = query.getString(directionIndex);
                messageEntity.setDirection(this.__messageDirectionConverter.toEnum(directionValue));
                String contentValue = query.getString(contentIndex);
                messageEntity.setContent(this.__evrilorMessageConverter.toEvrilorMessage(contentValue));
                String channelValue = query.getString(channelIndex);
                messageEntity.setChannel(this.__messageChannelConverter.toEnum(channelValue));
                messageEntity.setCarierName(query.getString(carierNameIndex));
                messageEntity.setDestination(query.getString(destinationIndex));
                messageEntity.setSentTimestamp(query.getLong(sentTimestampIndex));
                messageEntity.setMessageTimestamp(query.getLong(messageTimestampIndex));
                messageEntity.setDeliveredTimestamp(query.getLong(deliveredTimestampIndex));
                messageEntity.setReadTimestamp(query.getLong(readTimestampIndex));
                messageEntity.setReadAcknowledged(query.getInt(readAcknowledgedIndex) != 0);
                messageEntity.setMetadata(query.getString(metadataIndex));
                messageEntity.setSearch(query.getString(searchIndex));
                String statusValue = query.getString(messageStatusIndex);
                messageEntity.setMessageStatus(this.__messageStatusConverter.toEnum(statusValue));
                messageEntity.setIncomingSIMID(query.getInt(incomingSimIdIndex));
                messageEntity.setCreationTime(query.getLong(creationTimeIndex));
                arrayList.add(messageEntity);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns up to eight masks, ordered by how many outgoing messages each has.
     */
    @Override
    public List<String> getTopContactsBasedOnMaxOutGoingMsgs() {
        // The inner join drops masks with no `conversations` row, and rows with a null contact_id
        // are left out; groups are ranked by message count descending and cut to 8, with ties in
        // whatever order SQLite returns.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select messages.mask from messages inner join conversations on messages.mask = conversations.mask " + "where direction = 'OUTGOING' and contact_id is not null group by messages.mask order by count" + "(messages.message_id)  desc  limit 8", 0);
        Cursor query = this.__db.query(statement);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Column 0 is messages.mask, the only selected column.
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Counts all messages stored for one mask.
     */
    @Override
    public MessageCount getTotalMessageCount(String str) {
        // A null mask binds NULL and matches nothing, so the count is 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) AS `count` from `messages` m where m.mask = ?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        Cursor query = this.__db.query(statement);
        try {
            MessageCount messageCount = null;
            int countIndex = query.getColumnIndexOrThrow("count");
            // The aggregate returns one row even when no message matches, so a MessageCount
            // holding 0 comes back rather than null.
            if (query.moveToFirst()) {
                MessageCount messageCount2 = new MessageCount();
                messageCount2.messageCount = query.getInt(countIndex);
                messageCount = messageCount2;
            }
            return messageCount;
        } finally {
            query.close();
            statement.release();
        }
    }

}
