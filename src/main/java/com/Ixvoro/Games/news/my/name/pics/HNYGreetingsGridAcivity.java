/*
 * Lists the bundled frame assets as grid items and opens the editor on a tapped one. Each item
 * carries an android_asset URL and is marked available. A tap passes only its position, which the
 * editor resolves against the same asset listing, so both must see the assets in the same order.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.garvonia.HNYImageAdapter;
import com.model.FrameModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The bundled frames in three columns, in the order of the Magazine_thumb assets. A tap opens the
 * editor on that frame.
 */
public class HNYGreetingsGridAcivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_category);
		ArrayList<FrameModel> frameList = new ArrayList<FrameModel>();
		try {
			for (String name : getAssets().list("Magazine_thumb")) {
				frameList.add(new FrameModel("file:///android_asset/Magazine_thumb/" + name, true));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		GridView pipgridview = (GridView) findViewById(R.id.PipGrid);
		pipgridview.setNumColumns(3);
		pipgridview.setAdapter(new HNYImageAdapter(this, frameList));
	}

	/**
	 * position indexes frameList, whose order is the asset listing order that the editor reads
	 * again.
	 */
	public void itemClickOnGrid(int position) {
		Intent it = new Intent(this, HNYGreetingPhotoActivity.class);
		it.putExtra("fromAsset", true);
		it.putExtra("position", position);
		startActivity(it);
	}
}
