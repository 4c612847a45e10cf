/*
 * Declares reads and batch writes for configuration entries keyed by CredentialKey, with a
 * LiveData variant of the keyed lookup.
 */
package io.evrilor.smsapp.database.dao;

import android.arch.lifecycle.LiveData;

import io.evrilor.smsapp.database.entity.ConfigEntity;
import io.evrilor.smsapp.enums.CredentialKey;

import java.util.List;

public interface ConfigDao {

    public abstract long[] insert(ConfigEntity... configEntities);

    public abstract int delete(ConfigEntity... configEntities);

    public abstract int update(ConfigEntity... configEntities);

    public abstract List<ConfigEntity> getAll();

    /**
     * Returns only entries whose key is one of the given keys.
     */
    public abstract List<ConfigEntity> get(final CredentialKey... keys);

    public abstract LiveData<List<ConfigEntity>> getWithLiveData(final CredentialKey... keys);
}
