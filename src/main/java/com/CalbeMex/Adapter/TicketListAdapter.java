/*
 * Lists support tickets in a RecyclerView and opens ChatListActivity for the tapped ticket. A null
 * list entry becomes a progress row and each non-null entry becomes a ticket row, as decided in
 * getItemViewType. Binding colors the priority label by its name and fills subject, date, status
 * and priority. It then attaches a click listener to the whole row that sends the ticket's subject
 * and id as intent extras, using the Context given to the constructor.
 */
package com.CalbeMex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.ChatListActivity;
import com.CalbeMex.Models.GetTicketListBean;
import com.CalbeMex.R;

import java.util.ArrayList;

public class TicketListAdapter extends RecyclerView.Adapter {
    ArrayList<GetTicketListBean> list;
    private Context context;

    public TicketListAdapter(ArrayList<GetTicketListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    private final int VIEW_ITEM=1;
    private final int VIEW_PROG=0;

    @Override
    public int getItemViewType(int position) {
        // A null element is the loading placeholder; any other element is drawn as a ticket.
        return (list.get(position) !=null ? VIEW_ITEM : VIEW_PROG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_ticket_generate_list, parent, false);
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
        if (holder  instanceof TransViewHolder) {
            // Priority names are compared case-insensitively: Urgent is red, HIGH is yellow,
            // medium is blue and low is green. Any other name leaves the current text color
            // unchanged, and a null name throws a NullPointerException.
            if (list.get(position).getPriorityName().equalsIgnoreCase("Urgent")){
                ((TransViewHolder) holder).txtPrority.setTextColor(context.getResources().getColor(R.color.red_800));
            }else if (list.get(position).getPriorityName().equalsIgnoreCase("HIGH")){
                ((TransViewHolder) holder).txtPrority.setTextColor(context.getResources().getColor(R.color.yellow_800));
            }else if (list.get(position).getPriorityName().equalsIgnoreCase("medium")){
                ((TransViewHolder) holder).txtPrority.setTextColor(context.getResources().getColor(R.color.blue_700));
            }else if (list.get(position).getPriorityName().equalsIgnoreCase("low")){
                ((TransViewHolder) holder).txtPrority.setTextColor(context.getResources().getColor(R.color.green_600));
            }

            ((TransViewHolder) holder).txtStatus.setText(list.get(position).getStatus1());
            ((TransViewHolder) holder).txtDate.setText(list.get(position).getAddDate());
            ((TransViewHolder) holder).txtPrority.setText(list.get(position).getPriorityName());
            ((TransViewHolder) holder).txtSubject.setText(list.get(position).getSubject());

            ((TransViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the element at the position captured during binding, so each row opens
                    // the chat for its own ticket.
                    Intent intent = new Intent(context, ChatListActivity.class);
                    intent.putExtra("Subject", list.get(position).getSubject());
                    // Extras are stored under the case-sensitive keys "Subject" and "TicketID",
                    // which whoever reads the intent must use unchanged.
                    intent.putExtra("TicketID", list.get(position).getTicketID());
                    context.startActivity(intent);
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
     * Holds the four text views of a ticket row plus the row view itself, which receives the click
     * listener.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubject, txtDate, txtPrority,txtStatus;
        View view;

        public TransViewHolder(View view) {
            super(view);
            this.view = view;
            txtSubject = view.findViewById(R.id.txtSubject);
            txtDate = view.findViewById(R.id.txtDate);
            txtPrority = view.findViewById(R.id.txtPrority);
            txtStatus = view.findViewById(R.id.txtStatus);
        }
    }

    /**
     * Loading-row holder; its bar is only set to indeterminate when bound.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
