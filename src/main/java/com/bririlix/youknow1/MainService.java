/*
 * Runs as a foreground service that, on each start, re-arms its own next wake-up and then decides
 * whether to launch a settings fetch. onStartCommand reads three boolean extras, calls setAlarm,
 * then calls fetchSettings. fetchSettings gates the work by a 180-second in-memory throttle,
 * network presence and several encrypted preference timestamps. Every preference key and value
 * passes through UpdateChecker.encrypt and decrypt, so reads and writes must use that same pair.
 * The service stops itself on every path that does not start a fetch.
 */
package com.bririlix.youknow1;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import java.util.Calendar;

public class MainService extends Service {

    private int serviceState;

    /**
     * Wall-clock millis of the last call that passed the throttle, kept in memory only, so a
     * freshly created service starts at 0 and its first call always passes. It is also reused as
     * the stored free-coin time.
     */
    long lastFetchTime = 0;

    /**
     * Kept so at most one UpdateChecker runs at a time; a new one is built only when this is null
     * or FINISHED.
     */
    UpdateChecker fetchTask;

    private PrefDatabase prefStore;

    /**
     * 30 minutes, used as the job's minimum latency, its override deadline and the alarm offset
     * (1800 * 1000 = 1,800,000 ms, well within int range).
     */
    static int jobIntervalSeconds = 30 * 60;

    private void showGiftNotification(int coin) {
        final String CHANNEL_ID = "my_channel_get_random_gift";
        final String CHANNEL_NAME = "Gift";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        AppHelper.createNotificationChannel(this, CHANNEL_ID, CHANNEL_NAME, "", importance, true, true, true);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same random id serves as notification id and PendingIntent request code, so separate
        // gift notifications keep separate PendingIntents instead of FLAG_UPDATE_CURRENT merging
        // them, unless two draws collide.
        int id = AppHelper.randomInRange(10000, 99000);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("شما " + coin + " سکه هدیه گرفتین");
        builder.setContentText("تبریک می گم. بریم به بازی...");
        builder.setOnlyAlertOnce(false);
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setNumber(0);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("FromNotify", 1);
        PendingIntent contentIntent = PendingIntent.getActivity(this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        if (manager != null) {
            // A failure to post is logged and swallowed, so a broken channel never stops
            // fetchSettings.
            try {
                manager.notify(id, AppHelper.withChannel(this, builder.build(), CHANNEL_ID));
            } catch (Exception e) {
                Logger.logTagged("AAA", "error in notify");
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any pending job with this id before scheduling, so repeated calls replace the job
     * rather than stack. Latency equal to deadline makes it a one-shot run about 30 minutes later,
     * not a periodic job; onStartCommand re-arms it through setAlarm on every start.
     */
    public static void scheduleJob(Context context) {

        int jobId = 110118;


        JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);

        boolean jobPending = false;
        if (jobScheduler != null) {
            try {
                for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                    if (jobInfo.getId() == jobId) {
                        jobPending = true;
                        break;
                    }
                }
                if (jobPending) {
                    jobScheduler.cancel(jobId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        ComponentName jobServiceComponent = new ComponentName(context.getApplicationContext(), MainJobService.class);
        JobInfo newJobInfo = new JobInfo.Builder(jobId, jobServiceComponent)
                .setMinimumLatency(jobIntervalSeconds * 1000)
                .setOverrideDeadline(MainService.jobIntervalSeconds * 1000)
                .setPersisted(true)
                .setRequiresCharging(false)
                .build();
        if (jobScheduler != null) {
            try{
            jobScheduler.schedule(newJobInfo);
            } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    private void fetchSettings(boolean forceFetchSetting) {
        Logger.logTagged("AAA", "force_fetch_setting = " + forceFetchSetting);
        // Seconds since the last accepted call; for example, 100 s ago gives 100, which is not
        // above 180, so an unforced call stops the service.
        int diffTime = (int) ((System.currentTimeMillis() - lastFetchTime) / 1000.0);
        int wait = 180;

        if (forceFetchSetting || diffTime > wait) {
            // Recorded before the network check, so an offline attempt still counts toward the
            // throttle.
            lastFetchTime = System.currentTimeMillis();
        } else {
            stopService();
            return;
        }

        if (getNetworkState() == 0) {
            stopService();
            return;
        }


        if (prefStore == null)
            prefStore = PrefDatabase.getInstance(getApplicationContext());

        //SEND GIFT NOTIFICATION
        int randChance = AppHelper.randomInRange(1, 1440);
        if (randChance <= 7) {
            if (isFreeCoinDue()) {
                // The gift time is stored before the coins change, so a failure later in this
                // block still blocks another gift for a day.
                prefStore.putString(UpdateChecker.encrypt("LastFreeCoinTime"), UpdateChecker.encrypt(lastFetchTime + ""));
                int currentCoins = getCoins();
                int gift = AppHelper.randomInRange(3, 6) * 10;
                saveCoins((currentCoins + gift) + "");
                showGiftNotification(gift);
            }
        }

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        long lastForceFetch = Long.parseLong(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("UpdateCheckTime"), UpdateChecker.encrypt("0"))));
        int lastForceFetchDay = Integer.parseInt(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("LastDayCheckTime"), UpdateChecker.encrypt("0"))));

        // This holds the time of the last fetch attempt; the next check needs 300,000 ms (5 min)
        // since then, even when forced. After that a fetch runs if forced, if never recorded, if
        // LastDayCheckTime is more than 2 days before today's day-of-year (for example 100 vs
        // 103), or if more than getUpTimeMillis has passed since UpdateCheckTime.
        Long lastShortTimeError = Long.parseLong(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("short_time_error_control"), UpdateChecker.encrypt("0"))));

        // If 5 minutes passed
        if (System.currentTimeMillis() - lastShortTimeError >300000) {
            //check forceCheck
            if (forceFetchSetting || lastForceFetch == 0 || (lastForceFetchDay + 2) < currentDay || ((System.currentTimeMillis() - lastForceFetch) > getUpTimeMillis())) {
                Logger.logTagged("AAA", "fetch setting...");
                // Written before the task starts, so the 5-minute guard also spaces out attempts
                // that fail.
                prefStore.putString(UpdateChecker.encrypt("short_time_error_control"), UpdateChecker.encrypt(System.currentTimeMillis() + ""));
                prefStore.putString(UpdateChecker.encrypt("LastDayCheckTime"), UpdateChecker.encrypt(currentDay + ""));
                // If the previous task is still running, no second fetch starts and the service
                // stops.
                if (fetchTask == null || fetchTask.getStatus() == AsyncTask.Status.FINISHED) {
                    // The service reference goes to UpdateFinishCallback; this path never calls
                    // stopService itself.
                    fetchTask = new UpdateChecker(getApplicationContext(), null, null, 2, new UpdateFinishCallback(this));
                    fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                    Logger.logTagged("AAA", "fetch setting run");
                } else {
                    stopService();
                }
            } else {
                stopService();
            }
        } else {
            stopService();
        }
    }

    /**
     * Returns 1 only when a network is connected or connecting, and 0 otherwise, including when no
     * ConnectivityManager is available.
     */
    public int getNetworkState() {
        ConnectivityManager connManager = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = null;
        if (connManager != null) {
            info = connManager.getActiveNetworkInfo();
        }
        if (info != null && info.isConnectedOrConnecting()) {
            return 1;
        }
        return 0;
    }

    /**
     * Expects a decimal string, since getCoins parses it back with Integer.parseInt.
     */
    void saveCoins(String c) {
        prefStore.putString(UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt(c));
    }

    /**
     * True when no time is stored, when the stored value cannot be parsed (both become 0), or when
     * at least 86,400,000 ms (24 h) have passed.
     */
    boolean isFreeCoinDue() {
        long lastTime;
        try {
            lastTime = Long.parseLong(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("LastFreeCoinTime"), UpdateChecker.encrypt("0"))));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            lastTime = 0;
        }
        if (lastTime == 0 ||
                (System.currentTimeMillis() - lastTime) >= 1000 * 60 * 60 * 24) {
            return true;
        }
        return false;
    }

