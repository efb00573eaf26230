/*
 * Lets the user mute and set the volume of seven Android audio streams (alarm, DTMF, music,
 * notification, ring, system, voice call), saves them, and applies them to the device. onCreate
 * hands off to init, which builds the screen and fills each checkbox and seek bar from the saved
 * instance state or from the stored VolumeNode. It also wires each seek bar to an m_sb*Vol field,
 * and saveAndSet and onSaveInstanceState read those fields rather than the bars. init also stacks
 * five banner layouts and starts a Handler loop that shows one at a time every 15 seconds.
 * onDestroy stops that loop and may show one randomly picked interstitial.
 */
package com.appspot.sohguanh.AudioConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
 * Single-screen Activity; all state lives in the fields below and is set up once in init, so every
 * later method assumes init has run.
 */
public class AudioConfigSetStream extends Activity {

	public static String TAG = "AudioConfigSetStream";
	public static int DEFAULT_COLOR = Color.BLUE;
	
	//all UI components for set_stream.xml
	private CheckBox m_chkMuteSystem;
	private CheckBox m_chkMuteAlarm;
	private CheckBox m_chkMutePhoneRing;
	private CheckBox m_chkMuteMusic;
	private CheckBox m_chkMuteVoiceCall;
	private CheckBox m_chkMuteNotification;
	private CheckBox m_chkMuteDTMF;
	private SeekBar m_sbSystem;
	private SeekBar m_sbAlarm;
	private SeekBar m_sbPhoneRing;
	private SeekBar m_sbMusic;
	private SeekBar m_sbVoiceCall;
	private SeekBar m_sbNotification;
	private SeekBar m_sbDTMF;
	private Button m_btnSave;
	private Button m_btnClose;
	private ScrollView m_scrollView;
	
	//mem vars to store on screen config
	private int m_sbSystemVol;
	private int m_sbAlarmVol;
	private int m_sbPhoneRingVol;
	private int m_sbMusicVol;
	private int m_sbVoiceCallVol;
	private int m_sbNotificationVol;
	private int m_sbDTMFVol;
	
	private AudioManager m_audioManager;
	private AudioConfigStore m_store;
	private Resources 		m_resources;
	/**
	 * m_runnable reposts itself on m_handler to rotate the banners; onDestroy removes it so the
	 * loop does not outlive the Activity.
	 */
	private Handler  m_handler;
	private Runnable m_runnable;

	/**
	 * Each banner wrapper is paired with the RelativeLayout it fills; the rotation in init
	 * switches only these layouts' visibility, one visible at a time.
	 */
	private AppnextBanner appNextBanner;
	private RelativeLayout appNextBannerRL;
	
	private StartappBanner startappBanner;
	private RelativeLayout startappBannerRL;
	
	private AvocarrotBanner avocarrotBanner;
	private RelativeLayout avocarrotBannerRL;
	
	private AdcashBanner adcashBanner;
	private RelativeLayout adcashBannerRL;
	
	private FacebookBanner facebookBanner;
	private RelativeLayout facebookBannerRL;
	
    private com.mobfox.sdk.interstitialads.InterstitialAd mobfoxInterstitial;
    private Interstitial appNextInterstitial;
	private AdcashInterstitial adcashInterstitial;
	private InterstitialAd facebookInterstitial;
    private com.mobfox.sdk.bannerads.Banner adView2;  
    private AdView adView4;
    private Banner adView;
    private AdcashBannerView adView3;

	
	/**
	 * Persists the on-screen settings and then pushes them to AudioManager. Volumes come from the
	 * m_sb*Vol fields kept current by the seek bar listeners, and mute flags are read live from
	 * the checkboxes, so a press of Save reflects exactly what is shown.
	 */
	private void saveAndSet() {

		// Arguments go in alarm, DTMF, music, notification, ring, system, voice call order, each
		// as a mute flag followed by its volume; init reads the same node fields back, so this
		// order must match VolumeNode's constructor.
		m_store.putVolumeNodeToStore(new VolumeNode(m_chkMuteAlarm.isChecked(),
				   					   m_sbAlarmVol, 
				   					   m_chkMuteDTMF.isChecked(),
				   					   m_sbDTMFVol, 
				   					   m_chkMuteMusic.isChecked(),
				   					   m_sbMusicVol, 
				   					   m_chkMuteNotification.isChecked(),
				   					   m_sbNotificationVol, 
				   					   m_chkMutePhoneRing.isChecked(),
				   					   m_sbPhoneRingVol, 
				   					   m_chkMuteSystem.isChecked(),
				   					   m_sbSystemVol, 
				   					   m_chkMuteVoiceCall.isChecked(),
				   					   m_sbVoiceCallVol));
		
		// For each stream the mute state is set first, then the volume; both calls run on every
		// save, so unchecking a box also clears a mute set earlier through this screen.
		if (m_chkMuteAlarm.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
		}
		// FLAG_PLAY_SOUND asks the system to play a sound when the volume changes. The value
		// passed is the seek bar progress, which init bounds by this stream's getStreamMaxVolume.
		m_audioManager.setStreamVolume(AudioManager.STREAM_ALARM, m_sbAlarmVol, AudioManager.FLAG_PLAY_SOUND);
		
		if (m_chkMuteDTMF.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_DTMF, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_DTMF, false);
		}
		m_audioManager.setStreamVolume(AudioManager.STREAM_DTMF, m_sbDTMFVol, AudioManager.FLAG_PLAY_SOUND);
		
