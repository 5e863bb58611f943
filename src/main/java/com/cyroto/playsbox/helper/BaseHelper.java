/*
 * Gives subclasses the shared ImageLoader2 singleton as a ready-made field.
 */
package com.cyroto.playsbox.helper;

import com.cyroto.playsbox.network.loader.ImageLoader2;

public class BaseHelper {

	/**
	 * 图片加载器
	 */
	final protected ImageLoader2 imageLoader = ImageLoader2.getInstance();
	
	
}
