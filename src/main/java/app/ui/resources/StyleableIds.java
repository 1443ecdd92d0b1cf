/*
 * Holds nothing but constant data: int arrays whose entries are attribute identifiers, and int
 * constants that name positions inside those arrays. No method runs and no state changes here;
 * every member is public static final and is read directly by other code. The two kinds of member
 * work only as pairs, because an index constant means something only when applied to the one array
 * it was laid out against, and the same identifier can sit at different positions in different
 * arrays. Keeping arrays and index constants in step is the main rule when editing, since nothing
 * in the class checks it.
 */
package app.ui.resources;

/**
 * Styleable attribute arrays and the indices of single attributes within them.
 */
public abstract class StyleableIds {
	/**
	 * Each INDEX_ value is a zero-based position, not an identifier, so values repeat freely: 15
	 * is held by both INDEX_A0 and INDEX_V, and 0 by INDEX_C4, INDEX_D2, INDEX_E1 and many more.
	 * These are constant variables initialised from literals, so javac copies their values into
	 * every class that reads them; after changing one, every class that uses it must be recompiled
	 * or it keeps the old number.
	 */
	public static final int INDEX_A0 = 15;
	/**
	 * A position of 41 needs an array of at least 42 entries. STYLEABLE_M0 has exactly 41
	 * (positions 0 to 40), so reading it at 41 would throw ArrayIndexOutOfBoundsException, while
	 * STYLEABLE_W2, with 76 entries, would not.
	 */
	public static final int INDEX_A1 = 41;
	public static final int INDEX_A2 = 1;
	public static final int INDEX_A3 = 14;
	public static final int INDEX_A5 = 7;
	public static final int INDEX_A6 = 20;
	public static final int INDEX_A7 = 28;
	public static final int INDEX_B0 = 16;
	public static final int INDEX_B3 = 15;
	public static final int INDEX_B5 = 8;
	public static final int INDEX_B6 = 21;
	public static final int INDEX_B7 = 29;
	public static final int INDEX_C0 = 17;
	public static final int INDEX_C3 = 16;
	/**
	 * Position 0 is the first slot of whatever array the constant is used with; many constants
	 * share it because each counts from the start of its own array, not from a common base.
	 */
	public static final int INDEX_C4 = 0;
	public static final int INDEX_C5 = 9;
	public static final int INDEX_C6 = 22;
	public static final int INDEX_C7 = 30;
	public static final int INDEX_D0 = 18;
	public static final int INDEX_D2 = 0;
	public static final int INDEX_D3 = 19;
	public static final int INDEX_D4 = 1;
	public static final int INDEX_D6 = 23;
	public static final int INDEX_D7 = 31;
	public static final int INDEX_E0 = 19;
	public static final int INDEX_E1 = 0;
	public static final int INDEX_E3 = 20;
	public static final int INDEX_E4 = 2;
	public static final int INDEX_E6 = 24;
	public static final int INDEX_E7 = 32;
	public static final int INDEX_F0 = 20;
	public static final int INDEX_F1 = 1;
	public static final int INDEX_F3 = 21;
	public static final int INDEX_F5 = 2;
	public static final int INDEX_F6 = 25;
	public static final int INDEX_F7 = 33;
	/**
	 * INDEX_G through INDEX_Z step by one in name order from 0 to 19, twenty consecutive
	 * positions. An array that accepts all of them needs at least 20 entries. Against STYLEABLE_k,
	 * which has 9 entries (0 to 8), every value from INDEX_P (9) upward would throw.
	 */
	public static final int INDEX_G = 0;
	public static final int INDEX_G0 = 21;
	public static final int INDEX_G4 = 0;
	public static final int INDEX_G5 = 3;
	public static final int INDEX_G6 = 26;
	public static final int INDEX_G7 = 34;
	public static final int INDEX_H = 1;
	public static final int INDEX_H0 = 23;
	public static final int INDEX_H1 = 0;
	public static final int INDEX_H3 = 0;
	public static final int INDEX_H4 = 1;
	public static final int INDEX_H5 = 4;
	public static final int INDEX_H7 = 35;
	public static final int INDEX_I = 2;
	public static final int INDEX_I1 = 1;
	public static final int INDEX_I2 = 0;
	public static final int INDEX_I3 = 1;
	public static final int INDEX_I4 = 2;
	public static final int INDEX_I5 = 5;
	public static final int INDEX_I6 = 0;
	public static final int INDEX_I7 = 36;
	public static final int INDEX_J = 3;
	public static final int INDEX_J1 = 2;
	public static final int INDEX_J2 = 1;
	public static final int INDEX_J3 = 2;
	public static final int INDEX_J5 = 6;
	public static final int INDEX_J6 = 1;
	public static final int INDEX_J7 = 37;
	public static final int INDEX_K = 4;
	public static final int INDEX_K2 = 2;
	public static final int INDEX_K3 = 3;
	public static final int INDEX_K6 = 2;
	public static final int INDEX_K7 = 38;
	public static final int INDEX_L = 5;
	public static final int INDEX_L1 = 0;
	public static final int INDEX_L4 = 0;
	public static final int INDEX_L6 = 3;
	public static final int INDEX_L7 = 39;
	public static final int INDEX_M = 6;
	public static final int INDEX_M1 = 1;
	public static final int INDEX_M3 = 1;
	public static final int INDEX_M4 = 1;
	public static final int INDEX_M6 = 4;
	public static final int INDEX_M7 = 40;
	public static final int INDEX_N = 7;
	public static final int INDEX_N0 = 0;
	public static final int INDEX_N1 = 2;
	public static final int INDEX_N3 = 2;
	public static final int INDEX_N4 = 2;
	public static final int INDEX_N5 = 0;
	public static final int INDEX_N6 = 5;
	public static final int INDEX_N7 = 41;
	public static final int INDEX_O = 8;
	public static final int INDEX_O0 = 1;
	public static final int INDEX_O1 = 3;
	public static final int INDEX_O3 = 3;
	public static final int INDEX_O4 = 3;
	public static final int INDEX_O5 = 1;
	public static final int INDEX_O6 = 6;
	public static final int INDEX_O7 = 42;
	public static final int INDEX_P = 9;
	public static final int INDEX_P0 = 3;
	public static final int INDEX_P1 = 4;
	public static final int INDEX_P3 = 4;
	public static final int INDEX_P4 = 4;
	public static final int INDEX_P5 = 2;
	public static final int INDEX_P6 = 7;
	public static final int INDEX_P7 = 43;
	public static final int INDEX_Q = 10;
	public static final int INDEX_Q0 = 4;
	public static final int INDEX_Q1 = 5;
	public static final int INDEX_Q3 = 5;
	public static final int INDEX_Q5 = 3;
	public static final int INDEX_Q6 = 8;
	public static final int INDEX_Q7 = 44;
	public static final int INDEX_R = 11;
	public static final int INDEX_R0 = 5;
	public static final int INDEX_R1 = 6;
	public static final int INDEX_R3 = 7;
	public static final int INDEX_R5 = 4;
	public static final int INDEX_R6 = 9;
	public static final int INDEX_R7 = 45;
	public static final int INDEX_S = 12;
	public static final int INDEX_S0 = 6;
	public static final int INDEX_S1 = 7;
	public static final int INDEX_S3 = 8;
	public static final int INDEX_S5 = 5;
	public static final int INDEX_S6 = 10;
	public static final int INDEX_S7 = 46;
	public static final int INDEX_T = 13;
	public static final int INDEX_T0 = 7;
	public static final int INDEX_T1 = 8;
	public static final int INDEX_T3 = 9;
	public static final int INDEX_T5 = 6;
	public static final int INDEX_T6 = 12;
	public static final int INDEX_T7 = 47;
	public static final int INDEX_U = 14;
	public static final int INDEX_U0 = 8;
	public static final int INDEX_U1 = 9;
	public static final int INDEX_U3 = 10;
	public static final int INDEX_U5 = 7;
	public static final int INDEX_U6 = 14;
	public static final int INDEX_U7 = 48;
	public static final int INDEX_V = 15;
	public static final int INDEX_V0 = 9;
	public static final int INDEX_V1 = 10;
	public static final int INDEX_V5 = 8;
	public static final int INDEX_V7 = 49;
	public static final int INDEX_W = 16;
	public static final int INDEX_W0 = 10;
	public static final int INDEX_W1 = 11;
	public static final int INDEX_W3 = 0;
	public static final int INDEX_W5 = 9;
	public static final int INDEX_W6 = 0;
	public static final int INDEX_W7 = 50;
	public static final int INDEX_X = 17;
	public static final int INDEX_X0 = 11;
	public static final int INDEX_X1 = 12;
	public static final int INDEX_X3 = 1;
	public static final int INDEX_X7 = 51;
	public static final int INDEX_Y = 18;
	public static final int INDEX_Y0 = 12;
	public static final int INDEX_Y1 = 13;
	public static final int INDEX_Y3 = 2;
	public static final int INDEX_Y6 = 0;
	public static final int INDEX_Y7 = 52;
	public static final int INDEX_Z = 19;
	public static final int INDEX_Z0 = 13;
	public static final int INDEX_Z1 = 14;
	public static final int INDEX_Z3 = 3;
	public static final int INDEX_Z6 = 1;
	public static final int INDEX_Z7 = 53;
	public static final int INDEX_a0 = 20;
	public static final int INDEX_a1 = 14;
	public static final int INDEX_a2 = 15;
	public static final int INDEX_a4 = 4;
	/**
	 * The lower-case names ending in 7 step by one from 2 (INDEX_a7) to 27 (INDEX_z7). The
	 * upper-case ones carry on from 28 (INDEX_A7) to 53 (INDEX_Z7), so the names ending in 7 cover
	 * 2 to 53 with no gap.
	 */
	public static final int INDEX_a7 = 2;
	/**
	 * The names ending in 8 carry on from 54 here; INDEX_a8 to INDEX_h8 step by one up to 61.
	 */
	public static final int INDEX_a8 = 54;
	public static final int INDEX_b0 = 21;
	public static final int INDEX_b1 = 15;
	public static final int INDEX_b2 = 16;
	public static final int INDEX_b4 = 5;
	public static final int INDEX_b7 = 3;
	public static final int INDEX_b8 = 55;
	public static final int INDEX_c0 = 22;
	public static final int INDEX_c1 = 16;
	public static final int INDEX_c2 = 17;
	public static final int INDEX_c4 = 6;
	public static final int INDEX_c7 = 4;
	public static final int INDEX_c8 = 56;
	public static final int INDEX_d0 = 23;
	public static final int INDEX_d1 = 17;
	public static final int INDEX_d2 = 18;
	public static final int INDEX_d4 = 7;
	public static final int INDEX_d7 = 5;
	public static final int INDEX_d8 = 57;
	public static final int INDEX_e0 = 24;
	public static final int INDEX_e1 = 18;
	public static final int INDEX_e2 = 19;
	public static final int INDEX_e3 = 0;
	public static final int INDEX_e4 = 8;
	public static final int INDEX_e7 = 6;
	public static final int INDEX_e8 = 58;
	public static final int INDEX_f0 = 25;
	public static final int INDEX_f1 = 19;
	public static final int INDEX_f2 = 20;
	public static final int INDEX_f3 = 1;
	public static final int INDEX_f4 = 9;
	public static final int INDEX_f7 = 7;
	public static final int INDEX_f8 = 59;
	public static final int INDEX_g0 = 26;
	public static final int INDEX_g1 = 20;
	public static final int INDEX_g2 = 21;
	public static final int INDEX_g3 = 2;
	public static final int INDEX_g6 = 0;
	public static final int INDEX_g7 = 8;
	public static final int INDEX_g8 = 60;
	public static final int INDEX_h1 = 21;
	public static final int INDEX_h2 = 22;
	public static final int INDEX_h3 = 3;
	public static final int INDEX_h6 = 1;
	public static final int INDEX_h7 = 9;
	public static final int INDEX_h8 = 61;
	public static final int INDEX_i1 = 22;
	public static final int INDEX_i2 = 23;
	public static final int INDEX_i3 = 4;
	public static final int INDEX_i4 = 0;
	public static final int INDEX_i6 = 2;
	public static final int INDEX_i7 = 10;
	/**
	 * No constant in this class holds 62 or 63; INDEX_h8 is 61 and this one jumps to 64. In an
	 * array long enough to have those two slots, they simply have no name here.
	 */
	public static final int INDEX_i8 = 64;
	public static final int INDEX_j1 = 23;
	public static final int INDEX_j3 = 5;
	public static final int INDEX_j4 = 1;
	public static final int INDEX_j5 = 0;
	public static final int INDEX_j6 = 3;
	public static final int INDEX_j7 = 11;
	public static final int INDEX_j8 = 65;
	public static final int INDEX_k1 = 24;
	public static final int INDEX_k2 = 0;
	public static final int INDEX_k3 = 6;
	public static final int INDEX_k4 = 2;
	public static final int INDEX_k6 = 4;
	public static final int INDEX_k7 = 12;
	public static final int INDEX_k8 = 66;
	/**
	 * INDEX_l through INDEX_t step by one from 0 to 8, and INDEX_w, INDEX_x and INDEX_y start
	 * again at 0, 1 and 2. This shows once more that equal numbers under different names are
	 * unrelated positions.
	 */
	public static final int INDEX_l = 0;
	public static final int INDEX_l0 = 0;
	public static final int INDEX_l1 = 25;
	public static final int INDEX_l2 = 1;
	public static final int INDEX_l4 = 3;
	public static final int INDEX_l6 = 5;
	public static final int INDEX_l7 = 13;
	public static final int INDEX_l8 = 67;
	public static final int INDEX_m = 1;
	public static final int INDEX_m0 = 1;
	public static final int INDEX_m1 = 26;
	public static final int INDEX_m3 = 0;
	public static final int INDEX_m4 = 4;
	public static final int INDEX_m6 = 6;
	public static final int INDEX_m7 = 14;
	public static final int INDEX_m8 = 68;
	public static final int INDEX_n = 2;
	public static final int INDEX_n0 = 2;
	public static final int INDEX_n1 = 27;
	public static final int INDEX_n3 = 1;
	public static final int INDEX_n4 = 6;
	public static final int INDEX_n6 = 7;
	public static final int INDEX_n7 = 15;
	public static final int INDEX_n8 = 69;
	public static final int INDEX_o = 3;
	public static final int INDEX_o0 = 3;
	public static final int INDEX_o1 = 28;
	public static final int INDEX_o3 = 2;
	public static final int INDEX_o4 = 7;
	public static final int INDEX_o6 = 8;
	public static final int INDEX_o7 = 16;
	public static final int INDEX_o8 = 70;
	public static final int INDEX_p = 4;
	public static final int INDEX_p0 = 4;
	public static final int INDEX_p1 = 29;
	public static final int INDEX_p3 = 3;
	public static final int INDEX_p4 = 8;
	public static final int INDEX_p5 = 0;
	public static final int INDEX_p6 = 9;
	public static final int INDEX_p7 = 17;
	public static final int INDEX_p8 = 71;
	public static final int INDEX_q = 5;
	public static final int INDEX_q0 = 5;
	public static final int INDEX_q1 = 30;
	public static final int INDEX_q3 = 4;
	public static final int INDEX_q4 = 9;
	public static final int INDEX_q6 = 10;
	public static final int INDEX_q7 = 18;
	public static final int INDEX_q8 = 72;
	public static final int INDEX_r = 6;
	public static final int INDEX_r0 = 6;
	public static final int INDEX_r1 = 31;
	public static final int INDEX_r3 = 5;
	public static final int INDEX_r4 = 10;
	public static final int INDEX_r6 = 11;
	public static final int INDEX_r7 = 19;
	/**
	 * At 73, this is the largest value among all index constants. Only an array of at least 74
	 * entries can take it, for example STYLEABLE_X6 (exactly 74 entries, so 73 is its last slot)
	 * or STYLEABLE_W2 (76). Against STYLEABLE_a, with 29 entries, it would throw.
	 */
	public static final int INDEX_r8 = 73;
	public static final int INDEX_s = 7;
	public static final int INDEX_s0 = 7;
	public static final int INDEX_s1 = 32;
	public static final int INDEX_s3 = 6;
	public static final int INDEX_s6 = 12;
	public static final int INDEX_s7 = 20;
	public static final int INDEX_t = 8;
	public static final int INDEX_t0 = 8;
	public static final int INDEX_t1 = 33;
	public static final int INDEX_t3 = 7;
	public static final int INDEX_t5 = 0;
	public static final int INDEX_t6 = 13;
	public static final int INDEX_t7 = 21;
	/**
	 * The names ending in 8 do not form one numeric run. INDEX_a8 to INDEX_r8 cover 54 to 73, with
	 * 62 and 63 skipped, while INDEX_t8, INDEX_u8 and INDEX_v8 restart at 0, 1 and 2.
	 */
	public static final int INDEX_t8 = 0;
	public static final int INDEX_u0 = 9;
	public static final int INDEX_u1 = 34;
	public static final int INDEX_u3 = 8;
	public static final int INDEX_u5 = 1;
	public static final int INDEX_u6 = 14;
	public static final int INDEX_u7 = 22;
	public static final int INDEX_u8 = 1;
	public static final int INDEX_v0 = 10;
	public static final int INDEX_v1 = 35;
	public static final int INDEX_v3 = 9;
	public static final int INDEX_v4 = 0;
	public static final int INDEX_v5 = 2;
	public static final int INDEX_v6 = 15;
	public static final int INDEX_v7 = 23;
	public static final int INDEX_v8 = 2;
	/**
	 * Values drop back to 0 here as well. Name order never guarantees numeric order across a whole
	 * suffix group.
	 */
	public static final int INDEX_w = 0;
	public static final int INDEX_w0 = 11;
	public static final int INDEX_w1 = 36;
	public static final int INDEX_w3 = 10;
	public static final int INDEX_w4 = 1;
	public static final int INDEX_w5 = 3;
	public static final int INDEX_w6 = 16;
	public static final int INDEX_w7 = 24;
	public static final int INDEX_x = 1;
	public static final int INDEX_x0 = 12;
	public static final int INDEX_x1 = 37;
	public static final int INDEX_x3 = 11;
	public static final int INDEX_x5 = 4;
	public static final int INDEX_x6 = 17;
	public static final int INDEX_x7 = 25;
	public static final int INDEX_y = 2;
	public static final int INDEX_y0 = 13;
	public static final int INDEX_y1 = 39;
	public static final int INDEX_y3 = 12;
	public static final int INDEX_y4 = 0;
	public static final int INDEX_y5 = 5;
	public static final int INDEX_y6 = 18;
	public static final int INDEX_y7 = 26;
	public static final int INDEX_z0 = 14;
	public static final int INDEX_z1 = 40;
	public static final int INDEX_z2 = 0;
	public static final int INDEX_z3 = 13;
	public static final int INDEX_z4 = 1;
	public static final int INDEX_z5 = 6;
	public static final int INDEX_z6 = 19;
	public static final int INDEX_z7 = 27;

