package com.mivazo.activity;

/**
 * One search result row shown by AdapterSearch: a person's name, address and mobile number.
 */
public class ModelSearch {

    String person_name;
    String address;
    String mobile_no;

    public String getPerson_name() {
        return person_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile_no() {
        return mobile_no;
    }
}
