/*
 * Plain value holder for eight boolean audio flags, four ending in plugin and four in plugout,
 * copied to and from preference keys by AudioConfigStore.
 */
package com.appspot.sohguanh.AudioConfig;

class AudioNode 
{
	public boolean m_chkBluetoothA2DP_plugin;
	public boolean m_chkBluetoothSCO_plugin;
	public boolean m_chkMicrophone_plugin;
	public boolean m_chkSpeakerphone_plugin;
	 
	public boolean m_chkBluetoothA2DP_plugout;
	public boolean m_chkBluetoothSCO_plugout;
	public boolean m_chkMicrophone_plugout;
	public boolean m_chkSpeakerphone_plugout;
		
	/**
	 * All eight parameters are booleans, so swapped arguments still compile. Callers must pass the
	 * four plugin flags first, in A2DP, SCO, microphone, speakerphone order, then the four plugout
	 * flags in the same order.
	 */
	public AudioNode (boolean chkBluetoothA2DP_plugin,boolean chkBluetoothSCO_plugin,
			boolean chkMicrophone_plugin, boolean chkSpeakerphone_plugin,
			boolean chkBluetoothA2DP_plugout, boolean chkBluetoothSCO_plugout,
			boolean chkMicrophone_plugout, boolean chkSpeakerphone_plugout)
	{
		 m_chkBluetoothA2DP_plugin=chkBluetoothA2DP_plugin;
		 m_chkBluetoothSCO_plugin=chkBluetoothSCO_plugin;
		 m_chkMicrophone_plugin=chkMicrophone_plugin;
		 m_chkSpeakerphone_plugin=chkSpeakerphone_plugin;
		 
		 m_chkBluetoothA2DP_plugout=chkBluetoothA2DP_plugout;
		 m_chkBluetoothSCO_plugout=chkBluetoothSCO_plugout;
		 m_chkMicrophone_plugout=chkMicrophone_plugout;
		 m_chkSpeakerphone_plugout=chkSpeakerphone_plugout;		
	}
	
}
