/*
 * Shows one online category's frames in a grid. onCreateView adds every subfolder under the app's
 * files directory for the category as an available entry, then starts Category_GetFrame. That task
 * calls onFrameLoaded with server folder names, and each name not already listed is added as a
 * remote thumbnail URL. A click opens HNYGreetingPhotoActivity at once for an available frame;
 * otherwise DownloadcakeFrame fetches it and onDownloadCompleted opens the editor with the
 * downloaded path.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.garvonia.SubCategory_ImageAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.datafromserver.Category_GetFrame;
import com.datafromserver.DownloadcakeFrame;
import com.datafromserver.FrameDataLoaded;
import com.datafromserver.FrameDownloadListener;
import com.model.FrameModel;

import java.io.File;
import java.util.ArrayList;

public class SubCategory extends Fragment implements FrameDataLoaded, FrameDownloadListener {
	/**
	 * Static and shared; onCreateView copies it from OnlineCategory.name, and onFrameLoaded can
	 * later rewrite its spaces as %20, which itemClickOnGrid then passes to the downloader.
	 */
	public static String FolderName = "";
	GridView pipgridview;
	MyTextViewStyle title;
	public static ProgressBar progress;
	boolean dataon;
	ArrayList<FrameModel> frameList = new ArrayList<FrameModel>();
	
	String[] magazineAssetData;
	int pos = 0;

	SubCategory_ImageAdapter adapter;

	public static SubCategory newInstance() {

		SubCategory f = new SubCategory();
		return f;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.activity_sub_category, container, false);
		pipgridview = (GridView) v.findViewById(R.id.PipGrid);
		progress = (ProgressBar) v.findViewById(R.id.pbHeaderProgress);
		progress.setVisibility(View.VISIBLE);
		FolderName = OnlineCategory.name;
		File root = new File(getActivity().getFilesDir() + "/" + FolderName);
		if (!root.exists()) {
			root.mkdirs();
		}

		// frameList is a field that outlives the view, so it is cleared to avoid duplicate entries
		// when the view is created again.
		frameList.clear();
		File[] localList = root.listFiles();
		if (localList != null) {
			for (File path : localList) {
				frameList.add(new FrameModel("file://" + path.getAbsolutePath() + "/thumb.jpg", true));
			}
		}

		Glide.get(getActivity()).setMemoryCategory(MemoryCategory.HIGH);

		new Category_GetFrame(getActivity(), pos, this).execute();
		return v;
	}
	
	/**
	 * Converts dp to px by multiplying by the screen density and rounding: 10 dp at density 1.5 is
	 * 15 px, and 3 dp gives 4.5, which rounds to 5.
	 */
	public int dpToPx(int dp) {
		float density = getActivity().getResources().getDisplayMetrics().density;
		int padding_in_px = Math.round(dp  * density);

		return padding_in_px;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	public void itemClickOnGrid(int position) {
		FrameModel item = frameList.get(position);
		File f = new File(item.FramePath.replace("file://", ""));
		if (item.IsAvailable) {
			Intent it = new Intent(getActivity(), HNYGreetingPhotoActivity.class);
			it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
			startActivity(it);
		} else {
			// Removing "/thumb.jpg" from the remote thumbnail URL leaves the frame folder's URL
			// for the downloader, which reports back through this fragment's listener methods.
			new DownloadcakeFrame(getActivity(), this, item.FramePath.replace("/thumb.jpg", ""), FolderName).execute();
		}
	}

	@Override
	public void onFrameLoaded(String[] paths) {
		// For each server name, the inner loop compares it with each entry's parent folder name
		// and stops at the first match; local paths and remote URLs both end in
		// "<name>/thumb.jpg", so either kind counts as already listed.
		Boolean isAdd = false;
		for (int i = 0; i < paths.length; i++) {
			for (FrameModel item : frameList) {
				File file = new File(item.FramePath);
				if (file.getParentFile().getName().equals(paths[i])) {
					isAdd = true;
					break;
				} else {
					isAdd = false;
				}
			}

			if (!isAdd) {
				// For example, "New Year" becomes "New%20Year", so the URL holds no raw space; the
				// static field keeps the encoded form.
				FolderName = FolderName.replaceAll(" ","%20");
				String thumbPath = "http://frames.example/nameart/" + FolderName + "/" + paths[i] + "/thumb.jpg";
				Log.d("name",""+paths[i]);
				frameList.add(new FrameModel(thumbPath, false));
			}
		}
		// The adapter is rebuilt over the whole list on each callback rather than updated in
		// place.
		adapter = new SubCategory_ImageAdapter(getActivity(), this, frameList);
		pipgridview.setAdapter(adapter);
		adapter.notifyData(frameList);

	}
	
	@Override
	public void isOnline(boolean isAvailble) {

		
	}

	/**
	 * The downloaded folder is passed under the same "dirPath" extra as an available frame, so the
	 * editor opens both the same way.
	 */
	@Override
	public void onDownloadCompleted(String destPath) {
		Intent it = new Intent(getActivity(), HNYGreetingPhotoActivity.class);
		it.putExtra("dirPath", destPath);
		startActivity(it);
	}

	@Override
	public void isInternetNotAvailable() {

		
	}
	@Override
	public void onDownloadStarted(String srcLink) {

		
	}

	@Override
	public void onDownloadInterrupted() {

		
	}

}
