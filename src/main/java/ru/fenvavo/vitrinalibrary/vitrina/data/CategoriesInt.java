/*
 * Plain holder for one category: text fields plus counts of subcategories and products. Counts are
 * int, so an unset count reads as 0, not null.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Категория
 */
public class CategoriesInt {
	//Описание
	private String description;
	//Идентификатор
	private String id;
	//Название
	private String title;
	//Кол-во подкатегорий
	private int categoriesCount;
	//Кол-во товаров
	private int productsCount;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Zero can mean none or never set; the class cannot tell these apart.
	 */
	public int getCategoriesCount() {
		return categoriesCount;
	}

	public void setCategoriesCount(int categoriesCount) {
		this.categoriesCount = categoriesCount;
	}

	public int getProductsCount() {
		return productsCount;
	}

	public void setProductsCount(int productsCount) {
		this.productsCount = productsCount;
	}
}
