/*
 * Background WorkManager job that parses the bundled full vendor list into ConsentManager, then
 * returns success.
 */
package com.gardenor.cmp.manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class ConsentLoadVendorsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        ConsentManager.loadVendors()
        return Result.success()
    }
}
