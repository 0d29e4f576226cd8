/*
 * Home shell: a ViewPager with four fixed fragments, kept in sync with a bottom tab bar, plus an
 * unread-message count fetched from the server. Tab taps move the pager and page swipes move the
 * tab, so either control drives the other. The count is fetched at start and again whenever a
 * MainEventBean is delivered, and each successful fetch posts a MessageNumBean so that other
 * subscribers can react. A background service is started only when a session id exists.
 */
package com.zalrerix.ZalreRix.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.MessageNumBean;
import com.zalrerix.ZalreRix.bean.RefundBean;
import com.zalrerix.ZalreRix.bean.eventbus.MainEventBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.service.DownLoadingService;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.ui.fragment.HomeFragment;
import com.zalrerix.ZalreRix.ui.fragment.MineFragment;
import com.zalrerix.ZalreRix.ui.fragment.refund.RefundFragment;
import com.zalrerix.ZalreRix.ui.fragment.refund.ToPaidFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.ctl_bottom)
    CommonTabLayout ctlBottom;

    String[] titles = new String[]{"首页", "近期账单", "待还款", "我的"};
    /**
     * Created once with the activity, and the adapter hands out these same instances rather than
     * building new ones. titles must keep the same order and length.
     */
    Fragment[] fragments = new Fragment[]{
            new HomeFragment(),
            ToPaidFragment.instance(),
            RefundFragment.instance(),
            new MineFragment()
    };

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewAndDatas() {
        vpContent.setAdapter(new MainAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps all four pages alive while switching.
        vpContent.setOffscreenPageLimit(fragments.length);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title));
        }
        ctlBottom.setTabData(tabs);
        ctlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ctlBottom.setCurrentTab(position);
            }
        });
        getUnReadMessage();
        // An empty session id means no download service is started.
        if (!TextUtils.isEmpty(getSessionId())) {
            startService(new Intent(this, DownLoadingService.class));
        }
    }

    /**
     * Delivered on the main thread, so the request starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainEventBean mainEventBean) {
        getUnReadMessage();
    }

    private void getUnReadMessage() {
        OkGo.<RefundBean>post(Filed.GETUNREADMESSAGE)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<RefundBean>(RefundBean.class) {
                    @Override
                    public void onSuccess(Response<RefundBean> response) {
                        RefundBean body = response.body();
                        // Only code 1 updates the count; other codes and a null body leave it as
                        // it was.
                        if (body != null && body.getMsg().getCode() == 1) {
                            // data is a double and the cast truncates, so 3.0 gives 3 and 2.9
                            // would give 2.
                            setMessageNum((int) body.getData());
                            EventBus.getDefault().post(new MessageNumBean());
                        }
                    }
                });
    }

    class MainAdapter extends FragmentPagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position follows the order of titles and fragments: 0 is HomeFragment and 3 is
            // MineFragment.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Tab model in which every tab shows its own title with the same selected and unselected icon
     * pair.
     */
    static class TabEntity implements CustomTabEntity {
        String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return R.mipmap.ic_check_p;
        }

        @Override
        public int getTabUnselectedIcon() {
            return R.mipmap.ic_check_n;
        }
    }
}
