/*
 * Encrypts and decrypts one 8-char block with AES-128. toWords spreads the chars over 16 bytes in
 * 4 words, the rounds work on that state in place, and fromWords packs it back into 8 chars.
 * roundKeys is filled by rebuildKey and shared by both directions, so it must be rebuilt before
 * any block under a new key. decryption runs the encryption steps backwards with the inverse
 * tables, then cuts the text at char 65535.
 */
package lorlavia.crypto.library;

class ElemOperOfAES extends Constants { //AES-128 on one block of 8 chars (16 bytes), the state is kept as 4 words (columns)
    private final int[][] roundKeys = new int[44][]; //44 words: a key for each of 11 rounds

    ElemOperOfAES(String secretKey) {
        rebuildKey(secretKey);
    }

    void rebuildKey(String newSecretKey) { //key expansion
        // The first four words come from the key's first 8 chars, and toWords pads a shorter key
        // with zero bytes.
        System.arraycopy(toWords(newSecretKey), 0, roundKeys, 0, 4);
        for (int i = 4; i < 44; ++i) {
            int[] temp = roundKeys[i - 1].clone();
            // Only every fourth word (i = 4, 8, ..., 40) is rotated, substituted and mixed with a
            // round constant. The index (i >> 2) - 1 runs from rCon[0] at i = 4 to rCon[9] at i =
            // 40.
            if ((i & 3) == 0) {
                cyclicShift(temp, 'L', 1);
                for (int j = 0; j < 4; ++j) {
                    temp[j] = mapElemBySbox(temp[j]);
                }
                temp = xorArrays(temp, rCon[(i >> 2) - 1]);
            }
            roundKeys[i] = xorArrays(roundKeys[i - 4], temp);
        }
    }

    String encryption(String block) {
        int[][] state = toWords(block);
        addRoundKey(state, 0);
        for (int round = 1; round <= 10; ++round) {
            subBytes(state, false);
            shiftRows(state, 'L');
            // The last round skips mixColumns, so decryption must skip it for round 0 as well.
            if (round < 10) {
                mixColumns(state, gPolynom);
            }
            addRoundKey(state, round);
        }
        return fromWords(state);
    }

    String decryption(String block) {
        int[][] state = toWords(block);
        // Starts from the last key (words 40..43), undoing the final addRoundKey of encryption
        // first.
        addRoundKey(state, 10);
        for (int round = 9; round >= 0; --round) {
            shiftRows(state, 'R');
            subBytes(state, true);
            addRoundKey(state, round);
            if (round > 0) {
                mixColumns(state, invGpolynom);
            }
        }
        String ans = fromWords(state);
        // If there is no flag, all 8 chars come back, including any zero chars that toWords added.
        int stopPos = ans.indexOf((char) 65535); //the end flag of the last block
        return stopPos < 0 ? ans : ans.substring(0, stopPos);
    }

    private int[][] toWords(String text) { //first 8 chars, filled up with zero chars, each char its high byte first
        int[][] words = new int[4][4];
        for (int i = 0; i < 8 && i < text.length(); ++i) {
            words[i >> 1][(i & 1) << 1] = text.charAt(i) >> 8;
            words[i >> 1][((i & 1) << 1) + 1] = text.charAt(i) & 255;
        }
        return words;
    }

    private String fromWords(int[][] words) {
        StringBuilder ans = new StringBuilder();
        for (int[] word : words) {
            ans.append((char) ((word[0] << 8) | word[1]));
            ans.append((char) ((word[2] << 8) | word[3]));
        }
        return ans.toString();
    }

    private void addRoundKey(int[][] state, int round) {
        for (int c = 0; c < 4; ++c) {
            // Round r uses words 4r to 4r + 3, so round 10 uses words 40 to 43.
            state[c] = xorArrays(state[c], roundKeys[(round << 2) + c]);
        }
    }

    private void subBytes(int[][] state, boolean inverse) {
        for (int[] word : state) {
            for (int r = 0; r < 4; ++r) {
                word[r] = inverse ? mapElemByInvSbox(word[r]) : mapElemBySbox(word[r]);
            }
        }
    }

    private void shiftRows(int[][] state, char mode) { //row r is shifted by r positions
        int[] row = new int[4];
        for (int r = 1; r < 4; ++r) {
            for (int c = 0; c < 4; ++c) {
                // The state is indexed [column][row], so a row is gathered from the same position
                // of all four words.
                row[c] = state[c][r];
            }
            cyclicShift(row, mode, r);
            for (int c = 0; c < 4; ++c) {
                state[c][r] = row[c];
            }
        }
    }

    private void mixColumns(int[][] state, char[][] polynom) {
        for (int c = 0; c < 4; ++c) {
            int[] word = new int[4];
            for (int r = 0; r < 4; ++r) {
                for (int k = 0; k < 4; ++k) {
                    // Output byte r XORs the four products of the column's bytes with polynom row
                    // r.
                    word[r] ^= mulPolynoms(state[c][k], polynom[r][k]);
                }
            }
            // Results go into a new array, so the column's original bytes stay intact while the
            // sums are formed.
            state[c] = word;
        }
    }
}
