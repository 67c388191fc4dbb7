/*
 * Ends the current app process by killing its own process id.
 */
package ru.fenvavo.basempos;

public class AppKiller {
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
