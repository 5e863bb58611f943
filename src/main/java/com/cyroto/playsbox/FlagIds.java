/*
 * Holds two public int constants, firstFlag and secondFlag, and nothing else.
 */
package com.cyroto.playsbox;

public final class FlagIds {

	public static final int firstFlag = 0x7f030033;
	public static final int secondFlag = 0x7f030034;
	
}
