/*
 * Shows a list of called numbers as round RecyclerView items, with the item at position 0
 * highlighted in a larger style. Tapping any number opens ShowAllNumber for the game whose id is
 * held in listTicket.gameid. The constructor stores the number list in a static field, so other
 * classes can reach the list held by the most recently built adapter.
 */
package com.mivazo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterNo extends RecyclerView.Adapter<AdapterNo.ViewHolder> {

    Context context;
    /**
     * Static, so each new adapter replaces the list that every other reader of
     * AdapterNo.modelMains sees.
     */
    public static ArrayList<ModelListTicket> modelMains;
    ArrayList<ModelListTicket> modelMainsAll;
    ArrayList<ModelListTicket> modelMains_reverse;
    TextToSpeech textoSpeech;
    MediaPlayer mp;
    private HashMap<String, String> myValues = new HashMap<>();
     /**
      * Index 0 is the correct_sound clip and index n, for n from 1 to 90, is number_n, so a number
      * from 1 to 90 can be used directly as the index.
      */
     int[] audioID = {
            R.raw.correct_sound,
            R.raw.number_1,
            R.raw.number_2,
            R.raw.number_3,
            R.raw.number_4,
            R.raw.number_5,
            R.raw.number_6,
            R.raw.number_7,
            R.raw.number_8,
            R.raw.number_9,
            R.raw.number_10,
            R.raw.number_11,
            R.raw.number_12,
            R.raw.number_13,
            R.raw.number_14,
            R.raw.number_15,
            R.raw.number_16,
            R.raw.number_17,
            R.raw.number_18,
            R.raw.number_19,
            R.raw.number_20,
            R.raw.number_21,
            R.raw.number_22,
            R.raw.number_23,
            R.raw.number_24,
            R.raw.number_25,
            R.raw.number_26,
            R.raw.number_27,
            R.raw.number_28,
            R.raw.number_29,
            R.raw.number_30,
            R.raw.number_31,
            R.raw.number_32,
            R.raw.number_33,
            R.raw.number_34,
            R.raw.number_35,
            R.raw.number_36,
            R.raw.number_37,
            R.raw.number_38,
            R.raw.number_39,
            R.raw.number_40,
            R.raw.number_41,
            R.raw.number_42,
            R.raw.number_43,
            R.raw.number_44,
            R.raw.number_45,
            R.raw.number_46,
            R.raw.number_47,
            R.raw.number_48,
            R.raw.number_49,
            R.raw.number_50,
            R.raw.number_51,
            R.raw.number_52,
            R.raw.number_53,
            R.raw.number_54,
            R.raw.number_55,
            R.raw.number_56,
            R.raw.number_57,
            R.raw.number_58,
            R.raw.number_59,
            R.raw.number_60,
            R.raw.number_61,
            R.raw.number_62,
            R.raw.number_63,
            R.raw.number_64,
            R.raw.number_65,
            R.raw.number_66,
            R.raw.number_67,
            R.raw.number_68,
            R.raw.number_69,
            R.raw.number_70,
            R.raw.number_71,
            R.raw.number_72,
            R.raw.number_73,
            R.raw.number_74,
            R.raw.number_75,
            R.raw.number_76,
            R.raw.number_77,
            R.raw.number_78,
            R.raw.number_79,
            R.raw.number_80,
            R.raw.number_81,
            R.raw.number_82,
            R.raw.number_83,
            R.raw.number_84,
            R.raw.number_85,
            R.raw.number_86,
            R.raw.number_87,
            R.raw.number_88,
            R.raw.number_89,
            R.raw.number_90,
    };


    /**
     * Assigning through this still writes the static modelMains; modelMainsAll is a copy of the
     * list taken at construction, and the reverse list is stored as given.
     */
    public AdapterNo(Context context, ArrayList<ModelListTicket> modelMains,ArrayList<ModelListTicket> modelMains_reverse) {
        this.context = context;
        this.modelMains = modelMains;
        this.modelMains_reverse = modelMains_reverse;
        modelMainsAll = new ArrayList<>(modelMains);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.number_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ModelListTicket model = modelMains.get(position);

        // The sizes are 7sp and 5sp already turned into pixels, so they are set in pixels.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: at scaledDensity 2.0 the highlighted size is 14 px and the normal size 10 px.
        float pixels_bold = scale * 7;
        float pixels_normal = scale * 5;

        holder.txtnumber.setText(model.getNumber());

        // The first number is highlighted
        if (position == 0) {
            holder.txtnumber.setBackground(ContextCompat.getDrawable(context,R.drawable.yellowcir));
            holder.txtnumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels_bold);
            holder.txtnumber.setPadding(0, 0, 0, 0);
        }
        else{
            holder.txtnumber.setBackground(ContextCompat.getDrawable(context,R.drawable.white_round_bg));
            holder.txtnumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels_normal);
            // Padding is 15 raw pixels on each side, not scaled by density.
            holder.txtnumber.setPadding(15,15,15,15);

        }
    }

    @Override
    public int getItemCount() {
        return modelMains.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtnumber, txttime;
        CardView item_cardview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtnumber = itemView.findViewById(R.id.txtnumber);
            // Set once per holder, so every number opens the list for the same game, read from
            // listTicket.gameid at click time rather than from the tapped item.
            txtnumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowAllNumber.class);
                    intent.putExtra("game_id",listTicket.gameid);
                    context.startActivity(intent);
                }
            });
        }
    }

}
