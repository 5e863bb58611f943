package com.cyroto.playsbox.widget.library;

/**
 * Which pulls a refresh wrapper answers: from the start (down at the top), from the end (up at
 * the bottom), or both.
 */
public enum PullMode {
	/**
	 * BOTH allows either pull; the wrappers start with PULL_FROM_START.
	 */
	BOTH, PULL_FROM_START, PULL_FROM_END
}
