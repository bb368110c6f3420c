package lorlavia.crypto.library;

class ConstAndFunc { //in this class I define functions and constants that is required for my algorithm
    protected final long[] T = {};
    protected final long ng32 = 4_294_967_295L;

    protected long F(long X, long Y, long Z) {
        return (X & Y) | ((X ^ ng32) & Z);
    }

    protected long G(long X, long Y, long Z) {
        return (X & Z) | (Y & (Z ^ ng32));
    }

    protected long H(long X, long Y, long Z) {
        return X ^ Y ^ Z;
    }

    protected long I(long X, long Y, long Z) {
        return Y ^ (X | (Z ^ ng32));
    }

    protected long cycShiftOfBits(long X, long n) {
        return ((X << ((int)n)) & ng32) | (X >> ((int)(32 - n)));
    }
}
