/*
 * Registers the app's number and a peer's number, then looks up the peer's details through
 * ConversationManager and expects it to be verified with the peer's public key.
 */
package io.evrilor.smsapp.registration;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.networking.response.PhoneNumberDetails;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

public class BackendRegistrationTest extends AppTestBase {

    @Test
    public void numberRegisteredWithTextedOtpAndPeerKeyLookedUp() throws Exception {
        registerAppNumber("+919845012345");
        EvrilorKeyPair peer = registerPeer("peer-key", "+919845054321");

        // The callback may run on another thread, so its result goes through an AtomicReference
        // that the wait below polls.
        AtomicReference<PhoneNumberDetails> details = new AtomicReference<>();
        ConversationManager.getInstance(DataMessageHandler.class).fetchPhoneNumberDetails(0, "+919845054321",
                new Callback<PhoneNumberDetails>() {
                    public void onResponse(Call<PhoneNumberDetails> call, Response<PhoneNumberDetails> response) {
                        details.set(response.body());
                    }

                    // A failure leaves the reference null, so the wait below never sees its
                    // condition met.
                    public void onFailure(Call<PhoneNumberDetails> call, Throwable t) {
                    }
                });
        idleUntil("the peer's status", () -> details.get() != null);
        assertEquals("verified", details.get().getStatus());
        assertEquals(peer.getPublicKey().toString(), details.get().getPublicKey());
    }
}
