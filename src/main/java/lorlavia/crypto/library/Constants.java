package lorlavia.crypto.library;

class Constants { //in this class I define functions and constants that is required for my algorithm

    /*defining s-boxes for encryption and decryption*/
    protected final char[] sBox = {};


    protected final char[] invSbox = {};

    /*it is multiplication of polynom on g(x)*/
    protected final char[][] gPolynom = {{}, {}, {}, {}};

    /* inversion multiplication on g(x)*/
    protected final char[][] invGpolynom = {};

    /*there are constants that need to generate words for key in each round*/
    protected final int[][] rCon = {};

    protected int mapElemBySbox(int curByte) {
        return sBox[(curByte >> 4) * 16 + (curByte & 15)];
    }

    protected int mapElemByInvSbox(int curByte) {
        return invSbox[(curByte >> 4) * 16 + (curByte & 15)];
    }

    protected int[] xorArrays(int[] a, int[] b) {
        int[] ans = new int[a.length];
        for (int i = 0; i < a.length; ++i) {
            ans[i] = a[i] ^ b[i];
        }
        return ans;
    }

    protected int mulPolynoms(int a, int b) {
        int ans = 0, ordOfCurBit = 0;
        while (b > 0) {
            if ((b & 1) == 1) {
                ans ^= mulOnX(a, ordOfCurBit);
            }
            b >>= 1;
            ++ordOfCurBit;
        }
        return ans;
    }

    private int mulOnX(int a, int xDegree) {
        for (int i = 0; i < xDegree; ++i) {
            int highBit = a & 128; //h7 stores bit that will be transferred after shift to the left
            int remains = (a << 1) & 255; //do shift to the left and remove last bit offset
            a = (highBit == 0) ? remains : (remains ^ 27);
        }
        return a;
    }

    protected void cyclicShift(int[] arr, char mode, int cnt) { //my cyclic shift for word
        if (mode == 'R' || mode == 'r') {
            for (int i = 0; i < cnt; ++i) {
                int tmp = arr[arr.length - 1];
                System.arraycopy(arr, 0, arr, 1, arr.length - 1);
                arr[0] = tmp;
            }
        } else {
            for (int i = 0; i < cnt; ++i) {
                int tmp = arr[0];
                System.arraycopy(arr, 1, arr, 0, arr.length - 1);
                arr[arr.length - 1] = tmp;
            }
        }
    }
}
