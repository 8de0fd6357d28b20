/*
 * Serializable holder for one ticket's data: game id, ticket id, time, selected number, a number,
 * a colour and a grid of cell texts, all kept as strings. Each getter returns one field, and each
 * setter overwrites one field with no checks or conversion, so any field not set stays null. The
 * grid cells are named by row and then column: row 1 has cells 1 to 10, and rows 2 and 3 have
 * cells 1 to 9. Implementing Serializable lets a whole instance travel in an Intent extra or
 * Bundle, as long as every field stays a serializable type.
 */
package com.mivazo.activity;

import java.io.Serializable;

public class ModelListTicket implements Serializable {

    /**
     * Header values and row 1's first five cells. Ticket_Colour starts with a capital letter, so
     * its setter can assign it without this.
     */
    String gameid, Ticketid, time, selectednumber, txtR1_1, txtR1_2, txtR1_3, txtR1_4, txtR1_5, Ticket_Colour;
    /**
     * Row 1 continues to a tenth cell, txtR1_10, which rows 2 and 3 lack; its accessors sit at the
     * end of the class.
     */
    String txtR1_6, txtR1_7, txtR1_8, txtR1_9,txtR1_10;
    /**
     * number is declared among the row 2 cells but is not part of the grid; getNumber and
     * setNumber read and write it.
     */
    String txtR2_1, txtR2_2, txtR2_3, txtR2_4, txtR2_5, number;
    String txtR2_6, txtR2_7, txtR2_8, txtR2_9;
    /**
     * Row 3 has nine cells, the same as row 2.
     */
    String txtR3_1, txtR3_2, txtR3_3, txtR3_4, txtR3_5;
    String txtR3_6, txtR3_7, txtR3_8, txtR3_9;


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getTicketid() {
        return Ticketid;
    }

    /**
     * The field is Ticketid with a capital T, so the parameter ticketid differs in case and the
     * assignment needs no this.
     */
    public void setTicketid(String ticketid) {
        Ticketid = ticketid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSelectednumber() {
        return selectednumber;
    }

    public void setSelectednumber(String selectednumber) {
        this.selectednumber = selectednumber;
    }

    public String getTxtR1_1() {
        return txtR1_1;
    }

    public void setTxtR1_1(String txtR1_1) {
        this.txtR1_1 = txtR1_1;
    }

    public String getTxtR1_2() {
        return txtR1_2;
    }

    public void setTxtR1_2(String txtR1_2) {
        this.txtR1_2 = txtR1_2;
    }

    public String getTxtR1_3() {
        return txtR1_3;
    }

    public void setTxtR1_3(String txtR1_3) {
        this.txtR1_3 = txtR1_3;
    }

    public String getTxtR1_4() {
        return txtR1_4;
    }

    public void setTxtR1_4(String txtR1_4) {
        this.txtR1_4 = txtR1_4;
    }

    public String getTxtR1_5() {
        return txtR1_5;
    }

    public void setTxtR1_5(String txtR1_5) {
        this.txtR1_5 = txtR1_5;
    }

    /**
     * Getters for cells 6 to 9 of row 1 come before their setters; each field still has exactly
     * one getter and one setter.
     */
    public String getTxtR1_6() {
        return txtR1_6;
    }

    public String getTxtR1_7() {
        return txtR1_7;
    }

    public String getTxtR1_8() {
        return txtR1_8;
    }

    public String getTxtR1_9() {
        return txtR1_9;
    }


    public void setTxtR1_6(String txtR1_6) {
        this.txtR1_6 = txtR1_6;
    }

    public void setTxtR1_7(String txtR1_7) {
        this.txtR1_7 = txtR1_7;
    }

    public void setTxtR1_8(String txtR1_8) {
        this.txtR1_8 = txtR1_8;
    }

    public void setTxtR1_9(String txtR1_9) {
        this.txtR1_9 = txtR1_9;
    }


    public String getTxtR2_1() {
        return txtR2_1;
    }

    public void setTxtR2_1(String txtR2_1) {
        this.txtR2_1 = txtR2_1;
    }

    public String getTxtR2_2() {
        return txtR2_2;
    }

    public void setTxtR2_2(String txtR2_2) {
        this.txtR2_2 = txtR2_2;
    }

    public String getTxtR2_3() {
        return txtR2_3;
    }

    public void setTxtR2_3(String txtR2_3) {
        this.txtR2_3 = txtR2_3;
    }

    public String getTxtR2_4() {
        return txtR2_4;
    }

    public void setTxtR2_4(String txtR2_4) {
        this.txtR2_4 = txtR2_4;
    }

    public String getTxtR2_5() {
        return txtR2_5;
    }

    /**
     * Row 2 follows the same layout: the getters for cells 6 to 9 are grouped ahead of the
     * setters.
     */
    public String getTxtR2_6() {
        return txtR2_6;
    }

    public String getTxtR2_7() {
        return txtR2_7;
    }

    public String getTxtR2_8() {
        return txtR2_8;
    }

    public String getTxtR2_9() {
        return txtR2_9;
    }

    public void setTxtR2_5(String txtR2_5) {
        this.txtR2_5 = txtR2_5;
    }

    public void setTxtR2_6(String txtR2_6) {
        this.txtR2_6 = txtR2_6;
    }

    public void setTxtR2_7(String txtR2_7) {
        this.txtR2_7 = txtR2_7;
    }

    public void setTxtR2_8(String txtR2_8) {
        this.txtR2_8 = txtR2_8;
    }

    public void setTxtR2_9(String txtR2_9) {
        this.txtR2_9 = txtR2_9;
    }

    public String getTxtR3_1() {
        return txtR3_1;
    }

    public void setTxtR3_1(String txtR3_1) {
        this.txtR3_1 = txtR3_1;
    }

    public String getTxtR3_2() {
        return txtR3_2;
    }

    public void setTxtR3_2(String txtR3_2) {
        this.txtR3_2 = txtR3_2;
    }

    public String getTxtR3_3() {
        return txtR3_3;
    }

    public void setTxtR3_3(String txtR3_3) {
        this.txtR3_3 = txtR3_3;
    }

    public String getTxtR3_4() {
        return txtR3_4;
    }

    public void setTxtR3_4(String txtR3_4) {
        this.txtR3_4 = txtR3_4;
    }

    public String getTxtR3_5() {
        return txtR3_5;
    }

    public void setTxtR3_5(String txtR3_5) {
        this.txtR3_5 = txtR3_5;
    }

    public String getTxtR3_6() {
        return txtR3_6;
    }

    public void setTxtR3_6(String txtR3_6) {
        this.txtR3_6 = txtR3_6;
    }

    public String getTxtR3_7() {
        return txtR3_7;
    }

    public void setTxtR3_7(String txtR3_7) {
        this.txtR3_7 = txtR3_7;
    }

    public String getTxtR3_8() {
        return txtR3_8;
    }

    public void setTxtR3_8(String txtR3_8) {
        this.txtR3_8 = txtR3_8;
    }

    public String getTxtR3_9() {
        return txtR3_9;
    }

    public void setTxtR3_9(String txtR3_9) {
        this.txtR3_9 = txtR3_9;
    }

    /**
     * Accessors for the tenth cell of row 1; there is no txtR2_10 or txtR3_10.
     */
    public String getTxtR1_10() {
        return txtR1_10;
    }

    public void setTxtR1_10(String txtR1_10) {
        this.txtR1_10 = txtR1_10;

    }

    public String getTicket_Colour() {
        return Ticket_Colour;
    }

    public void setTicket_Colour(String ticket_Colour) {
        Ticket_Colour = ticket_Colour;
    }


}
