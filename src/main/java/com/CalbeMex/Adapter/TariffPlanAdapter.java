/*
 * Binds a list of TariffPlanList plans to a RecyclerView and passes taps on a plan's amount to the
 * FullTalktime.OnTariffPlanSelectedListener given to the constructor. getItemViewType picks the
 * plan layout for positions inside the list and the progress layout for any other position.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder either fills a plan row or
 * starts the spinner. The adapter keeps the caller's list reference and getItemCount returns its
 * size, so changes the caller makes to that list show up once the adapter is notified.
 */
package com.CalbeMex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Fragments.FullTalktime;
import com.CalbeMex.Models.TariffPlanList;
import com.CalbeMex.R;

import java.util.List;

public class TariffPlanAdapter extends RecyclerView.Adapter{

    List<TariffPlanList> list;
    private Context context;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean Prog;
    /**
     * Receives the recharge amount of a tapped plan; it must be non-null by the time a tap
     * happens, or the click throws a NullPointerException.
     */
    private FullTalktime.OnTariffPlanSelectedListener tariffPlan;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;


    public TariffPlanAdapter(List<TariffPlanList> list,
                             RecyclerView view, FullTalktime.OnTariffPlanSelectedListener tariffPlan) {

        this.list = list;
        this.tariffPlan = tariffPlan;
     }

    @Override
    public int getItemViewType(int position) {
        // VIEW_ITEM for any position that has an element in the list, VIEW_PROG for a position at
        // or past the list size.
        return (list.size() > position ? VIEW_ITEM : VIEW_PROG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tariff_plan_adapter_layout, parent, false);
            holder = new TariffPalnViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder  instanceof TariffPalnViewHolder) {

            ((TariffPalnViewHolder)holder).rechargeTalktime.setText(" "+list.get(position).getRechargeTalktime());
            ((TariffPalnViewHolder)holder).rechargeAmount.setText(" "+list.get(position).getRechargeAmount());
           ((TariffPalnViewHolder)holder).desc.setText((list.get(position).getRechargeLongDesc()));
           ((TariffPalnViewHolder)holder).validity.setText(" "+list.get(position).getRechargeValidity());

            ((TariffPalnViewHolder)holder).rechargeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tariffPlan.onTariffPlanSelected(list.get(position).getRechargeAmount());
                }
            });
          } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the four text views of one plan row: talktime, amount, description and validity.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView rechargeTalktime;
        TextView rechargeAmount;
        TextView desc;
        TextView validity;

        public TariffPalnViewHolder(View view) {
            super(view);
            rechargeTalktime = view.findViewById(R.id.talktime_amount);
            rechargeAmount = view.findViewById(R.id.recharge_amount);
            desc = view.findViewById(R.id.recharge_desc);
            validity = view.findViewById(R.id.validity);

        }
    }

    /**
     * Holder for the loading row, exposing only its ProgressBar.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }


}
