/*
 * GetFrames calls isOnline first, then calls onFrameLoaded only when names came back.
 */
package com.datafromserver;

/**
 * Told on the UI thread what a list request to the frames server brought.
 */
public interface FrameDataLoaded {
	void onFrameLoaded(String[] paths);

	void isOnline(boolean isAvailble);
}
