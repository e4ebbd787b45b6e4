/*
 * Shows a transaction history in a RecyclerView, one row per TransactionSummarryList entry. A null
 * entry in the list becomes a progress row through getItemViewType, which lets the caller mark a
 * loading position without a separate flag. Non-null entries fill six text views straight from the
 * entry's getters. The constructor keeps only the list and ignores the RecyclerView argument.
 */
package com.CalbeMex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Models.TransactionSummarryList;
import com.CalbeMex.R;

import java.util.List;

public class TransSummaryAdapter extends RecyclerView.Adapter {
    List<TransactionSummarryList> list;
    private boolean loading;
    private final int VIEW_ITEM=1;
    private final int VIEW_PROG=0;


    public TransSummaryAdapter(List<TransactionSummarryList> list,
                                RecyclerView view) {

        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The list must be non-null and each position valid; only null elements produce the
        // progress layout.
        return (list.get(position) !=null ? VIEW_ITEM : VIEW_PROG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trans_summary_adapter, parent, false);
            holder = new TransViewHolder(view);
        } else {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each text comes directly from the element's getters, while the transaction type is
        // wrapped in parentheses, so a type "X" shows "(X)".
        if (holder  instanceof TransViewHolder) {
            ((TransViewHolder)holder).transID.setText(list.get(position).getTransID());
            ((TransViewHolder)holder).amountTxt.setText(list.get(position).getAmount());
            ((TransViewHolder)holder).narrationTxt.setText(list.get(position).getNarration());
            ((TransViewHolder)holder).transDate.setText(list.get(position).getDateTime());
            ((TransViewHolder)holder).remainBalance.setText(list.get(position).getBalance());
            ((TransViewHolder)holder).transType.setText("("+list.get(position).getTransType()+")");

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the six text views of a transaction row once, when the holder is created.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {

        TextView transID,amountTxt,transType,narrationTxt,transDate,remainBalance;

        public TransViewHolder(View view) {
            super(view);
            transType = view.findViewById(R.id.trans_type);
            amountTxt = view.findViewById(R.id.amount);
            narrationTxt = view.findViewById(R.id.narration);
            transID= view.findViewById(R.id.trans_id);
            transDate = view.findViewById(R.id.date_time);
            remainBalance = view.findViewById(R.id.remain_balance);

        }
    }

    /**
     * Loading-row holder exposing just its ProgressBar.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
