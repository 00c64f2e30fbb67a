/*
 * Starts the two local servers and builds MainActivity through its first lifecycle steps. It then
 * has AndroidHost run started services and pending main-looper work until three things hold: the
 * tracking server has at least five events, an activity was opened, and the receiver got a push
 * id. It stops waiting after 20 seconds and prints whatever was collected by then.
 */
package com.example.shop;

import android.content.Intent;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ScreenApiServer;
import standin.TrackingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example shop under Robolectric, the Android host here, against the stand-ins of
 * stubs/: it starts the stand-ins, opens MainActivity, does the host's part (runs the services
 * that were started) and prints what the stand-ins received and what opened. It is no test.
 */
@RunWith(AndroidHost.Runner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        TrackingServer.start();
        ScreenApiServer.start();

        Robolectric.buildActivity(MainActivity.class).setup();

        // Filled inside the condition because each getNextStartedActivity call removes the intent
        // it returns. Collecting here keeps every opened activity for the report below.
        List<Intent> opened = new ArrayList<Intent>();
        AndroidHost.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                opened.add(i);
            }
            return TrackingServer.received.size() >= 5 && !opened.isEmpty() && ShopGcmReceiver.pushId != null;
        }, 20000);

        System.out.println("\n== The tracking stand-in received:");
        for (Map<String, String> event : TrackingServer.received) {
            System.out.println("  " + event.get("ts80") + " label " + event.get("ts81") + value(event, "ts131")
                    + value(event, "ts82") + value(event, "ts89"));
        }
        System.out.println("== The screen API stand-in received:");
        for (String request : ScreenApiServer.requests) {
            System.out.println("  " + request);
        }
        System.out.println("== Opened:");
        for (Intent intent : opened) {
            CheckScreenRes screen = (CheckScreenRes) intent.getSerializableExtra("CheckScreenDataJsonObj");
            System.out.println("  " + intent.getComponent().getClassName() + " with the " + screen.getType()
                    + " screen " + screen.getResult().getConfig().getScreenId());
        }
        System.out.println("== The shop's receiver got push id " + ShopGcmReceiver.pushId + "\n");
    }

    /**
     * Formats an optional field as ", key value", or as empty text when the key is missing or its
     * value is empty; for example, a map holding "k" to "7" gives ", k 7".
     */
    private static String value(Map<String, String> event, String key) {
        return event.get(key) == null || event.get(key).isEmpty() ? "" : ", " + key + " " + event.get(key);
    }
}
