/*
 * Mutable container that hands shared objects to the storefront fragments; the category fragment
 * gets it from the activity's fragment controller and reads the controller, the instance saver and
 * the start category from it. Every field starts null except leftHint, which starts as an empty
 * string, so each getter returns null until its setter has run. Nothing here checks or copies the
 * values it stores.
 */
package ru.fenvavo.basempos.vitrina;

import ru.fenvavo.basempos.vitrina.utils.InstanceSaver;
import ru.fenvavo.vitrinalibrary.VitrinaController;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class FragmentDataHolder {

    private InstanceSaver instanceSaver;

    private VitrinaController vitrina;

    /**
     * Category that the category fragment forwards to on its first visible launch.
     */
    private CategoriesInt startCategory;

    private ProductCategoryInt productInfo;

    private String leftHint = "";

    public String getLeftHint() {
        return leftHint;
    }

    public void setLeftHint(String leftHint) {
        this.leftHint = leftHint;
    }

    public FragmentDataHolder(){

    }

    public InstanceSaver getInstanceSaver() {
        return instanceSaver;
    }

    public VitrinaController getVitrina() {
        return vitrina;
    }

    public CategoriesInt getStartCategory() {
        return startCategory;
    }

    public ProductCategoryInt getProductInfo() {
        return productInfo;
    }

    public void setInstanceSaver(InstanceSaver instanceSaver) {
        this.instanceSaver = instanceSaver;
    }

    public void setVitrina(VitrinaController vitrina) {
        this.vitrina = vitrina;
    }

    public void setStartCategory(CategoriesInt startCategory) {
        this.startCategory = startCategory;
    }

    public void setProductInfo(ProductCategoryInt productInfo) {
        this.productInfo = productInfo;
    }
}
