/*
 * Response carrying one product plus the inherited result code and text. The product stays null
 * until the setter is called.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 * Ответ
 */
public class GetProductByBarCodeResponseInt extends BaseResponseInt {

    //товар
    private ProductCategoryInt productCategoryInt;

    //***** Геттеры и сеттеры

    public ProductCategoryInt getProductCategoryInt() {
        return productCategoryInt;
    }

    public void setProductCategory(ProductCategoryInt productCategoryInt) {
        this.productCategoryInt = productCategoryInt;
    }
}
