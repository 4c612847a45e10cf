package io.evrilor.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;
import org.junit.Test;

/**
 * Runs in the app's Robolectric sandbox like the app's own crypto use: the "SC" provider is
 * registered once per JVM, by whichever class loader gets there first.
 */
public class EvrilorMessageCrypterTest extends AppTestBase {
    @Test
    public void encryptedForBDecryptsOnlyWithBsKey() throws Exception {
        EvrilorKeyGenerator keys = EvrilorKeyGenerator.getInstance();
        EvrilorKeyPair a = keys.generateKeyPair();
        EvrilorKeyPair b = keys.generateKeyPair();
        EvrilorKeyPair other = keys.generateKeyPair();
        EvrilorMessageCrypter crypter = EvrilorMessageCrypter.getInstance();

        String wire = crypter.encrypt(new EvrilorTextMessage("meet at 6"), a.getPrivateKey(), b.getPublicKey());

        assertEquals("meet at 6", ((EvrilorTextMessage) crypter.decrypt(wire, b.getPrivateKey())).getText());
        assertEquals(b.getPublicKey(), keys.generatePublicKey(b.getPrivateKey()));
        try {
            crypter.decrypt(wire, other.getPrivateKey());
            fail("decrypted with a key the message was not sent to");
        } catch (Exception expected) {
            // the tag check fails for a wrong shared secret
        }
    }
}
