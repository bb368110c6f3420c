/*
 * Runs the three ciphers on command-line input. It AES-encrypts args[1] under the key args[0] and
 * decrypts it back, prints an MD5 hash of args[1], and RSA-encrypts the number in args[2] with the
 * host's public key, then decrypts it through the host role. Ciphers and hashes are printed as hex
 * because their chars may be unprintable.
 */
import lorlavia.crypto.library.AES;
import lorlavia.crypto.library.MD5;
import lorlavia.crypto.library.RSA;

import java.util.Arrays;

public class Example { //usage: java -cp target/classes examples/Example.java KEY MESSAGE NUMBER
    public static void main(String[] args) {
        AES aes = new AES(args[0]);
        String cipher = aes.encryptMessage(args[1]);
        System.out.println("AES cipher:    " + hex(cipher));
        System.out.println("AES decrypted: " + aes.decryptMessage(cipher));

        System.out.println("MD5:           " + hex(new MD5().getMD5Hash(args[1])));

        RSA rsa = new RSA();
        long[] publicKey = rsa.hostRole().getPublicKey();
        // The sender gets only the host's public pair (e, n), and decryption goes back through
        // rsa.hostRole().
        long rsaCipher = rsa.senderRole(publicKey).encryptMessage(Long.parseLong(args[2]));
        System.out.println("RSA public key (e, n): " + Arrays.toString(publicKey));
        System.out.println("RSA cipher:    " + rsaCipher);
        System.out.println("RSA decrypted: " + rsa.hostRole().decryptMessage(rsaCipher));
    }

    private static String hex(String text) { //4 hex digits a char
        StringBuilder ans = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Zero-padded to four digits, for example 'A' (65) becomes "0041".
            ans.append(String.format("%04x", (int) c));
        }
        return ans.toString();
    }
}
