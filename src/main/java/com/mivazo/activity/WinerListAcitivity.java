/*
 * Shows the winners of one game. On creation it binds a fixed set of per-category winner views and
 * posts the user id and the game id from the launching intent to the winner-list endpoint. The
 * response handler fills those fixed views, hides category sections that came back empty, and
 * appends one inflated row per winner to a vertical container through AddItemtoLayout, in a set
 * category order. Picture values saved from the response sit in fields that five image click
 * handlers read at tap time to open FullScreenActivity. A non-cancelable progress dialog covers
 * the request, and both the response and the error callback close it.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivazo.R;
import com.mivazo.model.Functions;
import com.mivazo.model.WInnerModel;
import com.mivazo.sharedPreferance.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State lives in fields because the network callback and the click handlers run at different
 * moments on the main thread and share the parsed values.
 */
public class WinerListAcitivity extends AppCompatActivity {


    RecyclerView reclist;
    String gameid;
    /**
     * Fixed views come in five blocks named by a suffix (ff, fr, sr, tr, w), each with a type,
     * name, "mobile" and ticket view; the "mobile" views are filled with the prize amount, not a
     * phone number.
     */
    TextView txtwinnerw,txtwinnertr,txtwinnersr,txtwinnerfr,txtwinnerff,txtnamefr,txtnamesr,txtnametr,txtnamew,
            txtnameff,txtmobileff,txtmobilefr,txtmobilesr,txtmobiletr,txtmobilew;
    TextView txt_ticket_idw,txt_ticket_idtr,txt_ticket_idff,txt_ticket_idfr,txt_ticket_idsr,txtnoDatafound,txtNoWinner;
    ImageView img_first_five,img_first_row,img_second_row,img_third_row,img_whole_winner,img_back;

    /**
     * Keep the last name, amount and ticket id parsed for each block; the suffix ties each trio to
     * the text views of the same suffix.
     */
    String strwinnerw,strnamew,strmobilew;
    String strwinnertr,strnametr,strmobiletr;
    String strwinnersr,strnamesr,strmobilesr;
    String strwinnerfr,strnamefr,strmobilefr;
    String strwinnerff,strnameff,strmobileff;
    /**
     * lnr_addwineritem receives the inflated rows and is emptied at the start of every WinnerList
     * call; lnrWhole is shown or hidden by the response's is_winner flag.
     */
    LinearLayout lnr_addwineritem,lnrWhole;

    /**
     * Shared by onCreate, WinnerList and both Volley callbacks, so it must be created before
     * WinnerList runs.
     */
    ProgressDialog progressDialog;

    String str_ticket_idw;
    String str_ticket_idfr;
    String str_ticket_idsr;
    String str_ticket_idff;
    String str_ticket_idtr;
    /**
     * Each section is hidden when its category array comes back empty: lnr1 for first_five_winner,
     * lnr2 first_row_winner, lnr3 second_row_winner, lnr4 third_row_winner, lnr5 whole_winner.
     * Nothing here makes a section visible again.
     */
    LinearLayout lnr1,lnr2,lnr3,lnr4,lnr5;
    /**
     * Hold the profile_pic value of each category's first winner, for the image click handlers to
     * pass on; each stays null until a response supplies it.
     */
    String first_five;
    String first_row;
    String second_row;
    String third_row;
    String whole_winner;

    WinnerAdapter winnerAdapter;
    ArrayList<WInnerModel> wInnerModelsList;

