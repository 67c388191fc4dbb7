/*
 * Mutable holder for three strings named default, denial and online, with equality and hashing
 * based on all three values.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Данные для кодов.
 */
public class TacsComponents {
    private String TacDefault;
    private String TacDenial;
    private String TacOnline;



    /**
     * Any of the three may be null; the no-argument constructor below leaves them all null, so
     * values must then come from the setters.
     */
    public TacsComponents(String tacDefault, String tacDenial, String tacOnline) {
        TacDefault = tacDefault;
        TacDenial = tacDenial;
        TacOnline = tacOnline;

    } public TacsComponents() {

    }

    public String getTacDefault() {
        return TacDefault;
    }

    public void setTacDefault(String tacDefault) {
        TacDefault = tacDefault;
    }

    public String getTacDenial() {
        return TacDenial;
    }

    public void setTacDenial(String tacDenial) {
        TacDenial = tacDenial;
    }

    public String getTacOnline() {
        return TacOnline;
    }

    public void setTacOnline(String tacOnline) {
        TacOnline = tacOnline;
    }

    /**
     * Returns false at the first field that differs and treats nulls on both sides as equal, so
     * two instances from the no-argument constructor are equal.
     */
    @Override
    public boolean equals(Object path) {
        if (this == path) return true;
        if (path == null || getClass() != path.getClass()) return false;

        TacsComponents that = (TacsComponents) path;

        if (TacDefault != null ? !TacDefault.equals(that.TacDefault) : that.TacDefault != null) return false;
        if (TacDenial != null ? !TacDenial.equals(that.TacDenial) : that.TacDenial != null) return false;
        return TacOnline != null ? TacOnline.equals(that.TacOnline) : that.TacOnline == null;

    }

    /**
     * Uses the same 31-based scheme as PublicKey, and all-null fields give 0. The setters change
     * the hash, so an instance should not be modified while it is a key in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        int result = TacDefault != null ? TacDefault.hashCode() : 0;
        result = 31 * result + (TacDenial != null ? TacDenial.hashCode() : 0);
        result = 31 * result + (TacOnline != null ? TacOnline.hashCode() : 0);

        return result;
    }




}
