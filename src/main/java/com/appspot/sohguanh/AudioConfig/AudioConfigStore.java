/*
 * Persists app settings in one SharedPreferences instance: a monitor int, an eight-flag AudioNode,
 * and a VolumeNode made of seven mute-flag and level pairs. Each put method stages its values on
 * the one shared Editor and then commits. Each get method reads straight from the preferences,
 * with a default for any key never written. A key string in a put method must therefore match its
 * get counterpart exactly, or the value silently reads back as the default. Listener registration
 * is passed through so other code can react to those commits.
 */
package com.appspot.sohguanh.AudioConfig;

import android.content.SharedPreferences;

import java.util.Map;

public class AudioConfigStore 
{
	private SharedPreferences 			m_appInfo;
	/**
	 * Created once in the constructor and reused by every put method; staged values stay invisible
	 * to getters until writeToDisk commits them.
	 */
	private SharedPreferences.Editor 	m_appInfoEditor	;
	private Map<String, ?>				m_mapAppInfo;
	public static String 				TAG			= "AudioConfigStore";
	public static String 				PREF_TAG	= "monitor";
	
	public AudioConfigStore(SharedPreferences  preference)
	{
	 	m_appInfo = preference;
	 	m_appInfoEditor = m_appInfo.edit();
	}

	/**
	 * commit() applies the staged edits atomically and writes them to disk synchronously on the
	 * calling thread, so each put method's batch becomes visible as a whole.
	 */
	public void writeToDisk()
	{
		m_appInfoEditor.commit();
	}
	
    /**
     * getMonitor reads this back with a default of 0, so a preference file with no monitor key
     * reports 0.
     */
    public void putMonitor(int needMonitor)
    {
	 	m_appInfoEditor.putInt(PREF_TAG, needMonitor);
	 	writeToDisk();
    }
    public int getMonitor()
    {
		return (m_appInfo.getInt(PREF_TAG,0));
    }
	
    public void putAudioNodeToStore(AudioNode audioNode)
    {
    	m_appInfoEditor.putBoolean("chkBluetoothA2DP_plugin",audioNode.m_chkBluetoothA2DP_plugin);
    	m_appInfoEditor.putBoolean("chkBluetoothSCO_plugin",audioNode.m_chkBluetoothSCO_plugin);
    	m_appInfoEditor.putBoolean("chkMicrophone_plugin",audioNode.m_chkMicrophone_plugin);
    	m_appInfoEditor.putBoolean("chkSpeakerphone_plugin",audioNode.m_chkSpeakerphone_plugin);   
    	m_appInfoEditor.putBoolean("chkBluetoothA2DP_plugout",audioNode.m_chkBluetoothA2DP_plugout);   
    	m_appInfoEditor.putBoolean("chkBluetoothSCO_plugout",audioNode.m_chkBluetoothSCO_plugout);   
    	m_appInfoEditor.putBoolean("chkMicrophone_plugout",audioNode.m_chkMicrophone_plugout);   
    	m_appInfoEditor.putBoolean("chkSpeakerphone_plugout",audioNode.m_chkSpeakerphone_plugout);      
		writeToDisk();   		
    }
    
    /**
     * Every key falls back to false when absent, so a fresh store yields an all-false node.
     * Arguments must follow the constructor's order: the four plugin flags, then the four plugout
     * flags.
     */
    public AudioNode getAudioNodeFromStore()
    {
 
     	boolean chkBluetoothA2DP_plugin		= m_appInfo.getBoolean("chkBluetoothA2DP_plugin",false);
     	boolean chkBluetoothSCO_plugin		= m_appInfo.getBoolean("chkBluetoothSCO_plugin",false);
     	boolean chkMicrophone_plugin	    = m_appInfo.getBoolean("chkMicrophone_plugin",false);
     	boolean chkSpeakerphone_plugin		= m_appInfo.getBoolean("chkSpeakerphone_plugin",false);     	
     	
     	boolean chkBluetoothA2DP_plugout	= m_appInfo.getBoolean("chkBluetoothA2DP_plugout",false);
     	boolean chkBluetoothSCO_plugout		= m_appInfo.getBoolean("chkBluetoothSCO_plugout",false);
     	boolean chkMicrophone_plugout	    = m_appInfo.getBoolean("chkMicrophone_plugout",false);
     	boolean chkSpeakerphone_plugout		= m_appInfo.getBoolean("chkSpeakerphone_plugout",false);   
  
     	return (new AudioNode(chkBluetoothA2DP_plugin,chkBluetoothSCO_plugin,chkMicrophone_plugin,chkSpeakerphone_plugin,chkBluetoothA2DP_plugout,chkBluetoothSCO_plugout,chkMicrophone_plugout,chkSpeakerphone_plugout));
    }
    
