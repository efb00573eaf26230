/*
 * Runs as an Android service that watches for headset plug-in and audio-becoming-noisy broadcasts
 * and then applies the stored audio settings for that event. onCreate gets the AudioManager, opens
 * the preference store, reads the monitor flag and registers a broadcast receiver. The receiver
 * turns each event into a start-service intent, limited to this app's package, carrying an action
 * that onStartCommand handles. When the monitor flag is 1, onStartCommand starts a thread running
 * MyRunnable in plug-in or plug-out mode. CUSTOM_ACTION reloads the flag, and onDestroy
 * unregisters the receiver.
 */
package com.appspot.sohguanh.AudioConfig;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;

public class AudioConfigService extends Service
{
	public static String TAG                     = "AudioConfigService";
	/**
	 * The receiver sends these action strings and onStartCommand compares against them ignoring
	 * case, so both sides must use the same values.
	 */
	public static String HEADSET_PLUG_IN_ACTION  = "com.example.AudioConfig.HEADSET_PLUG_IN_ACTION";
	public static String HEADSET_PLUG_OUT_ACTION = "com.example.AudioConfig.HEADSET_PLUG_OUT_ACTION";
	public static String CUSTOM_ACTION           = "com.example.AudioConfig.CUSTOM_ACTION";
	
	/**
	 * Mode values passed to MyRunnable; run acts only on these two and does nothing for any other
	 * value.
	 */
	private static int HEADSET_PLUG_IN = 0;
	private static int HEADSET_PLUG_OUT = 1;
	
    private BroadcastReceiver m_broadcastReceiver = null;
    private AudioManager m_audioManager;
    private AudioConfigStore m_prefs;
    /**
     * Only the value 1 enables handling of plug events; any other value makes those start commands
     * do nothing. It is read in onCreate and again on CUSTOM_ACTION.
     */
    private int m_needToMonitor;
    
	/**
	 * Makes the AudioManager match the stored node for one mode: A2DP, SCO, microphone and
	 * speakerphone are each compared with their stored flag, and the setter is called only when
	 * the current state differs.
	 */
	class MyRunnable implements Runnable
	{
		private Intent m_intent;
		private int m_mode;
		private AudioConfigStore m_prefs;
		private AudioManager m_audioManager;
		private AudioConfigService m_context;
		
