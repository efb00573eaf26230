/*
 * Lets the user pick which audio routes (Bluetooth A2DP, Bluetooth SCO, microphone, speakerphone)
 * apply when a headset is plugged in and when it is plugged out, and saves those eight choices
 * through AudioConfigStore. init builds the whole screen once from onCreate: it inflates the
 * layout, fills each checkbox from the saved-instance Bundle or else the stored AudioNode, and
 * wires Save and Close. It also stacks five banner containers in one spot and starts a Handler
 * loop that shows one of them at a time, preparing interstitials that onDestroy may show. The
 * Bundle keys written in onSaveInstanceState must match the keys read back in init.
 */
package com.appspot.sohguanh.AudioConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.adcash.mobileads.ads.AdcashBannerView;
import com.adcash.mobileads.ads.AdcashInterstitial;
import com.appbrain.AppBrain;
import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

/**
 * Single screen; the checkbox fields stay valid from init until destruction, and both
 * onSaveInstanceState and the Save listener read them.
 */
public class AudioConfigSetRoute extends Activity {
	
	public static String TAG = "AudioConfigSetRoute";
	
	public static int DEFAULT_COLOR = Color.BLUE;
	
	/**
	 * Cached in init; the menu methods use it to load strings, so they rely on init having already
	 * run.
	 */
	private Resources m_resources;
	
	/**
	 * Four routes for headset plug-in and the same four for plug-out, in the order AudioNode's
	 * constructor takes them in the Save listener.
	 */
	private CheckBox m_chkBluetoothA2DP_plugin;
	private CheckBox m_chkBluetoothSCO_plugin;
	private CheckBox m_chkMicrophone_plugin;
	private CheckBox m_chkSpeakerphone_plugin;
	private CheckBox m_chkBluetoothA2DP_plugout;
	private CheckBox m_chkBluetoothSCO_plugout;
	private CheckBox m_chkMicrophone_plugout;
	private CheckBox m_chkSpeakerphone_plugout;
	private Button m_btnSave;
	private Button m_btnClose;
	
	/**
	 * Opened in init on the private SharedPreferences file named by AudioConfigStore.TAG; it both
	 * supplies the first AudioNode and persists each Save.
	 */
	private AudioConfigStore m_store;
	
	/**
	 * Each banner pairs a RelativeLayout container with the helper object that fills it; the
	 * rotation loop switches the containers' visibility and calls showAd2 on the helpers.
	 */
	private RelativeLayout startappBannerRL;
	private StartappBanner startappBanner;
	private RelativeLayout appNextBannerRL;
	private AppnextBanner appNextBanner;
	private RelativeLayout avocarrotBannerRL;
	private AvocarrotBanner avocarrotBanner;
	private RelativeLayout adcashBannerRL;
	private AdcashBanner adcashBanner;
	private RelativeLayout facebookBannerRL;
	private FacebookBanner facebookBanner;
	private Banner adView;
	private com.mobfox.sdk.interstitialads.InterstitialAd mobfoxInterstitial;
	private Interstitial appNextInterstitial;
	private AdcashInterstitial adcashInterstitial;
	private InterstitialAd facebookInterstitial;
	private AdView adView4;
	private AdcashBannerView adView3;
	private com.mobfox.sdk.bannerads.Banner adView2;
	
	/**
	 * Looked up from the inflated layout but not read anywhere else in this class.
	 */
	private ScrollView m_scrollView;
	
	/**
	 * m_handler reposts m_runnable to itself to drive banner rotation; onDestroy removes it so the
	 * loop stops with the activity.
	 */
	private Handler	m_handler;
	private Runnable m_runnable;
		
