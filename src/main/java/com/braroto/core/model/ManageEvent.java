/*
 * Gives the app one shared handle on the tracker SQLite database and stores, lists and deletes
 * Events rows through it. The constructor opens a writable database and one DaoSession a single
 * time. Each public method then fetches the EventsDao from that session and works on it while
 * holding the instance lock.
 */
package com.braroto.core.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.braroto.core.util.ConstTracker;

import java.util.Date;
import java.util.List;

public class ManageEvent {
    private static ManageEvent instance;
    private Context context;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private EventsDao eventDao;

    private ManageEvent(Context context) {
        this.context = context;
        helper = new DaoMaster.DevOpenHelper(context, ConstTracker.TRACKER_DB, null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Only the first call's context is used to build the instance. Later contexts are ignored, and
     * the first one is held for as long as the instance lives.
     */
    public synchronized static ManageEvent getInstance(Context context) {
        if (instance == null) {
            instance = new ManageEvent(context);
        }
        return instance;
    }

    public synchronized List<Events> loadAll() {
        eventDao = daoSession.getEventsDao();
        return eventDao.loadAll();
    }

    public synchronized long saveLink(String link) {
        eventDao = daoSession.getEventsDao();
        return eventDao.insert(new Events(link, new Date()));
    }

    public synchronized void deleteEvent(Events event){
        eventDao = daoSession.getEventsDao();
        eventDao.delete(event);
    }

}
