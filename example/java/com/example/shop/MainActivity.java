package com.example.shop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.braroto.core.Buckstracks;

/**
 * The example shop's screen: it reports install, open, a custom event and a purchase, and opens
 * the landing screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Example Shop");
        setContentView(text);

        Buckstracks.trackInst(this);
        Buckstracks.trackOpen(this);
        Buckstracks.trackCustomEvent("7", "level-2", this);
        Buckstracks.trackPurchase("EUR", "9.99", this);
        new LandingScreen(this);
    }
}
