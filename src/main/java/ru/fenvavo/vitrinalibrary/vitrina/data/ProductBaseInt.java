package ru.fenvavo.vitrinalibrary.vitrina.data;

import android.graphics.Bitmap;

import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.VitrinaController;

/**
 Товар
 */
public class ProductBaseInt 
{
	//Название
	private String title;
	//Вендорный код
	private String vendorCode;
	//Цена 
	private double price;
	//Описание
	private String description;
	//Строковое представление картинки
	private String[] images;
	//Вес
	private double weight;
	//Основное изображение товара
	private Bitmap primaryImage;
	//Полное изображение товара
	private Bitmap primaryLargeImage;
	//Обозначение загрузки
	private boolean isLoaded = false;
	//Возвращаем основное изображение товара
	public Bitmap getPrimaryImage(){return primaryImage;}
	//Задаем основное изображение товара
	public void setPrimaryImage(Bitmap primaryImage){
		// Bitmaps are held in memory with the product, apart from the string images.
		this.primaryImage = primaryImage;
	}
	//Возвращаем полное изображение товара
	public Bitmap getPrimaryLargeImage(){return primaryLargeImage;}
	//Задаем полное изображение товара
	public void setPrimaryLargeImage(Bitmap primaryLargeImage){
		// The full-size bitmap is held apart from primaryImage.
		this.primaryLargeImage = primaryLargeImage;
	}	
	
	//Проверяем загрузились ли данные
	//Нужно для асинхронных процессов
	public boolean isLoaded(){return isLoaded;}
	//Возвращаем название
	public String getTitle(){return title;}
	//Возвращаем описание
	public String getDescription(){return description;}
	//Возвращаем картинки как строки
	public String[] getImages(){return images;}
	//Возвращаем цену
	public double getPrice(){return price;}
	//Возвращаем вендорный код
	public String getVendorCode(){return vendorCode;}
	//Возвращаем вес
	public double getWeight(){return weight;}

	//Задаем описание
	public void setDescription(String description) {
		this.description = description;
	}

	//Задаем картинки
	public void setImages(String[] images) {
		this.images = images;
	}

	//Задаем цену
	public void setPrice(double price) {
		this.price = price;
	}

	//Задаем название
	public void setTitle(String title) {
		this.title = title;
	}

	//Задаем вендорный код
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	//Задаем вес
	public void setWeight(double weight) {
		this.weight = weight;
	}

	/*
	Загрузка конкретной картинки
	@param iconWidth - ширина
	@param iconHeight - высота
	@param number - индекс картинки в массиве
	 */
	public void load(final VitrinaController vitrina, int number, final String iconWidth,
                     final String iconHeight, final CallbackExternalReceiver callbackReceiverExt)
	{
		// Both a null array and an index past the end send onError(null) to the receiver, so it
		// hears back even when nothing is fetched.
		if(getImages() != null) {
			if (images.length > number) {
                // The request carries the string from images at that index plus the requested
                // size.
                vitrina.getImage(images[number], iconWidth, iconHeight, callbackReceiverExt);
            } else {
                callbackReceiverExt.onError(null);
            }
		}else{
			callbackReceiverExt.onError(null);
		}
	}

	/*
	Загрузка икноки
	@param iconWidth - ширина
	@param iconHeight - высота
	 */
	public void loadIcon(final VitrinaController vitrina, final String iconWidth,
			final String iconHeight, final CallbackExternalReceiver callbackReceiverExt)
	{
		// The icon is always the first entry of images.
		if(getImages() != null) {
			if (images.length > 0) {
                vitrina.getImage(images[0], iconWidth, iconHeight, callbackReceiverExt);
            } else {
                callbackReceiverExt.onError(null);
            }
		}else{
			callbackReceiverExt.onError(null);
		}
	}
}
