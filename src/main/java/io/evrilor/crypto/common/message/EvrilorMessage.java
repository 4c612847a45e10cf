package io.evrilor.crypto.common.message;

import java.io.Serializable;

/**
 * A message as it is Java-serialized inside the encrypted envelope.
 */
public abstract class EvrilorMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract MessageType getType();
}
