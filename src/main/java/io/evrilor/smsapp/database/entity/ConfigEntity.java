package io.evrilor.smsapp.database.entity;

import io.evrilor.smsapp.enums.CredentialKey;

/**
 * One row of the config table: a credential stored under its key.
 */
public class ConfigEntity {

    private CredentialKey key;

    private String value;

    public CredentialKey getKey() {
        return key;
    }

    public void setKey(CredentialKey key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
