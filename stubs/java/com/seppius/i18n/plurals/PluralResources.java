/* Stand-in for the seppius plurals library (not served): quantity strings taken from Android's
 * own plurals resources, which choose the Russian forms by the locale's plural rules. */
package com.seppius.i18n.plurals;

import android.content.res.Resources;

public class PluralResources {

    private final Resources resources;

    public PluralResources(Resources resources) {
        this.resources = resources;
    }

    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        return resources.getQuantityString(id, quantity, formatArgs);
    }
}
