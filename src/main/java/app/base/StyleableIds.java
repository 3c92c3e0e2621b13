/*
 * Groups fixed int values into public static final arrays and adds small int constants, all set in
 * their declarations, with no methods. Array lengths range from empty to sixty-five entries, and
 * several values recur across arrays, so editing one value may mean editing every array that
 * repeats it. The references are final, but Java arrays stay writable, so any caller can change an
 * element in place.
 */
package app.base;

public final class StyleableIds {
    /**
     * Its single entry equals AttrIds.attrMain, so the two must change together.
     */
    public static final int[] attrGroup41 = new int[] {
        2130968783,
    };
    /**
     * defaultIndex and firstIndex are both 0; for attrGroup41, which has one entry, 0 is its only
     * valid position.
     */
    public static final int defaultIndex = 0;
    public static final int firstIndex = 0;
    /**
     * secondIndex is 1 and thirdIndex is 2, so as positions they fit only arrays with at least two
     * and three entries, such as attrGroup06 and attrGroup46.
     */
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;

    /**
     * Two entries, so 1 is its last valid position.
     */
    public static final int[] attrGroup06 = new int[] {
        2130969008,
        2130969145,
    };

    public static final int[] attrGroup32 = new int[] {
        2130969146,
    };

    /**
     * Three entries; 16842960 here also appears in attrGroup24 and attrGroup25.
     */
    public static final int[] attrGroup46 = new int[] {
        16842960,
        16842994,
        16842995,
    };

    /**
     * Eight entries in ascending order.
     */
    public static final int[] attrGroup17 = new int[] {
        2130968638,
        2130968639,
        2130968665,
        2130968815,
        2130968974,
        2130969083,
        2130969596,
        2130969732,
    };

    /**
     * Six entries, each of which except 2130968808 also appears in attrGroup01.
     */
    public static final int[] attrGroup05 = new int[] {
        2130968650,
        2130968658,
        2130968808,
        2130969093,
        2130969645,
        2130969765,
    };

    /**
     * Thirty entries: two smaller values, then larger ones in ascending order; 2130969346 also
     * appears in attrGroup28.
     */
    public static final int[] attrGroup42 = new int[] {
        16842927,
        16843072,
        2130968712,
        2130968809,
        2130968810,
        2130968862,
        2130968863,
        2130968864,
        2130968865,
        2130968866,
        2130968867,
        2130969280,
        2130969281,
        2130969333,
        2130969346,
        2130969390,
        2130969391,
        2130969448,
        2130969641,
        2130969643,
        2130969644,
        2130969752,
        2130969756,
        2130969757,
        2130969758,
        2130969759,
        2130969760,
        2130969761,
        2130969763,
        2130969764,
    };

    /**
     * Twenty-three entries; 2130969562 and 2130969565 also appear in attrGroup18 and attrGroup40.
     */
    public static final int[] attrGroup28 = new int[] {
        16842964,
        16842973,
        16843039,
        2130968986,
        2130969092,
        2130969149,
        2130969151,
        2130969153,
        2130969154,
        2130969155,
        2130969156,
        2130969159,
        2130969160,
        2130969161,
        2130969162,
        2130969163,
        2130969164,
        2130969165,
        2130969169,
        2130969172,
        2130969346,
        2130969562,
        2130969565,
    };

    /**
     * Seventeen entries; 2130968660 and 2130968661 also appear in attrGroup35 and attrGroup45.
     */
    public static final int[] attrGroup18 = new int[] {
        16842766,
        2130968660,
        2130968661,
        2130968684,
        2130968986,
        2130968998,
        2130969026,
        2130969027,
        2130969099,
        2130969111,
        2130969337,
        2130969455,
        2130969515,
        2130969562,
        2130969565,
        2130969575,
        2130969815,
    };

