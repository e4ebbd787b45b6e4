/*
 * A RecyclerView adapter over a list held by reference. onCreateViewHolder inflates
 * fund_request_history_adapter once per row and caches its six text views in FundViewHolder.
 * onBindViewHolder then fills those views from the item at the bound position.
 */
package com.CalbeMex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Models.FundRequestHistoryList;
import com.CalbeMex.R;

import java.util.ArrayList;

/**
 * Lists fund requests, one row each with its banks, amount, payment details, remark, status and
 * date.
 */
public class FundRequestHistoryAdapter extends RecyclerView.Adapter<FundRequestHistoryAdapter.FundViewHolder> {
    /**
     * The list is not copied, so changes to the caller's list appear once the adapter is notified.
     */
    private final ArrayList<FundRequestHistoryList> list;

    /**
     * The RecyclerView and context arguments are accepted but not kept.
     */
    public FundRequestHistoryAdapter(ArrayList<FundRequestHistoryList> list, RecyclerView view, Context context) {
        this.list = list;
    }

    @Override
    public FundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fund_request_history_adapter, parent, false);
        return new FundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FundViewHolder holder, int position) {
        FundRequestHistoryList item = list.get(position);
        // Banks read as "From -> To"; a missing name shows as "null" through string concatenation.
        holder.banks.setText(item.getFromBankName() + " -> " + item.getToBankName());
        holder.amount.setText(item.getAmount());
        // Mode, cheque or DD number and cheque date are joined by single spaces. For example, mode
        // "NEFT" with an empty number and an empty date gives "NEFT" followed by two spaces.
        holder.payment.setText(item.getPaymentMode() + " " + item.getChequeOrDDNumber() + " " + item.getChequeDate());
        holder.remark.setText(item.getRemark());
        holder.status.setText(item.getRequestStatus());
        holder.dateTime.setText(item.getDateTime());
    }

    @Override
    public int getItemCount() {
        // The row count always follows the list's current size.
        return list.size();
    }

    public static class FundViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per inflated row, so binding does no view searches.
         */
        TextView banks, amount, payment, remark, status, dateTime;

        public FundViewHolder(View view) {
            super(view);
            banks = view.findViewById(R.id.banks);
            amount = view.findViewById(R.id.amount);
            payment = view.findViewById(R.id.payment);
            remark = view.findViewById(R.id.remark);
            status = view.findViewById(R.id.request_status);
            dateTime = view.findViewById(R.id.date_time);
        }
    }
}
