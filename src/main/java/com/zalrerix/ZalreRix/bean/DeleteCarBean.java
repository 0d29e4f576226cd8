/*
 * Reply carrying msg plus data that Gson maps without a fixed type.
 */
package com.zalrerix.ZalreRix.bean;

public class DeleteCarBean extends ResponseBean<Object> {
}
