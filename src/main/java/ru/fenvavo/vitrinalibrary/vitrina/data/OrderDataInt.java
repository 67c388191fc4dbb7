/*
 * Fixed order line: product id and quantity, both kept as text, set only by the constructor.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Строка заказа: товар и кол-во
 */
public class OrderDataInt {
	private String productId;
	private String count;

	public OrderDataInt(String productId, String count) {
		this.productId = productId;
		this.count = count;
	}

	public String getProductId() {
		return productId;
	}

	public String getCount() {
		return count;
	}
}
