/*
 * A RecyclerView adapter that shows a list of scheduled programme entries. Each row is inflated
 * from a layout, then filled with the entry's title, singer, time and description text and a
 * circle-cropped image loaded through Glide. The list is stored by reference rather than copied,
 * so the item count and the bound data follow that same list object.
 */
package com.belnolix.tv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnolix.tv.utils.Radio_Model;

import java.util.List;

public class Home_Scheduled_adapter extends RecyclerView.Adapter<Home_Scheduled_adapter.MyViewHolder> {
    private List<Radio_Model.Datum> list;
    private Context context;

    /**
     * Each holder finds its child views once when its row is inflated, so binding a recycled row
     * skips the view-tree searches.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Singer_Name;
        TextView Time;
        TextView desp;
        FrameLayout frame_back;
        ImageView img_programme;
        TextView txt_title;

        MyViewHolder(View view) {
            super(view);
            this.txt_title = view.findViewById(R.id.catname);
            this.img_programme = view.findViewById(R.id.catimg);
            this.Singer_Name = view.findViewById(R.id.singer_name);
            this.Time = view.findViewById(R.id.time);
            this.desp = view.findViewById(R.id.desp);
            this.frame_back = view.findViewById(R.id.frame_back);
        }
    }

    public Home_Scheduled_adapter(Context context, List<Radio_Model.Datum> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout parameters apply, but attachToRoot is false
        // because RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.schduled_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txt_title.setText(this.list.get(position).getTitle());
        holder.Singer_Name.setText(this.list.get(position).getSinger());
        holder.Time.setText(this.list.get(position).getTime());
        holder.desp.setText(this.list.get(position).getDescription());
        // Glide ties the image request to this context's lifecycle and crops the picture into a
        // circle before it is shown.
        Glide.with(this.context).load(this.list.get(position).getImage()).circleCrop().into(holder.img_programme);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
