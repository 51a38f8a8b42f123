package com.dormetix.xybao;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void starts() {
        TabActivity a = startApp();
        app.product.ui.ProductListFragment f = (app.product.ui.ProductListFragment) ((app.main.TabPagerAdapter) a.viewPager.getAdapter()).fragments.get(0);
        await(() -> f.adapter != null && f.adapter.products.size() > 0);
        System.out.println("PRODUCTS " + f.adapter.products.size());
        app.channel.ChannelBindFragment c = (app.channel.ChannelBindFragment) ((app.main.TabPagerAdapter) a.viewPager.getAdapter()).fragments.get(1);
        await(() -> c.selectedChannel != null);
        System.out.println("CHANNEL " + c.selectedChannel.getChannelName() + " " + c.unboundChannels.size());
    }
}
