/*
 * Formats amounts with exactly two decimals, so 3.5 becomes 3.50.
 */
package com.zalrerix.ZalreRix.util;

import java.text.DecimalFormat;

public class StringUtils {

    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }
}
