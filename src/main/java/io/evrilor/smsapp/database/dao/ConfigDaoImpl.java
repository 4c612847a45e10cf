/*
 * Stores CredentialKey-to-string pairs in the `config` table, writing each key as its enum name
 * through ConfigKeyConverter and reading it back the same way. Writes go through three statement
 * adapters built once in the constructor, and each call is wrapped in a database transaction.
 * Reads run a query, walk the cursor into new ConfigEntity objects and close it. The LiveData
 * lookup keeps its bound query and reruns it whenever the invalidation tracker reports a change to
 * `config`.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.evrilor.smsapp.database.converter.EnumConverter.ConfigKeyConverter;
import io.evrilor.smsapp.database.entity.ConfigEntity;
import io.evrilor.smsapp.enums.CredentialKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Built in implementaion of a DAO implementor
 *
 */
public class ConfigDaoImpl implements ConfigDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

    /**
     * Shared by every adapter and query. Reading a stored key that names no CredentialKey constant
     * throws IllegalArgumentException.
     */
    private final ConfigKeyConverter __configKeyConverter
            = new ConfigKeyConverter();

    private final EntityDeletionOrUpdateAdapter<ConfigEntity> __deletionAdapterOfConfigEntity;

    private final EntityDeletionOrUpdateAdapter<ConfigEntity> __updateAdapterOfConfigEntity;

    public ConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigEntity
                = new EntityInsertionAdapter<ConfigEntity>(__db) {
            @Override
            public String createQuery() {
                // On a conflict with a uniqueness constraint, OR REPLACE deletes the conflicting
                // row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `config`(`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
                // Placeholder 1 takes the key name and placeholder 2 the value, matching the
                // column list order. A null key or value binds SQL NULL.
                final String _tmp = __configKeyConverter.toString(value.getKey());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
            }
        };
        this.__deletionAdapterOfConfigEntity
                = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on key alone, so an entity's value plays no part in deletion.
                return "DELETE FROM `config` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
                final String _tmp = __configKeyConverter.toString(value.getKey());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
            }
        };
        this.__updateAdapterOfConfigEntity
                = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
            @Override
            public String createQuery() {
                // The key is bound twice, as the new key and as the WHERE match. For key K and
                // value "a", the statement becomes SET key=K, value="a" WHERE key=K, so only the
                // value changes in practice.
                return "UPDATE OR ABORT `config` SET `key` = ?,`value` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
                final String _tmp = __configKeyConverter.toString(value.getKey());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                // Third placeholder: the WHERE key, taken from the same entity key as the first.
                final String _tmp_1 = __configKeyConverter.toString(value.getKey());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
            }
        };
    }

    @Override
    public long[] insert(final ConfigEntity... configEntities) {
        // If anything throws before setTransactionSuccessful, endTransaction in finally rolls the
        // whole batch back, so either every entity is written or none is.
        __db.beginTransaction();
        try {
            // The returned array has one entry per entity, in argument order.
            long[] _result = __insertionAdapterOfConfigEntity.insertAndReturnIdsArray(configEntities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final ConfigEntity... configEntities) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the statement once per entity and sums the affected rows, so an
            // entity with no matching row adds 0.
            _total += __deletionAdapterOfConfigEntity.handleMultiple(configEntities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final ConfigEntity... configEntities) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // The count is the number of rows changed; entities whose key matches no row add
            // nothing.
            _total += __updateAdapterOfConfigEntity.handleMultiple(configEntities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ConfigEntity> getAll() {
        final String _sql = "SELECT * FROM `config`";
        // The statement is acquired with zero arguments and released in finally so it goes back to
        // Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a `key` or
            // `value` column.
            final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            // Capacity is presized to the row count.
            final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigEntity _item;
                _item = new ConfigEntity();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfKey);
                // A NULL key column gives a null key. A name with no matching constant throws and
                // aborts the whole read after the cursor is closed.
                _item.setKey(__configKeyConverter.toEnum(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfValue);
                _item.setValue(_tmp_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ConfigEntity> get(final CredentialKey... keys) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `config` WHERE `key` IN (");
        final int _inputSize = keys.length;
        // One placeholder per requested key.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // For two keys, the SQL reads `IN (?,?)` and the statement has two argument slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are 1-based and bound in key order. A null key binds NULL, which matches no
        // row under SQL's IN comparison.
        for (CredentialKey _item : keys) {
            final String _tmp = __configKeyConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigEntity _item_1;
                _item_1 = new ConfigEntity();
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfKey);
                _item_1.setKey(__configKeyConverter.toEnum(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfValue);
                _item_1.setValue(_tmp_2);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ConfigEntity>> getWithLiveData(final CredentialKey... keys) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `config` WHERE `key` IN (");
        final int _inputSize = keys.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (CredentialKey _item : keys) {
            final String _tmp = __configKeyConverter.toString(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // ComputableLiveData runs compute while the LiveData is observed. Each invalidate() causes
        // a new run that posts a fresh list.
        return new ComputableLiveData<List<ConfigEntity>>() {
            // Created on first compute and kept in this field so the weakly registered observer
            // stays reachable as long as this object is.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<ConfigEntity> compute() {
                // The null check registers the observer only once, however many times compute
                // runs.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("config") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change to `config` triggers a recompute, even one that touches
                            // none of the requested keys.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The same bound statement is reused for every recompute, so only the cursor is
                // closed here.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                    final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
                    final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ConfigEntity _item;
                        _item = new ConfigEntity();
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfKey);
                        _item.setKey(__configKeyConverter.toEnum(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
                        _item.setValue(_tmp_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement is returned to the pool only when this object is finalized.
                _statement.release();
            }
        }.getLiveData();
    }
}
