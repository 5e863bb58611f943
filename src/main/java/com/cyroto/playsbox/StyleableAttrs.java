/*
 * Holds seven public int arrays of fixed values, one per named group, with lengths from one to
 * nineteen. Code that reads an entry by position relies on the element order written here, so
 * entries must not be reordered.
 */
package com.cyroto.playsbox;

public final class StyleableAttrs {

	public static final int[] sliderAttrs = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
			0x7f010023, 0x7f010024, 0x7f010025 };

	public static final int[] sliderAttr = { 0x7f010026 };

	public static final int[] pickerAttrs = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
		0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
		0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };

	public static final int[] dividerAttrs = { 0x7f010016, 0x7f010017 };

	public static final int[] toolbarAttrs = { 0x7f010013, 0x7f010014, 0x7f010015 };

	public static final int[] buttonAttrs = { 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b };

	public static final int[] chipAttrs = { 0x7f01001c };

}
