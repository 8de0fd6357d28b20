package com.mivazo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivazo.model.HistoryModel;

import java.util.ArrayList;

/**
 * One row per HistoryModel. The adapter keeps the list it is given, not a copy, so changes to that
 * list must be followed by a notify call.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    ArrayList<HistoryModel> historyModelArrayList;
    Context context;

    public HistoryAdapter(Context context, ArrayList<HistoryModel> historyModelArrayList) {
        this.context = context;
        this.historyModelArrayList = historyModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to it.
        View view = inflater.inflate(R.layout.history_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryModel historyModel = historyModelArrayList.get(position);
        holder.bind(historyModel, position);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list exactly, so an empty list shows no rows.
        return historyModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_game_id, txt_ticket_id, txt_amount, txt_date, winning_type;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_game_id = itemView.findViewById(R.id.txt_game_id);
            txt_ticket_id = itemView.findViewById(R.id.txt_ticket_id);
            winning_type = itemView.findViewById(R.id.winning_type);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_date = itemView.findViewById(R.id.txt_date);
        }

        public void bind(HistoryModel historyModel, int position) {
            txt_game_id.setText("Game Id: " + historyModel.getGame_id());
            txt_ticket_id.setText("Ticket Id: " + historyModel.getTicket_id());
            txt_amount.setText("Winning Amount: Rs." + historyModel.getAmount());
            txt_date.setText("Date: " + historyModel.getAdded_date());
            // Maps the server's winning_type codes to display names. For example "first_row" shows
            // as Top Line and "box" as Corner. The match is case-sensitive.
            if (historyModel.getWinning_type().equals("first_five")) {
                winning_type.setText("Winning Type : Jaldi 5");
            } else if (historyModel.getWinning_type().equals("first_row")) {
                winning_type.setText("Winning Type : Top Line");
            } else if (historyModel.getWinning_type().equals("second_row")) {
                winning_type.setText("Winning Type : Middle Line");
            } else if (historyModel.getWinning_type().equals("third_row")) {
                winning_type.setText("Winning Type : Bottom Line");
            } else if (historyModel.getWinning_type().equals("box")) {
                winning_type.setText("Winning Type : Corner");
            } else if (historyModel.getWinning_type().equals("star")) {
                winning_type.setText("Winning Type : Star");
            } else if (historyModel.getWinning_type().equals("whole")) {
                winning_type.setText("Winning Type : Full Housie 1");
            } else if (historyModel.getWinning_type().equals("second_whole")) {
                winning_type.setText("Winning Type : Full Housie 2");
            }
        }
    }
}
