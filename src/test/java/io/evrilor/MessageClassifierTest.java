/*
 * Pins the integer classes that MessageClassifier.classify returns for sender-ID senders and for
 * phone-number senders; each call passes the sender first and the message body second.
 */
package io.evrilor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageClassifierTest {
    private final MessageClassifier classifier = new MessageClassifier();

    @Test
    public void serviceSenderTextsGoToTheirModel() throws Exception {
        assertEquals(2, classifier.classify("AM-FLIPKT", "Your order #4411 has been shipped and will arrive soon"));
        assertEquals(3, classifier.classify("VK-HDFCBK", "Rs 500 spent on your credit card ending 1234"));
        assertEquals(1, classifier.classify("VM-SECURE", "Use 123456 as your one time code to verify"));
        assertEquals(0, classifier.classify("VM-SECURE", "Thank you for visiting us today"));
    }

    @Test
    public void phoneNumberSenderIsCheckedForKeywords() throws Exception {
        // A phone-number sender gets 0 for a code text, whereas a sender ID gets 1 for a similar
        // one above; a plain chat text gives -1.
        assertEquals(0, classifier.classify("+91 98765-43210", "Your verification code is 4411"));
        assertEquals(-1, classifier.classify("9876543210", "Hi, are we meeting tonight?"));
    }
}
