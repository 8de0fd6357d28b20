/*
 * Shows search results as RecyclerView rows, each with a person's name, address and mobile number
 * taken from a ModelSearch. The list is read at bind time, and a null list counts as empty.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.ViewHolder> {

    Context mContext;
    ArrayList<ModelSearch> searchArrayList ;

    /**
     * Keeps the caller's list by reference, so it may be null or change later.
     */
    public AdapterSearch(Context mContext, ArrayList<ModelSearch> searchArrayList) {
        this.mContext = mContext;
        this.searchArrayList = searchArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_iteam_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelSearch modelSearch = searchArrayList.get(position);
        holder.bind(modelSearch,position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called for it.
        return searchArrayList == null ? 0 : searchArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView search_client_name, search_client_address, search_client_mobileno;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_client_name = itemView.findViewById(R.id.search_client_name);
            search_client_address = itemView.findViewById(R.id.search_client_address);
            search_client_mobileno = itemView.findViewById(R.id.search_client_mobileno);
        }

        /**
         * position is passed in but not read; the three texts come only from modelSearch.
         */
        public void bind(ModelSearch modelSearch, int position) {
            search_client_name.setText(modelSearch.getPerson_name());
            search_client_address.setText(modelSearch.getAddress());
            search_client_mobileno.setText(modelSearch.getMobile_no());
        }
    }
}
