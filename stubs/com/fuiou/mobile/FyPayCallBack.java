// Stand-in for the Fuiou pay SDK: how a payment reports its outcome.
package com.fuiou.mobile;

import android.os.Bundle;

public interface FyPayCallBack {

    void onPayComplete(String rspCode, String rspDesc, Bundle result);

    void onPayBackMessage(String notify);
}
