/*
 * Builds 66 int arrays and two int constants once, in a single static initializer that runs on
 * first use of the class, and exposes them as public static fields for code that reads styled
 * attributes. Each array lists its ids in ascending numeric order, so an id's position is fixed by
 * that order, and inserting or reordering one id moves every id after it. Several arrays overlap
 * or repeat one another, and two are empty. There are no methods; the only state is these arrays,
 * which all callers share.
 */
package app.resources2;

// Attribute id arrays used when reading styled attributes.
public final class StyleableIds {
    /**
     * Every array field is final only as a reference: its elements can still be written, and since
     * each field holds one shared instance, a write through it changes what every other reader of
     * that field sees.
     */
    public static final int[] attrIdsSet01;
    public static final int[] attrIdsSet02;
    public static final int[] attrIdsSet03;
    public static final int[] attrIdsSet04;
    public static final int[] attrIdsSet05;
    public static final int[] attrIdsSet06;
    public static final int[] attrIdsSet07;
    public static final int[] attrIdsSet08;
    public static final int[] attrIdsSet09;
    public static final int[] attrIdsSet10;
    public static final int[] attrIdsSet11;
    public static final int[] attrIdsSet12;
    public static final int[] attrIdsSet13;
    public static final int[] attrIdsSet14;
    public static final int[] attrIdsSet15;
    public static final int[] attrIdsSet16;
    public static final int[] attrIdsSet17;
    public static final int[] attrIdsSet18;
    public static final int[] attrIdsSet19;
    public static final int[] attrIdsSet20;
    public static final int[] attrIdsSet21;
    public static final int[] attrIdsSet22;
    public static final int[] attrIdsSet23;
    public static final int[] attrIdsSet24;
    public static final int[] attrIdsSet25;
    public static final int[] attrIdsSet26;
    public static final int[] attrIdsSet27;
    public static final int[] attrIdsSet28;
    public static final int[] attrIdsSet29;
    public static final int[] attrIdsSet30;
    public static final int[] attrIdsSet31;
    public static final int[] attrIdsSet32;
    public static final int[] attrIdsSet33;
    public static final int[] attrIdsSet34;
    public static final int[] attrIdsSet35;
    public static final int[] attrIdsSet36;
    public static final int[] attrIdsSet37;
    public static final int[] attrIdsSet38;
    public static final int[] attrIdsSet39;
    public static final int[] attrIdsSet40;
    public static final int[] attrIdsSet41;
    public static final int[] attrIdsSet42;
    public static final int[] attrIdsSet43;
    public static final int[] attrIdsSet44;
    public static final int[] attrIdsSet45;
    public static final int[] attrIdsSet46;
    public static final int[] attrIdsSet47;
    public static final int[] attrIdsSet48;
    public static final int[] attrIdsSet49;
    public static final int[] attrIdsSet50;
    public static final int[] attrIdsSet51;
    public static final int[] attrIdsSet52;
    public static final int[] attrIdsSet53;
    public static final int[] attrIdsSet54;
    public static final int[] attrIdsSet55;
    public static final int[] attrIdsSet56;
    public static final int[] attrIdsSet57;
    public static final int[] attrIdsSet58;
    public static final int[] attrIdsSet59;
    public static final int[] attrIdsSet60;
    public static final int[] attrIdsSet61;
    public static final int[] attrIdsSet62;
    public static final int[] attrIdsSet63;
    public static final int[] attrIdsSet64;
    public static final int[] attrIdsSet65;
    public static final int[] attrIdsSet66;

    /**
     * Declared blank and set in the static block, so unsetIdA and unsetIdB are not compile-time
     * constants: callers read them at run time, and the first read initializes the class, building
     * all 66 arrays.
     */
    public static final int unsetIdA;
    public static final int unsetIdB;

