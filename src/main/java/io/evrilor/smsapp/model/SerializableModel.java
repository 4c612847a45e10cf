/*
 * Empty base class implementing Serializable, for subclasses passed where serialization is
 * required.
 */
package io.evrilor.smsapp.model;

import java.io.Serializable;

public class SerializableModel implements Serializable {

}
