/*
 * Reply whose data field Gson reads as a String.
 */
package com.zalrerix.ZalreRix.bean;

public class ConfirmPaymentBean extends ResponseBean<String> {
}
