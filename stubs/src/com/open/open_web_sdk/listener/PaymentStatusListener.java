/*
 * Stand-in for com.open.open_web_sdk.listener.PaymentStatusListener from Open's payment SDK. That
 * SDK is served by no package registry these machines reach; listTicket implements this
 * interface, so it is declared here with the two methods the app overrides.
 */
package com.open.open_web_sdk.listener;

import com.open.open_web_sdk.model.TransactionDetails;

/**
 * Receives the outcome of a payment. Nothing in this build starts a payment, so neither method
 * is called.
 */
public interface PaymentStatusListener {

    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onError(String error);
}
