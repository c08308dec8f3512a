/*
 * Checks that the editor shows the right picture for each of its sources, judged by the colour of
 * one pixel, and that saving writes a JPEG only when the name field is not empty.
 */
package com.Ixvoro.Games.news.my.name.pics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bitmapUtils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditorTest extends AppTest {
	/**
	 * The colour of frame3.png, the picture used as the gallery pick.
	 */
	static final int BLUE = 0xff1565c0;

	static HNYGreetingPhotoActivity open(Intent intent) {
		return Robolectric.buildActivity(HNYGreetingPhotoActivity.class, intent).setup().get();
	}

	static int pictureColour(Activity editor) {
		ImageView picture = (ImageView) editor.findViewById(R.id.picture);
		// Compares only the pixel at (1,1) of the bitmap on screen.
		return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void showsThePictureOfEachSourceWithTheName() throws Exception {
		// Set before open, since the editor reads Utils.name only in onCreate.
		Utils.name = "Ann";
		// Position 1 is the second asset, frame2.png, hence GREEN.
		Intent bundled = new Intent().putExtra("fromAsset", true).putExtra("position", 1);
		HNYGreetingPhotoActivity editor = open(bundled);
		assertEquals(GREEN, pictureColour(editor));
		assertEquals("Ann", ((TextView) editor.findViewById(R.id.name)).getText().toString());

		File dir = tmp.newFolder("frame");
		// A downloaded frame is a folder holding thumb.jpg; here it gets frame1.png, hence RED.
		serve(dir, "thumb.jpg", "frame1.png");
		assertEquals(RED, pictureColour(open(new Intent().putExtra("dirPath", dir.getPath()))));

		StartPip home = Robolectric.buildActivity(StartPip.class).setup().get();
		Uri picked = Uri.fromFile(new File("src/main/assets/Magazine_thumb/frame3.png").getAbsoluteFile());
		// Simulates a gallery pick: StartPip starts the editor, which then finds the picked Uri in
		// ImageUtill, and started() returns that intent.
		home.onActivityResult(StartPip.RESULT_FROM_INSTA_GALLERY, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(BLUE, pictureColour(open(started(home))));
	}

	@Test
	public void saveWritesOneJpgOnlyWithAName() {
		HNYGreetingPhotoActivity editor = open(new Intent().putExtra("fromAsset", true).putExtra("position", 0));
		EditText field = (EditText) editor.findViewById(R.id.name_field);
		// "Name Pics" must match the app_name string, since save writes into that folder.
		File dir = new File(Environment.getExternalStorageDirectory(), "Name Pics");

		field.setText("");
		editor.findViewById(R.id.save).performClick();
		// The empty-name check returns before mkdirs, so the folder is still absent and list()
		// gives null.
		assertEquals(null, dir.list());
		assertEquals("Please write a name first", ShadowToast.getTextOfLatestToast());

		field.setText("Bob");
		// The watcher has already copied the text into the label.
		assertEquals("Bob", ((TextView) editor.findViewById(R.id.name)).getText().toString());
		editor.findViewById(R.id.save).performClick();
		// Exactly one file, since the folder was absent before this save.
		assertEquals(1, dir.list().length);
		assertEquals(true, dir.list()[0].endsWith(".jpg"));
	}
}