		if (m_chkMuteMusic.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
		m_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, m_sbMusicVol, AudioManager.FLAG_PLAY_SOUND);
		
		if (m_chkMuteNotification.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
		}
		m_audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, m_sbNotificationVol, AudioManager.FLAG_PLAY_SOUND);
		
		if (m_chkMutePhoneRing.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_RING, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_RING, false);
		}
		m_audioManager.setStreamVolume(AudioManager.STREAM_RING, m_sbPhoneRingVol, AudioManager.FLAG_PLAY_SOUND);
		
		if (m_chkMuteSystem.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
		}
		m_audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, m_sbSystemVol, AudioManager.FLAG_PLAY_SOUND);
		
		if (m_chkMuteVoiceCall.isChecked()) {
			m_audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, true);
		} else {
			m_audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, false);
		}
		m_audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, m_sbVoiceCallVol, AudioManager.FLAG_PLAY_SOUND);
		
	}
	
	/**
	 * Builds the whole screen in a fixed order: services and stored node first, then the seven
	 * stream rows, buttons, content view, banners with their refresh loop, and finally
	 * interstitials. savedInstanceState takes priority over the persistent store for every row.
	 */
	private void init(Bundle savedInstanceState) {

		m_resources = getResources();
		
		// Cast is needed because getSystemService returns Object; this manager supplies both the
		// seek bar ranges and the current volumes used as fallbacks.
		m_audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		
		//get volume node from persistent store regardless if it is there or not...
		m_store = new AudioConfigStore(getSharedPreferences(AudioConfigStore.TAG, Context.MODE_PRIVATE));
		// node can be null, for example when nothing has been saved yet; each row then keeps its
		// layout defaults and its m_sb*Vol field stays 0 until a progress change is reported.
		VolumeNode node = m_store.getVolumeNodeFromStore();
		
		// Inflated with no parent so views can be looked up and configured before setContentView
		// attaches the tree below.
		View xmlView  = getLayoutInflater().inflate(R.layout.set_stream,null);
		m_scrollView = (ScrollView)xmlView.findViewById(R.id.audioConfigScrollView);

		//get the  textview
		TextView streamView = (TextView) xmlView.findViewById(R.id.stream);
		streamView.setGravity(Gravity.CENTER);
		streamView.setTypeface(Typeface.DEFAULT_BOLD);
		
		//get the component for Alarm 
		m_chkMuteAlarm = (CheckBox) xmlView.findViewById(R.id.chkMuteAlarm);
		m_sbAlarm = (SeekBar) xmlView.findViewById(R.id.sbAlarm);
		// setMax runs before any setProgress, so a restored value is clamped to this device's
		// range; e.g. a stored 20 on a stream whose max is 7 shows, and is reported, as 7.
		m_sbAlarm.setPadding(10, 0, 10, 0);
		m_sbAlarm.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		// The listener is attached before the progress is restored, so the restoring setProgress
		// call also fills m_sbAlarmVol; if the order were swapped the field would stay 0 and Save
		// would write 0.
		m_sbAlarm.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbAlarmVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		// After the Activity is recreated, the in-progress values from onSaveInstanceState win
		// over the stored node, so unsaved edits survive; the keys read here must match those
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMuteAlarm.setChecked(savedInstanceState.getBoolean("chkMuteAlarm"));
			m_sbAlarm.setProgress(savedInstanceState.getInt("sbAlarm"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMuteAlarm.setChecked(node.m_chkMuteAlarm);
				// A stored volume of -1 means no explicit value, so the bar shows the stream's
				// current device volume instead.
				if (node.m_sbAlarm == -1) {
					m_sbAlarm.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_ALARM));	
				} else {
					m_sbAlarm.setProgress(node.m_sbAlarm);
				}
			}
		}
		//get the component for DTMF 
		m_chkMuteDTMF = (CheckBox) xmlView.findViewById(R.id.chkMuteDTMF);
		// Same setup as the alarm row, repeated for DTMF and then for music, notification, ring,
		// system and voice call, each with its own stream constant, field and state keys.
		m_sbDTMF = (SeekBar) xmlView.findViewById(R.id.sbDTMF);
		m_sbDTMF.setPadding(10, 0, 10, 0);
		m_sbDTMF.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF));
		m_sbDTMF.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbDTMFVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMuteDTMF.setChecked(savedInstanceState.getBoolean("chkMuteDTMF"));
			m_sbDTMF.setProgress(savedInstanceState.getInt("sbDTMF"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMuteDTMF.setChecked(node.m_chkMuteDTMF);
				if (node.m_sbDTMF == -1) {
					m_sbDTMF.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_DTMF));	
				} else {
					m_sbDTMF.setProgress(node.m_sbDTMF);
				}
			}
		}
		//get the component for Music 
		m_chkMuteMusic = (CheckBox) xmlView.findViewById(R.id.chkMuteMusic);
		m_sbMusic = (SeekBar) xmlView.findViewById(R.id.sbMusic);
		m_sbMusic.setPadding(10, 0, 10, 0);
		m_sbMusic.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		m_sbMusic.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbMusicVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMuteMusic.setChecked(savedInstanceState.getBoolean("chkMuteMusic"));
			m_sbMusic.setProgress(savedInstanceState.getInt("sbMusic"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMuteMusic.setChecked(node.m_chkMuteMusic);
				if (node.m_sbMusic == -1) {
					m_sbMusic.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));	
				} else {
					m_sbMusic.setProgress(node.m_sbMusic);
				}
			}
		}
		//get the component for Notification 
		m_chkMuteNotification = (CheckBox) xmlView.findViewById(R.id.chkMuteNotification);
		m_sbNotification = (SeekBar) xmlView.findViewById(R.id.sbNotification);
		m_sbNotification.setPadding(10, 0, 10, 0);
		m_sbNotification.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		m_sbNotification.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbNotificationVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMuteNotification.setChecked(savedInstanceState.getBoolean("chkMuteNotification"));
			m_sbNotification.setProgress(savedInstanceState.getInt("sbNotification"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMuteNotification.setChecked(node.m_chkMuteNotification);
				if (node.m_sbNotification == -1) {
					m_sbNotification.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));	
				} else {
					m_sbNotification.setProgress(node.m_sbNotification);
				}
			}
		}
		//get the component for Phone Ring 
		m_chkMutePhoneRing = (CheckBox) xmlView.findViewById(R.id.chkMutePhoneRing);
		m_sbPhoneRing = (SeekBar) xmlView.findViewById(R.id.sbPhoneRing);
		m_sbPhoneRing.setPadding(10, 0, 10, 0);
		m_sbPhoneRing.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
		m_sbPhoneRing.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbPhoneRingVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMutePhoneRing.setChecked(savedInstanceState.getBoolean("chkMutePhoneRing"));
			m_sbPhoneRing.setProgress(savedInstanceState.getInt("sbPhoneRing"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMutePhoneRing.setChecked(node.m_chkMutePhoneRing);
				if (node.m_sbPhoneRing == -1) {
					m_sbPhoneRing.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_RING));	
				} else {
					m_sbPhoneRing.setProgress(node.m_sbPhoneRing);
				}
			}
		}
		//get the component for System 
		m_chkMuteSystem = (CheckBox) xmlView.findViewById(R.id.chkMuteSystem);
		m_sbSystem = (SeekBar) xmlView.findViewById(R.id.sbSystem);
		m_sbSystem.setPadding(10, 0, 10, 0);
		m_sbSystem.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
		m_sbSystem.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbSystemVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMuteSystem.setChecked(savedInstanceState.getBoolean("chkMuteSystem"));
			m_sbSystem.setProgress(savedInstanceState.getInt("sbSystem"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMuteSystem.setChecked(node.m_chkMuteSystem);
				if (node.m_sbSystem == -1) {
					m_sbSystem.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));	
				} else {
					m_sbSystem.setProgress(node.m_sbSystem);
				}
			}
		}
		//get the component for VoiceCall 
		m_chkMuteVoiceCall = (CheckBox) xmlView.findViewById(R.id.chkMuteVoiceCall);
		m_sbVoiceCall = (SeekBar) xmlView.findViewById(R.id.sbVoiceCall);
		m_sbVoiceCall.setPadding(10, 0, 10, 0);
		m_sbVoiceCall.setMax(m_audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
		m_sbVoiceCall.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				m_sbVoiceCallVol = progress;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		if (savedInstanceState != null) {
			//set checkbox & seekbar from savedInstanceState if not null.  This is to handle
			//risk of permaturely kill of this activity
			m_chkMuteVoiceCall.setChecked(savedInstanceState.getBoolean("chkMuteVoiceCall"));
			m_sbVoiceCall.setProgress(savedInstanceState.getInt("sbVoiceCall"));
		} else {
			//set checkbox & seekbar from persistent store if not null
			if (node != null) {
				m_chkMuteVoiceCall.setChecked(node.m_chkMuteVoiceCall);
				if (node.m_sbVoiceCall == -1) {
					m_sbVoiceCall.setProgress(m_audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));	
				} else {
					m_sbVoiceCall.setProgress(node.m_sbVoiceCall);
				}
			}
		}
		//*************** get a handle to buttons
		m_btnSave = (Button) xmlView.findViewById(R.id.btnSave);
		// Save writes and applies everything at once; moving a seek bar alone only changes the
		// in-memory field, not the device.
		m_btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAndSet();
			}
		});
		m_btnClose = (Button) xmlView.findViewById(R.id.btnClose);
		// Close finishes without saving, so edits since the last Save are dropped, and onDestroy
		// then runs.
		m_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AudioConfigSetStream.this.finish();
			}
		});
		
        // StartApp is initialised and its splash disabled here, ahead of the StartappBanner
        // created below and the StartAppAd.showAd call in onDestroy.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        
		// From here on the inflated tree is the visible content, so views found in xmlView above
		// are the ones on screen.
		setContentView(xmlView);
		
        //add the mobile ads to the top RL by normal means.
		appNextBannerRL = (RelativeLayout) getLayoutInflater().inflate(R.layout.appnext_banner, null);
        appNextBanner = new AppnextBanner("YOUR_APPNEXT_PLACEMENT_ID", appNextBannerRL, 5, this);
		// appNextBannerRL starts visible and the other four start GONE; the rotation below relies
		// on exactly one being VISIBLE to pick the next.
		appNextBannerRL.setVisibility(View.VISIBLE);
		
		avocarrotBannerRL = (RelativeLayout) getLayoutInflater().inflate(R.layout.avocarrot_banner, null);
        avocarrotBanner = new AvocarrotBanner("YOUR_AVOCARROT_PLACEMENT_ID", avocarrotBannerRL, 5, this);
        avocarrotBannerRL.setVisibility(View.GONE);
       
		startappBannerRL = (RelativeLayout) getLayoutInflater().inflate(R.layout.startapp_banner, null);
        startappBanner = new StartappBanner("YOUR_STARTAPP_APP_ID", startappBannerRL, 5, this);
        startappBannerRL.setVisibility(View.GONE);
        
		adcashBannerRL = (RelativeLayout) getLayoutInflater().inflate(R.layout.adcash_banner, null);
        adcashBanner = new AdcashBanner("YOUR_ADCASH_BANNER_ZONE_ID", adcashBannerRL, 5, this);
        adcashBannerRL.setVisibility(View.GONE);

        facebookBannerRL = (RelativeLayout) getLayoutInflater().inflate(R.layout.facebook_banner, null);
        facebookBanner = new FacebookBanner("YOUR_FACEBOOK_BANNER_PLACEMENT_ID", facebookBannerRL, 5, this);
        facebookBannerRL.setVisibility(View.GONE);
        
        // All five banner layouts are added to rlTop with the same centred params, so they overlap
        // in one spot and visibility alone decides which shows.
        RelativeLayout rlTop = (RelativeLayout)xmlView.findViewById(R.id.rlTop);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        rlTop.addView(appNextBannerRL,params);
        rlTop.addView(avocarrotBannerRL,params);
        rlTop.addView(startappBannerRL,params);
        rlTop.addView(adcashBannerRL,params);
        rlTop.addView(facebookBannerRL,params);

        //ads refresh
        m_handler = new Handler();
        // Each tick asks every wrapper to showAd2, then moves visibility one step along the cycle
        // and schedules the next tick.
        m_runnable = new Runnable() { 
		   @Override 
		   public void run() { 
			   try {
				   if (appNextBanner != null) {
					   appNextBanner.showAd2();
				   }
				   if (startappBanner != null) {
					   startappBanner.showAd2();
				   }
				   if (avocarrotBanner != null) {
					   avocarrotBanner.showAd2();
				   }
				   if (adcashBanner != null) {
					   adcashBanner.showAd2();
				   }
				   if (facebookBanner != null) {
					   facebookBanner.showAd2();
				   }
				   // The cycle is appNext, StartApp, Adcash, Avocarrot, Facebook, then back to
				   // appNext. Starting with appNext visible, the tick at 15 s shows StartApp, 30 s
				   // Adcash, 45 s Avocarrot, 60 s Facebook, and 75 s appNext again; if none is
				   // visible, no branch matches and nothing changes.
				   if (appNextBannerRL.getVisibility() == View.VISIBLE) {
					   appNextBannerRL.setVisibility(View.GONE);
					   startappBannerRL.setVisibility(View.VISIBLE);
					   adcashBannerRL.setVisibility(View.GONE);
					   avocarrotBannerRL.setVisibility(View.GONE);
					   facebookBannerRL.setVisibility(View.GONE);
				   } else if (startappBannerRL.getVisibility() == View.VISIBLE) {
					   appNextBannerRL.setVisibility(View.GONE);
					   startappBannerRL.setVisibility(View.GONE);
					   adcashBannerRL.setVisibility(View.VISIBLE);
					   avocarrotBannerRL.setVisibility(View.GONE);
					   facebookBannerRL.setVisibility(View.GONE);
				   } else if (adcashBannerRL.getVisibility() == View.VISIBLE) {
					   appNextBannerRL.setVisibility(View.GONE);
					   startappBannerRL.setVisibility(View.GONE);
					   adcashBannerRL.setVisibility(View.GONE);					   
					   avocarrotBannerRL.setVisibility(View.VISIBLE);
					   facebookBannerRL.setVisibility(View.GONE);
				   } else if (avocarrotBannerRL.getVisibility() == View.VISIBLE) {
					   appNextBannerRL.setVisibility(View.GONE);
					   startappBannerRL.setVisibility(View.GONE);
					   adcashBannerRL.setVisibility(View.GONE);					   
					   avocarrotBannerRL.setVisibility(View.GONE);
					   facebookBannerRL.setVisibility(View.VISIBLE);
				   } else if (facebookBannerRL.getVisibility() == View.VISIBLE) {
					   appNextBannerRL.setVisibility(View.VISIBLE);
					   startappBannerRL.setVisibility(View.GONE);
					   adcashBannerRL.setVisibility(View.GONE);					   
					   avocarrotBannerRL.setVisibility(View.GONE);
					   facebookBannerRL.setVisibility(View.GONE);
				   }
		           // Reposting this same Runnable keeps the loop running every 15000 ms until
		           // onDestroy removes it.
		           m_handler.postDelayed(this, 15000); 			   
			   } catch (NullPointerException npe) {
				   //ad refresh error so just swallow error and ignore
			   }
		   } 
        };
		// The first tick is delayed too, so the initial appNext banner stays for a full 15
		// seconds.
		m_handler.postDelayed(m_runnable, 15000);

        
        //interstitials
        mobfoxInterstitial = new com.mobfox.sdk.interstitialads.InterstitialAd(this);
        // Only onInterstitialLoaded does anything; the other callbacks are empty, so a failure or
        // close leaves the screen as it was.
        mobfoxInterstitial.setListener(new InterstitialAdListener() {
			
			@Override
			public void onInterstitialShown(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {
				
			}
			
			@Override
			public void onInterstitialLoaded(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {
				// The MobFox interstitial is shown as soon as it reports loaded, rather than
				// waiting for onDestroy like the others.
				interstitial.show();
			}
			
			@Override
			public void onInterstitialFinished() {
				
			}
			
			@Override
			public void onInterstitialFailed(com.mobfox.sdk.interstitialads.InterstitialAd interstitial, Exception e) {
				
			}
			
			@Override
			public void onInterstitialClosed(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {
				
			}
			
			@Override
			public void onInterstitialClicked(com.mobfox.sdk.interstitialads.InterstitialAd interstitial) {
				
			}
		});
        mobfoxInterstitial.setInventoryHash("YOUR_MOBFOX_INVENTORY_HASH");

        // The appNext, Adcash and Facebook interstitials are loaded now so they can be ready by
        // the time onDestroy checks and shows one.
        appNextInterstitial = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
        appNextInterstitial.loadAd();
        
        adcashInterstitial = new AdcashInterstitial("YOUR_ADCASH_INTERSTITIAL_ZONE_ID");
        adcashInterstitial.loadAd();

        facebookInterstitial = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        facebookInterstitial.loadAd();

        // AppBrain is initialised before AppBrain.getAds() is used in onDestroy.
        AppBrain.init(this);

	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is in init, which needs the bundle to choose between restored state and the
        // stored node.
        init(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the current checkbox states and m_sb*Vol values under the keys init reads back,
		// so a recreated Activity shows unsaved edits; these keys must stay in sync with init.
		super.onSaveInstanceState(outState);
		
		outState.putBoolean("chkMuteAlarm", m_chkMuteAlarm.isChecked());
		outState.putInt("sbAlarm", m_sbAlarmVol);
		outState.putBoolean("chkMuteDTMF", m_chkMuteDTMF.isChecked());
		outState.putInt("sbDTMF", m_sbDTMFVol);
		outState.putBoolean("chkMuteMusic", m_chkMuteMusic.isChecked());
		outState.putInt("sbMusic", m_sbMusicVol);
		outState.putBoolean("chkMuteNotification", m_chkMuteNotification.isChecked());
		outState.putInt("sbNotification", m_sbNotificationVol);
		outState.putBoolean("chkMutePhoneRing", m_chkMutePhoneRing.isChecked());
		outState.putInt("sbPhoneRing", m_sbPhoneRingVol);
		outState.putBoolean("chkMuteSystem", m_chkMuteSystem.isChecked());
		outState.putInt("sbSystem", m_sbSystemVol);
		outState.putBoolean("chkMuteVoiceCall", m_chkMuteVoiceCall.isChecked());
		outState.putInt("sbVoiceCall", m_sbVoiceCallVol);

	}

	/**
	 * These lifecycle overrides only call through to Activity and add no behaviour.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		
		// Stopping the refresh loop first keeps m_runnable from touching banner views after the
		// Activity is destroyed; the null check covers a destroy before init set the handler.
		if (m_handler != null) {
			m_handler.removeCallbacks(m_runnable);
		}
		// nextInt(5) returns 0 to 4, each selecting one interstitial network, so at most one is
		// shown per destroy, and only if it passes its own ready check.
		int r = new Random().nextInt(5);
		if (r == 0) {
			if ((appNextInterstitial != null) &&
				(appNextInterstitial.isAdLoaded())) {
				appNextInterstitial.showAd();
			}
		} else if (r == 1) {
			 StartAppAd.showAd(this);
		} else if (r == 2) {
			if ((adcashInterstitial != null) && (adcashInterstitial.isAdReady())) {
				adcashInterstitial.show(this);
			}
		} else if (r == 3) {    
			// The AppBrain case shows only when the Activity is really finishing, not when it is
			// destroyed for recreation such as a rotation.
			if (isFinishing()) {
		        AppBrain.getAds().showInterstitial(this);
		   } 	
		} else if (r == 4) { 
			if ((facebookInterstitial != null) && (facebookInterstitial.isAdLoaded())) {
				facebookInterstitial.show();
			}
		} 
		// super.onDestroy runs last, after the interstitial choice, so the Activity is still valid
		// when show is called.
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		boolean res = super.onCreateOptionsMenu(menu);
		// Item ids 0 and 1 are what onOptionsItemSelected checks, 0 for About and 1 for Exit.
		menu.add(0,0,0,m_resources.getString(R.string.about));
		menu.add(0,1,0,m_resources.getString(R.string.exit));
		return res;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result of the super call is returned unchanged even when this method handles the
		// item itself.
		boolean res = super.onOptionsItemSelected(item);
		if (item.getItemId() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(m_resources.getString(R.string.app_name));
			builder.setMessage(m_resources.getString(R.string.aboutMsg));
			// Not cancelable, so the About dialog closes only through its OK button.
			builder.setCancelable(false);
			builder.setPositiveButton(m_resources.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			builder.show();
		} else if (item.getItemId() == 1) {
			// Exit behaves like Close: it finishes without saving, and onDestroy follows.
			finish();
		}
		return res;
	}

}
