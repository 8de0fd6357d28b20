/*
 * Shows a list of number tickets, each a grid of three rows of nine cells, and lets the user cross
 * out a number by tapping its cell. onBindViewHolder passes each ticket to ViewHolder.bind, which
 * sets the ticket's colour and writes its numbers, leaving "0" cells blank. For the tickets at
 * positions 0 and 1, bind also shows a cross over every number found in arrystes or arrystes2. A
 * tap on a non-empty cell calls Numbercross, which posts the game id, ticket id and number to
 * ConstantUrls.game_cross while a loading dialog is shown. On code "200" the response shows the
 * cross image of the last tapped cell, adds the number to that position's crossed list and plays a
 * touch sound. The tap handler stores the cell's views in the shared fields cross_textView and
 * cross_imageView, and the response listener reads them back from there.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.Utils.LoadingDialog;
import com.mivazo.Utils.Sound;
import com.mivazo.model.Functions;
import com.mivazo.sharedPreferance.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Crosses are drawn from a list only for the tickets at positions 0 and 1. Tickets further down
 * show their numbers and colour only. A successful cross on such a ticket still shows the image,
 * but the number is kept in no list, so the next bind of that holder hides the cross again.
 */
public class Adapterticket extends RecyclerView.Adapter<Adapterticket.ViewHolder> {

    /**
     * Used to inflate rows, resolve colours, show the loading dialog and toasts, read the stored
     * user id and reach the shared request queue, so it must stay valid while requests are in
     * flight.
     */
    Context context;
    /**
     * Static, so all instances of this adapter share one list, and each constructor call replaces
     * it. getItemCount and onBindViewHolder both read it, so a second adapter changes what an
     * earlier one reports and binds.
     */
    public static ArrayList<ModelListTicket> modelMains;
    ArrayList<ModelListTicket> modelMainsAll;
    /**
     * message holds the "message" field of the latest cross response. It is shown in a toast only
     * when the code is neither "200" nor "406".
     */
    String message, clientid;
    /**
     * Plays the touch sound through playSound after a successful cross.
     */
    Sound soundMedia = new Sound();
    /**
     * Numbers already crossed on the ticket at position 1. Cell text is compared by string
     * equality, so "07" and "7" count as different numbers. A "200" cross response for position 1
     * appends to this list.
     */
    ArrayList<String> arrystes2;
    /**
     * Numbers already crossed on the ticket at position 0, with the same string matching. A "200"
     * cross response for position 0 appends here.
     */
    ArrayList<String> arrystes;
    String UpcomingNumber;
    /**
     * Static, and overwritten by every tap with the tapped cell's text. Numbercross gets the value
     * as its own argument, which its listeners capture. The request body and the list update
     * therefore use the number of that tap, even if another tap changes this field first.
     */
    static String number = "20";
    ProgressDialog progressDialog;
    /**
     * Together with cross_textView, set by the most recent cell tap and read by the cross response
     * when it arrives. The response therefore marks whichever cell these fields point to at that
     * moment.
     */
    ImageView cross_imageView;
    TextView cross_textView;
    /**
     * Bound to the main thread's looper, so the view change posted by Cross_Visisble always runs
     * on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These fields are static. The constructor writes ticket_Colour through this, so the latest
     * adapter's value is seen by all instances. bind colours each ticket from its own model field
     * instead.
     */
    static String user_id, gameid, no_of_tickets, ticket_Colour;

