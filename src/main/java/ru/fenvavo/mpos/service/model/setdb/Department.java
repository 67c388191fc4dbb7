/*
 * Holds one department row: its id, owning firm, tax rate, name and an active flag. Plain setters
 * and getters carry the values, and toString prints them one per line.
 */
package ru.fenvavo.mpos.service.model.setdb;

public class Department {

    private long departId;
    private long firmId;
    private long taxRate;
    private boolean departActive;
    private String departName;

    @Override
    public String toString() {
        // Prints one "label: value" pair per line with no trailing newline after the last pair.
        return new StringBuilder()
                .append("deaprt id: ").append(departId).append("\n")
                .append("firm id: ").append(firmId).append("\n")
                .append("tax rate: ").append(taxRate).append("\n")
                .append("depart name: ").append(departName).append("\n")
                .append("depart active: ").append(departActive)
                .toString();
    }

    public void setDepartId(long id) {
        departId = id;
    }

    public void setFirmId(long id) {
        firmId = id;
    }

    public void setTaxRate(long taxRate) {
        this.taxRate = taxRate;
    }

    public void setDepartName(String name) {
        departName = name;
    }

    /**
     * Only exactly 1 makes the department active, so 2 or -1 give false here, whereas
     * BaseSet.parse would treat them as true.
     */
    public void setDepartActive(long isActive) {
        departActive = isActive == 1;
    }

    public long getDepartId() {
        return departId;
    }

    public long getFirmId() {
        return firmId;
    }

    public long getTaxRate() {
        return taxRate;
    }

    public String getDepartName() {
        return departName;
    }

    public boolean isDepartActive() {
        return departActive;
    }

}
