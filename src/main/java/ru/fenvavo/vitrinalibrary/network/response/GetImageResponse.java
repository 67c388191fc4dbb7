/*
 * Holds an image payload that Gson does not read. OneFieldDeserializer calls setImage, the only
 * method here tagged with OneFieldAnnotation, with the whole response body. The bitmap is set only
 * through setBitmap.
 */
package ru.fenvavo.vitrinalibrary.network.response;

import android.graphics.Bitmap;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.vitrinalibrary.network.util.OneFieldAnnotation;

public class GetImageResponse implements Mappable {

    private String image;
    private Bitmap bitmap;

    public String getImage() {
        return image;
    }

    @OneFieldAnnotation(name = "getImage")
    public void setImage(String image) {
        this.image = image;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
