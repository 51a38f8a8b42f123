package app.main;

import android.view.View;

import com.dormetix.xybao.HelpActivity;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;

/**
 * Success, failure and finish all hide the progress bar, so it disappears whichever of them is
 * called. The other events are ignored.
 */
public class DownloadCallback implements ImageLoader.Callback {
    public final HelpActivity activity;

    public DownloadCallback(HelpActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(File file) {
        // Close the progress spinner now the file has been loaded.
        HelpActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onCacheHit(int i, File file) {

    }

    @Override
    public void onCacheMiss(int i, File file) {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onFail(Exception e) {
        // Close the progress spinner as its loading has failed.
        HelpActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        // Close the progress spinner as its loading has finished.
        HelpActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {

    }
}
