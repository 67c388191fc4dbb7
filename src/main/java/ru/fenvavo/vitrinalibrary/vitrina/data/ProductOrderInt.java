package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 Товар заказа
 */
public class ProductOrderInt extends ProductBaseInt{

	//кол-во товаров
	private int count;
	//стоимость товара
	private double Amount;
	//Возвращаем кол-во товаров
	public int getCount(){return count;}
	//Возвращаем стоимость товара
	public double getAmount(){return Amount;}

	//Задаем кол-во
	public void setCount(int count) {
		// Count, and Amount with its capital-A name, are set separately. Nothing derives Amount
		// from count times price.
		this.count = count;
	}

	//Задаем стоимость
	public void setAmount(double amount) {
		Amount = amount;
	}

}