    /**
     * Six entries, five of which (each one except 16843232) also appear in attrGroup25.
     */
    public static final int[] attrGroup24 = new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232,
    };

    /**
     * Twenty-six entries in a near-consecutive run from 2130969654 to 2130969680 with 2130969677
     * absent, so position n holds 2130969654 + n only for n up to 22; position 23 holds
     * 2130969678.
     */
    public static final int[] attrGroup38 = new int[] {
        2130969654,
        2130969655,
        2130969656,
        2130969657,
        2130969658,
        2130969659,
        2130969660,
        2130969661,
        2130969662,
        2130969663,
        2130969664,
        2130969665,
        2130969666,
        2130969667,
        2130969668,
        2130969669,
        2130969670,
        2130969671,
        2130969672,
        2130969673,
        2130969674,
        2130969675,
        2130969676,
        2130969678,
        2130969679,
        2130969680,
    };

    /**
     * Four entries; 16842931 at position 0 is also the sole entry of attrGroup02.
     */
    public static final int[] attrGroup21 = new int[] {
        16842931,
        16842996,
        16842997,
        16843137,
    };

    /**
     * Twenty entries, with 2130969011 to 2130969017 consecutive at positions 3 to 9.
     */
    public static final int[] attrGroup13 = new int[] {
        2130968812,
        2130968813,
        2130968875,
        2130969011,
        2130969012,
        2130969013,
        2130969014,
        2130969015,
        2130969016,
        2130969017,
        2130969020,
        2130969080,
        2130969338,
        2130969546,
        2130969548,
        2130969635,
        2130969752,
        2130969754,
        2130969755,
        2130969766,
    };

    /**
     * Eight entries; 16843039 also appears in attrGroup28, attrGroup33 and attrGroup40.
     */
    public static final int[] attrGroup35 = new int[] {
        16843039,
        2130968615,
        2130968634,
        2130968657,
        2130968660,
        2130968661,
        2130968986,
        2130969332,
    };

    public static final int[] attrGroup02 = new int[] {
        16842931,
    };

    /**
     * indexZero to indexThree hold 0 to 3; as positions, 3 is the last valid one in a four-entry
     * array such as attrGroup10.
     */
    public static final int indexOne = 1;

    /**
     * typeZero to typeThree hold 0 to 3, the same ints as indexZero to indexThree.
     */
    public static final int typeZero = 0;

    public static final int typeOne = 1;

    /**
     * Four entries, the first three consecutive, from 2130968576 to 2130968578.
     */
    public static final int[] attrGroup10 = new int[] {
        2130968576,
        2130968577,
        2130968578,
        2130968959,
    };

    public static final int indexThree = 3;

    public static final int indexTwo = 2;

    public static final int indexZero = 0;

    /**
     * Three entries; 16843126 also appears in attrGroup36.
     */
    public static final int[] attrGroup29 = new int[] {
        16843126,
        16843465,
        2130969408,
    };

    /**
     * Fourteen entries: three smaller values, then eleven larger ones, with 2130969738 to
     * 2130969740 consecutive.
     */
    public static final int[] attrGroup37 = new int[] {
        16843044,
        16843045,
        16843074,
        2130969577,
        2130969599,
        2130969650,
        2130969651,
        2130969653,
        2130969738,
        2130969739,
        2130969740,
        2130969777,
        2130969784,
        2130969785,
    };

    /**
     * Five entries; 16842970 also appears in attrGroup33.
     */
    public static final int[] attrGroup44 = new int[] {
        16842752,
        16842970,
        2130969413,
        2130969416,
        2130969730,
    };

    public static final int[] attrGroup34 = new int[] {
        2130968715,
        2130968833,
        2130969545,
    };

    public static final int typeThree = 3;

    /**
     * Seventeen entries, including the consecutive pairs 2130969478 and 2130969479, and 2130969550
     * and 2130969551.
     */
    public static final int[] attrGroup33 = new int[] {
        16842970,
        16843039,
        16843296,
        16843364,
        2130968801,
        2130968852,
        2130968950,
        2130969086,
        2130969120,
        2130969182,
        2130969478,
        2130969479,
        2130969550,
        2130969551,
        2130969640,
        2130969649,
        2130969852,
    };

    public static final int[] attrGroup23 = new int[] {
        2130968779,
        2130969131,
        2130969132,
    };

    /**
     * Empty, so its length is 0 and even position 0 is out of range.
     */
    public static final int[] attrGroup04 = new int[] {
    };

    /**
     * Sixty-five entries, the longest array here; after five smaller values, 2130968694 to
     * 2130968704 run consecutively at positions 5 to 15.
     */
    public static final int[] attrGroup40 = new int[] {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        2130968694,
        2130968695,
        2130968696,
        2130968697,
        2130968698,
        2130968699,
        2130968700,
        2130968701,
        2130968702,
        2130968703,
        2130968704,
        2130968890,
        2130968891,
        2130968892,
        2130968893,
        2130968894,
        2130968895,
        2130968990,
        2130968991,
        2130968992,
        2130968993,
        2130968994,
        2130968995,
        2130969000,
        2130969001,
        2130969002,
        2130969003,
        2130969004,
        2130969005,
        2130969006,
        2130969010,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969424,
        2130969425,
        2130969426,
        2130969427,
        2130969428,
        2130969440,
        2130969441,
        2130969442,
        2130969450,
        2130969451,
        2130969452,
        2130969562,
        2130969565,
        2130969622,
        2130969623,
        2130969624,
        2130969625,
        2130969626,
        2130969646,
        2130969647,
        2130969648,
    };

    /**
     * Nine entries; 2130968961 also appears in attrGroup01.
     */
    public static final int[] attrGroup20 = new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968961,
        2130968963,
        2130969345,
        2130969573,
    };

    /**
     * Thirty-six entries; 2130968898 to 2130968913 fill positions 0 to 15, then 2130968914 is
     * skipped, so 2130968915 sits at position 16.
     */
    public static final int[] attrGroup16 = new int[] {
        2130968898,
        2130968899,
        2130968900,
        2130968901,
        2130968902,
        2130968903,
        2130968904,
        2130968905,
        2130968906,
        2130968907,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130968912,
        2130968913,
        2130968915,
        2130968916,
        2130968917,
        2130968918,
        2130968919,
        2130968920,
        2130968921,
        2130968922,
        2130968923,
        2130968924,
        2130968925,
        2130968926,
        2130968927,
        2130968928,
        2130968929,
        2130968930,
        2130969102,
        2130969571,
        2130969574,
        2130969578,
    };

    /**
     * Twelve entries, with 2130969034 to 2130969038 consecutive at positions 3 to 7.
     */
    public static final int[] attrGroup31 = new int[] {
        16842948,
        16842987,
        16842993,
        2130969034,
        2130969035,
        2130969036,
        2130969037,
        2130969038,
        2130969185,
        2130969513,
        2130969595,
        2130969620,
    };

    public static final int[] attrGroup30 = new int[] {
        2130969627,
    };

    /**
     * Nine entries, with 16843052 to 16843057 consecutive at positions 1 to 6.
     */
    public static final int[] attrGroup26 = new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969453,
        2130969639,
    };

    /**
     * Twenty-three entries: thirteen smaller values, then ten larger ones; five of the smaller
     * values also appear in attrGroup24.
     */
    public static final int[] attrGroup25 = new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968594,
        2130968614,
        2130968616,
        2130968630,
        2130968861,
        2130969118,
        2130969119,
        2130969400,
        2130969570,
        2130969772,
    };

    public static final int[] attrGroup12 = new int[] {
        2130968681,
        2130968685,
        2130968686,
        2130969561,
    };

    public static final int[] attrGroup14 = new int[] {
        16843015,
        2130968711,
        2130968718,
        2130968719,
    };

    /**
     * Two consecutive entries, 16843436 and 16843437.
     */
    public static final int[] attrGroup22 = new int[] {
        16843436,
        16843437,
    };

    /**
     * Five entries; 2130969448 also appears in attrGroup42 and attrGroup01.
     */
    public static final int[] attrGroup36 = new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969448,
    };

    /**
     * Three entries, each repeated elsewhere: 16842964 in attrGroup28, and the other two in
     * attrGroup18.
     */
    public static final int[] attrGroup45 = new int[] {
        16842964,
        2130968660,
        2130968661,
    };

    /**
     * Three consecutive entries, from 2130969835 to 2130969837.
     */
    public static final int[] attrGroup27 = new int[] {
        2130969835,
        2130969836,
        2130969837,
    };

    public static final int[] attrGroup19 = new int[] {
        16843017,
        16843264,
        2130969081,
    };

    /**
     * Eight entries; 16842994 also appears in attrGroup46.
     */
    public static final int[] attrGroup07 = new int[] {
        16842994,
        2130968713,
        2130968714,
        2130969269,
        2130969270,
        2130969389,
        2130969579,
        2130969582,
    };

    /**
     * Twenty-nine entries; the run 2130968862 to 2130968867 at positions 3 to 8 also appears in
     * attrGroup42.
     */
    public static final int[] attrGroup01 = new int[] {
        2130968650,
        2130968658,
        2130968659,
        2130968862,
        2130968863,
        2130968864,
        2130968865,
        2130968866,
        2130968867,
        2130968940,
        2130968960,
        2130968961,
        2130968986,
        2130969093,
        2130969100,
        2130969107,
        2130969108,
        2130969112,
        2130969139,
        2130969157,
        2130969280,
        2130969393,
        2130969448,
        2130969459,
        2130969460,
        2130969641,
        2130969645,
        2130969752,
        2130969765,
    };

    /**
     * Twenty-one entries; its last four values also end attrGroup39, in the same order.
     */
    public static final int[] attrGroup09 = new int[] {
        16842804,
        2130968644,
        2130968645,
        2130968646,
        2130968647,
        2130968648,
        2130968970,
        2130968971,
        2130968972,
        2130968973,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130969041,
        2130969063,
        2130969072,
        2130969181,
        2130969260,
        2130969686,
        2130969720,
    };

    public static final int[] attrGroup11 = new int[] {
        2130968628,
    };

    public static final int[] attrGroup08 = new int[] {
        16842964,
        16843919,
        16844096,
        2130968986,
        2130969009,
        2130969257,
        2130969258,
        2130969634,
    };

    public static final int[] attrGroup15 = new int[] {
        2130969176,
        2130969633,
    };

    /**
     * Sixteen entries: twelve smaller values, then the four it shares with the end of attrGroup09.
     */
    public static final int[] attrGroup39 = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969063,
        2130969072,
        2130969686,
        2130969720,
    };

    public static final int typeTwo = 2;

    public static final int[] attrGroup43 = new int[] {
        2130969173,
    };

    /**
     * Its single value, 16843071, also appears in attrGroup40.
     */
    public static final int[] attrGroup03 = new int[] {
        16843071,
    };
}
