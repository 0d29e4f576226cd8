/*
 * Robolectric tests that drive the message, car-binding, car-list, bill, deal and paid screens
 * through their views, then check what each list shows once its data has loaded. Each test logs in
 * as a role from AppTesting. It then starts or follows an activity and waits with the polling
 * helpers at the end until a RecyclerView or Spinner reaches an exact count. Those helpers share
 * no state. Assertions that read rows must come after one of these waits, or they may read a list
 * that has not loaded yet.
 */
package com.zalrerix.ZalreRix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.ui.activity.DealActivity;
import com.zalrerix.ZalreRix.ui.activity.MessInfoActivity;
import com.zalrerix.ZalreRix.ui.activity.MessageActivity;
import com.zalrerix.ZalreRix.ui.activity.PaidActivity;
import com.zalrerix.ZalreRix.ui.activity.bill.AllBillActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.BindCarActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.CarListActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.MyCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarsAndBillsTest extends AppTesting {

    /**
     * The bell opens a list of three messages: the first is unread (dot visible) and the third is
     * read. Opening the first must hide its dot in the list behind it. The server's unread count
     * must then drop to one, so two messages were unread before the click.
     */
    @Test
    public void bellListsMessagesAndReadingOneMarksItRead() throws Exception {
        login(OWNER);
        Activity deal = start(DealActivity.class);
        click(deal.findViewById(R.id.iv_message));
        Activity messages = next(deal);
        assertTrue(messages instanceof MessageActivity);
        RecyclerView rv = list(messages, R.id.rv_message);
        waitCount(rv, 3);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.iv_dot).getVisibility());
        click(row(rv, 0));
        Activity info = next(messages);
        assertTrue(info instanceof MessInfoActivity);
        assertEquals("您的车辆京A12345第4期账单将于10天后到期，请按时还款。", text(info, R.id.tv_content));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.iv_dot).getVisibility());
        // The server count is polled rather than read once, so the check waits until the read mark
        // has reached it.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return post("getUnReadMessage").getInt("data") == 1;
            }
        });
    }

    /**
     * Unbinding the first of two cars leaves one. A car bound through BindCarActivity and handed
     * back as a result must reload the list to two cars, with the new plate last.
     */
    @Test
    public void myCarsUnbindThenBindReloads() throws Exception {
        login(OWNER);
        MyCarActivity myCar = start(MyCarActivity.class);
        RecyclerView rv = list(myCar, R.id.rv_my_cart);
        waitCount(rv, 2);
        assertEquals("京A12345", text(row(rv, 0), R.id.tv_plate));
        click(row(rv, 0).findViewById(R.id.iv_delete));
        // The unbind only goes ahead after the dialog's positive button; without this click the
        // list would stay at two.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitCount(rv, 1);
        assertEquals("京B67890", text(row(rv, 0), R.id.tv_plate));

        click(myCar.findViewById(R.id.iv_add_car));
        // The add button starts BindCarActivity for a result with request code 1. The test builds
        // that activity itself from the captured intent, because Robolectric only records the
        // start.
        ShadowActivity.IntentForResult forResult = shadowOf(myCar).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        final BindCarActivity bind = Robolectric.buildActivity(BindCarActivity.class, forResult.intent).setup().get();
        type(bind, R.id.et_car, "粤D13579");
        // Typing a plate starts an owner lookup, and binding is pressed only after the owner's
        // name has appeared.
        waitText(bind, R.id.tv_owner, "张三");
        click(bind.findViewById(R.id.bt_binder));
        // Binding finishes the screen asynchronously, so isFinishing is polled before the result
        // code is read.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return bind.isFinishing();
            }
        });
        assertEquals(1, shadowOf(bind).getResultCode());
        // Result code 1 is delivered back to MyCarActivity as onActivityResult would be, which
        // must reload its list.
        shadowOf(myCar).receiveResult(forResult.intent, 1, null);
        waitCount(rv, 2);
        assertEquals("粤D13579", text(row(rv, 1), R.id.tv_plate));
    }

    /**
     * An unknown plate gets the server's text as a toast and leaves the owner blank. A found owner
     * is dropped as soon as the plate is edited, and binding is disabled. Destroying the screen
     * must leave no connectivity receiver registered.
     */
    @Test
    public void bindCarShowsServerTextForUnknownPlateForgetsAnEditedPlatesOwnerAndStopsListeningOnClose() throws Exception {
        login(OWNER);
        ActivityController<BindCarActivity> screen = Robolectric.buildActivity(BindCarActivity.class).setup();
        BindCarActivity bind = screen.get();
        type(bind, R.id.et_car, "京Z12345");
        waitForToast("未查询到该车辆信息");
        assertEquals("", text(bind, R.id.tv_owner));
        type(bind, R.id.et_car, "粤D13579");
        waitText(bind, R.id.tv_owner, "张三");
        // The plate is shortened by one character and the owner is checked with no wait, so
        // clearing must happen at once on the edit.
        type(bind, R.id.et_car, "粤D1357");
        assertEquals("", text(bind, R.id.tv_owner));
        assertFalse(bind.findViewById(R.id.bt_binder).isClickable());
        // The lifecycle is driven all the way to destroy. No receiver for CONNECTIVITY_ACTION may
        // remain on the application after that.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    /**
     * In the filter panel, the plate fragment "B678" narrows two cars to one. Confirming with
     * empty fields is refused, and cancel restores both cars. The first car then opens
     * AllBillActivity, which holds six bills.
     */
    @Test
    public void carListFiltersRestoresAndOpensAllBills() throws Exception {
        login(OWNER);
        CarListActivity cars = start(CarListActivity.class);
        RecyclerView rv = list(cars, R.id.rv_car_list);
        waitCount(rv, 2);
        click(cars.findViewById(R.id.tv_filtrate));
        type(cars, R.id.et_platenumber, "B678");
        click(cars.findViewById(R.id.bt_confirm));
        waitCount(rv, 1);
        assertEquals("京B67890", text(row(rv, 0), R.id.tv_plate));
        // With the plate field emptied, confirm must be refused with a toast and must not touch
        // the list.
        type(cars, R.id.et_platenumber, "");
        click(cars.findViewById(R.id.bt_confirm));
        waitForToast("查询条件不能为空");
        // Cancel clears the filter and brings back both cars.
        click(cars.findViewById(R.id.bt_cancle));
        waitCount(rv, 2);

        click(row(rv, 0));
        Activity bills = next(cars);
        assertTrue(bills instanceof AllBillActivity);
        RecyclerView billRows = list(bills, R.id.rv_bill);
        waitCount(billRows, 6);
        View first = row(billRows, 0);
        assertEquals("1", text(first, R.id.tv_id));
        assertEquals("￥2000.00", text(first, R.id.tv_price));
        // Each bill row holds its own nested RecyclerView of detail lines, and the first bill has
        // two of them.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_info)).getAdapter().getItemCount());
    }

    /**
     * This account's second car has 25 bills, served 20 per page. A pull refresh must keep the
     * count at 20, not append to 40. Reaching the end loads the last 5, numbered through 25.
     */
    @Test
    public void allBillsRefreshesAndLoadsPageTwo() throws Exception {
        login("13800000003");
        CarListActivity cars = start(CarListActivity.class);
        RecyclerView carRows = list(cars, R.id.rv_car_list);
        waitCount(carRows, 2);
        assertEquals("沪E11223", text(row(carRows, 1), R.id.tv_plate));
        click(row(carRows, 1));
        Activity bills = next(cars);
        final RecyclerView rv = list(bills, R.id.rv_bill);
        waitCount(rv, 20);
        final SmartRefreshLayout srl = (SmartRefreshLayout) bills.findViewById(R.id.srl_bill);
        // autoRefresh runs the pull-to-refresh and its reload. Polling isRefreshing waits until
        // the reload has completed.
        srl.autoRefresh();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !srl.isRefreshing();
            }
        });
        assertEquals(20, rv.getAdapter().getItemCount());
        // The large scroll reaches the list end and triggers load more, giving 20 + 5 = 25 rows.
        rv.scrollBy(0, 100000);
        waitCount(rv, 25);
        assertEquals("25", text(row(rv, 24), R.id.tv_id));
    }

    /**
     * Row 0 of the deal list is the header that holds the car spinner. Choosing index 2 of its
     * three entries shows that car's contract code, its four bills and a footer with the free-days
     * note.
     */
    @Test
    public void dealShowsChosenCarsBillsAndFreeDays() throws Exception {
        login(OWNER);
        DealActivity deal = start(DealActivity.class);
        RecyclerView rv = list(deal, R.id.rv_deal);
        Spinner spinner = (Spinner) row(rv, 0).findViewById(R.id.spinner);
        waitSpinner(spinner, 3);
        select(spinner, 2);
        // Written as header + four bills + footer, so the footer sits at row 5 and the second bill
        // at row 2.
        waitCount(rv, 1 + 4 + 1);
        assertEquals("代码：20190002", text(row(rv, 0), R.id.tv_code));
        assertEquals("2", text(row(rv, 2), R.id.tv_id));
        assertEquals("费用说明：逾期付款累计不超过5天，享受全免。", text(row(rv, 5), R.id.tv_rateDays));
    }

    /**
     * Numbering restarts at 1 for each chosen car. The first car's three paid bills are numbered 1
     * to 3, and the second car's single bill is numbered 1 again.
     */
    @Test
    public void paidNumbersPaidBillsFromOne() throws Exception {
        login(OWNER);
        PaidActivity paid = start(PaidActivity.class);
        RecyclerView rv = list(paid, R.id.rv_paid);
        Spinner spinner = (Spinner) row(rv, 0).findViewById(R.id.spinner);
        waitSpinner(spinner, 3);
        select(spinner, 1);
        // Row 0 is the spinner header, so paid bill k sits at row k and shows the number k.
        waitCount(rv, 1 + 3);
        assertEquals("1", text(row(rv, 1), R.id.tv_number));
        assertEquals("3", text(row(rv, 3), R.id.tv_number));
        select(spinner, 2);
        waitCount(rv, 1 + 1);
        assertEquals("1", text(row(rv, 1), R.id.tv_number));
    }

    /**
     * Numbering carries on across pages: the first page holds 20, and load more adds 2 that are
     * numbered 21 and 22, not 1 and 2.
     */
    @Test
    public void paidNumberingGoesOnAfterLoadMore() throws Exception {
        login("13800000003");
        PaidActivity paid = start(PaidActivity.class);
        RecyclerView rv = list(paid, R.id.rv_paid);
        Spinner spinner = (Spinner) row(rv, 0).findViewById(R.id.spinner);
        waitSpinner(spinner, 3);
        select(spinner, 2);
        waitCount(rv, 1 + 20);
        assertEquals("20", text(row(rv, 20), R.id.tv_number));
        rv.scrollBy(0, 100000);
        waitCount(rv, 1 + 22);
        assertEquals("21", text(row(rv, 21), R.id.tv_number));
        assertEquals("22", text(row(rv, 22), R.id.tv_number));
    }

    /**
     * A salesman sees four sold cars. The car list filters by owner, by plate and by phone, one
     * field at a time, and the phone filter matches three cars. The deal spinner has five entries,
     * and index 3 gives a header plus three bills with no free-days footer row.
     */
    @Test
    public void salesmanSeesSoldCarsSearchesAndHasNoFreeDaysFooter() throws Exception {
        login(SALESMAN);
        RecyclerView mine = list(start(MyCarActivity.class), R.id.rv_my_cart);
        waitCount(mine, 4);
        assertEquals("粤D13579", text(row(mine, 3), R.id.tv_plate));
        CarListActivity cars = start(CarListActivity.class);
        RecyclerView rv = list(cars, R.id.rv_car_list);
        waitCount(rv, 4);
        type(cars, R.id.et_owner, "王五");
        click(cars.findViewById(R.id.bt_confirm));
        waitCount(rv, 1);
        assertEquals("沪C24680", text(row(rv, 0), R.id.tv_plate));
        // Each search first empties the previous field, so only one criterion applies to each
        // confirm.
        type(cars, R.id.et_owner, "");
        type(cars, R.id.et_platenumber, "B678");
        click(cars.findViewById(R.id.bt_confirm));
        waitCount(rv, 1);
        assertEquals("京B67890", text(row(rv, 0), R.id.tv_plate));
        type(cars, R.id.et_platenumber, "");
        type(cars, R.id.et_phone, "13800000001");
        click(cars.findViewById(R.id.bt_confirm));
        waitCount(rv, 3);
        DealActivity deal = start(DealActivity.class);
        RecyclerView bills = list(deal, R.id.rv_deal);
        Spinner spinner = (Spinner) row(bills, 0).findViewById(R.id.spinner);
        waitSpinner(spinner, 5);
        select(spinner, 3);
        waitCount(bills, 1 + 3);
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /**
     * The position is passed to laidOutRow as is, so headers count here and row 0 is the spinner
     * header where a list has one.
     */
    private View row(RecyclerView rv, int position) throws Exception {
        return laidOutRow(rv, position);
    }

    /**
     * waitForLoads follows the selection so that the data it requests has arrived before any count
     * is checked.
     */
    private void select(Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
        waitForLoads();
    }

    /**
     * The count must match exactly, so an extra or duplicated row keeps this wait from succeeding.
     */
    private void waitCount(final RecyclerView rv, final int n) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == n;
            }
        });
    }

    /**
     * getCount counts every adapter entry, including any that is not a car.
     */
    private void waitSpinner(final Spinner spinner, final int n) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return spinner.getAdapter().getCount() == n;
            }
        });
    }

    /**
     * s.equals is called on the expected string, so a null text yields false instead of throwing.
     */
    private void waitText(final Activity a, final int id, final String s) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return s.equals(text(a, id));
            }
        });
    }
}
