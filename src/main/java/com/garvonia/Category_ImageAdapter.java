/*
 * Feeds a grid of category cells from the adapter's own list of Category_Frame_Model entries,
 * which notifyData refills in place. getView inflates a cell only when no recycled view is
 * offered. It keeps the cell's child views in a ViewHolder stored as the view's tag, then loads
 * FramePath through Glide into the icon and shows FolderName in upper case. Both constructors size
 * cells the same way from the screen width. They differ only in whether online is set.
 */
package com.garvonia;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Ixvoro.Games.news.my.name.pics.HNYCategory;
import com.Ixvoro.Games.news.my.name.pics.OnlineCategory;
import com.Ixvoro.Games.news.my.name.pics.R;
import com.bitmapUtils.RoundCorner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.datafromserver.Category_Frame_Model;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter over its own copy of the category models. Each cell is a square half the screen
 * wide, and a tap is passed to OnlineCategory, or else to HNYCategory, with the cell position.
 */
public class Category_ImageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<Category_Frame_Model> photoartList = new ArrayList<Category_Frame_Model>();
    String FolderName;
    int width, height;
    OnlineCategory online;
    private Context mContext;
    public Category_ImageAdapter(Context c, OnlineCategory onl, ArrayList<Category_Frame_Model> photoartList) {
        mInflater = LayoutInflater.from(c);
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // object show only after notifyData. A null list throws here.
        this.photoartList.addAll(photoartList);
        this.mContext = c;
        this.online = onl;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int screen_width = displayMetrics.widthPixels;
        // Integer division, so a 1080-pixel screen gives 540 and a 1081-pixel one also gives 540.
        // Each cell is later set 6 pixels smaller, 534 by 534.
        width = screen_width / 2;
        height = width;


    }

    /**
     * This constructor does not use imgLoader and leaves online unset, so taps go to the
     * HNYCategory that c must be.
     */
    public Category_ImageAdapter(Context c, ArrayList<Category_Frame_Model> photoartList, ImageLoader imgLoader) {
        mInflater = LayoutInflater.from(c);
        this.photoartList.addAll(photoartList);
        this.mContext = c;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int screen_width = displayMetrics.widthPixels;
        width = screen_width / 2;
        height = width;


    }

    @Override
    public int getCount() {
        return photoartList.size();
    }

    public Object getItem(int position) {
        return this.photoartList.get(position);
    }

    public long getItemId(int position) {
        // The id is only the position, so an id names whatever entry sits there after the next
        // notifyData.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.category_raw, null);
            // Inflating with a null parent drops the root's layout attributes, so the size is
            // applied here. It is set once per new cell, and recycled cells keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width - 6, height - 6));
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.ivpip_tiny);
            holder.mylin = (LinearLayout) convertView.findViewById(R.id.mylin);
            holder.iv_download = (ImageView) convertView
                    .findViewById(R.id.iv_download);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Sets the memory category on Glide's shared instance, so it affects every load in the
        // app, and it is reapplied on each bind.
        Glide.get(mContext)
                .setMemoryCategory(MemoryCategory.HIGH);
        // Glide replaces any earlier request on the same ImageView, so a recycled cell ends up
        // showing this entry's image. DiskCacheStrategy.ALL keeps both the original and the
        // transformed result on disk.
        Glide.with(mContext)
                .load(photoartList.get(position).FramePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundCorner(mContext, 12, 0, RoundCorner.CornerType.ALL))
                .into(holder.icon);

        if (photoartList.get(position).IsAvailable) {
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.GONE);
        }

         String st = photoartList.get(position).FolderName;
        // toUpperCase uses the default locale and throws if FolderName is null.
        holder.name.setText(st.toUpperCase());
        // A new listener is set on every bind, so a recycled view reports its current position and
        // not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (online != null) {
                    online.itemClickOnGrid(position);
                } else
                    ((HNYCategory) mContext).itemClickOnGrid(position);
            }
        });
        return convertView;
    }

    /**
     * Clears and refills the same list object instead of swapping the reference, then asks the
     * grid to rebind its visible cells.
     */
    public void notifyData(ArrayList<Category_Frame_Model> photoartList) {
        this.photoartList.clear();
        this.photoartList.addAll(photoartList);
        notifyDataSetChanged();
    }

    /**
     * Child views found once per inflated cell and kept as its tag, so binding a recycled cell
     * skips findViewById.
     */
    class ViewHolder {
        ImageView icon, iv_download;
        TextView title, name;
        LinearLayout mylin;
    }
}
