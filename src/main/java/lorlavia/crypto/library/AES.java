/*
 * Encrypts and decrypts strings by cutting them into 8-character blocks and passing each block to
 * one ElemOperOfAES session built from the key, which putNewKey can replace. A short final block
 * gets char 65535 appended as an end marker.
 */
package lorlavia.crypto.library;

public class AES {
    private ElemOperOfAES curSession;

    public AES(String secretKey) {
        curSession = new ElemOperOfAES(secretKey);
    }

    public void putNewKey(String newSecretKey) {
        curSession.rebuildKey(newSecretKey);
    }

    public String encryptMessage(String message) {
        StringBuilder ans = new StringBuilder();
        char stopSym = (char) 65535;
        int messageLen = message.length();
        // For a 19-character message, messageLen >> 3 is 2, so characters 0 to 15 go as two blocks
        // and characters 16 to 18 plus the marker follow.
        for (int i = 0; i < messageLen >> 3; ++i) {
            ans.append(curSession.encryption(message.substring(i << 3, (i << 3) + 8)));
        }
        if ((message.length() & 7) > 0) { //asks when the last block is not full - creates the end flag
            ans.append(curSession.encryption(message.substring(messageLen - (messageLen & 7), messageLen) + stopSym));
        }
        return ans.toString();
    }

    public String decryptMessage(String message) {
        StringBuilder ans = new StringBuilder();
        // Only whole 8-character slices are decrypted, so any characters past the last multiple of
        // 8 are dropped.
        for (int i = 0; i < message.length() >> 3; ++i) {
            ans.append(curSession.decryption(message.substring(i << 3, (i << 3) + 8)));
        }
        return ans.toString(); //getting all blocks of message
    }
}
