/*
 * Image reply: the image text as received, a Bitmap form and the requested image id.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

import android.graphics.Bitmap;

/**
 Ответ с картинкой
 */
public class GetImageResponseInt extends BaseResponseInt {
	//Картинка строкой, как пришла
	private String image;
	/**
	 * Set on its own; nothing in this class decodes the image text into it.
	 */
	private Bitmap bitmap;
	//Идентификатор запрошенной картинки
	private String imageId;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
