package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Заказ
 */
public class OrderInt {
	//Кол-во товаров в заказе
	private String productCount;
	//Сумма заказа
	private String amount;
	//Статус заказа
	private String statusStr;
	//Статус заказа
	private String statusCode;
	//Товары
	private ProductOrderInt[] products;
	//Дата заказа
	private String date;
	//Возвращаем кол-во товаров
	public String getProductCount() {
		// Count, amount and date stay strings, so callers parse them. Nothing ties productCount to
		// the length of products.
		return productCount;
	}

	//Возвращаем товары
	public ProductOrderInt[] getProducts() {
		return products;
	}

	//Возвращаем сумму заказа
	public String getAmount() {
		return amount;
	}

	//Возвращаем дату
	public String getDate() {
		return date;
	}
	
	//Возвращаем статус заказа
	public String getStatusCode(){return statusCode;}
	
	//Возвращаем статус заказа
	public String getStatusStr(){return statusStr;}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}

	public void setProducts(ProductOrderInt[] products) {
		this.products = products;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
}
