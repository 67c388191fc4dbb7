/*
 * Builds a typed request for each catalog operation from the caller's arguments plus the stored
 * session data, and sends it to that operation's server path. Instances come only from the nested
 * factory. The constructor stores session details in a ProcessDataHolderExt attached to every
 * request, and creates a JSON HttpRequestManager with DefaultResponseStrategy. All operations
 * except images go through that manager with the response class to deserialize into. Images are
 * serialized here, sent through CustomRequestManager in windows-1251, and decoded as bitmaps by
 * ImageResponseHandler.
 */
package ru.fenvavo.vitrinalibrary.network;

import java.nio.charset.Charset;

import org.apache.http.conn.scheme.Scheme;

import ru.fenvavo.utils.network.HttpRequestManager;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.serialization.Deserializer;
import ru.fenvavo.mpos.service.network.serialization.JsonDeserializer;
import ru.fenvavo.mpos.service.network.serialization.JsonSerializer;
import ru.fenvavo.mpos.service.network.serialization.Serializer;
import ru.fenvavo.vitrinalibrary.network.common.ProcessDataHolderExt;
import ru.fenvavo.vitrinalibrary.network.configuration.VitrinaClientConfiguration;
import ru.fenvavo.vitrinalibrary.network.enums.ContentType;
import ru.fenvavo.vitrinalibrary.network.request.GetCategoryRequest;
import ru.fenvavo.vitrinalibrary.network.request.GetImageRequest;
import ru.fenvavo.vitrinalibrary.network.request.GetOrderRequest;
import ru.fenvavo.vitrinalibrary.network.request.GetProductByBarCodeRequest;
import ru.fenvavo.vitrinalibrary.network.request.SearchCategoryRequest;
import ru.fenvavo.vitrinalibrary.network.request.SendOrderRequest;
import ru.fenvavo.vitrinalibrary.network.response.GetCategoryResponse;
import ru.fenvavo.vitrinalibrary.network.response.GetOrderResponse;
import ru.fenvavo.vitrinalibrary.network.response.GetProductByBarCodeResponse;
import ru.fenvavo.vitrinalibrary.network.response.SearchCategoryResponse;
import ru.fenvavo.vitrinalibrary.network.response.SendOrderResponse;
import ru.fenvavo.vitrinalibrary.vitrina.data.OrderDataInt;

public class VitrinaRequestManager {
	public static final String LOG_TAG = "ShadowLibrary";
    /**
     * Each operation passes its own path to createHttpClientConfiguration when it sends a request.
     */
    private final String GET_ORDER_PATH = "/json/GetOrder";
    private final String GET_CATEGORY_PATH = "/json/GetCategory";
    private final String GET_IMAGE_PATH = "/json/GetImage";
    private final String SEND_ORDER_PATH = "/json/SetOrder";
    private final String SEARCH_CATEGORY_PATH = "/json/CatalogSearch";
    private final String GET_PRODUCT_BY_BARCODE = "/json/GetProductByBarCode";
    
    private VitrinaClientConfiguration clientConfiguration;
	private HttpRequestManager requestManager;
	/**
	 * Shared by every request built here; its session fields never change after construction.
	 */
	private ProcessDataHolderExt processDataHolder;
	
	private VitrinaRequestManager(VitrinaClientConfiguration clientConfiguration, String session, String login, int devID, String imei, String lang) {
		processDataHolder = new ProcessDataHolderExt();
		processDataHolder.setSession(session);
		processDataHolder.setLogin(login);
		processDataHolder.setDevID(devID);
		processDataHolder.setImei(imei);
		processDataHolder.setLang(lang);
		// A null configuration, as passed when no network settings were made before init, is
		// replaced by a default VitrinaClientConfiguration.
		if (clientConfiguration == null)
			this.clientConfiguration = new VitrinaClientConfiguration();
		
		else
			this.clientConfiguration = clientConfiguration;
	        
        // This must come after the configuration is assigned, because createHttpRequestManager
        // reads clientConfiguration.
        this.requestManager = createHttpRequestManager();        
        // Success and repeat decisions for JSON responses are made by result code.
        this.requestManager.setResponseProcessingStrategy(new DefaultResponseStrategy());
	}
	
	public static VitrinaClientConfiguration createClientConfiguration (Scheme scheme, String url, int timeout, int numberOfAttempts, ContentType contentType) {
		return new VitrinaClientConfiguration(scheme, url, timeout, numberOfAttempts, contentType);
	}
	
