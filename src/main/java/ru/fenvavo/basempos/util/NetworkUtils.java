/*
 * Finds a local IPv4 address by walking the network interfaces in enumeration order, skipping
 * interfaces that are down or loopback, and returning the first IPv4 address that is not a
 * loopback address.
 */
package ru.fenvavo.basempos.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import timber.log.Timber;

/**
 * Addresses of this device.
 */
public class NetworkUtils {

    /**
     * The first IPv4 address of an active interface other than loopback, or an empty string.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list or query the interfaces is only logged, so callers get the same
            // empty string as when nothing matched.
            Timber.v(e.toString());
        }
        return "";
    }
}
