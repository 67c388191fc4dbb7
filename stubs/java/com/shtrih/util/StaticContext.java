/* Stand-in for the Shtrih-M driver's context holder (vendor library, not served): keeps the
 * application context the driver works with. */
package com.shtrih.util;

import android.content.Context;

public class StaticContext {

    private static Context context;

    public static void setContext(Context context) {
        StaticContext.context = context;
    }
}
