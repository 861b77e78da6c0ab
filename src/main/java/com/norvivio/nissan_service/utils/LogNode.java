/*
 * Single callback receiving a log entry's priority, tag, message and throwable.
 */
package com.norvivio.nissan_service.utils;

public interface LogNode {

	void println(int priority, String tag, String msg, Throwable tr);
}
