/*
 * Data holder for one winner entry: a winner type, an int trophy image value, and string amount,
 * picture, ticket id, name and mobile number. The two-argument constructor fills only the type and
 * trophy value; the other fields stay null until their setters run. img_tropy is public and has no
 * getter or setter, so callers read and write it directly.
 */
package com.mivazo.model;

public class WInnerModel {

    String winnertype;
    public int img_tropy;
    String amount;
    String winner_pic;
    String ticket_id;
    String name;
    String mobileno;

    /**
     * Leaves every string field null and img_tropy at 0.
     */
    public WInnerModel(){

    }

    public WInnerModel(String winnertype, int img_tropy) {
        this.winnertype = winnertype;
        this.img_tropy = img_tropy;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWinner_pic() {
        return winner_pic;
    }

    public void setWinner_pic(String winner_pic) {
        this.winner_pic = winner_pic;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getWinnertype() {
        return winnertype;
    }

    public void setWinnertype(String winnertype) {
        this.winnertype = winnertype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}
