/*
 * Checks the library's MD5 against the JDK's MessageDigest. The hash string must be the 16-byte
 * digest of the text's UTF-16BE bytes, packed two bytes per char into 8 chars. The empty string is
 * checked against a fixed value, and a longer mixed-script text against expected().
 */
package lorlavia.crypto.library;

import org.junit.jupiter.api.Test;

import java.security.MessageDigest;

import static java.nio.charset.StandardCharsets.UTF_16BE;
import static org.junit.jupiter.api.Assertions.assertEquals;

class MD5Test {
    private static String expected(String s) throws Exception { //MD5 of the UTF-16BE bytes, two bytes a char
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_16BE));
        StringBuilder ans = new StringBuilder();
        for (int i = 0; i < digest.length; i += 2) {
            ans.append((char) (((digest[i] & 255) << 8) | (digest[i + 1] & 255)));
        }
        return ans.toString();
    }

    @Test
    void hashIsMd5OfUtf16BeBytes() throws Exception {
        String longer = "Съешь же ещё этих мягких французских булок, да выпей чаю. The quick brown fox.";
        assertEquals("\ud41d\u8cd9\u8f00\ub204\ue980\u0998\uecf8\u427e", new MD5().getMD5Hash(""));
        assertEquals(expected(longer), new MD5().getMD5Hash(longer));
    }
}
