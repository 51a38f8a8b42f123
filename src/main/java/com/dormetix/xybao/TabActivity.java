package com.dormetix.xybao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dormetix.xybao.basic.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.channel.ChannelBindFragment;
import app.event.CodeEvent;
import app.main.TabPagerAdapter;
import app.main.TabSelectListener;
import app.product.ui.ProductListFragment;
import app.profile.ProfileFragment;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: products, channel binding and profile pages, switched by the bottom navigation.
 */
public class TabActivity extends AppCompatActivity {
    public NoScrollViewPager viewPager;
    public BottomNavigationView navigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // The order matches the indices of TabSelectListener and CodeEvent.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ProductListFragment());
        fragments.add(new ChannelBindFragment());
        fragments.add(new ProfileFragment());
        // All pages stay attached, so each registers with the bus once and keeps its state.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        navigation.setOnNavigationItemSelectedListener(new TabSelectListener(this));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows page code and marks its navigation item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent event) {
        viewPager.setCurrentItem(event.code);
        navigation.getMenu().getItem(event.code).setChecked(true);
    }

    public static NoScrollViewPager getViewPager(TabActivity tabActivity) {
        return tabActivity.viewPager;
    }
}
