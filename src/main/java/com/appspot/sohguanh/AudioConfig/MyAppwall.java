/*
 * Fills a scrolling ad wall from six ad sources at once. onCreate initializes the StartApp and
 * Adcash SDKs, loads the slide animations, shows a shared progress dialog and starts one AsyncTask
 * per source. Each task creates its banner object, polls that object's loaded flag on a worker
 * thread, then on the UI thread inflates one row per ad into the shared LinearLayout. Rows slide
 * in alternately from the left and the right. The banner fields, the container, the animations and
 * the dialog are activity state shared by the tasks, and rows appear in the order the tasks
 * finish, not the order they were started.
 */
package com.appspot.sohguanh.AudioConfig;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adcash.mobileads.Adcash;
import com.appnext.appnextsdk.API.AppnextAd;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Random;

public class MyAppwall extends Activity
{
    private Animation m_animSlideInLeft;
    private Animation m_animSlideOutLeft;
    private Animation m_animSlideInRight;
    private Animation m_animSlideOutRight;
    private Animation m_animSlideInUp;
    private ProgressDialog m_progressDialog;
    /**
     * Container that every task appends its rows to; it is filled only from onPostExecute, so all
     * additions happen on the UI thread.
     */
    private LinearLayout ll;
    /**
     * Each banner field is written by exactly one task and read back in that task's onPostExecute;
     * a field stays null until its task has created the object.
     */
    private AppnextBanner appnextBanner;
    private StartappBanner startappBanner;
    private AdcashBanner adcashBanner;
    private AvocarrotBanner avocarrotBanner;
    private FacebookBanner facebookBanner;
    private MyBanner myBanner;

    /**
     * Carries a source's ad count and id into its task. Only MyBannerTask uses numAd itself to
     * limit how many rows it shows; the other tasks pass it to their banner's constructor and then
     * show every ad in its list.
     */
    private class Param {
        public int numAd;
        public String placementId;
        public Param(int n, String p)
        {
            numAd=n;
            placementId=p;
        }
    }

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        // Both SDKs are initialized here, before the tasks at the end of onCreate create their
        // banner objects.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        Adcash.initialize(this);
        setContentView(R.layout.my_appwall);

