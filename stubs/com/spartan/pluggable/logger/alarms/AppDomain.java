/*
 * Stand-in for the pluggable-logger library's AppDomain: only the default log priorities that a
 * new application domain is given.
 */
package com.spartan.pluggable.logger.alarms;

public class AppDomain {

    public static final String DEFAULT_LOG_PRIORITIES = "FATAL,ERROR,WARN,INFO";
}
