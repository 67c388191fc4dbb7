/*
 * Terminal key types with string codes. getByCode returns the constant whose code equals the
 * input, or Unknown when the input is null or matches no code.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

public enum TerminalKeyType {

	Unknown(""),
	Tmk("TMP"),
	Tpk("TPK");

	private String code;

	TerminalKeyType(String code) {
		this.code = code;
	}  

	public String getCode() {
		return code;
	}

	public static TerminalKeyType getByCode(String code) {

		if (code != null) { 
			for (TerminalKeyType type : TerminalKeyType.values()) {
				if (type.getCode().equals(code)) {
					return type;
				}
			}
			return Unknown;
		} else {
			return Unknown;
		}
	}
}
