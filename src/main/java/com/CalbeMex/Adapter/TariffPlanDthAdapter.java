/*
 * Lists DTH tariff plans in a RecyclerView and reports the amount of a tapped plan to the
 * TariffPlanDTHFragment.OnTariffPlanSelectedListener passed in. It follows the same flow as the
 * talktime plan list: getItemViewType decides between a plan row and a progress row by comparing
 * the position with the list size, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills amount, description and validity, or starts the spinner. There is no
 * talktime field, and plan rows use the DTH layout.
 */
package com.CalbeMex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Fragments.TariffPlanDTHFragment;
import com.CalbeMex.Models.TariffPlanList;
import com.CalbeMex.R;

import java.util.List;

public class TariffPlanDthAdapter extends RecyclerView.Adapter {
    List<TariffPlanList> list;
    private int visibleThreshold = 5;
    private boolean loading;
    private boolean Prog;
    private final int VIEW_ITEM=1;
    private final int VIEW_PROG=0;
    /**
     * Called with the recharge amount of the tapped plan; it must be non-null before the first
     * tap.
     */
    private TariffPlanDTHFragment.OnTariffPlanSelectedListener tariffPlanSelectedListener;


    public TariffPlanDthAdapter(List<TariffPlanList> list,
                                RecyclerView view, TariffPlanDTHFragment.OnTariffPlanSelectedListener tariffPlanSelectedListener) {

        this.list = list;
        this.tariffPlanSelectedListener = tariffPlanSelectedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A position inside the list gets the plan layout, and a position at or beyond list.size()
        // gets the progress layout.
        return (list.size() > position ? VIEW_ITEM : VIEW_PROG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dth_tariff_plan_layout, parent, false);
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

            ((TariffPalnViewHolder)holder).rechargeAmount.setText(" "+list.get(position).getRechargeAmount());
            ((TariffPalnViewHolder)holder).desc.setText((list.get(position).getRechargeLongDesc()));
            ((TariffPalnViewHolder)holder).validity.setText(" "+list.get(position).getRechargeValidity());

            ((TariffPalnViewHolder)holder).rechargeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tariffPlanSelectedListener.onTariffPlanSelected(list.get(position).getRechargeAmount());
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
     * Caches the amount, description and validity views of a DTH plan row.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
          TextView rechargeAmount;
        TextView desc;
        TextView validity;

        public TariffPalnViewHolder(View view) {
            super(view);
             rechargeAmount = view.findViewById(R.id.recharge_amount);
            desc = view.findViewById(R.id.recharge_desc);
            validity = view.findViewById(R.id.validity);

        }
    }

    /**
     * Loading-row holder, looked up by the same progressBar1 id used by the other adapters.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }


}
