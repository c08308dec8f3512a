/*
 * Reuses the fetch and callbacks of GetFrames with another URL, read from SubCategory.FolderName
 * at construction, so that field must be set first.
 */
package com.datafromserver;

import android.content.Context;

import com.Ixvoro.Games.news.my.name.pics.SubCategory;

/**
 * Fetches the frame names of the category SubCategory.FolderName from the frames server.
 */
public class Category_GetFrame extends GetFrames {

	public Category_GetFrame(Context ctx, int pos, FrameDataLoaded listener) {
		super(ctx, pos, listener);
		// Only spaces are escaped: "New Year" becomes New%20Year.
		url = "http://frames.example/nameart/" + SubCategory.FolderName.replace(" ", "%20") + "/";
	}
}
