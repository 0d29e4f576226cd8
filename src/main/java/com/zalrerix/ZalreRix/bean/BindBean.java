/*
 * Reply with msg and a data value typed only as Object.
 */
package com.zalrerix.ZalreRix.bean;

public class BindBean extends ResponseBean<Object> {
}