    static{
        // Both get 0, the value an int field starts with; the explicit assignment is still needed
        // because a blank static final field must be definitely assigned in the static
        // initializer.
        unsetIdA = 0;
        unsetIdB = 0;

        // Holds 29 ids; the consecutive ids 2130968875 to 2130968880 sit here at indexes 3 to 8,
        // and five of its ids reappear in attrIdsSet05.
        attrIdsSet01 = new int[]{
            2130968691,
            2130968699,
            2130968700,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968879,
            2130968880,
            2130968920,
            2130968939,
            2130968940,
            2130968969,
            2130969067,
            2130969074,
            2130969080,
            2130969081,
            2130969084,
            2130969103,
            2130969162,
            2130969279,
            2130969408,
            2130969484,
            2130969498,
            2130969499,
            2130969635,
            2130969639,
            2130969748,
            2130969760
        };

        // Single id at index 0; 16842931 also opens attrIdsSet33 and attrIdsSet42, where it is
        // index 0 as well because it is the smallest there.
        attrIdsSet02 = new int[]{
           16842931
        };

        // Single id, 16843071, which appears in no other array here.
        attrIdsSet03 = new int[]{
           16843071
        };

        // Empty, like attrIdsSet12: its length is 0, so a loop over it runs no times and any index
        // into it throws ArrayIndexOutOfBoundsException.
        attrIdsSet04 = new int[]{};

        // Five of its six ids also appear in attrIdsSet01; 2130968835 does not, and the ascending
        // order places it at index 2.
        attrIdsSet05 = new int[]{
           2130968691,
           2130968699,
           2130968835,
           2130969067,
           2130969639,
           2130969760
        };

        attrIdsSet06 = new int[]{
           2130968991,
           2130969109
        };

        // Three consecutive ids, so each index equals the value minus 2130968619: 2130968621 is
        // index 2.
        attrIdsSet07 = new int[]{
          2130968619,
          2130968620,
          2130968621
        };

        // 16842994 leads at index 0 and also appears in attrIdsSet66; the seven larger ids after
        // it begin with two adjacent pairs at indexes 1 to 4.
        attrIdsSet08 = new int[]{
           16842994,
           2130968754,
           2130968755,
           2130969268,
           2130969269,
           2130969404,
           2130969594,
           2130969596
        };

        // Holds exactly the same six ids, in the same order, as attrIdsSet58; they are two
        // separate arrays, so a write to one is not seen through the other.
        attrIdsSet09 = new int[]{
           16843036,
           16843156,
           16843157,
           16843158,
           16843532,
           16843533
        };

        // Both ids recur: 16842960 is also in attrIdsSet37, attrIdsSet47, attrIdsSet48 and
        // attrIdsSet66, and 16843161 is in attrIdsSet11 and attrIdsSet59.
        attrIdsSet10 = new int[]{
           16842960,
           16843161
        };

        // 16843161 is index 0 as the smallest value; 16843849 to 16843851 follow at indexes 1 to
        // 3.
        attrIdsSet11 = new int[]{
           16843161,
           16843849,
           16843850,
           16843851
        };

        // Second empty array, a separate instance from attrIdsSet04, so comparing the two with ==
        // gives false.
        attrIdsSet12 = new int[]{};

        attrIdsSet13 = new int[]{
           16843033,
           2130969614,
           2130969746,
           2130969747
        };

        // 16843074 is index 0 here; attrIdsSet60 also holds it, but two smaller ids there push it
        // to index 2.
        attrIdsSet14 = new int[]{
           16843074,
           2130969738,
           2130969739,
           2130969740
        };

        // Shares its first id, 16842804, with attrIdsSet16; the other six follow in ascending
        // order at indexes 1 to 6.
        attrIdsSet15 = new int[]{
           16842804,
           16843117,
           16843118,
           16843119,
           16843120,
           16843666,
           16843667
        };

        // 2130969045, 2130969054, 2130969679 and 2130969714 also form the last four ids of
        // attrIdsSet61, where they sit at indexes 12 to 15.
        attrIdsSet16 = new int[]{
           16842804,
           2130968684,
           2130968685,
           2130968686,
           2130968687,
           2130968688,
           2130968952,
           2130968953,
           2130968954,
           2130968955,
           2130968957,
           2130968958,
           2130968959,
           2130968960,
           2130968972,
           2130969019,
           2130969045,
           2130969054,
           2130969185,
           2130969261,
           2130969679,
           2130969714
        };

        // The longest array: two small ids, 16842839 and 16842926, take indexes 0 and 1, so the
        // long ascending run of larger ids starts at index 2; 16842926 also opens attrIdsSet49.
        attrIdsSet17 = new int[]{
           16842839,
           16842926,
           2130968578,
           2130968579,
           2130968580,
           2130968581,
           2130968582,
           2130968583,
           2130968584,
           2130968585,
           2130968586,
           2130968587,
           2130968588,
           2130968589,
           2130968590,
           2130968592,
           2130968593,
           2130968595,
           2130968596,
           2130968597,
           2130968598,
           2130968599,
           2130968600,
           2130968601,
           2130968602,
           2130968603,
           2130968604,
           2130968605,
           2130968606,
           2130968607,
           2130968608,
           2130968609,
           2130968610,
           2130968611,
           2130968615,
           2130968661,
           2130968662,
           2130968663,
           2130968664,
           2130968683,
           2130968730,
           2130968747,
           2130968748,
           2130968749,
           2130968750,
           2130968751,
           2130968757,
           2130968758,
           2130968784,
           2130968793,
           2130968843,
           2130968844,
           2130968845,
           2130968846,
           2130968847,
           2130968848,
           2130968849,
           2130968856,
           2130968857,
           2130968864,
           2130968890,
           2130968936,
           2130968937,
           2130968938,
           2130968941,
           2130968943,
           2130968962,
           2130968963,
           2130968966,
           2130968967,
           2130968968,
           2130969080,
           2130969097,
           2130969264,
           2130969265,
           2130969266,
           2130969267,
           2130969270,
           2130969271,
           2130969272,
           2130969273,
           2130969274,
           2130969275,
           2130969276,
           2130969277,
           2130969278,
           2130969438,
           2130969439,
           2130969440,
           2130969483,
           2130969485,
           2130969506,
           2130969508,
           2130969509,
           2130969510,
           2130969568,
           2130969569,
           2130969570,
           2130969571,
           2130969606,
           2130969607,
           2130969646,
           2130969690,
           2130969692,
           2130969693,
           2130969694,
           2130969696,
           2130969697,
           2130969698,
           2130969699,
           2130969707,
           2130969709,
           2130969762,
           2130969763,
           2130969764,
           2130969765,
           2130969797,
           2130969811,
           2130969812,
           2130969813,
           2130969814,
           2130969815,
           2130969816,
           2130969817,
           2130969818,
           2130969819,
           2130969820
        };

        // 2130968639 also appears in attrIdsSet21 and attrIdsSet23 but not in attrIdsSet19,
        // attrIdsSet20 or attrIdsSet22.
        attrIdsSet18 = new int[]{
           2130968639
        };

        // All 14 ids are also in attrIdsSet20, but not always at the same index: 2130968635 is
        // index 5 here and index 6 there, because attrIdsSet20 adds 2130968630 before it.
        attrIdsSet19 = new int[]{
          2130968622,
          2130968623,
          2130968627,
          2130968628,
          2130968629,
          2130968635,
          2130968636,
          2130968640,
          2130968641,
          2130968642,
          2130968643,
          2130968644,
          2130968657,
          2130968658
        };

        // attrIdsSet22 holds these same 23 ids plus 2130968624, 2130968651 and 2130968653.
        attrIdsSet20 = new int[]{
           2130968622,
           2130968623,
           2130968627,
           2130968628,
           2130968629,
           2130968630,
           2130968635,
           2130968636,
           2130968638,
           2130968640,
           2130968641,
           2130968642,
           2130968643,
           2130968644,
           2130968646,
           2130968647,
           2130968648,
           2130968649,
           2130968650,
           2130968652,
           2130968656,
           2130968657,
           2130968658
        };

        // attrIdsSet23 holds all 30 of these ids plus 2130968624, 2130968627, 2130968651 and
        // 2130968653, so shared ids shift: 2130968625 is index 2 here and index 3 there.
        attrIdsSet21 = new int[]{
            2130968622,
            2130968623,
            2130968625,
            2130968628,
            2130968629,
            2130968630,
            2130968631,
            2130968632,
            2130968633,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639,
            2130968640,
            2130968641,
            2130968642,
            2130968643,
            2130968644,
            2130968645,
            2130968650,
            2130968652,
            2130968654,
            2130968655,
            2130968656,
            2130968657,
            2130968658,
            2130968659,
            2130968660
        };

        // Holds 26 ids, attrIdsSet20 plus three more; 2130968627 is index 2 there but index 3
        // here, because 2130968624 comes before it.
        attrIdsSet22 = new int[]{
            2130968622,
            2130968623,
            2130968624,
            2130968627,
            2130968628,
            2130968629,
            2130968630,
            2130968635,
            2130968636,
            2130968638,
            2130968640,
            2130968641,
            2130968642,
            2130968643,
            2130968644,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968656,
            2130968657,
            2130968658
        };

        // Holds 34 ids, a superset of attrIdsSet21; because both are sorted and ids were only
        // added, a shared id's index here is never smaller than its index there.
        attrIdsSet23 = new int[]{
           2130968622,
           2130968623,
           2130968624,
           2130968625,
           2130968627,
           2130968628,
           2130968629,
           2130968630,
           2130968631,
           2130968632,
           2130968633,
           2130968634,
           2130968635,
           2130968636,
           2130968637,
           2130968638,
           2130968639,
           2130968640,
           2130968641,
           2130968642,
           2130968643,
           2130968644,
           2130968645,
           2130968650,
           2130968651,
           2130968652,
           2130968653,
           2130968654,
           2130968655,
           2130968656,
           2130968657,
           2130968658,
           2130968659,
           2130968660
        };

        attrIdsSet24 = new int[]{
            2130969441
        };

        // Its first four ids are exactly attrIdsSet26, so those ids have the same indexes 0 to 3
        // in both arrays; 2130969515 and 2130969516 add indexes 4 and 5.
        attrIdsSet25 = new int[]{
            2130968780,
            2130968903,
            2130969426,
            2130969427,
            2130969515,
            2130969516
        };

        attrIdsSet26 = new int[]{
            2130968780,
            2130968903,
            2130969426,
            2130969427
        };

        attrIdsSet27 = new int[]{
           2130968665
        };

        attrIdsSet28 = new int[]{
            2130969505,
            2130969586
        };

        // 16843016 leads at index 0; 2130968781 to 2130968783 are consecutive, so each sits at its
        // value minus 2130968780.
        attrIdsSet29 = new int[]{
            16843016,
            2130968781,
            2130968782,
            2130968783
        };

        // Three small ids precede two larger ones; 16843173 also opens attrIdsSet40.
        attrIdsSet30 = new int[]{
            16843173,
            16843551,
            16844359,
            2130968666,
            2130969181
        };

        attrIdsSet31 = new int[]{
            16843015,
            2130968752,
            2130968759,
            2130968760
        };

        attrIdsSet32 = new int[]{
            2130969180,
            2130969628
        };

        // After 16842931 at index 0, the consecutive ids 2130969190 to 2130969192 take indexes 1
        // to 3.
        attrIdsSet33 = new int[]{
            16842931,
            2130969190,
            2130969191,
            2130969192,
            2130969241,
            2130969251,
            2130969252
        };

        attrIdsSet34 = new int[]{
           2130968676,
           2130968677,
           2130968706,
           2130968842,
           2130968956,
           2130969059,
           2130969605,
           2130969726
        };

        // Seven consecutive ids, so index equals value minus 2130969046: 2130969052 is index 6.
        attrIdsSet35 = new int[]{
            2130969046,
            2130969047,
            2130969048,
            2130969049,
            2130969050,
            2130969051,
            2130969052
        };

        // 2130969053 to 2130969055 continue just past the run in attrIdsSet35, which ends at
        // 2130969052; 2130969054 is also in attrIdsSet16 and attrIdsSet61.
        attrIdsSet36 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969044,
            2130969053,
            2130969054,
            2130969055,
            2130969789
        };

