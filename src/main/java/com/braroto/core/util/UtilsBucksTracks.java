/*
 * Gathers the values that tracking events carry. Preferences live in one private file and are read
 * with empty-text or false defaults. Manifest meta-data and package lookups return null or empty
 * text when absent. Network, telephony and MAC getters turn null into empty text before formatting
 * or hashing. Hashes are lowercase hex, and empty input gives an empty hash rather than a digest.
 * The install id is made on first use and read back afterwards.
 */
package com.braroto.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.braroto.core.configuration.ManageFacebook;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers of the library: its preferences, the app's manifest meta-data and package, and
 * the device, network and screen values that the events carry.
 */
public class UtilsBucksTracks {

	private static final String TAG = "UtilsBucksTracks";
	/**
	 * Every helper here reads and writes this one file, so keys from different callers share one
	 * namespace.
	 */
	private static final String SP_NAME = "buckstracks_prefs";

	// ---- preferences, in one private file

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void saveStringInSP(Context context, String key, String value) {
		// commit writes before returning, so a read right after it sees the value.
		sp(context).edit().putString(key, value).commit();
	}

	/** "" when the key is absent. */
	public static String getStringFromSP(Context context, String key) {
		// A stored empty string reads the same as a missing key; only isThereThatKeyInSP tells
		// them apart.
		return sp(context).getString(key, "");
	}

