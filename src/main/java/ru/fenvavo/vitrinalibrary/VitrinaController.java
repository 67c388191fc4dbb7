/*
 * Entry point of the catalog library. Network settings must be set before init, because init hands
 * the current clientConfiguration to the request manager factory; if it is still null, the factory
 * falls back to a default configuration. init builds the image cache, the request manager and the
 * shopping cart. Every request method wraps the caller's CallbackExternalReceiver with
 * UserInterfaceTransformer and delegates to the request manager. getImage consults the image cache
 * first while autoCash is on, and sendOrder converts the cart contents into order lines.
 */
package ru.fenvavo.vitrinalibrary;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;

import ru.fenvavo.vitrinalibrary.network.VitrinaRequestManager;
import ru.fenvavo.vitrinalibrary.network.configuration.VitrinaClientConfiguration;
import ru.fenvavo.vitrinalibrary.network.enums.ContentType;
import ru.fenvavo.vitrinalibrary.transform_response.UserInterfaceTransformer;
import ru.fenvavo.vitrinalibrary.vitrina.ImageCasher;
import ru.fenvavo.vitrinalibrary.vitrina.data.GetImageResponseInt;
import ru.fenvavo.vitrinalibrary.vitrina.data.OrderDataInt;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCart;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

public class VitrinaController {
	
	/**
	 * Null until init, so any request method called before init throws NullPointerException.
	 */
	private VitrinaRequestManager requestManager=null;
	private ShoppingCart shoppingCart=null;
	/**
	 * Read only inside init, so a configuration set after init has no effect on the existing
	 * request manager until init runs again.
	 */
	private VitrinaClientConfiguration clientConfiguration = null;
	/**
	 * Replaced with a fresh, empty cache on every init; it is read by getImage and handed out by
	 * getImageCasher.
	 */
	private volatile ImageCasher imageCasher;
	/**
	 * Caching is on by default; setAutoCash only affects later getImage calls.
	 */
	private boolean autoCash=true;

	public void enableDebugLogging(boolean enable) {
		
	} 
	
	/**
	 * initialization basic parameters of the application for all network requests 
	 */
	public void init(String sessionData, String login, int devID, String imei, String lang) {
		// Each init discards the previous cache, request manager and cart, along with any products
		// already in the cart.
		imageCasher = new ImageCasher();
		// The session, login, device id, IMEI and language are fixed into the request manager here
		// and sent with every later request.
		requestManager = VitrinaRequestManager.VitrinaRequestManagerFactory.createVitrinaRequestManager(clientConfiguration, sessionData, login, devID, imei, lang);
		shoppingCart = new ShoppingCart(this);
	}


	public ShoppingCart getShoppingCart() {
		return shoppingCart;
	}

	/**
	 * Sets up all network settings for requests for MP 
	 */
	public void setNetworkConfiguration(Scheme scheme, String url, int timeout, int numberOfAttempts, ContentType contentType) {
		// Only stores the configuration; nothing is sent until init builds a request manager from
		// it.
		clientConfiguration = VitrinaRequestManager.createClientConfiguration(scheme, url, timeout, numberOfAttempts, contentType);
	}
	
	/**
	 * Sets up all network settings for inquiries MP without using Scheme 
	 */
	public void setNetworkConfiguration(String scheme, String serverUrl, int timeout, int numberOfAttempts, ContentType contentType) {
		Scheme s; // Setup Scheme
		// Only "https" in any letter case selects SSL on port 443. Anything else, including null
		// or "ftp", becomes plain http on port 80.
		if ("https".equalsIgnoreCase(scheme)) {
			s = new Scheme("https", SSLSocketFactory.getSocketFactory(), 443);
		} else {
			s = new Scheme("http",PlainSocketFactory.getSocketFactory(), 80);
		}
		setNetworkConfiguration(s, serverUrl, timeout, numberOfAttempts, contentType);
	}
	
