/*
 * Shows a screen with a banner ad, a title in a font loaded from assets, a back button that
 * finishes the activity, and two tabs tied to a ViewPager through com.garvonia.PagerAdapter. Tab
 * taps move the pager, and swiping the pager moves the tab indicator, so the two stay in step. The
 * button with id btnClose opens a dropdown list from openPopupMenu whose two rows either share a
 * text link to the app or open its store page. dialog() builds a separate popup from the same
 * layout, with its own rate and share views and its own window kept in popupwindow.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class Categories extends FragmentActivity {
	ImageView btnBack;
	/**
	 * Set only by dialog(); its two click listeners read it so they can dismiss the window before
	 * starting an intent.
	 */
	PopupWindow popupwindow;
	/**
	 * Row labels for the popup list; the index of each label is the pos the switch in
	 * openPopupMenu receives, so 0 is share and 1 is rate, and reordering them swaps the actions.
	 */
	String[] arr = {"Tell Your Friend","Rate Us",};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		TextView txt_frame_title = (TextView) findViewById(R.id.txt_frame_title);  
		 // Despite its id, this button opens the popup menu, anchored below itself.
		 final Button rate = (Button) findViewById(R.id.btnClose);   
		 rate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {   
			  openPopupMenu(getApplicationContext(), rate);
				}  
		});
		btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/AVENIRLTSTD-LIGHT.OTF");
		txt_frame_title.setTypeface(face);
		
		final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		// Tab positions are ALL at 0 and CATEGORIES at 1, and the adapter is given the tab count,
		// here 2.
		tabLayout.addTab(tabLayout.newTab().setText("ALL"));
		tabLayout.addTab(tabLayout.newTab().setText("CATEGORIES"));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		final com.garvonia.PagerAdapter adapter = new com.garvonia.PagerAdapter(
				getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);

		// This listener moves the tab indicator on swipes, and the tab listener below moves the
		// pager on taps; both are needed to keep tabs and pages matched.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
				tabLayout));
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}
	/**
	 * Request code passed with the store intent in case 1 of the popup list.
	 */
	int RESULT_FROM_SHARE=111;
	/**
	 * Inflates the popup layout, fills its list from arr, shows it as a focusable dropdown below
	 * btn, and then attaches the row click handler that acts and dismisses the window.
	 */
	public void openPopupMenu(Context context, Button btn){
		LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup, null);
		ListView ls  = (ListView)layout.findViewById(R.id.listView1);
		ls.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.rateus_popup_list_items, R.id.textdata, arr));

		final PopupWindow mDropdown = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		// A non-null background lets the popup close when the user touches outside it.
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		// The x and y offsets come from dimension resources and are cut to whole pixels by the int
		// cast.
		mDropdown.showAsDropDown(btn, (int)getResources().getDimension(R.dimen.popup_x), (int)getResources().getDimension(R.dimen.popup_y));

			ls.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					// pos is the row index in arr; any other value falls through both cases and
					// leaves the popup open.
					switch (pos){
					case 0:
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
						String link="See 2131165229from - https://play.google.com/store/apps/details?id=" + getPackageName();
						i.putExtra(Intent.EXTRA_TEXT,link);
						startActivity(Intent.createChooser(i, "Share Application"));
						mDropdown.dismiss();
						break;
					case 1:
						// The market scheme asks an installed store app to open this package's
						// page, whose id comes from getPackageName().
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
						startActivityForResult(goToMarket, RESULT_FROM_SHARE);
						mDropdown.dismiss();
						break;
					}
			}
		});  
	}
	/**
	 * Inflates the popup layout, looks up its rate and share text views, and shows the window at
	 * the top right of the screen, 120 pixels down.
	 */
	public void dialog() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewAddtext = inflater.inflate(R.layout.popup, null);
		TextView rate = (TextView) viewAddtext.findViewById(R.id.rate);
		TextView share = (TextView) viewAddtext.findViewById(R.id.share);

		popupwindow = new PopupWindow(viewAddtext, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setContentView(viewAddtext);
		popupwindow.setOutsideTouchable(true);
		popupwindow.setFocusable(true);

		// The offsets are raw pixels, not dp, so the drop of 120 looks different on screens of
		// different density.
		popupwindow.showAtLocation(viewAddtext, Gravity.TOP | Gravity.RIGHT, 0,
				120);

		rate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The window is closed before the store page opens, so it is not left showing
				// behind the new activity.
				if (popupwindow.isShowing()) {
					popupwindow.dismiss();
				}
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id=com.Ixvoro.Games.news.my.name.pics");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (popupwindow.isShowing()) {
					popupwindow.dismiss();
				}
				// The share text is this label plus the store link built from getPackageName().
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");

				// Add data to the intent, the receiving app will decide
				// what to do with it.
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				String link = "Name Art By - https://play.google.com/store/apps/details?id="+getPackageName();
				intent.putExtra(Intent.EXTRA_TEXT, link);

				startActivity(Intent.createChooser(intent, "Share Application"));

			}
		});

	}
}
