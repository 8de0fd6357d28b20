/*
 * Shows a list of games as RecyclerView rows, each with its prices, a reward total and either a
 * live countdown to the start or a plain start-time text. onBindViewHolder hands each row to
 * ViewHolder.bind, which fills the views and, for games with status "Available", starts a per-row
 * CountDownTimer that the holder cancels on rebind or when its view leaves the window. Taps on a
 * row or on its buy-now image go to the host through OnItemCLick. Taps on the price area open a
 * short price dialog, and taps on "more" open congoDilog, a larger dialog built from the same row
 * layout with extra prices shown.
 */
package com.mivazo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivazo.model.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdapterMain extends RecyclerView.Adapter<AdapterMain.ViewHolder> {


    Context context;
    ArrayList<ModelMain> modelMains, modelMainsAll;
    String status_value;
    String clientid;
    /**
     * Current time as text, rewritten by every bind: a full timestamp and a date-only form, both
     * parsed back to Date for the countdown.
     */
    String curr_date = "", curr_date_new;
    /**
     * Now and the game's start, each at whole-second precision (date1, date2) and at midnight of
     * its day (the _new pair); one set is shared by all rows and overwritten by each bind.
     */
    Date date1 = null, date1_new = null, date2 = null, date2_new = null;
    /**
     * Milliseconds from now to the start of the game bound last; zero or negative once that start
     * has passed.
     */
    long timeInMillis;
    /**
     * Lines of the price dialog, rebuilt on each click of a row's price area.
     */
    String ff, fr, sr, tr, w;

    /**
     * Host callback for a buy action; both the whole row and its buy-now image call it with that
     * row's model.
     */
    interface OnItemCLick {
        void onBuyItemClick(ModelMain item);
    }

    OnItemCLick onItemCLick;

    /**
     * The caller's list is kept by reference, so getItemCount and later binds follow changes made
     * to it; modelMainsAll is a separate copy taken at this moment.
     */
    public AdapterMain(Context context, ArrayList<ModelMain> modelMains, String stavalue, OnItemCLick onItemCLick) {
        this.context = context;
        this.modelMains = modelMains;
        modelMainsAll = new ArrayList<>(modelMains);
        this.status_value = stavalue;
        this.onItemCLick = onItemCLick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use iteamlayoutsecondoption, the same layout congoDilog inflates for its dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.iteamlayoutsecondoption, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ModelMain model = modelMains.get(position);

        // Holders are never reused for another row, so the CountDownTimer started in bind
        // writes only to the views of the row it was created for.
        holder.setIsRecyclable(false);

        // bind fills the views and starts or clears the countdown before the click listeners below
        // are attached.
        holder.bind(model, position, onItemCLick);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCLick.onBuyItemClick(model);
            }
        });

        // Shows the five prices in a cancelable alert; the message has one "label :- ₹ value" line
        // per price.
        holder.rltGamePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the list at the position captured by this bind instead of using model,
                // so the dialog shows whatever item sits there when it is clicked.
                ModelMain model = modelMains.get(position);
                ff = "First Five Price :- ₹ " + model.first_five;
                fr = "First Row Price :- ₹ " + model.first_row;
                sr = "Second Row Price :- ₹ " + model.second_row;
                tr = "Third Row Price :- ₹ " + model.third_row;
                w = "Whole Price :- ₹ " + model.whole;

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setMessage(ff + "\n" + fr + "\n" + sr + "\n" + tr + "\n" + w);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return modelMains.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lnr_popup;
        RelativeLayout rlt, rltGamePrice, rltGameTicket;
        TextView txtWholePrice, txtTicketPrice, txtTicketPricenew, start_time1;
        RecyclerView recycler_view;
        TextView id, txtPrice, first_five, first_row, second_row, status, third_row, whole, name, start_time;
        Button getTicket, listTicket;
        TextView txtToplinePrice, txtMiddlelinePrice, txtBottomePrice, txtquickPrice;
        ImageView img_add, img_edit, img_delete, img_report, imgInfo, iv_buynow;
        TextView txt_avl, txt_online;
        /**
         * This row's countdown. A rebind replaces it, and it stops when the row leaves the screen.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Cancelling on detach stops onTick from writing to this row once it is off screen;
            // attaching again does nothing, so the countdown resumes only on a new bind.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                }
            });
            lnr_popup = itemView.findViewById(R.id.lnr_popup);
            rlt = itemView.findViewById(R.id.rlt);
            rltGamePrice = itemView.findViewById(R.id.rltGamePrice);
            txtWholePrice = itemView.findViewById(R.id.txtWholePrice);
            txtTicketPrice = itemView.findViewById(R.id.txtTicketPrice);
            txtTicketPricenew = itemView.findViewById(R.id.txtTicketPricenew);
            start_time1 = itemView.findViewById(R.id.start_time1);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            id = itemView.findViewById(R.id.id);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            first_five = itemView.findViewById(R.id.first_five);
            first_row = itemView.findViewById(R.id.first_row);
            second_row = itemView.findViewById(R.id.second_row);
            status = itemView.findViewById(R.id.status);
            third_row = itemView.findViewById(R.id.third_row);
            whole = itemView.findViewById(R.id.whole);
            name = itemView.findViewById(R.id.name);
            start_time = itemView.findViewById(R.id.start_time);
            getTicket = itemView.findViewById(R.id.getTicket);
            listTicket = itemView.findViewById(R.id.listTicket);
            txtToplinePrice = itemView.findViewById(R.id.txtToplinePrice);
            txtMiddlelinePrice = itemView.findViewById(R.id.txtMiddlelinePrice);
            txtBottomePrice = itemView.findViewById(R.id.txtBottomePrice);
            txtquickPrice = itemView.findViewById(R.id.txtquickPrice);
            txt_avl = itemView.findViewById(R.id.avl);
            iv_buynow = itemView.findViewById(R.id.iv_buynow);
            txt_online = itemView.findViewById(R.id.txt_online);


        }


        /**
         * Fills one row from model and decides between a running countdown and static start-time
         * text.
         */
        public void bind(ModelMain model, int position, OnItemCLick onItemCLick) {
            id.setText("" + model.getId());
            txtquickPrice.setText("Rs. " + model.getFirst_five());
            txtToplinePrice.setText("Rs. " + model.getFirst_row());
            txtMiddlelinePrice.setText("Rs. " + model.getSecond_row());
            txtBottomePrice.setText("Rs. " + model.getThird_row());
            txtWholePrice.setText("Rs. " + model.getWhole());
            status.setText(model.getStatus());

            txtTicketPrice.setText("Ticket Price ");
            txtTicketPricenew.setText(" " + model.getTicket_price());
            // ORing into the current flags adds the underline and keeps any paint flags already
            // set.
            txt_avl.setPaintFlags(txt_avl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txt_online.setText(model.getNo_of_Tickets() + " Player Online");

            // The current time is formatted twice, with and without the time of day, and the
            // strings are parsed back below.
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat df_new = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            curr_date = df.format(c);
            curr_date_new = df_new.format(c);
            Log.d("curr_date", curr_date);
            Log.e("game_status", model.getStatus());

            // The old timer is cancelled before the status check, so a row rebound to a game that
            // is not "Available" stops counting too.
            if (countDownTimer != null)
                countDownTimer.cancel();
            // Only the exact, case-sensitive status "Available" gets a countdown; getStatus must
            // not be null here.
            if (model.getStatus().equals("Available")) {
                String db_date = model.getStart_time_normal();
                // The same start string is read twice; the second copy is parsed with the
                // date-only pattern, which keeps just its day.
                String db_date_new = model.getStart_time_normal();
                Log.d("db_date_", db_date);
                Log.d("db_date_new", db_date_new);


                // Start times must match "yyyy-MM-dd HH:mm:ss"; these formatters use the default
                // locale. On a ParseException the stack trace is printed and the shared date
                // fields keep what an earlier bind left in them.
                SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat dates_new = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing the formatted "now" drops its milliseconds, and the date-only parse sets
                // it to midnight, so both sides of each comparison have the same precision.
                try {
                    date1 = dates.parse(curr_date);
                    date1_new = dates_new.parse(curr_date_new);
                    Log.d("date1_new", String.valueOf(date1_new));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                try {
                    date2 = dates.parse(db_date);
                    date2_new = dates_new.parse(db_date_new);
                    Log.d("date2_new", String.valueOf(date2_new));
                } catch (ParseException e1) {
                    e1.printStackTrace();

                }

                // Example: now 10:00:00 and start 11:02:05 on the same day give 3,725,000 ms. If
                // the start has already passed the value is zero or negative, and
                // CountDownTimer.start then calls onFinish at once.
                timeInMillis = date2.getTime() - date1.getTime();

                Log.e("difference_", String.valueOf(timeInMillis));
                // This row's own days, as the adapter-wide fields change with the next bind.
                final boolean sameDay = date1_new.equals(date2_new);
                // Counts down to the game's start time, then marks it as started
                countDownTimer = new CountDownTimer(timeInMillis, 1000) {
                    @Override
                    public void onTick(long timeLeftInMilliseconds) {
                        // Example: 3,725,000 ms left is 3725 s, giving second 5, minute 62 % 60 =
                        // 2 and hour 1, shown as "01:02:05". Hours do not wrap at 24, so
                        // 90,000,000 ms shows "25:00:00".
                        long second = (timeLeftInMilliseconds / 1000) % 60;
                        long minute = (timeLeftInMilliseconds / (1000 * 60)) % 60;
                        long hour = timeLeftInMilliseconds / (1000 * 60 * 60);
                        String timeLeft = String.format("%02d:%02d:%02d", hour, minute, second);
                        start_time1.setText(timeLeft);


                        // The prefix is added only when the game starts on the day of the bind.
                        if (sameDay) {
                            start_time1.setText("Started in " + timeLeft);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Replaces the status text and shows the game's display start time in red.
                        status.setText("Game Started");
                        start_time1.setText("" + model.getStart_time());
                        start_time1.setTextColor(Color.parseColor("#D50000"));
                    }
                }.start();
            } else {
                // Any other status shows the start-time text as it is, with no timer.
                start_time1.setText(model.getStart_time());
            }

            // Reward total is the sum of the five prices, so each must be a decimal integer string
            // or parseInt throws NumberFormatException. Example: 50 + 100 + 75 + 25 + 500 gives
            // "Reward\nRs 750".
            int price = Integer.parseInt(model.getFirst_row()) + Integer.parseInt(model.getFirst_five()) + Integer.parseInt(model.getSecond_row()) + Integer.parseInt(model.getThird_row()) + Integer.parseInt(model.getWhole());
            txtPrice.setText("Reward\n" + "Rs " + price);

            // tv_boxprice is looked up on every bind rather than kept in a holder field.
            TextView tv_boxprice = itemView.findViewById(R.id.tv_boxprice);
            tv_boxprice.setText("Rs. " + model.box);

            // "more" opens the larger dialog for this row's model.
            itemView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    congoDilog(model);
                }
            });

            iv_buynow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCLick.onBuyItemClick(model);
                }
            });


        }
    }


    /**
     * Shows one game in a cancelable, untitled dialog built from the row layout. The "more" link
     * is hidden and lnr_moreview is shown with the extra second-whole, box and star prices, and
     * the reward total is worked out as in bind. The layout must contain every id looked up here.
     */
    public void congoDilog(ModelMain model) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setTitle("");
        alertDialog.setContentView(R.layout.iteamlayoutsecondoption);

        alertDialog.setCancelable(true);
        TextView txtWholePrice, txtTicketPrice, start_time1;
        TextView id, txtPrice, first_five, first_row, second_row, status, third_row, whole, name, start_time;
        TextView txtToplinePrice, txtMiddlelinePrice, txtBottomePrice, txtquickPrice;

        txtWholePrice = alertDialog.findViewById(R.id.txtWholePrice);
        txtTicketPrice = alertDialog.findViewById(R.id.txtTicketPrice);
        start_time1 = alertDialog.findViewById(R.id.start_time1);
        id = alertDialog.findViewById(R.id.id);
        txtPrice = alertDialog.findViewById(R.id.txtPrice);
        first_five = alertDialog.findViewById(R.id.first_five);
        first_row = alertDialog.findViewById(R.id.first_row);
        second_row = alertDialog.findViewById(R.id.second_row);
        status = alertDialog.findViewById(R.id.status);
        third_row = alertDialog.findViewById(R.id.third_row);
        whole = alertDialog.findViewById(R.id.whole);
        name = alertDialog.findViewById(R.id.name);
        start_time = alertDialog.findViewById(R.id.start_time);
        txtToplinePrice = alertDialog.findViewById(R.id.txtToplinePrice);
        txtMiddlelinePrice = alertDialog.findViewById(R.id.txtMiddlelinePrice);
        txtBottomePrice = alertDialog.findViewById(R.id.txtBottomePrice);
        txtquickPrice = alertDialog.findViewById(R.id.txtquickPrice);
        id.setText("" + model.getId());
        txtquickPrice.setText("Rs. " + model.getFirst_five());
        txtToplinePrice.setText("Rs. " + model.getFirst_row());
        txtMiddlelinePrice.setText("Rs. " + model.getSecond_row());
        txtBottomePrice.setText("Rs. " + model.getThird_row());
        txtWholePrice.setText("Rs. " + model.getWhole());
        start_time1.setText(model.getStart_time());
        status.setText(model.getStatus());
        // The ticket price is shown in a single view on two lines here, while a row splits it
        // across txtTicketPrice and txtTicketPricenew.
        txtTicketPrice.setText("Ticket Price " + "\nRs. " + model.getTicket_price());
        int price = Integer.parseInt(model.getFirst_row()) + Integer.parseInt(model.getFirst_five()) + Integer.parseInt(model.getSecond_row()) + Integer.parseInt(model.getThird_row()) + Integer.parseInt(model.getWhole());
        txtPrice.setText("Reward\n" + "Rs " + price);


        alertDialog.findViewById(R.id.tv_more).setVisibility(View.GONE);
        alertDialog.findViewById(R.id.lnr_moreview).setVisibility(View.VISIBLE);

        TextView tv_secondwholeprice = alertDialog.findViewById(R.id.tv_secondwholeprice);
        tv_secondwholeprice.setText("Rs. " + model.second_whole);

        TextView tv_boxprice = alertDialog.findViewById(R.id.tv_boxprice);
        tv_boxprice.setText("Rs. " + model.box);

        TextView tv_starprice = alertDialog.findViewById(R.id.tv_starprice);
        tv_starprice.setText("Rs. " + model.star);

        final RelativeLayout rlt = alertDialog.findViewById(R.id.rlt);
        // rlt gets full width and a fixed height of convertDpToPixel(300, context) pixels, cast to
        // int.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((int) Functions.convertDpToPixel(300, context)));
        rlt.setLayoutParams(param);
        rlt.requestLayout();
        alertDialog.show();
        // The window is sized after show(): full width, and as tall as its content.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Color.TRANSPARENT is fully transparent, so only the layout's own background is visible
        // around the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Starts listTicket with the game's id, status amount, raw start time and prices as extras.
     * CLEAR_TOP with SINGLE_TOP brings an existing listTicket in the task to the front, removing
     * the activities above it, instead of stacking a new one.
     */
    private void OpenActivity(ModelMain model) {
        Intent i = new Intent(context, listTicket.class);
        i.putExtra("gameid", model.getId());
        i.putExtra("status", model.getStatusAmt());
        i.putExtra("time", model.getStart_time_normal());
        i.putExtra("five", model.getFirst_five());
        i.putExtra("first", model.getFirst_row());
        i.putExtra("second", model.getSecond_row());
        i.putExtra("third", model.getThird_row());
        i.putExtra("corner", model.getCorner());
        i.putExtra("whole", model.getWhole());
        i.putExtra("second_whole", model.getSecond_whole());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

}
