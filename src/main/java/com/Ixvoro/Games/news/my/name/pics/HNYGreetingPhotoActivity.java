/*
 * Shows a picture with a name over it and saves what is on screen as one JPEG. onCreate picks the
 * picture from the intent extras or from the shared statics ImageUtill.selectedImageUri and
 * StartPip.mFileTemp. It seeds both the label and the edit field from Utils.name, and from then on
 * mirrors every edit into the label. Save renders the frame view as it is laid out at that moment,
 * so the file matches the screen.
 */
package com.Ixvoro.Games.news.my.name.pics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bitmapUtils.ImageUtill;
import com.bitmapUtils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: a frame or photo with a name written over it. Save draws both into one bitmap and
 * writes it as <time>.jpg into <external storage>/<app_name>/, where MyCreation finds it.
 */
public class HNYGreetingPhotoActivity extends Activity {
	/**
	 * The view whose drawing becomes the saved picture; save reads its current size, so it must
	 * already have been laid out.
	 */
	View frame;
	TextView name;
	EditText nameField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_greeting_photo);
		frame = findViewById(R.id.frame);
		name = (TextView) findViewById(R.id.name);
		nameField = (EditText) findViewById(R.id.name_field);
		((ImageView) findViewById(R.id.picture)).setImageBitmap(loadPicture(getIntent()));
		// Label and field start equal; after this only the watcher keeps them in step.
		name.setText(Utils.name);
		nameField.setText(Utils.name);
		nameField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Copies each edit at once, so the label always shows the field's text, an empty
				// one included.
				name.setText(s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * A bundled frame by its position among the Magazine_thumb assets, a downloaded frame's folder,
	 * the picked gallery picture, or else the camera's file.
	 */
	Bitmap loadPicture(Intent intent) {
		try {
			// The checks run in order (bundled asset, downloaded folder, gallery pick, camera
			// file) and the first match wins.
			if (intent.getBooleanExtra("fromAsset", false)) {
				String[] assets = getAssets().list("Magazine_thumb");
				// The index is into the asset listing as list() returns it, the same listing
				// HNYGreetingsGridAcivity builds its grid from, so a grid position maps to the
				// same file. Example: position 1 opens the second name listed.
				return BitmapFactory.decodeStream(getAssets().open("Magazine_thumb/" + assets[intent.getIntExtra("position", 0)]));
			}
			if (intent.hasExtra("dirPath")) {
				return BitmapFactory.decodeFile(intent.getStringExtra("dirPath") + "/thumb.jpg");
			}
			if (ImageUtill.selectedImageUri != null) {
				return BitmapFactory.decodeStream(getContentResolver().openInputStream(ImageUtill.selectedImageUri));
			}
			// Reached only when no extra names another source and no gallery Uri is set.
			return BitmapFactory.decodeFile(StartPip.mFileTemp.getPath());
		} catch (IOException e) {
			e.printStackTrace();
			// On a failed read the ImageView gets null and shows no picture.
			return null;
		}
	}

	void save() {
		// The check is on the field, not the label, though the watcher keeps the two equal.
		if (nameField.getText().length() == 0) {
			Toast.makeText(this, "Please write a name first", Toast.LENGTH_SHORT).show();
			return;
		}
		// Needs the frame view laid out with a nonzero width and height, since createBitmap
		// rejects zero.
		Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(bitmap));
		File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		// The result of mkdirs is ignored; if the folder cannot be made, the stream open below
		// throws and the failure toast shows.
		dir.mkdirs();
		try {
			// The millisecond timestamp names each save, so a new save does not replace an earlier
			// one.
			FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"));
			// Quality 90 on the 0 to 100 JPEG scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Toast.makeText(this, "Saved to " + dir.getName(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
		}
	}
}
