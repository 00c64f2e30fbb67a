package com.example.shop;

import android.content.Context;
import android.util.Log;

import com.braroto.core.gcm.GcmBroadcastReceiver;

/**
 * The shop's push receiver: the library's receiver, with the shop's service and what the shop
 * does with its push id (it keeps the last one).
 */
public class ShopGcmReceiver extends GcmBroadcastReceiver {

    public static volatile String pushId;

    @Override
    protected void eventPushIdArrived(String pushId, Context ctx) {
        ShopGcmReceiver.pushId = pushId;
        Log.i(TAG, "push id " + pushId);
    }

    @Override
    protected String getServiceIntentName() {
        return ShopGcmService.class.getName();
    }
}