	/**
	 * Builds views, restores state and starts ads; onCreate calls it once, and savedInstanceState
	 * is null on a fresh start.
	 */
	private void init(Bundle savedInstanceState) {
		
		m_resources = this.getResources();
		
		m_store = new AudioConfigStore(this.getSharedPreferences(AudioConfigStore.TAG, Context.MODE_PRIVATE));
		// May be null when nothing has been saved yet; each checkbox below then keeps the checked
		// state it has in the layout XML.
		AudioNode node = m_store.getAudioNodeFromStore();
	
		LayoutInflater inflater = this.getLayoutInflater();
		// Inflated without a parent so it can be passed straight to setContentView further down,
		// after every child view has been configured.
		View xmlView = inflater.inflate(R.layout.set_route, null);
		m_scrollView = (ScrollView) xmlView.findViewById(R.id.audioConfigScrollView);
		//Set	bold for headsetPlugIn
		TextView headsetPlugIn = (TextView) xmlView.findViewById(R.id.headsetPlugIn);
		headsetPlugIn.setGravity(Gravity.CENTER);
		headsetPlugIn.setTypeface(Typeface.DEFAULT_BOLD);
		//Set	bold for headsetPlugOut
		TextView headsetPlugOut = (TextView) xmlView.findViewById(R.id.headsetPlugOut);
		headsetPlugOut.setGravity(Gravity.CENTER);
		headsetPlugOut.setTypeface(Typeface.DEFAULT_BOLD);
		
		//Set	BluetoothA2DP
		m_chkBluetoothA2DP_plugin = (CheckBox) xmlView.findViewById(R.id.chkBluetoothA2DP_plugin);	
		// A non-null Bundle wins over the store, so unsaved edits survive a recreation; e.g. a box
		// checked but not saved stays checked after rotation even if the store says false. The
		// same rule repeats for all eight checkboxes.
		if ( savedInstanceState != null ) {
			m_chkBluetoothA2DP_plugin.setChecked(savedInstanceState.getBoolean("chkBluetoothA2DP_plugin"));
		} else if ( node != null){
			m_chkBluetoothA2DP_plugin.setChecked(node.m_chkBluetoothA2DP_plugin);
		}
		//Set	BluetoothSCO	
		m_chkBluetoothSCO_plugin = (CheckBox) xmlView.findViewById(R.id.chkBluetoothSCO_plugin);	
		if ( savedInstanceState != null ) {
			m_chkBluetoothSCO_plugin.setChecked(savedInstanceState.getBoolean("chkBluetoothSCO_plugin"));
		} else if ( node != null){
			m_chkBluetoothSCO_plugin.setChecked(node.m_chkBluetoothSCO_plugin);
		}
		//Set	Microphone	
		m_chkMicrophone_plugin = (CheckBox) xmlView.findViewById(R.id.chkMicrophone_plugin);	
		if ( savedInstanceState != null ) {
			m_chkMicrophone_plugin.setChecked(savedInstanceState.getBoolean("chkMicrophone_plugin"));
		} else if ( node != null){
			m_chkMicrophone_plugin.setChecked(node.m_chkMicrophone_plugin);
		}
		//Set	Speakerphone
		m_chkSpeakerphone_plugin = (CheckBox) xmlView.findViewById(R.id.chkSpeakerphone_plugin);	
		if ( savedInstanceState != null ) {
			m_chkSpeakerphone_plugin.setChecked(savedInstanceState.getBoolean("chkSpeakerphone_plugin"));
		} else if ( node != null){
			m_chkSpeakerphone_plugin.setChecked(node.m_chkSpeakerphone_plugin);
		}
		//Set	BluetoothA2DP
		m_chkBluetoothA2DP_plugout = (CheckBox) xmlView.findViewById(R.id.chkBluetoothA2DP_plugout);	
		if ( savedInstanceState != null ) {
			m_chkBluetoothA2DP_plugout.setChecked(savedInstanceState.getBoolean("chkBluetoothA2DP_plugout"));
		} else if ( node != null){
			m_chkBluetoothA2DP_plugout.setChecked(node.m_chkBluetoothA2DP_plugout);
		}
		//Set	BluetoothSCO
		m_chkBluetoothSCO_plugout = (CheckBox) xmlView.findViewById(R.id.chkBluetoothSCO_plugout);	
		if ( savedInstanceState != null ) {
			m_chkBluetoothSCO_plugout.setChecked(savedInstanceState.getBoolean("chkBluetoothSCO_plugout"));
		} else if ( node != null){
			m_chkBluetoothSCO_plugout.setChecked(node.m_chkBluetoothSCO_plugout);
		}
		//Set	Microphone
		m_chkMicrophone_plugout = (CheckBox) xmlView.findViewById(R.id.chkMicrophone_plugout);	
		if ( savedInstanceState != null ) {
			m_chkMicrophone_plugout.setChecked(savedInstanceState.getBoolean("chkMicrophone_plugout"));
		} else if ( node != null){
			m_chkMicrophone_plugout.setChecked(node.m_chkMicrophone_plugout);
		}
		//Set	Speakerphone
		m_chkSpeakerphone_plugout = (CheckBox) xmlView.findViewById(R.id.chkSpeakerphone_plugout);	
		if ( savedInstanceState != null ) {
			m_chkSpeakerphone_plugout.setChecked(savedInstanceState.getBoolean("chkSpeakerphone_plugout"));
		} else if ( node != null){
			m_chkSpeakerphone_plugout.setChecked(node.m_chkSpeakerphone_plugout);
		}
		//Set OnClickListener for Save button
		m_btnSave = (Button) xmlView.findViewById(R.id.btnSave);
		m_btnSave.setOnClickListener(
				new View.OnClickListener() { 
					public void onClick(View v) { 
						// Snapshots all eight current checkbox states into one AudioNode and hands
						// it to the store; nothing is written until this button is pressed.
						m_store.putAudioNodeToStore(
								new AudioNode(
										m_chkBluetoothA2DP_plugin.isChecked(), m_chkBluetoothSCO_plugin.isChecked(), m_chkMicrophone_plugin.isChecked(), m_chkSpeakerphone_plugin.isChecked(),
										m_chkBluetoothA2DP_plugout.isChecked(), m_chkBluetoothSCO_plugout.isChecked(), m_chkMicrophone_plugout.isChecked(), m_chkSpeakerphone_plugout.isChecked()
								)
						);
					} 
				} 
			);
		//Set OnClickListener for Close button
		m_btnClose = (Button) xmlView.findViewById(R.id.btnClose);
		// Close only calls finish(); unsaved checkbox changes are discarded and onDestroy then
		// runs its interstitial logic.
		m_btnClose.setOnClickListener(
				new View.OnClickListener() { 
					public void onClick(View v) { 
						finish();
					} 
				} 
			);

		//Configure StartApp
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		// The ad SDK is initialised before setContentView, so its setup is complete before the
		// screen is shown.
		StartAppAd.disableSplash();
		this.setContentView(xmlView);

		//appNext Advertisement
		appNextBannerRL = (RelativeLayout) inflater.inflate(R.layout.appnext_banner, null);
		// appNextBannerRL is the only container that starts VISIBLE; the rotation cycle below
		// begins from it.
		appNextBanner = new AppnextBanner("YOUR_APPNEXT_PLACEMENT_ID", appNextBannerRL, 5, this);
		appNextBannerRL.setVisibility(View.VISIBLE);
		
		//avocarrot advertisement
		avocarrotBannerRL = (RelativeLayout) inflater.inflate(R.layout.avocarrot_banner, null);
		avocarrotBanner = new AvocarrotBanner("YOUR_AVOCARROT_PLACEMENT_ID", avocarrotBannerRL, 5, this);
		// The other four containers start GONE so only one banner occupies the shared slot at a
		// time.
		avocarrotBannerRL.setVisibility(View.GONE);

		//StartApp advertisement
		startappBannerRL = (RelativeLayout) inflater.inflate(R.layout.startapp_banner, null);
		startappBanner = new StartappBanner("YOUR_STARTAPP_APP_ID", startappBannerRL, 5, this);
		startappBannerRL.setVisibility(View.GONE);

		//Adcash advertisement
		adcashBannerRL = (RelativeLayout) inflater.inflate(R.layout.adcash_banner, null);
		adcashBanner = new AdcashBanner("YOUR_ADCASH_BANNER_ZONE_ID", adcashBannerRL, 5, this);
		adcashBannerRL.setVisibility(View.GONE);

		//Facebook advertisement
		facebookBannerRL = (RelativeLayout) inflater.inflate(R.layout.facebook_banner, null);
		facebookBanner = new FacebookBanner("YOUR_FACEBOOK_BANNER_PLACEMENT_ID", facebookBannerRL, 5, this);
		facebookBannerRL.setVisibility(View.GONE);

		// rlTop is the slot where all five containers are stacked.
		RelativeLayout rlTop = (RelativeLayout) xmlView.findViewById(R.id.rlTop);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// All five containers share one params object, so each is centred in rlTop and they
		// overlap; visibility alone decides which one is seen.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlTop.addView(appNextBannerRL, params);
		rlTop.addView(avocarrotBannerRL, params);
		rlTop.addView(startappBannerRL, params);
		rlTop.addView(adcashBannerRL, params);
		rlTop.addView(facebookBannerRL, params);

		//Rotate the visible banner every 15 seconds
		m_handler = new Handler();
		// Each tick calls showAd2 on every non-null helper, then advances the single VISIBLE
		// container through the cycle appNext, startapp, adcash, avocarrot, facebook and back to
		// appNext.
		m_runnable = new Runnable() {
	          public void run() {
	        	  try {
					if ( appNextBanner != null ) {
			        	  appNextBanner.showAd2();
			          }
			          if ( startappBanner != null ) {
			        	  startappBanner.showAd2();
			          }
			          if ( avocarrotBanner != null ) {
			        	  avocarrotBanner.showAd2();
			          }
			          if ( adcashBanner != null ) {
			        	  adcashBanner.showAd2();
			          }
			          if ( facebookBanner != null ) {
			        	  facebookBanner.showAd2();
			          }
			          // Exactly one branch runs per tick, chosen by the first container found
			          // VISIBLE; if none is VISIBLE, no branch matches and visibility stays
			          // unchanged.
			          if ( appNextBannerRL.getVisibility() == View.VISIBLE ) {
			        	  appNextBannerRL.setVisibility(View.GONE);
						  startappBannerRL.setVisibility(View.VISIBLE);
						  adcashBannerRL.setVisibility(View.GONE);
						  avocarrotBannerRL.setVisibility(View.GONE);
						  facebookBannerRL.setVisibility(View.GONE);
			          } else if ( startappBannerRL.getVisibility() == View.VISIBLE ) {
			        	  appNextBannerRL.setVisibility(View.GONE);
						  startappBannerRL.setVisibility(View.GONE);
						  adcashBannerRL.setVisibility(View.VISIBLE);
						  avocarrotBannerRL.setVisibility(View.GONE);
						  facebookBannerRL.setVisibility(View.GONE);
			          } else if ( adcashBannerRL.getVisibility() == View.VISIBLE ) {
			        	  appNextBannerRL.setVisibility(View.GONE);
						  startappBannerRL.setVisibility(View.GONE);
						  adcashBannerRL.setVisibility(View.GONE);
						  avocarrotBannerRL.setVisibility(View.VISIBLE);
						  facebookBannerRL.setVisibility(View.GONE);
					  } else if ( avocarrotBannerRL.getVisibility() == View.VISIBLE ) {
						  appNextBannerRL.setVisibility(View.GONE);
						  startappBannerRL.setVisibility(View.GONE);
						  adcashBannerRL.setVisibility(View.GONE);
						  avocarrotBannerRL.setVisibility(View.GONE);
						  facebookBannerRL.setVisibility(View.VISIBLE);
					  } else if ( facebookBannerRL.getVisibility() == View.VISIBLE ) {
						  appNextBannerRL.setVisibility(View.VISIBLE);
						  startappBannerRL.setVisibility(View.GONE);
						  adcashBannerRL.setVisibility(View.GONE);
						  avocarrotBannerRL.setVisibility(View.GONE);
						  facebookBannerRL.setVisibility(View.GONE);
					  }
					  // Reposting from inside run keeps the loop going every 15000 ms; if a
					  // NullPointerException is thrown earlier in the block, this line is skipped
					  // and the loop stops.
					  m_handler.postDelayed(m_runnable, 15000L);
				} catch (NullPointerException e) {

				}
	          }
	    };
		// The first tick fires 15000 ms after init, so the initial banner is on screen for a full
		// interval.
		m_handler.postDelayed(m_runnable, 15000L);

		mobfoxInterstitial = new com.mobfox.sdk.interstitialads.InterstitialAd(this);
		// Only onInterstitialLoaded acts, showing the ad as soon as it loads; every other callback
		// is left empty.
		mobfoxInterstitial.setListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialLoaded(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {
				interstitial.show();
			}

			@Override
			public void onInterstitialFailed(com.mobfox.sdk.interstitialads.InterstitialAd interstitial, Exception e) {

			}

			@Override
			public void onInterstitialClosed(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {

			}

			@Override
			public void onInterstitialFinished() {

			}

			@Override
			public void onInterstitialClicked(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {

			}

			@Override
			public void onInterstitialShown(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {

			}
		});
		mobfoxInterstitial.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");

		// These three interstitials are loaded here so they may be ready by onDestroy, where each
		// is shown only if its ready check passes.
		appNextInterstitial = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
		appNextInterstitial.loadAd();

		adcashInterstitial = new AdcashInterstitial("YOUR_ADCASH_INTERSTITIAL_ZONE_ID");
		adcashInterstitial.loadAd();

		facebookInterstitial = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		facebookInterstitial.loadAd();

		// Initialised here because onDestroy may call AppBrain.getAds().showInterstitial when the
		// random pick is 3.
		AppBrain.init(this);
	}

	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // All setup is delegated to init, which reads savedInstanceState to decide whether to
        // restore checkbox states.
        init(savedInstanceState);
              
    }
	    
    /** Called before onStop(). Stores the checkbox states so that init(Bundle) can restore them */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// The super call comes first; the eight booleans are then added under the same keys that
    	// init reads back.
    	super.onSaveInstanceState(outState);
    	
    	// Plug-in keys; each stores the live isChecked value, so unsaved edits are preserved
    	// across recreation.
    	outState.putBoolean("chkBluetoothA2DP_plugin", m_chkBluetoothA2DP_plugin.isChecked());
    	outState.putBoolean("chkBluetoothSCO_plugin", m_chkBluetoothSCO_plugin.isChecked());
    	outState.putBoolean("chkMicrophone_plugin", m_chkMicrophone_plugin.isChecked());
    	outState.putBoolean("chkSpeakerphone_plugin", m_chkSpeakerphone_plugin.isChecked());
    	
    	// Plug-out keys, mirroring the plug-in group above.
    	outState.putBoolean("chkBluetoothA2DP_plugout", m_chkBluetoothA2DP_plugout.isChecked());
    	outState.putBoolean("chkBluetoothSCO_plugout", m_chkBluetoothSCO_plugout.isChecked());
    	outState.putBoolean("chkMicrophone_plugout", m_chkMicrophone_plugout.isChecked());
    	outState.putBoolean("chkSpeakerphone_plugout", m_chkSpeakerphone_plugout.isChecked());
    	
    }
       
