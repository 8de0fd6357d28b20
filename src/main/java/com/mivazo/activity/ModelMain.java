/*
 * Serializable holder for one game entry, accessed through plain getters and setters. It keeps
 * sixteen string fields, among them name, first_five, the three row fields, whole, corner,
 * second_whole, the start times, status, id, client_id, ticket_price, statusAmt and no_of_Tickets,
 * plus an int total amount. Every accessor copies one value with no parsing, so numeric-looking
 * values such as ticket_price and no_of_Tickets stay text, and a caller must convert them. Unset
 * strings are null.
 */
package com.mivazo.activity;

import java.io.Serializable;

public class ModelMain implements Serializable {
    String name, first_five, first_row, second_row, third_row, whole, start_time, status, id, start_time_normal,
            client_id, corner, second_whole, ticket_price, statusAmt,no_of_Tickets;
    /**
     * Kept as an int, unlike the string statusAmt and ticket_price; it stays 0 until
     * setText_totalAmt is called.
     */
    int text_totalAmt;

    /**
     * box and star start at 0 and have no accessors, so only code in the com.mivazo.activity
     * package can read or change them.
     */
    int box=0 ,star=0;

    public String getStatusAmt() {
        return statusAmt;
    }

    public void setStatusAmt(String statusAmt) {
        this.statusAmt = statusAmt;
    }

    public int getText_totalAmt() {
        return text_totalAmt;
    }

    public void setText_totalAmt(int text_totalAmt) {
        this.text_totalAmt = text_totalAmt;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_five() {
        return first_five;
    }

    public void setFirst_five(String first_five) {
        this.first_five = first_five;
    }

    public String getFirst_row() {
        return first_row;
    }

    public void setFirst_row(String first_row) {
        this.first_row = first_row;
    }

    public String getSecond_row() {
        return second_row;
    }

    public void setSecond_row(String second_row) {
        this.second_row = second_row;
    }

    public String getThird_row() {
        return third_row;
    }

    public void setThird_row(String third_row) {
        this.third_row = third_row;
    }

    public String getWhole() {
        return whole;
    }

    public void setWhole(String whole) {
        this.whole = whole;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getStart_time_normal() {
        return start_time_normal;
    }

    public void setStart_time_normal(String start_time_normal) {
        this.start_time_normal = start_time_normal;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getSecond_whole() {
        return second_whole;
    }

    public void setSecond_whole(String second_whole) {
        this.second_whole = second_whole;
    }

    public String getNo_of_Tickets() {
        return no_of_Tickets;
    }

    public void setNo_of_Tickets(String no_of_Tickets) {
        this.no_of_Tickets = no_of_Tickets;
    }
}
