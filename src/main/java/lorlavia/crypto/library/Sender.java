/*
 * Computes msg^publicKey[0] mod publicKey[1], which needs putNewPublicKey to be called first.
 */
package lorlavia.crypto.library;

public class Sender extends Math {
    private long[] publicKey;

    public Sender() {
    }

    public void putNewPublicKey(long[] publicKey) {
        this.publicKey = publicKey;
    }

    public long encryptMessage(long msg) {
        return expSqr(msg, publicKey[0], publicKey[1]);
    }

    /**
     * Uses square-and-multiply over exp's bits, lowest bit first, and stops early once curA is 1.
     * Example: base 3, exp 5, module 7 gives 5.
     */
    private long expSqr(long base, long exp, long module) {
        long ans = 1;
        long curX, curA = base;
        while (exp > 0 && curA != 1) {
            curX = exp & 1;
            exp >>= 1;
            ans *= curX != 0 ? curA : 1;
            if (ans > module) ans %= module;
            curA = (curA * curA) % module;
        }
        return ans;
    }
}
