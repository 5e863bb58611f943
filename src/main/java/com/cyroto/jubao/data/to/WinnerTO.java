/*
 * Extends CustomTO with one WinnerItemTO in a public data field, created empty at construction.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

public class WinnerTO extends CustomTO {
	public WinnerItemTO data = new WinnerItemTO();
}
