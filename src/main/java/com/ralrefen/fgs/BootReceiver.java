/*
 * Starts the Fgs service once the device finishes booting, but only when the "start" flag read
 * through Settings is true; it defaults to false.
 */
package com.ralrefen.fgs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && new Settings(context).getBooleanpreferences("start",false))
		{
		context.startService(new Intent(context, Fgs.class));
		}
	}

	
}
