/*
 * Narrows arrays of products and categories to the entries whose text contains a query, replacing
 * the stored arrays. filter runs both passes and skips an array that is null. Products also drop
 * out when their stock is 0, and they match on description, title or price in main currency units;
 * categories match on title alone. Each pass overwrites its array, so repeated calls narrow
 * further, and getCount totals what remains.
 */
package ru.fenvavo.basempos.vitrina.utils;

import java.util.ArrayList;

import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;

public class CategoryProductFilter {
    private ProductCategoryInt[] productList;
    private CategoriesInt[] categoriesList;

    public CategoryProductFilter(ProductCategoryInt[] productlist, CategoriesInt[] categoryList) {
        this.productList = productlist;
        this.categoriesList = categoryList;
    }

    public void filter(String query) {
        if (productList != null) filterProducts(query);
        if (categoriesList != null) filterCategories(query);
    }

    public void filterProducts(String query) {
        ArrayList<ProductCategoryInt> results = new ArrayList<>();
        for (ProductCategoryInt product : productList) {
            if (product.getStock() == 0) continue;
            // Description and title are lower-cased, but the query is used as given, so it must be
            // lower case to match them.
            String description = getCurrectValue(product.getDescription());
            // The price is divided down by getCurrencyValue before matching, e.g. 12550 becomes
            // 125.5 and is matched as the text "125.5".
            String price = getCurrectValue(CurrencyUtils.getCurrencyValue(product.getPrice(), CurrencyUtils.Currency.RUB));
            String title = getCurrectValue(product.getTitle());
            // An empty query is contained in every string, so every in-stock product is kept. A
            // null query throws NullPointerException from contains.
            if (description.contains(query) || title.contains(query) || price.contains(query)) results.add(product);
        }
        productList = results.toArray(new ProductCategoryInt[results.size()]);
    }

    public void filterCategories(String query) {
        ArrayList<CategoriesInt> results = new ArrayList<>();
        for (CategoriesInt category : categoriesList) {
            String title = getCurrectValue(category.getTitle());
            if (title.contains(query)) results.add(category);
        }
        categoriesList = results.toArray(new CategoriesInt[results.size()]);
    }

    /**
     * The numeric overloads do no null check or case change; string concatenation gives Java's
     * default text, e.g. "125.5" for a double.
     */
    private String getCurrectValue(int value) {
        return "" + value;
    }

    private String getCurrectValue(double value) {
        return "" + value;
    }

    private String getCurrectValue(Object value) {
        return value == null ? "" : value.toString().toLowerCase();
    }

    public int getCount() {
        int productCount = 0;
        int categoryCount = 0;

        if (productList != null) productCount = productList.length;
        if (categoriesList != null) categoryCount = categoriesList.length;

        return productCount + categoryCount;
    }

    public ProductCategoryInt[] getProductList() {
        return productList;
    }

    public void setProductList(ProductCategoryInt[] productList) {
        this.productList = productList;
    }

    public CategoriesInt[] getCategoriesList() {
        return categoriesList;
    }

    public void setCategoriesList(CategoriesInt[] categoriesList) {
        this.categoriesList = categoriesList;
    }
}