    private boolean zoomOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winer_list_acitivity);

        lnr_addwineritem =findViewById(R.id.lnr_addwineritem);
        lnrWhole =findViewById(R.id.lnrWhole);
        txtnoDatafound =findViewById(R.id.txtnoDatafound);

        lnr1 =findViewById(R.id.lnr1);
        lnr2 =findViewById(R.id.lnr2);
        lnr3 =findViewById(R.id.lnr3);
        lnr4 =findViewById(R.id.lnr4);
        lnr5 =findViewById(R.id.lnr5);

        txtwinnerff =findViewById(R.id.txtwinnerff);
        txtNoWinner =findViewById(R.id.txtNoWinner);
        txt_ticket_idff =findViewById(R.id.txt_ticket_idff);
        txtnameff =findViewById(R.id.txtnameff);
        txtmobileff =findViewById(R.id.txtmobileff);
        txtwinnerfr =findViewById(R.id.txtwinnerfr);
        txt_ticket_idfr =findViewById(R.id.txt_ticket_idfr);
        txtnamefr =findViewById(R.id.txtnamefr);
        txtmobilefr =findViewById(R.id.txtmobilefr);
        txtwinnersr =findViewById(R.id.txtwinnersr);
        txt_ticket_idsr =findViewById(R.id.txt_ticket_idsr);
        txtnamesr =findViewById(R.id.txtnamesr);
        txtmobilesr =findViewById(R.id.txtmobilesr);
        txtwinnertr =findViewById(R.id.txtwinnertr);
        txt_ticket_idtr =findViewById(R.id.txt_ticket_idtr);
        txtnametr =findViewById(R.id.txtnametr);
        txtmobiletr =findViewById(R.id.txtmobiletr);
        txtwinnerw =findViewById(R.id.txtwinnerw);
        txt_ticket_idw =findViewById(R.id.txt_ticket_idw);
        txtnamew =findViewById(R.id.txtnamew);
        txtmobilew =findViewById(R.id.txtmobilew);

        img_first_five =findViewById(R.id.img_first_five);
        img_first_row =findViewById(R.id.img_first_row);
        img_second_row =findViewById(R.id.img_second_row);
        img_third_row =findViewById(R.id.img_third_row);
        img_whole_winner =findViewById(R.id.img_whole_winner);

        // Built before WinnerList is called, since that method shows it at once.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Back presses cannot close it, so only the response or error callback dismisses it.
        progressDialog.setCancelable(false);

        // Without the extra, gameid stays null and that null is what getParams sends as game_id.
        if (getIntent().getStringExtra("gameid")!= null){
            gameid =getIntent().getStringExtra("gameid");
        }

        img_back =findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs before the click handlers are attached; that is harmless because the response is
        // delivered later on the main thread, after onCreate returns.
        WinnerList();

        // The extra is read when tapped, not when attached, so a tap before the response arrives
        // sends a null picture value.
        img_first_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(WinerListAcitivity.this,FullScreenActivity.class);
                // Each handler sends the picture under its category key plus a second extra whose
                // key and value both name the same category.
                intent.putExtra("first_five",first_five);
                intent.putExtra("coming_first_five","first_five");
                startActivity(intent);
            }
        });


        img_first_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(WinerListAcitivity.this,FullScreenActivity.class);
                intent.putExtra("first_row",first_row);
                intent.putExtra("coming_first_row","first_row");
                startActivity(intent);
            }
        });

        img_second_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(WinerListAcitivity.this,FullScreenActivity.class);
                intent.putExtra("second_row",second_row);
                intent.putExtra("coming_second_row","second_row");
                startActivity(intent);
            }
        });

        img_third_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(WinerListAcitivity.this,FullScreenActivity.class);
                intent.putExtra("third_row",third_row);
                intent.putExtra("coming_third_row","third_row");
                startActivity(intent);
            }
        });

        img_whole_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(WinerListAcitivity.this,FullScreenActivity.class);
                intent.putExtra("whole_winner",whole_winner);
                intent.putExtra("coming_whole_winner","whole_winner");
                startActivity(intent);
            }
        });

    }

    /**
     * Builds one list row from a model and appends it to lnr_addwineritem; called once per winner
     * found, so the rows follow the order of the calls in WinnerList.
     */
    private void AddItemtoLayout(WInnerModel wInnerModel){
        // With a null parent the item root's own layout parameters are not applied, and addView
        // later gives the row the container's defaults.
        View view = LayoutInflater.from(WinerListAcitivity.this).inflate(R.layout.item_winerlist, null);

        // The row is tagged with its category label, which lets a row be found by category through
        // findViewWithTag.
        view.setTag(wInnerModel.getWinnertype());
        // These ids match the fixed whole-winner views, but the lookups run inside the freshly
        // inflated row, so they reach the row's own copies and never the fixed views.
        TextView tv_winner_type = view.findViewById(R.id.txtwinnerw);
        TextView tv_ticket_id = view.findViewById(R.id.txt_ticket_idw);
        TextView tv_winner_name = view.findViewById(R.id.txtnamew);
        TextView tv_winner_no = view.findViewById(R.id.txtmobilew);
        ImageView iv_winner_pic = view.findViewById(R.id.img_whole_winner);

        // Concatenating with an empty string turns a null getter result into the text "null"
        // instead of passing null to setText.
        tv_winner_type.setText(wInnerModel.getWinnertype() + "");
        tv_winner_name.setText(wInnerModel.getName() + "");
        // Rows always show the amount with an "Rs " prefix, whatever prefix the fixed block for
        // that category uses.
        tv_winner_no.setText("Rs " + wInnerModel.getAmount());
        tv_ticket_id.setText("Ticket id - "+wInnerModel.getTicket_id());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        lnr_addwineritem.addView(view);
    }


    //////////////////////Winner List

    public void WinnerList(){
        progressDialog.show();
        lnr_addwineritem.removeAllViews();
        // A POST whose body is built from getParams and whose headers come from getHeaders; both
        // callbacks are delivered on the main thread, so they may touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConstantUrls.WinnerList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the endpoint and raw body together, for matching a response to its request
                // when debugging.
                Functions.Loge("WinnerList", ConstantUrls.WinnerList + "\n" + response);
                String code = "", message = "";
                try {

                    // Dismissed before any parsing, so the dialog is gone even if a JSON lookup
                    // below throws; the later dismiss calls then have nothing to close.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    code = jsonObject.getString("code");
                    message = jsonObject.getString("message");

                    // is_winner is read and applied before code is checked, so the visibility
                    // switch also happens on a non-200 reply. A missing key throws and jumps to
                    // the catch, which skips everything after it.
                    String is_winner =jsonObject.getString("is_winner");
                    // Only the exact string "0" counts as no winner; any other value, such as "1",
                    // shows lnrWhole.
                    if (is_winner.equals("0")){
                        lnrWhole.setVisibility(View.GONE);
                        txtNoWinner.setVisibility(View.VISIBLE);
                        txtnoDatafound.setVisibility(View.VISIBLE);
                    }
                    else {
                        lnrWhole.setVisibility(View.VISIBLE);
                        txtNoWinner.setVisibility(View.GONE);
                        txtnoDatafound.setVisibility(View.GONE);
                    }

                    // Only code "200" leads to parsing WinnerData; any other code just shows
                    // message as a toast.
                    if (code.equals("200")) {
                        progressDialog.dismiss();



                        // Every element of WinnerData is handled the same way. With more than one
                        // element, later ones overwrite the fixed views and picture fields but
                        // keep appending rows.
                        JSONArray jsonArray =jsonObject.getJSONArray("WinnerData");
                        wInnerModelsList = new ArrayList<>();

                        ArrayList<String> chkdata = new ArrayList<>();

                        // Each element must carry the five arrays read with getJSONArray; if one
                        // is absent the exception ends the loop, and rows already added stay on
                        // screen.
                        for (int i=0;i<jsonArray.length();i++){

                            JSONObject data =jsonArray.getJSONObject(i);
                            JSONArray jsonArray1 =data.getJSONArray("first_five_winner");

                            // Only the first winner of each category is used. An empty array hides
                            // the category's section, while a non-empty array whose first entry
                            // lacks "name" neither hides nor fills it.
                            if (jsonArray1.length()>0){

                                if (jsonArray1.getJSONObject(0).has("name")){

                                    // The name is written before profile_pic, amount and ticket_id
                                    // are read, so if one of those is missing the name shows but
                                    // the row is never added.
                                    strnameff=jsonArray1.getJSONObject(0).getString("name");
                                    txtnameff.setText(strnameff);

                                    // Saved for img_first_five's click handler.
                                    first_five=jsonArray1.getJSONObject(0).getString("profile_pic");

                                    strmobileff=jsonArray1.getJSONObject(0).getString("amount");
                                    // This block alone prefixes the amount with a Unicode currency
                                    // escape; the other blocks use "Rs ".
                                    txtmobileff.setText("\u20B9 "+strmobileff);

                                    str_ticket_idff=jsonArray1.getJSONObject(0).getString("ticket_id");
                                    txt_ticket_idff.setText("Ticket id - " +str_ticket_idff);

                                    // The row model re-reads the same first entry and takes its
                                    // category label from a string resource, so the label follows
                                    // the app's localisation.
                                    WInnerModel wInnerModel =new WInnerModel();
                                    wInnerModel.setName(jsonArray1.getJSONObject(0).getString("name"));
                                    wInnerModel.setWinnertype(""+getString(R.string.quick_five_winner));
                                    wInnerModel.setWinner_pic(jsonArray1.getJSONObject(0).getString("profile_pic"));
                                    wInnerModel.setAmount(jsonArray1.getJSONObject(0).getString("amount"));
                                    wInnerModel.setTicket_id(jsonArray1.getJSONObject(0).getString("ticket_id"));

                                    AddItemtoLayout(wInnerModel);
                                }
                            }
                            else {
                                // Hides the quick-five section; lnr1 stays hidden for the rest of
                                // the activity's life.
                                lnr1.setVisibility(View.GONE);
                            }

                            JSONArray jsonArray2 =data.getJSONArray("first_row_winner");
                            if (jsonArray2.length()>0){


                                if (jsonArray2.getJSONObject(0).has("name")){
                                    strnamefr=jsonArray2.getJSONObject(0).getString("name");
                                    txtnamefr.setText(strnamefr);

                                    first_row=jsonArray2.getJSONObject(0).getString("profile_pic");

                                    strmobilefr=jsonArray2.getJSONObject(0).getString("amount");
                                    txtmobilefr.setText("Rs "+strmobilefr);

                                    str_ticket_idfr=jsonArray2.getJSONObject(0).getString("ticket_id");
                                    // This block writes "Ticket Id" with a capital I; the other
                                    // blocks write "Ticket id".
                                    txt_ticket_idfr.setText("Ticket Id - " +str_ticket_idfr);

                                    WInnerModel wInnerModel =new WInnerModel();
                                    wInnerModel.setName(jsonArray2.getJSONObject(0).getString("name"));
                                    wInnerModel.setWinnertype(""+getString(R.string.top_line_winner));
                                    wInnerModel.setWinner_pic(jsonArray2.getJSONObject(0).getString("profile_pic"));
                                    wInnerModel.setAmount(jsonArray2.getJSONObject(0).getString("amount"));
                                    wInnerModel.setTicket_id(jsonArray2.getJSONObject(0).getString("ticket_id"));

                                    AddItemtoLayout(wInnerModel);
                                }

                            }
                            else {
                                lnr2.setVisibility(View.GONE);
                            }

                            // Same steps as the blocks above, for the second-row category, with
                            // the picture going to second_row and the section to lnr3.
                            JSONArray jsonArray3 =data.getJSONArray("second_row_winner");
                            if (jsonArray3.length()>0){


                                if (jsonArray3.getJSONObject(0).has("name")){
                                    strnamesr=jsonArray3.getJSONObject(0).getString("name");
                                    txtnamesr.setText(strnamesr);

                                    second_row=jsonArray3.getJSONObject(0).getString("profile_pic");

                                    strmobilesr=jsonArray3.getJSONObject(0).getString("amount");
                                    txtmobilesr.setText("Rs "+strmobilesr);

                                    str_ticket_idsr=jsonArray3.getJSONObject(0).getString("ticket_id");
                                    txt_ticket_idsr.setText("Ticket id - " +str_ticket_idsr);

                                    WInnerModel wInnerModel =new WInnerModel();
                                    wInnerModel.setName(jsonArray3.getJSONObject(0).getString("name"));
                                    wInnerModel.setWinnertype(""+getString(R.string.middle_line_winner));
                                    wInnerModel.setWinner_pic(jsonArray3.getJSONObject(0).getString("profile_pic"));
                                    wInnerModel.setAmount(jsonArray3.getJSONObject(0).getString("amount"));
                                    wInnerModel.setTicket_id(jsonArray3.getJSONObject(0).getString("ticket_id"));

                                    AddItemtoLayout(wInnerModel);
                                }

                            }
                            else {
                                lnr3.setVisibility(View.GONE);
                            }

                            // Same steps again for the third-row category, feeding third_row and
                            // lnr4.
                            JSONArray jsonArray4 =data.getJSONArray("third_row_winner");
                            if (jsonArray4.length()>0){

                                if (jsonArray4.getJSONObject(0).has("name")){
                                    strnametr=jsonArray4.getJSONObject(0).getString("name");
                                    txtnametr.setText(strnametr);

                                    third_row=jsonArray4.getJSONObject(0).getString("profile_pic");

                                    strmobiletr=jsonArray4.getJSONObject(0).getString("amount");
                                    txtmobiletr.setText("Rs "+strmobiletr);

                                    str_ticket_idtr=jsonArray4.getJSONObject(0).getString("ticket_id");
                                    txt_ticket_idtr.setText("Ticket id - " +str_ticket_idtr);

                                    WInnerModel wInnerModel =new WInnerModel();
                                    wInnerModel.setName(jsonArray4.getJSONObject(0).getString("name"));
                                    wInnerModel.setWinnertype(""+getString(R.string.bottom_line_winner));
                                    wInnerModel.setWinner_pic(jsonArray4.getJSONObject(0).getString("profile_pic"));
                                    wInnerModel.setAmount(jsonArray4.getJSONObject(0).getString("amount"));
                                    wInnerModel.setTicket_id(jsonArray4.getJSONObject(0).getString("ticket_id"));

                                    AddItemtoLayout(wInnerModel);
                                }

                            }
                            else {
                                lnr4.setVisibility(View.GONE);
                            }
                            // Box winner
                            JSONArray boxWinner = data.optJSONArray("box_winner");
                            // box_winner is optional: optJSONArray returns null when the key is
                            // absent, and the && chain stops before length() or getJSONObject can
                            // run on that null.
                            if (boxWinner != null && boxWinner.length() > 0 && boxWinner.getJSONObject(0).has("name")) {
                                // Box and star winners have no fixed views or picture field; they
                                // appear only as list rows, between the bottom-line row and the
                                // full-house row.
                                WInnerModel boxModel = new WInnerModel();
                                boxModel.setName(boxWinner.getJSONObject(0).getString("name"));
                                boxModel.setWinnertype("" + getString(R.string.box_winner));
                                boxModel.setWinner_pic(boxWinner.getJSONObject(0).getString("profile_pic"));
                                boxModel.setAmount(boxWinner.getJSONObject(0).getString("amount"));
                                boxModel.setTicket_id(boxWinner.getJSONObject(0).getString("ticket_id"));
                                AddItemtoLayout(boxModel);
                            }
                            // Star winner
                            JSONArray starWinner = data.optJSONArray("star_winner");
                            if (starWinner != null && starWinner.length() > 0 && starWinner.getJSONObject(0).has("name")) {
                                WInnerModel starModel = new WInnerModel();
                                starModel.setName(starWinner.getJSONObject(0).getString("name"));
                                starModel.setWinnertype("" + getString(R.string.star_winner));
                                starModel.setWinner_pic(starWinner.getJSONObject(0).getString("profile_pic"));
                                starModel.setAmount(starWinner.getJSONObject(0).getString("amount"));
                                starModel.setTicket_id(starWinner.getJSONObject(0).getString("ticket_id"));
                                AddItemtoLayout(starModel);
                            }
                            // whole_winner is required, unlike box_winner and star_winner; its
                            // absence throws and ends parsing after the box and star rows were
                            // already added.
                            JSONArray jsonArray5 =data.getJSONArray("whole_winner");
                            if (jsonArray5.length()>0){

                                if (jsonArray5.getJSONObject(0).has("name")){
                                    strnamew=jsonArray5.getJSONObject(0).getString("name");
                                    txtnamew.setText(strnamew);

                                    // Saved for img_whole_winner's click handler.
                                    whole_winner=jsonArray5.getJSONObject(0).getString("profile_pic");

                                    strmobilew=jsonArray5.getJSONObject(0).getString("amount");
                                    txtmobilew.setText("Rs "+strmobilew);

                                    str_ticket_idw=jsonArray5.getJSONObject(0).getString("ticket_id");
                                    txt_ticket_idw.setText("Ticket id - " +str_ticket_idw);

                                    WInnerModel wInnerModel =new WInnerModel();
                                    wInnerModel.setName(jsonArray5.getJSONObject(0).getString("name"));
                                    wInnerModel.setWinnertype(""+getString(R.string._1st_house_winner));
                                    wInnerModel.setWinner_pic(jsonArray5.getJSONObject(0).getString("profile_pic"));
                                    wInnerModel.setAmount(jsonArray5.getJSONObject(0).getString("amount"));
                                    wInnerModel.setTicket_id(jsonArray5.getJSONObject(0).getString("ticket_id"));

                                    AddItemtoLayout(wInnerModel);
                                }

                            }
                            else {
                                lnr5.setVisibility(View.GONE);
                            }
                            // The optional second full-house winner is checked last, so when
                            // present its row always comes at the end of the list.
                            JSONArray secondHousieWinner = data.optJSONArray("second_whole_winner");
                            if (secondHousieWinner != null && secondHousieWinner.length() > 0 && secondHousieWinner.getJSONObject(0).has("name")) {
                                WInnerModel secondModel = new WInnerModel();
                                secondModel.setName(secondHousieWinner.getJSONObject(0).getString("name"));
                                secondModel.setWinnertype("" + getString(R.string.second_housie_winner));
                                secondModel.setWinner_pic(secondHousieWinner.getJSONObject(0).getString("profile_pic"));
                                secondModel.setAmount(secondHousieWinner.getJSONObject(0).getString("amount"));
                                secondModel.setTicket_id(secondHousieWinner.getJSONObject(0).getString("ticket_id"));
                                AddItemtoLayout(secondModel);
                            }
                        }
                    }
                    else {

                        // A non-200 reply keeps the views filled by any earlier call, since only
                        // the dynamic rows were cleared.
                        progressDialog.dismiss();
                        // Prefixing with an empty string makes a null message appear as "null"
                        // rather than failing.
                        Toast.makeText(WinerListAcitivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Covers JSON errors and missing keys. It only logs and closes the dialog, so
                    // the screen keeps whatever was set up to the point of failure.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures, timeouts and non-2xx HTTP replies alike,
                // so all of them take the same path after the dialog is closed.
                progressDialog.dismiss();
                error.printStackTrace();
                ConstantUrls.NoInternet(WinerListAcitivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The service expects its token in a "token" header, not in the form body.
                Map<String, String> header = new HashMap<>();
                header.put("token", ConstantUrls.token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields in the POST body; user_id is read from shared preferences at
                // the moment the request is sent.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SharedPref.getVal(WinerListAcitivity.this, SharedPref.id));
                params.put("game_id", gameid);
                return params;
            }
        };

        // The app's one request queue, so each opening starts no new dispatcher threads.
        RequestQueue requestQueue = Singleton.getInstance(this).getRequestQueue();
        // Each attempt gets a 50000 ms timeout, with the library's default retry count and backoff
        // multiplier; with the defaults of one retry and multiplier 1, the retry waits 50000 +
        // 50000 × 1 = 100000 ms, so a silent server can hold the dialog for about 150 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued only after the retry policy is set, so the first attempt already uses the 50000
        // ms timeout.
        requestQueue.add(stringRequest);

    }
}
