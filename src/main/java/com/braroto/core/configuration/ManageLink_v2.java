/*
 * Each instance is a Runnable that owns its own HTTP client, built in the constructor and shut
 * down at the end of run. The LinkerBean constructor covers new calls and the Events constructor
 * covers stored ones, and isNew decides whether a failed call is saved through ManageEvent. A 200
 * reply to a LinkerBean call may carry a push id, which is stored and broadcast to this app's
 * package.
 */
package com.braroto.core.configuration;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.braroto.core.bean.LinkerBean;
import com.braroto.core.bean.ResGcmBean;
import com.braroto.core.model.Events;
import com.braroto.core.model.ManageEvent;
import com.braroto.core.util.BucksLog;
import com.braroto.core.util.ConstTracker;
import com.braroto.core.util.UtilsBucksTracks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Sends one GET: a new event's URL, or a stored event's own link. On HTTP 200 it deletes the sent
 * stored event, if any, and handles a new event's response body.
 * Otherwise the link is stored for a later retry.
 */
public class ManageLink_v2 implements Runnable
{



	private String link;
    HttpClient httpClient;
    HttpResponse response = null;
    Context ctx;
    /**
     * When false, failures are not saved again. A stored event that fails stays stored, because it
     * is deleted only on HTTP 200.
     */
    boolean isNewCalls= true;
    Events events=null;
    LinkerBean linker;
    /**
     * HTTP status of the last request. It stays -2 when no response arrived.
     */
    public int status = -2;


    public ManageLink_v2(Context context, LinkerBean linker, boolean isNew)
	{
        this.linker = linker;
        this.ctx = context;
        this.httpClient = getHttpClient();
        isNewCalls = isNew;
	}

    public ManageLink_v2(Context context, Events events, boolean isNew)
    {
        this.events = events;
        this.ctx = context;
        this.httpClient = getHttpClient();
        isNewCalls = isNew;
    }

    /**
     * The timeouts are 10 s to connect and 10 s between reads, and ports 80 and 443 are the
     * defaults for the two schemes.
     */
    private HttpClient getHttpClient() {
        // sets up parameters
        HttpParams params = new BasicHttpParams();
        // register the SSL and non-SSL protocol factories
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpConnectionParams.setConnectionTimeout(params, 10*1000);
        HttpConnectionParams.setSoTimeout(params, 10*1000);

        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(cm, params);
    }

    @Override
	public void run()
	{
        if (events!=null) {
            link = events.getLink_to_send();
        }

        // Each constructor sets only one of events and linker, so only one of these two
        // assignments applies.
        if (linker!=null)
            link = linker.createUrl();

		// Nothing is saved for an empty link, since there is nothing to retry.
		if (link == null || link.equals(""))
		{
			BucksLog.e(getClass().getName(), "link[" + link + "] NON e' valorizzato!!!!");

			return;

		}

        HttpGet request = new HttpGet(link);

        try {
            // The result of the extra test request is ignored and its failure is only printed, so
            // it never stops the real request below.
            if (ConstTracker.IS_TEST) {

                httpClient.execute(new HttpGet(linker.createUrlTest()));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

		try
		{
			response = httpClient.execute(request);

            status = response.getStatusLine().getStatusCode();

            // Any status other than 200, such as 404 or 500, saves the link for retry when
            // isNewCalls is true.
            if (status==200) {


                if (events!=null)
                ManageEvent.getInstance(ctx).deleteEvent(events);

                // A stored event has no LinkerBean, so its response needs no handling.
                if (linker!=null)
                manageResponse(linker,response);

                BucksLog.d(getClass().getName(), "ManageLink_v2 - Event was sent");

            }else {
                saveCall(link);
            }

		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
            saveCall(link);
		} catch (IOException e)
		{
			// Connection errors and timeouts end up here and are saved for retry, just like an
			// error status.
			e.printStackTrace();
                saveCall(link);
		} finally {
            // Closes this instance's connections, whether or not a response body was read.
            httpClient.getConnectionManager().shutdown();
        }
	}

    /**
     * Runs only after a 200 reply to a LinkerBean call. An OPEN action clears the stored
     * notification id before the body is read.
     */
    private void manageResponse(LinkerBean linkerBean, HttpResponse response) throws IllegalStateException, IOException {


        if (linkerBean.getAction()!=null) {
            if (linkerBean.getAction().equals("OPEN")) {

                UtilsBucksTracks.saveStringInSP(ctx, "key_notification_id", "");
            }
        }


        // controlla se la risposta è quella del push o di altro
        InputStream in = response.getEntity().getContent();
        String responseString = processStream(in);

        // An empty body means there is no push id, so nothing else happens.
        if (responseString.equals("")) return;


        Gson gs= new Gson();
        ResGcmBean res = null;
        try {
            // Parse errors, and a null result from Gson, end in the catch below and are only
            // logged.
            res = gs.fromJson(responseString,ResGcmBean.class);

            BucksLog.d(getClass().getName(), "ResGcmBean responseString[" + responseString + "] res.gcm_push_id[" + res.gcm_push_id + "]");

            if (res.gcm_push_id != null && !res.gcm_push_id.isEmpty()) {

                UtilsBucksTracks.saveStringInSP(ctx, "key_psh_id", res.gcm_push_id);


                // setPackage limits the broadcast to receivers in this app, and the extras carry
                // the new push id.
                Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
                intent.putExtra("key_receiver_trasmit_regid_pshid","key_receiver_trasmit_regid_pshid");
                intent.putExtra("key_pushid_arrived", res.gcm_push_id);
                intent.setPackage(ctx.getPackageName());
                ctx.sendBroadcast(intent);

                BucksLog.d(getClass().getName(), pushIdCount++ + ". action: " + " [" + linkerBean.getAction() + "]" + "  gcm push id [" + res.gcm_push_id + "]");
            }
        } catch (Exception e) {

            BucksLog.e(getClass().getName(),"error with response of ManageLink_v2");
            e.printStackTrace();
        }
    }
    /**
     * Counts push ids seen across all instances. It is used only to number log lines.
     */
    public static int pushIdCount = 0;

    void saveCall(String link) {

        // With isNewCalls false nothing is saved, so a retry of a stored event does not add a
        // second copy of its link.
        if (!isNewCalls) return;

        /* SAVE THE LINK */
        long id = ManageEvent.getInstance(ctx).saveLink(link);

        BucksLog.i(getClass().getName(), "saved link[" + link + "] id[" + id + "]");

    }

    /**
     * Reads the whole body one char at a time, using the platform's default charset. A read error
     * keeps the chars read so far, and a null stream gives an empty string.
     */
    private String processStream(final InputStream source)
    {
        if(source == null)
            return "";

        final Reader reader = new InputStreamReader(source);
        StringBuffer buff = new StringBuffer();
        int data;
        char dataChar;
        try {
            data = reader.read();
            // The next char is read before the current one is appended, so the loop stops right
            // after appending the last char.
            while (data != -1)
            {
                dataChar = (char) data;
                data = reader.read();
                buff.append(dataChar);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return buff.toString();
    }
}
