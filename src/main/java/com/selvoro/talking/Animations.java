/*
 * Defines the integer animation ids and builds the frame-file table that those ids index into,
 * then answers which category an id falls in. dumpAnimsMain appends one list of frame file names
 * per id, so the position of each list equals the id it belongs to, from 0 up to 28. The
 * is…Animation predicates compare an id against the constants or ranges declared here, and they
 * hold no state of their own. The id constants, the list order in dumpAnimsMain and the piano
 * range in isPianoAnimation must be changed together, or ids will select the wrong frames.
 */
package com.selvoro.talking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Animations {
 
	// animation
	public static final String EXTRA_ANIMATION = "Animation";
	public static final String ANIMATION_ID = "a";
	/**
	 * Ids 0 to 13 double as positions in the table built by dumpAnimsMain; for example
	 * ANIMATION_SALTO, 3, selects the a3 list of 80 frames (a3_00 to a3_79).
	 */
	public static final int ANIMATION_WAIT = 0;
	/**
	 * Kept as one-element arrays because isListenAnimation and isTalkAnimation scan every entry,
	 * so further ids can be added to either array without changing those methods.
	 */
	public static final int[] ANIMATION_LISTEN = { 1 };
	public static final int[] ANIMATION_TALK = { 2 };
	public static final int ANIMATION_SALTO = 3;
	public static final int ANIMATION_SCHNULLER = 4;
	public static final int ANIMATION_RUELPS = 5;
	public static final int ANIMATION_AUTSCH = 6;
	public static final int ANIMATION_BARREL = 7;
	public static final int ANIMATION_PRANK = 8;
	public static final int ANIMATION_DANCE = 9;
	public static final int ANIMATION_GRIMASSE = 10;
	public static final int ANIMATION_JUMP = 11;
	public static final int ANIMATION_WAIT_SHORT = 12;
	public static final int ANIMATION_PIANO_START = 13;
	/**
	 * -1 makes every predicate below return false and is not a valid position in the frame table,
	 * so callers must test for it before indexing.
	 */
	public static final int NO_ANIMATION = -1;
	
	/**
	 * No list is appended for 99, since dumpAnimsMain stops at position 28, so this id cannot be
	 * used directly as a table position.
	 */
	public static final int ANIMATION_TALK2 = 99;
	/**
	 * The qualified forward reference compiles, and because ANIMATION_TALK_AD is a compile-time
	 * constant its value 27 is used rather than a default 0, so this array holds {99, 27}.
	 */
	public static final int[] ANIMATION_RANDOM = { ANIMATION_TALK2, 
											Animations.ANIMATION_TALK_AD };
	
	/**
	 * These select the last two lists appended by dumpAnimsMain, with 31 and 10 frames. Neither id
	 * is in ANIMATION_TALK, so isTalkAnimation returns false for both.
	 */
	public static final int ANIMATION_TALK_AD = 27;
	public static final int ANIMATION_TALK_AD_WAIT = 28;
	
	public static final int ANIMATION_INTERVAL = 100;
	public static final int ANIMATION_START = 12;
	
	
	/**
	 * Appends 29 frame lists in id order, a0 first and a28 last. The position-equals-id rule holds
	 * only if allImages is empty on entry, because any earlier entries would shift every index.
	 * Each added list comes from Arrays.asList, which is fixed-size, so calling add or remove on
	 * an inner list throws UnsupportedOperationException.
	 */
	static void dumpAnimsMain(ArrayList<List<String>> allImages) {

		// wait
		allImages.add(Arrays.asList("a0_00.png",
				"a0_01.png", "a0_02.png", "a0_03.png", "a0_04.png",
				"a0_05.png", "a0_06.png", "a0_07.png", "a0_08.png",
				"a0_09.png", "a0_10.png", "a0_11.png", "a0_12.png",
				"a0_13.png", "a0_14.png", "a0_15.png", "a0_16.png",
				"a0_17.png", "a0_18.png", "a0_19.png", "a0_20.png",
				"a0_21.png", "a0_22.png", "a0_23.png", "a0_24.png",
				"a0_25.png", "a0_26.png", "a0_27.png", "a0_28.png",
				"a0_29.png"
				));

		// The listen id 1 has exactly one frame, so anything stepping through its frames sees a
		// single still image.
		allImages.add(Arrays.asList("a1_0.png"));
		allImages.add(Arrays.asList("a2_00.png",
				"a2_01.png", "a2_02.png", "a2_03.png", "a2_04.png",
				"a2_05.png", "a2_06.png", "a2_07.png", "a2_08.png",
				"a2_09.png", "a2_10.png", "a2_11.png", "a2_12.png",
				"a2_13.png", "a2_14.png", "a2_15.png", "a2_16.png",
				"a2_17.png", "a2_18.png", "a2_19.png", "a2_20.png",
				"a2_21.png", "a2_22.png", "a2_23.png", "a2_24.png",
				"a2_25.png", "a2_26.png", "a2_27.png", "a2_28.png",
				"a2_29.png", "a2_30.png"));
		allImages.add(Arrays.asList("a3_00.png",
				"a3_01.png", "a3_02.png", "a3_03.png", "a3_04.png",
				"a3_05.png", "a3_06.png", "a3_07.png", "a3_08.png",
				"a3_09.png", "a3_10.png", "a3_11.png", "a3_12.png",
				"a3_13.png", "a3_14.png", "a3_15.png", "a3_16.png",
				"a3_17.png", "a3_18.png", "a3_19.png", "a3_20.png",
				"a3_21.png", "a3_22.png", "a3_23.png", "a3_24.png",
				"a3_25.png", "a3_26.png", "a3_27.png", "a3_28.png",
				"a3_29.png", "a3_30.png", "a3_31.png", "a3_32.png",
				"a3_33.png", "a3_34.png", "a3_35.png", "a3_36.png",
				"a3_37.png", "a3_38.png", "a3_39.png", "a3_40.png",
				"a3_41.png", "a3_42.png", "a3_43.png", "a3_44.png",
				"a3_45.png", "a3_46.png", "a3_47.png", "a3_48.png",
				"a3_49.png", "a3_50.png", "a3_51.png", "a3_52.png",
				"a3_53.png", "a3_54.png", "a3_55.png", "a3_56.png",
				"a3_57.png", "a3_58.png", "a3_59.png", "a3_60.png",
				"a3_61.png", "a3_62.png", "a3_63.png", "a3_64.png",
				"a3_65.png", "a3_66.png", "a3_67.png", "a3_68.png",
				"a3_69.png", "a3_70.png", "a3_71.png", "a3_72.png",
				"a3_73.png", "a3_74.png", "a3_75.png", "a3_76.png",
				"a3_77.png", "a3_78.png", "a3_79.png"));
		// Frames 60 to 69 of this list are .jpg rather than .png, so whatever loads these names
		// has to accept both extensions.
		allImages.add(Arrays.asList("a4_00.png",
				"a4_01.png", "a4_02.png", "a4_03.png", "a4_04.png",
				"a4_05.png", "a4_06.png", "a4_07.png", "a4_08.png",
				"a4_09.png", "a4_10.png", "a4_11.png", "a4_12.png",
				"a4_13.png", "a4_14.png", "a4_15.png", "a4_16.png",
				"a4_17.png", "a4_18.png", "a4_19.png", "a4_20.png",
				"a4_21.png", "a4_22.png", "a4_23.png", "a4_24.png",
				"a4_25.png", "a4_26.png", "a4_27.png", "a4_28.png",
				"a4_29.png", "a4_30.png", "a4_31.png", "a4_32.png",
				"a4_33.png", "a4_34.png", "a4_35.png", "a4_36.png",
				"a4_37.png", "a4_38.png", "a4_39.png", "a4_40.png",
				"a4_41.png", "a4_42.png", "a4_43.png", "a4_44.png",
				"a4_45.png", "a4_46.png", "a4_47.png", "a4_48.png",
				"a4_49.png", "a4_50.png", "a4_51.png", "a4_52.png",
				"a4_53.png", "a4_54.png", "a4_55.png", "a4_56.png",
				"a4_57.png", "a4_58.png", "a4_59.png", "a4_60.jpg",
				"a4_61.jpg", "a4_62.jpg", "a4_63.jpg", "a4_64.jpg",
				"a4_65.jpg", "a4_66.jpg", "a4_67.jpg", "a4_68.jpg",
				"a4_69.jpg"));
		// Position 5, 27 frames (a5_00 to a5_26).
		allImages.add(Arrays.asList("a5_00.png",
				"a5_01.png", "a5_02.png", "a5_03.png", "a5_04.png",
				"a5_05.png", "a5_06.png", "a5_07.png", "a5_08.png",
				"a5_09.png", "a5_10.png", "a5_11.png", "a5_12.png",
				"a5_13.png", "a5_14.png", "a5_15.png", "a5_16.png",
				"a5_17.png", "a5_18.png", "a5_19.png", "a5_20.png",
				"a5_21.png", "a5_22.png", "a5_23.png", "a5_24.png",
				"a5_25.png", "a5_26.png"));
		allImages.add(Arrays.asList("a6_00.png",
				"a6_01.png", "a6_02.png", "a6_03.png", "a6_04.png",
				"a6_05.png", "a6_06.png", "a6_07.png", "a6_08.png",
				"a6_09.png", "a6_10.png", "a6_11.png", "a6_12.png",
				"a6_13.png", "a6_14.png", "a6_15.png", "a6_16.png",
				"a6_17.png", "a6_18.png", "a6_19.png", "a6_20.png",
				"a6_21.png", "a6_22.png", "a6_23.png", "a6_24.png",
				"a6_25.png", "a6_26.png", "a6_27.png", "a6_28.png",
				"a6_29.png"));
		allImages.add(Arrays.asList("a7_00.png",
				"a7_01.png", "a7_02.png", "a7_03.png", "a7_04.png",
				"a7_05.png", "a7_06.png", "a7_07.png", "a7_08.png",
				"a7_09.png", "a7_10.png", "a7_11.png", "a7_12.png",
				"a7_13.png", "a7_14.png", "a7_15.png", "a7_16.png",
				"a7_17.png", "a7_18.png", "a7_19.png", "a7_20.png",
				"a7_21.png", "a7_22.png", "a7_23.png", "a7_24.png",
				"a7_25.png", "a7_26.png", "a7_27.png", "a7_28.png",
				"a7_29.png", "a7_30.png", "a7_31.png", "a7_32.png",
				"a7_33.png", "a7_34.png", "a7_35.png", "a7_36.png",
				"a7_37.png", "a7_38.png", "a7_39.png", "a7_40.png",
				"a7_41.png", "a7_42.png", "a7_43.png", "a7_44.png",
				"a7_45.png", "a7_46.png", "a7_47.png", "a7_48.png",
				"a7_49.png", "a7_50.png", "a7_51.png", "a7_52.png",
				"a7_53.png", "a7_54.png", "a7_55.png", "a7_56.png",
				"a7_57.png", "a7_58.png", "a7_59.png"));
		// Position 8 is the longest list, with 86 frames (a8_00 to a8_85).
		allImages.add(Arrays.asList("a8_00.png",
				"a8_01.png", "a8_02.png", "a8_03.png", "a8_04.png",
				"a8_05.png", "a8_06.png", "a8_07.png", "a8_08.png",
				"a8_09.png", "a8_10.png", "a8_11.png", "a8_12.png",
				"a8_13.png", "a8_14.png", "a8_15.png", "a8_16.png",
				"a8_17.png", "a8_18.png", "a8_19.png", "a8_20.png",
				"a8_21.png", "a8_22.png", "a8_23.png", "a8_24.png",
				"a8_25.png", "a8_26.png", "a8_27.png", "a8_28.png",
				"a8_29.png", "a8_30.png", "a8_31.png", "a8_32.png",
				"a8_33.png", "a8_34.png", "a8_35.png", "a8_36.png",
				"a8_37.png", "a8_38.png", "a8_39.png", "a8_40.png",
				"a8_41.png", "a8_42.png", "a8_43.png", "a8_44.png",
				"a8_45.png", "a8_46.png", "a8_47.png", "a8_48.png",
				"a8_49.png", "a8_50.png", "a8_51.png", "a8_52.png",
				"a8_53.png", "a8_54.png", "a8_55.png", "a8_56.png",
				"a8_57.png", "a8_58.png", "a8_59.png", "a8_60.png",
				"a8_61.png", "a8_62.png", "a8_63.png", "a8_64.png",
				"a8_65.png", "a8_66.png", "a8_67.png", "a8_68.png",
				"a8_69.png", "a8_70.png", "a8_71.png", "a8_72.png",
				"a8_73.png", "a8_74.png", "a8_75.png", "a8_76.png",
				"a8_77.png", "a8_78.png", "a8_79.png", "a8_80.png",
				"a8_81.png", "a8_82.png", "a8_83.png", "a8_84.png",
				"a8_85.png"));

		allImages.add(Arrays.asList(
				"a9_00.png", "a9_01.png", "a9_02.png", "a9_03.png",
				"a9_04.png",
				"a9_05.png", "a9_06.png", "a9_07.png", "a9_08.png",
				"a9_09.png", "a9_10.png", "a9_11.png", "a9_12.png",
				"a9_13.png", "a9_14.png", "a9_15.png", "a9_16.png",
				"a9_17.png", "a9_18.png"
				));
		
		allImages.add(Arrays.asList("a10_00.png",
				"a10_01.png", "a10_02.png", "a10_03.png", "a10_04.png",
				"a10_05.png", "a10_06.png", "a10_07.png", "a10_08.png",
				"a10_09.png", "a10_10.png", "a10_11.png", "a10_12.png",
				"a10_13.png", "a10_14.png", "a10_15.png", "a10_16.png",
				"a10_17.png", "a10_18.png", "a10_19.png", "a10_20.png",
				"a10_21.png", "a10_22.png", "a10_23.png", "a10_24.png",
				"a10_25.png", "a10_26.png", "a10_27.png", "a10_28.png",
				"a10_29.png", "a10_30.png", "a10_31.png", "a10_32.png",
				"a10_33.png", "a10_34.png", "a10_35.png", "a10_36.png",
				"a10_37.png", "a10_38.png", "a10_39.png", "a10_40.png",
				"a10_41.png", "a10_42.png", "a10_43.png", "a10_44.png",
				"a10_45.png", "a10_46.png", "a10_47.png", "a10_48.png",
				"a10_49.png"));
		// As with a4, this list switches to .jpg partway through, from a11_23 to a11_29.
		allImages.add(Arrays.asList("a11_00.png", "a11_01.png", "a11_02.png", "a11_03.png", 
				"a11_04.png",
				"a11_05.png", "a11_06.png", "a11_07.png", "a11_08.png",
				"a11_09.png", "a11_10.png", "a11_11.png", "a11_12.png",
				"a11_13.png", "a11_14.png", "a11_15.png", "a11_16.png",
				"a11_17.png", "a11_18.png", "a11_19.png", "a11_20.png",
				"a11_21.png", "a11_22.png", "a11_23.jpg", "a11_24.jpg",
				"a11_25.jpg", "a11_26.jpg", "a11_27.jpg", "a11_28.jpg",
				"a11_29.jpg"));
		// Position 12 holds the 10 frames of ANIMATION_WAIT_SHORT.
		allImages.add(Arrays.asList(
				"a12_00.png", "a12_01.png", "a12_02.png", "a12_03.png",
				"a12_04.png", "a12_05.png", "a12_06.png", "a12_07.png",
				"a12_08.png", "a12_09.png"
				));
		// Positions 13 to 26 are the 14 ids that isPianoAnimation accepts, and each of them has
		// exactly three frames.
		allImages.add(Arrays.asList(
				"a13_00.png", "a13_01.png", "a13_02.png"
				));
		allImages.add(Arrays.asList("a14_0.png", "a14_1.png", "a14_2.png"));
		allImages.add(Arrays.asList("a15_0.png", "a15_1.png", "a15_2.png"));
		allImages.add(Arrays.asList("a16_0.png", "a16_1.png", "a16_2.png"));
		allImages.add(Arrays.asList("a17_0.png", "a17_1.png", "a17_2.png"));
		allImages.add(Arrays.asList("a18_0.png", "a18_1.png", "a18_2.png"));
		allImages.add(Arrays.asList("a19_0.png", "a19_1.png", "a19_2.png"));
		allImages.add(Arrays.asList("a20_0.png", "a20_1.png", "a20_2.png"));
		allImages.add(Arrays.asList("a21_0.png", "a21_1.png", "a21_2.png"));
		allImages.add(Arrays.asList("a22_0.png", "a22_1.png", "a22_2.png"));
		allImages.add(Arrays.asList("a23_0.png", "a23_1.png", "a23_2.png"));
		allImages.add(Arrays.asList("a24_0.png", "a24_1.png", "a24_2.png"));
		allImages.add(Arrays.asList("a25_0.png", "a25_1.png", "a25_2.png"));
		allImages.add(Arrays.asList("a26_0.png", "a26_1.png", "a26_2.png"));
		// Position 27, ANIMATION_TALK_AD, holds 31 frames. The next call adds position 28,
		// ANIMATION_TALK_AD_WAIT, with 10 frames.
		allImages.add(Arrays.asList("a27_00.png", "a27_01.png", "a27_02.png",
				"a27_03.png", "a27_04.png", "a27_05.png", "a27_06.png",
				"a27_07.png", "a27_08.png", "a27_09.png", "a27_10.png",
				"a27_11.png", "a27_12.png", "a27_13.png", "a27_14.png",
				"a27_15.png", "a27_16.png", "a27_17.png", "a27_18.png",
				"a27_19.png", "a27_20.png", "a27_21.png", "a27_22.png",
				"a27_23.png", "a27_24.png", "a27_25.png", "a27_26.png",
				"a27_27.png", "a27_28.png", "a27_29.png", "a27_30.png"));
		allImages
				.add(Arrays.asList("a28_00.png", "a28_01.png",
						"a28_02.png", "a28_03.png", "a28_04.png", "a28_05.png",
						"a28_06.png", "a28_07.png", "a28_08.png", "a28_09.png"));
		
	}
	
	/**
	 * Only an exact match with 0 counts here, so ANIMATION_WAIT_SHORT (12) is not treated as a
	 * wait animation.
	 */
	static boolean isWaitAnimation(int animation) {
		return (animation == ANIMATION_WAIT);
	}
	
	static boolean isListenAnimation(int animation) {
		// A linear scan, which returns true on the first match and false once the array is
		// exhausted. With the current array it is true only for 1.
		for (int listenAnimation : ANIMATION_LISTEN) {
			if (listenAnimation == animation)
				return true;
		}
		return false;
	}
	
	static boolean isTalkAnimation(int animation) {
		// Same scan over ANIMATION_TALK, currently {2}, so ANIMATION_TALK2 (99) and
		// ANIMATION_TALK_AD (27) both return false.
		for (int talkAnimation : ANIMATION_TALK) {
			if (talkAnimation == animation)
				return true;
		}
		return false;
	}

	static boolean isPianoAnimation(int animation) {
		// An inclusive range from 13 to 13+13, so 14 ids. For example 13 and 26 return true, while
		// 12 (ANIMATION_WAIT_SHORT) and 27 (ANIMATION_TALK_AD) return false. Changing
		// ANIMATION_PIANO_START moves the whole range with it.
		return animation >= ANIMATION_PIANO_START && animation <= (ANIMATION_PIANO_START+13);
	}
	
	
}