    /** Called just before the activity becomes visible to the user */
    @Override
    public void onStart() {
    	// Only forwards to the framework; banner rotation is not paused or resumed by the
    	// lifecycle methods here.
    	super.onStart();
	}

    /** Called once the activity is no longer visible to the user */
    @Override
    public void onStop() {
    	super.onStop();
    	
    }
    
    /** Called when the system is about to start resuming another activity */
    @Override
    public void onPause() {
        super.onPause();
    }
    
    /** Called when the activity starts interacting with the user */
    @Override
    public void onResume() {
    	super.onResume();
    	    	
    }

 	/** The final call a activity receives. It's called because someone called finish() to shut it down or because the system is temporarily destroying this instance of the activity to save space */
    @Override
	public void onDestroy() {
		
    	// The rotation callback is removed first so no further tick touches views after
    	// destruction.
    	if (m_handler != null) {
			m_handler.removeCallbacks(m_runnable);
		}

		// nextInt(5) returns 0 to 4, so each of the five branches below has a one-in-five chance;
		// e.g. 2 tries the adcash interstitial only if isAdReady() is true, otherwise nothing is
		// shown.
		int showads = new Random().nextInt(5);

		if ( showads == 0 ) {
			if (appNextInterstitial != null && appNextInterstitial.isAdLoaded()) {
				appNextInterstitial.showAd();
			}
		} else  if ( showads == 1 ) {
			// Branch 1 is the only one without a readiness check before showing.
			StartAppAd.showAd(this);
		} else  if ( showads == 2 ) {
			if (adcashInterstitial != null && adcashInterstitial.isAdReady()) {
				adcashInterstitial.show(this);
			}
		} else  if ( showads == 3 ) {
			// Branch 3 shows only when the activity is finishing (Close, Exit, or back), not when
			// the system destroys it for recreation.
			if (this.isFinishing()) {
				AppBrain.getAds().showInterstitial(this);
			}
		} else  if ( showads == 4 ) {
			if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
				facebookInterstitial.show();
			}
		}
	