	private HttpRequestManager createHttpRequestManager() {        
        Serializer serializer = new JsonSerializer();
        Deserializer deserializer = new JsonDeserializer();
        
        // The base configuration carries an empty path; each request passes its own configuration
        // built with its path.
        return HttpRequestManager.HttpRequestManagerFactory.createRequestManager(clientConfiguration.createHttpClientConfiguration(""), serializer, deserializer);
    }
	
	public void getRootCategory(NetworkRequestCallbackReceiver callbackReceiver) {
        // The root of the catalog is requested with the category id "ROOT".
        getCategory("ROOT", callbackReceiver);
    }
    
    public void getCategory(String categoryID, NetworkRequestCallbackReceiver callbackReceiver) {    	
        Mappable request = new GetCategoryRequest(categoryID, processDataHolder);
        String path = GET_CATEGORY_PATH;
        // The reply is deserialized into GetCategoryResponse before the callback sees it.
        this.requestManager.executePostRequest(request, GetCategoryResponse.class, callbackReceiver, clientConfiguration.createHttpClientConfiguration(path));
    }
    
    public void getProductByBarCode(String barCode, String time, NetworkRequestCallbackReceiver callbackReceiver) {
        Mappable request = new GetProductByBarCodeRequest(barCode, time, processDataHolder);
        
        String path = GET_PRODUCT_BY_BARCODE;
        this.requestManager.executePostRequest(request, GetProductByBarCodeResponse.class, callbackReceiver, clientConfiguration.createHttpClientConfiguration(path));
    }
    
    public void searchCategory(String categoryID, String query, int limit, int offset, NetworkRequestCallbackReceiver callbackReceiver) {    	
        Mappable request = new SearchCategoryRequest(categoryID, query, limit, offset, processDataHolder);
        
        String path = SEARCH_CATEGORY_PATH;
        this.requestManager.executePostRequest(request, SearchCategoryResponse.class, callbackReceiver, clientConfiguration.createHttpClientConfiguration(path));
    }
    
    public void getOrder(String operDayNumber, String number, String rgid, NetworkRequestCallbackReceiver callbackReceiver) {
        Mappable request = new GetOrderRequest(operDayNumber, number, rgid, processDataHolder);
        String path = GET_ORDER_PATH;
        this.requestManager.executePostRequest(request, GetOrderResponse.class, callbackReceiver, clientConfiguration.createHttpClientConfiguration(path));
    }
    
    public void sendOrder(String operDayNumber, String number, OrderDataInt[] orderData, NetworkRequestCallbackReceiver callbackReceiver) {
        Mappable request = new SendOrderRequest(operDayNumber, number, orderData, processDataHolder);
        String path = SEND_ORDER_PATH;
        this.requestManager.executePostRequest(request, SendOrderResponse.class, callbackReceiver, clientConfiguration.createHttpClientConfiguration(path));
    }
    
    public void getImage(String imageId, String width, String height, NetworkRequestCallbackReceiver callbackReceiver) {
        Mappable request = new GetImageRequest(imageId, width, height, processDataHolder);
        String path = GET_IMAGE_PATH;
        
        String postRequest;
		try {
			// If serialization throws, the method returns without calling any callback.
			postRequest = new JsonSerializer().serialize(request);
		} catch (Exception e) {
			
			return;
		}
        
        // The content type is passed explicitly here, while the JSON operations use the path-only
        // overload.
        HttpClientConfiguration configuration = clientConfiguration.createHttpClientConfiguration(path, clientConfiguration.getContentType());
        
        // The request body is encoded in windows-1251, and the handler receives the same charset.
        Charset charset = Charset.forName("windows-1251");
        // The handler gets the per-request configuration, so its retry limit comes from that
        // configuration's number of attempts.
        CustomRequestManager.executePostRequest(postRequest, charset, callbackReceiver, new ImageResponseHandler(callbackReceiver, configuration, charset), configuration);
        
    }
    
    
    /**
     * The only way to construct a VitrinaRequestManager, since its constructor is private.
     */
    public static class VitrinaRequestManagerFactory {
        
        public static VitrinaRequestManager createVitrinaRequestManager(VitrinaClientConfiguration clientConfiguration, String session, String login, int devID, String imei, String lang) {
            return new VitrinaRequestManager(clientConfiguration, session, login, devID, imei, lang);
        }
    }
}
