/*
 * Wraps a product with a quantity for use as one cart line. Price, weight and text fields are read
 * live from the wrapped product. Totals are quantity times those values, so changes to the product
 * show up in them. The constructor picks the icon and the second image from the product's image
 * strings. The quantity starts at zero until the cart sets it.
 */
package ru.fenvavo.vitrinalibrary.vitrina.shopping_cart;

import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

/*
    Элемент корзины 
 */

public class ShoppingCartElement
{
    //информация о продукте
    private ProductCategoryInt productData;
    
    /**
     * Stays null unless the product has exactly one or two images.
     */
    private String icon = null;
	//вторая картинка товара, если картинок две
    private String image = null;
    
    //Кол-во товаров
    private int count;

    /**
     * The constructor assumes a non-null product, since it reads the images right away.
     */
    public ShoppingCartElement(final ProductCategoryInt productData)
    {
        this.productData = productData;
        count = 0;
        
        String[] images = productData.getImages();
        
        if(images != null)
        {
        	// Only lengths 1 and 2 are handled; three or more images leave both icon and image
        	// null.
        	if(images.length == 1)
	        {
	        	icon = productData.getImages()[0];
	        }
	        else if(images.length == 2)
	        {
	        	// With two images, the first becomes the icon and the second becomes the image.
	        	icon = productData.getImages()[0];
	        	image = productData.getImages()[1];
	        }
        }
    }

    //проверяем полностью ли загрузили данных
    //нужно для асинхронных процессов
    public boolean isLoaded(){

        // Delegates to the wrapped product, so loading state is shared by every element wrapping
        // the same product.
        return productData.isLoaded();
    }

    //загружаем иконки
    public void loadIcon(final VitrinaController vitrina, final String iconWidth, final String iconHeight,
                         final CallbackExternalReceiver callbackReceiverExt){
        productData.loadIcon(vitrina, iconWidth, iconHeight, callbackReceiverExt);
    }

    //возвращаем кол-во
    public int getCount() {
        return count;
    }

    //возвращаем id
    public String getId() {
        return productData.getId();
    }

    //добавляем к кол-ву
    public void add(int count){
        // No bounds are applied; the quantity can exceed stock or overflow int.
        this.count += count;
    }

    //удаляем кол-во
    public void remove(int count){
        // No lower bound; removing more than the current quantity makes it negative.
        this.count -= count;
    }

    //устанавливаем кол-во
    public void setCount(int count){
        this.count = count;
    }

    //обнуляем кол-во
    public void clear(){
        count = 0;
    }

    //возвращаем цену
    public double getPrice()
    {
        return productData.getPrice();
    }

    //возвращаем полную цену товара
    public double getTotalPrice()
    {
        // Example: quantity 3 at price 49.5 gives 148.5. A negative quantity gives a negative
        // total.
        return count * productData.getPrice();
    }

    public double getWeight()
    {
        return productData.getWeight();
    }

    //возвращаем полный вес
    public double getTotalWeight()
    {
        // Computed like the total price, using the product's unit weight.
        return count * productData.getWeight();
    }

    public String getDescription(){return productData.getDescription();}

    public String getTitle(){return productData.getTitle();}

    public String getVendorCode(){return productData.getVendorCode();}

    /**
     * Read straight from the product; the quantity is not checked against it.
     */
    public int getStock(){return productData.getStock();}

    //возвращаем иконку
    public String getIcon(){
        return icon;
    }

    //возвращаем картинку
    public String getImage(){
        return image;
    }

}
