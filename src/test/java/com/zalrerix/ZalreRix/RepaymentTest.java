/*
 * Tests for the recent-bills page, which is ToPaidFragment on the second pager page of
 * MainActivity, and the Repayment and Repayment2 screens it opens for owners and salesmen. They
 * also cover payment confirmation and the paged repayment records. recentBills sets the field
 * main, and later calls to next(main) depend on it. These lists use BaseQuickAdapter and may carry
 * headers, so row() offsets by the header count and counts come from getData rather than
 * getItemCount. loadMore drives the load-more footer by hand through reflection.
 */
package com.zalrerix.ZalreRix;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.ui.activity.confirmpayment.ConfirmPaymentActivity;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.Repayment2Activity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentRecordActivity;
import com.zalrerix.ZalreRix.ui.fragment.MineFragment;
import com.zalrerix.ZalreRix.ui.fragment.refund.ToPaidFragment;

import org.json.JSONArray;
import org.junit.Test;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepaymentTest extends AppTesting {

    private MainActivity main;

    /**
     * The owner has two recent bills: one due five days ago for 3000.0 and one due in ten days.
     * Paying the first opens RepaymentActivity with the contract code in MSG1 and two instalments.
     * After every car is unbound, a refresh must empty the page.
     */
    @Test
    public void ownerRecentBillsOpenRepaymentWhoseTicksMakeTheTotal() throws Exception {
        View page = recentBills(OWNER, 2);
        assertEquals("近期待还", text(page, R.id.tv_title));
        assertEquals("5000.00", text(page, R.id.tv_money));
        assertEquals("7500.00", text(page, R.id.tv_all_price));
        RecyclerView rv = page.findViewById(R.id.rv_paid);
        assertRow(row(rv, 0), "张三/654321", day(-5) + "前应还", "3000.0元");
        assertRow(row(rv, 1), "张三/123456", day(10) + "前应还", "2000.0元");

        click(row(rv, 0).findViewById(R.id.bt_pay));
        Activity pay = next(main);
        assertTrue(pay instanceof RepaymentActivity);
        assertEquals("20190002", pay.getIntent().getStringExtra("MSG1"));
        RecyclerView list = waitRows(pay, R.id.rv_repayment, 2);
        assertEquals("还款明细", text(pay, R.id.tv_title));
        assertEquals("2", text(row(list, 0), R.id.tv_date));
        assertEquals("¥1500.00", text(row(list, 1), R.id.tv_money));
        assertEquals("0.00", text(pay, R.id.tv_all_price));

        // Next with nothing ticked shows a toast and must start no activity.
        click(pay.findViewById(R.id.tv_next));
        waitForToast("请选择要支付的项目");
        assertNull(shadowOf(pay).getNextStartedActivity());
        click(row(list, 1).findViewById(R.id.ll_check));
        assertEquals("1500.00", text(pay, R.id.tv_all_price));
        click(pay.findViewById(R.id.iv_all_check));
        assertEquals("3000.00", text(pay, R.id.tv_all_price));
        // The tick state is checked by the resource the icon was made from, ic_check_p for ticked
        // and ic_check_n for not.
        assertEquals(R.mipmap.ic_check_p, icon(row(list, 0), R.id.iv_check));
        click(pay.findViewById(R.id.iv_all_check));
        assertEquals("0.00", text(pay, R.id.tv_all_price));
        assertEquals(R.mipmap.ic_check_n, icon(pay.getWindow().getDecorView(), R.id.iv_all_check));

        // Load more must finish without adding rows, because both instalments came on the first
        // page.
        loadMore(pay);
        assertEquals(2, adapter(list).getData().size());

        // Every bound car is unbound through the server, so the refresh that follows must leave
        // zero rows.
        JSONArray cars = post("queryBlindCars", "pageNo", "1", "pageSize", "20").getJSONObject("data").getJSONArray("dataList");
        for (int i = 0; i < cars.length(); i++) {
            post("updateBlindStatus", "id", cars.getJSONObject(i).getString("id"));
        }
        ((SmartRefreshLayout) page.findViewById(R.id.srl_paid)).autoRefresh();
        waitRows(rv, 0);
    }

    /**
     * For a salesman the titles change and rows show plates. Pay opens Repayment2Activity, whose
     * instalment rows show ISO dates. There, unticking one row after the all-check drops the total
     * to 1500.00, and the all-check again brings back 3000.00. Next then opens
     * ConfirmPaymentActivity.
     */
    @Test
    public void salesmanRecentBillsOpenRepayment2WhoseAllTickFollowsTheRows() throws Exception {
        View page = recentBills(SALESMAN, 4);
        assertEquals("近期待付", text(page, R.id.tv_title));
        assertEquals("9200.00", text(page, R.id.tv_money));
        assertEquals("10500.00", text(page, R.id.tv_all_price));
        RecyclerView rv = page.findViewById(R.id.rv_paid);
        assertRow(row(rv, 0), "京B67890", day(-5) + "前应付", "3000.0元");
        assertRow(row(rv, 2), "沪C24680", day(12) + "前应付", "3000.0元");

        click(row(rv, 0).findViewById(R.id.bt_pay));
        Activity pay = next(main);
        assertTrue(pay instanceof Repayment2Activity);
        RecyclerView list = waitRows(pay, R.id.rv_repayment, 2);
        assertEquals(day(-5), text(row(list, 0), R.id.tv_date));
        assertEquals("¥1500.00", text(row(list, 1), R.id.tv_money));

        click(pay.findViewById(R.id.tv_next));
        waitForToast("请选择要支付的项目");
        click(pay.findViewById(R.id.iv_all_check));
        assertEquals("3000.00", text(pay, R.id.tv_all_price));
        click(row(list, 0).findViewById(R.id.ll_check));
        assertEquals("1500.00", text(pay, R.id.tv_all_price));
        click(pay.findViewById(R.id.iv_all_check));
        assertEquals("3000.00", text(pay, R.id.tv_all_price));

        loadMore(pay);
        assertEquals(2, adapter(list).getData().size());
        click(pay.findViewById(R.id.tv_next));
        Activity confirm = next(pay);
        assertTrue(confirm instanceof ConfirmPaymentActivity);
        assertEquals("确定付款", text(confirm, R.id.tv_title));
        assertEquals("3000.00", text(confirm, R.id.tv_all_money));
    }

    @Test
    public void confirmedPaymentIsPendingInRepaymentRecords() throws Exception {
        // Set before Main starts, so the pages read it when they load. With it, the second bill
        // totals 6000.0 across three instalments.
        MyApplication.TYPE = "INTERVAL_DAYS";
        RecyclerView rv = recentBills(OWNER, 2).findViewById(R.id.rv_paid);
        assertEquals("6000.0元", text(row(rv, 1), R.id.tv_totalPay));
        click(row(rv, 1).findViewById(R.id.bt_pay));
        Activity pay = next(main);
        RecyclerView list = waitRows(pay, R.id.rv_repayment, 3);
        click(row(list, 0).findViewById(R.id.ll_check));
        click(row(list, 1).findViewById(R.id.ll_check));
        // Two ticked instalments of 2000.00 make 4000.00 on the confirmation screen.
        click(pay.findViewById(R.id.tv_next));

        Activity confirm = next(pay);
        assertEquals("确认还款", text(confirm, R.id.tv_title));
        assertEquals("4000.00", text(confirm, R.id.tv_all_money));
        View win = confirm.getWindow().getDecorView();
        // The union-pay option starts ticked, and the two options are exclusive: ticking one
        // unticks the other.
        assertEquals(R.mipmap.ic_check_p, icon(win, R.id.iv_yinlian));
        click(confirm.findViewById(R.id.ll_alipay));
        assertEquals(R.mipmap.ic_check_p, icon(win, R.id.iv_alipay));
        assertEquals(R.mipmap.ic_check_n, icon(win, R.id.iv_yinlian));
        click(confirm.findViewById(R.id.ll_yinlian));
        assertEquals(R.mipmap.ic_check_n, icon(win, R.id.iv_alipay));
        assertEquals(R.mipmap.ic_check_p, icon(win, R.id.iv_yinlian));
        click(confirm.findViewById(R.id.bt_confirm));
        waitForLoads();

        // The records are reached from the tab that holds MineFragment, through its record entry.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                click(f.getView().findViewById(R.id.tv_record));
            }
        }
        Activity records = next(main);
        assertTrue(records instanceof RepaymentRecordActivity);
        // Newest first: the confirmed 4000.00 is still pending, followed by the earlier paid
        // orders.
        RecyclerView orders = waitRows(records, R.id.rv_repayment_record, 5);
        assertRecord(row(orders, 0), "¥4000.00", "待支付");
        assertRecord(row(orders, 1), "¥2000.00", "支付成功");
        assertRecord(row(orders, 2), "¥1500.00", "支付成功");
    }

    /**
     * Twenty extra pending orders fill the first page of 20. Scrolling to the end loads the last 4
     * older records, and the check that 24 orderIds are distinct rules out the pages overlapping.
     */
    @Test
    public void repaymentRecordsLoadTheNextPage() throws Exception {
        login(OWNER);
        for (int i = 0; i < 20; i++) {
            post("orderStart", "id", "20190002", "payMoney", "1500", "detailId", "202,");
        }
        Activity records = start(RepaymentRecordActivity.class);
        RecyclerView list = waitRows(records, R.id.rv_repayment_record, 20);
        assertRecord(row(list, 19), "¥1500.00", "待支付");

        list.scrollToPosition(20);
        waitRows(records, R.id.rv_repayment_record, 24);
        Set<String> ids = new HashSet<>();
        for (RepaymentBean.DataBean.DataListBean order : orders(list)) {
            ids.add(order.getOrderId());
        }
        assertEquals(24, ids.size());
        assertRecord(row(list, 23), "¥2000.00", "支付成功");
    }

    /** Logs in, opens Main on the recent bills page and waits for its rows and sums. */
    private View recentBills(String phone, final int rows) throws Exception {
        login(phone);
        main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(1);
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToPaidFragment) {
                page = f.getView();
            }
        }
        final View p = page;
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = p.findViewById(R.id.rv_paid);
                // A sum of "0.00" counts as not loaded yet, so a page whose real sums are zero
                // would never pass this wait.
                return adapter(rv).getData().size() == rows && !text(p, R.id.tv_money).equals("0.00")
                        && !text(p, R.id.tv_all_price).equals("0.00");
            }
        });
        return page;
    }

    /**
     * Counts data items only, so headers and footers do not affect rows.
     */
    private RecyclerView waitRows(Activity a, int id, final int rows) throws Exception {
        return waitRows((RecyclerView) a.findViewById(id), rows);
    }

    private RecyclerView waitRows(final RecyclerView rv, final int rows) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return adapter(rv).getData().size() == rows;
            }
        });
        return rv;
    }

    /** Lets the list reach its end with load more on, as the next page's arrival would. */
    private void loadMore(Activity a) throws Exception {
        SmartRefreshLayout srl = a.findViewById(R.id.srf_repayment);
        srl.setEnableLoadMore(true);
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(a.findViewById(R.id.rv_repayment), 0, 0);
        View box = srl.getChildAt(0) instanceof ViewGroup ? srl.getChildAt(0) : srl.getChildAt(1);
        final View footer = ((ViewGroup) box).getChildAt(2);
        assertEquals(View.VISIBLE, footer.getVisibility());
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return footer.getVisibility() == View.GONE;
            }
        });
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    @SuppressWarnings("unchecked")
    private static List<RepaymentBean.DataBean.DataListBean> orders(RecyclerView rv) {
        return (List<RepaymentBean.DataBean.DataListBean>) adapter(rv).getData();
    }

    /**
     * Adds the adapter's header count, so i counts data rows.
     */
    private View row(RecyclerView rv, int i) throws Exception {
        return laidOutRow(rv, adapter(rv).getHeaderLayoutCount() + i);
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, read through its
     * shadow.
     */
    private static int icon(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Today's date shifted by days, in ISO yyyy-MM-dd form; for example, day(-5) is five days ago,
     * as shown in the due-date text.
     */
    private static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    private static void assertRow(View row, String plate, String end, String total) {
        assertEquals(plate, text(row, R.id.tv_plateNumber));
        assertEquals(end, text(row, R.id.tv_endtime));
        assertEquals(total, text(row, R.id.tv_totalPay));
    }

    private static void assertRecord(View row, String money, String status) {
        assertEquals(money, text(row, R.id.tv_payment_money));
        assertEquals(status, text(row, R.id.tv_status));
    }
}
