/*
 * Reads an attribution id from the Facebook app's content provider, caches it under "key_fb" when
 * one is found, and returns the cached value.
 */
package com.braroto.core.configuration;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.braroto.core.util.UtilsBucksTracks;

public class ManageFacebook
{

    private Context ctx;
    private static final Uri ATTRIBUTION_ID_CONTENT_URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");


    public ManageFacebook(Context context)
    {
        ctx = context;
    }

    public String getFacebookAttributionId()
    {

        String[] projection = { "aid" };
        Cursor c = ctx.getContentResolver().query(ATTRIBUTION_ID_CONTENT_URI, projection, null, null, null);


        // Only a non-null id from the first row overwrites the cache. When the cursor is null or
        // empty, the id cached by an earlier call is returned instead.
        if (c != null && c.moveToFirst() && c.getString(c.getColumnIndex("aid")) != null) {
            UtilsBucksTracks.saveStringInSP(ctx, "key_fb", c.getString(c.getColumnIndex("aid")));
        }
        if (c != null) {
            c.close();
        }
        return UtilsBucksTracks.getStringFromSP(ctx, "key_fb");
    }

}
