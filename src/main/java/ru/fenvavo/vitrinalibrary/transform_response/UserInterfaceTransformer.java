/*
 * Converts network response objects into the interface-side Int types that are handed to a
 * CallbackExternalReceiver. getResponse picks a converter by runtime type. Each converter copies
 * the result code and string, recurses into arrays, orders and products, and turns numeric strings
 * into numbers, using 0 when parsing fails. transformCallback wraps the external receiver in a
 * NetworkRequestCallbackReceiver that converts each reply and routes it to onSuccess or onError.
 * The image variant also stores the image in an ImageCasher.
 */
package ru.fenvavo.vitrinalibrary.transform_response;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.vitrinalibrary.CallbackExternalReceiver;
import ru.fenvavo.vitrinalibrary.network.enums.ResultCode;
import ru.fenvavo.vitrinalibrary.network.response.Categories;
import ru.fenvavo.vitrinalibrary.network.response.GetCategoryResponse;
import ru.fenvavo.vitrinalibrary.network.response.GetImageResponse;
import ru.fenvavo.vitrinalibrary.network.response.GetOrderResponse;
import ru.fenvavo.vitrinalibrary.network.response.GetProductByBarCodeResponse;
import ru.fenvavo.vitrinalibrary.network.response.Order;
import ru.fenvavo.vitrinalibrary.network.response.ProductBase;
import ru.fenvavo.vitrinalibrary.network.response.ProductCategory;
import ru.fenvavo.vitrinalibrary.network.response.ProductOrder;
import ru.fenvavo.vitrinalibrary.network.response.SearchCategoryResponse;
import ru.fenvavo.vitrinalibrary.network.response.SendOrderResponse;
import ru.fenvavo.vitrinalibrary.vitrina.ImageCasher;
import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.CategoriesInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetCategoryResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetImageResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetOrderResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetProductByBarCodeResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.OrderInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductBaseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductCategoryInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductOrderInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.SearchCategoryResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.SendOrderResponseInt;

import timber.log.Timber;

public class UserInterfaceTransformer {

    /**
     * Value stored for any count, stock, price, weight or amount that is missing or not numeric.
     */
    private static Integer PARSE_ERROR_VALUE = 0;

    /**
     * SearchCategoryResponse is tested before GetCategoryResponse because it is a subclass, and
     * the broader branch would otherwise catch it. Null, or any type not listed here, yields an
     * empty BaseResponseInt; onException relies on this by passing null.
     */
    public static BaseResponseInt getResponse(Mappable mappable) {
        return mappable instanceof SearchCategoryResponse ? transform((SearchCategoryResponse) mappable) :
                mappable instanceof GetCategoryResponse ? transform((GetCategoryResponse) mappable) :
                        mappable instanceof GetOrderResponse ? transform((GetOrderResponse) mappable) :
                                mappable instanceof GetImageResponse ? transform((GetImageResponse) mappable) :
                                        mappable instanceof GetProductByBarCodeResponse ? transform((GetProductByBarCodeResponse) mappable) :
                                                mappable instanceof SendOrderResponse ? transform((SendOrderResponse) mappable) : new BaseResponseInt();
    }

    /**
     * A missing product stays null instead of reaching transform(ProductCategory), which
     * dereferences its argument.
     */
    private static GetProductByBarCodeResponseInt transform(GetProductByBarCodeResponse _response) {
        ProductCategory _product = _response.getProduct();
        ProductCategoryInt productIntCategoryInt = (_product == null) ? null : transform(_response.getProduct());
        GetProductByBarCodeResponseInt result = new GetProductByBarCodeResponseInt();
        result.setProductCategory(productIntCategoryInt);
        result.setResultCode(_response.getResultCode());
        result.setResultStr(_response.getResultStr());
        return result;
    }

    /**
     * Same conversion as for GetCategoryResponse, but it builds a SearchCategoryResponseInt so the
     * result keeps the search type.
     */
    private static SearchCategoryResponseInt transform(SearchCategoryResponse _response) {
        SearchCategoryResponseInt result = new SearchCategoryResponseInt();
        result.setCategories(transform(_response.getCategories()));
        result.setProducts(transform(_response.getProducts()));
        result.setResultCode(_response.getResultCode());
        result.setResultStr(_response.getResultStr());
        return result;
    }

