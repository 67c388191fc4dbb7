/*
 * Receives the outcome of a catalog request, as either an error or a success response.
 */
package ru.fenvavo.vitrinalibrary;

import ru.fenvavo.vitrinalibrary.vitrina.data.BaseResponseInt;

public interface CallbackExternalReceiver {
	
	public abstract void onError(BaseResponseInt response);
	public abstract void onSuccess(BaseResponseInt response);

}
