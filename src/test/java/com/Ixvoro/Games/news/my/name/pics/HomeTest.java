/*
 * Robolectric tests of the home activity StartPip. The first checks its banner and loading dialog,
 * then clicks each home button and reads back, through started(home) right after each click, the
 * intent that click fired. The second seeds the Name Pics folder on external storage and checks
 * how many items MyCreation's grid lists.
 */
package com.Ixvoro.Games.news.my.name.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.bitmapUtils.Utils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class HomeTest extends AppTest {

	@Test
	public void homeButtonsOpenTheirScreens() {
		StartPip home = Robolectric.buildActivity(StartPip.class).setup().get();
		assertTrue(home.findViewById(R.id.adView) instanceof AdView);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The dialog exists once setup finishes, but it must not be on screen.
		assertFalse(loading.isShowing());

		home.findViewById(R.id.start).performClick();
		assertEquals(Categories.class.getName(), started(home).getComponent().getClassName());
		// The start button also leaves the static Utils.name set to Name, and that value outlives
		// this activity.
		assertEquals("Name", Utils.name);

		home.findViewById(R.id.more).performClick();
		Intent store = started(home);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics", store.getDataString());

		home.findViewById(R.id.mycreation).performClick();
		assertEquals(MyCreation.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void myCreationShowsEachSavedJpg() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Name Pics");
		dir.mkdirs();
		// 3.png is the control: a grid count of 2 means only the .jpg files are listed.
		for (String name : new String[] {"1.jpg", "2.jpg", "3.png"}) {
			new File(dir, name).createNewFile();
		}
		StartPip home = Robolectric.buildActivity(StartPip.class).setup().get();
		home.findViewById(R.id.mycreation).performClick();
		MyCreation creation = Robolectric.buildActivity(MyCreation.class, started(home)).setup().get();
		assertEquals(2, ((GridView) creation.findViewById(R.id.PipGrid)).getAdapter().getCount());
	}

}
