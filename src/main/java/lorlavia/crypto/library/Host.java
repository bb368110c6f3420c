package lorlavia.crypto.library;

public class Host extends Math {
    private long p, q, n, phi;
    private long e, d;
    private long[] publicKey, secretKey;

    public Host() { //while creating instance of this class need to generate public and secret key
        generateNewKey();
    }

    public long[] generateNewKey() {
        p = getRandomPrimeNum(0);
        q = getRandomPrimeNum(p); //generate prime number
        n = p * q; //this number will represented key
        phi = (p - 1) * (q - 1); //this is number to do equivalent mode n
        e = findE(); //found e number that gcd(e, phi) = 1, on side receiver will know it
        d = findInverseЕlem(e, phi); //found d that is inverted for e, to decrypt the message
        publicKey = new long[]{e, n};
        secretKey = new long[]{d, n}; //keys that required for walking with other client.
        return publicKey; //we don't give secret key to other client
    }

    public long[] getPublicKey() {
        return publicKey;
    }

    public long encryptMessage(long msg) {
        return expSqr(msg, e, n, phi); //encrypt our message and encode all signal to send via RSA
    }

    public long decryptMessage(long cipherText) {
        return expSqr(cipherText, d, n, phi); //decrypt cipher and turn to plain text
    }

    private long findE() {
        long ans = 1;
        long[] xyd = new long[3];
        while (xyd[2] != 1 || ans == 1) {
            ans = nextRandomLong() % phi;
            gcdex(ans, phi, xyd);
        }
        return ans;
    }

    private long expSqr(long a, long exp, long module, long phi) {
        while (exp/(phi+1) > 0) {
            exp = (exp/(phi+1)) + (exp % (phi+1));
        }
        long ans = 1, curA = a, curX;
        while (exp > 0 && curA != 1) {
            curX = exp & 1;
            exp >>= 1;
            ans *= (curX != 0) ? curA : 1;
            if (ans > module) ans %= module;
            curA = (curA * curA) % module;
        }
        return ans;
    }
}
