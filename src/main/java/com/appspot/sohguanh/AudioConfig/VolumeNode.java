package com.appspot.sohguanh.AudioConfig;

/**
 * Plain holder of seven streams, each with a mute flag and a volume level.
 */
class VolumeNode 
{
	public boolean m_chkMuteAlarm;
	public int m_sbAlarm;
	public boolean m_chkMuteDTMF;
	public int m_sbDTMF;
	public boolean m_chkMuteMusic;
	public int m_sbMusic;
	public boolean m_chkMuteNotification;
	public int m_sbNotification;
	public boolean m_chkMutePhoneRing;
	public int m_sbPhoneRing;
	public boolean m_chkMuteSystem;
	public int m_sbSystem;
	public boolean m_chkMuteVoiceCall;
	public int m_sbVoiceCall;
		
	/**
	 * Mute flag then level, stream by stream: alarm, DTMF, music, notification, ring, system,
	 * voice call, as AudioConfigStore and AudioConfigSetStream pass them.
	 */
	public VolumeNode (boolean chkMuteAlarm, int sbAlarm, boolean chkMuteDTMF, int sbDTMF,
			boolean chkMuteMusic, int sbMusic, boolean chkMuteNotification, int sbNotification,
			boolean chkMutePhoneRing, int sbPhoneRing, boolean chkMuteSystem, int sbSystem,
			boolean chkMuteVoiceCall, int sbVoiceCall)
	{
		 m_chkMuteAlarm=chkMuteAlarm;
		 m_sbAlarm=sbAlarm;
		 m_chkMuteDTMF=chkMuteDTMF;
		 m_sbDTMF=sbDTMF;
		 m_chkMuteMusic=chkMuteMusic;
		 m_sbMusic=sbMusic;
		 m_chkMuteNotification=chkMuteNotification;
		 m_sbNotification=sbNotification;
		 m_chkMutePhoneRing=chkMutePhoneRing;
		 m_sbPhoneRing=sbPhoneRing;
		 m_chkMuteSystem=chkMuteSystem;
		 m_sbSystem=sbSystem;
		 m_chkMuteVoiceCall=chkMuteVoiceCall;
		 m_sbVoiceCall=sbVoiceCall;
	}
	
}
