/*
 * Keeps an in-memory cache that maps an image id to its source string, its bitmap, and the height
 * and width strings it was stored with. A lookup hits only when the id is present and the
 * requested height and width strings equal the stored ones exactly. If the same id is asked for at
 * another size, the lookup is a miss and returns null. The cache is a plain HashMap with no size
 * limit, no eviction and no synchronization.
 */
package ru.fenvavo.vitrinalibrary.vitrina;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Кэшируем картинки
 * */
public class ImageCasher {

    //кэш
    private Map<String, ImageData> map = new HashMap<String, ImageData>();

    //********* Public ***********

    //Добавление картинки
    public void addImage(String id, Bitmap bitmap, String src, String height, String width) {
        // Putting under an existing id replaces the old entry, so only the last size is kept per
        // id: after adding "a" at 100x100 and then at 200x200, getImage("a", "100", "100") returns
        // null.
        map.put(id, new ImageData(src, bitmap, height, width));
    }

    //Возвращаем src
    public String getImage(String id, String height, String width) {
        if (map.containsKey(id)) {
            ImageData data = map.get(id);

            // Sizes are compared as strings, so "100" and "100.0" do not match. The stored height
            // and width are dereferenced here, so addImage needs non-null values for both.
            if (data.getHeight().equals(height) && data.getWidth().equals(width)) {
                return data.getSrc();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    //Возвращаем bitmap
    public Bitmap getBitmap(String id, String height, String width) {
        if (map.containsKey(id)) {
            ImageData data = map.get(id);

            // This uses the same exact id and size match as getImage, but returns the decoded
            // bitmap instead of the source string.
            if (data.getHeight().equals(height) && data.getWidth().equals(width)) {
                return data.getBitmap();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    //Удаляем картинку
    public void removeImage(String id) {
        // An id that is not present leaves the map unchanged.
        if (map.containsKey(id)) {
            map.remove(id);
        }
    }

    //***************************

    //Логировать содержимое кэша
    private void logMap() {
        for (String key : map.keySet()) {
            Timber.v(key);
            Timber.v(map.get(key).getHeight());
            Timber.v(map.get(key).getWidth());
        }
    }

    /**
     * Строка картинки, bitmap, ширина и высота
     */
    private class ImageData {
        private String src;
        private String height;
        private String width;
        private Bitmap bitmap;

        /**
         * Stores the four values as given, with no copying or checks.
         */
        public ImageData(final String src, final Bitmap bitmap, final String height, final String width) {
            this.src = src;
            this.width = width;
            this.height = height;
            this.bitmap = bitmap;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public String getSrc() {
            return src;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

}
