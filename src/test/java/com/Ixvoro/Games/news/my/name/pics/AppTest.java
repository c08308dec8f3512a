/*
 * Base class for the Robolectric tests. Before each test it copies placeholder images into a
 * temporary tree laid out like the server's paths. It then starts FramesServer on that tree,
 * routes the app's HTTP through it as a proxy, and makes AsyncTasks run on the calling thread.
 * After each test it stops the server. The static helpers drive screens the way a user would and
 * read which screens were started.
 */
package com.Ixvoro.Games.news.my.name.pics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import frames.FramesServer;

/**
 * Each test gets the frames stand-in over a small tree of its own, the proxy pointed at it, and
 * AsyncTasks that run in place, their results delivered when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The colours of the placeholder frames frame1.png and frame2.png. */
	static final int RED = 0xffc62828, GREEN = 0xff2e7d32;

	/**
	 * TemporaryFolder gives each test fresh folders and deletes them afterwards, so served and
	 * downloaded files do not carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	HttpServer server;

	@Before
	public void startServer() throws IOException {
		File root = tmp.newFolder("server");
		// Category thumbnails sit at category/<name>/<name>.jpg and frame thumbnails at
		// <category>/<frame>/thumb.jpg, the same paths the app builds into its URLs.
		serve(root, "nameart/category/Love/Love.jpg", "frame1.png");
		serve(root, "nameart/category/Birthday/Birthday.jpg", "frame1.png");
		serve(root, "nameart/Love/heart/thumb.jpg", "frame1.png");
		serve(root, "nameart/Love/rose/thumb.jpg", "frame2.png");
		serve(root, "i_pip/nameart/star/thumb.jpg", "frame2.png");
		server = FramesServer.start(root, 0);
		// The port in use is read back from the server's address; with the proxy set, requests to
		// the app's fixed host reach this local server.
		proxyTo(server.getAddress().getPort());
		// Background work runs inline when execute() is called; tests call idle() to receive the
		// results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The asset path is relative to the working directory, so the tests must run from the module
	 * root.
	 */
	static void serve(File root, String path, String asset) throws IOException {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.copy(new File("src/main/assets/Magazine_thumb/" + asset).toPath(), file.toPath());
	}

	static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes getActiveNetworkInfo return null, which sends the screens
		// down their no-connection branch.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a grid cell through its adapter's own click listener. */
	static void tap(GridView grid, int position) {
		// getView with a null convertView builds a fresh cell, and the click runs whatever
		// listener the adapter set on it; idle() then delivers any task results that follow.
		grid.getAdapter().getView(position, null, grid).performClick();
		idle();
	}

	/** The page of the Categories pager that is of the given class. */
	static <T> T page(Categories categories, Class<T> type) {
		for (Fragment fragment : categories.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		// Fails the test rather than returning null, so a missing page shows up at the lookup.
		throw new AssertionError("no page " + type.getSimpleName());
	}

	static Intent started(Activity activity) {
		// Each call consumes the next recorded start, so two calls return two different intents,
		// and null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}
}
