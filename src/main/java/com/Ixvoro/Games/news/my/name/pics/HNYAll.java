/*
 * Fills a grid of frame thumbnails in three groups kept in order in frameList: bundled asset
 * thumbnails, thumb.jpg files found under the app's files directory, and remote thumbnails
 * appended when onFrameLoaded delivers folder names. The first two groups are marked available and
 * the remote ones are not. A tap on an available item opens HNYGreetingPhotoActivity, with either
 * the asset position or the frame directory, while a tap on an unavailable item starts
 * DownloadcakeFrame. When that download finishes, onDownloadCompleted opens the same activity with
 * the downloaded directory.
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
import android.widget.TextView;

import com.garvonia.HNYImageAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.datafromserver.DownloadcakeFrame;
import com.datafromserver.FrameDataLoaded;
import com.datafromserver.FrameDownloadListener;
import com.model.FrameModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class HNYAll extends Fragment implements FrameDataLoaded,FrameDownloadListener
{
	GridView pipgridview;
	/**
	 * Static, so it is shared by every instance; each onCreateView replaces it, and onFrameLoaded
	 * notifies whichever adapter was made last.
	 */
	public static HNYImageAdapter adapter;
	TextView category;
	/**
	 * Asset names are rewritten in place to carry their folder prefix, and the array length marks
	 * where asset entries end in frameList.
	 */
	String[] magazineAssetData;
	ArrayList<FrameModel> frameList = new ArrayList<FrameModel>();
	int pos=0;
	ArrayList<String> folder1=new ArrayList<String>();
	ArrayList<String> folder2=new ArrayList<String>();
	ArrayList<String> folder3=new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.activity_all_category,container,false);
		pipgridview = (GridView)v. findViewById(R.id.PipGrid);
		
		
		// Must run before the files-directory scan so that asset entries take indices 0 to
		// magazineAssetData.length - 1. A recreated view starts both lists afresh.
		frameList.clear();
		folder1.clear();
		getAssetPhotoArtName();
		
		File app_dir = getActivity().getFilesDir();
		
		
		 // listFiles returns null when the directory cannot be read; the grid then holds only the
		 // asset thumbnails.
		 File[]  listFiles = app_dir.listFiles();
	        if(listFiles != null){
	        	
				// Collect the thumbnails of frames already downloaded into the app's files directory
				for (File path : listFiles) 
				{
					// Plain files give null here and are skipped, so only entries two directory
					// levels deep are searched.
					File[] filename=path.listFiles();
					
					Log.d("imagesass", ""+filename);
					if (filename == null) continue;
					
					for (File string : filename) 
					{
						File[] last=string.listFiles();
						if (last == null) continue;
						for (File s : last) 
						{
							
								
								// The test is on the whole path, so any file whose path contains
								// "thumb.jpg" is taken, for example a/b/thumb.jpg.
								if(s.getAbsolutePath().contains("thumb.jpg"))
								{
									String path1="file://"+new File(s.getAbsolutePath());
									folder1.add(path1);
									
								}
								
							
						}
					}
				}
				for (int j = 0 ; j< folder1.size();j++) 
				{
					frameList.add(new FrameModel(folder1.get(j),true));
				}
				
				Log.d("images123", ""+folder1.toString());
	 			
	        }
	        
	        // Raises Glide's memory budget while the thumbnail grid is in use.
	        Glide.get(getActivity()).setMemoryCategory(MemoryCategory.HIGH);
		
			adapter = new HNYImageAdapter(getActivity(),this,frameList);
			pipgridview.setAdapter(adapter);
		return v;
	}

	void getAssetPhotoArtName()
	{
		
			try {
				magazineAssetData = getActivity().getAssets().list("Magazine_thumb");
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		for(int i=0;i<magazineAssetData.length;i++)
		{
			magazineAssetData[i]="Magazine_thumb/"+magazineAssetData[i];
			frameList.add(new FrameModel("file:///android_asset/"+magazineAssetData[i],true));
		}
	}
	
	
	/**
	 * Converts dp to pixels by the screen density, rounding to the nearest pixel; 10 dp at density
	 * 1.5 gives 15.
	 */
	public int dpToPx(int dp) {
	    float density = getActivity().getResources().getDisplayMetrics().density;
	    int padding =  Math.round(dp*density);
	    return padding;
	}
	
	@Override
	public void isOnline(boolean isAvailble)
	{
	}
	
	@Override
	public void onFrameLoaded(String[] paths) 
	{
		// For each folder name, scans frameList for an item whose parent directory has that name;
		// a match skips the name, so a frame downloaded as .../f7/thumb.jpg is not added again
		// when "f7" arrives. Items appended during this loop are also scanned, so a name repeated
		// in paths is added only once.
		Boolean isAdd=false;
		for (int i = 0; i < paths.length; i++) 
		{
			for (FrameModel item : frameList) {
				File file=new File(item.FramePath);
				if(file.getParentFile().getName().equals(paths[i]))
				{
					isAdd=true;
					break;
				}
				isAdd=false;
			}
			if(!isAdd)
			{
				// itemClickOnGrid later strips "/thumb.jpg" from this URL to get the folder URL it
				// downloads.
				String thumbPath = "http://frames.example/i_pip/nameart/"+paths[i]+"/thumb.jpg";
				frameList.add(new FrameModel(thumbPath,false));
			}
		}
		adapter.notifyData(frameList);
		
				
	}
	
	@Override
	public void onDownloadCompleted(String destPath) 
	{
		
		Intent it = new Intent(getActivity() , HNYGreetingPhotoActivity.class);
		it.putExtra("dirPath", destPath);
		startActivity(it);
		
	}

	@Override
	public void isInternetNotAvailable() 
	{
	}

	@Override
	public void onDownloadStarted(String srcLink) 
	{	
	}
	@Override
	public void onDownloadInterrupted() 
	{
	}
	
	private boolean isNetworkAvailable() 
	{
	    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    return (ni != null && ni.isConnected());
	}
	
	public void itemClickOnGrid(int position)
	{
		// Grid positions match frameList indices, because the adapter was built from this same
		// list.
		FrameModel item = frameList.get(position);
		File f = new File(item.FramePath.replace("file://", ""));
		if(item.IsAvailable)
		{	
			Intent it = new Intent(getActivity() , HNYGreetingPhotoActivity.class);
			// Positions below the asset count are assets; with 5 assets, positions 0 to 4 send
			// their position and position 5 sends its directory.
			if(position <magazineAssetData.length )
			{
				it.putExtra("fromAsset", true);
				it.putExtra("position", position);
			}
			else
			{
				// The parent of thumb.jpg is the frame folder that the photo activity receives.
				it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
			
			}
			startActivity(it);
				
		}
		else
		{
			// Downloads the remote frame folder, whose URL is the thumbnail URL without
			// "/thumb.jpg"; completion arrives in onDownloadCompleted.
			new DownloadcakeFrame(getActivity(), this, item.FramePath.replace("/thumb.jpg", ""), "cakeandroid").execute();
		}
	}
	
}
