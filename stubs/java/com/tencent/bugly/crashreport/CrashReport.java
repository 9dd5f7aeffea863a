/*
 * Stands in for Tencent Bugly's CrashReport (crash reporting to Bugly's servers). Nothing is
 * uploaded here: after initCrashReport an uncaught exception is handed to the strategy's callback,
 * written with its extra data and the user id to files/bugly/crash-<time>.txt, then passed on to
 * the handler that was there before; postCatchedException logs the exception.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Only a local file is written here; the real Bugly SDK sends crash reports to its servers, and no
 * upload happens in this stub.
 */
public final class CrashReport {

    private static final String TAG = "CrashReport";
    private static String userId;
    private static boolean developmentDevice;

    private CrashReport() {}

    public static class CrashHandleCallback {
        /** Extra data to store with the crash; none by default. */
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return new HashMap<>();
        }
    }

    public static class UserStrategy {
        private String deviceModel, appChannel, appVersion;
        private boolean enableCatchAnrTrace = true, enableRecordAnrMainStack, enableNativeCrashMonitor = true,
                enableANRCrashMonitor = true, uploadProcess = true;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {}

        public String getDeviceModel() { return deviceModel; }
        public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
        public String getAppChannel() { return appChannel; }
        public void setAppChannel(String appChannel) { this.appChannel = appChannel; }
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public boolean getEnableCatchAnrTrace() { return enableCatchAnrTrace; }
        public void setEnableCatchAnrTrace(boolean enable) { enableCatchAnrTrace = enable; }
        public boolean isEnableRecordAnrMainStack() { return enableRecordAnrMainStack; }
        public void setEnableRecordAnrMainStack(boolean enable) { enableRecordAnrMainStack = enable; }
        public boolean isEnableNativeCrashMonitor() { return enableNativeCrashMonitor; }
        public void setEnableNativeCrashMonitor(boolean enable) { enableNativeCrashMonitor = enable; }
        public boolean isEnableANRCrashMonitor() { return enableANRCrashMonitor; }
        public void setEnableANRCrashMonitor(boolean enable) { enableANRCrashMonitor = enable; }
        public boolean isUploadProcess() { return uploadProcess; }
        public void setUploadProcess(boolean upload) { uploadProcess = upload; }
        public void setCrashHandleCallback(CrashHandleCallback callback) { crashHandleCallback = callback; }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        File dir = new File(context.getFilesDir(), "bugly");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Map<String, String> extra = null;
            if (strategy != null && strategy.crashHandleCallback != null) {
                // crashType is always 0 here. Only Java exceptions that reach the default
                // uncaught-exception handler get here, so the native-crash and ANR monitoring that
                // Bugly offers never fires, whatever the strategy flags say.
                extra = strategy.crashHandleCallback.onCrashHandleStart(0, error.getClass().getName(),
                        error.getMessage(), Log.getStackTraceString(error));
            }
            // uploadProcess only decides whether the crash file is written here. With no strategy,
            // a file is still written.
            if (strategy == null || strategy.uploadProcess) {
                dir.mkdirs();
                try (FileWriter out = new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt"))) {
                    out.write("app=" + appId + " user=" + userId + " channel=" + (strategy == null ? null : strategy.appChannel)
                            + " version=" + (strategy == null ? null : strategy.appVersion) + " extra=" + extra + "\n");
                    out.write(Log.getStackTraceString(error));
                } catch (IOException ignored) {
                }
            }
            if (previous != null) previous.uncaughtException(thread, error);
        });
        if (isDebug) Log.d(TAG, "crash reporting on, app " + appId);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /**
     * Empty in this stub, so both flags are dropped. Bugly uses these flags to add the stacks of
     * all threads to its crash and ANR reports.
     */
    public static void setAllThreadStackEnable(Context context, boolean crashEnable, boolean anrEnable) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable e) {
        Log.e(TAG, "caught exception, user " + userId + (developmentDevice ? " (development device)" : ""), e);
    }
}
