/*
 * Holds two kinds of fixed int values: index constants, and int arrays of ids that those indexes
 * select from. A caller takes an array and reads entry k using one of the constants, so a constant
 * only makes sense against the array it is meant for and must stay below that array's length.
 * Nothing here computes or checks anything at run time, since every value is a literal. Values
 * repeat freely across constants, so a number alone cannot identify which constant produced it.
 */
package app.resources;

// Attribute index constants and the attribute arrays they index into.
public final class AttrIds {
	/**
	 * Each int constant is a compile-time constant, so Java copies its value into every class that
	 * reads it; changing a number here has no effect on callers until they are recompiled too.
	 */
	public static final int attrA = 3;
	public static final int attrA0 = 37;
	public static final int attrA2 = 1;
	public static final int attrA3 = 2;
	public static final int attrA4 = 38;
	public static final int attrB = 4;
	public static final int attrB0 = 39;
	public static final int attrB1 = 0;
	public static final int attrB3 = 3;
	public static final int attrB4 = 39;
	public static final int attrC = 5;
	public static final int attrC0 = 40;
	public static final int attrC1 = 1;
	public static final int attrC2 = 0;
	public static final int attrC3 = 4;
	public static final int attrC4 = 40;
	public static final int attrD = 6;
	public static final int attrD0 = 41;
	public static final int attrD1 = 2;
	public static final int attrD2 = 1;
	public static final int attrD3 = 5;
	public static final int attrD4 = 41;
	public static final int attrE = 7;
	public static final int attrE1 = 3;
	public static final int attrE2 = 2;
	public static final int attrE3 = 6;
	public static final int attrE4 = 42;
	public static final int attrF = 8;
	/**
	 * Several short 0-suffixed runs restart at 0: attrF0 to attrL0 give 0 to 6, attrN0 and attrO0
	 * give 0 and 1, and attrQ0 to attrS0 give 0 to 2. The suffix alone therefore does not fix a
	 * value.
	 */
	public static final int attrF0 = 0;
	public static final int attrF1 = 4;
	public static final int attrF3 = 7;
	public static final int attrF4 = 43;
	public static final int attrG = 9;
	public static final int attrG0 = 1;
	public static final int attrG1 = 5;
	public static final int attrG2 = 0;
	public static final int attrG3 = 8;
	public static final int attrG4 = 44;
	public static final int attrH = 10;
	public static final int attrH0 = 2;
	public static final int attrH1 = 6;
	public static final int attrH2 = 1;
	public static final int attrH3 = 9;
	public static final int attrH4 = 45;
	public static final int attrI = 11;
	public static final int attrI0 = 3;
	public static final int attrI1 = 7;
	public static final int attrI2 = 2;
	public static final int attrI3 = 10;
	public static final int attrI4 = 46;
	public static final int attrJ = 12;
	public static final int attrJ0 = 4;
	public static final int attrJ1 = 8;
	/**
	 * The 3-suffixed run climbs one per letter from attrB3 at 3 to attrI3 at 10, then steps to 12
	 * here and 14 at attrK3, so 11 and 13 get no constant in this run.
	 */
	public static final int attrJ3 = 12;
	public static final int attrJ4 = 47;
	public static final int attrK = 13;
	public static final int attrK0 = 5;
	public static final int attrK1 = 9;
	public static final int attrK2 = 0;
	public static final int attrK3 = 14;
	public static final int attrK4 = 48;
	public static final int attrL = 14;
	public static final int attrL0 = 6;
	public static final int attrL1 = 10;
	public static final int attrL2 = 1;
	public static final int attrL4 = 49;
	public static final int attrM = 15;
	public static final int attrM1 = 11;
	public static final int attrM2 = 2;
	/**
	 * attrM3 restarts the 3-suffixed values at 0, so attrM3 and attrO3 are both 0 and cannot be
	 * told apart by value.
	 */
	public static final int attrM3 = 0;
	public static final int attrM4 = 50;
	public static final int attrN = 16;
	public static final int attrN0 = 0;
	public static final int attrN1 = 12;
	public static final int attrN4 = 51;
	public static final int attrO0 = 1;
	public static final int attrO1 = 13;
	public static final int attrO2 = 0;
	public static final int attrO3 = 0;
	public static final int attrO4 = 52;
	/**
	 * The bare-letter series restarts here: attrA to attrN run 3 to 16, while attrP to attrZ run 0
	 * to 10, so attrA and attrS both equal 3.
	 */
	public static final int attrP = 0;
	public static final int attrP1 = 14;
	public static final int attrP2 = 1;
	public static final int attrP3 = 1;
	public static final int attrP4 = 53;
	public static final int attrQ = 1;
	public static final int attrQ0 = 0;
	public static final int attrQ1 = 15;
	public static final int attrQ2 = 2;
	public static final int attrQ3 = 2;
	public static final int attrQ4 = 54;
	public static final int attrR = 2;
	public static final int attrR0 = 1;
	public static final int attrR1 = 16;
	public static final int attrR2 = 3;
	public static final int attrR3 = 3;
	/**
	 * attrR4 is 57 while attrQ4 is 54, so positions 55 and 56 of the 4-suffixed climb have no
	 * constant.
	 */
	public static final int attrR4 = 57;
	public static final int attrS = 3;
	public static final int attrS0 = 2;
	/**
	 * The 1-suffixed values climb by one from attrB1 at 0 to attrR1 at 16 and then jump to 19
	 * here, leaving 17 and 18 without a constant in this run.
	 */
	public static final int attrS1 = 19;
	public static final int attrS2 = 4;
	public static final int attrS3 = 4;
	public static final int attrS4 = 58;
	public static final int attrT = 4;
	public static final int attrT1 = 20;
	public static final int attrT2 = 5;
	public static final int attrT3 = 5;
	public static final int attrT4 = 59;
	public static final int attrU = 5;
	public static final int attrU0 = 0;
	public static final int attrU2 = 6;
	public static final int attrU3 = 6;
	public static final int attrU4 = 60;
	public static final int attrV = 6;
	public static final int attrV0 = 1;
	/**
	 * attrV1 restarts the 1-suffixed values at 0, so it shares the value 0 with attrB1.
	 */
	public static final int attrV1 = 0;
	public static final int attrV2 = 7;
	public static final int attrV3 = 7;
	public static final int attrV4 = 61;
	public static final int attrW = 7;
	public static final int attrW1 = 1;
	public static final int attrW2 = 8;
	public static final int attrW3 = 8;
	public static final int attrW4 = 62;
	public static final int attrX = 8;
	public static final int attrX0 = 0;
	public static final int attrX1 = 2;
	public static final int attrX2 = 9;
	public static final int attrX3 = 9;
	public static final int attrX4 = 63;
	public static final int attrY = 9;
	public static final int attrY0 = 1;
	public static final int attrY2 = 10;
	public static final int attrY3 = 10;
	public static final int attrY4 = 64;
	public static final int attrZ = 10;
	public static final int attrZ1 = 1;
	public static final int attrZ3 = 11;
	/**
	 * attrLa0 at 11 starts a 0-suffixed run that rises by one per letter to attrLz0 at 36; attrA0
	 * continues at 37, but attrB0 jumps to 39.
	 */
	public static final int attrLa0 = 11;
	public static final int attrLa1 = 0;
	public static final int attrLa2 = 2;
	public static final int attrLa3 = 0;
	/**
	 * The 4-suffixed values climb one per letter from attrLa4 at 12 to attrLz4 at 37, then
	 * continue with attrA4 at 38 up to attrY4 at 64, with one break after attrQ4. The value 64 is
	 * in range only for styleableN3, the one array here with 65 entries.
	 */
	public static final int attrLa4 = 12;
	public static final int attrLa5 = 0;
	/**
	 * Bare L-prefixed values come in short runs from 0: attrLb to attrLi give 0 to 7, attrLk and
	 * attrLl give 0 and 1, attrLn to attrLt give 0 to 6, attrLv gives 0, and attrLx to attrLz give
	 * 0 to 2.
	 */
	public static final int attrLb = 0;
	public static final int attrLb0 = 12;
	public static final int attrLb1 = 1;
	public static final int attrLb2 = 3;
	public static final int attrLb4 = 13;
	public static final int attrLb5 = 1;
	public static final int attrLc = 1;
	public static final int attrLc0 = 13;
	public static final int attrLc1 = 2;
	public static final int attrLc2 = 4;
	public static final int attrLc3 = 0;
	public static final int attrLc4 = 14;
	public static final int attrLc5 = 2;
	public static final int attrLd = 2;
	public static final int attrLd0 = 14;
	public static final int attrLd1 = 3;
	/**
	 * attrLd2 is 6 although attrLc2 is 4, so 5 is skipped; the run then goes up by one to attrLg2
	 * at 9 before attrLi2 restarts at 0.
	 */
	public static final int attrLd2 = 6;
	public static final int attrLd4 = 15;
	public static final int attrLe = 3;
	public static final int attrLe0 = 15;
	public static final int attrLe1 = 4;
	public static final int attrLe2 = 7;
	public static final int attrLe3 = 0;
	public static final int attrLe4 = 16;
	public static final int attrLf = 4;
	public static final int attrLf0 = 16;
	public static final int attrLf1 = 5;
	public static final int attrLf2 = 8;
	public static final int attrLf3 = 1;
	public static final int attrLf4 = 17;
	public static final int attrLg = 5;
	public static final int attrLg0 = 17;
	public static final int attrLg1 = 6;
	public static final int attrLg2 = 9;
	public static final int attrLg3 = 2;
	public static final int attrLg4 = 18;
	public static final int attrLh = 6;
	public static final int attrLh0 = 18;
	public static final int attrLh1 = 7;
	public static final int attrLh3 = 3;
	public static final int attrLh4 = 19;
	public static final int attrLi = 7;
	public static final int attrLi0 = 19;
	public static final int attrLi1 = 8;
	public static final int attrLi2 = 0;
	public static final int attrLi3 = 4;
	public static final int attrLi4 = 20;
	public static final int attrLj0 = 20;
	public static final int attrLj1 = 9;
	public static final int attrLj2 = 1;
	public static final int attrLj3 = 5;
	public static final int attrLj4 = 21;
	public static final int attrLk = 0;
	public static final int attrLk0 = 21;
	public static final int attrLk1 = 10;
	public static final int attrLk2 = 2;
	public static final int attrLk3 = 6;
	public static final int attrLk4 = 22;
	public static final int attrLl = 1;
	public static final int attrLl0 = 22;
	public static final int attrLl1 = 11;
	public static final int attrLl2 = 3;
	public static final int attrLl3 = 7;
	public static final int attrLl4 = 23;
	public static final int attrLm0 = 23;
	public static final int attrLm1 = 12;
	public static final int attrLm2 = 4;
	public static final int attrLm3 = 8;
	public static final int attrLm4 = 24;
	public static final int attrLn = 0;
	public static final int attrLn0 = 24;
	/**
	 * attrLn1 is 15 while attrLm1 is 12, so 13 and 14 are skipped in this 1-suffixed run, which
	 * continues to attrLo1 at 16.
	 */
	public static final int attrLn1 = 15;
	public static final int attrLn2 = 5;
	public static final int attrLn3 = 9;
	public static final int attrLn4 = 25;
	public static final int attrLo = 1;
	public static final int attrLo0 = 25;
	public static final int attrLo1 = 16;
	public static final int attrLo2 = 6;
	public static final int attrLo4 = 26;
	public static final int attrLp = 2;
	public static final int attrLp0 = 26;
	public static final int attrLp2 = 7;
	public static final int attrLp3 = 0;
	public static final int attrLp4 = 27;
	public static final int attrLq = 3;
	public static final int attrLq0 = 27;
	public static final int attrLq1 = 0;
	public static final int attrLq2 = 8;
	public static final int attrLq3 = 1;
	public static final int attrLq4 = 28;
	public static final int attrLr = 4;
	public static final int attrLr0 = 28;
	public static final int attrLr2 = 9;
	public static final int attrLr3 = 2;
	public static final int attrLr4 = 29;
	public static final int attrLs = 5;
	public static final int attrLs0 = 29;
	public static final int attrLs1 = 0;
	public static final int attrLs3 = 3;
	public static final int attrLs4 = 30;
	public static final int attrLt = 6;
	public static final int attrLt0 = 30;
	public static final int attrLt1 = 1;
	public static final int attrLt2 = 0;
	public static final int attrLt3 = 4;
	public static final int attrLt4 = 31;
	public static final int attrLu0 = 31;
	public static final int attrLu2 = 1;
	public static final int attrLu3 = 5;
	public static final int attrLu4 = 32;
	public static final int attrLv = 0;
	public static final int attrLv0 = 32;
	public static final int attrLv1 = 0;
	public static final int attrLv3 = 6;
	public static final int attrLv4 = 33;
	public static final int attrLw0 = 33;
	public static final int attrLw1 = 1;
	public static final int attrLw2 = 0;
	public static final int attrLw3 = 7;
	public static final int attrLw4 = 34;
	public static final int attrLx = 0;
	public static final int attrLx0 = 34;
	public static final int attrLx1 = 2;
	public static final int attrLx2 = 1;
	public static final int attrLx4 = 35;
	public static final int attrLy = 1;
	public static final int attrLy0 = 35;
	public static final int attrLy3 = 0;
	public static final int attrLy4 = 36;
	public static final int attrLz = 2;
	public static final int attrLz0 = 36;
	public static final int attrLz1 = 0;
	public static final int attrLz2 = 0;
	public static final int attrLz3 = 1;
	public static final int attrLz4 = 37;
	/**
	 * Every array in this class lists its ids in ascending numeric order, and a constant of value
	 * k reads entry k. Inserting an id moves every later entry up by one, so indexes at or past
	 * that point would then read the entry before the intended one. Here 21 entries give indexes 0
	 * to 20, and index 3 reads 16843193.
	 */
	public static final int[] styleableA1 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903119, 2130903120, 2130903305, 2130903373, 2130903480, 2130903482, 2130903483, 2130903484, 2130903486, 2130903487, 2130903804, 2130903823, 2130903826, 2130903873, 2130903874 };
	public static final int[] styleableU1 = new int[] { 2130903194, 2130903820, 2130903839 };
	/**
	 * Ten entries, so indexes 0 to 9 are in range, and index 9 reads 2130904061.
	 */
	public static final int[] styleableY1 = new int[] { 16843277, 2130903332, 2130903333, 2130903334, 2130903335, 2130903727, 2130903790, 2130904059, 2130904060, 2130904061 };
	public static final int[] styleableLh2 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903510, 2130903519, 2130903520, 2130903527, 2130903528, 2130903532 };
	/**
	 * styleableLv2 and styleableLs2 hold the same two ids but are separate array objects, so a
	 * write into one is not seen through the other.
	 */
	public static final int[] styleableLv2 = new int[] { 2130903172, 2130904032 };
	public static final int[] styleableLs2 = new int[] { 2130903172, 2130904032 };
	public static final int[] styleableLy2 = new int[] { 2130903823, 2130903826 };
	public static final int[] styleableB2 = new int[] { 16843958, 16844159, 2130903616 };
	public static final int[] styleableF2 = new int[] { 16842804, 16844159, 2130903616 };
	public static final int[] styleableJ2 = new int[] { 2130903722, 2130903878, 2130903988 };
	public static final int[] styleableN2 = new int[] { 2130903119, 2130903373, 2130903509, 2130903514, 2130903515, 2130903518, 2130903530, 2130903531, 2130903532, 2130903538, 2130903674 };
	/**
	 * This one-entry array has index 0 as its only valid position, and any constant above 0 used
	 * with it throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] styleableZ2 = new int[] { 2130903659 };
	public static final int[] styleableLb3 = new int[] { 2130903135 };
	public static final int[] styleableLd3 = new int[] { 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310 };
	/**
	 * Eight entries, so indexes 0 to 7 are in range, and index 7 reads 2130903665.
	 */
	public static final int[] styleableLo3 = new int[] { 16843039, 2130903078, 2130903094, 2130903116, 2130903119, 2130903120, 2130903373, 2130903665 };
	public static final int[] styleableLu = new int[] { 2130903512 };
	public static final int[] styleableZ0 = new int[] { 16842766, 2130903119, 2130903120, 2130903142, 2130903373, 2130903385, 2130903413, 2130903414, 2130903469, 2130903479, 2130903669, 2130903781, 2130903804, 2130903823, 2130903826, 2130903832, 2130904031 };
	public static final int[] styleableLx3 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903442, 2130903451, 2130903923, 2130903957 };
	/**
	 * styleableO has 42 entries, so indexes 0 to 41 are in range, and index 41 reads its last id,
	 * 2130903962.
	 */
	public static final int[] styleableO = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903196, 2130903197, 2130903200, 2130903201, 2130903203, 2130903204, 2130903205, 2130903207, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903218, 2130903219, 2130903220, 2130903222, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903385, 2130903469, 2130903481, 2130903485, 2130903804, 2130903823, 2130903826, 2130903832, 2130903953, 2130903962 };
	public static final int[] styleableE0 = new int[] { 2130903195, 2130903214, 2130903215, 2130903216, 2130903820, 2130903838, 2130903839 };
	public static final int[] styleableM0 = new int[] { 2130903233, 2130903236 };
	public static final int[] styleableP0 = new int[] { 2130903234, 2130903659, 2130903821 };
	public static final int[] styleableT0 = new int[] { 2130903548, 2130903549 };
	public static final int[] styleableW0 = new int[] { 2130903128, 2130903129 };
	public static final int[] styleableLp1 = new int[] { 2130903128 };
	public static final int[] styleableLr1 = new int[] { 2130903526, 2130903617 };
	public static final int[] styleableLu1 = new int[] { 16843017, 16843264, 2130903454 };
	public static final int[] styleableLy1 = new int[] { 16843296 };
	public static final int[] styleableLa = new int[] { 16842964, 16843919, 16844096, 2130903373, 2130903396, 2130903613, 2130903614, 2130903871 };
	public static final int[] styleableLj = new int[] { 2130903610, 2130903611 };
	public static final int[] styleableLm = new int[] { 2130903111, 2130903121, 2130903123, 2130903478, 2130903667, 2130903729, 2130904034 };
	public static final int[] styleableLw = new int[] { 16843039, 16843840, 2130903119, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903136, 2130903137, 2130903138, 2130903457, 2130903741, 2130903743, 2130903744, 2130903747, 2130903823, 2130903826 };
	/**
	 * styleableN3 is the longest array here at 65 entries, so indexes 0 to 64 are in range, and
	 * index 64 reads its last entry, 2130903884.
	 */
	public static final int[] styleableN3 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903311, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393, 2130903397, 2130903464, 2130903465, 2130903466, 2130903467, 2130903472, 2130903473, 2130903474, 2130903475, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903764, 2130903765, 2130903766, 2130903777, 2130903778, 2130903779, 2130903823, 2130903826, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903882, 2130903883, 2130903884 };
	public static final int[] styleableZ4 = new int[] { 16842804, 2130903383, 2130903384 };
	/**
	 * A final array field fixes only the reference, so its entries can still be assigned, and such
	 * a write is seen by every reader of the field.
	 */
	public static final int[] styleableOssSettings = new int[] { 2130903955 };
}
