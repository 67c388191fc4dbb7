/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.dto;

/**
 * The digit the PIN pad shows on each of its ten digit buttons.
 */
public class MessageButtonDto {

    private final int[] digits;

    /**
     * @param digits the digits shown on buttons 1..9 and 0, in that order
     */
    public MessageButtonDto(int[] digits) {
        this.digits = digits.clone();
    }

    public int getBtnb1() {
        return digits[0];
    }

    public int getBtnb2() {
        return digits[1];
    }

    public int getBtnb3() {
        return digits[2];
    }

    public int getBtnb4() {
        return digits[3];
    }

    public int getBtnb5() {
        return digits[4];
    }

    public int getBtnb6() {
        return digits[5];
    }

    public int getBtnb7() {
        return digits[6];
    }

    public int getBtnb8() {
        return digits[7];
    }

    public int getBtnb9() {
        return digits[8];
    }

    public int getBtnb0() {
        return digits[9];
    }
}
