/*
 * DownloadcakeFrame calls onDownloadStarted first, then exactly one of onDownloadCompleted and
 * onDownloadInterrupted.
 */
package com.datafromserver;

/**
 * Told on the UI thread how a frame download goes.
 */
public interface FrameDownloadListener {
	void onDownloadStarted(String srcLink);

	void onDownloadCompleted(String destPath);

	void onDownloadInterrupted();

	void isInternetNotAvailable();
}
