/*
 * Maps rows of the conversations table, plus one read of the messages table, to and from
 * Conversation, ContactEntity and MessageEntity objects through a RoomDatabase. Writes use
 * statement objects built once in the constructor. Each write runs inside a transaction that is
 * marked successful only after the statement returns, so an exception rolls the change back. Reads
 * bind their arguments into pooled queries and rebuild each row column by column. Enum, list and
 * object columns pass through the converter fields, the same converters the writers use to store
 * them. Paged and LiveData results keep their bound query alive and reload it when the
 * conversations table changes.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.evrilor.smsapp.database.converter.EvrilorMessageConverter;
import io.evrilor.smsapp.database.converter.EvrilorPublicKeyConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.ChannelTypeConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.ContactTypeConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.ConversationTypeConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.JobStateConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.MessageStatusConverter;
import io.evrilor.smsapp.database.converter.EnumConverter.MessageTypeConverter;
import io.evrilor.smsapp.database.converter.GsonConverter.MessageEntityConverter;
import io.evrilor.smsapp.database.converter.GsonConverter.MessageListConverter;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SenderType;
import io.evrilor.smsapp.enums.SmsCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements ConversationDao on one RoomDatabase. The unchecked suppression covers the raw List
 * cast used when the channels column is read back. getRecent, getPersonalContactList and
 * getArchivedConversations return paging factories, and getTabCount and getUnreadMessages return
 * LiveData that is computed later. Every other public method runs its SQL on the calling thread
 * and blocks until the cursor or update finishes.
 */
@SuppressWarnings("unchecked")
public class ConversationDaoImpl implements ConversationDao {
  /**
   * All statements, queries, transactions and change observers in this class run against this
   * database. The class never closes it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Conversation rows with INSERT OR ABORT. Only insert uses it, and insert supplies
   * the surrounding transaction, so a failing row undoes the rows inserted before it in the same
   * batch.
   */
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversationEntity;

  /**
   * Deletes rows by conversation_id alone, so every other field of the passed Conversation is
   * ignored. Only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversationEntity;

  /**
   * Rewrites every column of the row whose conversation_id matches the object's id. Only update
   * uses it. Its bind order must follow the column order written in its SQL exactly, or values
   * land in the wrong columns.
   */
  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversationEntity;

  /**
   * Reusable compiled statement for updateDraftMessage. Each acquire must be paired with a
   * release, so the cached statement can be handed to the next call instead of being compiled
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDraftMessage;

  /**
   * Reusable statement for updatePNStatus. It has no parameters, so each call runs exactly the
   * same SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePNStatus;

  /**
   * Reusable statement for markConversationAsUnread. It is bound with one mask on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkConversationAsUnread;

  /**
   * Turns the channels list to and from its stored text. Each converter field is created once per
   * DAO instance and reused by every bind and every row read. That includes reads made on the
   * background threads that compute LiveData values and load pages.
   */
  private final MessageListConverter __messageChannelListConverter = new MessageListConverter();

  /**
   * Converts the ip_public_key column in both directions: to text when binding and back to an
   * object when reading.
   */
  private final EvrilorPublicKeyConverter __evrilorPublicKeyConverter = new EvrilorPublicKeyConverter();

  /**
   * Handles four SmsCategory columns: type, conversation_sub_type, original_conversation_type and
   * last_conversation_type. It also turns the SmsCategory arguments of the list queries into the
   * text compared against type, so stored values and query arguments get the same spelling.
   */
  private final ConversationTypeConverter __conversationTypeConverter = new ConversationTypeConverter();

  /**
   * Converts type_set_by between a SenderType and its stored text.
   */
  private final ContactTypeConverter __authorConverter = new ContactTypeConverter();

  /**
   * Converts sub_type between a MessageAction and text. The archive filters compare that stored
   * text with the literal ARCHIVE, so the converter's spelling of that constant decides which rows
   * count as archived.
   */
  private final MessageTypeConverter __conversationSubTypeConverter = new MessageTypeConverter();

  /**
   * Converts last_message_data, so each conversation row carries a whole MessageEntity serialized
   * into one text column.
   */
  private final MessageEntityConverter __messageEntityConverter = new MessageEntityConverter();

  /**
   * Used only by getAllMessages, to read the direction column of the messages table.
   */
  private final ChannelTypeConverter __messageDirectionConverter = new ChannelTypeConverter();

  /**
   * Used only by getAllMessages, to rebuild the content column of a message.
   */
  private final EvrilorMessageConverter __evrilorMessageConverter = new EvrilorMessageConverter();

  /**
   * Used only by getAllMessages, to read the channel column.
   */
  private final MessageStatusConverter __messageChannelConverter = new MessageStatusConverter();

  /**
   * Used only by getAllMessages, to read the message_status column.
   */
  private final JobStateConverter __messageStatusConverter = new JobStateConverter();

