/*
 * Computes an MD5 digest of a string's chars, with each char taken as two bytes, high byte first,
 * and returns the 16 digest bytes packed two per char into an eight-char string. getMD5Hash first
 * pads the text with preparation, which works directly on 16-bit chars. rounds then cuts the
 * padded text into 32-char (512-bit) blocks and loads each block into the cur512Block field. It
 * folds each block into a four-word state through 64 steps and finally writes that state back out
 * with its bytes swapped.
 */
package lorlavia.crypto.library;

/*
 * Функция для хеширования строки алгоритмом MD5
 */

public class MD5 extends ConstAndFunc {

    //вычисляет хеш переданной строки
    public String getMD5Hash(String inputString) {
        // preparation always returns a whole number of 32-char blocks, and rounds depends on that
        // because it ignores any remainder.
        String preparedText = preparation(inputString);
        return rounds(preparedText);
    }

    //преобразует данное сообщение в битовую последовательность, длина которой кратна 512
    private String preparation(String inputString) {
        StringBuilder block = new StringBuilder(inputString);
        // Each char counts as 16 bits, so "abc" gives a length of 48.
        long inStrLen = inputString.length() * 16;  //размер кодовой точки - 16 бит

        block.append('\u8000'); //единичный (стартовый) бит

        //добавляем нулевые биты, пока не останется заполнить последние 64 бита, так как с помощью них мы представим размер сообщения в виде числа
        while (((block.length() << 4) & 511) != 448) {
            block.append('\000');
        }

        //записываем длину сообщения в битах: 64 бита, по 16 бит в символе, младшими словами вперёд

        //байты внутри каждого символа переставлены местами
        int i;
        for (i = 0; i < 4; i++) {
            // Each char carries the next 16 bits of the length with its two bytes swapped, so that
            // reading high byte first yields the eight length bytes least significant first.
            // Example: a length of 48 (0x30) gives the chars 0x3000, 0, 0, 0.
            block.append((char) ((((inStrLen & 255) << 8) + ((inStrLen >> 8) & 255))));
            inStrLen >>= 16;
        }
        return block.toString();
    }

    /**
     * Holds the 16 words of the block being processed. As an instance field it is overwritten for
     * every block and by every call on the same object.
     */
    private long[] cur512Block = new long[16];

