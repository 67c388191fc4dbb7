/*
 * Category product: ProductBaseInt's fields plus an id and a stock count, which defaults to 0.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Товар категории
 */
public class ProductCategoryInt extends ProductBaseInt {
	//Идентификатор
	private String id;
	//Остаток на складе
	private int stock;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}
}
