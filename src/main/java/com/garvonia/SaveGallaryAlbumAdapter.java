/*
 * Copies the paths at construction, so later changes to the caller's list do not reach the grid.
 * Each cell is sized once, when it is inflated, and reused views keep that size; getView only
 * points the loader at the file for the position.
 */
package com.garvonia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Ixvoro.Games.news.my.name.pics.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter over the saved pictures, one square cell half the screen wide per file path. The
 * images come through the Universal Image Loader that StartPip sets up.
 */
public class SaveGallaryAlbumAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<String> paths = new ArrayList<String>();
    int width;

    public SaveGallaryAlbumAdapter(Context c, ArrayList<String> paths) {
        mInflater = LayoutInflater.from(c);
        this.paths.addAll(paths);
        // Half the screen width in pixels, computed once, when the adapter is built.
        width = c.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the XML root are dropped; the
            // next line supplies them.
            convertView = mInflater.inflate(R.layout.img_grid_raw, null);
            // Square cells six pixels under half the screen width: a 1080-pixel-wide screen gives
            // 534 by 534.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width - 6, width - 6));
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.ivpip_tiny);
        ImageLoader.getInstance().displayImage("file://" + paths.get(position), icon);
        return convertView;
    }
}
