package lorlavia.crypto.library;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AESTest {
    private static final String KEY = "\u0001\u0203\u0405\u0607\u0809\u0a0b\u0c0d\u0e0f";

    @Test
    void knownAnswerOfFips197BothWays() {
        AES aes = new AES(KEY);
        String message = "\u0011\u2233\u4455\u6677\u8899\uaabb\uccdd\ueeff";
        String cipher = "\u69c4\ue0d8\u6a7b\u0430\ud8cd\ub780\u70b4\uc55a";
        assertEquals(cipher, aes.encryptMessage(message));
        assertEquals(message, aes.decryptMessage(cipher));
    }

    @Test
    void messagesWithShortLastBlockComeBackWhole() {
        AES aes = new AES("ключ");
        String longMessage = "Привет, мир! Hello, \u00ff\u1234 world";
        String sevenChars = "seven c";
        assertEquals(longMessage, aes.decryptMessage(aes.encryptMessage(longMessage)));
        assertEquals(sevenChars, aes.decryptMessage(aes.encryptMessage(sevenChars)));
    }

    @Test
    void newKeyGivesAnotherCipherThatDecryptsUnderIt() {
        AES aes = new AES(KEY);
        String message = "message under two keys";
        String oldCipher = aes.encryptMessage(message);
        aes.putNewKey("другой ключ");
        String newCipher = aes.encryptMessage(message);
        assertNotEquals(oldCipher, newCipher);
        assertEquals(message, aes.decryptMessage(newCipher));
    }
}
