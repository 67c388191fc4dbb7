/* Stand-in for Firebase JobDispatcher (not served): what runs a scheduled job. */
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);
}
