/*
 * Checks the RSA round trip over fixed numbers, with a sender built from the host's public key,
 * both before and after a key change.
 */
package lorlavia.crypto.library;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RSATest {
    /**
     * The round trip holds only if the modulus exceeds every number here, up to 1_999_000_000.
     */
    private static final long[] NUMBERS = {0, 2, 3, 65_537, 123_456_789, 1_000_000_007, 1_999_000_000};

    @Test
    void hostDecryptsWhatSenderEncryptsWithItsPublicKey() {
        RSA rsa = new RSA();
        Host host = rsa.hostRole();
        Sender sender = rsa.senderRole(host.getPublicKey());
        boolean someCipherDiffers = false;
        for (long number : NUMBERS) {
            long cipher = sender.encryptMessage(number);
            // The sender and the host must agree on the cipher for the same number and key.
            assertEquals(cipher, host.encryptMessage(number));
            assertEquals(number, host.decryptMessage(cipher));
            someCipherDiffers |= cipher != number;
        }
        // Fails if encryption leaves every number unchanged.
        assertTrue(someCipherDiffers);
    }

    @Test
    void numberComesBackAfterNewKey() {
        RSA rsa = new RSA();
        // generateNewKey returns the new public pair, and the later rsa.hostRole() must decrypt
        // under that same key.
        long[] newPublicKey = rsa.hostRole().generateNewKey();
        long cipher = rsa.senderRole(newPublicKey).encryptMessage(123_456_789);
        assertEquals(123_456_789, rsa.hostRole().decryptMessage(cipher));
    }
}
