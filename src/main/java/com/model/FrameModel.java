/*
 * Plain holder read by the grids; IsAvailable false means the frame has to be downloaded before
 * the editor opens it.
 */
package com.model;

/**
 * One frame in a grid: its thumbnail path or URL, and whether the frame is already on the device.
 */
public class FrameModel {
	public String FramePath;
	public boolean IsAvailable;

	public FrameModel(String FramePath, boolean IsAvailable) {
		this.FramePath = FramePath;
		this.IsAvailable = IsAvailable;
	}
}