        // attrIdsSet38 is this array without 16842960, so 16842961 is index 2 here and index 1
        // there.
        attrIdsSet37 = new int[]{
            16842755,
            16842960,
            16842961
        };

        attrIdsSet38 = new int[]{
            16842755,
            16842961
        };

        // Twelve ids; 16844048 to 16844051 are consecutive and take indexes 8 to 11.
        attrIdsSet39 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
        };

        // 16843173 is shared with attrIdsSet30, and 16844052 is one more than the last id of
        // attrIdsSet39.
        attrIdsSet40 = new int[]{
            16843173,
            16844052
        };

        // 16842927 also opens attrIdsSet63, 16842948 opens attrIdsSet53, and 2130968940 appears in
        // attrIdsSet01.
        attrIdsSet41 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968940,
            2130968942,
            2130969347,
            2130969590
        };

        // 16842996 and 16842997 are adjacent values at indexes 1 and 2.
        attrIdsSet42 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
        };

        attrIdsSet43 = new int[]{
            16843436,
            16843437
        };

        attrIdsSet44 = new int[]{
            2130968814,
            2130969095,
            2130969096
        };

        attrIdsSet45 = new int[]{
            2130969342
        };

        // Thirteen consecutive ids, so an id's index is its value minus 2130969391, from 0 to 12.
        attrIdsSet46 = new int[]{
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403
        };

        // Every id here except 16843232 also appears in attrIdsSet48.
        attrIdsSet47 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
        };

        // Thirteen small ids at indexes 0 to 12 precede ten larger ones at 13 to 22.
        attrIdsSet48 = new int[]{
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
            2130968591,
            2130968612,
            2130968614,
            2130968667,
            2130968874,
            2130969090,
            2130969091,
            2130969416,
            2130969588,
            2130969767
        };

        // After 16842926 at index 0, 16843052 to 16843057 take indexes 1 to 6.
        attrIdsSet49 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969491,
            2130969633
        };

        // 16843126 is also in attrIdsSet57.
        attrIdsSet50 = new int[]{
            16843126,
            16843465,
            2130969424
        };

        attrIdsSet51 = new int[]{
            2130969622
        };

        attrIdsSet52 = new int[]{
            2130969429,
            2130969435
        };

        // 2130969014 to 2130969018 are consecutive at indexes 3 to 7.
        attrIdsSet53 = new int[]{
            16842948,
            16842987,
            16842993,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969189,
            2130969529,
            2130969604,
            2130969615
        };

        // 16842970 is index 0 here and is also the id at index 1 of attrIdsSet64.
        attrIdsSet54 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130968828,
            2130968865,
            2130968930,
            2130969061,
            2130969092,
            2130969186,
            2130969503,
            2130969504,
            2130969566,
            2130969567,
            2130969634,
            2130969643,
            2130969803
        };

        // All ids are 2130968669 or larger; 2130969522 to 2130969526 are consecutive at indexes 8
        // to 12.
        attrIdsSet55 = new int[]{
            2130968669,
            2130968690,
            2130968710,
            2130968964,
            2130968965,
            2130969020,
            2130969021,
            2130969112,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969580,
            2130969745
        };

        attrIdsSet56 = new int[]{
            2130968756,
            2130968860,
            2130969562
        };

        // 2130969484 at index 4 is also in attrIdsSet01 and attrIdsSet63.
        attrIdsSet57 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969484
        };

        attrIdsSet58 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
        };

        attrIdsSet59 = new int[]{
            16843161
        };

        attrIdsSet60 = new int[]{
            16843044,
            16843045,
            16843074,
            2130969593,
            2130969608,
            2130969644,
            2130969645,
            2130969647,
            2130969732,
            2130969733,
            2130969734,
            2130969771,
            2130969778,
            2130969779
        };

        // 16842901 to 16842904 are consecutive, but 16842905 is absent, so 16842906 is index 4,
        // not 5; twelve small ids come before the four larger ones.
        attrIdsSet61 = new int[]{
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
            2130969045,
            2130969054,
            2130969679,
            2130969714
        };

        attrIdsSet62 = new int[]{
            2130969790
        };

        // Holds 30 ids; 2130968875 to 2130968880 sit at indexes 5 to 10 here but 3 to 8 in
        // attrIdsSet01, and 2130969752 to 2130969759 fill indexes 22 to 29.
        attrIdsSet63 = new int[]{
            16842927,
            16843072,
            2130968753,
            2130968836,
            2130968837,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968879,
            2130968880,
            2130969279,
            2130969280,
            2130969311,
            2130969348,
            2130969405,
            2130969406,
            2130969484,
            2130969635,
            2130969637,
            2130969638,
            2130969748,
            2130969752,
            2130969753,
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759
        };

        // 16842752 at index 0 is the smallest value in any array here.
        attrIdsSet64 = new int[]{
           16842752,
           16842970,
           2130969431,
           2130969434,
           2130969724
        };

        attrIdsSet65 = new int[]{
           16842964,
           2130968701,
           2130968702
        };

        // 16842960 at index 0 pushes 16842994 to index 1, with 16842995 after it at index 2.
        attrIdsSet66 = new int[]{
            16842960,
            16842994,
            16842995
        };
    }
}
