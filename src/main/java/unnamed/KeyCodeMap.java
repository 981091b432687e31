/*
 * Builds, once at class load, a fixed table that maps one set of integer codes to another, held in
 * a static SparseIntArray. The class is abstract and has no instance members, so it is used only
 * through keyMap.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class KeyCodeMap {
    /**
     * The reference is final, but SparseIntArray is mutable, so its entries can still be changed
     * through this field.
     */
    public static final SparseIntArray keyMap;

    static {
        // The block adds 58 pairs, each with a distinct key. The keys are not appended in
        // ascending order, so append falls back to a sorted insert for many of them. A get on a
        // key not listed returns 0 unless a default is passed.
        SparseIntArray sparseIntArray = new SparseIntArray();
        keyMap = sparseIntArray;
        sparseIntArray.append(97, 64);
        sparseIntArray.append(74, 65);
        sparseIntArray.append(83, 8);
        sparseIntArray.append(84, 9);
        sparseIntArray.append(86, 10);
        sparseIntArray.append(87, 11);
        sparseIntArray.append(93, 12);
        sparseIntArray.append(92, 13);
        sparseIntArray.append(64, 14);
        sparseIntArray.append(63, 15);
        sparseIntArray.append(59, 16);
        sparseIntArray.append(61, 52);
        sparseIntArray.append(60, 53);
        sparseIntArray.append(65, 2);
        sparseIntArray.append(67, 3);
        sparseIntArray.append(66, 4);
        sparseIntArray.append(102, 49);
        sparseIntArray.append(103, 50);
        sparseIntArray.append(71, 5);
        sparseIntArray.append(72, 6);
        sparseIntArray.append(73, 7);
        sparseIntArray.append(0, 1);
        sparseIntArray.append(88, 17);
        sparseIntArray.append(89, 18);
        sparseIntArray.append(70, 19);
        sparseIntArray.append(69, 20);
        sparseIntArray.append(107, 21);
        sparseIntArray.append(110, 22);
        sparseIntArray.append(108, 23);
        sparseIntArray.append(105, 24);
        sparseIntArray.append(109, 25);
        sparseIntArray.append(106, 26);
        sparseIntArray.append(104, 55);
        sparseIntArray.append(111, 54);
        sparseIntArray.append(79, 29);
        sparseIntArray.append(94, 30);
        sparseIntArray.append(68, 44);
        sparseIntArray.append(81, 45);
        sparseIntArray.append(96, 46);
        sparseIntArray.append(80, 47);
        sparseIntArray.append(95, 48);
        sparseIntArray.append(57, 27);
        sparseIntArray.append(56, 28);
        sparseIntArray.append(98, 31);
        sparseIntArray.append(75, 32);
        sparseIntArray.append(100, 33);
        sparseIntArray.append(99, 34);
        sparseIntArray.append(101, 35);
        sparseIntArray.append(77, 36);
        sparseIntArray.append(76, 37);
        sparseIntArray.append(78, 38);
        sparseIntArray.append(82, 39);
        sparseIntArray.append(91, 40);
        sparseIntArray.append(85, 41);
        sparseIntArray.append(62, 42);
        sparseIntArray.append(58, 43);
        sparseIntArray.append(90, 51);
        sparseIntArray.append(113, 66);
    }
}
