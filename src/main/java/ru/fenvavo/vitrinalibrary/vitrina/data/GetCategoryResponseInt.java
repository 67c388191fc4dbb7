/*
 * Category response holding an array of categories and an array of products, plus the inherited
 * result code and text. Callers start icon loading for every product with loadIcon. They then poll
 * isLoaded to learn whether each product has finished, because loading runs asynchronously through
 * the controller and its callback.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.VitrinaController;

/**
 Ответ
 */
public class GetCategoryResponseInt extends BaseResponseInt
{
	//категории
	private CategoriesInt[] categories;
	//товары
	private ProductCategoryInt[] products;

	//проверяем полностью ли загрузили данных
	//нужно для асинхронных процессов
	public boolean isLoaded() {
        // Starts false, so a null or empty product array reports not loaded.
        boolean flag = false;

        // Becomes true only if every product is loaded. The first unloaded product forces false
        // and stops the loop; for example, products loaded, unloaded, loaded gives false.
        if (products != null && products.length > 0) {
            for (ProductCategoryInt product : products) {
                if (!product.isLoaded()) {
                    flag = false;
                    break;
                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

	//Возвращаем категории
	public CategoriesInt[] getCategories(){return categories;}
	
	//Возвращаем товары
	public ProductCategoryInt[] getProducts(){return products;}

	//Устанавливаем товары
	public void setProducts(ProductCategoryInt[] products) {
		this.products = products;
	}

	//Устанавливаем категории
	public void setCategories(CategoriesInt[] categories) {
		this.categories = categories;
	}

	//Загружаем иконки
	public void loadIcon(final VitrinaController vitrina, final String iconWidth,
                             final String iconHeight, final CallbackExternalReceiver callbackReceiverExt) {
		// With no products, nothing is requested and the callback is never called.
		if (products != null && products.length > 0) {
            for (ProductCategoryInt product : products)
                product.loadIcon(vitrina, iconWidth, iconHeight, callbackReceiverExt);
        }
	}
}
