/*
 * Runs one database job's work on a background thread, then its done runnable on the main thread,
 * skipping either step once the task is cancelled.
 */
package com.jalrolix.manwa.database;

import android.os.AsyncTask;

public class DbTaskAsynTask extends AsyncTask<Void, Void, Void> {

    protected DbTaskUtil.DbTaskObject task;

    public DbTaskAsynTask(DbTaskUtil.DbTaskObject dbTaskObject) {
        task = dbTaskObject;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A cancel that arrives before this point skips the work.
        if (task != null && task.getQueryExe() != null && !isCancelled()) task.getQueryExe().run();
        if (isCancelled()) {
            task = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (task != null && task.getQueryDoneExe() != null && !isCancelled())
            task.getQueryDoneExe().run();
    }
}
