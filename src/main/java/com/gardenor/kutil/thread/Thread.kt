package com.gardenor.kutil.thread

import com.gardenor.util.thread.ThreadUtil

/**
 * Posts the block to the main thread, like [ThreadUtil.postInMainThread].
 */
fun postInMainThread(block: () -> Unit) = ThreadUtil.postInMainThread(Runnable(block))
