/*
 * Sends a JSON string by HTTP POST to a URL and then posts a RESPONSE_TATS message to a Handler.
 * doRun checks its inputs and calls retrieveStream, which sends the request and returns the
 * response body as a stream, or null on failure. processStream then reads that stream into a
 * String and closes it. The text it reads is used for logging only.
 */
package com.braroto.core.task;

import android.os.Handler;

import com.braroto.core.util.BucksLog;
import com.braroto.core.util.ConstTracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;

public class JsonHandlerTaskSender extends AbstractRunnable {
    private String url = null;
    private String jsonToSend = null;
    private String keyRequest = null;

    public JsonHandlerTaskSender(Handler handler, String url, String jsonToSend, String keyRequest) {
        super(handler);
        this.url = url;
        this.jsonToSend = jsonToSend;
        this.keyRequest = keyRequest;
    }

    /**
     * With this constructor url and jsonToSend start as null. While either is null or empty, doRun
     * only logs an error and posts no message.
     */
    public JsonHandlerTaskSender(Handler handler) {
        super(handler);
    }

    @Override
    protected void doRun() {
        // keyRequest is not checked here; it appears only in log lines, so null is allowed.
        if (url != null && !url.equals("") && jsonToSend != null && !jsonToSend.equals("")) {
            BucksLog.i(getClass().getName(), "Request url[" + url + "]");
            BucksLog.i(getClass().getName(), "Request jsonToSend[" + jsonToSend + "]");
            InputStream resInputStream = retrieveStream(url, jsonToSend);
            String jsonRes = processStream(resInputStream);
            BucksLog.i(getClass().getName(), "Res keyRequest[" + keyRequest + "]   jsonRes[" + jsonRes + "]");
            // RESPONSE_TATS is sent even when the request failed and jsonRes is empty. The response
            // body is only logged, never passed on.
            handler.obtainMessage(ConstTracker.RESPONSE_TATS, "").sendToTarget();
        } else {
            BucksLog.e(getClass().getName(), "Errore passaggio parametri!!! url[" + url + "] jsonToSend[" + jsonToSend + "]");
        }
    }

    /**
     * inviare oggetto java condificato jonson
     */
    private InputStream retrieveStream(String url, String jsonToSend) {
        DefaultHttpClient client = new DefaultHttpClient();
        // Bounds only connection setup, at 10000 ms or ten seconds; no read timeout is set here.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        try {
            HttpPost post = new HttpPost(url);
            StringEntity se = new StringEntity(jsonToSend);
            se.setContentType(new BasicHeader("Content-Type", "application/json"));
            post.setEntity(se);
            HttpResponse response = client.execute(post);
            // The status code is only logged, so the body of an error response is returned and
            // read the same way as a successful one.
            final int statusCode = response.getStatusLine().getStatusCode();
            BucksLog.i(getClass().getName(), "statusCode[" + statusCode + "]");
            // The stream is left open here; processStream closes it after reading.
            return response.getEntity().getContent();
        } catch (Exception e) {
            e.printStackTrace();
            BucksLog.e(getClass().getName(), "Action[" + keyRequest + "] Exception[" + e.getMessage() + "] url[" + url + "]");
        }
        // Any exception ends here with null, which processStream turns into an empty string.
        return null;
    }

    private String processStream(InputStream source) {
        String res = "";
        if (source == null)
            return res;
        Reader reader = new InputStreamReader(source);
        StringBuffer buff = new StringBuffer();
        try {
            // Reads one char ahead: each pass appends the char read on the previous pass, so the
            // loop stops exactly when read returns -1. The reader uses the platform default
            // charset.
            int data = reader.read();
            char dataChar;
            while (data != -1) {
                dataChar = (char) data;
                data = reader.read();
                buff.append(dataChar);
            }
        } catch (IOException e) {
            e.printStackTrace();
            BucksLog.e(getClass().getName(), "Action[" + keyRequest + "] Exception[" + e.getMessage() + "] url[" + url + "]");
        } finally {
            // Closing the reader closes the response stream and releases its connection.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After an IOException, the text read up to that point is still returned.
        return buff.toString();
    }


}
