/*
 * Renders the messages of one support ticket as chat bubbles in a RecyclerView. A null entry in
 * the list marks a loading row: getItemViewType maps it to the progress layout, and every non-null
 * entry becomes a chat row. Binding aligns each message to the end or start of its row depending
 * on whether the user wrote it, and gives it the matching background. When the message has an
 * attachment, a button opens ImageViewActivity with the attachment's URL, using the Context passed
 * to the constructor to start it.
 */
package com.CalbeMex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalbeMex.Activitys.ImageViewActivity;
import com.CalbeMex.Controller.AppController;
import com.CalbeMex.Models.GetManageTicketResponseBean;
import com.CalbeMex.R;

import java.util.ArrayList;

public class TicketChatAdapter extends RecyclerView.Adapter {
    ArrayList<GetManageTicketResponseBean> list;
    private Context context;

    public TicketChatAdapter(ArrayList<GetManageTicketResponseBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    private final int VIEW_ITEM=1;
    private final int VIEW_PROG=0;


    @Override
    public int getItemViewType(int position) {
        // Null entries stand for a loading placeholder; the list itself must be non-null and the
        // position in range.
        return (list.get(position) !=null ? VIEW_ITEM : VIEW_PROG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_chat_list, parent, false);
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
            ((TransViewHolder) holder).txtDate.setText(list.get(position).getAddDate());
            ((TransViewHolder) holder).txtMsg.setText(Html.fromHtml(list.get(position).getMessage()));

            // Both branches set gravity and background, because a recycled holder keeps the
            // alignment and bubble of the row it showed before.
            if (list.get(position).isByUser()){
                ((TransViewHolder) holder).ll_ticketChat.setGravity(Gravity.END);
                ((TransViewHolder) holder).ll_content.setBackground(context.getResources().getDrawable(R.drawable.background_user));
            }else{
                ((TransViewHolder) holder).ll_ticketChat.setGravity(Gravity.START);
                ((TransViewHolder) holder).ll_content.setBackground(context.getResources().getDrawable(R.drawable.background_admin));
            }
            // Copied into a local so the click listener can capture it; the button is shown only
            // for a non-null, non-empty name.
            String attachment = list.get(position).getAttachment();
            if (attachment != null && !attachment.isEmpty()){
                ((TransViewHolder) holder).image_btn.setVisibility(View.VISIBLE);
                ((TransViewHolder) holder).image_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        // The URL is the AppController base domain, then "/root/upload/", then the
                        // stored name, so an attachment named "a.png" becomes base +
                        // "/root/upload/a.png".
                        intent.putExtra("imgURL", AppController.domainName_base_retrofit + "/root/upload/" + attachment);
                        context.startActivity(intent);
                    }
                });
            } else {
                ((TransViewHolder) holder).image_btn.setVisibility(View.GONE);
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class TransViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate, txtMsg;
        View view;
        /**
         * ll_ticketChat is the row aligned by gravity, ll_content is the bubble whose background
         * changes, and image_btn is the attachment button.
         */
        private LinearLayout ll_ticketChat,image_btn,ll_content;

        public TransViewHolder(View view) {
            super(view);
            this.view = view;
            txtDate = view.findViewById(R.id.txtDate);
            txtMsg = view.findViewById(R.id.txtMsg);
            ll_ticketChat = view.findViewById(R.id.ll_ticketChat);
            ll_content = view.findViewById(R.id.ll_content);
            image_btn = view.findViewById(R.id.image_btn);
        }
    }

    /**
     * Loading-row holder; binding only switches its bar to indeterminate mode.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
