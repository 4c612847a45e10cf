package io.evrilor.smsapp.database.dao;

import io.evrilor.smsapp.database.entity.MessageIds;

import java.util.List;

/**
 * Maps between system SMS ids and Evrilor message ids. Each lookup and delete takes an array of
 * ids from one side.
 */
public interface SmsIdMappingDao {
    List<String> fetchSystemMessageIdsFromEvrilorMessageIds(String[] gsMsgIds);

    List<String> fetchEvrilorMessageIdsFromSystemMessageIds(String[] smsIds);

    void insert(MessageIds... messageIds);

    void delete(MessageIds... messageIds);

    int update(MessageIds... messageIds);

    void deleteMessageIdsUsingSystemMessageIds(String[] smsIds);

    void deleteMessageIdsUsingEvrilorMessageIds(String[] gsMsgIds);
}
