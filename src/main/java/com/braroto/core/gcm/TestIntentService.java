package com.braroto.core.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.braroto.core.bean.LinkerBean;
import com.braroto.core.bean.MultiEventBean;
import com.braroto.core.configuration.ManageLink_v2;
import com.braroto.core.util.BucksLog;

import java.util.concurrent.atomic.AtomicInteger;

abstract class TestIntentService extends Service {
	private volatile Looper mServiceLooper;
	private volatile ServiceHandler mServiceHandler;
	private String mName;
	private boolean mRedelivery;
	private Context context;
	private final AtomicInteger countIncomingAction = new AtomicInteger();
	public static String TAG = "TestIntentService";	

	public static String TRACK_ACTION_KEY = "track_action_key";		
	public static String LOAD_LANDING_KEY = "load_landing";		
	
	public static int LOAD_LANDING = 1002;
	
	protected static int TRACK_ACTION = 1001;
	private int startIdToStop;

	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == TRACK_ACTION){
				if(msg.obj instanceof MultiEventBean){
					MultiEventBean multiEvent = (MultiEventBean)msg.obj;
					executeInternal(new ManageLink_v2(context, new LinkerBean(context,multiEvent), true));
                }
				// Release the wake lock that the receiver took for this start.
				GcmBroadcastReceiver.completeWakefulIntent((Intent) msg.getData().getParcelable(TRACK_ACTION_KEY));
			}else{	
				onHandleIntent((Intent) msg.obj);
			}
			if(countIncomingAction.decrementAndGet() == 0){
				stopSelf(startIdToStop);
				BucksLog.v(TAG, TAG+" was stopped!!!");
			}			
		}

		/**
		 * Runs the given {@link Runnable} on the current thread, logging
		 * anything it throws.
		 * 
		 * @param task
		 *            Desired code to execute.
		 */
		private void executeInternal(Runnable task) {
			try {
				task.run();
			} catch (Throwable t) {
				BucksLog.e(TAG, "run task: " + task, t);
			}
		}
	}

	/**
	 * Creates an IntentService. Invoked by your subclass's constructor.
	 * 
	 * @param name
	 *            Used to name the worker thread, important only for debugging.
	 */
	public TestIntentService(String name) {
		super();
		mName = name;
		context = this;
	}

	/**
	 * Sets intent redelivery preferences. Usually called from the constructor
	 * with your preferred semantics.
	 * 
	 * <p>
	 * If enabled is true, {@link #onStartCommand(Intent, int, int)} will return
	 * {@link Service#START_REDELIVER_INTENT}, so if this process dies before
	 * {@link #onHandleIntent(Intent)} returns, the process will be restarted
	 * and the intent redelivered. If multiple Intents have been sent, only the
	 * most recent one is guaranteed to be redelivered.
	 * 
	 * <p>
	 * If enabled is false (the default),
	 * {@link #onStartCommand(Intent, int, int)} will return
	 * {@link Service#START_NOT_STICKY}, and if the process dies, the Intent
	 * dies along with it.
	 */
	public void setIntentRedelivery(boolean enabled) {
		mRedelivery = enabled;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
		thread.start();
		 
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
	}

	public void onStart(Intent intent, int startId) {
		startIdToStop = startId;
		Message msg = mServiceHandler.obtainMessage();
		if(intent.getExtras()!=null&&intent.getExtras().containsKey(TRACK_ACTION_KEY)){                                
				msg.what = TRACK_ACTION;
				msg.obj = intent.getExtras().get(TRACK_ACTION_KEY);
				msg.getData().putParcelable(TRACK_ACTION_KEY, intent);
		}else if(intent.getExtras()!=null&&intent.getExtras().containsKey(LOAD_LANDING_KEY)){                                
			msg.what = LOAD_LANDING;
			msg.obj = intent.getExtras().get(LOAD_LANDING_KEY);
		}else{
			msg.arg1 = startId;
			msg.obj = intent;
		}
		countIncomingAction.incrementAndGet();		
		mServiceHandler.sendMessage(msg);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		 
		onStart(intent, startId);
		return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		mServiceLooper.quit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * This method is invoked on the worker thread with a request to process.
	 * Only one Intent is processed at a time, but the processing happens on a
	 * worker thread that runs independently from other application logic. So,
	 * if this code takes a long time, it will hold up other requests to the
	 * same IntentService, but it will not hold up anything else. When all
	 * requests have been handled, the IntentService stops itself, so you should
	 * not call {@link #stopSelf}.
	 * 
	 * @param intent
	 *            The value passed to
	 *            {@link android.content.Context#startService(Intent)}.
	 */
	protected abstract void onHandleIntent(Intent intent);
}
