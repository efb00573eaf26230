/*
 * Exercises the banners on the settings screens. The route screen's rlTop holds five banner views
 * with exactly one visible. The visible banner changes every 15 seconds in a fixed order that
 * wraps back to Appnext. Other tests check that a tap on the Avocarrot click view logs once, and
 * that closing a settings screen logs exactly one interstitial. The last checks that a banner
 * whose loads deliver nothing stays unloaded and leaves its title empty.
 */
package com.appspot.sohguanh.AudioConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /** The title of the one banner that rlTop shows. */
    private static String shownTitle(RelativeLayout rlTop) {
        String title = null;
        for (int i = 0; i < rlTop.getChildCount(); i++) {
            View banner = rlTop.getChildAt(i);
            if (banner.getVisibility() == View.VISIBLE) {
                // Fails if a second child is visible, so at most one banner shows at a time.
                assertEquals(null, title);
                title = ((TextView) banner.findViewById(titleIdOf(banner))).getText().toString();
            }
        }
        return title;
    }

    /**
     * Tells the network apart by which title id the view contains, and throws for a view with none
     * of them.
     */
    private static int titleIdOf(View banner) {
        int[] ids = {R.id.appnext_banner_title, R.id.startapp_banner_title, R.id.adcash_banner_title,
                R.id.avocarrot_banner_title, R.id.facebook_banner_title};
        for (int id : ids) {
            if (banner.findViewById(id) != null) {
                return id;
            }
        }
        throw new AssertionError("not a banner");
    }

    @Test
    public void visibleBannerShowsAnAdAndMovesOnEvery15Seconds() {
        AudioConfigSetRoute route = AppRunner.open(R.id.btnRoute, AudioConfigSetRoute.class).get();
        RelativeLayout rlTop = (RelativeLayout) route.findViewById(R.id.rlTop);
        assertEquals(5, rlTop.getChildCount());
        // Six checks for five banners; the sixth confirms that the rotation returns to the first.
        String[] order = {"Appnext ad", "StartApp ad", "Adcash ad", "Avocarrot ad", "Facebook ad", "Appnext ad"};
        for (String network : order) {
            assertTrue(shownTitle(rlTop), shownTitle(rlTop).startsWith(network));
            // Moves the main looper's clock on 15 s, running every delayed task due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        }
    }

    @Test
    public void firstTapOnAnAvocarrotBannerOpensTheAd() {
        AudioConfigSetRoute route = AppRunner.open(R.id.btnRoute, AudioConfigSetRoute.class).get();
        // Cleared so that only the logs from the click are counted.
        ShadowLog.clear();
        route.findViewById(R.id.avocarrot_banner_click).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Avocarrot").size());
    }

    @Test
    public void closingASettingsScreenShowsOneInterstitial() {
        ActivityController<AudioConfigSetStream> controller = AppRunner.open(R.id.btnStream, AudioConfigSetStream.class);
        ShadowLog.clear();
        controller.get().findViewById(R.id.btnClose).performClick();
        // Runs the rest of the lifecycle after Close, so a second interstitial shown on stop or
        // destroy would also be counted.
        controller.pause().stop().destroy();
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("interstitial shown")) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void bannerWhoseLoadsFailStaysEmpty() {
        AudioConfigSetRoute route = AppRunner.open(R.id.btnRoute, AudioConfigSetRoute.class).get();
        RelativeLayout layout = (RelativeLayout) route.getLayoutInflater().inflate(R.layout.appnext_banner, null);
        // The test expects none of the five loads from this banner to deliver an ad, so add is
        // never called and loaded stays false.
        AppnextBanner appnext = new AppnextBanner("", layout, 5, route);
        assertFalse(appnext.loaded);
        appnext.showAd2();
        // showAd2 on an empty list binds nothing, so the title keeps the inflated layout's empty
        // text.
        assertEquals("", ((TextView) layout.findViewById(R.id.appnext_banner_title)).getText().toString());
        // The load-only constructor with no layout; it too ends with nothing added.
        assertFalse(new AvocarrotBanner("", 5, route).loaded);
    }
}
