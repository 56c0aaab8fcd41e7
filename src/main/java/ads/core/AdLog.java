/*
 * Writes messages to the Android log under the tag "Ads". Warning and error messages always pass
 * the isLoggable gate, while debug and info messages need the "Ads" tag enabled at that priority.
 * A message longer than MAX_LOG_LENGTH goes to chunker.c, and each string that call returns is
 * logged in turn: the first under "Ads", the rest under "Ads-cont". logWarningAt appends a caller
 * line marker and then routes to the plain or the throwable warning method.
 */
package ads.core;

import android.util.Log;

import com.google.android.gms.internal.ads.wg0;

/** Logging functions for this library. */
public abstract class AdLog {

  /**
   * MAX_LOG_LENGTH is a compile-time constant, so it already holds 4000 here even though it is
   * declared further down. A non-constant initializer there would be read as 0 at this point.
   */
  protected static final wg0 chunker = wg0.a(AdLog.MAX_LOG_LENGTH);

  static String withCallerLine(String message) {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    // Appends " @" plus the getLineNumber value of stack frame 3. With fewer than four frames, the
    // message is returned unchanged.
    if (stackTraceElements.length >= 4) {
      return message + " @" + stackTraceElements[3].getLineNumber();
    }
    return message;
  }

  private static final String LOG_TAG = "Ads";
  private static final int MAX_LOG_LENGTH = 4000;

  /** Log an Ads debug message. */
  public static void logDebug(String message) {
    if (isLoggable(Log.DEBUG)) {
      // The limit is inclusive: a 4000-character message goes out in one call, and a
      // 4001-character message goes through chunker.c.
      if (message == null || message.length() <= AdLog.MAX_LOG_LENGTH) {
        Log.d(AdLog.LOG_TAG, message);
      } else {
        boolean first = true;
        for (String chunk : chunker.c(message)) {
          if (first) {
            Log.d(AdLog.LOG_TAG, chunk);
            first = false;
          } else {
            Log.d(AdLog.LOG_TAG + "-cont", chunk);
          }
        }
      }
    }
  }

  /** Log an Ads debug message. */
  public static void logDebugThrowable(String message, Throwable throwable) {
    if (isLoggable(Log.DEBUG)) {
      // The throwable variants skip the length check and pass the whole message, with the stack
      // trace, in one call.
      Log.d(AdLog.LOG_TAG, message, throwable);
    }
  }

  /** Log an Ads error message. */
  public static void logError(String message) {
    if (isLoggable(Log.ERROR)) {
      if (message == null || message.length() <= AdLog.MAX_LOG_LENGTH) {
        Log.e(AdLog.LOG_TAG, message);
      } else {
        boolean first = true;
        for (String chunk : chunker.c(message)) {
          if (first) {
            Log.e(AdLog.LOG_TAG, chunk);
            first = false;
          } else {
            Log.e(AdLog.LOG_TAG + "-cont", chunk);
          }
        }
      }
    }
  }

  /** Log an Ads error message. */
  public static void logErrorThrowable(String message, Throwable throwable) {
    if (isLoggable(Log.ERROR)) {
      Log.e(AdLog.LOG_TAG, message, throwable);
    }
  }

  public static void logInfo(String message) {
    if (isLoggable(Log.INFO)) {
      if (message == null || message.length() <= AdLog.MAX_LOG_LENGTH) {
        Log.i(AdLog.LOG_TAG, message);
      } else {
        boolean first = true;
        for (String chunk : chunker.c(message)) {
          if (first) {
            Log.i(AdLog.LOG_TAG, chunk);
            first = false;
          } else {
            Log.i(AdLog.LOG_TAG + "-cont", chunk);
          }
        }
      }
    }
  }

  /** Log a warning message. */
  public static void logWarning(String message) {
    if (isLoggable(Log.WARN)) {
      if (message == null || message.length() <= AdLog.MAX_LOG_LENGTH) {
        Log.w(AdLog.LOG_TAG, message);
      } else {
        boolean first = true;
        for (String chunk : chunker.c(message)) {
          if (first) {
            Log.w(AdLog.LOG_TAG, chunk);
            first = false;
          } else {
            Log.w(AdLog.LOG_TAG + "-cont", chunk);
          }
        }
      }
    }
  }

  /** Log a warning message. */
  public static void logWarningThrowable(String message, Throwable throwable) {
    if (isLoggable(Log.WARN)) {
      Log.w(AdLog.LOG_TAG, message, throwable);
    }
  }

  /** Log a warning with an optionally attached throwable at the calling line location. */
  public static void logWarningAt(String message, Throwable throwable) {
    // isLoggable returns true for WARN in every case, so this branch always runs. A null throwable
    // falls to logWarning, which splits long text; the throwable path does not split.
    if (isLoggable(Log.WARN)) {
      if (throwable != null) {
        logWarningThrowable(withCallerLine(message), throwable);
      } else {
        logWarning(withCallerLine(message));
      }
    }
  }

  /** Checks whether logging is currently enabled. */
  public static boolean isLoggable(int priority) {
    // WARN and higher skip the tag lookup. DEBUG and INFO depend on Log.isLoggable for "Ads",
    // which by Android default enables only INFO and above.
    return priority >= Log.WARN || Log.isLoggable(AdLog.LOG_TAG, priority);
  }
}
