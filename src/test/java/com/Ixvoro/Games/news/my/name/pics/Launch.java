/*
 * The order matters: the frames server is started and the proxy pointed at it before the launcher
 * activity is built, so requests made during setup reach the local folder. The launcher class is
 * never named in code. It is taken from the manifest's launch intent, and its decor view tree is
 * then printed through print.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import frames.FramesServer;

/**
 * The app's start on this machine, left out of the test run: it serves stubs/frames-sample
 * through the frames stand-in, points the proxy at it, opens the manifest's launcher activity
 * under Robolectric and prints each visible view that has an id.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which is then read back from the server's
		// address.
		HttpServer server = FramesServer.start(new File("stubs/frames-sample"), 0);
		AppTest.proxyTo(server.getAddress().getPort());
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Showing " + shown.getClass().getName());
		print(shown.getWindow().getDecorView());
		server.stop(0);
	}

	/**
	 * This is a depth-first walk. Returning before the child loop means an invisible or gone view
	 * hides its whole subtree. Views without an id print nothing but still have their children
	 * walked.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() != View.NO_ID) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