    	// The superclass teardown runs after the ad choice, so this activity is still passed as a
    	// context to the show calls.
    	super.onDestroy();
    	
    }

    /** Creates a menu */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items are added after the superclass result is taken, and that result is returned
		// unchanged.
		boolean res = super.onCreateOptionsMenu(menu);
                
		 // Item id 0 opens the About dialog and id 1 exits; onOptionsItemSelected dispatches on
		 // these same ids.
		 menu.add(0, 0, 0, m_resources.getString(R.string.about));
		 menu.add(0, 1, 0, m_resources.getString(R.string.exit));
		
		return res;
	}
	
    /**  Override method to respond to menu item selection  */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is returned regardless of whether id 0 or 1 was handled here.
		boolean res = super.onOptionsItemSelected(item);
		
		if ( item.getItemId() == 0 ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(AudioConfigSetRoute.this);
            builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.aboutMsg));
            // Not cancelable, so the dialog closes only through the OK button, which dismisses it.
            builder.setCancelable(false);
            builder.setPositiveButton(m_resources.getString(R.string.ok), new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog, int whichButton){
            		dialog.dismiss();
            	}
            });
            builder.show();	
                
		} else if ( item.getItemId() == 1 ) {
			// Exit behaves like Close: finish() leads to onDestroy, where isFinishing() is true
			// for branch 3.
			finish();
		}

		return res;
	}
	
}
