/*
 * Describes one receipt item with a price, name, quantity and VAT value; the constructor replaces
 * a null or empty name with a fixed service label and any quantity below 1 with 1.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

public class GoodsData {

	private Double amount;
	private final String serviceName = "Услуга";
	private String name;
	private int quantity;
	private final int vatGoods;


	public GoodsData(Double amount, String name, int quantity, int vat) {
		this.amount = amount;
		this.name = (name == null || name.length() < 1) ? serviceName : name;
		this.quantity = (quantity < 1) ? 1 : quantity;
		this.vatGoods = vat;
	}


	public Double getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getVatGoods() {
		return vatGoods;
	}


}
