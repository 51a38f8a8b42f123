/*
 * Starts the app, waits for page 1 of the product list, prints each product with at most its first
 * two channels and the footer total, and then draws the whole window into a PNG.
 */
package com.dormetix.xybao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import app.product.ui.ProductListFragment;

import com.dormetix.xybao.home.module.ProductInfo;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start example (README): the app's first screen with the stand-in
 * catalog; prints page 1's rows (name, company, two channels) and the total, and saves target/start.png.
 */
public class StartExample extends AppTestBase {
    @Test
    public void start() throws Exception {
        TabActivity activity = startApp();
        ProductListFragment products = page(activity, 0);
        await(() -> products.currentPage == 1);
        View screen = activity.getWindow().getDecorView();
        for (ProductInfo.Product product : products.adapter.products) {
            StringBuilder row = new StringBuilder(product.getProductName() + " | " + product.getCompany());
            // subList with min(2, size) handles products that have fewer than two channels without
            // an index error.
            for (ProductInfo.Product.Channel channel : product.getChannels().subList(0, Math.min(2, product.getChannels().size()))) {
                row.append(" | ").append(channel.getChannelName()).append(' ').append(channel.getCommis());
            }
            System.out.println(row);
        }
        // The footer view itself is expected to be a TextView, or the cast in text throws.
        System.out.println("total: " + text(products.footerView));
        // The window has already been laid out, so the decor view's size gives the bitmap size;
        // ARGB_8888 keeps full colour for the PNG.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // for the file to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
