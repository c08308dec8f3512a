/*
 * Supplies a grid of frame thumbnails from a private copy of FrameModel entries, in one of two
 * modes chosen by the constructor. The three-argument form makes two columns and sends taps to the
 * given HNYAll. The two-argument form makes three columns, sets check, and sends taps to the
 * Context cast to HNYGreetingsGridAcivity. getView reuses cells through ViewHolder tags and loads
 * FramePath as a Uri into the icon. It shows the download icon only for entries not marked
 * available.
 */
package com.garvonia;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Ixvoro.Games.news.my.name.pics.HNYAll;
import com.Ixvoro.Games.news.my.name.pics.HNYGreetingsGridAcivity;
import com.Ixvoro.Games.news.my.name.pics.R;
import com.bitmapUtils.RoundCorner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.model.FrameModel;

import java.util.ArrayList;

public class HNYImageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<FrameModel> photoartList = new ArrayList<FrameModel>();
    /**
     * Chooses the tap target. It is true only after the two-argument constructor, in which case
     * hnyal stays null.
     */
    boolean check = false;
    int width, height;

    private Context mContext;
    HNYAll hnyal;

    public HNYImageAdapter(Context c, HNYAll hnyall, ArrayList<FrameModel> photoartList) {
        check = false;
        mInflater = LayoutInflater.from(c);
        this.photoartList.addAll(photoartList);
        this.mContext = c;
        hnyal = hnyall;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int screen_width = displayMetrics.widthPixels;
        // A 1080-pixel screen gives 540 here, so each cell becomes 534 by 534 after the 6-pixel
        // trim.
        width = screen_width / 2;
        height = width;


    }

    public HNYImageAdapter(Context c, ArrayList<FrameModel> photoartList) {
        check = true;
        mInflater = LayoutInflater.from(c);
        this.photoartList.addAll(photoartList);
        this.mContext = c;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        int screen_width = displayMetrics.widthPixels;
        // Three columns in this mode: a 1080-pixel screen gives 360, so each cell is 354 by 354
        // after the 6-pixel trim.
        width = screen_width / 3;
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
            // With a null parent the inflated root's layout attributes are lost, so width and
            // height are applied here once per new cell.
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
        // Changes Glide's shared memory category, which applies to every load in the app, not just
        // this grid.
        Glide.get(mContext)
                .setMemoryCategory(MemoryCategory.HIGH);
        Glide.with(mContext)
                .load(Uri.parse(photoartList.get(position).FramePath))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundCorner(mContext, 18, 0, RoundCorner.CornerType.ALL))
                .into(holder.icon);


        // Both branches are needed because a recycled cell keeps the icon visibility of the entry
        // it showed before.
        if (photoartList.get(position).IsAvailable) {
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This cast throws if the two-argument constructor was given a Context that is not
                // an HNYGreetingsGridAcivity.
                if (check) {
                    ((HNYGreetingsGridAcivity) mContext).itemClickOnGrid(position);
                } else
                    hnyal.itemClickOnGrid(position);
            }
        });
        return convertView;
    }

    /**
     * Keeps the same list object, clears and refills it, then asks the grid to rebind its visible
     * cells.
     */
    public void notifyData(ArrayList<FrameModel> photoartList) {
        this.photoartList.clear();
        this.photoartList.addAll(photoartList);
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView icon, iv_download;
        TextView title;
        LinearLayout mylin;
    }
}
