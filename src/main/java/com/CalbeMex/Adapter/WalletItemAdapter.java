/*
 * Shows a list of wallet entries, each a title with an icon, built from two parallel lists
 * supplied by the caller. Every row uses one layout, and the row count comes from the title list.
 */
package com.CalbeMex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.R;

import java.util.ArrayList;

public  class WalletItemAdapter extends RecyclerView.Adapter<WalletItemAdapter.MyViewHolder>{
    /**
     * itemList and img are read at the same index, so img must have at least as many entries as
     * itemList.
     */
    public ArrayList<String> itemList;
    public ArrayList<Integer> img;


    public interface OnItemClickListener {
        void OnItemClick(int position);

    }

    public WalletItemAdapter(ArrayList<String> itemList, ArrayList<Integer> img) {
        this.itemList = itemList;
        this.img = img;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(itemList.get(position));
        // The stored Integer is passed to setImageResource, so each element must be a drawable
        // resource id.
        holder.iconImg.setImageResource(img.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Keeps the title and icon views, plus the row view itself.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView iconImg;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_name);
            iconImg = itemView.findViewById(R.id.img_icon);
            this.view = itemView;
        }
    }
}