    private static GetCategoryResponseInt transform(GetCategoryResponse _response) {
        GetCategoryResponseInt result = new GetCategoryResponseInt();
        // The array converters return null for a null array, so a reply without Categories or
        // Products keeps that field null.
        result.setCategories(transform(_response.getCategories()));
        result.setProducts(transform(_response.getProducts()));
        result.setResultCode(_response.getResultCode());
        result.setResultStr(_response.getResultStr());
        return result;
    }

    private static GetOrderResponseInt transform(GetOrderResponse _response) {
        GetOrderResponseInt result = new GetOrderResponseInt();
        // A missing Order becomes a null OrderInt.
        result.setOrder(transform(_response.getOrder()));
        result.setResultCode(_response.getResultCode());
        result.setResultStr(_response.getResultStr());
        return result;
    }

    private static SendOrderResponseInt transform(SendOrderResponse _response) {
        SendOrderResponseInt result = new SendOrderResponseInt();
        result.setResultCode(_response.getResultCode());
        result.setResultStr(_response.getResultStr());
        return result;
    }

    /**
     * GetImageResponse carries no result code, so only the image text and bitmap are copied.
     */
    private static GetImageResponseInt transform(GetImageResponse _response) {
        GetImageResponseInt result = new GetImageResponseInt();
        result.setImage(_response.getImage());
        result.setBitmap(_response.getBitmap());
        return result;
    }

    /**
     * Converts element by element, keeping length and order. Null elements become null because
     * transform(ProductOrder) checks for them.
     */
    private static ProductOrderInt[] transform(ProductOrder _products[]) {
        if (_products == null) return null;
        ProductOrderInt res[] = new ProductOrderInt[_products.length];
        for (int i = 0; i < _products.length; i++)
            res[i] = transform(_products[i]);
        return res;
    }

    /**
     * Elements must be non-null, since transform(ProductCategory) dereferences each one without a
     * check.
     */
    private static ProductCategoryInt[] transform(ProductCategory _products[]) {
        if (_products == null) return null;
        ProductCategoryInt[] res = new ProductCategoryInt[_products.length];
        for (int i = 0; i < _products.length; i++)
            res[i] = transform(_products[i]);
        return res;
    }

    /**
     * As above, each category element must be non-null.
     */
    private static CategoriesInt[] transform(Categories _categories[]) {
        if (_categories == null) return null;
        CategoriesInt[] res = new CategoriesInt[_categories.length];
        for (int i = 0; i < _categories.length; i++)
            res[i] = transform(_categories[i]);
        return res;
    }

    /**
     * Copies the text fields, then parses both counts in one try block. For example, if
     * CategoriesCount is "3" and ProductsCount is absent, parseInt(null) throws and both become 0,
     * discarding the 3.
     */
    private static CategoriesInt transform(Categories _categories) {
        CategoriesInt result = new CategoriesInt();
        result.setDescription(_categories.getDescription());
        result.setId(_categories.getId());
        result.setTitle(_categories.getTitle());
        try {
            result.setCategoriesCount(Integer.parseInt(_categories.getCategoriesCount()));
            result.setProductsCount(Integer.parseInt(_categories.getProductsCount()));
        } catch (Exception e) {
            result.setCategoriesCount(PARSE_ERROR_VALUE);
            result.setProductsCount(PARSE_ERROR_VALUE);
        }
        return result;
    }

    /**
     * Fills the ProductBase fields into a ProductCategoryInt or ProductOrderInt that already
     * exists, so both product converters share it. Price and weight are parsed in one try block:
     * price "12.5" with weight "abc" yields 0 for both. The text fields are copied after the
     * block, so they are set either way.
     */
    private static void transform(ProductBaseInt result, ProductBase _products) {
        result.setImages(_products.getImages());
        try {
            result.setPrice(Double.parseDouble(_products.getPrice()));
            result.setWeight(Double.parseDouble(_products.getWeight()));
        } catch (Exception e) {
            result.setPrice(PARSE_ERROR_VALUE);
            result.setWeight(PARSE_ERROR_VALUE);
            Timber.v(e.toString());
        }
        result.setVendorCode(_products.getVendorCode());
        result.setDescription(_products.getDescription());
        result.setTitle(_products.getTitle());
    }