	/**
	 * Every array in this class lists its values in ascending numeric order, and the index
	 * constants are positions in that order. Inserting a value in the middle of an array therefore
	 * shifts every later entry by one, and any index pointing past the insertion point must rise
	 * by one too. Unlike the INDEX_ constants, arrays are not compile-time constants: each is
	 * built once when the class initialises, and all readers share that same object. This array
	 * has 29 entries, so valid positions are 0 to 28.
	 */
	public static final int[] STYLEABLE_a = {2130903117, 2130903124, 2130903125,
			2130903375, 2130903376, 2130903377, 2130903378, 2130903379,
			2130903380, 2130903421, 2130903444, 2130903445, 2130903477,
			2130903617, 2130903625, 2130903631, 2130903632, 2130903636,
			2130903656, 2130903682, 2130903808, 2130903965, 2130904023,
			2130904031, 2130904032, 2130904166, 2130904170, 2130904305,
			2130904319};
	/**
	 * This array and the next one hold a single entry each, so 0 is the only position that can be
	 * read; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] STYLEABLE_b = {16842931};
	public static final int[] STYLEABLE_c = {16843071};
	/**
	 * This array is empty (length 0), so any indexed read throws ArrayIndexOutOfBoundsException.
	 * Only length checks or loops that do nothing behave normally on it.
	 */
	public static final int[] STYLEABLE_d = {};
	/**
	 * Five of these six values also appear in STYLEABLE_a, but at other positions. For example,
	 * 2130903617 sits at position 3 here and at position 13 there, so reading slot 3 of
	 * STYLEABLE_a instead gives 2130903375. An index is only correct with its own array.
	 */
	public static final int[] STYLEABLE_e = {2130903117, 2130903124, 2130903290,
			2130903617, 2130904170, 2130904319};
	public static final int[] STYLEABLE_f = {2130903506, 2130903662};
	/**
	 * Eight entries, so valid positions are 0 to 7.
	 */
	public static final int[] STYLEABLE_g = {16842994, 2130903203, 2130903206,
			2130903797, 2130903798, 2130903960, 2130904105, 2130904113};
	/**
	 * STYLEABLE_Z5 holds the same six values in the same order, but the two initialisers build
	 * separate arrays. A reference comparison (==) between them is false, while
	 * java.util.Arrays.equals returns true.
	 */
	public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157,
			16843158, 16843532, 16843533};
	/**
	 * 16843161 is the last entry here (position 1), the first entry of STYLEABLE_j (position 0)
	 * and the only entry of STYLEABLE_a6.
	 */
	public static final int[] STYLEABLE_i = {16842960, 16843161};
	public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850,
			16843851};
	/**
	 * Nine entries, positions 0 to 8.
	 */
	public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096,
			2130903477, 2130903507, 2130903786, 2130903787, 2130903788,
			2130904156};
	public static final int[] STYLEABLE_u = {2130904147, 2130904148, 2130904152,
			2130904153};
	public static final int[] STYLEABLE_v = {2130903782, 2130903783, 2130903784};
	/**
	 * This is a second empty array. Being built by its own initialiser, it is a different object
	 * from STYLEABLE_d, though both have length 0.
	 */
	public static final int[] STYLEABLE_z = {};
	public static final int[] STYLEABLE_A = {16843033, 2130904135, 2130904302,
			2130904303};
	public static final int[] STYLEABLE_B = {16843074, 2130904296, 2130904297,
			2130904298};
	/**
	 * Seven entries, positions 0 to 6.
	 */
	public static final int[] STYLEABLE_C = {16842804, 16843117, 16843118,
			16843119, 16843120, 16843666, 16843667};
	/**
	 * 22 entries, positions 0 to 21. Its last four values reappear at the end of STYLEABLE_H6, but
	 * spread out differently. For example, 2130903585 is at position 16 here and at position 12 in
	 * H6, and 2130904269 is at 21 here and 15 there.
	 */
	public static final int[] STYLEABLE_D = {16842804, 2130903110, 2130903111,
			2130903112, 2130903113, 2130903114, 2130903457, 2130903458,
			2130903459, 2130903460, 2130903462, 2130903463, 2130903464,
			2130903465, 2130903481, 2130903541, 2130903585, 2130903594,
			2130903710, 2130903790, 2130904214, 2130904269};
	/**
	 * The longest array in the class, well over one hundred entries. Because of its length it is
	 * one of the few arrays that can take the highest index values here, such as 73.
	 */
	public static final int[] STYLEABLE_E = {16842839, 16842926, 2130903044,
			2130903045, 2130903046, 2130903047, 2130903048, 2130903049,
			2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
			2130903055, 2130903056, 2130903058, 2130903059, 2130903060,
			2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
			2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
			2130903071, 2130903072, 2130903073, 2130903074, 2130903075,
			2130903076, 2130903082, 2130903085, 2130903086, 2130903087,
			2130903088, 2130903108, 2130903174, 2130903195, 2130903196,
			2130903197, 2130903198, 2130903199, 2130903208, 2130903209,
			2130903236, 2130903247, 2130903303, 2130903304, 2130903305,
			2130903307, 2130903308, 2130903309, 2130903310, 2130903335,
			2130903337, 2130903359, 2130903390, 2130903441, 2130903442,
			2130903443, 2130903447, 2130903452, 2130903470, 2130903471,
			2130903474, 2130903475, 2130903476, 2130903631, 2130903649,
			2130903793, 2130903794, 2130903795, 2130903796, 2130903799,
			2130903800, 2130903801, 2130903802, 2130903803, 2130903804,
			2130903805, 2130903806, 2130903807, 2130903994, 2130903995,
			2130903996, 2130904022, 2130904024, 2130904039, 2130904041,
			2130904042, 2130904043, 2130904076, 2130904079, 2130904080,
			2130904081, 2130904123, 2130904124, 2130904177, 2130904237,
			2130904239, 2130904240, 2130904241, 2130904243, 2130904244,
			2130904245, 2130904246, 2130904257, 2130904258, 2130904322,
			2130904323, 2130904325, 2130904326, 2130904381, 2130904395,
			2130904396, 2130904397, 2130904398, 2130904399, 2130904400,
			2130904401, 2130904402, 2130904403, 2130904404};
	/**
	 * 27 entries, positions 0 to 26.
	 */
	public static final int[] STYLEABLE_F = {2130903106, 2130903118, 2130903128,
			2130903129, 2130903130, 2130903131, 2130903132, 2130903134,
			2130903135, 2130903136, 2130903137, 2130903138, 2130903139,
			2130903140, 2130903141, 2130903142, 2130903143, 2130903144,
			2130903633, 2130903634, 2130903709, 2130903888, 2130903892,
			2130903972, 2130903974, 2130904379, 2130904380};
	public static final int[] STYLEABLE_h0 = {16843065, 2130903622, 2130903657,
			2130903903, 2130904098, 2130904100, 2130904336, 2130904339,
			2130904344};
	/**
	 * 17 entries. 2130903477 is at position 2 here, position 12 in STYLEABLE_a and position 3 in
	 * STYLEABLE_k, one of several values shared across arrays at different slots.
	 */
	public static final int[] STYLEABLE_i0 = {2130903084, 2130903126,
			2130903477, 2130903525, 2130903526, 2130903527, 2130903528,
			2130903529, 2130903530, 2130903531, 2130903626, 2130903898,
			2130903964, 2130903986, 2130903988, 2130903989, 2130904053};
	/**
	 * Five entries. The last two are the pair held alone by STYLEABLE_x4, here at positions 3 and
	 * 4.
	 */
	public static final int[] STYLEABLE_j0 = {16843072, 2130903365,
			2130903676, 2130904085, 2130904093};
	/**
	 * 24 entries, positions 0 to 23. Its run 2130903835, 836, 837, 986, 988, 989 also opens
	 * STYLEABLE_Q2. For example, 2130903835 is at position 14 here but at 0 in Q2, and Q2 adds
	 * 2130903991 before 2130903993, which moves that last value to slot 7 there against slot 20
	 * here.
	 */
	public static final int[] STYLEABLE_k0 = {16843039, 16843040, 16843840,
			2130903126, 2130903160, 2130903161, 2130903162, 2130903163,
			2130903164, 2130903166, 2130903167, 2130903168, 2130903169,
			2130903602, 2130903835, 2130903836, 2130903837, 2130903986,
			2130903988, 2130903989, 2130903993, 2130904085, 2130904093,
			2130904097};
	public static final int[] STYLEABLE_I0 = {2130903089};
	public static final int[] STYLEABLE_J0 = {2130904038, 2130904096};
	/**
	 * 13 entries, positions 0 to 12. STYLEABLE_D5 holds the run 2130903381 to 2130903387 in full,
	 * while this array skips 383 and 386. So 2130903384 is at position 10 here and at 3 in D5.
	 */
	public static final int[] STYLEABLE_K0 = {16843071, 16843072, 2130903213,
			2130903214, 2130903215, 2130903217, 2130903218, 2130903219,
			2130903381, 2130903382, 2130903384, 2130903385, 2130903387};
	public static final int[] STYLEABLE_L0 = {16843016, 2130903233, 2130903234,
			2130903235};
	/**
	 * 41 entries, positions 0 to 40.
	 */
	public static final int[] STYLEABLE_M0 = {16842804, 16842901, 16842904,
			16842923, 16843039, 16843087, 16843237, 2130903239, 2130903240,
			2130903244, 2130903245, 2130903248, 2130903249, 2130903250,
			2130903252, 2130903253, 2130903254, 2130903255, 2130903256,
			2130903257, 2130903258, 2130903263, 2130903264, 2130903265,
			2130903267, 2130903283, 2130903284, 2130903285, 2130903286,
			2130903287, 2130903288, 2130903289, 2130903493, 2130903623,
			2130903637, 2130903641, 2130904056, 2130904085, 2130904093,
			2130904102, 2130904259, 2130904274};
	public static final int[] STYLEABLE_B1 = {2130903238, 2130903259,
			2130903260, 2130903261, 2130904082, 2130904114, 2130904115};
	public static final int[] STYLEABLE_C1 = {2130903658, 2130903660,
			2130903661};
	public static final int[] STYLEABLE_D1 = {2130903279, 2130903282};
	public static final int[] STYLEABLE_G1 = {2130903280, 2130903866,
			2130904083};
	/**
	 * 24 entries, positions 0 to 23.
	 */
	public static final int[] STYLEABLE_K1 = {2130903294, 2130903295,
			2130903296, 2130903388, 2130903509, 2130903510, 2130903511,
			2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
			2130903524, 2130903596, 2130903891, 2130904070, 2130904072,
			2130904157, 2130904305, 2130904307, 2130904308, 2130904315,
			2130904318, 2130904321};
	public static final int[] STYLEABLE_j2 = {2130903720, 2130903721};
	public static final int[] STYLEABLE_m2 = {16843173, 16843551, 16844359,
			2130903090, 2130903705};
	/**
	 * 2130903210 shows how one value lands at different slots: position 2 here, position 5 in
	 * STYLEABLE_h4 and position 0 in STYLEABLE_u4. The first two entries here also open
	 * STYLEABLE_h4 at the same positions 0 and 1.
	 */
	public static final int[] STYLEABLE_n2 = {16843015, 2130903200, 2130903210,
			2130903211};
	/**
	 * Over one hundred entries. A long, nearly consecutive run beginning at 2130903722 is shared
	 * with STYLEABLE_p2, STYLEABLE_r2 and STYLEABLE_W2. The entries before that run differ in
	 * number between these arrays, so the shared values sit at different positions in each.
	 */
	public static final int[] STYLEABLE_o2 = {16842948, 16842960, 16842972,
			16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130903094, 2130903097, 2130903155, 2130903156, 2130903157,
			2130903232, 2130903370, 2130903371, 2130903456, 2130903565,
			2130903566, 2130903567, 2130903568, 2130903569, 2130903570,
			2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
			2130903576, 2130903577, 2130903579, 2130903580, 2130903581,
			2130903582, 2130903583, 2130903613, 2130903722, 2130903723,
			2130903724, 2130903725, 2130903726, 2130903727, 2130903728,
			2130903729, 2130903730, 2130903731, 2130903732, 2130903733,
			2130903734, 2130903735, 2130903736, 2130903737, 2130903738,
			2130903739, 2130903740, 2130903741, 2130903742, 2130903743,
			2130903744, 2130903745, 2130903746, 2130903747, 2130903748,
			2130903749, 2130903750, 2130903751, 2130903752, 2130903753,
			2130903754, 2130903755, 2130903756, 2130903757, 2130903758,
			2130903759, 2130903760, 2130903761, 2130903762, 2130903763,
			2130903764, 2130903765, 2130903766, 2130903767, 2130903769,
			2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
			2130903775, 2130903776, 2130903777, 2130903780, 2130903785,
			2130903954, 2130903955, 2130904002, 2130904009, 2130904015,
			2130904033, 2130904034, 2130904035, 2130904347, 2130904349,
			2130904351, 2130904386};
	public static final int[] STYLEABLE_p2 = {16842948, 16842965, 16842966,
			16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039,
			16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
			16843702, 16843840, 16844091, 16844092, 2130903155, 2130903156,
			2130903157, 2130903232, 2130903271, 2130903272, 2130903273,
			2130903274, 2130903275, 2130903367, 2130903370, 2130903371,
			2130903565, 2130903566, 2130903567, 2130903568, 2130903569,
			2130903570, 2130903571, 2130903572, 2130903573, 2130903574,
			2130903575, 2130903576, 2130903577, 2130903579, 2130903580,
			2130903581, 2130903582, 2130903583, 2130903613, 2130903714,
			2130903722, 2130903723, 2130903724, 2130903725, 2130903726,
			2130903727, 2130903728, 2130903729, 2130903730, 2130903731,
			2130903732, 2130903733, 2130903734, 2130903735, 2130903736,
			2130903737, 2130903738, 2130903739, 2130903740, 2130903741,
			2130903742, 2130903743, 2130903744, 2130903745, 2130903746,
			2130903747, 2130903748, 2130903749, 2130903750, 2130903751,
			2130903752, 2130903753, 2130903754, 2130903755, 2130903756,
			2130903757, 2130903758, 2130903759, 2130903760, 2130903761,
			2130903762, 2130903763, 2130903764, 2130903765, 2130903766,
			2130903767, 2130903769, 2130903770, 2130903771, 2130903772,
			2130903773, 2130903774, 2130903775, 2130903776, 2130903777,
			2130903780, 2130903781, 2130903785};
	public static final int[] STYLEABLE_q2 = {2130903373, 2130904014};
	public static final int[] STYLEABLE_r2 = {16842948, 16842960, 16842972,
			16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
			16843770, 16843840, 2130903094, 2130903097, 2130903155,
			2130903156, 2130903157, 2130903232, 2130903366, 2130903370,
			2130903371, 2130903439, 2130903456, 2130903565, 2130903566,
			2130903567, 2130903568, 2130903569, 2130903570, 2130903571,
			2130903572, 2130903573, 2130903574, 2130903575, 2130903576,
			2130903577, 2130903579, 2130903580, 2130903581, 2130903582,
			2130903583, 2130903613, 2130903722, 2130903723, 2130903724,
			2130903725, 2130903726, 2130903727, 2130903728, 2130903729,
			2130903730, 2130903731, 2130903732, 2130903733, 2130903734,
			2130903735, 2130903736, 2130903737, 2130903738, 2130903739,
			2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
			2130903746, 2130903747, 2130903748, 2130903749, 2130903750,
			2130903751, 2130903752, 2130903753, 2130903754, 2130903755,
			2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
			2130903761, 2130903762, 2130903764, 2130903765, 2130903766,
			2130903767, 2130903769, 2130903770, 2130903771, 2130903772,
			2130903773, 2130903774, 2130903775, 2130903776, 2130903777,
			2130903780, 2130903785, 2130903954, 2130903955, 2130904002,
			2130904009, 2130904015, 2130904035, 2130904349, 2130904351};
	public static final int[] STYLEABLE_s2 = {2130903704, 2130904155};
	public static final int[] STYLEABLE_t2 = {16842931, 2130903717,
			2130903718, 2130903719, 2130903768, 2130903778, 2130903779};
	public static final int[] STYLEABLE_u2 = {2130903105, 2130903415,
			2130903416, 2130903417, 2130903418, 2130903419, 2130903420,
			2130903422, 2130903423, 2130903424, 2130903900};
	public static final int[] STYLEABLE_v2 = {2130903103, 2130903104,
			2130903154, 2130903302, 2130903461, 2130903601, 2130904122,
			2130904280};
	/**
	 * The single value here, 2130903477, appears in many other arrays at varying slots: position
	 * 12 in STYLEABLE_a, 3 in STYLEABLE_k, 1 in STYLEABLE_x2 and 4 in STYLEABLE_B2. Here it can
	 * only be read at 0.
	 */
	public static final int[] STYLEABLE_w2 = {2130903477};
	public static final int[] STYLEABLE_x2 = {2130903293, 2130903477,
			2130903517, 2130903518, 2130903623, 2130904102, 2130904106};
	/**
	 * Two entries. STYLEABLE_C2 holds only the first of them, so both arrays have 2130903158 at
	 * position 0.
	 */
	public static final int[] STYLEABLE_y2 = {2130903158, 2130903159};
	public static final int[] STYLEABLE_B2 = {16842766, 2130903126, 2130903127,
			2130903173, 2130903477, 2130903493, 2130903532, 2130903533,
			2130903623, 2130903635, 2130903890, 2130904029, 2130904056,
			2130904085, 2130904093, 2130904102, 2130904375};
	public static final int[] STYLEABLE_C2 = {2130903158};
	public static final int[] STYLEABLE_E2 = {16842927, 2130903542, 2130903543,
			2130903544, 2130903545, 2130903546, 2130903547, 2130903548,
			2130903549, 2130903693, 2130903791};
	/**
	 * These seven values are consecutive numbers, but that is not true of most arrays here.
	 * Ascending order does not mean a position can be worked out by subtracting the first value.
	 */
	public static final int[] STYLEABLE_F2 = {2130903586, 2130903587,
			2130903588, 2130903589, 2130903590, 2130903591, 2130903592};
	public static final int[] STYLEABLE_G2 = {16844082, 16844083, 16844095,
			16844143, 16844144, 2130903584, 2130903593, 2130903594, 2130903595,
			2130904356};
	public static final int[] STYLEABLE_H2 = {16843017, 16843264, 2130903598};
	/**
	 * STYLEABLE_M2 is this array without its middle entry, so 16842961 is at position 2 here and
	 * at position 1 in M2.
	 */
	public static final int[] STYLEABLE_L2 = {16842755, 16842960, 16842961};
	public static final int[] STYLEABLE_M2 = {16842755, 16842961};
	public static final int[] STYLEABLE_N2 = {16843165, 16843166, 16843169,
			16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051};
	public static final int[] STYLEABLE_O2 = {16843173, 16844052};
	public static final int[] STYLEABLE_P2 = {2130903092, 2130903170,
			2130903194, 2130903389, 2130903410, 2130903650, 2130903651,
			2130903652, 2130903653, 2130903984, 2130904059, 2130904060,
			2130904062, 2130904388};
	public static final int[] STYLEABLE_Q2 = {2130903835, 2130903836,
			2130903837, 2130903986, 2130903988, 2130903989, 2130903991,
			2130903993};
	public static final int[] STYLEABLE_R2 = {16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130903414, 2130903599, 2130903954,
			2130903956, 2130904347, 2130904349, 2130904351};
	/**
	 * STYLEABLE_U2 shares the first 16 entries of this array in the same order, then the tails
	 * differ. This array ends with 2130904390 to 2130904394, while U2 ends with 2130904389 to
	 * 2130904393. As a result, 2130904390 is at position 16 here and at 17 in U2, although both
	 * arrays have 21 entries.
	 */
	public static final int[] STYLEABLE_S2 = {16843551, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130903414, 2130903599, 2130903954, 2130903956,
			2130904349, 2130904351, 2130904390, 2130904391, 2130904392,
			2130904393, 2130904394};
	public static final int[] STYLEABLE_T2 = {2130903414, 2130903456,
			2130903599, 2130903702, 2130903956, 2130904002, 2130904004,
			2130904005, 2130904006, 2130904007, 2130904116, 2130904349};
	public static final int[] STYLEABLE_U2 = {16843551, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130903414, 2130903599, 2130903954, 2130903956,
			2130904349, 2130904351, 2130904389, 2130904390, 2130904391,
			2130904392, 2130904393};
	public static final int[] STYLEABLE_V2 = {2130903599, 2130903956,
			2130903957, 2130903958, 2130903975, 2130903977, 2130903978,
			2130904353, 2130904354, 2130904355, 2130904383, 2130904384,
			2130904385};
	/**
	 * 76 entries, positions 0 to 75. Its long run from 2130903722 onward skips 2130903756, which
	 * STYLEABLE_o2 includes. Every later shared value therefore sits one slot lower here than the
	 * same run would suggest.
	 */
	public static final int[] STYLEABLE_W2 = {16842948, 16842996, 16842997,
			16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130903155, 2130903156, 2130903157, 2130903232, 2130903370,
			2130903371, 2130903613, 2130903722, 2130903723, 2130903724,
			2130903725, 2130903726, 2130903727, 2130903728, 2130903729,
			2130903730, 2130903731, 2130903732, 2130903733, 2130903734,
			2130903735, 2130903736, 2130903737, 2130903738, 2130903739,
			2130903740, 2130903741, 2130903742, 2130903743, 2130903744,
			2130903745, 2130903746, 2130903747, 2130903748, 2130903749,
			2130903750, 2130903751, 2130903752, 2130903753, 2130903754,
			2130903755, 2130903757, 2130903758, 2130903759, 2130903760,
			2130903761, 2130903762, 2130903763, 2130903764, 2130903765,
			2130903766, 2130903767, 2130903769, 2130903770, 2130903771,
			2130903772, 2130903773, 2130903774, 2130903775, 2130903776,
			2130903777, 2130903780, 2130903785, 2130903889, 2130903894,
			2130903902, 2130903906};
	public static final int[] STYLEABLE_X2 = {16842927, 16842948, 16843046,
			16843047, 16843048, 2130903445, 2130903450, 2130903896, 2130904101};
	public static final int[] STYLEABLE_Y2 = {16842931, 16842996, 16842997,
			16843137};
	public static final int[] STYLEABLE_Z2 = {2130903655, 2130903659};
	public static final int[] STYLEABLE_a3 = {16843436, 16843437};
	public static final int[] STYLEABLE_b3 = {2130903119, 2130903120,
			2130903121, 2130903122, 2130903126};
	public static final int[] STYLEABLE_c3 = {2130903838, 2130903839,
			2130903840, 2130903841, 2130903842, 2130903843};
	public static final int[] STYLEABLE_d3 = {16843296, 16843916, 2130903469,
			2130904109, 2130904110, 2130904111, 2130904112};
	/**
	 * 22 entries, positions 0 to 21.
	 */
	public static final int[] STYLEABLE_l3 = {16842964, 16843191, 16843192,
			16843193, 16843194, 16843237, 2130903126, 2130903127, 2130903398,
			2130903477, 2130903636, 2130903638, 2130903639, 2130903640,
			2130903642, 2130903643, 2130904056, 2130904085, 2130904093,
			2130904158, 2130904159, 2130904320};
	public static final int[] STYLEABLE_G3 = {16842766, 2130903237, 2130904082,
			2130904115};
	public static final int[] STYLEABLE_L3 = {16843277, 2130903126, 2130903427,
			2130903428, 2130903429, 2130903430, 2130903970, 2130904040,
			2130904405, 2130904406, 2130904407};
	public static final int[] STYLEABLE_V3 = {16843191, 16843192, 16843193,
			16843194, 2130903674, 2130903686, 2130903687, 2130903694,
			2130903695, 2130903700};
	public static final int[] STYLEABLE_g4 = {16843237, 2130903216,
			2130903239, 2130903241, 2130903242, 2130903243, 2130903244,
			2130904056, 2130904085, 2130904093, 2130904149, 2130904158,
			2130904159};
	public static final int[] STYLEABLE_h4 = {16843015, 2130903200, 2130903202,
			2130903204, 2130903205, 2130903210, 2130903231, 2130903246,
			2130903495, 2130903502, 2130904377};
	public static final int[] STYLEABLE_s4 = {2130904150, 2130904151};
	public static final int[] STYLEABLE_t4 = {2130903446, 2130903448,
			2130903449, 2130903451, 2130903711};
	public static final int[] STYLEABLE_u4 = {2130903210, 2130904377};
	/**
	 * 2130904085 and 2130904093 sit next to each other in many arrays here, for example positions
	 * 21 and 22 of STYLEABLE_k0 and positions 37 and 38 of STYLEABLE_M0. Code that reads both from
	 * different arrays still needs each array's own positions.
	 */
	public static final int[] STYLEABLE_x4 = {2130904085, 2130904093};
	public static final int[] STYLEABLE_A4 = {2130904283, 2130904284,
			2130904285, 2130904286, 2130904340, 2130904341, 2130904342};
	/**
	 * STYLEABLE_F4 differs from this array only in its first entry, so 16844159 and 2130903790
	 * happen to sit at positions 1 and 2 in both. Shared values at equal positions, as here, are
	 * the exception rather than the rule in this class.
	 */
	public static final int[] STYLEABLE_B4 = {16843958, 16844159, 2130903790};
	public static final int[] STYLEABLE_F4 = {16842804, 16844159, 2130903790};
	public static final int[] STYLEABLE_J4 = {2130903126, 2130903281,
			2130903703};
	public static final int[] STYLEABLE_K4 = {2130903809, 2130903811,
			2130903964, 2130904167, 2130904306};
	public static final int[] STYLEABLE_Q4 = {16842766, 16842960, 16843156,
			16843230, 16843231, 16843232};
	public static final int[] STYLEABLE_R4 = {16842754, 16842766, 16842960,
			16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130903057, 2130903077,
			2130903079, 2130903091, 2130903374, 2130903642, 2130903643,
			2130903973, 2130904099, 2130904328};
	public static final int[] STYLEABLE_S4 = {16842926, 16843052, 16843053,
			16843054, 16843055, 16843056, 16843057, 2130904028, 2130904160};
	public static final int[] STYLEABLE_T4 = {2130903908, 2130903909,
			2130903910, 2130903911, 2130903912, 2130903913};
	public static final int[] STYLEABLE_U4 = {2130903094, 2130903097,
			2130903456, 2130903953, 2130903955, 2130904002, 2130904033,
			2130904034, 2130904035, 2130904349};
	public static final int[] STYLEABLE_V4 = {2130903976, 2130903979};
	public static final int[] STYLEABLE_W4 = {2130903100, 2130903411,
			2130903714, 2130903914, 2130903954, 2130904103};
	public static final int[] STYLEABLE_X4 = {2130903431, 2130903715};
	public static final int[] STYLEABLE_Y4 = {2130904210, 2130904211,
			2130904212};
	public static final int[] STYLEABLE_Z4 = {16843093, 16843097, 16843173,
			2130903834, 2130904085};
	public static final int[] STYLEABLE_a5 = {2130903080, 2130903126,
			2130903477, 2130903672, 2130903673, 2130903678, 2130903679,
			2130903683, 2130903684, 2130903685, 2130903697, 2130903698,
			2130903699, 2130903700, 2130903708, 2130903897};
	public static final int[] STYLEABLE_b5 = {2130903616, 2130903681,
			2130903899, 2130903986, 2130903991, 2130903993, 2130904085,
			2130904093};
	/**
	 * 36 entries, positions 0 to 35.
	 */
	public static final int[] STYLEABLE_c5 = {16842931, 16842964, 16842973,
			16843039, 2130903176, 2130903448, 2130903449, 2130903467,
			2130903477, 2130903616, 2130903673, 2130903675, 2130903677,
			2130903678, 2130903679, 2130903680, 2130903685, 2130903686,
			2130903687, 2130903688, 2130903689, 2130903690, 2130903691,
			2130903692, 2130903696, 2130903698, 2130903700, 2130903701,
			2130903897, 2130904085, 2130904093, 2130904161, 2130904162,
			2130904163, 2130904164, 2130904329};
	public static final int[] STYLEABLE_d5 = {2130903278, 2130904208};
	/**
	 * 19 entries, positions 0 to 18.
	 */
	public static final int[] STYLEABLE_e5 = {2130903107, 2130903453,
			2130903454, 2130903455, 2130903789, 2130903885, 2130903893,
			2130903959, 2130903968, 2130903981, 2130904057, 2130904130,
			2130904131, 2130904132, 2130904133, 2130904134, 2130904332,
			2130904333, 2130904334};
	public static final int[] STYLEABLE_f5 = {16843126, 16843465, 2130903983};
	public static final int[] STYLEABLE_g5 = {2130904146};
	public static final int[] STYLEABLE_h5 = {16842972, 16843551, 2130903756,
			2130903954, 2130904386};
	public static final int[] STYLEABLE_i5 = {2130903866};
	public static final int[] STYLEABLE_k5 = {2130903904, 2130904378};
	public static final int[] STYLEABLE_l5 = {2130903985, 2130903992};
	public static final int[] STYLEABLE_m5 = {16842948, 16842987, 16842993,
			2130903534, 2130903535, 2130903536, 2130903537, 2130903538,
			2130903716, 2130904055, 2130904121, 2130904136};
	public static final int[] STYLEABLE_n5 = {2130903663};
	public static final int[] STYLEABLE_o5 = {2130903165};
	public static final int[] STYLEABLE_q5 = {16842804, 16843087, 16843088,
			2130903126, 2130903432, 2130903435, 2130903477, 2130903597,
			2130903624, 2130903964, 2130904158, 2130904159, 2130904304};
	/**
	 * 29 entries, positions 0 to 28.
	 */
	public static final int[] STYLEABLE_r5 = {16842804, 16842970, 16843039,
			16843087, 16843088, 16843296, 16843364, 2130903095, 2130903096,
			2130903109, 2130903116, 2130903126, 2130903283, 2130903364,
			2130903434, 2130903611, 2130903616, 2130903624, 2130903644,
			2130903713, 2130904036, 2130904037, 2130904073, 2130904074,
			2130904075, 2130904165, 2130904174, 2130904376, 2130904387};
	public static final int[] STYLEABLE_s5 = {2130903393, 2130903394,
			2130903395, 2130903396, 2130903397, 2130903399, 2130903400,
			2130903401, 2130903402, 2130903403};
	public static final int[] STYLEABLE_D5 = {2130903381, 2130903382,
			2130903383, 2130903384, 2130903385, 2130903386, 2130903387,
			2130904085, 2130904093, 2130904158, 2130904159};
	public static final int[] STYLEABLE_E5 = {16843039, 16843040, 16843840,
			2130903126, 2130903160, 2130903392, 2130904085, 2130904093};
	/**
	 * 25 entries, positions 0 to 24.
	 */
	public static final int[] STYLEABLE_K5 = {16842766, 16842788, 16843078,
			16843486, 16843487, 2130903614, 2130903615, 2130903706, 2130903707,
			2130903905, 2130904281, 2130904282, 2130904287, 2130904288,
			2130904289, 2130904293, 2130904294, 2130904295, 2130904299,
			2130904300, 2130904301, 2130904336, 2130904337, 2130904338,
			2130904343};
	public static final int[] STYLEABLE_L5 = {2130904118, 2130904119,
			2130904120};
	public static final int[] STYLEABLE_M5 = {16843039, 2130903078, 2130903098,
			2130903123, 2130903126, 2130903127, 2130903477, 2130903886,
			2130904085, 2130904093};
	public static final int[] STYLEABLE_X5 = {16842930, 16843126, 16843131,
			16843362, 2130904023};
	public static final int[] STYLEABLE_Y5 = {16842960, 2130903372};
	public static final int[] STYLEABLE_Z5 = {16843036, 16843156, 16843157,
			16843158, 16843532, 16843533};
	public static final int[] STYLEABLE_a6 = {16843161};
	public static final int[] STYLEABLE_b6 = {2130903436};
	public static final int[] STYLEABLE_c6 = {16843044, 16843045, 16843074,
			2130904104, 2130904129, 2130904175, 2130904176, 2130904178,
			2130904290, 2130904291, 2130904292, 2130904335, 2130904345,
			2130904346};
	public static final int[] STYLEABLE_d6 = {2130904377};
	public static final int[] STYLEABLE_e6 = {16842754, 16842994, 16843087};
	/**
	 * 27 entries. The values skip 2130904201 and 2130904204, so 2130904202 is at position 22, not
	 * 23 as counting up from 2130904179 would give. Positions must be counted, not computed from
	 * values.
	 */
	public static final int[] STYLEABLE_f6 = {2130904179, 2130904180,
			2130904181, 2130904182, 2130904183, 2130904184, 2130904185,
			2130904186, 2130904187, 2130904188, 2130904189, 2130904190,
			2130904191, 2130904192, 2130904193, 2130904194, 2130904195,
			2130904196, 2130904197, 2130904198, 2130904199, 2130904200,
			2130904202, 2130904203, 2130904205, 2130904206, 2130904207};
	/**
	 * 16 entries, positions 0 to 15.
	 */
	public static final int[] STYLEABLE_H6 = {16842901, 16842902, 16842903,
			16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130903585, 2130903594, 2130904214,
			2130904269};
	public static final int[] STYLEABLE_V6 = {2130904264};
	/**
	 * 74 entries, positions 0 to 73. 73 is also the highest value held by any index constant in
	 * this class (INDEX_r8), so this array is long enough for every index defined here.
	 */
	public static final int[] STYLEABLE_X6 = {16842766, 16842906, 16843039,
			16843071, 16843088, 16843095, 16843098, 2130903183, 2130903184,
			2130903185, 2130903186, 2130903187, 2130903188, 2130903189,
			2130903190, 2130903191, 2130903192, 2130903193, 2130903404,
			2130903405, 2130903406, 2130903407, 2130903408, 2130903409,
			2130903412, 2130903413, 2130903483, 2130903484, 2130903485,
			2130903486, 2130903487, 2130903488, 2130903489, 2130903490,
			2130903496, 2130903497, 2130903498, 2130903499, 2130903500,
			2130903501, 2130903503, 2130903504, 2130903508, 2130903618,
			2130903619, 2130903620, 2130903621, 2130903627, 2130903628,
			2130903629, 2130903630, 2130903997, 2130903998, 2130903999,
			2130904000, 2130904001, 2130904011, 2130904012, 2130904013,
			2130904025, 2130904026, 2130904027, 2130904085, 2130904093,
			2130904139, 2130904140, 2130904141, 2130904142, 2130904143,
			2130904144, 2130904145, 2130904171, 2130904172, 2130904173};
	public static final int[] STYLEABLE_s8 = {16842804, 2130903491, 2130903492};
	/**
	 * 30 entries. The run 2130903375 to 2130903380 appears here at positions 5 to 10 and in
	 * STYLEABLE_a at positions 3 to 8, so the same six values are offset by two slots between the
	 * arrays.
	 */
	public static final int[] STYLEABLE_w8 = {16842927, 16843072, 2130903201,
			2130903291, 2130903292, 2130903375, 2130903376, 2130903377,
			2130903378, 2130903379, 2130903380, 2130903808, 2130903810,
			2130903887, 2130903897, 2130903962, 2130903963, 2130904023,
			2130904166, 2130904168, 2130904169, 2130904305, 2130904309,
			2130904310, 2130904311, 2130904312, 2130904313, 2130904314,
			2130904316, 2130904317};
	public static final int[] STYLEABLE_x8 = {16842804, 16842904, 16842965,
			16842998, 16843071, 16843072, 16843087, 2130903126};
	public static final int[] STYLEABLE_y8 = {16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130904347};
	public static final int[] STYLEABLE_z8 = {16842960, 2130903115, 2130903368,
			2130903369, 2130903472, 2130903715, 2130903951, 2130904002,
			2130904137, 2130904348, 2130904350};
	public static final int[] STYLEABLE_A8 = {2130903372, 2130904049,
			2130904050, 2130904051, 2130904052};
	public static final int[] STYLEABLE_B8 = {16842752, 16842970, 2130903987,
			2130903990, 2130904279};
	public static final int[] STYLEABLE_C8 = {16842964, 2130903126, 2130903127};
	public static final int[] STYLEABLE_D8 = {16842948};
	/**
	 * Three entries, positions 0 to 2. 16842960 is at position 0 here, while in STYLEABLE_i and
	 * STYLEABLE_L2 it sits at positions 0 and 1.
	 */
	public static final int[] STYLEABLE_E8 = {16842960, 16842994, 16842995};
}
