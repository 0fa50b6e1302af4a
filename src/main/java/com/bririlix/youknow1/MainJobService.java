/*
 * Runs as a scheduled job that starts MainService with the from_job_service extra (a foreground
 * start on API 26 and up), reports the job finished and then schedules the next run through
 * MainService.scheduleJob.
 */
package com.bririlix.youknow1;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.bririlix.youknow1.util.Logger;

public class MainJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.logTagged("AAA", "onStartJob");
        Intent intent = new Intent(getApplicationContext(), MainService.class).putExtra("from_job_service", true);
        if (Build.VERSION.SDK_INT >= 26)
            getApplicationContext().startForegroundService(intent);
        else
            getApplicationContext().startService(intent);

        // Passing false asks for no retry; the next run is scheduled explicitly below.
        jobFinished(params, false);

        MainService.scheduleJob(getApplicationContext());
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.logTagged("AAA", "onStopJob");
        return true;
    }
}
