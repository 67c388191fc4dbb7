/*
 * Runs three environment checks in order: build tags, known su file paths, then hook framework
 * classes and call stack frames. canProceed is true only when none of them finds anything, and it
 * stops at the first check that does.
 */
package ru.fenvavo.basempos.splash;

import android.os.Build;

import java.io.File;

/**
 * Проверка, что приложение запущено в неизменённом окружении Андроида: сборка подписана не
 * тестовыми ключами, нет su и не загружен фреймворк перехвата вызовов.
 */
public class SecurityCheckerImpl implements SecurityChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/su",
            "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/system/app/Superuser.apk"};

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS"};

    @Override
    public boolean canProceed() {
        return !isTestKeysBuild() && !hasSuBinary() && !isHookFrameworkPresent();
    }

    private boolean isTestKeysBuild() {
        // A null Build.TAGS counts as not a test-keys build.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean isHookFrameworkPresent() {
        for (String className : HOOK_CLASSES) {
            try {
                // The class is looked up without being initialised. LinkageError is caught too, so
                // a class that fails to link counts as absent.
                Class.forName(className, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException | LinkageError e) {
                // not loaded: as expected
            }
        }
        // Scanning the current call stack also covers hook code in the stack whose classes the
        // system class loader cannot see.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (className.startsWith("de.robv.android.xposed") || className.startsWith("com.saurik.substrate")) {
                return true;
            }
        }
        return false;
    }
}
