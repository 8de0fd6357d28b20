package com.mivazo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Board of numbers, one cell per entry of allNumbers (1 to 90 for the full board). A number that
 * is in calledNumbers is marked with a red cell and white text. A caller with only called numbers
 * (e.g. a strip, newest first) passes null, or the same list, as allNumbers: they are shown in
 * the order given, all marked.
 */
public class AdapterTest extends RecyclerView.Adapter<AdapterTest.ViewHolder> {

    Context context;
    ArrayList<String> allNumbers;
    ArrayList<String> calledNumbers;

    public AdapterTest(Context context, ArrayList<String> allNumbers, ArrayList<String> calledNumbers) {
        this.context = context;
        this.calledNumbers = calledNumbers;
        this.allNumbers = allNumbers == null ? calledNumbers : allNumbers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_board_number, parent, false);
        // The cell fills its column on a vertical board; in a sideways strip it keeps its own
        // width instead of taking the whole row.
        if (parent instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
            if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(allNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return allNumbers.size();
    }

    public boolean isCalled(String number) {
        return calledNumbers.contains(number);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_board_number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_board_number = itemView.findViewById(R.id.txt_board_number);
        }

        public void bind(String number) {
            txt_board_number.setText(number);
            // Views are recycled, so both states are set every time.
            if (isCalled(number)) {
                txt_board_number.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                txt_board_number.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                txt_board_number.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                txt_board_number.setTextColor(ContextCompat.getColor(context, R.color.dark_blue));
            }
        }
    }
}
