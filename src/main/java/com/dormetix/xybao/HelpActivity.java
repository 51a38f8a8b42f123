package com.dormetix.xybao;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetix.xybao.channel.model.ChannelInfo;
import com.github.piasy.biv.view.BigImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import app.main.CloseClickListener;
import app.main.DownloadCallback;
import app.main.HelpLoadCallback;

/**
 * Shows the big help image of the channel that the binding page selected.
 */
public class HelpActivity extends AppCompatActivity {
    /**
     * Set by ChannelBindFragment before it starts this screen.
     */
    public static ChannelInfo channelInfo;
    public ProgressBar progressBar;
    public BigImageView bigImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.help_close).setOnClickListener(new CloseClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.help_progress);
        bigImageView = (BigImageView) findViewById(R.id.help_image);
        bigImageView.setImageLoaderCallback(new DownloadCallback(this));
        // The help map is read from the channel's own row, so it is always the current one.
        ParseQuery<ParseObject> query = new ParseQuery("ChannelInfo");
        query.whereEqualTo("channelId", channelInfo.getChannelId());
        query.getFirstInBackground(new HelpLoadCallback(this));
    }

    public static void showBigImage(HelpActivity helpActivity, String url) {
        helpActivity.bigImageView.showImage(Uri.parse(url));
    }

    public static ProgressBar getProgressBar(HelpActivity helpActivity) {
        return helpActivity.progressBar;
    }
}