	/**
	 * Request for a list of products category and subcategories 
	 */
	public void getCategory(String category, CallbackExternalReceiver responseCallbackReceiver) {
		// A null category means the top of the catalog; the request manager sends it as the
		// category id "ROOT".
		if ( category==null) {
			requestManager.getRootCategory(UserInterfaceTransformer.transformCallback(responseCallbackReceiver));
		} else
			requestManager.getCategory(category, UserInterfaceTransformer.transformCallback(responseCallbackReceiver));
	}
	
	/**
	 * Request information about the product by its bar code 
	 */
	public void getProductByBarCode(String barCode, String transPhoneTime, CallbackExternalReceiver responseCallbackReceiver) {	
		requestManager.getProductByBarCode(barCode, transPhoneTime, UserInterfaceTransformer.transformCallback(responseCallbackReceiver));
	}
	
	/**
	 * Search the data in the category catalog and in some categories
	 */
	public void searchCategory(String category, String query, int limit, int offset, CallbackExternalReceiver responseCallbackReceiver) {
		requestManager.searchCategory(category, query, limit, offset, UserInterfaceTransformer.transformCallback(responseCallbackReceiver));
	}
		
	/**
	 * Getting order information by his number (it can be saved a terminal)
	 */
	public void getOrder(String operDayNumber, String number, String rgid, CallbackExternalReceiver responseCallbackReceiver) {
		requestManager.getOrder(operDayNumber, number, rgid, UserInterfaceTransformer.transformCallback(responseCallbackReceiver));
	}
	
	/**
	 * Send order to the server
	 */
	public void sendOrder(String operDayNumber, String number, CallbackExternalReceiver responseCallbackReceiver) {
		// The order always consists of the whole current cart, with one order line per cart
		// element.
		OrderDataInt[] orderData = getOrderDataFromShoppingCart(shoppingCart);
		requestManager.sendOrder(operDayNumber, number, orderData, UserInterfaceTransformer.transformCallback(responseCallbackReceiver));
	}
	
	/**
	 * Returns the image for a catalog element, from the cache when available
	 */
	public void getImage(String imageId, String width, String height, CallbackExternalReceiver responseCallbackReceiver) {
		if (autoCash){
			// The cache is keyed by id, height and width in that order, the same order given to
			// the transformed callback that stores downloaded images.
			if (imageCasher.getImage(imageId, height, width)==null){
				requestManager.getImage(imageId, width, height, UserInterfaceTransformer.transformCallback(responseCallbackReceiver, imageCasher, imageId, height, width));
			} else {
				// Cache hit: the response is built and onSuccess is called synchronously on the
				// caller's thread, before getImage returns, with no network call.
				GetImageResponseInt resp = new GetImageResponseInt();
	            resp.setImage(imageCasher.getImage(imageId, height, width));
	            resp.setBitmap(imageCasher.getBitmap(imageId, height, width));
	            resp.setImageId(imageId);
	            responseCallbackReceiver.onSuccess(resp);
			}
		} else
			requestManager.getImage(imageId, width, height, UserInterfaceTransformer.transformCallback(responseCallbackReceiver, null, imageId, height, width));
		}
	
	
	/**
	 * Sets whether automatic caching images found
	 */
	public void setAutoCash(boolean bAutoCash){
		this.autoCash=bAutoCash;
	}
	
	public ImageCasher getImageCasher() {
		return imageCasher;
	}
	
	/**
	 * The array is sized by getCount and filled with one slot per map value, so the two counts
	 * must agree.
	 */
	private OrderDataInt[] getOrderDataFromShoppingCart(ShoppingCart shoppingCart) {
		OrderDataInt[] orderData = new OrderDataInt[shoppingCart.getCount()];
		ShoppingCartElement element; 
		int i = 0;
		
		for (Object object : shoppingCart.getProductsData().values()) {
			element = (ShoppingCartElement) object;
			// The quantity is sent as a decimal string, so a count of 3 becomes "3". Lines follow
			// the map's iteration order.
			orderData[i] = new OrderDataInt(element.getId(), Integer.toString(element.getCount()));
			++i;			
		}
		
		return orderData;
	}

}
