/*
 * Tests HNYCategory. Tapping its category text loads the server categories, and a category lists
 * the frames on the device first and the server's others after. No network or a stopped server
 * leaves the grid without an adapter. The last test covers the three-column grid of bundled
 * frames.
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HNYCategoryTest extends AppTest {

	static HNYCategory openCategories() {
		HNYCategory screen = Robolectric.buildActivity(HNYCategory.class).setup().get();
		// The category grid loads only after this tap; idle() delivers the fetch result.
		screen.findViewById(R.id.category_text).performClick();
		idle();
		return screen;
	}

	@Test
	public void aCategoryShowsLocalFramesFirstThenTheServersOthers() throws Exception {
		HNYCategory screen = openCategories();
		GridView grid = (GridView) screen.findViewById(R.id.PipGrid);
		// The two served categories, Love and Birthday.
		assertEquals(2, grid.getAdapter().getCount());

		// Rose is put on the device after the list loads but before the category opens, so the
		// category's own scan finds it.
		serve(new File(screen.getFilesDir(), "Love/rose"), "thumb.jpg", "frame2.png");
		tap(grid, 1);
		SubCategory sub = (SubCategory) screen.getSupportFragmentManager().findFragmentById(R.id.container);
		GridView frames = (GridView) sub.getView().findViewById(R.id.PipGrid);
		assertEquals(2, frames.getAdapter().getCount());
		FrameModel local = (FrameModel) frames.getAdapter().getItem(0);
		// The local rose comes first, marked available and pointing at its thumb.jpg on the
		// device.
		assertTrue(local.IsAvailable && local.FramePath.endsWith("/Love/rose/thumb.jpg"));
		// Heart is only on the server, so its thumbnail path is remote, and rose is not listed a
		// second time.
		assertEquals("http://frames.example/nameart/Love/heart/thumb.jpg", ((FrameModel) frames.getAdapter().getItem(1)).FramePath);
	}

	@Test
	public void withoutNetworkTheGridStaysEmpty() {
		noNetwork();
		HNYCategory screen = openCategories();
		assertEquals("No internet! Please turn on internet", ShadowToast.getTextOfLatestToast());
		assertNull(((GridView) screen.findViewById(R.id.PipGrid)).getAdapter());
	}

	@Test
	public void aServerThatDoesNotAnswerLeavesTheScreenAsItWas() {
		// With the server stopped the fetch fails, so GetFrames reports offline and delivers no
		// names.
		server.stop(0);
		HNYCategory screen = openCategories();
		assertNull(((GridView) screen.findViewById(R.id.PipGrid)).getAdapter());
		// The failure neither sets an adapter nor closes the screen.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void bundledFramesGridHasThreeColumnsAndOpensTheEditor() {
		HNYGreetingsGridAcivity screen = Robolectric.buildActivity(HNYGreetingsGridAcivity.class).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.PipGrid);
		assertEquals(3, grid.getNumColumns());
		// Three bundled assets, one per cell.
		assertEquals(3, grid.getAdapter().getCount());
		tap(grid, 2);
		Intent editor = started(screen);
		assertEquals(HNYGreetingPhotoActivity.class.getName(), editor.getComponent().getClassName());
		// Position 2 reaches the editor unchanged.
		assertEquals(2, editor.getIntExtra("position", -1));
	}
}
