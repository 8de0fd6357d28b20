package com.mivazo.model;

/**
 * One prize won, as listed on the history screen. winning_type is the server's prize code, e.g.
 * "first_five", "first_row" or "second_whole".
 */
public class HistoryModel {

    String game_id;
    String ticket_id;
    /**
     * Kept as the server's text, not a number.
     */
    String amount;
    String added_date;
    String winning_type;

    public HistoryModel(String game_id, String ticket_id, String amount, String added_date, String winning_type) {
        this.game_id = game_id;
        this.ticket_id = ticket_id;
        this.amount = amount;
        this.added_date = added_date;
        this.winning_type = winning_type;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdded_date() {
        return added_date;
    }

    public String getWinning_type() {
        return winning_type;
    }
}
