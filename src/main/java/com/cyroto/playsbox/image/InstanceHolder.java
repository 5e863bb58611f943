/*
 * Holds the single ImageHelper, created once when this class is first initialized.
 */
package com.cyroto.playsbox.image;

final class InstanceHolder {

	static final ImageHelper instance = new ImageHelper();
}
