/*
 * Keeps pairs of a system message id and an evrilor message id as rows of `messageMap`, and
 * translates batches of ids of one kind into the other. The constructor builds three statement
 * adapters once, and insert, delete and update pass their varargs to them on the shared
 * RoomDatabase. The lookup and bulk-delete methods instead build their SQL on each call, with one
 * `?` per array element, so the statement text depends on the array length. Lookups run outside
 * any transaction and give their pooled query back in a finally block.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.evrilor.smsapp.database.entity.MessageIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `messageMap` table, which pairs a `system_message_id` with a
 * `evrilor_message_id`. Each write runs in its own transaction, so a batch is applied whole or not
 * at all.
 */
public class MessageIdMapDaoImpl implements SmsIdMappingDao {
    /**
     * Every adapter below is bound to this database, and every transaction here begins and ends on
     * it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MessageIds> __insertionAdapterOfMessageIdMap;
    private final EntityDeletionOrUpdateAdapter<MessageIds> __deletionAdapterOfMessageIdMap;
    private final EntityDeletionOrUpdateAdapter<MessageIds> __updateAdapterOfMessageIdMap;

    public MessageIdMapDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageIdMap = new EntityInsertionAdapter<MessageIds>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: if a row breaks a table constraint, the statement throws. insert()
                // then skips setTransactionSuccessful, so rows already written from the same batch
                // roll back.
                return "INSERT OR ABORT INTO `messageMap`(`system_message_id`,`evrilor_message_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageIds value) {
                // Positions follow the column list of the INSERT: 1 is the system id and 2 is the
                // evrilor id. A null getter value is stored as SQL NULL.
                if (value.getSystemMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSystemMessageId());
                }
                if (value.getEvrilorMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEvrilorMessageId());
                }
            }
        };
        this.__deletionAdapterOfMessageIdMap = new EntityDeletionOrUpdateAdapter<MessageIds>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by `evrilor_message_id` alone, so the system id of the passed
                // entity is ignored. A null evrilor id binds NULL, and `= NULL` matches no row.
                return "DELETE FROM `messageMap` WHERE `evrilor_message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageIds value) {
                if (value.getEvrilorMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEvrilorMessageId());
                }
            }
        };
        this.__updateAdapterOfMessageIdMap = new EntityDeletionOrUpdateAdapter<MessageIds>(__db) {
            @Override
            public String createQuery() {
                // The key in WHERE is the same evrilor id that SET writes back. So an update can
                // only change `system_message_id`, and an entity whose evrilor id has no row
                // changes nothing.
                return "UPDATE OR ABORT `messageMap` SET `system_message_id` = ?,`evrilor_message_id` = ? WHERE `evrilor_message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageIds value) {
                // Positions 1 and 2 fill SET and position 3 fills WHERE. For example, an entity
                // with system "s2" and evrilor "e1" binds s2, e1, e1, which rewrites the system id
                // of the row keyed e1 to s2.
                if (value.getSystemMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSystemMessageId());
                }
                if (value.getEvrilorMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEvrilorMessageId());
                }
                if (value.getEvrilorMessageId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEvrilorMessageId());
                }
            }
        };
    }

    @Override
    public void insert(MessageIds... mappings) {
        __db.beginTransaction();
        try {
            // The adapter runs its compiled INSERT once per element. An empty varargs writes
            // nothing but still commits an empty transaction.
            __insertionAdapterOfMessageIdMap.insert(mappings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(MessageIds... mappings) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity. Its count of affected rows is
            // dropped here, unlike in update().
            __deletionAdapterOfMessageIdMap.handleMultiple(mappings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(MessageIds... mappings) {
        __db.beginTransaction();
        try {
            // _total is the number of rows changed over all entities, as reported by
            // handleMultiple. Entities whose evrilor id matches no row add 0. If a statement
            // aborts, the exception propagates and nothing is returned.
            int _total = 0;
            _total += __updateAdapterOfMessageIdMap.handleMultiple(mappings);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<String> fetchSystemMessageIdsFromEvrilorMessageIds(String[] evrilorMessageIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `system_message_id` from `messageMap` where `evrilor_message_id` in (");
        // A null array throws NullPointerException here, before any SQL is built. For
        // {"a","b","c"}, appendPlaceholders yields `in (?,?,?)`, bound at indices 1 to 3.
        final int _inputSize = evrilorMessageIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the placeholder count, so acquire sizes its binding slots to
        // the exact IN list.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : evrilorMessageIds) {
            // A null element binds NULL. `x IN (NULL)` is never true, so that element matches no
            // row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_stmt);
        try {
            // There is no ORDER BY, so rows come back in SQLite's order, not the input order. Ids
            // with no row are absent, so the list can be shorter than the input. A repeated input
            // id does not repeat its row, because IN tests membership.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is the only selected column. A stored NULL comes back as a null entry
                // in the list.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps also run
            // when reading throws.
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public List<String> fetchEvrilorMessageIdsFromSystemMessageIds(String[] systemMessageIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The same as the lookup above with the columns swapped: it matches on system ids and
        // returns evrilor ids, under the same ordering, duplicate and null rules.
        _stringBuilder.append("SELECT `evrilor_message_id` from `messageMap` where `system_message_id` in (");
        final int _inputSize = systemMessageIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : systemMessageIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_stmt);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public void deleteMessageIdsUsingEvrilorMessageIds(String[] evrilorMessageIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `messageMap` where `evrilor_message_id` in (");
        final int _inputSize = evrilorMessageIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction starts, and only its
        // execution sits inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : evrilorMessageIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // The row count from executeUpdateDelete is discarded, so the caller cannot tell
            // whether any id matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMessageIdsUsingSystemMessageIds(String[] systemMessageIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The same as deleteMessageIdsUsingEvrilorMessageIds but keyed on system ids. A null
        // element binds NULL and deletes nothing.
        _stringBuilder.append("DELETE FROM `messageMap` where `system_message_id` in (");
        final int _inputSize = systemMessageIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : systemMessageIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
