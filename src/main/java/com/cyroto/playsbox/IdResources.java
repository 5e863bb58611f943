/*
 * Holds two public int constants, firstId and secondId, and nothing else.
 */
package com.cyroto.playsbox;

public final class IdResources {

	public static final int firstId = 0x7f080002;
	public static final int secondId = 0x7f080000;
	
}
