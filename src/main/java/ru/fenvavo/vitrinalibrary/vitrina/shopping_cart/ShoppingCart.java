/*
 * Shopping cart keyed by product id, each key holding a ShoppingCartElement with its own quantity.
 * count tracks how many distinct ids are present and is kept in step only by add, remove and
 * clear. Totals for quantity, price and weight are recomputed from the elements on every call. An
 * optional discount, either in rubles or in percent, is applied only by getTotalDiscountPrice.
 */
package ru.fenvavo.vitrinalibrary.vitrina.shopping_cart;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

import timber.log.Timber;

/**
    Мы работаем с корзиной, как со списком.
    Общее колличество - кол-во видов товаров.
    Полное колличество - сумма колличеств всех товаров.
 */
public class ShoppingCart
{

    /**
     * The controller given to the constructor; loadIcon passes it to every element.
     */
    private VitrinaController vitrina;
    
     //моя Map с объектами
    private Map<String,ShoppingCartElement> productsData;

    //Кол-во видов товаров
    private int count;

    /**
     * Discount type codes read by getTotalDiscountPrice; any other value means no discount is
     * applied.
     */
    public static final int DISCOUNT_RUB = 0;
    public static final int DISCOUNT_PERCENT = 1;

    /**
     * Null means no discount at all; setDiscount() stores zero, which leaves the total unchanged
     * under either type.
     */
    private Double discount = null;
    /**
     * Percent is the default type until setDiscountType changes it.
     */
    private int discountType = DISCOUNT_PERCENT;
    
    public ShoppingCart(VitrinaController vitrina){
        productsData  = new HashMap<String,ShoppingCartElement> ();
        count = 0;
        this.vitrina = vitrina;
    }

    //проверяем полностью ли загрузили данных
    //нужно для асинхронных процессов
    public boolean isLoaded(){

        // Starts false, so an empty cart reports not loaded.
        boolean flag = false;

        // True only when every element is loaded; the first unloaded element gives false and ends
        // the loop.
        if(productsData != null && productsData.size() > 0) {

            Collection<ShoppingCartElement> productData = productsData.values();
            for (ShoppingCartElement item: productData){
                if (!item.isLoaded()) {
                    flag = false;
                    break;
                }else{
                    flag = true;
                }
            }

        }

        return flag;

    }

    public int getDiscountType() {
        return discountType;
    }
    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
        Обнуляем скидку
    */
    public void setDiscount(){
        discount = 0d;
    }
    public void setDiscount(double discount){
        this.discount = discount;
    }
    public void removeDiscount(){
        discount = null;
    }
    public Double getDiscount(){
        return discount;
    }

    //Возвращаем кол-во ключей
    public int getCount()
    {
        return count;
    }

    //Возвращаем все продукты
    public Map<String,ShoppingCartElement> getProductsData()
    {
        return productsData;
    }
    
    //Задаем продукт
    public void add(final ProductCategoryInt productData, int count)
    {
		// A quantity of zero or less is ignored, so this method never removes an item.
		if(count>0) {
			ShoppingCartElement element;

			//если ключ существует, берем имеющийся элемент
			//иначе - добавляем новый

            if (productsData.containsKey(productData.getId())) {
                // For an existing id, the quantity is replaced, not added: add(p, 3) then add(p,
                // 2) leaves quantity 2 and count 1.
                element = productsData.get(productData.getId());
            } else {
                // count grows only for a new id, so it equals the number of distinct keys.
                this.count++;
                element = new ShoppingCartElement(productData);
            }

			//задаем кол-во и добавляем продукт
            element.setCount(count);

            productsData.put(productData.getId(), element);
        }
    }

    //Задаем продукт
    public void add(final ShoppingCartElement productData, int count)
    {
        // The passed element itself is stored and has its quantity overwritten. For an existing
        // id, it replaces the element already held.
        if(count>0) {
            //если ключа нет, увеличиваем кол-во видов товаров
            if (!productsData.containsKey(productData.getId())) {
                this.count++;
            }

            //задаем кол-во и добавляем продукт
            productData.setCount(count);

            productsData.put(productData.getId(), productData);
        }
    }
    
