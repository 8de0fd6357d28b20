package com.mivazo.activity;

import android.content.Context;
import android.widget.Toast;

/**
 * Server addresses and request tokens. Every URL is the base address plus the endpoint name, e.g.
 * user_Login is BASE_URL + "user_Login". The base address is the system property
 * housie.base_url when it is set, else http://127.0.0.1:8080/; it is read once, when this class
 * loads.
 */
public class ConstantUrls {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Sent as the "token" header of every request.
     */
    public static final String token = "housie-app-token";
    /**
     * Sent as the "Authorization" header of the profile request.
     */
    public static final String auth_Token = "housie-app-auth-token";

    /**
     * Ends with "/", e.g. http://127.0.0.1:8080/.
     */
    public static String BASE_URL;

    public static String user_Login;
    public static String user_Profile;
    public static String client_list;
    public static String update_user;
    public static String get_ticket;
    public static String game_cross;
    public static String getSelectedList;
    public static String TICKET_PERCENT_LIST;
    public static String WinnerList;
    public static String Check_Winner;
    public static String PLACE_ORDER;
    public static String place_order;
    public static String pay_now;
    public static String CHECK_UPI_STATUS;
    public static String terms_condition;
    public static String privacy_policy;
    public static String about_us;
    public static String register;
    public static String forgot_password;
    public static String edit_profile;
    public static String redeem;
    public static String history;
    public static String transactions;
    public static String bank_details;
    public static String save_bank_details;
    /**
     * Prefix of image paths sent by the server, e.g. Image_url + profile_pic.
     */
    public static String Image_url;

    static {
        BASE_URL = System.getProperty("housie.base_url", DEFAULT_BASE_URL);

        user_Login = BASE_URL + "user_Login";
        user_Profile = BASE_URL + "user_Profile";
        client_list = BASE_URL + "client_list";
        update_user = BASE_URL + "update_user";
        get_ticket = BASE_URL + "get_ticket";
        game_cross = BASE_URL + "game_cross";
        getSelectedList = BASE_URL + "getSelectedList";
        TICKET_PERCENT_LIST = BASE_URL + "TICKET_PERCENT_LIST";
        WinnerList = BASE_URL + "WinnerList";
        Check_Winner = BASE_URL + "Check_Winner";
        PLACE_ORDER = BASE_URL + "PLACE_ORDER";
        place_order = BASE_URL + "place_order";
        pay_now = BASE_URL + "pay_now";
        CHECK_UPI_STATUS = BASE_URL + "CHECK_UPI_STATUS";
        terms_condition = BASE_URL + "terms_condition";
        privacy_policy = BASE_URL + "privacy_policy";
        about_us = BASE_URL + "about_us";
        register = BASE_URL + "register";
        forgot_password = BASE_URL + "forgot_password";
        edit_profile = BASE_URL + "edit_profile";
        redeem = BASE_URL + "redeem";
        history = BASE_URL + "history";
        transactions = BASE_URL + "transactions";
        bank_details = BASE_URL + "bank_details";
        save_bank_details = BASE_URL + "save_bank_details";
        Image_url = BASE_URL + "images/";
    }

    /**
     * Tells the user that the server could not be reached. Callers use it for every Volley error,
     * timeouts included.
     */
    public static void NoInternet(Context context) {
        Toast.makeText(context, "Cannot reach the server. Check your connection.", Toast.LENGTH_SHORT).show();
    }
}
