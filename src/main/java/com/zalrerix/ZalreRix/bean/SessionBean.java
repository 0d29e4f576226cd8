/*
 * Reply that JsonCallback parses on HTTP 401 to get the error text.
 */
package com.zalrerix.ZalreRix.bean;

public class SessionBean extends ResponseBean<Object> {
}