  /**
   * Only wires the adapters and shared statements to the database. No SQL runs until one of the
   * DAO methods is called.
   */
  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // The SQL names thirty columns and has thirty placeholders, bound by position 1 to 30 in
        // bind below. nullif(?, 0) stores NULL whenever the bound conversation_id is 0, so a
        // Conversation with no id yet does not claim the literal key 0; any other id is inserted
        // as given. OR ABORT makes a constraint conflict throw, and that exception reaches insert
        // before its transaction is marked successful.
        return "INSERT OR ABORT INTO `conversations`(`conversation_id`,`contact_id`,`mask`,`channels`,`ip_public_key`,`ip_last_synced_timestamp`,`display`,`image`,`pb_last_synced_timestamp`,`type`,`conversation_sub_type`,`type_set_by`,`sub_type`,`draft_message`,`last_message_id`,`last_message_data`,`last_message_timestamp`,`no_of_unread_messages`,`is_send_notifications`,`is_notifications_sound`,`is_notifications_light`,`is_notifications_popup`,`draft_creation_time`,`is_unread`,`is_pn_required`,`is_Data_Supported`,`last_data_support_check`,`original_number`,`original_conversation_type`,`last_conversation_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Position 1 is the value passed to nullif. For example, id 0 becomes NULL in the row,
        // while id 42 is stored as 42.
        stmt.bindLong(1, value.getConversationId());
        // A nullable string must be checked first, because NULL can be written only through
        // bindNull. Positions 2, 3, 7, 8, 14, 15 and 28 all follow this pattern.
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getMask() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMask());
        }
        final String _tmp;
        // The converter's output is stored, not the list itself. When the converter returns null,
        // the column gets NULL rather than text.
        _tmp = __messageChannelListConverter.toString(value.getChannels());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        // The public key is stored as its converted text. A null conversion writes NULL at
        // position 5.
        _tmp_1 = __evrilorPublicKeyConverter.toString(value.getIpPublicKey());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Primitive long fields are bound without a null check, so an unset timestamp is stored as
        // 0, never as NULL.
        stmt.bindLong(6, value.getIpLastSyncedTimestamp());
        if (value.getDisplay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplay());
        }
        // The image value is stored exactly as given. getPersonalContactList later reads this
        // column back into ContactEntity objects.
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        // pb_last_synced_timestamp is bound as a plain long, the same as ip_last_synced_timestamp
        // at position 6.
        stmt.bindLong(9, value.getPbLastSyncedTimestamp());
        final String _tmp_2;
        // The list queries filter on type with IN. Their arguments go through this same converter,
        // so stored text and query text can be compared directly.
        _tmp_2 = __conversationTypeConverter.toString(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3;
        // conversation_sub_type is also an SmsCategory and shares the type converter. sub_type at
        // position 13 uses a different converter.
        _tmp_3 = __conversationTypeConverter.toString(value.getConversationSubType());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4;
        // type_set_by is written through the SenderType converter and read back through the same
        // converter.
        _tmp_4 = __authorConverter.toString(value.getTypeSetBy());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        // sub_type is the column that the archive queries test against the text ARCHIVE. A row
        // archives or un-archives only through the value written here.
        _tmp_5 = __conversationSubTypeConverter.toString(value.getSubType());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        // A null draft is written as NULL. updateDraftMessage later changes this column without
        // rewriting the rest of the row.
        if (value.getDraftMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDraftMessage());
        }
        // last_message_id is a nullable string, bound like the other optional text columns.
        if (value.getLastMessageId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastMessageId());
        }
        final String _tmp_6;
        // The whole MessageEntity is converted into one text column. A null conversion leaves the
        // column NULL.
        _tmp_6 = __messageEntityConverter.toString(value.getLastMessageData());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        // last_message_timestamp is the sort key for most of the list queries below. A stored 0
        // therefore sorts after every real timestamp in the descending orders.
        stmt.bindLong(17, value.getLastMessageTimestamp());
        stmt.bindLong(18, value.getNoOfUnreadMessages());
        final int _tmp_7;
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
        _tmp_7 = value.isSendNotifications() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isNotificationsSound() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isNotificationsLight() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isNotificationsPopup() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        // draft_creation_time is bound as a long, the same value updateDraftMessage overwrites
        // through its own statement.
        stmt.bindLong(23, value.getDraftCreationTime());
        final int _tmp_11;
        _tmp_11 = value.isUnread() ? 1 : 0;
        // is_unread is stored as 1 or 0. The unread queries test it with = 1.
        stmt.bindLong(24, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isPNRequired() ? 1 : 0;
        // is_pn_required is stored as 1 or 0. getPNConversations selects values greater than 0,
        // and updatePNStatus resets the column to 0.
        stmt.bindLong(25, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isDataSupported() ? 1 : 0;
        stmt.bindLong(26, _tmp_13);
        // The getter and the column use different names: getLastDataSyncTimestamp fills
        // last_data_support_check, and the readers map it back the same way.
        stmt.bindLong(27, value.getLastDataSyncTimestamp());
        if (value.getOriginalPhoneNumber() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOriginalPhoneNumber());
        }
        final String _tmp_14;
        // original_conversation_type is one of the two columns getPersonalContactList compares
        // with PERSONAL. The other is type.
        _tmp_14 = __conversationTypeConverter.toString(value.getOriginalConversationType());
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_14);
        }
        final String _tmp_15;
        // Last of the thirty parameters. The count must equal the placeholders in the INSERT, or
        // binding fails at run time.
        _tmp_15 = __conversationTypeConverter.toString(value.getLastConversationType());
        if (_tmp_15 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_15);
        }
      }
    };
    // Deletion is keyed on conversation_id only. An object whose id matches no row deletes nothing
    // and adds 0 to the count that delete returns.
    this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversations` WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Only the id is bound. Each object passed to delete reuses the compiled DELETE with a new
        // id.
        stmt.bindLong(1, value.getConversationId());
      }
    };
    // Writes all thirty columns of the row found by conversation_id. Any field that is null or 0
    // in the passed object overwrites the stored value, so callers must send a fully loaded
    // Conversation to keep the other columns.
    this.__updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // Has thirty-one parameters: the thirty SET values first, then the key again in the WHERE
        // clause.
        return "UPDATE OR ABORT `conversations` SET `conversation_id` = ?,`contact_id` = ?,`mask` = ?,`channels` = ?,`ip_public_key` = ?,`ip_last_synced_timestamp` = ?,`display` = ?,`image` = ?,`pb_last_synced_timestamp` = ?,`type` = ?,`conversation_sub_type` = ?,`type_set_by` = ?,`sub_type` = ?,`draft_message` = ?,`last_message_id` = ?,`last_message_data` = ?,`last_message_timestamp` = ?,`no_of_unread_messages` = ?,`is_send_notifications` = ?,`is_notifications_sound` = ?,`is_notifications_light` = ?,`is_notifications_popup` = ?,`draft_creation_time` = ?,`is_unread` = ?,`is_pn_required` = ?,`is_Data_Supported` = ?,`last_data_support_check` = ?,`original_number` = ?,`original_conversation_type` = ?,`last_conversation_type` = ? WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Position 1 sets conversation_id to the same value that position 31 matches on, so the
        // key itself never changes through this adapter.
        stmt.bindLong(1, value.getConversationId());
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getMask() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMask());
        }
        final String _tmp;
        _tmp = __messageChannelListConverter.toString(value.getChannels());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __evrilorPublicKeyConverter.toString(value.getIpPublicKey());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getIpLastSyncedTimestamp());
        if (value.getDisplay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplay());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        stmt.bindLong(9, value.getPbLastSyncedTimestamp());
        final String _tmp_2;
        _tmp_2 = __conversationTypeConverter.toString(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __conversationTypeConverter.toString(value.getConversationSubType());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __authorConverter.toString(value.getTypeSetBy());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __conversationSubTypeConverter.toString(value.getSubType());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        if (value.getDraftMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDraftMessage());
        }
        if (value.getLastMessageId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastMessageId());
        }
        final String _tmp_6;
        _tmp_6 = __messageEntityConverter.toString(value.getLastMessageData());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        stmt.bindLong(17, value.getLastMessageTimestamp());
        stmt.bindLong(18, value.getNoOfUnreadMessages());
        final int _tmp_7;
        _tmp_7 = value.isSendNotifications() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isNotificationsSound() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isNotificationsLight() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isNotificationsPopup() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        stmt.bindLong(23, value.getDraftCreationTime());
        final int _tmp_11;
        _tmp_11 = value.isUnread() ? 1 : 0;
        stmt.bindLong(24, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isPNRequired() ? 1 : 0;
        stmt.bindLong(25, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isDataSupported() ? 1 : 0;
        stmt.bindLong(26, _tmp_13);
        stmt.bindLong(27, value.getLastDataSyncTimestamp());
        if (value.getOriginalPhoneNumber() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOriginalPhoneNumber());
        }
        final String _tmp_14;
        _tmp_14 = __conversationTypeConverter.toString(value.getOriginalConversationType());
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = __conversationTypeConverter.toString(value.getLastConversationType());
        if (_tmp_15 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_15);
        }
        // The lookup key, bound again after the thirty SET values. For id 7 the statement reads
        // SET conversation_id = 7, ... WHERE conversation_id = 7.
        stmt.bindLong(31, value.getConversationId());
      }
    };
    // Changes every row with the given mask and leaves the row's other columns unchanged,
    // including no_of_unread_messages.
    this.__preparedStmtOfUpdateDraftMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders, bound in this order: draft text, draft time, last message time, mask.
        final String _query = "UPDATE `conversations` SET `draft_message` = ? ,`draft_creation_time` = ? , `last_message_timestamp` = ?  where `mask` = ?";
        return _query;
      }
    };
    // SQLite binds AND tighter than OR, so the WHERE means no_of_unread_messages > 0 OR (is_unread
    // = 1 AND is_pn_required = 1). A row with 3 unread messages and is_pn_required already 0 still
    // matches and counts toward the result. A row with 0 unread, is_unread 1 and is_pn_required 1
    // is cleared. A row with 0 unread and is_unread 0 is left alone.
    this.__preparedStmtOfUpdatePNStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update `conversations` Set `is_pn_required` = 0 where `no_of_unread_messages` > 0 or `is_unread` = 1 and `is_pn_required` = 1";
        return _query;
      }
    };
    // Sets only is_unread. no_of_unread_messages keeps whatever value it had.
    this.__preparedStmtOfMarkConversationAsUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `conversations` set is_unread = 1 where mask=?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given conversations in one transaction and returns their row ids in argument
   * order. If any row fails, none of the rows are kept. With no arguments, it returns an empty
   * array.
   */
  @Override
  public long[] insert(final Conversation... conversations) {
    // The transaction makes the batch all-or-nothing. endTransaction in finally rolls back unless
    // setTransactionSuccessful has been reached.
    this.__db.beginTransaction();
    try {
      // Each element is the row id SQLite reports for that insert. The passed Conversation objects
      // are only read, so a caller that needs the assigned id must take it from this array.
      long[] _result = __insertionAdapterOfConversationEntity.insertAndReturnIdsArray(conversations);
      // Reached only when every insert succeeded. An exception skips it, and the finally block
      // then rolls back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes by id inside one transaction and returns how many rows were removed. That can be less
   * than the number of arguments.
   */
  @Override
  public int delete(final Conversation... conversations) {
    this.__db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per object and adds up the affected-row counts. For
      // example, three objects of which one is already gone give 2.
      _total += __deletionAdapterOfConversationEntity.handleMultiple(conversations);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Rewrites each given conversation by id inside one transaction and returns the number of rows
   * changed. An object whose id has no row adds 0 and raises no error.
   */
  @Override
  public int update(final Conversation... conversations) {
    this.__db.beginTransaction();
    try {
      int _total = 0;
      // Because of OR ABORT, a constraint conflict on any one object throws. The transaction then
      // rolls back the updates already made for the earlier objects.
      _total += __updateAdapterOfConversationEntity.handleMultiple(conversations);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Stores a draft and its timestamps on every conversation row with the given mask, and returns
   * how many rows changed. A null mask binds NULL, and mask = NULL is never true in SQL, so the
   * call returns 0. A null draftMessage clears the draft column.
   */
  @Override
  public int updateDraftMessage(final String mask, final String draftMessage,
      final long draftTimeStamp, final long lastMessageTimestamp) {
    // acquire hands out the shared compiled statement, or a new one if another caller is using it.
    // The statement must be released in finally so it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraftMessage.acquire();
    this.__db.beginTransaction();
    try {
      // The indices follow the placeholder order in the SQL: draft, draft time, last message time,
      // then mask.
      int _argIndex = 1;
      if (draftMessage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, draftMessage);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, draftTimeStamp);
      _argIndex = 3;
      // last_message_timestamp is overwritten too, so saving a draft moves the conversation within
      // every list ordered by that column.
      _stmt.bindLong(_argIndex, lastMessageTimestamp);
      _argIndex = 4;
      if (mask == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mask);
      }
      // executeUpdateDelete returns the number of rows changed, and that number becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction is ended before the statement goes back to the pool. A failed bind or
      // execute still rolls back and still frees the statement.
      this.__db.endTransaction();
      __preparedStmtOfUpdateDraftMessage.release(_stmt);
    }
  }

  /**
   * Runs the clearing statement in its own transaction and returns how many rows it changed. When
   * nothing matches, it returns 0.
   */
  @Override
  public int updatePNStatus() {
    // No arguments are bound, so the acquired statement runs as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePNStatus.acquire();
    this.__db.beginTransaction();
    try {
      // The count comes straight from SQLite and covers every row the WHERE matched.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfUpdatePNStatus.release(_stmt);
    }
  }

  /**
   * Sets is_unread on every row with the mask and returns the count. The count is 0 when the mask
   * is null or unknown.
   */
  @Override
  public int markConversationAsUnread(final String mask) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkConversationAsUnread.acquire();
    this.__db.beginTransaction();
    try {
      // The single placeholder is the mask. Null takes the bindNull branch, which matches no row.
      int _argIndex = 1;
      if (mask == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mask);
      }
      // The number of rows marked. It can be greater than 1 if several conversation rows share the
      // mask.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfMarkConversationAsUnread.release(_stmt);
    }
  }

  /**
   * Returns every conversation with the given mask as a new list, in no guaranteed order. The list
   * is empty when nothing matches or the mask is null.
   */
  @Override
  public List<Conversation> get(final String mask) {
    // The query has no ORDER BY, so rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM `conversations` WHERE `mask` = ?";
    // The query object comes from a shared pool sized for one argument. It is released in finally
    // once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mask == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mask);
    }
    // The query runs on the calling thread. The cursor is closed in finally even if a converter
    // throws halfway through a row.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws right
      // away if any of the thirty columns is missing, instead of reading from a wrong position.
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      // The list is presized to the row count, so adding rows never makes it grow.
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row becomes a new Conversation filled through its setters. No object is shared
        // between rows.
        final Conversation _item;
        _item = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannels);
        // The converter's result is cast to a raw List. That is the unchecked conversion the
        // class-level suppression covers, and element types are not checked here.
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
        _item.setChannels(_tmpChannels);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
        // The public key is rebuilt from its stored text through the converter's dedicated read
        // method.
        _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _item.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _item.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_2;
        // Enum columns are read as text and mapped back by the same converter that wrote them, so
        // both directions must stay in step.
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
        _item.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
        _item.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
        _item.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
        _item.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _item.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
        _item.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _item.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _item.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        // Any non-zero integer counts as true, so a stored 2 also reads as true.
        _tmpIsSendNotifications = _tmp_7 != 0;
        _item.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_8 != 0;
        _item.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_9 != 0;
        _item.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_10 != 0;
        _item.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _item.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_11 != 0;
        _item.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_12 != 0;
        _item.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_13 != 0;
        _item.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        // last_data_support_check fills the LastDataSyncTimestamp property, matching the name
        // difference in the writers.
        _item.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _item.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
        _item.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _item.setLastConversationType(_tmpLastConversationType);
        // Rows are added in cursor order, which is unspecified for this query.
        _result.add(_item);
      }
      // Returns an empty list, never null, when no row matched.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. After release the query may be
      // handed to another caller, so it must not be used again here.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory over non-archived conversations whose type is one of the given
   * categories, with the newest last_message_timestamp first. No SQL runs in this method; the data
   * sources the factory creates run the query when they load pages.
   */
  @Override
  public DataSource.Factory<Integer, Conversation> getRecent(
      SmsCategory... conversationTypes) {
    // The SQL is built at call time because the number of placeholders depends on how many
    // categories are passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `conversations` WHERE `type` IN (");
    final int _inputSize = conversationTypes.length;
    // appendPlaceholders writes one ? per category, separated by commas, so two categories give
    // type IN (?,?). With no categories the list is empty, which SQLite accepts and which matches
    // no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // IS NOT treats NULL as an ordinary value, so rows whose sub_type is NULL are kept. Only the
    // stored text ARCHIVE is excluded.
    _stringBuilder.append(") AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC");
    final String _sql = _stringBuilder.toString();
    // One argument per category, in the same order as the placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each category is converted to text by the converter that writes the type column, so the
    // comparison is text against text. A null result binds NULL, which IN never matches.
    for (SmsCategory _item : conversationTypes) {
      final String _tmp;
      _tmp = __conversationTypeConverter.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The factory captures the bound query, and every data source it creates uses it. The query is
    // not released back to the pool here.
    return new DataSource.Factory<Integer, Conversation>() {
      @Override
      public LimitOffsetDataSource<Conversation> create(
          ) {
        // false means the count and page reads do not run in one transaction. Naming the
        // conversations table makes the source invalidate itself when that table changes, so the
        // pager builds a new one through create.
        return new LimitOffsetDataSource<Conversation>(__db, _statement, false, "conversations") {
          @Override
          protected List<Conversation> convertRows(Cursor cursor) {
            final int _cursorIndexOfConversationId = cursor.getColumnIndexOrThrow("conversation_id");
            final int _cursorIndexOfContactId = cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfMask = cursor.getColumnIndexOrThrow("mask");
            final int _cursorIndexOfChannels = cursor.getColumnIndexOrThrow("channels");
            final int _cursorIndexOfIpPublicKey = cursor.getColumnIndexOrThrow("ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = cursor.getColumnIndexOrThrow("display");
            final int _cursorIndexOfImage = cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfPbLastSyncedTimestamp = cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfConversationSubType = cursor.getColumnIndexOrThrow("conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = cursor.getColumnIndexOrThrow("type_set_by");
            final int _cursorIndexOfSubType = cursor.getColumnIndexOrThrow("sub_type");
            final int _cursorIndexOfDraftMessage = cursor.getColumnIndexOrThrow("draft_message");
            final int _cursorIndexOfLastMessageId = cursor.getColumnIndexOrThrow("last_message_id");
            final int _cursorIndexOfLastMessageData = cursor.getColumnIndexOrThrow("last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = cursor.getColumnIndexOrThrow("last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = cursor.getColumnIndexOrThrow("no_of_unread_messages");
            final int _cursorIndexOfIsSendNotifications = cursor.getColumnIndexOrThrow("is_send_notifications");
            final int _cursorIndexOfIsNotificationsSound = cursor.getColumnIndexOrThrow("is_notifications_sound");
            final int _cursorIndexOfIsNotificationsLight = cursor.getColumnIndexOrThrow("is_notifications_light");
            final int _cursorIndexOfIsNotificationsPopup = cursor.getColumnIndexOrThrow("is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = cursor.getColumnIndexOrThrow("draft_creation_time");
            final int _cursorIndexOfIsUnread = cursor.getColumnIndexOrThrow("is_unread");
            final int _cursorIndexOfIsPNRequired = cursor.getColumnIndexOrThrow("is_pn_required");
            final int _cursorIndexOfIsDataSupported = cursor.getColumnIndexOrThrow("is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = cursor.getColumnIndexOrThrow("last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = cursor.getColumnIndexOrThrow("original_number");
            final int _cursorIndexOfOriginalConversationType = cursor.getColumnIndexOrThrow("original_conversation_type");
            final int _cursorIndexOfLastConversationType = cursor.getColumnIndexOrThrow("last_conversation_type");
            // Sized to the page, not to the whole result. Each page becomes its own list.
            final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Conversation _item_1;
              _item_1 = new Conversation();
              final long _tmpConversationId;
              _tmpConversationId = cursor.getLong(_cursorIndexOfConversationId);
              _item_1.setConversationId(_tmpConversationId);
              final String _tmpContactId;
              _tmpContactId = cursor.getString(_cursorIndexOfContactId);
              _item_1.setContactId(_tmpContactId);
              final String _tmpMask;
              _tmpMask = cursor.getString(_cursorIndexOfMask);
              _item_1.setMask(_tmpMask);
              final List _tmpChannels;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfChannels);
              // The same raw List cast as in the direct readers; the element types are not
              // checked.
              _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp_1);
              _item_1.setChannels(_tmpChannels);
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfIpPublicKey);
              _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_2));
              final long _tmpIpLastSyncedTimestamp;
              _tmpIpLastSyncedTimestamp = cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
              _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
              final String _tmpDisplay;
              _tmpDisplay = cursor.getString(_cursorIndexOfDisplay);
              _item_1.setDisplay(_tmpDisplay);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item_1.setImage(_tmpImage);
              final long _tmpPbLastSyncedTimestamp;
              _tmpPbLastSyncedTimestamp = cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
              _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
              final SmsCategory _tmpType;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfType);
              //noinspection WrongConstant
              _tmpType = __conversationTypeConverter.toEnum(_tmp_3);
              _item_1.setType(_tmpType);
              final SmsCategory _tmpConversationSubType;
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfConversationSubType);
              //noinspection WrongConstant
              _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_4);
              _item_1.setConversationSubType(_tmpConversationSubType);
              final SenderType _tmpTypeSetBy;
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfTypeSetBy);
              //noinspection WrongConstant
              _tmpTypeSetBy = __authorConverter.toEnum(_tmp_5);
              _item_1.setTypeSetBy(_tmpTypeSetBy);
              final MessageAction _tmpSubType;
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfSubType);
              //noinspection WrongConstant
              _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_6);
              _item_1.setSubType(_tmpSubType);
              final String _tmpDraftMessage;
              _tmpDraftMessage = cursor.getString(_cursorIndexOfDraftMessage);
              _item_1.setDraftMessage(_tmpDraftMessage);
              final String _tmpLastMessageId;
              _tmpLastMessageId = cursor.getString(_cursorIndexOfLastMessageId);
              _item_1.setLastMessageId(_tmpLastMessageId);
              final MessageEntity _tmpLastMessageData;
              final String _tmp_7;
              _tmp_7 = cursor.getString(_cursorIndexOfLastMessageData);
              _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_7);
              _item_1.setLastMessageData(_tmpLastMessageData);
              final long _tmpLastMessageTimestamp;
              _tmpLastMessageTimestamp = cursor.getLong(_cursorIndexOfLastMessageTimestamp);
              _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
              final long _tmpNoOfUnreadMessages;
              _tmpNoOfUnreadMessages = cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
              _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
              final boolean _tmpIsSendNotifications;
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfIsSendNotifications);
              _tmpIsSendNotifications = _tmp_8 != 0;
              _item_1.setSendNotifications(_tmpIsSendNotifications);
              final boolean _tmpIsNotificationsSound;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsNotificationsSound);
              _tmpIsNotificationsSound = _tmp_9 != 0;
              _item_1.setNotificationsSound(_tmpIsNotificationsSound);
              final boolean _tmpIsNotificationsLight;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsNotificationsLight);
              _tmpIsNotificationsLight = _tmp_10 != 0;
              _item_1.setNotificationsLight(_tmpIsNotificationsLight);
              final boolean _tmpIsNotificationsPopup;
              final int _tmp_11;
              _tmp_11 = cursor.getInt(_cursorIndexOfIsNotificationsPopup);
              _tmpIsNotificationsPopup = _tmp_11 != 0;
              _item_1.setNotificationsPopup(_tmpIsNotificationsPopup);
              final long _tmpDraftCreationTime;
              _tmpDraftCreationTime = cursor.getLong(_cursorIndexOfDraftCreationTime);
              _item_1.setDraftCreationTime(_tmpDraftCreationTime);
              final boolean _tmpIsUnread;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsUnread);
              _tmpIsUnread = _tmp_12 != 0;
              _item_1.setUnread(_tmpIsUnread);
              final boolean _tmpIsPNRequired;
              final int _tmp_13;
              _tmp_13 = cursor.getInt(_cursorIndexOfIsPNRequired);
              _tmpIsPNRequired = _tmp_13 != 0;
              _item_1.setPNRequired(_tmpIsPNRequired);
              final boolean _tmpIsDataSupported;
              final int _tmp_14;
              _tmp_14 = cursor.getInt(_cursorIndexOfIsDataSupported);
              _tmpIsDataSupported = _tmp_14 != 0;
              _item_1.setDataSupported(_tmpIsDataSupported);
              final long _tmpLastDataSyncTimestamp;
              _tmpLastDataSyncTimestamp = cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
              _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
              final String _tmpOriginalPhoneNumber;
              _tmpOriginalPhoneNumber = cursor.getString(_cursorIndexOfOriginalPhoneNumber);
              _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
              final SmsCategory _tmpOriginalConversationType;
              final String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfOriginalConversationType);
              //noinspection WrongConstant
              _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_15);
              _item_1.setOriginalConversationType(_tmpOriginalConversationType);
              final SmsCategory _tmpLastConversationType;
              final String _tmp_16;
              _tmp_16 = cursor.getString(_cursorIndexOfLastConversationType);
              //noinspection WrongConstant
              _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_16);
              _item_1.setLastConversationType(_tmpLastConversationType);
              _result.add(_item_1);
            }
            // Returns one page's Conversations in the query's descending timestamp order.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns LiveData with a count of non-archived rows for the given categories. A row counts when
   * is_unread is 1 and no_of_unread_messages is not NULL. The value is recomputed whenever the
   * conversations table changes.
   */
  @Override
  public LiveData<Integer> getTabCount(SmsCategory... conversationTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // COUNT of a column counts rows where that column is not NULL; it does not add up the values.
    // Two matching rows holding 4 and 1 unread messages give 2, not 5.
    _stringBuilder.append("SELECT COUNT(no_of_unread_messages) FROM `conversations` WHERE `type` IN (");
    final int _inputSize = conversationTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A row with unread messages but is_unread = 0 fails this filter and is not counted.
    _stringBuilder.append(") AND  `is_unread` = 1 AND `sub_type` is not 'ARCHIVE'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Bound once, here. Every later recompute reruns the same arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (SmsCategory _item : conversationTypes) {
      final String _tmp;
      _tmp = __conversationTypeConverter.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active
    // and again after each invalidate, and posts the result to observers.
    return new ComputableLiveData<Integer>() {
      // Kept in a field because the tracker holds the observer only weakly. The field keeps it
      // alive for as long as this ComputableLiveData exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        // Registered inside compute, so nothing is observed until the first computation. The null
        // check ensures it is registered only once.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("conversations") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to conversations marks the value stale and schedules another compute,
              // which rereads the same bound query.
              invalidate();
            }
          };
          // With weak registration, the observer can be garbage-collected along with this object,
          // so an abandoned LiveData stops getting invalidations without an explicit removal.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A new cursor is opened on each compute. It is closed in finally, but the query itself
        // stays bound for the next compute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds
          // and the count is 0 or more.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT never yields NULL. This branch and the empty-cursor branch only guard cases
            // the query does not produce.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every compute shares the pooled query, so it is released only when this object is
      // garbage-collected, which returns it to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData of conversations whose type is one of the given categories and that either
   * have unread messages or are flagged unread. Archived rows are included, the order is not
   * guaranteed, and the list is recomputed on every change to conversations.
   */
  @Override
  public LiveData<List<Conversation>> getUnreadMessages(
      SmsCategory... conversationTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner SELECT keeps rows with no_of_unread_messages > 0 or is_unread = 1, and the outer
    // one narrows them by type. A row with 0 unread but is_unread 1 is included, and so is one
    // with 5 unread and is_unread 0.
    _stringBuilder.append("SELECT * FROM (SELECT * FROM `conversations` WHERE `no_of_unread_messages` > 0 or `is_unread` = 1) WHERE `type` in (");
    final int _inputSize = conversationTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Unlike getTabCount, no sub_type condition follows, so archived conversations take part.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (SmsCategory _item : conversationTypes) {
      final String _tmp;
      _tmp = __conversationTypeConverter.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Same observer, compute and release pattern as getTabCount, but it yields full rows instead
    // of a count.
    return new ComputableLiveData<List<Conversation>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Conversation> compute() {
        // Same lazy, one-time weak registration as getTabCount. Each returned LiveData has its own
        // observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("conversations") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute reads the whole result into a new list, so observers get a new list every
        // time rather than a changed old one.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
          final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
          final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
          final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
          final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
          final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
          final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
          final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
          final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
          final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
          final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
          final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
          final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
          final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
          final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
          final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
          final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
          final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
          final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
          final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
          final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
          final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
          final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
          final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
          final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
          // Sized to this computation's row count. An empty match gives an empty list, not null.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Conversation _item_1;
            _item_1 = new Conversation();
            final long _tmpConversationId;
            _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            _item_1.setConversationId(_tmpConversationId);
            final String _tmpContactId;
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            _item_1.setContactId(_tmpContactId);
            final String _tmpMask;
            _tmpMask = _cursor.getString(_cursorIndexOfMask);
            _item_1.setMask(_tmpMask);
            final List _tmpChannels;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfChannels);
            _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp_1);
            _item_1.setChannels(_tmpChannels);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfIpPublicKey);
            _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_2));
            final long _tmpIpLastSyncedTimestamp;
            _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
            _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
            final String _tmpDisplay;
            _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
            _item_1.setDisplay(_tmpDisplay);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item_1.setImage(_tmpImage);
            final long _tmpPbLastSyncedTimestamp;
            _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
            _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
            final SmsCategory _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            //noinspection WrongConstant
            _tmpType = __conversationTypeConverter.toEnum(_tmp_3);
            _item_1.setType(_tmpType);
            final SmsCategory _tmpConversationSubType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfConversationSubType);
            //noinspection WrongConstant
            _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_4);
            _item_1.setConversationSubType(_tmpConversationSubType);
            final SenderType _tmpTypeSetBy;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTypeSetBy);
            //noinspection WrongConstant
            _tmpTypeSetBy = __authorConverter.toEnum(_tmp_5);
            _item_1.setTypeSetBy(_tmpTypeSetBy);
            final MessageAction _tmpSubType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSubType);
            //noinspection WrongConstant
            _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_6);
            _item_1.setSubType(_tmpSubType);
            final String _tmpDraftMessage;
            _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
            _item_1.setDraftMessage(_tmpDraftMessage);
            final String _tmpLastMessageId;
            _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
            _item_1.setLastMessageId(_tmpLastMessageId);
            final MessageEntity _tmpLastMessageData;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfLastMessageData);
            _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_7);
            _item_1.setLastMessageData(_tmpLastMessageData);
            final long _tmpLastMessageTimestamp;
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
            final long _tmpNoOfUnreadMessages;
            _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
            _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
            final boolean _tmpIsSendNotifications;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
            _tmpIsSendNotifications = _tmp_8 != 0;
            _item_1.setSendNotifications(_tmpIsSendNotifications);
            final boolean _tmpIsNotificationsSound;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
            _tmpIsNotificationsSound = _tmp_9 != 0;
            _item_1.setNotificationsSound(_tmpIsNotificationsSound);
            final boolean _tmpIsNotificationsLight;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
            _tmpIsNotificationsLight = _tmp_10 != 0;
            _item_1.setNotificationsLight(_tmpIsNotificationsLight);
            final boolean _tmpIsNotificationsPopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
            _tmpIsNotificationsPopup = _tmp_11 != 0;
            _item_1.setNotificationsPopup(_tmpIsNotificationsPopup);
            final long _tmpDraftCreationTime;
            _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
            _item_1.setDraftCreationTime(_tmpDraftCreationTime);
            final boolean _tmpIsUnread;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsUnread);
            _tmpIsUnread = _tmp_12 != 0;
            _item_1.setUnread(_tmpIsUnread);
            final boolean _tmpIsPNRequired;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsPNRequired);
            _tmpIsPNRequired = _tmp_13 != 0;
            _item_1.setPNRequired(_tmpIsPNRequired);
            final boolean _tmpIsDataSupported;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsDataSupported);
            _tmpIsDataSupported = _tmp_14 != 0;
            _item_1.setDataSupported(_tmpIsDataSupported);
            final long _tmpLastDataSyncTimestamp;
            _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
            _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
            final String _tmpOriginalPhoneNumber;
            _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
            _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
            final SmsCategory _tmpOriginalConversationType;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfOriginalConversationType);
            //noinspection WrongConstant
            _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_15);
            _item_1.setOriginalConversationType(_tmpOriginalConversationType);
            final SmsCategory _tmpLastConversationType;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfLastConversationType);
            //noinspection WrongConstant
            _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_16);
            _item_1.setLastConversationType(_tmpLastConversationType);
            _result.add(_item_1);
          }
          // The list is posted to observers as it stands. Later table changes produce a separate
          // list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when this object is garbage-collected, because later computes reuse the
      // bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every conversation with at least one unread message, newest last_message_timestamp
   * first, whatever its type or archive state. is_unread alone does not qualify a row here.
   */
  @Override
  public List<Conversation> getLastReceivedMessages() {
    // Only the unread counter is tested, unlike the is_unread checks in getTabCount and
    // getUnreadMessages.
    final String _sql = "SELECT * FROM `conversations` WHERE `no_of_unread_messages` > 0  ORDER BY `last_message_timestamp` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // There are no arguments to bind, but the pooled query is still released in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannels);
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
        _item.setChannels(_tmpChannels);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
        _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _item.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _item.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
        _item.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
        _item.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
        _item.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
        _item.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _item.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
        _item.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _item.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _item.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        _tmpIsSendNotifications = _tmp_7 != 0;
        _item.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_8 != 0;
        _item.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_9 != 0;
        _item.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_10 != 0;
        _item.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _item.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_11 != 0;
        _item.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_12 != 0;
        _item.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_13 != 0;
        _item.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        _item.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _item.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
        _item.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _item.setLastConversationType(_tmpLastConversationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory of small ContactEntity rows holding only mask, display and image. It
   * covers conversations whose original_conversation_type or current type is PERSONAL, sorted by
   * display without regard to ASCII case.
   */
  @Override
  public DataSource.Factory<Integer, ContactEntity> getPersonalContactList() {
    // LOWER makes names that differ only in ASCII case, such as Alice and alice, sort together. A
    // NULL display sorts before all text in ascending order. Each matching conversation produces a
    // row, so two conversations with the same display both appear.
    final String _sql = "SELECT `mask`, `display`, `image` from `conversations` WHERE  `original_conversation_type` = 'PERSONAL' OR `type` = 'PERSONAL' order by LOWER(display) asc";
    // The query takes no arguments, so the same pooled query serves every data source the factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ContactEntity>() {
      @Override
      public LimitOffsetDataSource<ContactEntity> create(
          ) {
        // These data sources watch only the conversations table.
        return new LimitOffsetDataSource<ContactEntity>(__db, _statement, false, "conversations") {
          @Override
          protected List<ContactEntity> convertRows(Cursor cursor) {
            // The page cursor holds only the three selected columns, so only these indices exist.
            // Asking for any other column here would throw.
            final int _cursorIndexOfMask = cursor.getColumnIndexOrThrow("mask");
            final int _cursorIndexOfDisplay = cursor.getColumnIndexOrThrow("display");
            final int _cursorIndexOfImage = cursor.getColumnIndexOrThrow("image");
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ContactEntity _item_1;
              // Any other ContactEntity fields keep the values set by its no-argument constructor.
              _item_1 = new ContactEntity();
              final String _tmpMask;
              _tmpMask = cursor.getString(_cursorIndexOfMask);
              _item_1.setMask(_tmpMask);
              final String _tmpDisplay;
              _tmpDisplay = cursor.getString(_cursorIndexOfDisplay);
              _item_1.setDisplay(_tmpDisplay);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item_1.setImage(_tmpImage);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns every conversation whose is_pn_required is greater than 0, the flag updatePNStatus
   * resets. Type and archive state are not considered.
   */
  @Override
  public List<Conversation> getPNConversations() {
    // Uses > 0 rather than = 1, so any positive stored flag qualifies.
    final String _sql = "select * from `conversations` where is_pn_required > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannels);
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
        _item.setChannels(_tmpChannels);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
        _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _item.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _item.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
        _item.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
        _item.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
        _item.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
        _item.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _item.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
        _item.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _item.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _item.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        _tmpIsSendNotifications = _tmp_7 != 0;
        _item.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_8 != 0;
        _item.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_9 != 0;
        _item.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_10 != 0;
        _item.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _item.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_11 != 0;
        _item.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_12 != 0;
        _item.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_13 != 0;
        _item.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        _item.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _item.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
        _item.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _item.setLastConversationType(_tmpLastConversationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory of archived conversations only, newest last_message_timestamp first.
   * getAllArchivedConversations runs the same SQL as a direct list.
   */
  @Override
  public DataSource.Factory<Integer, Conversation> getArchivedConversations() {
    // = 'ARCHIVE' never matches a NULL sub_type, while the IS NOT filters elsewhere keep NULL. A
    // row with a NULL sub_type therefore appears among the active lists and never among the
    // archived ones.
    final String _sql = "Select * from `conversations` where `sub_type` = 'ARCHIVE' order by `last_message_timestamp` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query has no arguments. It is bound once and shared by every data source, as in
    // getRecent.
    return new DataSource.Factory<Integer, Conversation>() {
      @Override
      public LimitOffsetDataSource<Conversation> create(
          ) {
        return new LimitOffsetDataSource<Conversation>(__db, _statement, false, "conversations") {
          @Override
          protected List<Conversation> convertRows(Cursor cursor) {
            final int _cursorIndexOfConversationId = cursor.getColumnIndexOrThrow("conversation_id");
            final int _cursorIndexOfContactId = cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfMask = cursor.getColumnIndexOrThrow("mask");
            final int _cursorIndexOfChannels = cursor.getColumnIndexOrThrow("channels");
            final int _cursorIndexOfIpPublicKey = cursor.getColumnIndexOrThrow("ip_public_key");
            final int _cursorIndexOfIpLastSyncedTimestamp = cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
            final int _cursorIndexOfDisplay = cursor.getColumnIndexOrThrow("display");
            final int _cursorIndexOfImage = cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfPbLastSyncedTimestamp = cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfConversationSubType = cursor.getColumnIndexOrThrow("conversation_sub_type");
            final int _cursorIndexOfTypeSetBy = cursor.getColumnIndexOrThrow("type_set_by");
            final int _cursorIndexOfSubType = cursor.getColumnIndexOrThrow("sub_type");
            final int _cursorIndexOfDraftMessage = cursor.getColumnIndexOrThrow("draft_message");
            final int _cursorIndexOfLastMessageId = cursor.getColumnIndexOrThrow("last_message_id");
            final int _cursorIndexOfLastMessageData = cursor.getColumnIndexOrThrow("last_message_data");
            final int _cursorIndexOfLastMessageTimestamp = cursor.getColumnIndexOrThrow("last_message_timestamp");
            final int _cursorIndexOfNoOfUnreadMessages = cursor.getColumnIndexOrThrow("no_of_unread_messages");
            final int _cursorIndexOfIsSendNotifications = cursor.getColumnIndexOrThrow("is_send_notifications");
            final int _cursorIndexOfIsNotificationsSound = cursor.getColumnIndexOrThrow("is_notifications_sound");
            final int _cursorIndexOfIsNotificationsLight = cursor.getColumnIndexOrThrow("is_notifications_light");
            final int _cursorIndexOfIsNotificationsPopup = cursor.getColumnIndexOrThrow("is_notifications_popup");
            final int _cursorIndexOfDraftCreationTime = cursor.getColumnIndexOrThrow("draft_creation_time");
            final int _cursorIndexOfIsUnread = cursor.getColumnIndexOrThrow("is_unread");
            final int _cursorIndexOfIsPNRequired = cursor.getColumnIndexOrThrow("is_pn_required");
            final int _cursorIndexOfIsDataSupported = cursor.getColumnIndexOrThrow("is_Data_Supported");
            final int _cursorIndexOfLastDataSyncTimestamp = cursor.getColumnIndexOrThrow("last_data_support_check");
            final int _cursorIndexOfOriginalPhoneNumber = cursor.getColumnIndexOrThrow("original_number");
            final int _cursorIndexOfOriginalConversationType = cursor.getColumnIndexOrThrow("original_conversation_type");
            final int _cursorIndexOfLastConversationType = cursor.getColumnIndexOrThrow("last_conversation_type");
            final List<Conversation> _result = new ArrayList<Conversation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Conversation _item_1;
              _item_1 = new Conversation();
              final long _tmpConversationId;
              _tmpConversationId = cursor.getLong(_cursorIndexOfConversationId);
              _item_1.setConversationId(_tmpConversationId);
              final String _tmpContactId;
              _tmpContactId = cursor.getString(_cursorIndexOfContactId);
              _item_1.setContactId(_tmpContactId);
              final String _tmpMask;
              _tmpMask = cursor.getString(_cursorIndexOfMask);
              _item_1.setMask(_tmpMask);
              final List _tmpChannels;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfChannels);
              _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
              _item_1.setChannels(_tmpChannels);
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfIpPublicKey);
              _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
              final long _tmpIpLastSyncedTimestamp;
              _tmpIpLastSyncedTimestamp = cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
              _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
              final String _tmpDisplay;
              _tmpDisplay = cursor.getString(_cursorIndexOfDisplay);
              _item_1.setDisplay(_tmpDisplay);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item_1.setImage(_tmpImage);
              final long _tmpPbLastSyncedTimestamp;
              _tmpPbLastSyncedTimestamp = cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
              _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
              final SmsCategory _tmpType;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfType);
              //noinspection WrongConstant
              _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
              _item_1.setType(_tmpType);
              final SmsCategory _tmpConversationSubType;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfConversationSubType);
              //noinspection WrongConstant
              _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
              _item_1.setConversationSubType(_tmpConversationSubType);
              final SenderType _tmpTypeSetBy;
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfTypeSetBy);
              //noinspection WrongConstant
              _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
              _item_1.setTypeSetBy(_tmpTypeSetBy);
              final MessageAction _tmpSubType;
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfSubType);
              //noinspection WrongConstant
              _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
              _item_1.setSubType(_tmpSubType);
              final String _tmpDraftMessage;
              _tmpDraftMessage = cursor.getString(_cursorIndexOfDraftMessage);
              _item_1.setDraftMessage(_tmpDraftMessage);
              final String _tmpLastMessageId;
              _tmpLastMessageId = cursor.getString(_cursorIndexOfLastMessageId);
              _item_1.setLastMessageId(_tmpLastMessageId);
              final MessageEntity _tmpLastMessageData;
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfLastMessageData);
              _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
              _item_1.setLastMessageData(_tmpLastMessageData);
              final long _tmpLastMessageTimestamp;
              _tmpLastMessageTimestamp = cursor.getLong(_cursorIndexOfLastMessageTimestamp);
              _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
              final long _tmpNoOfUnreadMessages;
              _tmpNoOfUnreadMessages = cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
              _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
              final boolean _tmpIsSendNotifications;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsSendNotifications);
              _tmpIsSendNotifications = _tmp_7 != 0;
              _item_1.setSendNotifications(_tmpIsSendNotifications);
              final boolean _tmpIsNotificationsSound;
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfIsNotificationsSound);
              _tmpIsNotificationsSound = _tmp_8 != 0;
              _item_1.setNotificationsSound(_tmpIsNotificationsSound);
              final boolean _tmpIsNotificationsLight;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsNotificationsLight);
              _tmpIsNotificationsLight = _tmp_9 != 0;
              _item_1.setNotificationsLight(_tmpIsNotificationsLight);
              final boolean _tmpIsNotificationsPopup;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsNotificationsPopup);
              _tmpIsNotificationsPopup = _tmp_10 != 0;
              _item_1.setNotificationsPopup(_tmpIsNotificationsPopup);
              final long _tmpDraftCreationTime;
              _tmpDraftCreationTime = cursor.getLong(_cursorIndexOfDraftCreationTime);
              _item_1.setDraftCreationTime(_tmpDraftCreationTime);
              final boolean _tmpIsUnread;
              final int _tmp_11;
              _tmp_11 = cursor.getInt(_cursorIndexOfIsUnread);
              _tmpIsUnread = _tmp_11 != 0;
              _item_1.setUnread(_tmpIsUnread);
              final boolean _tmpIsPNRequired;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsPNRequired);
              _tmpIsPNRequired = _tmp_12 != 0;
              _item_1.setPNRequired(_tmpIsPNRequired);
              final boolean _tmpIsDataSupported;
              final int _tmp_13;
              _tmp_13 = cursor.getInt(_cursorIndexOfIsDataSupported);
              _tmpIsDataSupported = _tmp_13 != 0;
              _item_1.setDataSupported(_tmpIsDataSupported);
              final long _tmpLastDataSyncTimestamp;
              _tmpLastDataSyncTimestamp = cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
              _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
              final String _tmpOriginalPhoneNumber;
              _tmpOriginalPhoneNumber = cursor.getString(_cursorIndexOfOriginalPhoneNumber);
              _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
              final SmsCategory _tmpOriginalConversationType;
              final String _tmp_14;
              _tmp_14 = cursor.getString(_cursorIndexOfOriginalConversationType);
              //noinspection WrongConstant
              _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
              _item_1.setOriginalConversationType(_tmpOriginalConversationType);
              final SmsCategory _tmpLastConversationType;
              final String _tmp_15;
              _tmp_15 = cursor.getString(_cursorIndexOfLastConversationType);
              //noinspection WrongConstant
              _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
              _item_1.setLastConversationType(_tmpLastConversationType);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the masks of non-archived conversations of one type, newest first. Unlike the
   * SmsCategory queries, type is a raw string bound without the converter, so it must already
   * match the stored spelling exactly.
   */
  @Override
  public List<String> getAllConversationsForType(String type) {
    // Selects one column. Rows sharing a mask each contribute an entry, so duplicates are
    // possible.
    final String _sql = "select `mask` from `conversations` where `type` =? AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL matches nothing, so the result is an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so index 0 is always the mask.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the masks of archived conversations, newest first. If several rows share a mask, the
   * mask appears once for each of them.
   */
  @Override
  public List<String> getAllConversationsForArchive() {
    final String _sql = "select `mask` from `conversations` where `sub_type` = 'ARCHIVE' order by `last_message_timestamp` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every conversation whose mask is in the array, in no guaranteed order. A row appears
   * once even if its mask is listed twice, and masks with no row are absent, so the result can be
   * shorter than the array. A null array throws at masks.length, and null entries bind NULL and
   * match nothing.
   */
  @Override
  public List<Conversation> getConversations(String[] masks) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No type or archive filter is applied, so archived conversations are returned too.
    _stringBuilder.append("SELECT * FROM `conversations` where mask in (");
    final int _inputSize = masks.length;
    // One placeholder per mask, so three masks build mask in (?,?,?). An empty array gives an
    // empty list that matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Masks are bound as given, with no converter, in array order.
    for (String _item : masks) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The whole result is read on the calling thread, with the same row mapping as the other
    // full-row readers.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item_1;
        _item_1 = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item_1.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item_1.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item_1.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannels);
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
        _item_1.setChannels(_tmpChannels);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
        _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item_1.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item_1.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
        _item_1.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
        _item_1.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
        _item_1.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
        _item_1.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _item_1.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item_1.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
        _item_1.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        _tmpIsSendNotifications = _tmp_7 != 0;
        _item_1.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_8 != 0;
        _item_1.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_9 != 0;
        _item_1.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_10 != 0;
        _item_1.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _item_1.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_11 != 0;
        _item_1.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_12 != 0;
        _item_1.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_13 != 0;
        _item_1.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
        _item_1.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _item_1.setLastConversationType(_tmpLastConversationType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The synchronous form of getTabCount, with identical SQL. It counts non-archived rows of the
   * given types where is_unread is 1 and no_of_unread_messages is not NULL.
   */
  @Override
  public int getUnreadCount(SmsCategory... conversationTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(no_of_unread_messages) FROM `conversations` WHERE `type` IN (");
    final int _inputSize = conversationTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The filter must stay word-for-word the same as getTabCount's for both to report the same
    // number.
    _stringBuilder.append(") AND  `is_unread` = 1 AND `sub_type` is not 'ARCHIVE'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (SmsCategory _item : conversationTypes) {
      final String _tmp;
      _tmp = __conversationTypeConverter.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always returns one row, so this read gives 0 or more. For example, three matching
      // rows give 3.
      if (_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1;
      } else {
        // Only an empty cursor reaches this branch, and the result is then 0 rather than null.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the conversation with the given mask, or null when none exists or the mask is null.
   */
  @Override
  public Conversation getConversationFromMask(String mask) {
    // in (?) with a single placeholder behaves like mask = ?. It has no ORDER BY.
    final String _sql = "SELECT * FROM `conversations` where mask in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mask == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mask);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      final Conversation _result;
      // Only the first row is mapped. When several rows share a mask, which one comes first is not
      // fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _result.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _result.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannels);
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
        _result.setChannels(_tmpChannels);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
        _result.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _result.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _result.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _result.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
        _result.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
        _result.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
        _result.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
        _result.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _result.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _result.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
        _result.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _result.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _result.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        _tmpIsSendNotifications = _tmp_7 != 0;
        _result.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_8 != 0;
        _result.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_9 != 0;
        _result.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_10 != 0;
        _result.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _result.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_11 != 0;
        _result.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_12 != 0;
        _result.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_13 != 0;
        _result.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        _result.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _result.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
        _result.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _result.setLastConversationType(_tmpLastConversationType);
      } else {
        // When no row matches, the method returns null rather than an empty Conversation.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns original_number for every conversation, newest last_message_timestamp first, including
   * archived rows. There is exactly one entry per row, so repeated numbers stay repeated.
   */
  @Override
  public List<String> getOriginalContactNumberList() {
    final String _sql = "select `original_number` from `conversations`  ORDER BY `last_message_timestamp` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the mask of the most recently active conversation with this contact_id, or null if
   * there is none.
   */
  @Override
  public String getContactFromContactId(String contactId) {
    // Sorted newest first, so only the first row matters. With rows at timestamps 900 and 400, the
    // mask of the 900 row is returned.
    final String _sql = "select `mask` from `conversations` where `contact_id` = ? order by `last_message_timestamp` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first row is read; the rest of the cursor is ignored and closed.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(0);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The direct, non-paged form of getRecent. It uses the same filter and order and reads every row
   * into one list on the calling thread.
   */
  @Override
  public List<Conversation> getAllConversations(SmsCategory... conversationTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `conversations` WHERE `type` IN (");
    final int _inputSize = conversationTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The same suffix as getRecent. Rows with a NULL sub_type pass, and the newest come first.
    _stringBuilder.append(") AND `sub_type` is not 'ARCHIVE' ORDER BY `last_message_timestamp` DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (SmsCategory _item : conversationTypes) {
      final String _tmp;
      _tmp = __conversationTypeConverter.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item_1;
        _item_1 = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item_1.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item_1.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item_1.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfChannels);
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp_1);
        _item_1.setChannels(_tmpChannels);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfIpPublicKey);
        _item_1.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_2));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _item_1.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item_1.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item_1.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _item_1.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_3);
        _item_1.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_4);
        _item_1.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_5);
        _item_1.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_6);
        _item_1.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _item_1.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item_1.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_7);
        _item_1.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _item_1.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _item_1.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        _tmpIsSendNotifications = _tmp_8 != 0;
        _item_1.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_9 != 0;
        _item_1.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_10 != 0;
        _item_1.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_11 != 0;
        _item_1.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _item_1.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_12 != 0;
        _item_1.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_13 != 0;
        _item_1.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_14 != 0;
        _item_1.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        _item_1.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _item_1.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _item_1.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_16);
        _item_1.setLastConversationType(_tmpLastConversationType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The direct-list form of getArchivedConversations, with the same SQL. Every archived row is
   * loaded at once.
   */
  @Override
  public List<Conversation> getAllArchivedConversations() {
    // NULL sub_type rows are excluded here, just as in the paged form.
    final String _sql = "Select * from `conversations` where `sub_type` = 'ARCHIVE' order by `last_message_timestamp` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfMask = _cursor.getColumnIndexOrThrow("mask");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final int _cursorIndexOfIpPublicKey = _cursor.getColumnIndexOrThrow("ip_public_key");
      final int _cursorIndexOfIpLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("ip_last_synced_timestamp");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("display");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPbLastSyncedTimestamp = _cursor.getColumnIndexOrThrow("pb_last_synced_timestamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfConversationSubType = _cursor.getColumnIndexOrThrow("conversation_sub_type");
      final int _cursorIndexOfTypeSetBy = _cursor.getColumnIndexOrThrow("type_set_by");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("sub_type");
      final int _cursorIndexOfDraftMessage = _cursor.getColumnIndexOrThrow("draft_message");
      final int _cursorIndexOfLastMessageId = _cursor.getColumnIndexOrThrow("last_message_id");
      final int _cursorIndexOfLastMessageData = _cursor.getColumnIndexOrThrow("last_message_data");
      final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
      final int _cursorIndexOfNoOfUnreadMessages = _cursor.getColumnIndexOrThrow("no_of_unread_messages");
      final int _cursorIndexOfIsSendNotifications = _cursor.getColumnIndexOrThrow("is_send_notifications");
      final int _cursorIndexOfIsNotificationsSound = _cursor.getColumnIndexOrThrow("is_notifications_sound");
      final int _cursorIndexOfIsNotificationsLight = _cursor.getColumnIndexOrThrow("is_notifications_light");
      final int _cursorIndexOfIsNotificationsPopup = _cursor.getColumnIndexOrThrow("is_notifications_popup");
      final int _cursorIndexOfDraftCreationTime = _cursor.getColumnIndexOrThrow("draft_creation_time");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("is_unread");
      final int _cursorIndexOfIsPNRequired = _cursor.getColumnIndexOrThrow("is_pn_required");
      final int _cursorIndexOfIsDataSupported = _cursor.getColumnIndexOrThrow("is_Data_Supported");
      final int _cursorIndexOfLastDataSyncTimestamp = _cursor.getColumnIndexOrThrow("last_data_support_check");
      final int _cursorIndexOfOriginalPhoneNumber = _cursor.getColumnIndexOrThrow("original_number");
      final int _cursorIndexOfOriginalConversationType = _cursor.getColumnIndexOrThrow("original_conversation_type");
      final int _cursorIndexOfLastConversationType = _cursor.getColumnIndexOrThrow("last_conversation_type");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _item.setContactId(_tmpContactId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final List _tmpChannels;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfChannels);
        _tmpChannels = (List) __messageChannelListConverter.toObject(_tmp);
        _item.setChannels(_tmpChannels);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIpPublicKey);
        _item.setIpPublicKey(__evrilorPublicKeyConverter.toEvrilorPublicKey(_tmp_1));
        final long _tmpIpLastSyncedTimestamp;
        _tmpIpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfIpLastSyncedTimestamp);
        _item.setIpLastSyncedTimestamp(_tmpIpLastSyncedTimestamp);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final long _tmpPbLastSyncedTimestamp;
        _tmpPbLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfPbLastSyncedTimestamp);
        _item.setPbLastSyncedTimestamp(_tmpPbLastSyncedTimestamp);
        final SmsCategory _tmpType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        //noinspection WrongConstant
        _tmpType = __conversationTypeConverter.toEnum(_tmp_2);
        _item.setType(_tmpType);
        final SmsCategory _tmpConversationSubType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfConversationSubType);
        //noinspection WrongConstant
        _tmpConversationSubType = __conversationTypeConverter.toEnum(_tmp_3);
        _item.setConversationSubType(_tmpConversationSubType);
        final SenderType _tmpTypeSetBy;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTypeSetBy);
        //noinspection WrongConstant
        _tmpTypeSetBy = __authorConverter.toEnum(_tmp_4);
        _item.setTypeSetBy(_tmpTypeSetBy);
        final MessageAction _tmpSubType;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSubType);
        //noinspection WrongConstant
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_5);
        _item.setSubType(_tmpSubType);
        final String _tmpDraftMessage;
        _tmpDraftMessage = _cursor.getString(_cursorIndexOfDraftMessage);
        _item.setDraftMessage(_tmpDraftMessage);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item.setLastMessageId(_tmpLastMessageId);
        final MessageEntity _tmpLastMessageData;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLastMessageData);
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_6);
        _item.setLastMessageData(_tmpLastMessageData);
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        _item.setLastMessageTimestamp(_tmpLastMessageTimestamp);
        final long _tmpNoOfUnreadMessages;
        _tmpNoOfUnreadMessages = _cursor.getLong(_cursorIndexOfNoOfUnreadMessages);
        _item.setNoOfUnreadMessages(_tmpNoOfUnreadMessages);
        final boolean _tmpIsSendNotifications;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSendNotifications);
        _tmpIsSendNotifications = _tmp_7 != 0;
        _item.setSendNotifications(_tmpIsSendNotifications);
        final boolean _tmpIsNotificationsSound;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsNotificationsSound);
        _tmpIsNotificationsSound = _tmp_8 != 0;
        _item.setNotificationsSound(_tmpIsNotificationsSound);
        final boolean _tmpIsNotificationsLight;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsNotificationsLight);
        _tmpIsNotificationsLight = _tmp_9 != 0;
        _item.setNotificationsLight(_tmpIsNotificationsLight);
        final boolean _tmpIsNotificationsPopup;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNotificationsPopup);
        _tmpIsNotificationsPopup = _tmp_10 != 0;
        _item.setNotificationsPopup(_tmpIsNotificationsPopup);
        final long _tmpDraftCreationTime;
        _tmpDraftCreationTime = _cursor.getLong(_cursorIndexOfDraftCreationTime);
        _item.setDraftCreationTime(_tmpDraftCreationTime);
        final boolean _tmpIsUnread;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsUnread);
        _tmpIsUnread = _tmp_11 != 0;
        _item.setUnread(_tmpIsUnread);
        final boolean _tmpIsPNRequired;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsPNRequired);
        _tmpIsPNRequired = _tmp_12 != 0;
        _item.setPNRequired(_tmpIsPNRequired);
        final boolean _tmpIsDataSupported;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDataSupported);
        _tmpIsDataSupported = _tmp_13 != 0;
        _item.setDataSupported(_tmpIsDataSupported);
        final long _tmpLastDataSyncTimestamp;
        _tmpLastDataSyncTimestamp = _cursor.getLong(_cursorIndexOfLastDataSyncTimestamp);
        _item.setLastDataSyncTimestamp(_tmpLastDataSyncTimestamp);
        final String _tmpOriginalPhoneNumber;
        _tmpOriginalPhoneNumber = _cursor.getString(_cursorIndexOfOriginalPhoneNumber);
        _item.setOriginalPhoneNumber(_tmpOriginalPhoneNumber);
        final SmsCategory _tmpOriginalConversationType;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfOriginalConversationType);
        //noinspection WrongConstant
        _tmpOriginalConversationType = __conversationTypeConverter.toEnum(_tmp_14);
        _item.setOriginalConversationType(_tmpOriginalConversationType);
        final SmsCategory _tmpLastConversationType;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfLastConversationType);
        //noinspection WrongConstant
        _tmpLastConversationType = __conversationTypeConverter.toEnum(_tmp_15);
        _item.setLastConversationType(_tmpLastConversationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all MessageEntity rows of the messages table for one mask, newest first by the CASE
   * key below. The list is empty for an unknown or null mask.
   */
  @Override
  public List<MessageEntity> getAllMessages(String mask) {
    // Rows sort by message_timestamp when it is positive and by sent_timestamp otherwise. For
    // example, A (message 0, sent 500) gets key 500 and B (message 300) gets key 300, so A comes
    // first.
    final String _sql = "SELECT * FROM `messages` WHERE `mask` = ? ORDER BY CASE WHEN `message_timestamp` > 0 THEN `message_timestamp` ELSE `sent_timestamp` END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mask == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mask);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // These indices refer to the seventeen columns of the messages table, not to conversations.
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
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final String _tmp;
        // direction is read with the ChannelTypeConverter held in __messageDirectionConverter.
        // Each message enum column must keep the converter that wrote it.
        _tmp = _cursor.getString(_cursorIndexOfDirection);
        //noinspection WrongConstant
        _item.setDirection(__messageDirectionConverter.toEnum(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfContent);
        // content goes through the message converter's dedicated read method.
        _item.setContent(__evrilorMessageConverter.toEvrilorMessage(_tmp_1));
        final String _tmp_2;
        // channel is read with the MessageStatusConverter instance held in
        // __messageChannelConverter.
        _tmp_2 = _cursor.getString(_cursorIndexOfChannel);
        //noinspection WrongConstant
        _item.setChannel(__messageChannelConverter.toEnum(_tmp_2));
        final String _tmpCarierName;
        _tmpCarierName = _cursor.getString(_cursorIndexOfCarierName);
        _item.setCarierName(_tmpCarierName);
        final String _tmpDestination;
        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        _item.setDestination(_tmpDestination);
        final long _tmpSentTimestamp;
        _tmpSentTimestamp = _cursor.getLong(_cursorIndexOfSentTimestamp);
        _item.setSentTimestamp(_tmpSentTimestamp);
        final long _tmpMessageTimestamp;
        _tmpMessageTimestamp = _cursor.getLong(_cursorIndexOfMessageTimestamp);
        _item.setMessageTimestamp(_tmpMessageTimestamp);
        final long _tmpDeliveredTimestamp;
        _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final long _tmpReadTimestamp;
        _tmpReadTimestamp = _cursor.getLong(_cursorIndexOfReadTimestamp);
        _item.setReadTimestamp(_tmpReadTimestamp);
        final boolean _tmpReadAcknowledged;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReadAcknowledged);
        _tmpReadAcknowledged = _tmp_3 != 0;
        _item.setReadAcknowledged(_tmpReadAcknowledged);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSearch;
        _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        _item.setSearch(_tmpSearch);
        final String _tmp_4;
        // message_status is read with the JobStateConverter instance held in
        // __messageStatusConverter.
        _tmp_4 = _cursor.getString(_cursorIndexOfMessageStatus);
        //noinspection WrongConstant
        _item.setMessageStatus(__messageStatusConverter.toEnum(_tmp_4));
        final int _tmpIncomingSIMID;
        // incoming_sim_id is read as an int, unlike the long timestamp columns around it.
        _tmpIncomingSIMID = _cursor.getInt(_cursorIndexOfIncomingSIMID);
        _item.setIncomingSIMID(_tmpIncomingSIMID);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        _result.add(_item);
      }
      // Messages come back in the CASE order; ties keep whatever order SQLite produces.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
