/*
 * Drives the Categories screen end to end. It checks that tabs and pager stay in step, that the
 * popups share and rate, that the CATEGORIES page lists the served categories, and that a category
 * opens its frames and downloads one. It also checks that without network the page stays empty.
 * Each test builds its own activity.
 */
package com.Ixvoro.Games.news.my.name.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CategoriesTest extends AppTest {

	/**
	 * setup() takes the activity through create, start and resume; by the time it returns, the
	 * first fetch has reached the grid, as the category test relies on.
	 */
	static Categories open() {
		return Robolectric.buildActivity(Categories.class).setup().get();
	}

	/**
	 * The most recent popup the app showed; each dialog() call below shows a newer one.
	 */
	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Unwraps a share chooser: checks both intent actions and returns the shared text.
	 */
	static String sharedText(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void tabsMoveThePagerAndBackFinishes() {
		Categories categories = open();
		TabLayout tabs = (TabLayout) categories.findViewById(R.id.tab_layout);
		ViewPager pager = (ViewPager) categories.findViewById(R.id.pager);
		// The second tab's title marks it as the server page.
		assertEquals("CATEGORIES", tabs.getTabAt(1).getText());
		// Selecting a tab moves the pager, and moving the pager selects the tab, so the link works
		// both ways.
		tabs.getTabAt(1).select();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, tabs.getSelectedTabPosition());
		// The back button finishes the screen instead of returning to a previous page.
		categories.findViewById(R.id.btnBack).performClick();
		assertTrue(categories.isFinishing());
	}

	@Test
	public void popupsShareAndRate() {
		Categories categories = open();
		categories.findViewById(R.id.btnClose).performClick();
		// The close button opens a list popup whose first row is the share entry.
		ListView list = (ListView) popup().getContentView().findViewById(R.id.listView1);
		assertEquals("Tell Your Friend", list.getAdapter().getItem(0));
		// performItemClick with a null view is enough to reach the list's item listener.
		list.performItemClick(null, 0, 0);
		// The shared text ends with the store page of this package.
		assertTrue(sharedText(started(categories)).endsWith("https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics"));
		// Row 1 opens the store through the market scheme.
		list.performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.Ixvoro.Games.news.my.name.pics", started(categories).getDataString());

		// dialog() shows another popup with rate and share buttons, and popup() then returns that
		// newer one.
		categories.dialog();
		popup().getContentView().findViewById(R.id.rate).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics", started(categories).getDataString());
		categories.dialog();
		popup().getContentView().findViewById(R.id.share).performClick();
		// Here the share text is exactly the prefix followed by the store link.
		assertEquals("Name Art By - https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics", sharedText(started(categories)));
	}

	@Test
	public void categoriesTabShowsTheServersCategories() {
		GridView grid = (GridView) page(open(), OnlineCategory.class).getView().findViewById(R.id.PipGrid);
		// Two categories are served, Love and Birthday, so the grid holds two cells.
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		// The cell shows the category name in capitals.
		assertEquals("BIRTHDAY", ((TextView) cell.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void aCategoryShowsItsFramesAndATapDownloadsOne() {
		Categories categories = open();
		OnlineCategory tab = page(categories, OnlineCategory.class);
		// Tapping cell 1 chooses Love, which sets OnlineCategory.name and puts a SubCategory into
		// the tab's child container.
		tap((GridView) tab.getView().findViewById(R.id.PipGrid), 1);
		assertEquals("Love", OnlineCategory.name);
		SubCategory sub = (SubCategory) tab.getChildFragmentManager().findFragmentById(R.id.container);
		GridView frames = (GridView) sub.getView().findViewById(R.id.PipGrid);
		// Love has two frames on the server, heart and rose.
		assertEquals(2, frames.getAdapter().getCount());

		// Tapping the second frame downloads rose into <filesDir>/Love/rose and opens the editor
		// on that folder.
		tap(frames, 1);
		File rose = new File(categories.getFilesDir(), "Love/rose");
		assertTrue(new File(rose, "thumb.jpg").isFile());
		assertEquals(rose.getAbsolutePath(), started(categories).getStringExtra("dirPath"));

		// A new view lists the downloaded rose once, first, and opens it from the device.
		tab.getChildFragmentManager().beginTransaction().detach(sub).commitNow();
		tab.getChildFragmentManager().beginTransaction().attach(sub).commitNow();
		// Delivers the fetch started by the rebuilt view.
		idle();
		frames = (GridView) sub.getView().findViewById(R.id.PipGrid);
		// The count stays at two, so heart is still listed beside rose.
		assertEquals(2, frames.getAdapter().getCount());
		tap(frames, 0);
		assertEquals(rose.getAbsolutePath(), started(categories).getStringExtra("dirPath"));

		// Because OnlineCategory is the primary navigation fragment, back pops its child stack
		// instead of finishing the activity.
		categories.onBackPressed();
		idle();
		// The container is empty again, which brings back the category grid.
		assertEquals(null, tab.getChildFragmentManager().findFragmentById(R.id.container));
		assertFalse(categories.isFinishing());
	}

	@Test
	public void withoutNetworkTheTabToastsAndStaysEmpty() {
		// Must come before open(), since the tab checks the network when its view is made.
		noNetwork();
		GridView grid = (GridView) page(open(), OnlineCategory.class).getView().findViewById(R.id.PipGrid);
		assertEquals("No internet! Please turn on internet", ShadowToast.getTextOfLatestToast());
		// No adapter was ever set, not even an empty one.
		assertEquals(null, grid.getAdapter());
	}
}