        m_animSlideInLeft   = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        m_animSlideOutLeft  = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        m_animSlideInRight  = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        m_animSlideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        m_animSlideInUp     = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);

        // Starts empty; rows are added to it as the tasks complete.
        ll=(LinearLayout) findViewById(R.id.appwall_ll);

        // One dialog is shared by all six tasks. Whichever task finishes first closes it, even if
        // it got no ads, or onDestroy does; the isShowing check makes the later closes do nothing.
        m_progressDialog = ProgressDialog.show(MyAppwall.this, null, "Loading...");
        m_progressDialog.setIndeterminate(true);
        // Cancelable, so the user can close the dialog early; the tasks keep running and still add
        // their rows afterwards.
        m_progressDialog.setCancelable(true);

        // execute() runs onPreExecute right away on this thread, so the Facebook, Avocarrot and
        // Adcash banners exist once their execute calls return, while the other three are created
        // later on a worker thread.
        new AppnextTask(new Param(5, "YOUR_APPNEXT_PLACEMENT_ID")).execute();
        new StartappTask(new Param(5, "YOUR_STARTAPP_APP_ID")).execute();
        new AdcashTask(new Param(1, "YOUR_ADCASH_ZONE_ID")).execute();
        new AvocarrotTask(new Param(1, "YOUR_AVOCARROT_PLACEMENT_ID")).execute();
        new FacebookTask(new Param(1, "YOUR_FACEBOOK_PLACEMENT_ID")).execute();
        new MyBannerTask(new Param(5, "demo")).execute();
    }

    /**************************************************
    * MyBannerTask
    **************************************************/
    private class MyBannerTask extends AsyncTask<Void, Void, Boolean> {
        private Param param;

        public MyBannerTask(Param p) {
            param = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Created on the worker thread, unlike the banners that are built in onPreExecute; the
            // field is assigned before the polling loop reads it.
            myBanner = new MyBanner(param.placementId, param.numAd, MyAppwall.this);
            int retry = 0;
            try {
                // Polls at most four times: with retry at 0, 1, 2 and 3 the check passes and the
                // thread sleeps 3 s, and at 4 it fails, so an ad set that never loads costs 12 s.
                // Because of the short-circuit, retry is not incremented once loaded is true.
                while(!myBanner.loaded && retry++ < 4) {
                    Thread.sleep(3000);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The autoboxed flag is never null here, so the null check in onPostExecute is only a
            // guard.
            return myBanner.loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result!=null && result) {
                // This is the banner's own list, not a copy, so the removals below empty
                // myBanner.arrayList itself.
                ArrayList<MyBanner.MyAd> myBannerArrayList = myBanner.arrayList;
                if(myBannerArrayList!=null && !myBannerArrayList.isEmpty()) {
                    Random random = new Random();
                    // pick distinct random ads until numAd are shown or none are left
                    for(int i=0;i<param.numAd && !myBannerArrayList.isEmpty();i++) {
                        int index = random.nextInt(myBannerArrayList.size());
                        // Inflated without a parent, so the root's layout_ attributes are not
                        // applied and addView gives the row default LinearLayout parameters.
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.my_banner, null);
                        myBanner.showAd3(myBannerArrayList.get(index), rl, MyAppwall.this);
                        // Rows 0, 2 and 4 slide in from the left, rows 1 and 3 from the right.
                        if(i%2==0) {
                            rl.startAnimation(m_animSlideInLeft);
                        } else {
                            rl.startAnimation(m_animSlideInRight);
                        }
                        ll.addView(rl);
                        // Removing the ad just shown keeps later picks distinct and shrinks the
                        // range for nextInt.
                        myBannerArrayList.remove(index);
                    }
                }
            }
            // Runs even when nothing loaded, so a task that fails still closes the dialog.
            if (m_progressDialog.isShowing()) {
                m_progressDialog.cancel();
            }
        }
    }

    /**************************************************
    * FacebookTask
    **************************************************/
    private class FacebookTask extends AsyncTask<Void, Void, Boolean> {
        private Param param;

        public FacebookTask(Param p) {
            param = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before doInBackground starts, so the polling loop reads a
            // field that is already set.
            facebookBanner = new FacebookBanner(param.placementId, param.numAd, MyAppwall.this);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int retry = 0;
            try {
                // Same bounded poll as the other tasks: at most four 3 s sleeps, skipped as soon
                // as loaded is true.
                while(!facebookBanner.loaded && retry++ < 4) {
                    Thread.sleep(3000);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return facebookBanner.loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result!=null && result) {
                ArrayList<NativeAd> myBannerArrayList = facebookBanner.arrayList;
                if(myBannerArrayList!=null && !myBannerArrayList.isEmpty()) {
                    // Shows every ad in the list; the numAd limit applies only through the
                    // constructor call in onPreExecute.
                    for(int i=0;i<myBannerArrayList.size();i++) {
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.facebook_banner, null);
                        facebookBanner.showAd3(myBannerArrayList.get(i), rl, MyAppwall.this);
                        if(i%2==0) {
                            rl.startAnimation(m_animSlideInLeft);
                        } else {
                            rl.startAnimation(m_animSlideInRight);
                        }
                        ll.addView(rl);
                    }
                }
            }
            if (m_progressDialog.isShowing()) {
                m_progressDialog.cancel();
            }
        }

    }

    /**************************************************
    * AvocarrotTask
    **************************************************/
    private class AvocarrotTask extends AsyncTask<Void, Void, Boolean> {
        private Param param;

        public AvocarrotTask(Param p) {
            param = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute on the UI thread, like the Facebook and Adcash banners.
            avocarrotBanner = new AvocarrotBanner(param.placementId, param.numAd, MyAppwall.this);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int retry = 0;
            try {
                // Gives up after four 3 s waits and returns the flag as it then stands.
                while(!avocarrotBanner.loaded && retry++ < 4) {
                    Thread.sleep(3000);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return avocarrotBanner.loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result!=null && result) {
                ArrayList<AvocarrotBanner.NativeInfo> myBannerArrayList = avocarrotBanner.arrayList;
                if(myBannerArrayList!=null && !myBannerArrayList.isEmpty()) {
                    // Alternates the slide direction by index, the same way as the other tasks, so
                    // rows from this source start from the left.
                    for(int i=0;i<myBannerArrayList.size();i++) {
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.avocarrot_banner, null);
                        avocarrotBanner.showAd3(myBannerArrayList.get(i), rl, MyAppwall.this);
                        if(i%2==0) {
                            rl.startAnimation(m_animSlideInLeft);
                        } else {
                            rl.startAnimation(m_animSlideInRight);
                        }
                        ll.addView(rl);
                    }
                }
            }
            if (m_progressDialog.isShowing()) {
                m_progressDialog.cancel();
            }
        }

    }

    /**************************************************
    * AdcashTask
    **************************************************/
    private class AdcashTask extends AsyncTask<Void, Void, Boolean> {
        private Param param;

        public AdcashTask(Param p) {
            param = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread; the zone id from Param is passed as the banner's placement
            // id.
            adcashBanner = new AdcashBanner(param.placementId, param.numAd, MyAppwall.this);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int retry = 0;
            try {
                // Returns at once if the banner is already loaded; otherwise it sleeps at most 12
                // s in total.
                while(!adcashBanner.loaded && retry++ < 4) {
                    Thread.sleep(3000);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return adcashBanner.loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result!=null && result) {
                ArrayList<AdcashBanner.NativeInfo> myBannerArrayList = adcashBanner.arrayList;
                if(myBannerArrayList!=null && !myBannerArrayList.isEmpty()) {
                    // Adds one row per ad in the banner's list, in list order, with no random
                    // pick.
                    for(int i=0;i<myBannerArrayList.size();i++) {
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.adcash_banner, null);
                        adcashBanner.showAd3(myBannerArrayList.get(i), rl, MyAppwall.this);
                        if(i%2==0) {
                            rl.startAnimation(m_animSlideInLeft);
                        } else {
                            rl.startAnimation(m_animSlideInRight);
                        }
                        ll.addView(rl);
                    }
                }
            }
            if (m_progressDialog.isShowing()) {
                m_progressDialog.cancel();
            }
        }
    }

    /**************************************************
    * StartappTask
    **************************************************/
    private class StartappTask extends AsyncTask<Void, Void, Boolean> {
        private Param param;

        public StartappTask(Param p) {
            param = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Created on the worker thread; the value passed as the placement id is the same
            // StartApp app id string that onCreate uses for SDK init.
            startappBanner = new StartappBanner(param.placementId, param.numAd, MyAppwall.this);
            int retry = 0;
            try {
                // Up to four 3 s sleeps; loaded is re-read before each one.
                while(!startappBanner.loaded && retry++ < 4) {
                    Thread.sleep(3000);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return startappBanner.loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result!=null && result) {
                ArrayList<NativeAdDetails> myBannerArrayList = startappBanner.arrayList;
                if(myBannerArrayList!=null && !myBannerArrayList.isEmpty()) {
                    // Each ad gets its own freshly inflated startapp_banner row, filled in by
                    // showAd3.
                    for(int i=0;i<myBannerArrayList.size();i++) {
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.startapp_banner, null);
                        startappBanner.showAd3(myBannerArrayList.get(i), rl, MyAppwall.this);
                        if(i%2==0) {
                            rl.startAnimation(m_animSlideInLeft);
                        } else {
                            rl.startAnimation(m_animSlideInRight);
                        }
                        ll.addView(rl);
                    }
                }
            }
            if (m_progressDialog.isShowing()) {
                m_progressDialog.cancel();
            }
        }
    }

    /**************************************************
    * AppnextTask
    **************************************************/
    private class AppnextTask extends AsyncTask<Void, Void, Boolean> {
        private Param param;

        public AppnextTask(Param p) {
            param = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Created inside doInBackground, so this constructor runs off the UI thread.
            appnextBanner = new AppnextBanner(param.placementId, param.numAd, MyAppwall.this);
            int retry = 0;
            try {
                // Same bounded wait as the other sources; returns as soon as loaded turns true.
                while(!appnextBanner.loaded && retry++ < 4) {
                    Thread.sleep(3000);
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return appnextBanner.loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result!=null && result) {
                ArrayList<AppnextAd> myBannerArrayList = appnextBanner.arrayList;
                if(myBannerArrayList!=null && !myBannerArrayList.isEmpty()) {
                    // Row order follows the banner's list; even indices slide in from the left.
                    for(int i=0;i<myBannerArrayList.size();i++) {
                        RelativeLayout rl = (RelativeLayout) getLayoutInflater().inflate(R.layout.appnext_banner, null);
                        appnextBanner.showAd3(myBannerArrayList.get(i), rl, MyAppwall.this);
                        if(i%2==0) {
                            rl.startAnimation(m_animSlideInLeft);
                        } else {
                            rl.startAnimation(m_animSlideInRight);
                        }
                        ll.addView(rl);
                    }
                }
            }
            // A later task finds the dialog already closed, and this check makes the call do
            // nothing.
            if (m_progressDialog.isShowing()) {
                m_progressDialog.cancel();
            }
        }
    }

    /**
     * Saves nothing of its own, so a recreated activity runs onCreate again and restarts all six
     * tasks from scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedState)
    {
        super.onSaveInstanceState(savedState);
    }

    /**
     * Only delegates; ad loading is driven entirely from onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only delegates; the tasks keep running while the activity is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The tasks may still be waiting; the dialog must not outlive the activity's window.
        if (m_progressDialog.isShowing()) {
            m_progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
