/*
 * Shows a title, a banner ad and an interstitial ad, with two labels that switch an indicator
 * image between ALL and CATEGORIES. Tapping the categories label checks the network, starts
 * GetFrames with pos when connected, and sets up the image loader. onFrameLoaded then adds one
 * remote thumbnail per new folder name and rebuilds the grid adapter. A grid tap stores the folder
 * name in OnlineCategory.name and swaps a new SubCategory into the container. The keep-screen-on
 * flag is added on create and restart, cleared on stop and destroy, and onDestroy also empties the
 * image loader's caches.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvonia.Category_ImageAdapter;
import com.datafromserver.Category_Frame_Model;
import com.datafromserver.FrameDataLoaded;
import com.datafromserver.FrameDownloadListener;
import com.datafromserver.GetFrames;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

public class HNYCategory extends FragmentActivity implements FrameDataLoaded,FrameDownloadListener {
	GridView pipgridview;
	Category_ImageAdapter adapter;
	String[] magazineAssetData;
	/**
	 * Null until the categories label is first tapped; onDestroy checks for null before clearing
	 * caches.
	 */
	ImageLoader imgLoader;
	ImageView all_thumb,category_thumb;
	ArrayList<Category_Frame_Model> frameList = new ArrayList<Category_Frame_Model>();
	TextView all_text,category_text;
	/**
	 * Loaded once in onCreate; a grid tap, a finished download and the back button each show it
	 * only if it has loaded by then.
	 */
	private InterstitialAd iad;
	/**
	 * The value passed to GetFrames; nothing here changes it from 0.
	 */
	int pos = 0;
	boolean dataon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hnycategory);
		  iad = new InterstitialAd(this);
			iad.setAdUnitId(this.getString(R.string.cruisefull));
			AdRequest adRequest1 = new AdRequest.Builder().build();
			iad.loadAd(adRequest1);
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		 // Keeps the screen on while this activity is visible. The flag is added here and in
		 // onRestart, and is cleared in onStop and onDestroy.
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		findById();
		
	}

	/**
	 * Caches images in memory and on disk, decodes them as RGB_565, which uses 2 bytes per pixel
	 * instead of 4, and fades each one in over 400 ms. The memory cache holds weak references.
	 */
	private void initImageLoader() {
		final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions).build();

		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	/**
	 * Density-scaled pixel size, rounded; 8 dp at density 2 gives 16.
	 */
	public int dpToPx(int dp) {
		float density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		int padding = Math.round(dp * density);
		return padding;
	}

	void findById() {
		pipgridview = (GridView) findViewById(R.id.PipGrid);
		TextView txt_frame_title = (TextView) findViewById(R.id.txt_frame_title);
		 Typeface face = Typeface.createFromAsset(getAssets(),"fonts/AVENIRLTSTD-LIGHT.OTF");
		 txt_frame_title.setTypeface(face);
		all_text=(TextView)findViewById(R.id.all_text);
		category_text=(TextView)findViewById(R.id.category_text);
		all_thumb=(ImageView)findViewById(R.id.all_thumb);
		category_thumb=(ImageView)findViewById(R.id.category_thumb);
		// ALL starts out marked as selected.
		all_thumb.setVisibility(View.VISIBLE);
		
		all_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				category_thumb.setVisibility(View.GONE);
				all_thumb.setVisibility(View.VISIBLE);
				
				
			}
		});
		
		
		
		category_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				all_thumb.setVisibility(View.GONE);
				category_thumb.setVisibility(View.VISIBLE);
				// GetFrames starts only when a connected network exists; otherwise a toast is
				// shown. The image loader is set up in both cases, and onFrameLoaded hands it to
				// the adapter.
				dataon = isNetworkAvailable();
					if (dataon) {
						
						// Each tap starts a new fetch; names already in frameList are skipped in
						// onFrameLoaded, so repeated taps do not duplicate entries.
						new GetFrames(HNYCategory.this, pos).execute();
					} else {
						
						Toast.makeText(getApplicationContext(),"No internet! Please turn on internet",Toast.LENGTH_SHORT).show();
					}
				initImageLoader();
			}
		});
		
		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// Despite its id, this view opens the app's store page.
		ImageView closepopup = (ImageView)findViewById(R.id.btnClose);
		closepopup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics")));
				
			}
		});
		
	
	}
	

	/**
	 * Stores the tapped folder name in the static OnlineCategory.name before replacing the
	 * container's content with a new SubCategory; the interstitial shows only if it has loaded.
	 */
	public void itemClickOnGrid(int position) {
		
		OnlineCategory.name=frameList.get(position).FolderName;
		getSupportFragmentManager().beginTransaction().replace(R.id.container, SubCategory.newInstance()).commit();
		
		if (iad.isLoaded()) {
			iad.show();
		} 
	
		
	}

	@Override
	public void onFrameLoaded(String[] paths) {
		// Keeps frameList free of repeated folder names by comparing each name with the parent
		// directory name of every existing thumbnail path. A new name such as "birthday" gets the
		// URL .../category/birthday/birthday.jpg, whose parent name is "birthday", so a later call
		// skips it. A new adapter is built after every call.
		Boolean isAdd = false;
		for (int i = 0; i < paths.length; i++) {
			for (Category_Frame_Model item : frameList) {

				File file = new File(item.FramePath);
				if (file.getParentFile().getName().equals(paths[i])) {
					isAdd = true;
					break;
				}
				
				isAdd = false;

			}
			if (isAdd == false) {
				String thumbPath = "http://frames.example/nameart/category/"+ paths[i] + "/"+ paths[i] + ".jpg";
				Log.d("name",""+paths[i]);
				frameList.add(new Category_Frame_Model(thumbPath,paths[i], false));
			}

		}

		adapter = new Category_ImageAdapter(HNYCategory.this, frameList,imgLoader);
		pipgridview.setAdapter(adapter);
	}

	
	@Override
	public void isOnline(boolean isAvailble) {
	}

	@Override
	public void onDownloadCompleted(String destPath) {
		// Opens the photo activity on the downloaded directory, finishes this one, then shows the
		// interstitial if it has loaded.
		Intent it = new Intent(HNYCategory.this, HNYGreetingPhotoActivity.class);
		it.putExtra("dirPath", destPath);
		startActivity(it);
		finish();
		if (iad.isLoaded()) {
			iad.show();
		} 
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

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null && ni.isConnected());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Finishes directly instead of calling the superclass, so any fragment back stack is not
	 * popped first; the interstitial shows after finish if it has loaded.
	 */
	@Override
	public void onBackPressed() {
		finish();
		System.gc();
		
		if (iad.isLoaded()) {
			iad.show();
		} 

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStop() {
		// The flag is cleared before the superclass stop runs.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Clears both the disc and the memory cache, so the next launch fetches the category
		// thumbnails again.
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (imgLoader != null) {
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
		super.onDestroy();
	}
}
