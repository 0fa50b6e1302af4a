/*
 * When the update checker reports that it has finished, logs that and stops the MainService passed
 * in, so the service ends once the check completes.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.Logger;

class UpdateFinishCallback implements UpdateChecker.UpdateCallback
{
    final MainService service;

    UpdateFinishCallback(MainService mainService)
    {
        service = mainService;
    }

    @Override
    public void onFinished()
    {
        Logger.logTagged("AAA", "updateFetcher process Finish");
        service.stopService();
    }
}
