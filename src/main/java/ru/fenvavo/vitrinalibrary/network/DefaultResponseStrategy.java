/*
 * Classifies a BaseResponse by its result code: exact "00" or any code containing "i" counts as
 * success, while "22" or "022" marks a request still in progress that should be repeated. A null
 * result code throws NullPointerException in both checks.
 */
package ru.fenvavo.vitrinalibrary.network;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.vitrinalibrary.network.response.BaseResponse;

public class DefaultResponseStrategy implements ResponseProcessingStrategy {

	private static final String RESPONSE_CODE_IN_PROGRESS_1 = "22";
	private static final String RESPONSE_CODE_IN_PROGRESS_2 = "022";
	private static final String RESPONSE_CODE_SUCCESS = "00";
	private static final String RESPONSE_CODE_SUCCESS_WITH_INFORMATION = "i";

	public DefaultResponseStrategy() {
	}

	public boolean isSuccessful(Mappable data) {
		String resultCode = ((BaseResponse) data).getResultCode();
		// For example, "00" and "i05" are successful, while "01" and "000" are not.
		return resultCode.equals(RESPONSE_CODE_SUCCESS) || resultCode.contains(RESPONSE_CODE_SUCCESS_WITH_INFORMATION);
	}

	public boolean shouldBeRepeated(Mappable data) {
		String resultCode = ((BaseResponse) data).getResultCode();
		// Only exact matches count, so "0022" is not treated as in progress.
		return resultCode.equals(RESPONSE_CODE_IN_PROGRESS_1) || resultCode.equals(RESPONSE_CODE_IN_PROGRESS_2);
	}

}
