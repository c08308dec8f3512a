/*
 * Tests the first pager page: bundled frames followed by frames already downloaded under
 * cakeandroid, taps that open the editor by position or by folder, and no duplicates when the view
 * is rebuilt. It also checks that server frames download when tapped.
 */
package com.Ixvoro.Games.news.my.name.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.model.FrameModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class HNYAllTest extends AppTest {
	Categories categories;
	HNYAll all;
	GridView grid;

	void open() {
		categories = Robolectric.buildActivity(Categories.class).setup().get();
		all = page(categories, HNYAll.class);
		grid = (GridView) all.getView().findViewById(R.id.PipGrid);
	}

	@Test
	public void bundledFramesComeFirstThenDownloadedOnes() throws Exception {
		// A downloaded frame is a folder under <filesDir>/cakeandroid that holds thumb.jpg.
		File star = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cakeandroid/star");
		serve(star, "thumb.jpg", "frame1.png");
		// Plain files on the first and second level are no frame folders.
		new File(star.getParentFile().getParentFile(), "note.txt").createNewFile();
		new File(star.getParentFile(), "list.txt").createNewFile();
		open();
		// Three bundled frames plus star make four; the two text files add nothing.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("file:///android_asset/Magazine_thumb/frame1.png", ((FrameModel) grid.getAdapter().getItem(0)).FramePath);
		assertEquals("file://" + star + "/thumb.jpg", ((FrameModel) grid.getAdapter().getItem(3)).FramePath);

		// Cell 1 is bundled, so the editor gets fromAsset and the position.
		tap(grid, 1);
		Intent bundled = started(categories);
		assertTrue(bundled.getBooleanExtra("fromAsset", false));
		assertEquals(1, bundled.getIntExtra("position", -1));
		// Cell 3 is on the device, so the editor gets the folder path.
		tap(grid, 3);
		assertEquals(star.getAbsolutePath(), started(categories).getStringExtra("dirPath"));

		// A new view of the same page lists each frame once.
		categories.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
		categories.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
		assertEquals(4, ((GridView) all.getView().findViewById(R.id.PipGrid)).getAdapter().getCount());
	}

	@Test
	public void aServerFrameIsDownloadedUnderCakeandroidOnTap() {
		open();
		// Feeds server names directly, as if the fetch had returned them.
		all.onFrameLoaded(new String[] {"star", "gone"});
		// Three bundled frames plus two server frames make five.
		assertEquals(5, grid.getAdapter().getCount());
		// A server frame not yet on the device is marked unavailable.
		assertFalse(((FrameModel) grid.getAdapter().getItem(3)).IsAvailable);

		// The tap downloads star into cakeandroid/star, then opens the editor on it.
		tap(grid, 3);
		File star = new File(categories.getFilesDir(), "cakeandroid/star");
		assertTrue(new File(star, "thumb.jpg").isFile());
		assertEquals(star.getAbsolutePath(), started(categories).getStringExtra("dirPath"));

		// The server has no "gone": nothing is saved and the editor stays closed.
		tap(grid, 4);
		assertFalse(new File(categories.getFilesDir(), "cakeandroid/gone").exists());
		// started() returns null because nothing was started after the previous intent was
		// consumed.
		assertNull(started(categories));
	}
}
