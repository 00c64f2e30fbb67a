/*
 * Receives a broadcast with a "referrer" extra and saves it to preferences through
 * UtilsBucksTracks. If an advertiser id was saved by an earlier AppTracker setup, it builds an
 * AppTracker with that id, sends a referrer event, and also writes the value to the "mat_referrer"
 * store. Without a saved id the method returns early, so the "mat_referrer" copy is skipped.
 */
package com.braroto.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.braroto.core.util.BucksLog;
import com.braroto.core.util.UtilsBucksTracks;

public class AcoTracker extends BroadcastReceiver {

	 
	 @Override
	 public void onReceive(Context context, Intent intent) {
		 String referrer = intent.getStringExtra("referrer");
		 if(referrer != null){
			 BucksLog.i(getClass().getName(),"123 receiver  AcoTracker referrer["+referrer+"]");
			 UtilsBucksTracks.saveStringInSP(context, "referrer", referrer);
				// Returning here also skips the "mat_referrer" write below.
				if(UtilsBucksTracks.getStringFromSP(context, "key_advertise_id") .equals("")) return; 
				// Building the tracker runs its full init, which includes replaying stored calls
				// and the install check, before the referrer event is sent.
				AppTracker acoAppTracker = new  AppTracker(context, UtilsBucksTracks.getStringFromSP(context, "key_advertise_id"));
				acoAppTracker.trackRefererrer();
			 
		 }else{
			 BucksLog.i(getClass().getName()," referrer null!!!");
		 }
		 if(referrer != null){
			 SharedPreferences prefs = context.getSharedPreferences("mat_referrer", Context.MODE_PRIVATE);
			 SharedPreferences.Editor editor = prefs.edit();
			 editor.putString("referrer", referrer); 
			 editor.commit();
		 }
		 
	 }
}
