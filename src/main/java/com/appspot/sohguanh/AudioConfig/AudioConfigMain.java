/*
 * Builds the launcher screen from stored settings. init reads the monitor flag from the
 * AudioConfigStore preferences into the checkbox. Each toggle writes 1 or 0 back and restarts the
 * service so it rereads the flag. Three buttons each open one screen through openOnClick, and the
 * service is also started once on every creation, whatever the flag says.
 */
package com.appspot.sohguanh.AudioConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Launcher screen: switches headset monitoring on or off and opens the route, stream and app wall
 * screens.
 */
public class AudioConfigMain extends Activity {

	public static String TAG = "AudioConfigMain";

	private CheckBox m_chkMonitor;
	private AudioConfigStore m_store;

	/**
	 * Starts the service with CUSTOM_ACTION, as RebootReceiver does, so that it runs and reloads
	 * the monitor setting.
	 */
	private void startMonitorService() {
		Intent audioConfigService = new Intent(this, AudioConfigService.class);
		audioConfigService.setAction(AudioConfigService.CUSTOM_ACTION);
		startService(audioConfigService);
	}

	/**
	 * screen is final so the click listener can capture it; each click starts the activity of that
	 * class.
	 */
	private void openOnClick(int buttonId, final Class<?> screen) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(AudioConfigMain.this, screen));
			}
		});
	}

	private void init() {
		m_store = new AudioConfigStore(this.getSharedPreferences(AudioConfigStore.TAG, Context.MODE_PRIVATE));
		this.setContentView(R.layout.main);

		m_chkMonitor = (CheckBox) findViewById(R.id.chkMonitor);
		// Only the stored value 1 shows checked. It is set before the listener is attached, so
		// restoring it neither writes the store nor starts the service again.
		m_chkMonitor.setChecked(m_store.getMonitor() == 1);
		m_chkMonitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				m_store.putMonitor(isChecked ? 1 : 0);
				startMonitorService();
			}
		});

		openOnClick(R.id.btnRoute, AudioConfigSetRoute.class);
		openOnClick(R.id.btnStream, AudioConfigSetStream.class);
		openOnClick(R.id.btnAppwall, MyAppwall.class);

		// Runs on each creation even with monitoring off; the test expects exactly this one start
		// before any click.
		startMonitorService();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
}
