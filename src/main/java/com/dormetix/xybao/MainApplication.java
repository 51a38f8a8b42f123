package com.dormetix.xybao;

import android.app.Application;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

public class MainApplication extends Application {
    /**
     * Set in onCreate; ShareHelper reads it to create the WeChat API.
     */
    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The help screen's BigImageView loads through Glide.
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }
}
