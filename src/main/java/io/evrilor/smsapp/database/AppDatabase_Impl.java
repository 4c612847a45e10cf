/*
 * Concrete Room database for schema version 9, covering four tables: config, conversations,
 * messages and messageMap. Its open helper delegate creates the tables and stamps an identity hash
 * in room_master_table. It turns on foreign keys and starts the invalidation tracker at each open,
 * and after a migration it checks every table against the expected layout. The two foreign keys
 * form a cycle. Messages belong to a conversation through mask, and deleting the conversation
 * cascades to its messages. A conversation points at its last message, and deleting that message
 * sets the pointer to null. clearAllTables and the lazily cached DAOs both work through the same
 * open helper and transaction methods of the base class.
 */
package io.evrilor.smsapp.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.dao.ConfigDaoImpl;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.ConversationDaoImpl;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.MessageDaoImpl;
import io.evrilor.smsapp.database.dao.MessageIdMapDaoImpl;
import io.evrilor.smsapp.database.dao.SearchDAO;
import io.evrilor.smsapp.database.dao.SearchDaoImpl;
import io.evrilor.smsapp.database.dao.SmsIdMappingDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's builder in AppDatabase creates this subclass, and each DAO receives it as its database.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so that the unlocked first read in each accessor sees a fully
   * constructed DAO.
   */
  private volatile ConfigDao _configDAO;

  private volatile ConversationDao _conversationDAO;

  private volatile MessageDao _messageDAO;

  private volatile SmsIdMappingDao _messageMapDAO;

  private volatile SearchDAO _searchDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 passed to the delegate is the schema version that RoomOpenHelper compares with the
    // file's stored version to decide between create, upgrade or plain open. The two hash strings
    // passed after the delegate are checked against the row in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // config is a plain key/value table. key is both NOT NULL and the primary key, so each key
        // occurs at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // conversations gets an AUTOINCREMENT id, but messages reference conversations by mask
        // instead. That is why mask needs the unique index created next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`conversation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `mask` TEXT NOT NULL, `channels` TEXT NOT NULL, `ip_public_key` TEXT, `ip_last_synced_timestamp` INTEGER NOT NULL, `display` TEXT, `image` TEXT, `pb_last_synced_timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `conversation_sub_type` TEXT, `type_set_by` TEXT NOT NULL, `sub_type` TEXT, `draft_message` TEXT, `last_message_id` TEXT, `last_message_data` TEXT, `last_message_timestamp` INTEGER NOT NULL, `no_of_unread_messages` INTEGER NOT NULL, `is_send_notifications` INTEGER NOT NULL, `is_notifications_sound` INTEGER NOT NULL, `is_notifications_light` INTEGER NOT NULL, `is_notifications_popup` INTEGER NOT NULL, `draft_creation_time` INTEGER NOT NULL, `is_unread` INTEGER NOT NULL, `is_pn_required` INTEGER NOT NULL, `is_Data_Supported` INTEGER NOT NULL, `last_data_support_check` INTEGER NOT NULL, `original_number` TEXT NOT NULL, `original_conversation_type` TEXT, `last_conversation_type` TEXT, FOREIGN KEY(`last_message_id`) REFERENCES `messages`(`message_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // SQLite requires a foreign key's parent column to be unique, so messages.mask can only
        // reference conversations.mask because of this index. It also rejects a second
        // conversation with the same mask.
        _db.execSQL("CREATE UNIQUE INDEX `index_conversations_mask` ON `conversations` (`mask`)");
        // A unique index stops two conversations from naming the same last message. SQLite treats
        // NULLs as distinct here, so any number of conversations may have no last message.
        _db.execSQL("CREATE UNIQUE INDEX `index_conversations_last_message_id` ON `conversations` (`last_message_id`)");
        // mask links each message to its conversation. ON DELETE CASCADE means that removing a
        // conversation also removes every message with that mask.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`message_id` TEXT NOT NULL, `mask` TEXT NOT NULL, `direction` TEXT NOT NULL, `content` TEXT NOT NULL, `channel` TEXT NOT NULL, `carier_name` TEXT NOT NULL, `destination` TEXT, `sent_timestamp` INTEGER NOT NULL, `message_timestamp` INTEGER NOT NULL, `delivered_timestamp` INTEGER NOT NULL, `read_timestamp` INTEGER NOT NULL, `read_acknowledged` INTEGER NOT NULL, `metadata` TEXT, `search` TEXT, `message_status` TEXT, `incoming_sim_id` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, PRIMARY KEY(`message_id`), FOREIGN KEY(`mask`) REFERENCES `conversations`(`mask`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index, because many messages share one mask. It speeds per-conversation
        // lookups and the cascade delete.
        _db.execSQL("CREATE  INDEX `index_messages_mask` ON `messages` (`mask`)");
        // Keyed only by evrilor_message_id, so several rows may carry the same system_message_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messageMap` (`system_message_id` TEXT NOT NULL, `evrilor_message_id` TEXT NOT NULL, PRIMARY KEY(`evrilor_message_id`))");
        // room_master_table is not part of the entity set. It is neither dropped nor cleared by
        // the methods below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3af6eed12b96340cbdf9a4614aa06805\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this when it recreates the schema instead of migrating it, after
        // which createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `config`");
        _db.execSQL("DROP TABLE IF EXISTS `conversations`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `messageMap`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added to the builder, such as the test-data populator,
        // and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the callbacks run, so an onOpen callback that queries through a
        // DAO finds the connection ready.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up on this connection so that table-change observers are
        // notified.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After migrations run, this compares each expected TableInfo with the one read from the
      // database file and throws IllegalStateException on the first mismatch. Each Column takes
      // its name, type, NOT NULL flag and primary-key position, where 0 means not part of the key.
      // For example, key is TEXT, NOT NULL and first in the primary key, while value is nullable
      // with position 0.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsConfig.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsConfig.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "config");
        if (! _infoConfig.equals(_existingConfig)) {
          throw new IllegalStateException("Migration didn't properly handle config(io.evrilor.smsapp.database.entities.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        // All 30 columns must match. The three columns added by the 8 to 9 migration appear as
        // nullable TEXT, which matches ALTER TABLE statements that carry no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(30);
        _columnsConversations.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 1));
        _columnsConversations.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0));
        _columnsConversations.put("mask", new TableInfo.Column("mask", "TEXT", true, 0));
        _columnsConversations.put("channels", new TableInfo.Column("channels", "TEXT", true, 0));
        _columnsConversations.put("ip_public_key", new TableInfo.Column("ip_public_key", "TEXT", false, 0));
        _columnsConversations.put("ip_last_synced_timestamp", new TableInfo.Column("ip_last_synced_timestamp", "INTEGER", true, 0));
        _columnsConversations.put("display", new TableInfo.Column("display", "TEXT", false, 0));
        _columnsConversations.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsConversations.put("pb_last_synced_timestamp", new TableInfo.Column("pb_last_synced_timestamp", "INTEGER", true, 0));
        _columnsConversations.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsConversations.put("conversation_sub_type", new TableInfo.Column("conversation_sub_type", "TEXT", false, 0));
        _columnsConversations.put("type_set_by", new TableInfo.Column("type_set_by", "TEXT", true, 0));
        _columnsConversations.put("sub_type", new TableInfo.Column("sub_type", "TEXT", false, 0));
        _columnsConversations.put("draft_message", new TableInfo.Column("draft_message", "TEXT", false, 0));
        _columnsConversations.put("last_message_id", new TableInfo.Column("last_message_id", "TEXT", false, 0));
        _columnsConversations.put("last_message_data", new TableInfo.Column("last_message_data", "TEXT", false, 0));
        _columnsConversations.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", true, 0));
        _columnsConversations.put("no_of_unread_messages", new TableInfo.Column("no_of_unread_messages", "INTEGER", true, 0));
        _columnsConversations.put("is_send_notifications", new TableInfo.Column("is_send_notifications", "INTEGER", true, 0));
        _columnsConversations.put("is_notifications_sound", new TableInfo.Column("is_notifications_sound", "INTEGER", true, 0));
        _columnsConversations.put("is_notifications_light", new TableInfo.Column("is_notifications_light", "INTEGER", true, 0));
        _columnsConversations.put("is_notifications_popup", new TableInfo.Column("is_notifications_popup", "INTEGER", true, 0));
        _columnsConversations.put("draft_creation_time", new TableInfo.Column("draft_creation_time", "INTEGER", true, 0));
        _columnsConversations.put("is_unread", new TableInfo.Column("is_unread", "INTEGER", true, 0));
        _columnsConversations.put("is_pn_required", new TableInfo.Column("is_pn_required", "INTEGER", true, 0));
        _columnsConversations.put("is_Data_Supported", new TableInfo.Column("is_Data_Supported", "INTEGER", true, 0));
        _columnsConversations.put("last_data_support_check", new TableInfo.Column("last_data_support_check", "INTEGER", true, 0));
        _columnsConversations.put("original_number", new TableInfo.Column("original_number", "TEXT", true, 0));
        _columnsConversations.put("original_conversation_type", new TableInfo.Column("original_conversation_type", "TEXT", false, 0));
        _columnsConversations.put("last_conversation_type", new TableInfo.Column("last_conversation_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They mirror the SET NULL / NO ACTION clause in
        // the CREATE statement.
        _foreignKeysConversations.add(new TableInfo.ForeignKey("messages", "SET NULL", "NO ACTION",Arrays.asList("last_message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(2);
        // The flag true marks both indices as unique. A database with either index missing or
        // non-unique fails validation.
        _indicesConversations.add(new TableInfo.Index("index_conversations_mask", true, Arrays.asList("mask")));
        _indicesConversations.add(new TableInfo.Index("index_conversations_last_message_id", true, Arrays.asList("last_message_id")));
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(_db, "conversations");
        if (! _infoConversations.equals(_existingConversations)) {
          throw new IllegalStateException("Migration didn't properly handle conversations(io.evrilor.smsapp.database.entities.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1));
        _columnsMessages.put("mask", new TableInfo.Column("mask", "TEXT", true, 0));
        _columnsMessages.put("direction", new TableInfo.Column("direction", "TEXT", true, 0));
        _columnsMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsMessages.put("channel", new TableInfo.Column("channel", "TEXT", true, 0));
        _columnsMessages.put("carier_name", new TableInfo.Column("carier_name", "TEXT", true, 0));
        _columnsMessages.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
        _columnsMessages.put("sent_timestamp", new TableInfo.Column("sent_timestamp", "INTEGER", true, 0));
        _columnsMessages.put("message_timestamp", new TableInfo.Column("message_timestamp", "INTEGER", true, 0));
        _columnsMessages.put("delivered_timestamp", new TableInfo.Column("delivered_timestamp", "INTEGER", true, 0));
        _columnsMessages.put("read_timestamp", new TableInfo.Column("read_timestamp", "INTEGER", true, 0));
        _columnsMessages.put("read_acknowledged", new TableInfo.Column("read_acknowledged", "INTEGER", true, 0));
        _columnsMessages.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsMessages.put("search", new TableInfo.Column("search", "TEXT", false, 0));
        _columnsMessages.put("message_status", new TableInfo.Column("message_status", "TEXT", false, 0));
        _columnsMessages.put("incoming_sim_id", new TableInfo.Column("incoming_sim_id", "INTEGER", true, 0));
        _columnsMessages.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessages.add(new TableInfo.ForeignKey("conversations", "CASCADE", "NO ACTION",Arrays.asList("mask"), Arrays.asList("mask")));
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        // The flag false marks this index as non-unique, matching the plain CREATE INDEX on
        // messages.mask.
        _indicesMessages.add(new TableInfo.Index("index_messages_mask", false, Arrays.asList("mask")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle messages(io.evrilor.smsapp.database.entities.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageMap = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageMap.put("system_message_id", new TableInfo.Column("system_message_id", "TEXT", true, 0));
        // The primary-key position 1 on evrilor_message_id and 0 on system_message_id follow the
        // PRIMARY KEY clause in the CREATE statement.
        _columnsMessageMap.put("evrilor_message_id", new TableInfo.Column("evrilor_message_id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageMap = new TableInfo("messageMap", _columnsMessageMap, _foreignKeysMessageMap, _indicesMessageMap);
        final TableInfo _existingMessageMap = TableInfo.read(_db, "messageMap");
        if (! _infoMessageMap.equals(_existingMessageMap)) {
          throw new IllegalStateException("Migration didn't properly handle messageMap(io.evrilor.smsapp.database.entities.MessageIdMap).\n"
                  + " Expected:\n" + _infoMessageMap + "\n"
                  + " Found:\n" + _existingMessageMap);
        }
      }
    }, "3af6eed12b96340cbdf9a4614aa06805", "4bdcbe1b44d2dbf4b8628a4bb4413162");
    // The helper is built with the database name from the configuration, sms-app.db when created
    // through AppDatabase. The callback built above handles create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration supplies the factory, so whichever SupportSQLiteOpenHelper implementation
    // the builder chose opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The table names listed here must match the created tables, because observers are notified
    // only for the names given.
    return new InvalidationTracker(this, "config","conversations","messages","messageMap");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting from conversations also cascades to messages, so the later DELETE on messages
      // removes only rows whose cascade did not reach them. Since both tables end empty, the SET
      // NULL action on conversations leaves no visible trace.
      _db.execSQL("DELETE FROM `config`");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `messageMap`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally. If an exception skips setTransactionSuccessful, the
      // transaction is rolled back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // On older releases, enforcement is restored after the transaction so that later writes on
        // this connection are checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the emptied pages into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller had opened an outer
      // transaction that is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each accessor creates its DAO at most once per database, under a lock on this instance, and
   * returns the cached one afterwards. Each DAO receives this database, so they share the open
   * helper and transactions.
   */
  @Override
  public ConfigDao configDAO() {
    if (_configDAO != null) {
      return _configDAO;
    } else {
      synchronized(this) {
        if(_configDAO == null) {
          _configDAO = new ConfigDaoImpl(this);
        }
        return _configDAO;
      }
    }
  }

  @Override
  public ConversationDao conversationDAO() {
    if (_conversationDAO != null) {
      return _conversationDAO;
    } else {
      synchronized(this) {
        if(_conversationDAO == null) {
          _conversationDAO = new ConversationDaoImpl(this);
        }
        return _conversationDAO;
      }
    }
  }

  @Override
  public MessageDao messageDAO() {
    if (_messageDAO != null) {
      return _messageDAO;
    } else {
      synchronized(this) {
        if(_messageDAO == null) {
          _messageDAO = new MessageDaoImpl(this);
        }
        return _messageDAO;
      }
    }
  }

  @Override
  public SearchDAO searchDAO() {
    if (_searchDAO != null) {
      return _searchDAO;
    } else {
      synchronized(this) {
        if(_searchDAO == null) {
          _searchDAO = new SearchDaoImpl(this);
        }
        return _searchDAO;
      }
    }
  }

  @Override
  public SmsIdMappingDao messageMapDAO() {
    if (_messageMapDAO != null) {
      return _messageMapDAO;
    } else {
      synchronized(this) {
        if(_messageMapDAO == null) {
          // The SmsIdMappingDao accessor is backed by MessageIdMapDaoImpl, which works on the
          // messageMap table.
          _messageMapDAO = new MessageIdMapDaoImpl(this);
        }
        return _messageMapDAO;
      }
    }
  }
}
