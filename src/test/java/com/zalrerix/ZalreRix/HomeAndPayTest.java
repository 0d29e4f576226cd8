/*
 * Robolectric tests for the home tab of MainActivity and the payment flow through FuYouActivity.
 * They cover choosing a car, ticking instalments into a total, checking the payer form, and
 * feeding the payment callbacks that turn a pending order into a paid one. openHome stores the
 * HomeFragment's view in the field home, and tick, tickAll and row(int) read from it, so openHome
 * must run first. In these lists adapter position 0 is a header, so row(rv, i) adds one. choose
 * and rowText poll until the rows are bound and the loading dialog has closed.
 */
package com.zalrerix.ZalreRix;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fuiou.mobile.FyPay;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.ui.activity.FuYouActivity;
import com.zalrerix.ZalreRix.ui.activity.PaidActivity;
import com.zalrerix.ZalreRix.ui.activity.PaySuccessActivity;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentRecordActivity;
import com.zalrerix.ZalreRix.ui.fragment.HomeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeAndPayTest extends AppTesting {

    private View home;

    /**
     * Logs in, starts Main, finds the HomeFragment's view, then waits until the spinner holds cars
     * + 1 entries and the money field equals sum. For the owner that means 3 entries and
     * "5000.00". The extra entry is at index 0, which is why cars are chosen from index 1.
     */
    private MainActivity openHome(String phone, final int cars, final String sum) throws Exception {
        login(phone);
        MainActivity main = start(MainActivity.class);
        // If no HomeFragment is attached, home stays null and the wait below fails on it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.getView();
        }
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((Spinner) home.findViewById(R.id.spinner)).getCount() == cars + 1 && sum.equals(text(home, R.id.tv_money));
            }
        });
        return main;
    }

    /** Chooses a car in the spinner under root; waits until the list holds `rows` rows and its loading has ended. */
    private void choose(final View root, final int car, int list, final int rows) throws Exception {
        // The spinner may be bound later than root, so the wait requires it to exist and to hold
        // more than car entries before setSelection.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                Spinner spinner = root.findViewById(R.id.spinner);
                return spinner != null && spinner.getCount() > car;
            }
        });
        ((Spinner) root.findViewById(R.id.spinner)).setSelection(car);
        waitForLoads();
        final RecyclerView rv = root.findViewById(list);
        // rows + 1 counts the header. The latest dialog must also have closed, so the load it
        // showed for has finished.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == rows + 1 && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The last row is scrolled into view so that it has a bound holder before callers read it;
        // NO_ID skips reading any text.
        rowText(rv, rows, View.NO_ID);
    }

    /**
     * position is an adapter position, header included, while row() adds one again, hence position
     * - 1. For example, position 1 reads row(0), which is adapter position 1.
     */
    private String rowText(final RecyclerView rv, final int position, final int id) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Scrolling inside the poll retries on every step until the holder is bound and,
                // when an id is given, holds that view.
                rv.scrollToPosition(position);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
                return h != null && (id == View.NO_ID || h.itemView.findViewById(id) != null);
            }
        });
        return id == View.NO_ID ? null : text(row(rv, position - 1), id);
    }

    private View row(RecyclerView rv, int i) throws Exception {
        return laidOutRow(rv, i + 1);
    }

    private View row(int i) throws Exception {
        return row((RecyclerView) home.findViewById(R.id.rv_home), i);
    }

    /**
     * Clicks the row's check area and returns the total shown after the click.
     */
    private String tick(int i) throws Exception {
        click(row(i).findViewById(R.id.ll_check));
        return text(home, R.id.tv_all_price);
    }

    /**
     * The all-check toggles, so a second call clears every tick.
     */
    private String tickAll() {
        click(home.findViewById(R.id.ll_all_check));
        return text(home, R.id.tv_all_price);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the latest dialog has closed, which marks that the request behind it has been
     * answered.
     */
    private void idleUntilAnswered() throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /**
     * The owner's second car has two instalments of 1500.00. Ticking row 1 alone leaves 0.00;
     * ticking 0 and then 1 gives 3000.00. Unticking 0 drops both to 0.00, and ticking 0 gives
     * 1500.00. Tapping row 0 expands its details, which close on their own ten seconds later.
     */
    @Test
    public void ownerHomeListsTheCarsInstalmentsTotalsTicksInOrderAndClosesAnOpenRowAfterTenSeconds() throws Exception {
        openHome(OWNER, 2, "5000.00");
        choose(home, 2, R.id.rv_home, 2);
        assertEquals("京B67890", ((TextView) ((Spinner) home.findViewById(R.id.spinner)).getSelectedView()).getText().toString());
        assertEquals("代码：20190002", text(home, R.id.tv_code));
        assertEquals("2", text(row(0), R.id.tv_date));
        assertEquals("¥1500.00", text(row(1), R.id.tv_money));
        assertEquals("0.00", text(home, R.id.tv_all_price));
        // With nothing ticked the total is 0.00, and Next shows a toast instead of opening
        // payment.
        click(home.findViewById(R.id.tv_next));
        assertEquals("金额小于0.1元无法支付", toast());

        assertEquals("0.00", tick(1));
        tick(0);
        assertEquals("3000.00", tick(1));
        assertEquals("0.00", tick(0));
        assertEquals("1500.00", tick(0));
        assertEquals("3000.00", tickAll());
        assertEquals("0.00", tickAll());

        click(row(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_info).getVisibility());
        RecyclerView receivers = row(0).findViewById(R.id.rv_info);
        assertEquals("本金", text(receivers.findViewHolderForAdapterPosition(0).itemView, R.id.tv_text1));
        assertEquals("￥150.00", text(receivers.findViewHolderForAdapterPosition(1).itemView, R.id.tv_text2));
        // Idling 9000 ms and then 1000 ms more brackets the ten-second auto-close from both sides.
        idleFor(9000);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_info).getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_info).getVisibility());
    }

    /**
     * The salesman has four cars, so the spinner holds five entries. An order is started on
     * instalment 202, and its number must show on row 0. That row can no longer be ticked, so the
     * all-check counts only the other instalment, 1500.00.
     */
    @Test
    public void salesmanCannotTickAnInstalmentOfAPendingOrderWhileOthersCountAlone() throws Exception {
        openHome(SALESMAN, 4, "9200.00");
        // orderStart is posted straight to the server and returns the new pending order's number
        // in data.
        String order = post("orderStart", "id", "20190002", "payMoney", "1500", "tradeType", "5", "detailId", "202").getString("data");
        choose(home, 2, R.id.rv_home, 2);
        assertEquals("张三", ((TextView) ((Spinner) home.findViewById(R.id.spinner)).getSelectedView()).getText().toString());
        assertEquals(order, text(row(0), R.id.tv_type));
        assertEquals("0.00", tick(0));
        assertEquals("1500.00", tickAll());
    }

    /**
     * The form checks three fields in order: name, then an 18-digit id number (the 17-digit one is
     * refused), then the card. Submitting then leaves a pending record. A success answer through
     * the payment callbacks opens PaySuccessActivity, and the paid list then gains a fourth bill.
     */
    @Test
    public void payScreenChecksItsFieldsLeavesAnUnpaidOrderPendingAndAPaidAnswerPaysTheInstalments() throws Exception {
        MainActivity main = openHome(OWNER, 2, "5000.00");
        choose(home, 1, R.id.rv_home, 1);
        assertEquals("2000.00", tickAll());
        click(home.findViewById(R.id.tv_next));
        final Activity pay = next(main);
        assertTrue(pay instanceof FuYouActivity);
        assertEquals("2000.00", text(pay, R.id.tv_all_money));
        // Confirm is clicked again on every poll until the empty-name toast appears, so the first
        // accepted click is waited for rather than assumed.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                click(pay.findViewById(R.id.bt_confirm));
                return "姓名不能为空".equals(toast());
            }
        });
        type(pay, R.id.et_name, "张三");
        type(pay, R.id.et_idNo, "11010119900101123");
        click(pay.findViewById(R.id.bt_confirm));
        assertEquals("身份证号有误", toast());
        type(pay, R.id.et_idNo, "110101199001011234");
        click(pay.findViewById(R.id.bt_confirm));
        assertEquals("银行卡不能为空", toast());
        type(pay, R.id.et_carNo, "6222020000000000000");
        click(pay.findViewById(R.id.bt_confirm));
        waitForToast("支付未完成");
        idleUntilAnswered();
        // The records screen opens from the pay screen, and its first data row is the order just
        // made.
        RepaymentRecordActivity.startAct(pay);
        Activity records = next(pay);
        assertEquals("待支付", rowText((RecyclerView) records.findViewById(R.id.rv_repayment_record), 1, R.id.tv_status));

        // Both callbacks are called directly on the static FyPay.fyPayCallBack. The message
        // carries response code 0000 and the text that must then appear as the toast.
        FyPay.fyPayCallBack.onPayComplete("0001", "支付成功", new Bundle());
        FyPay.fyPayCallBack.onPayBackMessage("<RESPONSECODE>0000</RESPONSECODE><RESPONSEMSG>交易成功</RESPONSEMSG>");
        idleUntilAnswered();
        assertEquals("交易成功", toast());
        Activity success = next(pay);
        assertTrue(success instanceof PaySuccessActivity);
        assertTrue(pay.isFinishing());
        click(success.findViewById(R.id.tv_detail));
        records = next(success);
        assertEquals("支付成功", rowText((RecyclerView) records.findViewById(R.id.rv_repayment_record), 1, R.id.tv_status));
        assertEquals("¥2000.00", text(row((RecyclerView) records.findViewById(R.id.rv_repayment_record), 0), R.id.tv_payment_money));
        PaidActivity.startPaid(success, 0);
        Activity paid = next(success);
        // The spinner sits in the list header, so the decor view serves as root. The first car
        // already had three paid bills, so the new one is the fourth.
        choose(paid.getWindow().getDecorView(), 1, R.id.rv_paid, 4);
        View fourth = row((RecyclerView) paid.findViewById(R.id.rv_paid), 3);
        assertEquals("4", text(fourth, R.id.tv_number));
        // In this layout tv_date holds the amount and tv_id begins with today's ISO date.
        assertEquals("￥2000.00", text(fourth, R.id.tv_date));
        assertTrue(text(fourth, R.id.tv_id).startsWith(LocalDate.now().toString()));
    }

    /**
     * The server refuses an amount that differs from the bill (1999 against 2000). It also refuses
     * an instalment that is not open for this car, and an unknown trade number. A matching order
     * flagged 1 answers code 1, after which the pay screen cannot get an order number.
     */
    @Test
    public void payScreenWithoutAnOrderNumberRefusesAndTheServerRefusesOrdersThatDoNotMatch() throws Exception {
        MainActivity main = openHome(OWNER, 2, "5000.00");
        choose(home, 1, R.id.rv_home, 1);
        assertEquals("2000.00", tickAll());
        JSONObject msg = post("orderStart", "id", "20190001", "payMoney", "1999", "tradeType", "5", "detailId", "104").getJSONObject("msg");
        assertEquals(0, msg.getInt("code"));
        assertEquals("缴费金额与账单不符", msg.getString("text"));
        msg = post("orderStart", "id", "20190001", "payMoney", "1500", "tradeType", "5", "detailId", "202").getJSONObject("msg");
        assertEquals("账单不存在或已缴费", msg.getString("text"));
        msg = post("updateOrderStatus", "tradeNo", "20000101000000", "flag", "1").getJSONObject("msg");
        assertEquals(0, msg.getInt("code"));
        assertEquals("订单不存在", msg.getString("text"));
        // Paying instalment 104 this way leaves no open bill for it. The pay screen's refresh then
        // gets no order number, so confirm is refused.
        String order = post("orderStart", "id", "20190001", "payMoney", "2000", "tradeType", "5", "detailId", "104").getString("data");
        assertEquals(1, post("updateOrderStatus", "tradeNo", order, "flag", "1").getJSONObject("msg").getInt("code"));

        click(home.findViewById(R.id.tv_next));
        Activity pay = next(main);
        final SmartRefreshLayout refresh = pay.findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        type(pay, R.id.et_name, "张三");
        click(pay.findViewById(R.id.bt_confirm));
        assertEquals("获取订单号失败，请刷新重试", toast());
    }
}
