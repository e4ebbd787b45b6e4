/*
 * Shows a list of SurchargeData.Data rows in a RecyclerView, inflating every row from the same
 * surcharge layout. getItemViewType tags rows whose id is "0" as VIEW_HEAD and all others as
 * VIEW_ITEM, but both tags build an identical SurchargeViewHolder. Because of that, rows differ
 * only in how onBindViewHolder treats them by position. Every row shows its start, end and
 * surcharge values, and rows after position 0 also get a flat flag and a serial number.
 */
package com.CalbeMex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Models.SurchargeData;
import com.CalbeMex.R;

import java.util.List;

public class SurchargeAdapter extends RecyclerView.Adapter<SurchargeAdapter.SurchargeViewHolder> {
    List<SurchargeData.Data> list;
    private Context context;
    private static int CODE=1;
    private final int VIEW_ITEM = 1;
    private final int VIEW_HEAD = 0;
    public SurchargeAdapter(List<SurchargeData.Data> list, Context context) {
            this.list = list;
            this.context = context;
    }
    @Override
    public int getItemViewType(int position) {
            // Returns VIEW_HEAD for an element whose id is exactly "0" and VIEW_ITEM otherwise;
            // getId() must not return null, or equals throws a NullPointerException.
            return (!list.get(position).getId().equals("0") ? VIEW_ITEM : VIEW_HEAD);
    }
    @Override
    public SurchargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SurchargeViewHolder holder=null;
        if (viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.surcharge_list_adapter, parent, false);
              holder = new SurchargeViewHolder(view);
        } else if (viewType == VIEW_HEAD) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.surcharge_list_adapter, parent, false);
            holder = new SurchargeViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(SurchargeViewHolder holder, int position) {
        if (holder instanceof SurchargeViewHolder) {
            holder.startVal.setText(list.get(position).getStartval());
            holder.endVal.setText(list.get(position).getEndval());
            holder.surcharge.setText(list.get(position).getSurcharge());
            // Position 0 skips the flat flag and the serial number. For later rows, a surcharge of
            // exactly "0" shows "No" and any other string shows "Yes". The serial number is the
            // raw position, so the element at index 3 shows "3".
            if(position !=0) {
                if (list.get(position).getSurcharge().equals("0"))
                    holder.isFlat.setText("No");
                else
                    holder.isFlat.setText("Yes");

                holder.SNo.setText("" + (position));
            }
          }


    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the five TextViews of one surcharge row so binding does not repeat findViewById.
     */
    public static class SurchargeViewHolder extends RecyclerView.ViewHolder {
        TextView startVal;
        TextView endVal;
        TextView surcharge;
        TextView isFlat;
        TextView SNo;
        public SurchargeViewHolder(View view) {
            super(view);
            startVal = view.findViewById(R.id.startVal);
            endVal = view.findViewById(R.id.endVal);
            surcharge = view.findViewById(R.id.surchargeVal);
            isFlat = view.findViewById(R.id.flat);
            SNo =  view.findViewById(R.id.sno);

        }
    }

    }
