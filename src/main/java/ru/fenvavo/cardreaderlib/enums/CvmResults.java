package ru.fenvavo.cardreaderlib.enums;

/**
 * поле 0 - элемента из Cardholder Verification Method List
 */
public enum CvmResults {
    /**
     * проверка не выполнена. Транзакция не завершена и при онлайне и в оффлайне
     */
    Fail(0x00),
    /**
     * проверка выполнена в оффлайне учетом возможностей терминала
     */
    PlainPinPerformed(0x01),
    /**
     * PIN зашифрован и передан в защищенном режиме на процессинг.
     * Если транзакция будет одобрена, результат проверка PIN не будет известен.
     * Терминал должен запросить PIN у пользователя и передать зашифрованный PIN на процессинг и запрос на
     * авторизацию транзакции в онлайн
     */
    EncipherPinOnline(0x02),
    /**
     * используется вышеописанная процедура
     */
    PlainPinAndSign(0x03),
    /**
     * Возможность использования зашифрованного PIN
     */
    EncipherPinPerformed(0x04),
    /**
     * используется вышеописанная процедура
     */
    EncipherPinAndSign(0x05),
    /**
     * в качестве верификации выбрана подпись ответственного лица.
     * Транзакция должна быть завершена в режиме онлайн с запросом вывода с печатью слипа
     */
    Sign(0x1e),
    /**
     * верификация не требуется
     */
    NoCvm(0x1f);


    private int code;

    CvmResults(int code) {
        this.code = code;
    }

    /**
     * Tests the codes from highest to lowest and returns the first whose bits are all present in
     * the byte. Extra bits are ignored, so 0x42 gives EncipherPinOnline and 0x07 gives
     * EncipherPinAndSign. Fail has code 0 and matches any byte, so null is never returned.
     */
    public static CvmResults getByFirstByte(int firstByte) {

        return verify(firstByte, NoCvm) ? NoCvm :
                verify(firstByte, Sign) ? Sign :
                        verify(firstByte, EncipherPinAndSign) ? EncipherPinAndSign :
                                verify(firstByte, PlainPinAndSign) ? PlainPinAndSign :
                                        verify(firstByte, EncipherPinPerformed) ? EncipherPinPerformed :
                                                verify(firstByte, EncipherPinOnline) ? EncipherPinOnline :
                                                        verify(firstByte, PlainPinPerformed) ? PlainPinPerformed :
                                                                verify(firstByte, Fail) ? Fail :
                                                                        null;
    }

    private static boolean verify(int firstByte, CvmResults capability) {
        return (capability.getCode() & firstByte) == capability.getCode();
    }

    public int getCode() {
        return code;
    }
}
