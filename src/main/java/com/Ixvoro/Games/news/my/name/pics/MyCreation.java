/*
 * Gathers the full paths of the editor's saved JPEGs when the screen is created and shows them
 * through SaveGallaryAlbumAdapter. Pictures saved later appear only after a new create.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import com.garvonia.SaveGallaryAlbumAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved pictures: the files ending in "jpg" in <external storage>/<app_name>/, the folder the
 * editor saves into. An absent folder gives an empty grid.
 */
public class MyCreation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_category);
		ArrayList<String> imgList = new ArrayList<String>();
		File targetDirector = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		// list() returns null when the folder is missing or unreadable, hence the check.
		String[] files = targetDirector.list();
		if (files != null) {
			for (String file : files) {
				// The test is endsWith("jpg") with no dot; the editor always writes names ending
				// in ".jpg".
				if (file.endsWith("jpg")) {
					imgList.add(new File(targetDirector, file).getPath());
				}
			}
		}
		((GridView) findViewById(R.id.PipGrid)).setAdapter(new SaveGallaryAlbumAdapter(this, imgList));
	}
}
