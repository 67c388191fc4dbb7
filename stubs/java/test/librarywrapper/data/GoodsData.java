/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). */
package test.librarywrapper.data;

public class GoodsData {

    private final Double amount;
    private final String name;
    private final int quantity;

    public GoodsData(Double amount, String name, int quantity) {
        this.amount = amount;
        this.name = name;
        this.quantity = quantity;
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
}
