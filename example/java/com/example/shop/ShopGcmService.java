/*
 * Collects each notice that the library's push service passes to the three hooks, as a prefixed
 * string, in a list that other threads can read while it grows.
 */
package com.example.shop;

import com.braroto.core.gcm.GcmIntentService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shop's push service: the library's service, keeping what the server sent it.
 */
public class ShopGcmService extends GcmIntentService {

    /**
     * Copy-on-write, so a reader can iterate while the service thread appends.
     */
    public static final List<String> received = new CopyOnWriteArrayList<String>();

    @Override
    protected void recivedErrorMsgFromServer(String msg) {
        received.add("error " + msg);
    }

    @Override
    protected void deleteMessageFromServer(String msg) {
        received.add("deleted " + msg);
    }

    @Override
    protected void recivedMessageFromServer(String msg) {
        received.add("message " + msg);
    }
}
