/*
 * Stand-in for com.open.open_web_sdk.model.TransactionDetails from Open's payment SDK. That SDK is
 * served by no package registry these machines reach. The app only receives this type in
 * PaymentStatusListener.onTransactionCompleted and reads nothing from it, so it has no members.
 */
package com.open.open_web_sdk.model;

/**
 * Details of a completed payment; never created in this build.
 */
public class TransactionDetails {
}
