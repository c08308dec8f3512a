/*
 * Keeps one name in a static field that the editor reads when it opens; it is null until something
 * sets it.
 */
package com.bitmapUtils;

public class Utils {
	/** The name the editor starts with. */
	public static String name;
}
