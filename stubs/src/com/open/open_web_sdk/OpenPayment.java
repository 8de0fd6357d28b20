/*
 * Stand-in for com.open.open_web_sdk.OpenPayment from Open's payment SDK. That SDK is served by no
 * package registry these machines reach, so the app compiles against this class instead. The app
 * only declares a field of this type and never calls it, so it has no members; it never takes or
 * reports a payment.
 */
package com.open.open_web_sdk;

/**
 * Payment session of the Open payment SDK; not available in this build.
 */
public class OpenPayment {
}
