/*
 * Binds a list of winner records to rows of a RecyclerView. Each row is inflated from winner_item
 * and shows a name, a mobile number, a winner type and a ticket id with a fixed prefix. The
 * constructor keeps both the list and a separate count. getItemCount reports that count, and
 * onBindViewHolder reads the list at each position it is given.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivazo.model.WInnerModel;

import java.util.ArrayList;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder>{
    Context context;
    int arraysize;
    public ArrayList<WInnerModel> modelMains;
    ArrayList<ModelListTicket> modelMainsAll;


    /**
     * num becomes the row count whatever modelMains.size() is, so binding reads modelMains at
     * positions 0 through num-1; a num of 0 shows no rows.
     */
    public WinnerAdapter(Context context, ArrayList<WInnerModel> modelMains, int num) {
        this.context = context;
        this.modelMains = modelMains;
        this.arraysize = num;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to add the row to the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.winner_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtname, txtmobile, txtwinner, txt_ticket_id;
        LinearLayout lnr;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txtname);
            txtmobile = itemView.findViewById(R.id.txtmobile);
            txtwinner = itemView.findViewById(R.id.txtwinner);
            txt_ticket_id = itemView.findViewById(R.id.txt_ticket_id);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final WInnerModel model = modelMains.get(position);
        holder.txtname.setText(model.getName());
        holder.txtmobile.setText(model.getMobileno());
        holder.txtwinner.setText(model.getWinnertype());
        // The id is appended after a fixed label, so ticket id 42 shows as "Ticket Id :- 42".
        holder.txt_ticket_id.setText("Ticket Id :- "+model.getTicket_id());



    }

    @Override
    public int getItemCount() {
        return arraysize;
    }
}