    /**
     * Defaults to 300 both when the key is absent and when decrypting or parsing throws.
     */
    int getCoins() {
        try {
            return Integer.parseInt(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt("300"))));
        } catch (Exception e) {
            e.printStackTrace();
            return 300;
        }
    }

    /**
     * UpTime is read as minutes; for example 30 becomes 1,800,000 ms. Values below 10, including a
     * missing or unparsable entry read as 0, fall back to 12 h, which is 43,200,000 ms.
     */
    long getUpTimeMillis() {
        long time;
        try {
            time = Long.parseLong(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("UpTime"), UpdateChecker.encrypt("0"))));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = 0;
        }
        if (time >= 10)
            return time * 60 * 1000;
        else
            return 12 * 60 * 60 * 1000;
    }

    /**
     * Before Lollipop, a one-shot RTC_WAKEUP alarm restarts this service with
     * from_job_service=true. A fixed request code with FLAG_UPDATE_CURRENT reuses one
     * PendingIntent, and AlarmManager.set replaces any alarm already set for it.
     */
    public void setAlarm() {
        Logger.logTagged("AAA", "setAlarm service youknow1");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scheduleJob(App.getInstance().getApplicationContext());
        } else {
            //old setAlarm
            AlarmManager alarmMgr = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
            Intent intentAlarm = new Intent(App.getInstance().getApplicationContext(), MainService.class);
            intentAlarm.putExtra("from_job_service", true);
            intentAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent alarmIntent = PendingIntent.getService(App.getInstance(), 1024, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
            if (alarmMgr != null) {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (jobIntervalSeconds * 1000), alarmIntent);
            }
        }
    }

    /**
     * On Android O and later the foreground notification is removed before stopSelf.
     */
    public void stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logTagged("AAA", "onCreate service & startForeground " + serviceState);
        AppHelper.startForegroundNotification(this, 101, "my_channel_main_service", "Default Channel");
    }

    @Override
    public void onDestroy() {
        Logger.logTagged("AAA", "onDestroy service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logTagged("AAA", "onStartCommand");
        // The foreground notification is posted again on every start call, not only in onCreate.
        AppHelper.startForegroundNotification(this, 101, "my_channel_main_service", "Default Channel");

        boolean forceReloadData = false;
        boolean forceFetchSetting = false;
        boolean fromJobService = false;

        // With START_STICKY the system may restart the service with a null intent; then all three
        // flags stay false.
        if (intent != null) {
            if (intent.hasExtra("from_job_service"))
                fromJobService = intent.getBooleanExtra("from_job_service", false);

            if (intent.hasExtra("force_reload_data"))
                forceReloadData = intent.getBooleanExtra("force_reload_data", false);

            if (intent.hasExtra("force_fetch_setting"))
                forceFetchSetting = intent.getBooleanExtra("force_fetch_setting", false);
        }
        Logger.logTagged("AAA", "from_job_service=" + fromJobService
                + "   force_fetch_setting=" + forceFetchSetting
                + "   force_reload_data=" + forceReloadData);

        // Armed before fetchSettings, so the next wake-up exists even when fetchSettings stops the
        // service early.
        setAlarm();

        fetchSettings(forceFetchSetting);

        return START_STICKY;
    }

}
