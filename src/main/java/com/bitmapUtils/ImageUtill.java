/*
 * Holds one picture Uri in a static field, shared between the screen that picks the picture and
 * the editor that reads it.
 */
package com.bitmapUtils;

import android.net.Uri;

public class ImageUtill {
	/** The picture picked from the gallery for the editor; null for a camera picture. */
	public static Uri selectedImageUri;
}