		public MyRunnable (Context context, Intent intent, int mode, AudioConfigStore prefs, AudioManager audioManager)
		{
			m_context = (AudioConfigService) context;
			m_intent = intent;
			m_mode = mode;
			m_prefs = prefs;
			m_audioManager = audioManager;
		}
		public void run()
		{
		    if (m_mode == HEADSET_PLUG_IN)
			{
	            // The node is read from the store on every run, so the most recently saved choices
	            // apply.
	            AudioNode node = m_prefs.getAudioNodeFromStore();
	    		if (node.m_chkBluetoothA2DP_plugin == true)
	    		{
	    			if (m_audioManager.isBluetoothA2dpOn() == false) {
	    				m_audioManager.setBluetoothA2dpOn(true);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isBluetoothA2dpOn() == true) {
	    				m_audioManager.setBluetoothA2dpOn(false);
	    			}
	    		}
	    		if (node.m_chkBluetoothSCO_plugin == true)
	    		{
	    			if (m_audioManager.isBluetoothScoOn() == false) {
	    				m_audioManager.setBluetoothScoOn(true);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isBluetoothScoOn() == true) {
	    				m_audioManager.setBluetoothScoOn(false);
	    			}
	    		}
	    		// The microphone flag is the inverse of mute: true means the microphone should be
	    		// live, so only an existing mute is cleared.
	    		if (node.m_chkMicrophone_plugin == true)
	    		{
	    			if (m_audioManager.isMicrophoneMute() == true) {
	    				m_audioManager.setMicrophoneMute(false);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isMicrophoneMute() == false) {
	    				m_audioManager.setMicrophoneMute(true);
	    			}
	    		}
	    		if (node.m_chkSpeakerphone_plugin == true)
	    		{
	    			if (m_audioManager.isSpeakerphoneOn() == false) {
	    				m_audioManager.setSpeakerphoneOn(true);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isSpeakerphoneOn() == true) {
	    				m_audioManager.setSpeakerphoneOn(false);
	    			}
	    		}
			}
			else if (m_mode == HEADSET_PLUG_OUT)
			{
	            // Plug-out follows the same per-setting logic but reads the *_plugout flags.
	            AudioNode node = m_prefs.getAudioNodeFromStore();
	    		if (node.m_chkBluetoothA2DP_plugout == true)
	    		{
	    			if (m_audioManager.isBluetoothA2dpOn() == false) {
	    				m_audioManager.setBluetoothA2dpOn(true);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isBluetoothA2dpOn() == true) {
	    				m_audioManager.setBluetoothA2dpOn(false);
	    			}
	    		}
	    		if (node.m_chkBluetoothSCO_plugout == true)
	    		{
	    			if (m_audioManager.isBluetoothScoOn() == false) {
	    				m_audioManager.setBluetoothScoOn(true);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isBluetoothScoOn() == true) {
	    				m_audioManager.setBluetoothScoOn(false);
	    			}
	    		}
	    		if (node.m_chkMicrophone_plugout == true)
	    		{
	    			if (m_audioManager.isMicrophoneMute() == true) {
	    				m_audioManager.setMicrophoneMute(false);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isMicrophoneMute() == false) {
	    				m_audioManager.setMicrophoneMute(true);
	    			}
	    		}
	    		if (node.m_chkSpeakerphone_plugout == true)
	    		{
	    			if (m_audioManager.isSpeakerphoneOn() == false) {
	    				m_audioManager.setSpeakerphoneOn(true);
	    			}
	    		}
	    		else
	    		{
	    			if (m_audioManager.isSpeakerphoneOn() == true) {
	    				m_audioManager.setSpeakerphoneOn(false);
	    			}
	    		}
			}
		}
	}

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null refuses binding, so the service is driven only through startService
        // intents.
        return null;
    }

	@Override
	public void onCreate()			
	{
	    m_audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);      
	    // Preferences live in a private SharedPreferences file named after AudioConfigStore.TAG.
	    m_prefs = new AudioConfigStore(this.getSharedPreferences(AudioConfigStore.TAG, Context.MODE_PRIVATE));
	    m_needToMonitor = m_prefs.getMonitor();
	    
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // The becoming-noisy broadcast is treated as the plug-out event; a headset-plug broadcast
        // with state 0 is not forwarded.
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        m_broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {   
                String action = intent.getAction();                

                // Broadcasts without an action are ignored.
                if (action != null)
                {
                	if (action.equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG))
                	{
	                    // A "state" of 1 means a headset has been plugged in
	                    if (intent.getIntExtra("state", 0) == 1)
	                    {
	                        Intent a_intent = new Intent(HEADSET_PLUG_IN_ACTION);
	                        // Setting the package keeps the intent inside this app.
	                        a_intent.setPackage(context.getPackageName());
	                        context.startService(a_intent);
	                    }	                    
                	}
                	else if (action.equalsIgnoreCase(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
                	{
	                    context.startService(new Intent(HEADSET_PLUG_OUT_ACTION).setPackage(context.getPackageName()));
                	}
                }
            }
        };
        // Registered at runtime, the receiver gets events only while this service exists.
        registerReceiver(m_broadcastReceiver, filter);        
	}
	
	@Override
	public void onDestroy()
	{
        // Matches the registration in onCreate; without it the receiver would outlive the service.
        unregisterReceiver(m_broadcastReceiver);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = null;
		
		// A sticky restart can deliver a null intent, which is treated as having no action.
		if (intent != null) {
			action = intent.getAction(); 
		}		
		if (action != null)
		{
			if (action.equalsIgnoreCase(HEADSET_PLUG_IN_ACTION))
			{				
				// Do not spawn Thread when m_needToMonitor == 0, it is unnecessary
				if (m_needToMonitor == 1)
				{
					// Reading the store and calling the AudioManager happen on a new thread for
					// each event, off the main thread.
					Thread thr = new Thread(new MyRunnable(this, intent, HEADSET_PLUG_IN, m_prefs, m_audioManager));
					thr.start();
				}
			}
			else if (action.equalsIgnoreCase(HEADSET_PLUG_OUT_ACTION))
			{
				// Do not spawn Thread when m_needToMonitor == 0, it is unnecessary
				if (m_needToMonitor == 1)
				{
					Thread thr = new Thread(new MyRunnable(this, intent, HEADSET_PLUG_OUT, m_prefs, m_audioManager));
					thr.start();
				}
			}
			else if (action.equalsIgnoreCase(CUSTOM_ACTION))
			{
				// Reload the monitor setting from the store
				m_needToMonitor = m_prefs.getMonitor();
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed, so the receiver
		// is registered again by onCreate.
		return START_STICKY;
	}
}
