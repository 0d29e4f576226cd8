/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.zalrerix.ZalreRix.bean.eventbus;

public class MainEventBean {

}