    //добавим к каждым 512 битам строки производные A.B.C.D, проводим над ними raund-ы с ROT-ами, полученный хеш состоит из A.B.C.D
    private String rounds(String preparedText) {
        // The standard MD5 initial values for the words A, B, C and D.
        long[] state = new long[]{0x67452301L, 0xefcdab89L, 0x98badcfeL, 0x10325476L};
        int k;
        int curBlockBegin = 0;

        // length >> 5 is the number of 32-char blocks, and curBlockBegin advances 32 chars per
        // block.
        for (k = 0; k < (preparedText.length() >> 5); k++) { //всего 512-битных блоков: preparedText.length()/32
            int idx = 0;

            //разбиение текущего блока на отдельные слова, байты слова младшими вперёд
            int j;
            for (j = curBlockBegin; j < curBlockBegin + 32; j += 2) {
                // Each word is built from two chars, with the second char in the high half and
                // each char byte-reversed, so the word reads the byte stream little-endian.
                // Example: chars 0x1234 and 0x5678 (bytes 12 34 56 78) give 0x78563412.
                cur512Block[idx] = Character.reverseBytes(preparedText.charAt(j + 1));
                cur512Block[idx] <<= 16;
                cur512Block[idx++] += Character.reverseBytes(preparedText.charAt(j));
            }

            //добавляем к каждым обрабатываемым 512 битам производные A.B.C.D
            long A = state[0];
            // These are working copies: state stays untouched until all 64 steps are done, so the
            // block's starting values remain available for the final addition.
            long B = state[1];
            long C = state[2];
            long D = state[3];

            //4 раунда по 16 операций

            //round 1
            A = (B + (cycShiftOfBits((A + F(B, C, D) + cur512Block[0] + T[0]), 7)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + F(A, B, C) + cur512Block[1] + T[1]), 12)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + F(D, A, B) + cur512Block[2] + T[2]), 17)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + F(C, D, A) + cur512Block[3] + T[3]), 22)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + F(B, C, D) + cur512Block[4] + T[4]), 7)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + F(A, B, C) + cur512Block[5] + T[5]), 12)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + F(D, A, B) + cur512Block[6] + T[6]), 17)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + F(C, D, A) + cur512Block[7] + T[7]), 22)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + F(B, C, D) + cur512Block[8] + T[8]), 7)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + F(A, B, C) + cur512Block[9] + T[9]), 12)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + F(D, A, B) + cur512Block[10] + T[10]), 17)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + F(C, D, A) + cur512Block[11] + T[11]), 22)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + F(B, C, D) + cur512Block[12] + T[12]), 7)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + F(A, B, C) + cur512Block[13] + T[13]), 12)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + F(D, A, B) + cur512Block[14] + T[14]), 17)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + F(C, D, A) + cur512Block[15] + T[15]), 22)) & 0xFFFFFFFFL);

            //round 2
            A = (B + (cycShiftOfBits((A + G(B, C, D) + cur512Block[1] + T[16]), 5)) & 0xFFFFFFFFL);
            // Round 2 takes word (1 + 5i) mod 16 at step i, giving 1, 6, 11, 0, 5, and so on, with
            // amounts 5, 9, 14 and 20.
            D = (A + (cycShiftOfBits((D + G(A, B, C) + cur512Block[6] + T[17]), 9)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + G(D, A, B) + cur512Block[11] + T[18]), 14)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + G(C, D, A) + cur512Block[0] + T[19]), 20)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + G(B, C, D) + cur512Block[5] + T[20]), 5)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + G(A, B, C) + cur512Block[10] + T[21]), 9)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + G(D, A, B) + cur512Block[15] + T[22]), 14)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + G(C, D, A) + cur512Block[4] + T[23]), 20)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + G(B, C, D) + cur512Block[9] + T[24]), 5)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + G(A, B, C) + cur512Block[14] + T[25]), 9)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + G(D, A, B) + cur512Block[3] + T[26]), 14)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + G(C, D, A) + cur512Block[8] + T[27]), 20)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + G(B, C, D) + cur512Block[13] + T[28]), 5)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + G(A, B, C) + cur512Block[2] + T[29]), 9)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + G(D, A, B) + cur512Block[7] + T[30]), 14)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + G(C, D, A) + cur512Block[12] + T[31]), 20)) & 0xFFFFFFFFL);

            //round 3
            A = (B + (cycShiftOfBits((A + H(B, C, D) + cur512Block[5] + T[32]), 4)) & 0xFFFFFFFFL);
            // Round 3 takes word (5 + 3i) mod 16, giving 5, 8, 11, 14, 1, and so on, with amounts
            // 4, 11, 16 and 23.
            D = (A + (cycShiftOfBits((D + H(A, B, C) + cur512Block[8] + T[33]), 11)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + H(D, A, B) + cur512Block[11] + T[34]), 16)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + H(C, D, A) + cur512Block[14] + T[35]), 23)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + H(B, C, D) + cur512Block[1] + T[36]), 4)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + H(A, B, C) + cur512Block[4] + T[37]), 11)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + H(D, A, B) + cur512Block[7] + T[38]), 16)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + H(C, D, A) + cur512Block[10] + T[39]), 23)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + H(B, C, D) + cur512Block[13] + T[40]), 4)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + H(A, B, C) + cur512Block[0] + T[41]), 11)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + H(D, A, B) + cur512Block[3] + T[42]), 16)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + H(C, D, A) + cur512Block[6] + T[43]), 23)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + H(B, C, D) + cur512Block[9] + T[44]), 4)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + H(A, B, C) + cur512Block[12] + T[45]), 11)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + H(D, A, B) + cur512Block[15] + T[46]), 16)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + H(C, D, A) + cur512Block[2] + T[47]), 23)) & 0xFFFFFFFFL);

            //round 4
            A = (B + (cycShiftOfBits((A + I(B, C, D) + cur512Block[0] + T[48]), 6)) & 0xFFFFFFFFL);
            // Round 4 takes word 7i mod 16, giving 0, 7, 14, 5, 12, and so on, with amounts 6, 10,
            // 15 and 21.
            D = (A + (cycShiftOfBits((D + I(A, B, C) + cur512Block[7] + T[49]), 10)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + I(D, A, B) + cur512Block[14] + T[50]), 15)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + I(C, D, A) + cur512Block[5] + T[51]), 21)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + I(B, C, D) + cur512Block[12] + T[52]), 6)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + I(A, B, C) + cur512Block[3] + T[53]), 10)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + I(D, A, B) + cur512Block[10] + T[54]), 15)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + I(C, D, A) + cur512Block[1] + T[55]), 21)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + I(B, C, D) + cur512Block[8] + T[56]), 6)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + I(A, B, C) + cur512Block[15] + T[57]), 10)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + I(D, A, B) + cur512Block[6] + T[58]), 15)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + I(C, D, A) + cur512Block[13] + T[59]), 21)) & 0xFFFFFFFFL);

            A = (B + (cycShiftOfBits((A + I(B, C, D) + cur512Block[4] + T[60]), 6)) & 0xFFFFFFFFL);
            D = (A + (cycShiftOfBits((D + I(A, B, C) + cur512Block[11] + T[61]), 10)) & 0xFFFFFFFFL);
            C = (D + (cycShiftOfBits((C + I(D, A, B) + cur512Block[2] + T[62]), 15)) & 0xFFFFFFFFL);
            B = (C + (cycShiftOfBits((B + I(C, D, A) + cur512Block[9] + T[63]), 21)) & 0xFFFFFFFFL);

            // Adding each block's result into state modulo 2^32 chains the blocks together, so the
            // final value depends on every block in order.
            state[0] = ((state[0] + A) & 0xFFFFFFFFL);
            state[1] = ((state[1] + B) & 0xFFFFFFFFL);
            state[2] = ((state[2] + C) & 0xFFFFFFFFL);
            state[3] = ((state[3] + D) & 0xFFFFFFFFL);

            curBlockBegin += 32;
        }

        //записываем текущие производные как хеш: байты каждого слова младшими вперёд, по два байта в символе
        StringBuilder MD5hash = new StringBuilder();
        for (k = 0; k < 4; k++) {
            // The low half goes first, each half byte-swapped, so reading the chars high byte
            // first gives the word's bytes least significant first. Example: 0x67452301 becomes
            // the chars 0x0123 and 0x4567, which are bytes 01 23 45 67. state[k] is below 2^32, so
            // >> 16 fits in a char.
            MD5hash.append(Character.reverseBytes((char) (state[k] & 65535)));
            MD5hash.append(Character.reverseBytes((char) (state[k] >> 16)));
        }
        // The result is eight chars long for any input length.
        return MD5hash.toString();
    }
}
