/*
 * Empty event that MainActivity posts after updating the unread count.
 */
package com.zalrerix.ZalreRix.bean;

public class MessageNumBean {

}
