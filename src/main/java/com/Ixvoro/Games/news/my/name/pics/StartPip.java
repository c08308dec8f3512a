/*
 * Runs the app's start screen. On creation it loads a full-screen and a banner ad, sets up the
 * shared image loader, and picks a temp photo file. It wires the start and "my creation" buttons
 * to their screens and scans the app's external folder for saved jpg files in the background.
 * Results for request codes 3 and 4 store the picked image in ImageUtill.selectedImageUri and open
 * HNYGreetingPhotoActivity. The keep-screen-on flag is set and cleared across the lifecycle.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garvonia.SaveGallaryAlbumAdapter;
import com.bitmapUtils.ImageUtill;
import com.bitmapUtils.Utils;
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

public class StartPip extends Activity{
	ImageView  Gallery, mycreation, btnMore;
	Uri selectedImageUri;
	/**
	 * Static, so other classes can reach it; onCreate points it at external storage when that is
	 * mounted, otherwise at the app's private files directory.
	 */
	public static File mFileTemp;
	/**
	 * Of these request codes, onActivityResult handles only INSTA_CAMERA (3) and INSTA_GALLERY
	 * (4); any other code falls through the switch with no effect.
	 */
	public static final int RESULT_FROM_PIP_CAMERA = 1;
	public static final int RESULT_FROM_PIP_GALLERY = 2;
	public static final int RESULT_FROM_INSTA_CAMERA = 3;
	public static final int RESULT_FROM_INSTA_GALLERY = 4;
	public static final int RESULT_FROM_ART_CAMERA = 5;
	public static final int RESULT_FROM_ART_GALLERY = 6;
	PopupWindow pwindo; 
	ImageView btn_editor3Dframe,startInsta,btn_editorArt,StartPIP;
	Context ctx;
	LinearLayout llEditor, ll_addlayout;
	ImageLoader imageLoader;
	Bitmap OrientationImage;
	 ArrayList<String> imgList;
	private InterstitialAd iad;
	ImageView camera;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_bd_main);

		// Loaded once here; the click handlers show it only if loading has finished by then, and
		// nothing reloads it after it has been shown.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.cruisefull));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		iad.loadAd(adRequest1);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// The screen stays on only while this activity is visible; onStop and onDestroy clear the
		// flag again, and onRestart sets it once more.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initImageLoader();

		final String state = Environment.getExternalStorageState();
	        
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}

		 ctx = this;
		
		btnMore= (ImageView)findViewById(R.id.more);
		btnMore.setOnClickListener(onclickMore);
		
		mycreation = (ImageView) findViewById(R.id.mycreation);
		
		llEditor = (LinearLayout) findViewById(R.id.llss);

		startInsta = (ImageView) findViewById(R.id.start);
		startInsta.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Sets a shared static value before Categories starts, so that screen sees it when
				// it opens.
				Utils.name = "Name";
				Intent newIntent3 = new Intent(StartPip.this , Categories.class);
				startActivity(newIntent3);
				
				// The next activity is started first and the ad is shown over it; if the ad has
				// not loaded yet, the click just navigates.
				if(iad.isLoaded()){
				iad.show();
			}
			}
		});
		
		mycreation.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent it = new Intent(getApplicationContext(), MyCreation.class);
				startActivity(it);
				
				if(iad.isLoaded()){
				iad.show();
			}
			}
			
			
		});
		// Starts the background scan of the saved-images folder behind a progress dialog.
		new loadCursordata().execute();
	}
	
	/**
	 * Returns false when getPackageInfo throws for any reason, for example when the package is not
	 * installed; otherwise true.
	 */
	private boolean checkPackageExist(String packagename){
		PackageManager packageManager=getPackageManager();
		boolean isExist=true;
		try{
			packageManager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
		}catch(Exception ex)
		{
			isExist=false;
		}
		return isExist;
	}
	
	/**
	 * Opens the app's store listing through an ACTION_VIEW intent on a web URL.
	 */
	View.OnClickListener onclickMore = new View.OnClickListener() {
	    @Override
	    public void onClick(View arg0) {
	    	Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics")); 
		    startActivity(ii);
	    }
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Cancelled or failed picks end here, so data is only read when the result is RESULT_OK.
		if (resultCode != Activity.RESULT_OK) return;

		switch (requestCode){
		
		case RESULT_FROM_INSTA_CAMERA:
			// A camera result carries no URI here; clearing the static makes the editor not reuse
			// an older gallery pick. This activity finishes before the editor starts, so Back from
			// the editor does not return here.
			ImageUtill.selectedImageUri = null;
			finish();
			Intent newIntent2 = new Intent(StartPip.this , HNYGreetingPhotoActivity.class);
			startActivity(newIntent2);
			break;
		case RESULT_FROM_INSTA_GALLERY:
			// The picked URI goes through the static ImageUtill field rather than the intent;
			// unlike the camera case, this activity stays open.
			selectedImageUri = data.getData();
			ImageUtill.selectedImageUri = selectedImageUri;
			Intent newIntent3 = new Intent(StartPip.this , HNYGreetingPhotoActivity.class);
			startActivity(newIntent3);
			break;
		}
	}

	class ViewHolder2{
		RelativeLayout ll;
		ImageView ivVideoThumb;
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
	finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();

		// Clears both the disk and the memory cache on destroy, so images are fetched or decoded
		// again on the next launch.
		if (imgLoader != null){
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
	}

	ImageLoader imgLoader;

	/**
	 * Configures the process-wide ImageLoader singleton: RGB_565 uses 2 bytes per pixel instead of
	 * ARGB_8888's 4, images fade in over 400 ms, and WeakMemoryCache lets the garbage collector
	 * reclaim cached bitmaps.
	 */
	private void initImageLoader(){
		Log.d("test","init image loader");
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
		.cacheOnDisc()
		.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(400))
		.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration
				.Builder(getApplicationContext())
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(displayOptions)
		.build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	class loadCursordata extends AsyncTask<Void, Void, Boolean>{

		Cursor ecursor = null;
		SaveGallaryAlbumAdapter imageadapter;
		ProgressDialog pd = null;
		@Override
		protected void onPreExecute() {
			// If the activity is already finishing, no dialog is created; pd then stays null,
			// which onPostExecute checks.
			if (!isFinishing()) {
				pd = new ProgressDialog(ctx);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(true);
				pd.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getPath();
			// Builds the target as "<external storage root>/<app name>", so the scan looks at the
			// folder named by the app_name string.
			String targetPath = ExternalStorageDirectoryPath + "/" + getResources().getString(R.string.app_name);
			imgList = new ArrayList<String>();
			File targetDirector = new File(targetPath);
			if(targetDirector.exists()){
				String[] files = targetDirector.list();
				// list() returns null when the directory cannot be read
				if (files != null) {
					for (String file : files) {
						File destFile = new File(targetDirector.getPath() + "/" + file);
						// Matches only names that end in lowercase "jpg": "a.jpg" and "ajpg" pass,
						// "a.JPG" and "a.jpeg" do not.
						if(destFile.getName().endsWith("jpg")){
							imgList.add(destFile.getPath());
						}
					}
				}
			}
			// The result is always true, and onPostExecute only dismisses the dialog; the list is
			// left in the imgList field.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		}

	}
	
	
}