    /**
     * Each of the seven streams is stored as a mute boolean under a chkMute key and a level int
     * under an sb key, and one commit covers all fourteen values.
     */
    public void putVolumeNodeToStore(VolumeNode volumenode)
    {
    	m_appInfoEditor.putBoolean("chkMuteAlarm",volumenode.m_chkMuteAlarm);
    	m_appInfoEditor.putInt("sbAlarm",volumenode.m_sbAlarm);
    	
    	m_appInfoEditor.putBoolean("chkMuteDTMF",volumenode.m_chkMuteDTMF);
    	m_appInfoEditor.putInt("sbDTMF",volumenode.m_sbDTMF);
    	 
    	m_appInfoEditor.putBoolean("chkMuteMusic",volumenode.m_chkMuteMusic);
    	m_appInfoEditor.putInt("sbMusic",volumenode.m_sbMusic);
    	
    	m_appInfoEditor.putBoolean("chkMuteNotification",volumenode.m_chkMuteNotification);
    	m_appInfoEditor.putInt("sbNotification",volumenode.m_sbNotification);
    	
    	m_appInfoEditor.putBoolean("chkMutePhoneRing",volumenode.m_chkMutePhoneRing);
    	m_appInfoEditor.putInt("sbPhoneRing",volumenode.m_sbPhoneRing);
    	
    	m_appInfoEditor.putBoolean("chkMuteSystem",volumenode.m_chkMuteSystem);
    	m_appInfoEditor.putInt("sbSystem",volumenode.m_sbSystem);
    	
    	m_appInfoEditor.putBoolean("chkMuteVoiceCall",volumenode.m_chkMuteVoiceCall);
    	m_appInfoEditor.putInt("sbVoiceCall",volumenode.m_sbVoiceCall);

		writeToDisk();   		
    }
    
    public VolumeNode getVolumeNodeFromStore()
    {
          
    	// Levels default to -1 and mute flags to false, so a never-saved stream can be told apart
    	// from a saved level of 0; for example, before putVolumeNodeToStore runs, sbMusic reads as
    	// -1.
    	return (new VolumeNode(m_appInfo.getBoolean("chkMuteAlarm",false),m_appInfo.getInt("sbAlarm",-1),
    			m_appInfo.getBoolean("chkMuteDTMF",false),m_appInfo.getInt("sbDTMF",-1),
    			m_appInfo.getBoolean("chkMuteMusic",false),m_appInfo.getInt("sbMusic",-1),
    			m_appInfo.getBoolean("chkMuteNotification",false),m_appInfo.getInt("sbNotification",-1),
    			m_appInfo.getBoolean("chkMutePhoneRing",false),m_appInfo.getInt("sbPhoneRing",-1),
    			m_appInfo.getBoolean("chkMuteSystem",false),m_appInfo.getInt("sbSystem",-1),
    			m_appInfo.getBoolean("chkMuteVoiceCall",false),m_appInfo.getInt("sbVoiceCall",-1)
    			));
    }
    /**
     * SharedPreferences keeps only weak references to registered listeners, so the caller must
     * hold its own reference or the listener can be collected. Listeners are notified when a
     * commit changes a value, including commits from the put methods here.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
    	m_appInfo.registerOnSharedPreferenceChangeListener(listener);
    }
    
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
    	m_appInfo.unregisterOnSharedPreferenceChangeListener(listener);
    }
	 
}
