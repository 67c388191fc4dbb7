package m4bank.ru.icmplibrary.operation;

import java.nio.charset.Charset;

import m4bank.ru.icmplibrary.operation.emv.tlv.HexUtil;

/**
 * Преобразования байтов сообщений терминала
 */
public class ParserMessageByte {

    /**
     * Bytes as upper-case hex, e.g. {0x12, 0xAB} gives "12AB".
     */
    public String convertByteToString(byte[] data) {
        return HexUtil.toHexString(data);
    }

    public byte[] convertHexStringToByteArray(String hex) {
        return HexUtil.parseHex(hex);
    }

    /**
     * Text the terminal sends as the hex of its ASCII bytes; null stays null.
     */
    public String convertHexToText(String hex) {
        return hex == null ? null : new String(HexUtil.parseHex(hex), Charset.forName("US-ASCII")).trim();
    }
}
