// Stand-in for the Fuiou pay SDK: only the field the pay screen looks up by reflection.
package com.fuiou.mobile.util;

import android.net.wifi.WifiManager;

public class NetworkUtil {

    private static WifiManager wifiManager;
}
