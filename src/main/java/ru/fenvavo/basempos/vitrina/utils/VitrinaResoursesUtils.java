/*
 * Reads a float resource through TypedValue with references resolved, returning 0 when the lookup
 * throws, for example when the id is not found.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.content.Context;
import android.util.TypedValue;

public class VitrinaResoursesUtils {

    public static float getFloat(Context context, int resourceId){
        try{
            TypedValue typedValue = new TypedValue();
            context.getResources().getValue(resourceId, typedValue,
                    true);
            return typedValue.getFloat();
        }
        catch (Exception e){
            return 0;
        }
    }

}