    //загружаем иконки
    public void loadIcon(final String iconWidth, final String iconHeight,
    		final CallbackExternalReceiver callbackReceiverExt)
    {
        // The same callback is handed to every element, together with the cart's controller.
        if (productsData != null && productsData.size() > 0) {
            Collection<ShoppingCartElement> productData = productsData.values();

            for (ShoppingCartElement item : productData) {
                item.loadIcon(vitrina, iconWidth, iconHeight, callbackReceiverExt);
            }
        }
    }
    
    //устанавливаем кол-во
    public boolean setProductCount(final String id, int count)
    {
    	// Accepts any quantity, including zero or negative, unlike add. An id that is not present
    	// returns false and changes nothing.
    	if(productsData.containsKey(id) == true)
    	{
    		ShoppingCartElement element = productsData.get(id);
    		element.setCount(count);
            productsData.put(id, element);
            return true;
    	}
   		else
   			return false;
    }
    
    //удаляем продукт по ключу
    public boolean remove(final String id)
    {
        // count is decremented only when the id was present, so it stays equal to the number of
        // keys.
        if(productsData.containsKey(id) == true)
        {
        	productsData.remove(id);
        	count--;
            return true;
        }
        else
            return false;
    }

     //Удаляем все данные
    public void clear()
    {
    	// Replaces the map instead of emptying it, so a map returned earlier by getProductsData
    	// keeps its old contents.
    	productsData = new HashMap<String,ShoppingCartElement> ();
        count = 0;
    }

    //возвращаем кол-во резервов
    public int getTotalCount()
    {
        // Sums quantities across elements: 2 of one product and 3 of another give 5, while
        // getCount gives 2.
        int summ=0;

        for (ShoppingCartElement product : productsData.values())
        {
             summ += product.getCount();
        }

        return summ;
    }

    //возвращаем сумму всех товаров без учета скидки
    public double getTotalPrice()
    {
        // Each element contributes quantity times unit price.
        double summ=0.0;

        for (ShoppingCartElement product : productsData.values())
        {
            summ += product.getTotalPrice();
        }

        return summ;
    }

    //возвращаем сумму всех товаров с учетом скидки
    public double getTotalDiscountPrice()
    {
        // A null discount returns the plain total.
        if(discount == null){
            return getTotalPrice();
        }

        if(discountType == DISCOUNT_PERCENT){
            // Percent example: total 200 with discount 10 gives 200 * 0.9 = 180.
            return getTotalPrice() * (1 - discount / 100);
        }else if (discountType == DISCOUNT_RUB){
            // Ruble example: total 200 with discount 10 gives 190. There is no lower bound, so a
            // discount of 250 gives -50.
            return getTotalPrice() - discount;
        }

        // An unrecognized discount type falls back to the undiscounted total.
        return getTotalPrice();
    }
    
    //Ключ есть в корзине?
    public boolean contains(final String key)
    {
    	return productsData.containsKey(key);
    }
    
    //возвращаем элемент корзины
    public ShoppingCartElement getProduct(final String id)
    {
    	return productsData.get(id);
    }

    //возвращаем полный вес всех товаров
    public double getTotalWeight()
    {
        // Each element contributes quantity times unit weight.
        double summ=0.0;

        for (ShoppingCartElement product : productsData.values())
        {
             summ += product.getTotalWeight();
        }
        
        return summ;
    }
    
    /**
     * Writes the cart summary at verbose level, then every field of each element. Totals are
     * recomputed during logging.
     */
    public void showInLog()
    {
        Timber.v("Count fields: " + Integer.toString(count));
        Timber.v("Full price: " + Double.toString(getTotalPrice()));
        Timber.v("Full weight: " + Double.toString(getTotalWeight()));
        Timber.v("Discount: " + getDiscount());
        Timber.v("TotalDiscountPrice: " + getTotalDiscountPrice());

        for (ShoppingCartElement el : productsData.values()) {

             Timber.v("Id: " + el.getId());
             Timber.v("Price: " + Double.toString(el.getPrice()));
             Timber.v("Total price: " + Double.toString(el.getTotalPrice()));
             Timber.v("Total weight: " + Double.toString(el.getTotalWeight()));
             Timber.v("Count: " + Integer.toString(el.getCount()));
             Timber.v("Description: " + el.getDescription());
             Timber.v("Weight: " + Double.toString(el.getWeight()));
             Timber.v("Stock: " + Integer.toString(el.getStock()));
             Timber.v("Title: " + el.getTitle());
             Timber.v("Icon: " + el.getIcon());
             Timber.v("TitleImages: " + el.getImage());
        }
    }
}
