/*
 * Starts AudioConfigService, tagged with that service's custom action, on any broadcast this
 * receiver gets, such as the boot-completed one its log names.
 */
package com.appspot.sohguanh.AudioConfig.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appspot.sohguanh.AudioConfig.AudioConfigService;

public class RebootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("receive BOOT_COMPLETED from Android");
		Intent audioConfigService = new Intent(context, AudioConfigService.class);
		audioConfigService.setAction(AudioConfigService.CUSTOM_ACTION);
		// The intent names its target class, so only AudioConfigService gets it.
		context.startService(audioConfigService);
	}
}
