/*
 * Holds four public int constants under fixed names; the class has no behaviour.
 */
package com.cyroto.playsbox;

public final class AttrIds {

	public static final int firstAttr = 0x7f040009;
	public static final int secondAttr = 0x7f04000a;
	public static final int thirdAttr = 0x7f04000b;
	public static final int fourthAttr = 0x7f04000c;
	
}
