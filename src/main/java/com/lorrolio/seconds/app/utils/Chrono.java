package com.lorrolio.seconds.app.utils;

/**
 * A stopwatch: the time from start() to stop(), or to now while it runs; 0 if never started.
 */
public class Chrono {

	private long startTime = 0;
	private long stopTime = 0;
	private boolean running = false;

	public void start() {
		startTime = System.currentTimeMillis();
		running = true;
	}

	public void stop() {
		stopTime = System.currentTimeMillis();
		running = false;
	}

	public long getMilliSec() {
		if (startTime == 0) {
			return 0;
		}
		return (running ? System.currentTimeMillis() : stopTime) - startTime;
	}
}
