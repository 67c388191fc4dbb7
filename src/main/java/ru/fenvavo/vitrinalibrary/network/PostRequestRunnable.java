/*
 * Combines Runnable with Serializable so a request runnable can be stored in a Bundle and rerun
 * from a handler.
 */
package ru.fenvavo.vitrinalibrary.network;

import java.io.Serializable;

public interface PostRequestRunnable extends Runnable, Serializable {
    
}
