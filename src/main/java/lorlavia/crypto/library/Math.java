/*
 * Number helpers inherited by Sender: random draws from a fixed table and from a SecureRandom,
 * plus modular inversion built on a recursive extended Euclid.
 */
package lorlavia.crypto.library;

import java.security.SecureRandom;

class Math {
    private SecureRandom rand = new SecureRandom();

    private long[] arrOfPrimeNumbers = new long[]{44699, 44729, 44879, 44909, 45053, 45119, 45131, 45179, 45263, 45329, 45569, 45599, 45641, 45971, 46181, 46199, 46229, 46349, 46523, 46589, 46619, 46643, 46691, 46703, 46751, 47189, 47279, 47363, 47501, 47513, 47543, 47609, 47639, 47741, 48029, 48131, 48221, 48239, 48413, 48479, 48563, 48593, 48731, 48761, 49103, 49193, 49253, 49331, 49433, 49463, 49481, 49499, 49559, 49811, 49853, 49919, 50021, 50051, 50261, 50273, 50411, 50423, 50513, 50591, 50741, 50873, 50969, 50993, 51203, 51503, 51521, 51539, 51659, 51893, 52103, 52121, 52163, 52289, 52361, 52379, 52511, 52553, 52571, 52583, 52631, 52733, 52883, 53051, 53093, 53309, 53411, 53453, 53549, 53591, 53639};

    /**
     * Draws uniformly from the table again and again until the value differs from avoid.
     */
    protected long getRandomPrimeNum(long avoid) {
        long ans;
        while ((ans = arrOfPrimeNumbers[rand.nextInt(arrOfPrimeNumbers.length)]) == avoid) ;
        return ans;
    }

    protected long nextRandomLong() {
        return StrictMath.abs(rand.nextLong());
    }

    /**
     * gcdex leaves x with elem*x + module*y = gcd, and the double % moves a negative x into [0,
     * module). Example: elem 3 with module 7 gives x = -2, which is returned as 5, since 15 ≡ 1
     * mod 7. The result is an inverse only when the gcd is 1.
     */
    protected long findInverseЕlem(long elem, long module) {
        long[] xyd = new long[3];
        gcdex(elem, module, xyd);
        return ((xyd[0] % module) + module) % module;
    }

    /**
     * Fills result with x, y and g such that first*x + second*y = g. It recurses on (second %
     * first, first) down to first == 0, where the values (0, 1, second) hold.
     */
    protected void gcdex(long first, long second, long[] result) {
        if (first == 0) {
            result[0] = 0;
            result[1] = 1;
            result[2] = second;
            return;
        }
        long[] result1 = new long[3];
        gcdex(second % first, first, result1);
        result[2] = result1[2];
        result[0] = result1[1] - (second / first) * result1[0];
        result[1] = result1[0];
    }
}
