/*
 * Supplies a fixed table T of 64 32-bit constants stored in longs, plus helpers that treat longs
 * as 32-bit words: four bitwise mixing functions and a left rotation, all built on the mask ng32.
 */
package lorlavia.crypto.library;

class ConstAndFunc { //in this class I define functions and constants that is required for my algorithm
    protected final long[] T = {
            0xd76aa478L, 0xe8c7b756L, 0x242070dbL, 0xc1bdceeeL,
            0xf57c0fafL, 0x4787c62aL, 0xa8304613L, 0xfd469501L,
            0x698098d8L, 0x8b44f7afL, 0xffff5bb1L, 0x895cd7beL,
            0x6b901122L, 0xfd987193L, 0xa679438eL, 0x49b40821L,
            0xf61e2562L, 0xc040b340L, 0x265e5a51L, 0xe9b6c7aaL,
            0xd62f105dL, 0x02441453L, 0xd8a1e681L, 0xe7d3fbc8L,
            0x21e1cde6L, 0xc33707d6L, 0xf4d50d87L, 0x455a14edL,
            0xa9e3e905L, 0xfcefa3f8L, 0x676f02d9L, 0x8d2a4c8aL,
            0xfffa3942L, 0x8771f681L, 0x6d9d6122L, 0xfde5380cL,
            0xa4beea44L, 0x4bdecfa9L, 0xf6bb4b60L, 0xbebfbc70L,
            0x289b7ec6L, 0xeaa127faL, 0xd4ef3085L, 0x04881d05L,
            0xd9d4d039L, 0xe6db99e5L, 0x1fa27cf8L, 0xc4ac5665L,
            0xf4292244L, 0x432aff97L, 0xab9423a7L, 0xfc93a039L,
            0x655b59c3L, 0x8f0ccc92L, 0xffeff47dL, 0x85845dd1L,
            0x6fa87e4fL, 0xfe2ce6e0L, 0xa3014314L, 0x4e0811a1L,
            0xf7537e82L, 0xbd3af235L, 0x2ad7d2bbL, 0xeb86d391L
    };
    /**
     * Equals 2^32 - 1, so XOR with it flips only the low 32 bits and serves as a 32-bit NOT.
     */
    protected final long ng32 = 4_294_967_295L;

    protected long F(long X, long Y, long Z) {
        // Takes each bit from Y where X has a 1 and from Z where X has a 0.
        return (X & Y) | ((X ^ ng32) & Z);
    }

    protected long G(long X, long Y, long Z) {
        // Takes each bit from X where Z has a 1 and from Y where Z has a 0.
        return (X & Z) | (Y & (Z ^ ng32));
    }

    protected long H(long X, long Y, long Z) {
        return X ^ Y ^ Z;
    }

    protected long I(long X, long Y, long Z) {
        return Y ^ (X | (Z ^ ng32));
    }

    protected long cycShiftOfBits(long X, long n) {
        X &= ng32; //сумма может быть длиннее 32 бит: берём младшие 32
        // Rotates left by n within 32 bits, so X = 0x80000001 with n = 1 gives 0x2 | 0x1 = 0x3.
        return ((X << n) & ng32) | (X >> (32 - n));
    }
}
