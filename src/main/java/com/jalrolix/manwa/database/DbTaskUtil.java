/*
 * Runs database jobs one after another through a single shared instance. A job added while the
 * current task is RUNNING waits in a deque, and otherwise it starts at once. Each job's done
 * callback is wrapped so that, after the caller's code runs, nextReQuest starts the next queued
 * job. This chains the queue without polling. clearQueue drops the waiting jobs and cancels the
 * running one.
 */
package com.jalrolix.manwa.database;

import android.os.AsyncTask;

import java.util.ArrayDeque;

public class DbTaskUtil {

    private static DbTaskUtil instant;
    /**
     * The most recently started task, whose status decides whether a new job is queued or started.
     */
    private DbTaskAsynTask taskRuning;
    private ArrayDeque<DbTaskObject> queueTask = new ArrayDeque<>();

    private DbTaskUtil() {

    }


    public static synchronized DbTaskUtil getInstant() {

        if (instant == null)
            instant = new DbTaskUtil();
        return instant;
    }

    /**
     * Reached from the done wrapper inside onPostExecute, while the finishing task still reports
     * RUNNING. An empty queue ends the chain and leaves taskRuning on the finished task.
     */
    private synchronized void nextReQuest() {
        if (queueTask.size() > 0) {
            DbTaskObject nextTask = queueTask.pop();
            taskRuning = new DbTaskAsynTask(nextTask);
            taskRuning.execute();
        }
    }

    public synchronized void addTaskDb(Runnable queryExe, final Runnable queryDoneExe) {

        // The next job starts only after the caller's done code has finished.
        Runnable doneThenNext = new Runnable() {
            @Override
            public void run() {
                queryDoneExe.run();
                nextReQuest();
            }
        };

        // Status stays RUNNING until onPostExecute returns, so a task added from a done callback
        // is queued and then picked up by nextReQuest. add appends at the tail and pop takes the
        // head, so queued tasks run in submission order.
        if (taskRuning != null && taskRuning.getStatus() == AsyncTask.Status.RUNNING)
            queueTask.add(new DbTaskObject(queryExe, doneThenNext));
        else {
            taskRuning = new DbTaskAsynTask(new DbTaskObject(queryExe, doneThenNext));
            taskRuning.execute();
        }
    }


    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the running job's done
     * callback and its call to nextReQuest are skipped.
     */
    public synchronized void clearQueue() {
        queueTask.clear();
        if (taskRuning != null && taskRuning.getStatus() == AsyncTask.Status.RUNNING) {
            taskRuning.cancel(true);
        }
    }

    protected class DbTaskObject {
        private Runnable queryExe;
        private Runnable queryDoneExe;

        public DbTaskObject(Runnable queryExe, Runnable queryDoneExe) {
            this.queryExe = queryExe;
            this.queryDoneExe = queryDoneExe;
        }

        public Runnable getQueryDoneExe() {
            return queryDoneExe;
        }

        public Runnable getQueryExe() {
            return queryExe;
        }

        public void setQueryDoneExe(Runnable queryDoneExe) {
            this.queryDoneExe = queryDoneExe;
        }

        public void setQueryExe(Runnable queryExe) {
            this.queryExe = queryExe;
        }
    }
}
