/*
 * Response carrying a single order alongside the inherited result code and text.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Ответ
 */
public class GetOrderResponseInt extends BaseResponseInt {

	private OrderInt order;

	public OrderInt getOrder() {
		return order;
	}

	public void setOrder(final OrderInt order) {
		this.order = order;
	}

}
