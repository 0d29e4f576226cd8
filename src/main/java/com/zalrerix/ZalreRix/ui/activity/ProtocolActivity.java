/*
 * Same web screen as AboutActivity, loading the protocol page instead.
 */
package com.zalrerix.ZalreRix.ui.activity;

import com.zalrerix.ZalreRix.net.Filed;

public class ProtocolActivity extends AboutActivity {

    @Override
    public void initViewAndDatas() {
        showPage("法律条约", Filed.PROTOCOL_URL);
    }
}