	public static void saveBooleanInSP(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBooleanFromSP(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	public static boolean isThereThatKeyInSP(Context context, String key) {
		return sp(context).contains(key);
	}

	// ---- the application's <meta-data>

	private static String getMetadata(Context context, String key) {
		try {
			// GET_META_DATA is required; without it, metaData comes back null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle data = ai.metaData;
			Object value = data == null ? null : data.get(key);
			// a numeric value, such as a GCM sender id, is read as its text
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives null, just like a missing key.
			return null;
		}
	}

	public static String getMetadataAppId(Context context) {
		return getMetadata(context, ConstTracker.KEY_METADATA_APP_ID);
	}

	public static String getMetadataGcmProjectNumb(Context context) {
		return getMetadata(context, ConstTracker.KEY_METADATA_GCM_PROJECT_NUM);
	}

	public static String getMetadataLogLevel(Context context) {
		return getMetadata(context, ConstTracker.KEY_METADATA_LOG_LEVEL);
	}

	public static String getMetadataEnviroment(Context context) {
		return getMetadata(context, ConstTracker.KEY_METADATA_ENVIROMENT);
	}

	// ---- the package

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The versionCode as text; a change of it is an UPDATE. */
	public static String getAppVersion(Context context) {
		PackageInfo info = packageInfo(context);
		// For example, versionCode 11 becomes "11"; the result is empty text when the package
		// cannot be read.
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getApplicationName(Context context) {
		// getApplicationLabel returns a CharSequence, which is turned into a String here.
		return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
	}

	public static Intent getLauncherIntent(Context context) {
		// Null when the package has no launcher activity.
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	/** True when an activity resolves the action. */
	public static boolean isIntentActionAvailable(Context context, String action) {
		// MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which
		// are the ones an implicit startActivity could open.
		return !context.getPackageManager()
				.queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	// ---- the network

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No manager gives no info, which isOnline reads as offline and getConnType as empty text.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static String getConnType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? "" : nonNull(info.getTypeName());
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The operator's MCC+MNC. */
	public static String getNetworkCode(Context context) {
		return nonNull(telephony(context).getNetworkOperator());
	}

	public static String getNetworkName(Context context) {
		return nonNull(telephony(context).getNetworkOperatorName());
	}

	public static String getCarrier(Context context) {
		// Returns the same value as getNetworkName.
		return getNetworkName(context);
	}

	public static String getCountryCode(Context context) {
		return nonNull(telephony(context).getNetworkCountryIso());
	}

	/** The first non-loopback address of the device, "" when there is none. */
	public static String getIpAddress() {
		try {
			// Walks interfaces and addresses in the order the platform lists them. The first
			// non-loopback address wins, and it may be IPv6 or link-local.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure to enumerate, including a null interface list that makes
			// Collections.list throw, ends in the empty result below.
			BucksLog.e(TAG, "getIpAddress " + e);
		}
		return "";
	}

	// ---- the device

	public static String getAndroidId(Context context) {
		return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/** "" where the platform does not permit reading it. */
	public static String getDeviceId(Context context) {
		try {
			// Reading the device id needs a phone permission; a denial comes as SecurityException
			// and becomes empty text.
			return nonNull(telephony(context).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	/** A random UUID, made once and kept. */
	public static String getUnid(Context context) {
		String unid = getStringFromSP(context, "key_unid");
		// A stored empty value counts as absent, so a new UUID is made and saved; later calls
		// return that same one.
		if (unid.equals("")) {
			unid = UUID.randomUUID().toString();
			saveStringInSP(context, "key_unid", unid);
		}
		return unid;
	}

	/** SHA-1 of ANDROID_ID. */
	public static String getOdin(Context context) {
		return sha1(getAndroidId(context));
	}

	public static String md5Hashing(String text) {
		return hash("MD5", text);
	}

	public static String sha1(String text) {
		return hash("SHA-1", text);
	}

	/** Hex digest of the text; "" for no text. */
	private static String hash(String algorithm, String text) {
		// Null and empty input both return at once, so callers such as getMacAddressSha1 can pass
		// getMacAddr's null straight in.
		if (text == null || text.equals("")) return "";
		try {
			// UTF-8 fixes the input bytes, so the digest does not depend on the platform's default
			// charset.
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0 to 255, so %02x prints two
				// digits; for example, byte -1 gives ff and byte 10 gives 0a.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// An unknown algorithm or charset also yields empty text.
			return "";
		}
	}

	/** The Wi-Fi MAC as the platform reports it, or null. */
	public static String getMacAddr(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	public static String getMacAddressl(Context context) {
		// Locale.US keeps lowercasing independent of the device language; for example, "AA:BB"
		// becomes "aa:bb".
		return nonNull(getMacAddr(context)).toLowerCase(Locale.US);
	}

	public static String getMacAddressAlpha(Context context) {
		// Removes colons but keeps case; for example, "AA:BB:CC" gives "AABBCC".
		return nonNull(getMacAddr(context)).replace(":", "");
	}

	public static String getMacAddressAlphal(Context context) {
		return getMacAddressl(context).replace(":", "");
	}

	public static String getMacAddressSha1(Context context) {
		// Hashes the MAC in the case it was reported, so the result can differ from
		// getMacAddressSha1l when the platform reports uppercase.
		return sha1(getMacAddr(context));
	}

	public static String getMacAddressSha1l(Context context) {
		return sha1(getMacAddressl(context));
	}

	public static String getMacAddressMD5(Context context) {
		return md5Hashing(getMacAddr(context));
	}

	public static String getMacAddressMD5l(Context context) {
		return md5Hashing(getMacAddressl(context));
	}

	public static String getMacAddressAlphalMD5(Context context) {
		return md5Hashing(getMacAddressAlphal(context));
	}

	public static String getMacAddrAlphalSha1(Context context) {
		return sha1(getMacAddressAlphal(context));
	}

	public static String getAdvertisingIdClient(Context context) throws Exception {
		// A blocking call to the platform's advertising service that must run off the main thread.
		// Any failure is thrown to the caller.
		return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
	}

	// ---- screen, dates and locale

	public static String getScreenDensity(Context context) {
		return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
	}

	public static String getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Pixels of the current display metrics, width first, for example 1080x1920; rotating the
		// device swaps the two numbers.
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	private static String format(Date date) {
		// SimpleDateFormat holds mutable state, so each call builds its own. Locale.US keeps
		// digits and names independent of the device language.
		return new SimpleDateFormat(ConstTracker.FORMATTER_TEMPLATE, Locale.US).format(date);
	}

	/** When the event happens, that is now. */
	public static String getEventDate(Context context, String actionId) {
		// Formats the current device time with the shared template, in the default time zone.
		return format(new Date());
	}

	public static String getInstallDate(Context context) {
		PackageInfo info = packageInfo(context);
		// firstInstallTime is milliseconds since the epoch, and app updates leave it unchanged.
		return info == null ? "" : format(new Date(info.firstInstallTime));
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	public static String getReferrer(Context context) {
		return getStringFromSP(context, ConstTracker.KEY_REFERRER);
	}

	public static String getFacebookId(Context context) {
		return new ManageFacebook(context).getFacebookAttributionId();
	}

	/** The currency of the default locale. */
	public static String getCurrencyCode(Context context) {
		try {
			// Currency.getInstance throws for a locale without a country, such as a language-only
			// locale; that case returns empty text.
			return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
		} catch (Exception e) {
			return "";
		}
	}

	/** Saves the last known location, when there is one. */
	public static void saveGPSData(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) return;
		try {
			// Only enabled providers are asked, in the manager's order, and the first with a
			// stored fix wins. If none has a fix, nothing is saved, and any earlier coordinates
			// stay in preferences.
			for (String provider : lm.getProviders(true)) {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					saveStringInSP(context, ConstTracker.LATITUDE, String.valueOf(location.getLatitude()));
					saveStringInSP(context, ConstTracker.LONGITUDE, String.valueOf(location.getLongitude()));
					return;
				}
			}
		} catch (SecurityException e) {
			// Without location permission, nothing is saved and the call returns quietly.
			BucksLog.w(TAG, "no location permission");
		}
	}

	/** True when the UI module's ScreensUI is there. */
	public static boolean isExistService() {
		try {
			// Looks the class up by name through this class's loader, so the result depends only
			// on whether the UI module is bundled.
			Class.forName("com.buckstracksui.ScreensUI");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
