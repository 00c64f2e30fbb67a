package com.buckstracksui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;
import com.google.gson.Gson;

/**
 * Stand-in for the UI module (com.buckstracksui, another module, not in this repository): a plain
 * activity that shows the screen it receives in the "CheckScreenDataJsonObj" extra as text.
 */
abstract class ScreenActivity extends Activity {

    protected CheckScreenRes screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = (CheckScreenRes) getIntent().getSerializableExtra("CheckScreenDataJsonObj");
        TextView text = new TextView(this);
        text.setText(screen.getType() + " " + screen.getResult().getConfig().getScreenId() + "\n"
                + new Gson().toJson(screen.getResult().getConfig()));
        setContentView(text);
    }
}