    /**
     * Runs the shared fill first, then parses Stock separately, so a bad stock leaves price and
     * weight untouched.
     */
    private static ProductCategoryInt transform(ProductCategory _products) {
        ProductCategoryInt result = new ProductCategoryInt();
        transform(result, _products);
        try {
            result.setStock(Integer.parseInt(_products.getStock()));
        } catch (Exception e) {
            result.setStock(PARSE_ERROR_VALUE);
            Timber.v(e.toString());
        }
        result.setId(_products.getId());
        return result;
    }

    /**
     * Null-safe, so null line items pass through. Count is parsed as an int and Amount as a double
     * in one block: count "2" with amount "" gives 0 for both.
     */
    private static ProductOrderInt transform(ProductOrder _products) {
        if (_products == null) return null;
        ProductOrderInt result = new ProductOrderInt();
        transform(result, _products);
        try {
            result.setCount(Integer.parseInt(_products.getCount()));
            result.setAmount(Double.parseDouble(_products.getAmount()));
        } catch (Exception e) {
            result.setAmount(PARSE_ERROR_VALUE);
            result.setCount(PARSE_ERROR_VALUE);
            Timber.v(e.toString());
        }
        return result;
    }

    /**
     * Order fields pass through as Strings without parsing; only the nested products are
     * converted.
     */
    private static OrderInt transform(Order _order) {
        if (_order == null) return null;
        OrderInt result = new OrderInt();
        result.setAmount(_order.getAmount());
        result.setDate(_order.getDate());
        result.setProductCount(_order.getProductCount());
        result.setProducts(transform(_order.getProducts()));
        result.setStatusCode(_order.getStatusCode());
        result.setStatusStr(_order.getStatusStr());
        return result;
    }

    /**
     * Adapter for ordinary requests. A reply that reaches onSuccess is still delivered as an error
     * unless ResultCode.getFromString maps its result code to SUCCESSFULL. onRepeat is ignored. An
     * exception is reported as an error carrying an empty BaseResponseInt, without the exception
     * itself.
     */
    public static NetworkRequestCallbackReceiver transformCallback(final CallbackExternalReceiver callbackReceiverExt) {
        NetworkRequestCallbackReceiver result = new NetworkRequestCallbackReceiver() {
            @Override
            public void onSuccess(Mappable mappable) {
                BaseResponseInt response_int = getResponse(mappable);
                if (ResultCode.getFromString(response_int.getResultCode()) == ResultCode.SUCCESSFULL) callbackReceiverExt.onSuccess(response_int);
                else callbackReceiverExt.onError(response_int);
            }

            @Override
            public void onError(Mappable mappable) {
                callbackReceiverExt.onError(getResponse(mappable));
            }

            @Override
            public void onRepeat(int times) {
            }

            @Override
            public void onException(MappedException e) {
                callbackReceiverExt.onError(getResponse(null));
            }

        };
        return result;
    }

    /**
     * Adapter for image requests. It skips the result-code check, tags the converted response with
     * the requested id, and stores it in the ImageCasher under that id, height and width when both
     * the ImageCasher and the id are non-null.
     */
    public static NetworkRequestCallbackReceiver transformCallback(final CallbackExternalReceiver callbackReceiverExt, final ImageCasher imageCasher, final String id, final String height, final String width) {
        NetworkRequestCallbackReceiver result = new NetworkRequestCallbackReceiver() {
            @Override
            public void onSuccess(Mappable mappable) {
                // The cast requires the reply to be a GetImageResponse; any other Mappable, or
                // null, fails here.
                GetImageResponseInt responceInt = (GetImageResponseInt)getResponse(mappable);
                responceInt.setImageId(id);
                // The image is stored before the receiver is notified, so it is already in the
                // ImageCasher when onSuccess runs.
                if (imageCasher!=null && id != null) imageCasher.addImage(id, responceInt.getBitmap(), responceInt.getImage(), height, width);
                callbackReceiverExt.onSuccess(responceInt);
            }

            @Override
            public void onError(Mappable mappable) {
                callbackReceiverExt.onError(getResponse(mappable));
            }

            @Override
            public void onRepeat(int times) {
            }

            @Override
            public void onException(MappedException e) {
                callbackReceiverExt.onError(getResponse(null));
            }

        };
        return result;
    }
}
