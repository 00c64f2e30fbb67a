/*
 * Builds a tracking request URL for one event. createUrl or createUrlTest collects a fixed list of
 * device, app and event parameters from initParameter, then appends any MultiEventBean map entries
 * and then the pairs queued through addParameter. It logs them and passes them to getUrl or
 * getUrlTest for encoding. The built list is kept in the qparams field, which the encoders read,
 * so createUrl or createUrlTest must run first. Both builders return an empty string unless
 * isConfigComplete passes, and hasResponse tells the caller whether the action waits for a server
 * reply.
 */
package com.braroto.core.bean;

import android.content.Context;
import android.provider.Settings;

import com.braroto.core.util.BucksLog;
import com.braroto.core.util.BuildBuckstracks;
import com.braroto.core.util.UtilsBucksTracks;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class LinkerBean extends GenericBean 
{

	private static final String TAG = "LinkerBean";   
    private static final long serialVersionUID = 1L;

    Context context = null;
	String url= null;

	/**
	 * Rebuilt from scratch by every createUrl or createUrlTest call; getUrl and getUrlTest encode
	 * this field.
	 */
	List<NameValuePair> qparams = null;
	/**
	 * Filled by addParameter and never cleared, so its pairs are appended again on every URL
	 * build, and repeated addParameter calls with the same key add duplicate pairs.
	 */
	List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	
	String action = null;
	String actionId = null;
	
	/**
	 * Stays null when the three-argument constructor is used, in which case addMoreParams adds
	 * nothing.
	 */
	MultiEventBean multiEvent = null;

	
	public LinkerBean(Context context, String action, String actionId) {
		this.context = context;
		this.action = action;
		this.actionId = actionId;
		
	}
	/**
	 * Reads action and actionId straight from the bean, so multiEvent must not be null.
	 */
	public LinkerBean(Context context,  MultiEventBean multiEvent) {
		this.context = context;
		this.action = multiEvent.action;
		this.actionId = multiEvent.actionId;
		this.multiEvent = multiEvent;		
	}
	
	
	/**
	 * The key is a string resource id resolved through the context, so the parameter name comes
	 * from the app's resources; an id with no string resource makes getString throw.
	 */
	public  void addParameter(int key, String value)
	{
		extraParams.add(new BasicNameValuePair(context.getString(key), value));
	}

	/**
	 * The order of the adds sets the order of the pairs in the query string. ANDROID_ID is read
	 * three times: it is sent once as is and once through each of two hashing helpers. actionId is
	 * both sent and passed to getEventDate.
	 */
	private List<NameValuePair> initParameter(Context context,String action, String actionId) 
	{
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		qparams.add(new BasicNameValuePair( "ts31", UtilsBucksTracks.getStringFromSP(context,"key_advertise_id") ));
		qparams.add(new BasicNameValuePair( "ts45", UtilsBucksTracks.getDeviceId(context) ));
		qparams.add(new BasicNameValuePair( "ts46", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
		qparams.add(new BasicNameValuePair( "ts47", UtilsBucksTracks.md5Hashing(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) ) ));
		qparams.add(new BasicNameValuePair( "ts48", UtilsBucksTracks.sha1(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) ) ));
		qparams.add(new BasicNameValuePair( "ts49", UtilsBucksTracks.getOdin(context) ));
		qparams.add(new BasicNameValuePair( "ts50", UtilsBucksTracks.getMacAddr(context) ));
		qparams.add(new BasicNameValuePair( "ts51", UtilsBucksTracks.getMacAddressl(context)) );
		qparams.add(new BasicNameValuePair( "ts52", UtilsBucksTracks.getMacAddressAlpha(context)));
		qparams.add(new BasicNameValuePair( "ts53", UtilsBucksTracks.getMacAddressAlphal(context)));
		qparams.add(new BasicNameValuePair( "ts54", UtilsBucksTracks.getMacAddressSha1(context)));
		qparams.add(new BasicNameValuePair( "ts55", UtilsBucksTracks.getMacAddressSha1l(context)));
		qparams.add(new BasicNameValuePair( "ts56", UtilsBucksTracks.getMacAddressMD5(context)));
		qparams.add(new BasicNameValuePair( "ts57", UtilsBucksTracks.getMacAddressMD5l(context)));
		qparams.add(new BasicNameValuePair( "ts58", UtilsBucksTracks.getMacAddressAlphalMD5(context)));
		qparams.add(new BasicNameValuePair( "ts59", UtilsBucksTracks.getMacAddrAlphalSha1(context)));
		qparams.add(new BasicNameValuePair( "ts60", UtilsBucksTracks.getUnid(context) ));
		qparams.add(new BasicNameValuePair( "ts61", android.os.Build.MANUFACTURER) );
		qparams.add(new BasicNameValuePair( "ts62", android.os.Build.MODEL) );
		qparams.add(new BasicNameValuePair( "ts63", UtilsBucksTracks.getCarrier(context) ));
		qparams.add(new BasicNameValuePair( "ts64", android.os.Build.VERSION.RELEASE ));
		qparams.add(new BasicNameValuePair( "ts65", UtilsBucksTracks.getCountryCode(context)));
		qparams.add(new BasicNameValuePair( "ts66", createLocaleString()) );
		qparams.add(new BasicNameValuePair( "ts67", context.getPackageName()) );
		qparams.add(new BasicNameValuePair( "ts68", UtilsBucksTracks.getApplicationName(context)));
		qparams.add(new BasicNameValuePair( "ts69", UtilsBucksTracks.getAppVersionName(context)));
		qparams.add(new BasicNameValuePair( "ts71", UtilsBucksTracks.getStringFromSP(context,"key_user_agent"))); // value[userAgent]
		qparams.add(new BasicNameValuePair( "ts117", UtilsBucksTracks.getReferrer(context) ));
		qparams.add(new BasicNameValuePair( "ts73", UtilsBucksTracks.getIpAddress()) );
		qparams.add(new BasicNameValuePair( "ts75", UtilsBucksTracks.getNetworkCode(context) ));
		qparams.add(new BasicNameValuePair( "ts76", UtilsBucksTracks.getScreenDensity(context) ));
		qparams.add(new BasicNameValuePair( "ts77", UtilsBucksTracks.getConnType(context)));
		qparams.add(new BasicNameValuePair( "ts78", UtilsBucksTracks.getScreenSize(context) ));
		qparams.add(new BasicNameValuePair( "ts79", UtilsBucksTracks.getEventDate(context, actionId) ));
		qparams.add(new BasicNameValuePair( "ts80", action) );
		qparams.add(new BasicNameValuePair( "ts81", actionId) );
		qparams.add(new BasicNameValuePair( "ts82", UtilsBucksTracks.getCurrencyCode(context)) );
		qparams.add(new BasicNameValuePair( "ts83", UtilsBucksTracks.getFacebookId(context)) );
		qparams.add(new BasicNameValuePair( "ts84", UtilsBucksTracks.getInstallDate(context)) );
		qparams.add(new BasicNameValuePair( "ts88", UtilsBucksTracks.getTimeZone()));
		qparams.add(new BasicNameValuePair( "ts121", UtilsBucksTracks.getStringFromSP(context,"key_device_adv_id")));
		qparams.add(new BasicNameValuePair( "ts98", BuildBuckstracks.VERSION ));
		qparams.add(new BasicNameValuePair( "ts89", UtilsBucksTracks.getStringFromSP(context,"key_gcm")));
		qparams.add(new BasicNameValuePair( "ts118", UtilsBucksTracks.getStringFromSP(context,"key_notification_id")));
		qparams.add(new BasicNameValuePair( "ts74", UtilsBucksTracks.getStringFromSP(context,"key_profile_id")));
		return qparams;
	}
	
	public String createUrl() 
	{
		// Assigning a new list instead of appending means each call starts from the fixed pairs
		// again, while extraParams is added on top every time.
		qparams = initParameter(context,action,actionId);
		
		// Final order is fixed pairs, then multi-event map pairs, then extra pairs; nothing is
		// deduplicated, so a repeated name appears more than once in the query.
		addMoreParams(qparams, multiEvent);
		qparams.addAll(extraParams);
		
		
		BucksLog.i(getClass().getName(), "Elementi di query string:");
		int count =0;
		// count is read before it is incremented, so the first pair is logged with index 0.
		for (NameValuePair element : qparams) {
			BucksLog.i(getClass().getName(), count++ +".  Key[" + element.getName() + "] Value["+ element.getValue()+"]");
		}
		return  getUrl(qparams);
	}

	/**
	 * Runs the same steps as createUrl; only the final encoder differs, which targets the beta
	 * host.
	 */
	public String createUrlTest() 
	{
		qparams = initParameter(context, action, actionId);
		
		addMoreParams(qparams, multiEvent);
		qparams.addAll(extraParams);
		
		
		BucksLog.i(getClass().getName(), "Elementi di query string:");
		int count =0;
		for (NameValuePair element : qparams) 
		{
			BucksLog.i(getClass().getName(), count++ +".  Key[" + element.getName() + "] Value["+ element.getValue()+"]");
		}
		return  getUrlTest(qparams);
	}
	
	private String createLocaleString() 
	{
		
		// Example: a default locale of English, United States gives "en_US"; a locale with no
		// country gives "en_".
		Locale l = Locale.getDefault();
		String mlanguage = l.getLanguage() + "_" + l.getCountry();
		BucksLog.d(TAG,"Language, Country: " + mlanguage);
		return mlanguage;
	}

	private void addMoreParams(List<NameValuePair> qparams, MultiEventBean multiEventBean)
	{
		// Nothing is added for beans built with the three-argument constructor.
		if(multiEventBean == null)
		{
			return;
		}
		
		Set<String> keySet = multiEventBean.getMultiEventMap().keySet();
		
		for (String key : keySet) {
			qparams.add(new BasicNameValuePair(key, multiEventBean.getMultiEventMap().get(key)));
			
		}
	}
	
	/**
	 * Encodes the qparams field set by createUrl as a UTF-8 form-encoded query and builds an https
	 * URI on port 443 with path /ts_m and no fragment.
	 */
	String getUrl(List<NameValuePair> pQparams) 
	{		
		String url = "";
		
		
		// With incomplete configuration no URI is built and the empty string is returned.
		if (isConfigComplete(context))
		{
			try 
			{
				URI uri = URIUtils.createURI("https", "tracking.metrics.example", 443, "/ts_m",
		                URLEncodedUtils.format(qparams, "UTF-8"), null);
		    	
				url = uri.toString();
				
			} 
			catch (URISyntaxException e) {
				// On a syntax error the stack trace is printed and url stays empty, so callers see
				// the same "" as for incomplete configuration.
				e.printStackTrace();

			}
		}

		BucksLog.i(getClass().getName(), "--> url[" + url + "]");
		return url;
	}

	/**
	 * Identical to getUrl except for the host name given to createURI.
	 */
	String getUrlTest(List<NameValuePair> pQparams) 
	{		
		String url = "";
		
		if (isConfigComplete(context))
		{
			try 
			{
				URI uri = URIUtils.createURI("https", "beta.tracking.metrics.example", 443, "/ts_m",
		                URLEncodedUtils.format(qparams, "UTF-8"), null);
		    	
				url = uri.toString();
				
			} 
			catch (URISyntaxException e) {
				e.printStackTrace();

			}
		}

		BucksLog.i(getClass().getName(), "--> url[" + url + "]");
		return url;
	}

	
	/**
	 * Return true if there is the configuration
	 */
	boolean isConfigComplete(Context context)
	{
		// The configuration is complete only when the stored "key_advertise_id" value is non-empty
		// and getMacAddr returns non-null; either check failing returns false.
		if(UtilsBucksTracks.getStringFromSP(context,"key_advertise_id").equals(""))
		{
			return false;
		}
		else if (UtilsBucksTracks.getMacAddr(context) == null)
		{
			return false;
		}
		return true;
	}
	
	
	/**
	 * Return true if it is necessary to wait a response from the server.
	 */
	public boolean hasResponse()
	{
		// Case-sensitive match: only an action exactly equal to "GCM" waits for a reply.
		return action.equals("GCM");
	}

	public String getAction() 
	{
		return action;
	}
	
	
}
