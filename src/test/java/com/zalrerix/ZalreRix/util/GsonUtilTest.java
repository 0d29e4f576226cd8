/*
 * Checks that both GsonUtil list parsers, one given a class and one given a sample bean, turn a
 * JSON array into MsgBean elements with their fields filled.
 */
package com.zalrerix.ZalreRix.util;

import com.zalrerix.ZalreRix.bean.MsgBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GsonUtilTest {

    private static final String JSON = "[{\"code\":1,\"text\":\"ok\"}]";

    @Test
    public void listsHoldTheGivenBeanType() {
        MsgBean bean = GsonUtil.parseJsonToList(JSON, MsgBean.class).get(0);
        assertEquals("ok", bean.getText());
        bean = GsonUtil.changeGsonToList(JSON, new MsgBean()).get(0);
        assertEquals(1, bean.getCode());
    }
}