    /**
     * The two crossed lists are stored as the caller's own objects, not copies. Numbers appended
     * after a successful cross are visible to the caller, and numbers the caller adds are used on
     * the next bind.
     */
    public Adapterticket(Context context, ArrayList<ModelListTicket> modelListTickets, String UpcomingNumber, ArrayList<String> arrystes, ArrayList<String> arrystes2, String Ticket_Colour) {
        super();
        this.context = context;
        this.modelMains = modelListTickets;
        // A separate ArrayList holding the same ticket objects. Adding or removing items in the
        // list passed in later does not change this one.
        this.modelMainsAll = new ArrayList<ModelListTicket>(modelListTickets);
        this.UpcomingNumber = UpcomingNumber;
        this.arrystes = arrystes;
        this.arrystes2 = arrystes2;
        this.ticket_Colour = Ticket_Colour;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only so the layout params from ticket_layout apply.
        View v = LayoutInflater.from(context).inflate(R.layout.ticket_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copied into a local that the anonymous listeners capture. It is the adapter position at
        // bind time, and Numbercross uses it to choose which crossed list to update: 0 for
        // arrystes, 1 for arrystes2, none otherwise.
        final int pos = position;

        // Read from the static list, so the position must be below the size of whichever list the
        // latest constructor stored.
        ModelListTicket model = modelMains.get(position);
        // Bind runs before the listeners are attached. Each bind of a recycled holder replaces the
        // listeners from its previous ticket, so a tap always refers to the current model.
        holder.bind(model, position);

        // Every cell listener follows one pattern. A cell whose model value is "0" ignores the
        // tap. Otherwise the cell's text becomes the number, and the game id and ticket id are
        // read back from the labels that bind filled. Example: tapping a cell showing 17 on ticket
        // 5 of game 3 posts game_id "3", ticket_id "5" and number "17". The request is queued
        // first; the cell's text and image views are stored afterwards for the response to use.
        holder.txtR1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the model's value, not the view text. An empty cell holds blank
                // text, and tapping it must not post an empty number.
                if (!model.getTxtR1_1().equals("0")) {
                    // For a non-"0" cell, bind wrote the model value into this view, so the text
                    // equals that value.
                    number = holder.txtR1_1.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    // Assigned only after Numbercross has queued the request. The response
                    // listener reads these fields when it runs rather than taking them as
                    // arguments.
                    cross_textView = holder.txtR1_1;
                    cross_imageView = holder.imgR1_1;
                }
            }
        });
        holder.txtR1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each guard must read the getter for the same cell as the views it stores. If a
                // copied block keeps another cell's getter, a tap is accepted or refused by the
                // wrong value.
                if (!model.getTxtR1_2().equals("0")) {
                    number = holder.txtR1_2.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_2;
                    cross_imageView = holder.imgR1_2;
                }
            }
        });
        holder.txtR1_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_3().equals("0")) {
                    number = holder.txtR1_3.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_3;
                    cross_imageView = holder.imgR1_3;
                }
            }
        });
        holder.txtR1_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_4().equals("0")) {
                    number = holder.txtR1_4.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_4;
                    cross_imageView = holder.imgR1_4;
                }
            }
        });
        holder.txtR1_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_5().equals("0")) {
                    number = holder.txtR1_5.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_5;
                    cross_imageView = holder.imgR1_5;
                }
            }
        });
        holder.txtR1_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_6().equals("0")) {
                    number = holder.txtR1_6.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_6;
                    cross_imageView = holder.imgR1_6;
                }
            }
        });
        holder.txtR1_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_7().equals("0")) {
                    number = holder.txtR1_7.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_7;
                    cross_imageView = holder.imgR1_7;
                }
            }
        });
        holder.txtR1_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_8().equals("0")) {
                    number = holder.txtR1_8.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_8;
                    cross_imageView = holder.imgR1_8;
                }
            }
        });
        holder.txtR1_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR1_9().equals("0")) {
                    number = holder.txtR1_9.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR1_9;
                    cross_imageView = holder.imgR1_9;
                }
            }
        });
        // Row two repeats the row-one pattern. Each listener pairs a text view with the cross
        // image at the same row and column. A mismatched pair would put the cross over a different
        // number than the one sent.
        holder.txtR2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_1().equals("0")) {
                    number = holder.txtR2_1.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_1;
                    cross_imageView = holder.imgR2_1;
                }
            }
        });
        holder.txtR2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_2().equals("0")) {
                    number = holder.txtR2_2.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_2;
                    cross_imageView = holder.imgR2_2;
                }
            }
        });
        holder.txtR2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_3().equals("0")) {
                    number = holder.txtR2_3.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_3;
                    cross_imageView = holder.imgR2_3;
                }
            }
        });
        holder.txtR2_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_4().equals("0")) {
                    number = holder.txtR2_4.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_4;
                    cross_imageView = holder.imgR2_4;
                }
            }
        });
        holder.txtR2_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_5().equals("0")) {
                    number = holder.txtR2_5.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_5;
                    cross_imageView = holder.imgR2_5;
                }
            }
        });
        holder.txtR2_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_6().equals("0")) {
                    number = holder.txtR2_6.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_6;
                    cross_imageView = holder.imgR2_6;
                }
            }
        });
        holder.txtR2_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_7().equals("0")) {
                    number = holder.txtR2_7.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_7;
                    cross_imageView = holder.imgR2_7;
                }
            }
        });
        holder.txtR2_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_8().equals("0")) {
                    number = holder.txtR2_8.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_8;
                    cross_imageView = holder.imgR2_8;
                }
            }
        });
        holder.txtR2_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR2_9().equals("0")) {
                    number = holder.txtR2_9.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR2_9;
                    cross_imageView = holder.imgR2_9;
                }
            }
        });
        // Row three uses the same pattern. These 27 listeners, nine per row, cover every cell that
        // bind fills.
        holder.txtR3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_1().equals("0")) {
                    number = holder.txtR3_1.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_1;
                    cross_imageView = holder.imgR3_1;
                }
            }
        });
        holder.txtR3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_2().equals("0")) {
                    number = holder.txtR3_2.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_2;
                    cross_imageView = holder.imgR3_2;
                }
            }
        });
        holder.txtR3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_3().equals("0")) {
                    number = holder.txtR3_3.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_3;
                    cross_imageView = holder.imgR3_3;
                }
            }
        });
        holder.txtR3_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_4().equals("0")) {
                    number = holder.txtR3_4.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_4;
                    cross_imageView = holder.imgR3_4;
                }
            }
        });
        holder.txtR3_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_5().equals("0")) {
                    number = holder.txtR3_5.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_5;
                    cross_imageView = holder.imgR3_5;
                }
            }
        });
        holder.txtR3_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_6().equals("0")) {
                    number = holder.txtR3_6.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_6;
                    cross_imageView = holder.imgR3_6;
                }
            }
        });
        holder.txtR3_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_7().equals("0")) {
                    number = holder.txtR3_7.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_7;
                    cross_imageView = holder.imgR3_7;
                }
            }
        });
        holder.txtR3_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!model.getTxtR3_8().equals("0")) {
                    number = holder.txtR3_8.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_8;
                    cross_imageView = holder.imgR3_8;
                }
            }
        });
        // The last cell of row three. With it, all 27 cells that bind fills have a tap listener.
        holder.txtR3_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!model.getTxtR3_9().equals("0")) {
                    number = holder.txtR3_9.getText().toString();
                    Numbercross(holder.game.getText().toString(), holder.txtTicketId.getText().toString(), number, pos);
                    cross_textView = holder.txtR3_9;
                    cross_imageView = holder.imgR3_9;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared static list, so a newer adapter instance changes this count too.
        return modelMains.size();
    }

    /**
     * An inner, non-static class, so each holder reaches the adapter's context, the two crossed
     * lists and ChangeTextviewBg.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView iteam_cardView;
        RecyclerView recycler_view;
        TextView txtTicketId, game;
        TableLayout tableLayout;
        TextView txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR1_10;
        LinearLayout lnr_Ticket_Bg;
        TextView txtTicketColour;
        TextView txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9;
        TextView txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9;
        TextView txt_number;
        /**
         * One cross image per cell, named by the same row and column as its text view. bind hides
         * all of them, then shows those whose numbers are in the crossed list for that position.
         */
        ImageView imgR1_1, imgR1_2, imgR1_3, imgR1_4, imgR1_5, imgR1_6, imgR1_7, imgR1_8, imgR1_9, imgR2_1, imgR2_2, imgR2_3, imgR2_4, imgR2_5, imgR2_6, imgR2_7, imgR2_8, imgR2_9, imgR3_1, imgR3_2, imgR3_3, imgR3_4, imgR3_5, imgR3_6, imgR3_7, imgR3_8, imgR3_9;

        /**
         * Every view is looked up once per holder, so binding does no lookups. An id missing from
         * ticket_layout leaves its field null, and the first use of that field throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            iteam_cardView = itemView.findViewById(R.id.iteam_cardView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            txtTicketId = itemView.findViewById(R.id.txtTicketId);
            game = itemView.findViewById(R.id.game);
            tableLayout = itemView.findViewById(R.id.tableLayout);
            txtR1_1 = itemView.findViewById(R.id.txtR1_1);
            txtR1_2 = itemView.findViewById(R.id.txtR1_2);
            txtR1_3 = itemView.findViewById(R.id.txtR1_3);
            txtR1_4 = itemView.findViewById(R.id.txtR1_4);
            txtR1_5 = itemView.findViewById(R.id.txtR1_5);
            txtR1_6 = itemView.findViewById(R.id.txtR1_6);
            txtR1_7 = itemView.findViewById(R.id.txtR1_7);
            txtR1_8 = itemView.findViewById(R.id.txtR1_8);
            txtR1_9 = itemView.findViewById(R.id.txtR1_9);
            lnr_Ticket_Bg = itemView.findViewById(R.id.lnr_Ticket_Bg);
            txtTicketColour = itemView.findViewById(R.id.txtTicketColour);
            txtR2_1 = itemView.findViewById(R.id.txtR2_1);
            txtR2_2 = itemView.findViewById(R.id.txtR2_2);
            txtR2_3 = itemView.findViewById(R.id.txtR2_3);
            txtR2_4 = itemView.findViewById(R.id.txtR2_4);
            txtR2_5 = itemView.findViewById(R.id.txtR2_5);
            txtR2_6 = itemView.findViewById(R.id.txtR2_6);
            txtR2_7 = itemView.findViewById(R.id.txtR2_7);
            txtR2_8 = itemView.findViewById(R.id.txtR2_8);
            txtR2_9 = itemView.findViewById(R.id.txtR2_9);
            txtR3_1 = itemView.findViewById(R.id.txtR3_1);
            txtR3_2 = itemView.findViewById(R.id.txtR3_2);
            txtR3_3 = itemView.findViewById(R.id.txtR3_3);
            txtR3_4 = itemView.findViewById(R.id.txtR3_4);
            txtR3_5 = itemView.findViewById(R.id.txtR3_5);
            txtR3_6 = itemView.findViewById(R.id.txtR3_6);
            txtR3_7 = itemView.findViewById(R.id.txtR3_7);
            txtR3_8 = itemView.findViewById(R.id.txtR3_8);
            txtR3_9 = itemView.findViewById(R.id.txtR3_9);
            imgR1_1 = itemView.findViewById(R.id.imgR1_1);
            imgR1_2 = itemView.findViewById(R.id.imgR1_2);
            imgR1_3 = itemView.findViewById(R.id.imgR1_3);
            imgR1_4 = itemView.findViewById(R.id.imgR1_4);
            imgR1_5 = itemView.findViewById(R.id.imgR1_5);
            imgR1_6 = itemView.findViewById(R.id.imgR1_6);
            imgR1_7 = itemView.findViewById(R.id.imgR1_7);
            imgR1_8 = itemView.findViewById(R.id.imgR1_8);
            imgR1_9 = itemView.findViewById(R.id.imgR1_9);
            imgR2_1 = itemView.findViewById(R.id.imgR2_1);
            imgR2_2 = itemView.findViewById(R.id.imgR2_2);
            imgR2_3 = itemView.findViewById(R.id.imgR2_3);
            imgR2_4 = itemView.findViewById(R.id.imgR2_4);
            imgR2_5 = itemView.findViewById(R.id.imgR2_5);
            imgR2_6 = itemView.findViewById(R.id.imgR2_6);
            imgR2_7 = itemView.findViewById(R.id.imgR2_7);
            imgR2_8 = itemView.findViewById(R.id.imgR2_8);
            imgR2_9 = itemView.findViewById(R.id.imgR2_9);
            imgR3_1 = itemView.findViewById(R.id.imgR3_1);
            imgR3_2 = itemView.findViewById(R.id.imgR3_2);
            imgR3_3 = itemView.findViewById(R.id.imgR3_3);
            imgR3_4 = itemView.findViewById(R.id.imgR3_4);
            imgR3_5 = itemView.findViewById(R.id.imgR3_5);
            imgR3_6 = itemView.findViewById(R.id.imgR3_6);
            imgR3_7 = itemView.findViewById(R.id.imgR3_7);
            imgR3_8 = itemView.findViewById(R.id.imgR3_8);
            imgR3_9 = itemView.findViewById(R.id.imgR3_9);

        }

        /**
         * Draws one ticket in a fixed order: background colour, blank every cell and hide every
         * cross, write the numbers, then show crosses for positions 0 and 1. The blanking has to
         * come before the writes, or an empty cell would keep a number from the ticket this holder
         * showed before.
         */
        public void bind(ModelListTicket model, int position) {
            // Calling toString on arrystes2 makes a non-null second list a precondition for
            // binding any position, not only position 1.
            Log.e("Adapterarrystes2", arrystes2.toString());
            Log.e("position", position + "");
            // The card itself is made transparent, so the colour a ticket shows comes from
            // lnr_Ticket_Bg and the cell backgrounds set below.
            iteam_cardView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            // Appending "" turns the id into text. A null id shows as the word null, and the tap
            // listener would then send that text as ticket_id.
            txtTicketId.setText(model.getTicketid() + "");
            // The tap listeners read the game id back from this label, so it must hold the plain
            // id that the cross request expects.
            game.setText(model.getGameid() + "");
            // Each ticket takes its own colour. Codes "0" to "5" pick a drawable. Any other value, or a null
            // colour, changes no background, so a recycled view keeps the colour it last had; a
            // null colour also throws here.
            if (model.getTicket_Colour().equals("0")) {
                // Colour code "0" maps to ticket_item. Every branch sets the same drawable on the
                // ticket background and on all 27 cells.
                lnr_Ticket_Bg.setBackgroundResource(R.drawable.ticket_item);
                ChangeTextviewBg(txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9, R.drawable.ticket_item);
            } else if (model.getTicket_Colour().equals("1")) {
                lnr_Ticket_Bg.setBackgroundResource(R.drawable.ticket_yellow);
                ChangeTextviewBg(txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9, R.drawable.ticket_yellow);
            } else if (model.getTicket_Colour().equals("2")) {
                lnr_Ticket_Bg.setBackgroundResource(R.drawable.ticket_orange);
                ChangeTextviewBg(txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9, R.drawable.ticket_orange);
            } else if (model.getTicket_Colour().equals("3")) {
                lnr_Ticket_Bg.setBackgroundResource(R.drawable.ticket_green);
                ChangeTextviewBg(txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9, R.drawable.ticket_green);
            } else if (model.getTicket_Colour().equals("4")) {
                lnr_Ticket_Bg.setBackgroundResource(R.drawable.ticket_pink);
                ChangeTextviewBg(txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9, R.drawable.ticket_pink);
            } else if (model.getTicket_Colour().equals("5")) {
                lnr_Ticket_Bg.setBackgroundResource(R.drawable.ticket_white);
                ChangeTextviewBg(txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9, R.drawable.ticket_white);
            }
            // A recycled holder still shows the last ticket it was bound to, so every cell is
            // blanked and every cross hidden before this ticket is drawn.
            for (TextView cell : new TextView[]{txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, txtR1_6, txtR1_7, txtR1_8, txtR1_9, txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, txtR2_6, txtR2_7, txtR2_8, txtR2_9, txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5, txtR3_6, txtR3_7, txtR3_8, txtR3_9})
                cell.setText("");
            // Hiding every cross here means only the list checks below can show one. For positions
            // other than 0 and 1, no cross stays visible after a bind.
            for (ImageView cross : new ImageView[]{imgR1_1, imgR1_2, imgR1_3, imgR1_4, imgR1_5, imgR1_6, imgR1_7, imgR1_8, imgR1_9, imgR2_1, imgR2_2, imgR2_3, imgR2_4, imgR2_5, imgR2_6, imgR2_7, imgR2_8, imgR2_9, imgR3_1, imgR3_2, imgR3_3, imgR3_4, imgR3_5, imgR3_6, imgR3_7, imgR3_8, imgR3_9})
                cross.setVisibility(View.GONE);
            // "0" marks an empty cell: its text stays blank, and its tap listener does nothing.
            // Every cell getter must return non-null, because equals is called on the result.
            if (!model.getTxtR1_1().equals("0"))
                txtR1_1.setText(model.getTxtR1_1());
            if (!model.getTxtR1_2().equals("0"))
                txtR1_2.setText(model.getTxtR1_2());
            if (!model.getTxtR1_3().equals("0"))
                txtR1_3.setText(model.getTxtR1_3());
            if (!model.getTxtR1_4().equals("0"))
                txtR1_4.setText(model.getTxtR1_4());
            if (!model.getTxtR1_5().equals("0"))
                txtR1_5.setText(model.getTxtR1_5());
            if (!model.getTxtR1_6().equals("0"))
                txtR1_6.setText(model.getTxtR1_6());
            if (!model.getTxtR1_7().equals("0"))
                txtR1_7.setText(model.getTxtR1_7());
            if (!model.getTxtR1_8().equals("0"))
                txtR1_8.setText(model.getTxtR1_8());
            if (!model.getTxtR1_9().equals("0"))
                txtR1_9.setText(model.getTxtR1_9());
            if (!model.getTxtR2_1().equals("0"))
                txtR2_1.setText(model.getTxtR2_1());
            if (!model.getTxtR2_2().equals("0"))
                txtR2_2.setText(model.getTxtR2_2());
            if (!model.getTxtR2_3().equals("0"))
                txtR2_3.setText(model.getTxtR2_3());
            if (!model.getTxtR2_4().equals("0"))
                txtR2_4.setText(model.getTxtR2_4());
            if (!model.getTxtR2_5().equals("0"))
                txtR2_5.setText(model.getTxtR2_5());
            if (!model.getTxtR2_6().equals("0"))
                txtR2_6.setText(model.getTxtR2_6());
            if (!model.getTxtR2_7().equals("0"))
                txtR2_7.setText(model.getTxtR2_7());
            if (!model.getTxtR2_8().equals("0"))
                txtR2_8.setText(model.getTxtR2_8());
            if (!model.getTxtR2_9().equals("0"))
                txtR2_9.setText(model.getTxtR2_9());
            if (!model.getTxtR3_1().equals("0"))
                txtR3_1.setText(model.getTxtR3_1());
            if (!model.getTxtR3_2().equals("0"))
                txtR3_2.setText(model.getTxtR3_2());
            if (!model.getTxtR3_3().equals("0"))
                txtR3_3.setText(model.getTxtR3_3());
            if (!model.getTxtR3_4().equals("0"))
                txtR3_4.setText(model.getTxtR3_4());
            if (!model.getTxtR3_5().equals("0"))
                txtR3_5.setText(model.getTxtR3_5());
            if (!model.getTxtR3_6().equals("0"))
                txtR3_6.setText(model.getTxtR3_6());
            if (!model.getTxtR3_7().equals("0"))
                txtR3_7.setText(model.getTxtR3_7());
            if (!model.getTxtR3_8().equals("0"))
                txtR3_8.setText(model.getTxtR3_8());
            if (!model.getTxtR3_9().equals("0"))
                txtR3_9.setText(model.getTxtR3_9());


            // For the ticket at position 0, each cell either shows its cross or has its text
            // turned dark blue, and a crossed cell keeps its current text colour. Example: with
            // arrystes ["17","42"], a cell holding "17" shows its image, while a cell holding "5"
            // turns dark blue. An empty cell is checked too, so its blank text turns dark blue
            // unless "0" is in the list.
            if (position == 0) {
                Log.e("Pos", "0");
                if (arrystes.contains(model.txtR1_1))
                    imgR1_1.setVisibility(View.VISIBLE);
                else {
                    // Resources.getColor is given only the resource id, so the colour is resolved
                    // without the activity theme.
                    txtR1_1.setTextColor(context.getResources().getColor(R.color.dark_blue));

                }
                if (arrystes.contains(model.txtR1_2))
                    imgR1_2.setVisibility(View.VISIBLE);
                else
                    txtR1_2.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_3))
                    imgR1_3.setVisibility(View.VISIBLE);
                else
                    txtR1_3.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_4))
                    imgR1_4.setVisibility(View.VISIBLE);
                else
                    txtR1_4.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_5))
                    imgR1_5.setVisibility(View.VISIBLE);
                else
                    txtR1_5.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_6))
                    imgR1_6.setVisibility(View.VISIBLE);
                else
                    txtR1_6.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_7))
                    imgR1_7.setVisibility(View.VISIBLE);
                else
                    txtR1_7.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_8))
                    imgR1_8.setVisibility(View.VISIBLE);
                else
                    txtR1_8.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR1_9))
                    imgR1_9.setVisibility(View.VISIBLE);
                else
                    txtR1_9.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_1))
                    imgR2_1.setVisibility(View.VISIBLE);
                else
                    txtR2_1.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_2))
                    imgR2_2.setVisibility(View.VISIBLE);
                else
                    txtR2_2.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_3))
                    imgR2_3.setVisibility(View.VISIBLE);
                else
                    txtR2_3.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_4))
                    imgR2_4.setVisibility(View.VISIBLE);
                else
                    txtR2_4.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_5))
                    imgR2_5.setVisibility(View.VISIBLE);
                else
                    txtR2_5.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_6))
                    imgR2_6.setVisibility(View.VISIBLE);
                else
                    txtR2_6.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_7))
                    imgR2_7.setVisibility(View.VISIBLE);
                else
                    txtR2_7.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_8))
                    imgR2_8.setVisibility(View.VISIBLE);
                else
                    txtR2_8.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR2_9))
                    imgR2_9.setVisibility(View.VISIBLE);
                else
                    txtR2_9.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_1))
                    imgR3_1.setVisibility(View.VISIBLE);
                else
                    txtR3_1.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_2))
                    imgR3_2.setVisibility(View.VISIBLE);
                else
                    txtR3_2.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_3))
                    imgR3_3.setVisibility(View.VISIBLE);
                else
                    txtR3_3.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_4))
                    imgR3_4.setVisibility(View.VISIBLE);
                else
                    txtR3_4.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_5))
                    imgR3_5.setVisibility(View.VISIBLE);
                else
                    txtR3_5.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_6))
                    imgR3_6.setVisibility(View.VISIBLE);
                else
                    txtR3_6.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_7))
                    imgR3_7.setVisibility(View.VISIBLE);
                else
                    txtR3_7.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_8))
                    imgR3_8.setVisibility(View.VISIBLE);
                else
                    txtR3_8.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes.contains(model.txtR3_9))
                    imgR3_9.setVisibility(View.VISIBLE);
                else
                    txtR3_9.setTextColor(context.getResources().getColor(R.color.dark_blue));
            }

            // The same rule for the ticket at position 1, using arrystes2. The two lists are kept
            // apart, so a number crossed on one ticket does not appear crossed on the other.
            if (position == 1) {
                Log.e("Pos", "1");
                if (arrystes2.contains(model.getTxtR1_1()))
                    imgR1_1.setVisibility(View.VISIBLE);
                else {
                    txtR1_1.setTextColor(context.getResources().getColor(R.color.dark_blue));
                }
                if (arrystes2.contains(model.txtR1_2))
                    imgR1_2.setVisibility(View.VISIBLE);
                else
                    txtR1_2.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_3))
                    imgR1_3.setVisibility(View.VISIBLE);
                else
                    txtR1_3.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_4))
                    imgR1_4.setVisibility(View.VISIBLE);
                else
                    txtR1_4.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_5))
                    imgR1_5.setVisibility(View.VISIBLE);
                else
                    txtR1_5.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_6))
                    imgR1_6.setVisibility(View.VISIBLE);
                else
                    txtR1_6.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_7))
                    imgR1_7.setVisibility(View.VISIBLE);
                else
                    txtR1_7.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_8))
                    imgR1_8.setVisibility(View.VISIBLE);
                else
                    txtR1_8.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR1_9))
                    imgR1_9.setVisibility(View.VISIBLE);
                else
                    txtR1_9.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_1))
                    imgR2_1.setVisibility(View.VISIBLE);
                else
                    txtR2_1.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_2))
                    imgR2_2.setVisibility(View.VISIBLE);
                else
                    txtR2_2.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_3))
                    imgR2_3.setVisibility(View.VISIBLE);
                else
                    txtR2_3.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_4))
                    imgR2_4.setVisibility(View.VISIBLE);
                else
                    txtR2_4.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_5))
                    imgR2_5.setVisibility(View.VISIBLE);
                else
                    txtR2_5.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_6))
                    imgR2_6.setVisibility(View.VISIBLE);
                else
                    txtR2_6.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_7))
                    imgR2_7.setVisibility(View.VISIBLE);
                else
                    txtR2_7.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_8))
                    imgR2_8.setVisibility(View.VISIBLE);
                else
                    txtR2_8.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR2_9))
                    imgR2_9.setVisibility(View.VISIBLE);
                else
                    txtR2_9.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_1))
                    imgR3_1.setVisibility(View.VISIBLE);
                else
                    txtR3_1.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_2))
                    imgR3_2.setVisibility(View.VISIBLE);
                else
                    txtR3_2.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_3))
                    imgR3_3.setVisibility(View.VISIBLE);
                else
                    txtR3_3.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_4))
                    imgR3_4.setVisibility(View.VISIBLE);
                else
                    txtR3_4.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_5))
                    imgR3_5.setVisibility(View.VISIBLE);
                else
                    txtR3_5.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_6))
                    imgR3_6.setVisibility(View.VISIBLE);
                else
                    txtR3_6.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_7))
                    imgR3_7.setVisibility(View.VISIBLE);
                else
                    txtR3_7.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_8))
                    imgR3_8.setVisibility(View.VISIBLE);
                else
                    txtR3_8.setTextColor(context.getResources().getColor(R.color.dark_blue));

                if (arrystes2.contains(model.txtR3_9))
                    imgR3_9.setVisibility(View.VISIBLE);
                else
                    txtR3_9.setTextColor(context.getResources().getColor(R.color.dark_blue));

            }
        }
    }

    // Method for Cross numbers
    public void Numbercross(String game_id, String ticket_id, String getnumber, int postion) {

        // A new dialog is shown for every tap. Every branch of both listeners dismisses it:
        // success, code "406", any other code, a parse failure and a network error.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showDialog(context);
        // A form-encoded POST. The listener below runs only once a response arrives, after the tap
        // handler has already returned.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.game_cross, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the endpoint and the raw body together, so the log shows which call
                // produced which response.
                Functions.Loge("Cross_Response", ConstantUrls.game_cross + "\n" + response);

                try {
                    // The body must be a JSON object. Any other body throws into the catch below,
                    // which closes the dialog and shows the error toast.
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's getString turns a numeric value into text, so a code sent as 200
                    // or as "200" both match the checks below. A missing code throws into the
                    // catch.
                    String code = jsonObject.getString("code");
                    // getString throws JSONException when "message" is missing. Such a response
                    // then goes to the catch block and shows the error toast, even when code is
                    // "200".
                    message = jsonObject.getString("message");

                    // On success the order is: show the cross, record the number for this ticket
                    // position, play the sound, then close the dialog.
                    if (code.equals("200")) {
                        // Shows the image stored by the most recent tap. The position is the one
                        // captured when this request was sent.
                        Cross_Visisble(cross_textView, cross_imageView, postion);
                        // Kept in the ticket's crossed list, so a rebind of this ticket shows it.
                        if (postion == 0)
                            arrystes.add(getnumber);
                        else if (postion == 1)
                            arrystes2.add(getnumber);
                        // false plays the touch sound once rather than looping it.
                        playSound(R.raw.touch_sound, false);
                        loadingDialog.dismiss();

                    } else if (code.equals("406")) {
                        // Code "406" closes the dialog with no message and no cross, and the
                        // number is not recorded.
                        loadingDialog.dismiss();
                    } else {
                        // Any other code closes the dialog and shows the server's message.
                        loadingDialog.dismiss();
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // A failure inside the success branch, such as a failed sound call, also ends
                    // here, so the dialog is still closed.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    // The toast text is "error" followed by the exception message, which lets a
                    // parse failure be told apart from a network error.
                    Toast.makeText(context, "error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley sends HTTP statuses outside 200 to 299 here as well as connection
                // failures and timeouts, so the "code" checks above only see bodies from
                // successful HTTP replies.
                error.printStackTrace();
                // getMessage can be null; string concatenation then makes the toast read
                // "errornewnull".
                Toast.makeText(context, "errornew" + error.getMessage(), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // user_id comes from stored preferences under SharedPref.id rather than from the
                // ticket, so it follows the signed-in user.
                params.put("user_id", SharedPref.getVal(context, SharedPref.id));
                params.put("game_id", game_id);
                params.put("ticket_id", ticket_id);
                params.put("number", getnumber);
                // Logs the exact form fields sent, to be matched against the Cross_Response log.
                Functions.Loge("Cross_Paramas", "" + params);
                return params;
            }
        };

        // The app's one request queue, so taps start no new dispatcher threads.
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // The first attempt waits up to 50000 ms. Volley's default policy allows one retry and a
        // backoff multiplier of 1, so the retry waits 50000 + 50000 × 1 = 100000 ms. The dialog
        // can therefore stay up for about 150 seconds, and a retry sends the same cross again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queuing returns immediately, so the tap listener goes on to store the cell's views
        // before any response can be handled.
        requestQueue.add(stringRequest);
    }

    /**
     * Only the image view is changed here. The cross stays visible until the next bind of that
     * holder, which hides every cross and shows only those in the crossed lists.
     */
    private void Cross_Visisble(TextView textView, ImageView imageView, int position) {

        // Posting to the main-looper handler makes the change run on a later pass of the UI loop,
        // after the rest of the success branch has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * drawable is a drawable resource id, not a view. The same drawable is set as the background
     * of all 27 cells, so the cells match the ticket background chosen in bind.
     */
    private void ChangeTextviewBg(TextView txtR1_1, TextView txtR1_2, TextView txtR1_3, TextView txtR1_4, TextView txtR1_5, TextView txtR1_6, TextView txtR1_7, TextView txtR1_8, TextView txtR1_9, TextView txtR2_1, TextView txtR2_2, TextView txtR2_3, TextView txtR2_4, TextView txtR2_5, TextView txtR2_6, TextView txtR2_7, TextView txtR2_8, TextView txtR2_9, TextView txtR3_1, TextView txtR3_2, TextView txtR3_3, TextView txtR3_4, TextView txtR3_5, TextView txtR3_6, TextView txtR3_7, TextView txtR3_8, TextView txtR3_9, int drawable) {

        txtR1_1.setBackgroundResource(drawable);
        txtR1_2.setBackgroundResource(drawable);
        txtR1_3.setBackgroundResource(drawable);
        txtR1_4.setBackgroundResource(drawable);
        txtR1_5.setBackgroundResource(drawable);
        txtR1_6.setBackgroundResource(drawable);
        txtR1_7.setBackgroundResource(drawable);
        txtR1_8.setBackgroundResource(drawable);
        txtR1_9.setBackgroundResource(drawable);
        txtR2_1.setBackgroundResource(drawable);
        txtR2_2.setBackgroundResource(drawable);
        txtR2_3.setBackgroundResource(drawable);
        txtR2_4.setBackgroundResource(drawable);
        txtR2_5.setBackgroundResource(drawable);
        txtR2_6.setBackgroundResource(drawable);
        txtR2_7.setBackgroundResource(drawable);
        txtR2_8.setBackgroundResource(drawable);
        txtR2_9.setBackgroundResource(drawable);
        txtR3_1.setBackgroundResource(drawable);
        txtR3_2.setBackgroundResource(drawable);
        txtR3_3.setBackgroundResource(drawable);
        txtR3_4.setBackgroundResource(drawable);
        txtR3_5.setBackgroundResource(drawable);
        txtR3_6.setBackgroundResource(drawable);
        txtR3_7.setBackgroundResource(drawable);
        txtR3_8.setBackgroundResource(drawable);
        txtR3_9.setBackgroundResource(drawable);
    }

    /**
     * Passes the sound resource, the loop flag and the adapter's context to Sound.PlaySong. The
     * cross response passes false, so the sound plays once.
     */
    public void playSound(int sound, boolean isloop) {
        soundMedia.PlaySong(sound, isloop, context);
    }
}
