/*
 * Requests native ads for one placement and keeps each successful result as an ad-handle and asset
 * pair in arrayList. It fills a banner of fixed view ids with one pair at a time. The constructor
 * used decides where views are looked up: the Activity one pairs with showAd, the RelativeLayout
 * one with showAd2, and the context-only one leaves binding to showAd3, which takes the pair and
 * layout as arguments. showAd and showAd2 share the currAdNumber cursor, so repeated calls rotate
 * through the loaded ads. Every bind sets the icon, title, rating and button text, registers click
 * and impression views, and hides the privacy view.
 */
package com.appspot.sohguanh.AudioConfig;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.Image;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;
import com.avocarrot.sdk.nativeassets.model.Rating;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AvocarrotBanner {

    /**
     * Filled only from onAdLoaded callbacks, so it can hold fewer entries than the number of
     * requests and can grow after the constructor returns.
     */
    public ArrayList<NativeInfo> arrayList;
    /**
     * Index of the next entry showAd or showAd2 will bind; it starts at 0 and wraps back to 0 once
     * it reaches the list size.
     */
    private int currAdNumber;
    private NativeInfo nativeInfo;
    /**
     * Each constructor sets at most one of relativeLayout and activity and leaves the other null,
     * which fixes which show method can run on the instance.
     */
    private final RelativeLayout relativeLayout;
    private final Activity activity;
    /**
     * Overwritten by every load call in a constructor loop, so it holds only the handle from the
     * last request; binding uses the handles stored in NativeInfo instead.
     */
    private NativeAssetsAd nativeAssetsAd;
    /**
     * The context-only constructor sets this false, then true either in its onAdLoaded or in the
     * list check at its end. The other constructors never assign it, so there it keeps Java's
     * default of false.
     */
    public boolean loaded;

    /**
     * Binds the next pair into views found through activity, so it needs the Activity constructor.
     * With an empty list it does nothing and leaves the cursor alone.
     */
    public void showAd() {
        if (arrayList != null && !arrayList.isEmpty()) {
            // Checked before reading so the get below always uses a valid index; for example, with
            // three loaded ads, successive calls bind entries 0, 1, 2 and then 0 again.
            if (currAdNumber >= arrayList.size()) {
                currAdNumber = 0;
            }
            nativeInfo = arrayList.get(currAdNumber++);

            // Collected before the content is set; the list is handed to registerViewsForClick
            // only after all views are filled.
            final List<View> clickableViews = new ArrayList<>();
            clickableViews.add(activity.findViewById(R.id.avocarrot_banner_icon));
            clickableViews.add(activity.findViewById(R.id.avocarrot_banner_title));
            clickableViews.add(activity.findViewById(R.id.avocarrot_banner_rating));
            clickableViews.add(activity.findViewById(R.id.avocarrot_banner_install));
            clickableViews.add(activity.findViewById(R.id.avocarrot_banner_click));

            ImageView imgView = (ImageView) activity.findViewById(R.id.avocarrot_banner_icon);
            final Image image = nativeInfo.nativeAssets.getIcon();
            // The icon shows only when both the asset and the view exist; otherwise the view is
            // cleared and set to GONE so the layout gives up its space.
            if (image != null && imgView != null) {
                imgView.setAdjustViewBounds(true);
                final int width = image.getWidth();
                final int height = image.getHeight();
                // With adjustViewBounds on, these limits cap the view at the icon's own pixel size
                // while keeping its aspect ratio. Non-positive sizes leave whatever limits were
                // set before unchanged.
                if (width > 0 && height > 0) {
                    imgView.setMaxWidth(width);
                    imgView.setMaxHeight(height);
                }
                imgView.setImageDrawable(image.getDrawable());
                imgView.setVisibility(View.VISIBLE);
            } else {
                imgView.setImageDrawable(null);
                imgView.setVisibility(View.GONE);
            }

            TextView title = (TextView) activity.findViewById(R.id.avocarrot_banner_title);
            title.setText(nativeInfo.nativeAssets.getText());

            TextView rbar = (TextView) activity.findViewById(R.id.avocarrot_banner_rating);
            final Rating starRating = nativeInfo.nativeAssets.getRating();
            if (rbar != null && starRating != null) {
                // The rating is cast to float before formatting, so a rating of 4 is shown as 4.0.
                rbar.setText(String.valueOf((float) starRating.getValue()));
                rbar.setVisibility(View.VISIBLE);
            } else {
                rbar.setVisibility(View.GONE);
            }

            Button b = (Button) activity.findViewById(R.id.avocarrot_banner_install);
            b.setText(nativeInfo.nativeAssets.getCallToAction());

            // Registered when bound, so the first tap on any of these views opens the ad.
            nativeInfo.nativeAssetsAd.registerViewsForClick(clickableViews);
            // The privacy view is always hidden, and the impression is tracked on the click-area
            // view alone rather than on each clickable view.
            activity.findViewById(R.id.avocarrot_banner_privacy).setVisibility(View.GONE);
            nativeInfo.nativeAssetsAd.registerViewForImpression(activity.findViewById(R.id.avocarrot_banner_click));
        }
    }

    /**
     * Issues numAd load requests with one shared config, then tries to bind at once. If no
     * onAdLoaded has run by then, showAd finds an empty list and shows nothing until a later call.
     * With numAd of 0 or less, no request is made.
     */
    public AvocarrotBanner(String placementId, Activity act, int numAd) {
        relativeLayout=null;
        activity = act;
        NativeAssetsConfig.Builder config = new NativeAssetsConfig.Builder()
                .prefetchIcon(true)
                .prefetchImage(true)
                .prefetchAdChoiceIcon(true);
        arrayList = new ArrayList<>();
        for (int i=0;i<numAd;i++) {
            // Each request gets its own callback. Only non-null results are appended, and failed,
            // opened and clicked events are ignored, so arrayList order follows the order the
            // callbacks run, not the order of the requests.
            nativeAssetsAd = NativeAssetsAdPool.load(act, placementId, config, new NativeAssetsAdCallback() {
                @Override
                public void onAdLoaded(final NativeAssetsAd nativeAssetsAd, final NativeAssets nativeAssets) {
                    if (nativeAssetsAd != null && nativeAssets != null) {
                        arrayList.add(new NativeInfo(nativeAssetsAd, nativeAssets));
                    }
                }

                @Override
                public void onAdFailed(final NativeAssetsAd nativeAssetsAd, final ResponseStatus status) {

                }

                @Override
                public void onAdOpened(final NativeAssetsAd nativeAssetsAd) {

                }

                @Override
                public void onAdClicked(final NativeAssetsAd nativeAssetsAd) {

                }
            });
        }
        showAd();
    }

    /**
     * Same binding as showAd, but views are looked up inside relativeLayout, so it needs the
     * RelativeLayout constructor; it advances the shared cursor the same way.
     */
    public void showAd2() {
        if (arrayList != null && !arrayList.isEmpty()) {
            if (currAdNumber >= arrayList.size()) {
                currAdNumber = 0;
            }
            nativeInfo = arrayList.get(currAdNumber++);

            final List<View> clickableViews = new ArrayList<>();
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_icon));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_title));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_rating));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_install));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_click));

            ImageView imgView = (ImageView) relativeLayout.findViewById(R.id.avocarrot_banner_icon);
            final Image image = nativeInfo.nativeAssets.getIcon();
            if (image != null && imgView != null) {
                imgView.setAdjustViewBounds(true);
                final int width = image.getWidth();
                final int height = image.getHeight();
                if (width > 0 && height > 0) {
                    imgView.setMaxWidth(width);
                    imgView.setMaxHeight(height);
                }
                imgView.setImageDrawable(image.getDrawable());
                imgView.setVisibility(View.VISIBLE);
            } else {
                imgView.setImageDrawable(null);
                imgView.setVisibility(View.GONE);
            }

            TextView title = (TextView) relativeLayout.findViewById(R.id.avocarrot_banner_title);
            title.setText(nativeInfo.nativeAssets.getText());

            TextView rbar = (TextView) relativeLayout.findViewById(R.id.avocarrot_banner_rating);
            final Rating starRating = nativeInfo.nativeAssets.getRating();
            if (rbar != null && starRating != null) {
                rbar.setText(String.valueOf((float) starRating.getValue()));
                rbar.setVisibility(View.VISIBLE);
            } else {
                rbar.setVisibility(View.GONE);
            }

            Button b = (Button) relativeLayout.findViewById(R.id.avocarrot_banner_install);
            b.setText(nativeInfo.nativeAssets.getCallToAction());

            // Registered when bound, so the first tap on any of these views opens the ad.
            nativeInfo.nativeAssetsAd.registerViewsForClick(clickableViews);
            relativeLayout.findViewById(R.id.avocarrot_banner_privacy).setVisibility(View.GONE);
            nativeInfo.nativeAssetsAd.registerViewForImpression(relativeLayout.findViewById(R.id.avocarrot_banner_click));
        }
    }

    /**
     * Loads like the Activity constructor but through the given Context, then binds through
     * showAd2 into rLayout.
     */
    public AvocarrotBanner(String placementId, RelativeLayout rLayout, int numAd, Context context) {
        activity=null;
        relativeLayout=rLayout;
        NativeAssetsConfig.Builder config = new NativeAssetsConfig.Builder()
                .prefetchIcon(true)
                .prefetchImage(true)
                .prefetchAdChoiceIcon(true);
        arrayList = new ArrayList<>();
        for (int i=0;i<numAd;i++) {
            nativeAssetsAd = NativeAssetsAdPool.load(context, placementId, config, new NativeAssetsAdCallback() {
                @Override
                public void onAdLoaded(final NativeAssetsAd nativeAssetsAd, final NativeAssets nativeAssets) {
                    if (nativeAssetsAd != null && nativeAssets != null) {
                        arrayList.add(new NativeInfo(nativeAssetsAd, nativeAssets));
                    }
                }

                @Override
                public void onAdFailed(final NativeAssetsAd nativeAssetsAd, final ResponseStatus status) {

                }

                @Override
                public void onAdOpened(final NativeAssetsAd nativeAssetsAd) {

                }

                @Override
                public void onAdClicked(final NativeAssetsAd nativeAssetsAd) {

                }
            });
        }
        showAd2();
    }

    /**
     * Binds a caller-supplied pair into a caller-supplied layout without touching arrayList or the
     * cursor, so the caller chooses which entry to show. A null argument makes it do nothing;
     * context is only checked, never used.
     */
    public void showAd3(final NativeInfo nativeInfo, RelativeLayout relativeLayout, Context context) {
        if (nativeInfo != null && relativeLayout != null && context != null) {
            final List<View> clickableViews = new ArrayList<>();
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_icon));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_title));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_rating));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_install));
            clickableViews.add(relativeLayout.findViewById(R.id.avocarrot_banner_click));

            ImageView imgView = (ImageView) relativeLayout.findViewById(R.id.avocarrot_banner_icon);
            final Image image = nativeInfo.nativeAssets.getIcon();
            if (image != null && imgView != null) {
                imgView.setAdjustViewBounds(true);
                final int width = image.getWidth();
                final int height = image.getHeight();
                if (width > 0 && height > 0) {
                    imgView.setMaxWidth(width);
                    imgView.setMaxHeight(height);
                }
                imgView.setImageDrawable(image.getDrawable());
                imgView.setVisibility(View.VISIBLE);
            } else {
                imgView.setImageDrawable(null);
                imgView.setVisibility(View.GONE);
            }

            TextView title = (TextView) relativeLayout.findViewById(R.id.avocarrot_banner_title);
            title.setText(nativeInfo.nativeAssets.getText());

            TextView rbar = (TextView) relativeLayout.findViewById(R.id.avocarrot_banner_rating);
            final Rating starRating = nativeInfo.nativeAssets.getRating();
            if (rbar != null && starRating != null) {
                rbar.setText(String.valueOf((float) starRating.getValue()));
                rbar.setVisibility(View.VISIBLE);
            } else {
                rbar.setVisibility(View.GONE);
            }

            Button b = (Button) relativeLayout.findViewById(R.id.avocarrot_banner_install);
            b.setText(nativeInfo.nativeAssets.getCallToAction());

            // Registered when bound, so the first tap on any of these views opens the ad.
            nativeInfo.nativeAssetsAd.registerViewsForClick(clickableViews);
            relativeLayout.findViewById(R.id.avocarrot_banner_privacy).setVisibility(View.GONE);
            nativeInfo.nativeAssetsAd.registerViewForImpression(relativeLayout.findViewById(R.id.avocarrot_banner_click));
        }
    }

    /**
     * Loads without binding anything, for callers that later pick entries from arrayList and pass
     * them to showAd3, checking loaded first.
     */
    public AvocarrotBanner(String placementId, int numAd, Context context) {
        activity=null;
        relativeLayout=null;
        NativeAssetsConfig.Builder config = new NativeAssetsConfig.Builder()
                .prefetchIcon(true)
                .prefetchImage(true)
                .prefetchAdChoiceIcon(true);
        loaded=false;
        arrayList = new ArrayList<>();
        for (int i=0;i<numAd;i++) {
            nativeAssetsAd = NativeAssetsAdPool.load(context, placementId, config, new NativeAssetsAdCallback() {
                @Override
                public void onAdLoaded(final NativeAssetsAd nativeAssetsAd, final NativeAssets nativeAssets) {
                    if (nativeAssetsAd != null && nativeAssets != null) {
                        // Also set inside the callback, so loaded turns true when an ad arrives
                        // after the constructor's final check.
                        loaded=true;
                        arrayList.add(new NativeInfo(nativeAssetsAd, nativeAssets));
                    }
                }

                @Override
                public void onAdFailed(final NativeAssetsAd nativeAssetsAd, final ResponseStatus status) {

                }

                @Override
                public void onAdOpened(final NativeAssetsAd nativeAssetsAd) {

                }

                @Override
                public void onAdClicked(final NativeAssetsAd nativeAssetsAd) {

                }
            });
        }
        // Reflects only the ads already added when the loop ends; for example, if all three of
        // three ads arrive later, loaded is false here and becomes true on the first of those
        // callbacks.
        loaded = !(arrayList==null || arrayList.isEmpty());
    }

    /**
     * Pairs the ad handle, used for click and impression registration, with the assets whose icon,
     * text, rating and call-to-action fill the views.
     */
    class NativeInfo {

        public NativeAssetsAd nativeAssetsAd;
        public NativeAssets nativeAssets;

        public NativeInfo(NativeAssetsAd nativeAssetsAd, NativeAssets nativeAssets){
            this.nativeAssetsAd = nativeAssetsAd;
            this.nativeAssets = nativeAssets;
        }
    }

    /**
     * Fetches the bitmap for the first URL passed to execute on a background thread, then sets it
     * into the given ImageView on the UI thread.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private ImageView image;

        public DownloadImage(ImageView image) {
            this.image = image;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        /**
         * A failure while opening or decoding is caught and printed, and the method returns null;
         * decodeStream also returns null for data it cannot decode.
         */
        @Override
        protected Bitmap doInBackground(String... imageUrls) {
            String imageURL = imageUrls[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread, and a null result from a failed download leaves the ImageView's
         * current content unchanged.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            // Set the bitmap into ImageView
            if(result!=null && image!=null) {
                image.setImageBitmap(result);
            }
        }
    }

}
