/*
 * When its view is made and the device reports a connection, this fragment starts GetFrames with
 * itself as the listener. The names that come back become grid items, with thumbnail URLs built
 * from each name. A grid tap stores the chosen name in the static field, puts a SubCategory into
 * this fragment's child container on the back stack, and makes this fragment the primary
 * navigation fragment.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.garvonia.Category_ImageAdapter;
import com.datafromserver.Category_Frame_Model;
import com.datafromserver.FrameDataLoaded;
import com.datafromserver.GetFrames;

import java.util.ArrayList;

/**
 * The CATEGORIES tab: the category names from the server. A tap shows that category's
 * SubCategory over the grid, and back returns to the grid.
 */
public class OnlineCategory extends Fragment implements FrameDataLoaded {
	/** The category that SubCategory shows. */
	public static String name;
	GridView pipgridview;
	/**
	 * Lives in the fragment rather than the view, so it survives view recreation; onFrameLoaded
	 * only appends to it, which is why it skips names already present.
	 */
	ArrayList<Category_Frame_Model> frameList = new ArrayList<Category_Frame_Model>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_online_category, container, false);
		pipgridview = (GridView) v.findViewById(R.id.PipGrid);
		NetworkInfo ni = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			// The result arrives later on the UI thread through onFrameLoaded; the grid has no
			// adapter until then.
			new GetFrames(getActivity(), 0, this).execute();
		} else {
			// With no network nothing is fetched and the grid keeps no adapter.
			Toast.makeText(getActivity(), "No internet! Please turn on internet", Toast.LENGTH_SHORT).show();
		}
		return v;
	}

	@Override
	public void onFrameLoaded(String[] paths) {
		// A name already in the list is not added again.
		for (String path : paths) {
			boolean known = false;
			for (Category_Frame_Model item : frameList) {
				// Exact string comparison, so "Love" and "love" count as different names.
				known |= item.FolderName.equals(path);
			}
			if (!known) {
				// The thumbnail sits in a folder and a file both named after the category.
				// Example: "Love" gives .../category/Love/Love.jpg.
				String thumbPath = "http://frames.example/nameart/category/" + path + "/" + path + ".jpg";
				// Marked not available, since a category here is only a server listing.
				frameList.add(new Category_Frame_Model(thumbPath, path, false));
			}
		}
		// A fresh adapter on every load, so the grid shows the whole accumulated list.
		pipgridview.setAdapter(new Category_ImageAdapter(getActivity(), this, frameList));
	}

	@Override
	public void isOnline(boolean isAvailble) {
	}

	public void itemClickOnGrid(int position) {
		// Set before the transaction so that SubCategory finds it when it starts.
		name = frameList.get(position).FolderName;
		// Uses the child manager, so the SubCategory sits inside this page; addToBackStack lets
		// back undo it.
		getChildFragmentManager().beginTransaction().replace(R.id.container, SubCategory.newInstance())
				.addToBackStack(null).commit();
		// Lets the activity's back key pop this tab's SubCategory first.
		getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
	}
}
