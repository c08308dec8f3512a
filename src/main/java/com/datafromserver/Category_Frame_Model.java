/*
 * A plain holder with public mutable fields and no checks; OnlineCategory matches categories by
 * FolderName and builds FramePath from it.
 */
package com.datafromserver;

/**
 * One category in a grid: its thumbnail URL, its name on the server, and whether it is on the
 * device.
 */
public class Category_Frame_Model {
	public String FramePath;
	public String FolderName;
	public boolean IsAvailable;

	public Category_Frame_Model(String FramePath, String FolderName, boolean IsAvailable) {
		this.FramePath = FramePath;
		this.FolderName = FolderName;
		this.IsAvailable = IsAvailable;
	}
}
