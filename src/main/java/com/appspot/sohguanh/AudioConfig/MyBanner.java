package com.appspot.sohguanh.AudioConfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's own house ads. They come from the asset file named by the placement id plus ".txt",
 * one ad a line as title|link; an unknown placement id loads none.
 */
public class MyBanner extends NativeBanner<MyBanner.MyAd> {

    /**
     * One house ad: the title shown and the link that a click opens.
     */
    class MyAd {
        public String title;
        public String link;

        public MyAd(String title, String link) {
            this.title = title;
            this.link = link;
        }
    }

    /**
     * Loads every ad of the placement; the caller picks numAd of them to display with showAd3.
     */
    public MyBanner(String placementId, int numAd, Context context) {
        super(null, context);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(placementId + ".txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\\|");
                if (fields.length == 2) {
                    add(new MyAd(fields[0], fields[1]));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bind(final MyAd ad, RelativeLayout relativeLayout, final Context context) {
        setViews(relativeLayout, R.id.my_banner_title, ad.title, R.id.my_banner_install, context.getString(R.string.open), R.id.my_banner_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link)));
            }
        });
    }
}
