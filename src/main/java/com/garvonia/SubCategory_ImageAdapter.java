/*
 * Supplies a two-column grid of frame thumbnails for SubCategory from a private copy of FrameModel
 * entries, which notifyData replaces. getView reuses cells through ViewHolder tags and loads each
 * FramePath at Glide's highest priority. It hides the shared static SubCategory.progress indicator
 * as soon as any cell's load succeeds or fails. Taps go to subc with the cell position, and the
 * download icon shows only for entries not marked available.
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

import com.Ixvoro.Games.news.my.name.pics.R;
import com.Ixvoro.Games.news.my.name.pics.SubCategory;
import com.bitmapUtils.RoundCorner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.model.FrameModel;

import java.util.ArrayList;

public class SubCategory_ImageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<FrameModel> photoartList = new ArrayList<FrameModel>();

    int width, height;
    private Context mContext;
    /**
     * Receives every tap and also starts every Glide request, so it must be non-null before the
     * grid binds any cell.
     */
    SubCategory subc;

    public SubCategory_ImageAdapter(Context c, SubCategory sub, ArrayList<FrameModel> photoartList) {
        mInflater = LayoutInflater.from(c);
        this.photoartList.addAll(photoartList);
        this.mContext = c;
        subc = sub;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int screen_width = displayMetrics.widthPixels;
        // A 720-pixel screen gives 360 here, so each cell is 354 by 354 after the 6-pixel trim.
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
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.img_grid_raw, null);
            // With a null parent the inflated root's layout attributes are lost, so the cell size
            // is set here once per new cell.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width - 6, height - 6));
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.ivpip_tiny);
            holder.mylin = (LinearLayout) convertView.findViewById(R.id.mylin);
            holder.iv_download = (ImageView) convertView
                    .findViewById(R.id.iv_download);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.get(mContext)
                .setMemoryCategory(MemoryCategory.HIGH);
        // Requests start from subc rather than mContext, so they follow whatever lifecycle Glide
        // derives from subc.
        Glide.with(subc)

                .load(photoartList.get(position).FramePath)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(new RoundCorner(mContext, 10, 0, RoundCorner.CornerType.ALL))
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        SubCategory.progress.setVisibility(View.GONE);
                        // Returning false leaves the failure to Glide's normal handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        SubCategory.progress.setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into the ImageView.
                        return false;
                    }
                })
                .into(holder.icon);


        // Set in both cases because a recycled cell keeps the icon visibility of the entry it
        // showed before.
        if (photoartList.get(position).IsAvailable) {
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
        }

        // A fresh listener on each bind captures this bind's position, so a recycled cell never
        // reports an older position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                subc.itemClickOnGrid(position);
            }
        });
        return convertView;
    }

    /**
     * Clears and refills the same list, then asks the grid to rebind. The progress view is not
     * shown again here.
     */
    public void notifyData(ArrayList<FrameModel> photoartList) {
        this.photoartList.clear();
        this.photoartList.addAll(photoartList);
        notifyDataSetChanged();
    }

    /**
     * Child views looked up once per inflated cell and stored as its tag, so recycled cells skip
     * findViewById.
     */
    class ViewHolder {
        ImageView icon, iv_download;
        TextView title;
        LinearLayout mylin;

    }
}
