/*
 * A bottom tab bar of four NavigationButtons, each tied to a fragment class that is swapped into a
 * container owned by the host. The host must call setup after the views are bound. setup clears
 * leftover fragments from the manager and then opens the index tab. Tapping the tab that is
 * already selected notifies the listener. Tapping another tab detaches the old fragment and
 * attaches the new one, creating it on first use and caching it on its button.
 */
package com.daltatro.advertsing.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseFragment;
import com.daltatro.advertsing.pay.UserUtils;
import com.daltatro.advertsing.widget.NavigationButton;

import java.util.List;

public class NavFragment extends BaseFragment {
    @BindView(R.id.nav_item_index)
    NavigationButton mNavIndex;
    @BindView(R.id.nav_item_circle)
    NavigationButton mNavCircle;
    @BindView(R.id.nav_item_dig)
    NavigationButton mNavDig;
    @BindView(R.id.nav_item_me)
    NavigationButton mNavMe;
    /**
     * Only notifyTabReselected calls this listener; a change to a new tab does not notify it.
     */
    private OnTabSelectedListener listener;
    /**
     * These three fields are set only in setup. Until then, a tab selection would fail in
     * switchFragment on the null manager.
     */
    private Context hostContext;
    private FragmentManager fragmentManager;
    private int containerId;
    private NavigationButton selectedButton;

    @Override
    protected void initView(View view) {
        // Each button gets an icon, a label and a fragment class; the class is instantiated only
        // when the tab is first selected.
        mNavIndex.init(R.drawable.tab_icon_new, R.string.main_tab_name_index, IndexFragment.class);
        mNavCircle.init(R.drawable.tab_icon_explore, R.string.main_tab_name_community, CommunityFragment.class);
        mNavDig.init(R.drawable.tab_icon_explore, R.string.main_tab_name_dig, MessageFragment.class);
        mNavMe.init(R.drawable.tab_icon_me, R.string.main_tab_name_me, MeFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @OnClick({R.id.nav_item_me, R.id.nav_item_circle, R.id.nav_item_dig, R.id.nav_item_index})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.nav_item_me:
                // The result of checkLogin is not used, so the tab switch below runs whether or
                // not a user is signed in.
                UserUtils.checkLogin(hostContext);
                break;
            case R.id.nav_item_circle:
                UserUtils.checkLogin(hostContext);
                break;
        }
        if (view instanceof NavigationButton) {
            selectTab((NavigationButton) view);
        }
    }

    public void setup(Context context, FragmentManager manager, int containerId, OnTabSelectedListener listener) {
        this.hostContext = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.listener = listener;
        // Every fragment already in the manager except this one is removed before the first tab is
        // added.
        detachOtherFragments();
        selectTab(mNavIndex);
    }

    /**
     * Goes through selectTab, so if the Me tab is already selected the listener is notified
     * instead. It does nothing before the views are bound.
     */
    public void selectMeTab(int position) {
        if (mNavMe != null) {
            selectTab(mNavMe);
        }
    }

    private void detachOtherFragments(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // An empty or missing fragment list ends here without starting a commit.
        if (transaction == null || fragments == null || fragments.size() == 0) {
            return;
        }
        boolean isCommit = false;
        for (Fragment fragment : fragments) {
            // This fragment is skipped so the tab bar removes everything but itself.
            if (fragment != this && fragment != null) {
                transaction.remove(fragment);
                isCommit = true;
            }
        }
        if (isCommit) {
            // commitNow applies the removals at once, so they are finished before the add
            // transaction from selectTab.
            transaction.commitNow();
        }
    }

    private void selectTab(NavigationButton tab) {
        NavigationButton oldTab = null;
        if (this.selectedButton != null) {
            oldTab = this.selectedButton;
            // Selecting the tab that is already selected only notifies the listener and leaves the
            // fragments as they are.
            if (oldTab == tab) {
                notifyTabReselected(oldTab);
                return;
            }
            this.selectedButton.setSelected(false);
        }
        tab.setSelected(true);
        this.switchFragment(oldTab, tab);
        this.selectedButton = tab;
    }

    private void switchFragment(NavigationButton oldTab, NavigationButton newTab) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // detach destroys the old fragment's view but keeps the instance in the manager, so a
        // later attach rebuilds it with its state.
        if (oldTab != null && oldTab.getFragment() != null) {
            transaction.detach(oldTab.getFragment());
        }
        if (newTab != null) {
            if (newTab.getFragment() == null) {
                // On first selection the class is created through its no-argument constructor with
                // no arguments and added under the button's tag.
                Fragment fragment = Fragment.instantiate(this.hostContext, newTab.getClx().getName(), null);
                transaction.add(this.containerId, fragment, newTab.getTag());
                newTab.setFragment(fragment);
            } else {
                transaction.attach(newTab.getFragment());
            }
        }
        // commit is asynchronous, so the swap takes effect on a later main-thread pass, not on
        // return.
        transaction.commit();
    }

    private void notifyTabReselected(NavigationButton newTab) {
        if (this.listener != null) {
            this.listener.onTabSelected(newTab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(NavigationButton tab);
    }
}
