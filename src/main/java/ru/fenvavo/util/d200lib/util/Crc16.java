package ru.fenvavo.util.d200lib.util;

/**
 * Вычислитель CRC16-CCITT
 */
public class Crc16 {

    private static final int INITIAL_VALUE = 0xffff;

    /**
     * Производит расчет CRC16 CCITT кода для переданного массива байт
     *
     * @param buf буфер, содержащий байты, для которых нужно рассчитать CRC16
     * @return рассчитаная CRC16
     */
    public static int calculate(byte[] buf) {

        // An input of zero bytes returns 0xffff unchanged.
        int crc = INITIAL_VALUE;

        for (byte b : buf) {
            // Swaps the two bytes of the register; the mask that follows drops the bits shifted
            // above 16.
            crc = (crc >>> 8) | (crc << 8);
            crc &= 0xffff;
            crc ^= (b & 0xff);
            crc ^= ((crc & 0xff) >> 4);
            crc ^= (crc << 12) & 0xffff;
            crc ^= ((crc & 0xff) << 5 & 0xffff);
        }
        crc &= 0xffff;
        return crc;
    }

    /**
     * Производит расчет CRC16 CCIT кода для переданного массива байт и возвращает его в виде массива байт из 2-х байт
     *
     * @param data буфер, содержащий байты, для которых нужно рассчитать CRC16
     * @return рассчитаная CRC16, представленная в формате массива из 2-х байт
     */
    public static byte[] calculateAsBytes(byte[] data) {
        // The two bytes are taken as elements 3 and 2 of intToBytes, in that order, which is the
        // order appended to a frame.
        byte[] res = ByteUtils.intToBytes(calculate(data));
        return new byte[]{res[3], res[2]};
    }
}
