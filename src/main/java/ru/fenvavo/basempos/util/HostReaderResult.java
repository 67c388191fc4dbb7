/*
 * Maps numeric result codes from a reader to a pair of Android string resource ids and a
 * ReaderProtocol, so the matching header and body text can be shown for a code. Each constant is
 * built through the single constructor, which stores its four values in private fields that only
 * getters read, so a constant's data is fixed once the enum is loaded. The two static
 * getByResultCode overloads take the code as a String or an Integer. Both scan values() in
 * declaration order and return the first constant whose code is equal, falling back to
 * UNKNOWN_CODE. UNKNOWN_CODE carries 0 for both resource ids, so callers have to handle it before
 * resolving any text.
 */
package ru.fenvavo.basempos.util;

import ru.fenvavo.basempos.R;

/**
 * Результаты работы считывателя:
 * <li> {@link #reason} - сообщение с причиной ошибки
 * <li> {@link #userAction} - сообщения для вывода на экран пользователю действия, которое необходимо выполнить
 */
public enum HostReaderResult {
    /**
     * Each constant passes four arguments in this order: its numeric code, the id of its header
     * string (stored as reason), the id of its body string (stored as userAction) and a protocol.
     * Here the constant name, the code argument and both resource names all use 12. As the first
     * declared constant it is also the first element of values(), so getByResultCode("12") returns
     * after a single comparison.
     */
    CODE_12(
            12,
            R.string.reader_result_code_12_header,
            R.string.reader_result_code_12_body,
            ReaderProtocol.UPOZ),
    /**
     * Codes are not contiguous: no constant covers anything between 12 and 36. A lookup of 13 or
     * 35 therefore scans the whole list and returns UNKNOWN_CODE.
     */
    CODE_36(
            36,
            R.string.reader_result_code_36_header,
            R.string.reader_result_code_36_body,
            ReaderProtocol.UPOZ),
    /**
     * A new code needs a constant with a unique code and both R.string references, and the
     * referenced resources must exist or the build fails. If two constants shared a code, every
     * lookup would return the one declared earlier and the later one could never be found.
     */
    CODE_99(
            99,
            R.string.reader_result_code_99_header,
            R.string.reader_result_code_99_body,
            ReaderProtocol.UPOZ),
    CODE_101(
            101,
            R.string.reader_result_code_101_header,
            R.string.reader_result_code_101_body,
            ReaderProtocol.UPOZ),
    CODE_233(
            233,
            R.string.reader_result_code_233_header,
            R.string.reader_result_code_233_body,
            ReaderProtocol.UPOZ),
    CODE_238(
            238,
            R.string.reader_result_code_238_header,
            R.string.reader_result_code_238_body,
            ReaderProtocol.UPOZ),
    CODE_250(
            250,
            R.string.reader_result_code_250_header,
            R.string.reader_result_code_250_body,
            ReaderProtocol.UPOZ),
    CODE_252(
            252,
            R.string.reader_result_code_252_header,
            R.string.reader_result_code_252_body,
            ReaderProtocol.UPOZ),
    /**
     * The consecutive codes 361 to 364 each get their own constant and their own pair of strings.
     * The lookup needs an exact match, so no single entry covers a range of codes.
     */
    CODE_361(
            361,
            R.string.reader_result_code_361_header,
            R.string.reader_result_code_361_body,
            ReaderProtocol.UPOZ),
    CODE_362(
            362,
            R.string.reader_result_code_362_header,
            R.string.reader_result_code_362_body,
            ReaderProtocol.UPOZ),
    CODE_363(
            363,
            R.string.reader_result_code_363_header,
            R.string.reader_result_code_363_body,
            ReaderProtocol.UPOZ),
    CODE_364(
            364,
            R.string.reader_result_code_364_header,
            R.string.reader_result_code_364_body,
            ReaderProtocol.UPOZ),
    CODE_402(
            402,
            R.string.reader_result_code_402_header,
            R.string.reader_result_code_402_body,
            ReaderProtocol.UPOZ),
    CODE_403(
            403,
            R.string.reader_result_code_403_header,
            R.string.reader_result_code_403_body,
            ReaderProtocol.UPOZ),
    CODE_405(
            405,
            R.string.reader_result_code_405_header,
            R.string.reader_result_code_405_body,
            ReaderProtocol.UPOZ),
    /**
     * A code such as 500 lies outside the -128..127 range that Integer caches, so the caller's
     * Integer and the one stored here are distinct objects. getByResultCode(Integer.valueOf(500))
     * still finds this constant because getCode() returns a primitive and the comparison is
     * numeric.
     */
    CODE_500(
            500,
            R.string.reader_result_code_500_header,
            R.string.reader_result_code_500_body,
            ReaderProtocol.UPOZ),
    CODE_505(
            505,
            R.string.reader_result_code_505_header,
            R.string.reader_result_code_505_body,
            ReaderProtocol.UPOZ),
    CODE_507(
            507,
            R.string.reader_result_code_507_header,
            R.string.reader_result_code_507_body,
            ReaderProtocol.UPOZ),
    CODE_514(
            514,
            R.string.reader_result_code_514_header,
            R.string.reader_result_code_514_body,
            ReaderProtocol.UPOZ),
    CODE_521(
            521,
            R.string.reader_result_code_521_header,
            R.string.reader_result_code_521_body,
            ReaderProtocol.UPOZ),
    CODE_561(
            561,
            R.string.reader_result_code_561_header,
            R.string.reader_result_code_561_body,
            ReaderProtocol.UPOZ),
    CODE_579(
            579,
            R.string.reader_result_code_579_header,
            R.string.reader_result_code_579_body,
            ReaderProtocol.UPOZ),
    CODE_584(
            584,
            R.string.reader_result_code_584_header,
            R.string.reader_result_code_584_body,
            ReaderProtocol.UPOZ),
    CODE_585(
            585,
            R.string.reader_result_code_585_header,
            R.string.reader_result_code_585_body,
            ReaderProtocol.UPOZ),
    CODE_586(
            586,
            R.string.reader_result_code_586_header,
            R.string.reader_result_code_586_body,
            ReaderProtocol.UPOZ),
    /**
     * getByResultCode("705") parses to 705 and returns this constant only after comparing against
     * every earlier constant, starting from CODE_12.
     */
    CODE_705(
            705,
            R.string.reader_result_code_705_header,
            R.string.reader_result_code_705_body,
            ReaderProtocol.UPOZ),
    CODE_706(
            706,
            R.string.reader_result_code_706_header,
            R.string.reader_result_code_706_body,
            ReaderProtocol.UPOZ),
    CODE_708(
            708,
            R.string.reader_result_code_708_header,
            R.string.reader_result_code_708_body,
            ReaderProtocol.UPOZ),
    CODE_709(
            709,
            R.string.reader_result_code_709_header,
            R.string.reader_result_code_709_body,
            ReaderProtocol.UPOZ),
    /**
     * The constants are declared in ascending order of code, but neither lookup depends on that
     * order. The scan is linear and checks entries one by one until a match, so placement only
     * changes how many comparisons a lookup costs.
     */
    CODE_2000(
            2000,
            R.string.reader_result_code_2000_header,
            R.string.reader_result_code_2000_body,
            ReaderProtocol.UPOZ),
    CODE_2002(
            2002,
            R.string.reader_result_code_2002_header,
            R.string.reader_result_code_2002_body,
            ReaderProtocol.UPOZ),
    CODE_2008(
            2008,
            R.string.reader_result_code_2008_header,
            R.string.reader_result_code_2008_body,
            ReaderProtocol.UPOZ),
    /**
     * Between 2008 and 4073 this is the only code with a constant. Any other value in that span,
     * such as 3000, resolves to UNKNOWN_CODE.
     */
    CODE_3162(
            3162,
            R.string.reader_result_code_3162_header,
            R.string.reader_result_code_3162_body,
            ReaderProtocol.UPOZ),
    CODE_4073(
            4073,
            R.string.reader_result_code_4073_header,
            R.string.reader_result_code_4073_body,
            ReaderProtocol.UPOZ),
    /**
     * From here the codes become dense, with short runs such as 4100 to 4102 and 4106 to 4108. The
     * gaps between runs, such as 4103 to 4105, fall back to UNKNOWN_CODE.
     */
    CODE_4100(
            4100,
            R.string.reader_result_code_4100_header,
            R.string.reader_result_code_4100_body,
            ReaderProtocol.UPOZ),
    CODE_4101(
            4101,
            R.string.reader_result_code_4101_header,
            R.string.reader_result_code_4101_body,
            ReaderProtocol.UPOZ),
    CODE_4102(
            4102,
            R.string.reader_result_code_4102_header,
            R.string.reader_result_code_4102_body,
            ReaderProtocol.UPOZ),
    CODE_4106(
            4106,
            R.string.reader_result_code_4106_header,
            R.string.reader_result_code_4106_body,
            ReaderProtocol.UPOZ),
    CODE_4107(
            4107,
            R.string.reader_result_code_4107_header,
            R.string.reader_result_code_4107_body,
            ReaderProtocol.UPOZ),
    CODE_4108(
            4108,
            R.string.reader_result_code_4108_header,
            R.string.reader_result_code_4108_body,
            ReaderProtocol.UPOZ),
    /**
     * 4109 has no constant, so getByResultCode(4109) passes CODE_4108 and this entry, reaches the
     * end of the list and returns UNKNOWN_CODE. The lookup never rounds to a neighbouring code.
     */
    CODE_4110(
            4110,
            R.string.reader_result_code_4110_header,
            R.string.reader_result_code_4110_body,
            ReaderProtocol.UPOZ),
    CODE_4111(
            4111,
            R.string.reader_result_code_4111_header,
            R.string.reader_result_code_4111_body,
            ReaderProtocol.UPOZ),
    CODE_4112(
            4112,
            R.string.reader_result_code_4112_header,
            R.string.reader_result_code_4112_body,
            ReaderProtocol.UPOZ),
    CODE_4113(
            4113,
            R.string.reader_result_code_4113_header,
            R.string.reader_result_code_4113_body,
            ReaderProtocol.UPOZ),
    /**
     * Leading zeros do not matter to the String lookup, because Integer.parseInt turns "04115"
     * into 4115, which matches this constant.
     */
    CODE_4115(
            4115,
            R.string.reader_result_code_4115_header,
            R.string.reader_result_code_4115_body,
            ReaderProtocol.UPOZ),
    CODE_4116(
            4116,
            R.string.reader_result_code_4116_header,
            R.string.reader_result_code_4116_body,
            ReaderProtocol.UPOZ),
    CODE_4117(
            4117,
            R.string.reader_result_code_4117_header,
            R.string.reader_result_code_4117_body,
            ReaderProtocol.UPOZ),
    CODE_4118(
            4118,
            R.string.reader_result_code_4118_header,
            R.string.reader_result_code_4118_body,
            ReaderProtocol.UPOZ),
    CODE_4119(
            4119,
            R.string.reader_result_code_4119_header,
            R.string.reader_result_code_4119_body,
            ReaderProtocol.UPOZ),
    CODE_4120(
            4120,
            R.string.reader_result_code_4120_header,
            R.string.reader_result_code_4120_body,
            ReaderProtocol.UPOZ),
    CODE_4121(
            4121,
            R.string.reader_result_code_4121_header,
            R.string.reader_result_code_4121_body,
            ReaderProtocol.UPOZ),
    CODE_4122(
            4122,
            R.string.reader_result_code_4122_header,
            R.string.reader_result_code_4122_body,
            ReaderProtocol.UPOZ),
    CODE_4123(
            4123,
            R.string.reader_result_code_4123_header,
            R.string.reader_result_code_4123_body,
            ReaderProtocol.UPOZ),
    CODE_4124(
            4124,
            R.string.reader_result_code_4124_header,
            R.string.reader_result_code_4124_body,
            ReaderProtocol.UPOZ),
    CODE_4125(
            4125,
            R.string.reader_result_code_4125_header,
            R.string.reader_result_code_4125_body,
            ReaderProtocol.UPOZ),
    CODE_4128(
            4128,
            R.string.reader_result_code_4128_header,
            R.string.reader_result_code_4128_body,
            ReaderProtocol.UPOZ),
    CODE_4130(
            4130,
            R.string.reader_result_code_4130_header,
            R.string.reader_result_code_4130_body,
            ReaderProtocol.UPOZ),
    CODE_4131(
            4131,
            R.string.reader_result_code_4131_header,
            R.string.reader_result_code_4131_body,
            ReaderProtocol.UPOZ),
    CODE_4132(
            4132,
            R.string.reader_result_code_4132_header,
            R.string.reader_result_code_4132_body,
            ReaderProtocol.UPOZ),
    CODE_4133(
            4133,
            R.string.reader_result_code_4133_header,
            R.string.reader_result_code_4133_body,
            ReaderProtocol.UPOZ),
    CODE_4134(
            4134,
            R.string.reader_result_code_4134_header,
            R.string.reader_result_code_4134_body,
            ReaderProtocol.UPOZ),
    CODE_4135(
            4135,
            R.string.reader_result_code_4135_header,
            R.string.reader_result_code_4135_body,
            ReaderProtocol.UPOZ),
    CODE_4136(
            4136,
            R.string.reader_result_code_4136_header,
            R.string.reader_result_code_4136_body,
            ReaderProtocol.UPOZ),
    CODE_4137(
            4137,
            R.string.reader_result_code_4137_header,
            R.string.reader_result_code_4137_body,
            ReaderProtocol.UPOZ),
    CODE_4138(
            4138,
            R.string.reader_result_code_4138_header,
            R.string.reader_result_code_4138_body,
            ReaderProtocol.UPOZ),
    CODE_4139(
            4139,
            R.string.reader_result_code_4139_header,
            R.string.reader_result_code_4139_body,
            ReaderProtocol.UPOZ),
    /**
     * A String with a minus sign, such as "-4148", parses to -4148, which matches no constant, so
     * the result is UNKNOWN_CODE and not this entry.
     */
    CODE_4148(
            4148,
            R.string.reader_result_code_4148_header,
            R.string.reader_result_code_4148_body,
            ReaderProtocol.UPOZ),
    CODE_4149(
            4149,
            R.string.reader_result_code_4149_header,
            R.string.reader_result_code_4149_body,
            ReaderProtocol.UPOZ),
    CODE_4150(
            4150,
            R.string.reader_result_code_4150_header,
            R.string.reader_result_code_4150_body,
            ReaderProtocol.UPOZ),
    CODE_4151(
            4151,
            R.string.reader_result_code_4151_header,
            R.string.reader_result_code_4151_body,
            ReaderProtocol.UPOZ),
    CODE_4157(
            4157,
            R.string.reader_result_code_4157_header,
            R.string.reader_result_code_4157_body,
            ReaderProtocol.UPOZ),
    CODE_4159(
            4159,
            R.string.reader_result_code_4159_header,
            R.string.reader_result_code_4159_body,
            ReaderProtocol.UPOZ),
    CODE_4176(
            4176,
            R.string.reader_result_code_4176_header,
            R.string.reader_result_code_4176_body,
            ReaderProtocol.UPOZ),
    CODE_4185(
            4185,
            R.string.reader_result_code_4185_header,
            R.string.reader_result_code_4185_body,
            ReaderProtocol.UPOZ),
    CODE_4186(
            4186,
            R.string.reader_result_code_4186_header,
            R.string.reader_result_code_4186_body,
            ReaderProtocol.UPOZ),
    CODE_4187(
            4187,
            R.string.reader_result_code_4187_header,
            R.string.reader_result_code_4187_body,
            ReaderProtocol.UPOZ),
    CODE_4188(
            4188,
            R.string.reader_result_code_4188_header,
            R.string.reader_result_code_4188_body,
            ReaderProtocol.UPOZ),
    CODE_4189(
            4189,
            R.string.reader_result_code_4189_header,
            R.string.reader_result_code_4189_body,
            ReaderProtocol.UPOZ),
    CODE_4190(
            4190,
            R.string.reader_result_code_4190_header,
            R.string.reader_result_code_4190_body,
            ReaderProtocol.UPOZ),
    CODE_4203(
            4203,
            R.string.reader_result_code_4203_header,
            R.string.reader_result_code_4203_body,
            ReaderProtocol.UPOZ),
    CODE_4204(
            4204,
            R.string.reader_result_code_4204_header,
            R.string.reader_result_code_4204_body,
            ReaderProtocol.UPOZ),
    CODE_4205(
            4205,
            R.string.reader_result_code_4205_header,
            R.string.reader_result_code_4205_body,
            ReaderProtocol.UPOZ),
    CODE_4206(
            4206,
            R.string.reader_result_code_4206_header,
            R.string.reader_result_code_4206_body,
            ReaderProtocol.UPOZ),
    CODE_4207(
            4207,
            R.string.reader_result_code_4207_header,
            R.string.reader_result_code_4207_body,
            ReaderProtocol.UPOZ),
    CODE_4208(
            4208,
            R.string.reader_result_code_4208_header,
            R.string.reader_result_code_4208_body,
            ReaderProtocol.UPOZ),
    CODE_4209(
            4209,
            R.string.reader_result_code_4209_header,
            R.string.reader_result_code_4209_body,
            ReaderProtocol.UPOZ),
    CODE_4210(
            4210,
            R.string.reader_result_code_4210_header,
            R.string.reader_result_code_4210_body,
            ReaderProtocol.UPOZ),
    CODE_4211(
            4211,
            R.string.reader_result_code_4211_header,
            R.string.reader_result_code_4211_body,
            ReaderProtocol.UPOZ),
    CODE_4220(
            4220,
            R.string.reader_result_code_4220_header,
            R.string.reader_result_code_4220_body,
            ReaderProtocol.UPOZ),
    CODE_4221(
            4221,
            R.string.reader_result_code_4221_header,
            R.string.reader_result_code_4221_body,
            ReaderProtocol.UPOZ),
    /**
     * getByResultCode("4300") and getByResultCode(4300) both return this constant. The String
     * overload only adds a parsing step before the same numeric comparison the Integer overload
     * makes.
     */
    CODE_4300(
            4300,
            R.string.reader_result_code_4300_header,
            R.string.reader_result_code_4300_body,
            ReaderProtocol.UPOZ),
    CODE_4303(
            4303,
            R.string.reader_result_code_4303_header,
            R.string.reader_result_code_4303_body,
            ReaderProtocol.UPOZ),
    CODE_4313(
            4313,
            R.string.reader_result_code_4313_header,
            R.string.reader_result_code_4313_body,
            ReaderProtocol.UPOZ),
    CODE_4314(
            4314,
            R.string.reader_result_code_4314_header,
            R.string.reader_result_code_4314_body,
            ReaderProtocol.UPOZ),
    CODE_4315(
            4315,
            R.string.reader_result_code_4315_header,
            R.string.reader_result_code_4315_body,
            ReaderProtocol.UPOZ),
    CODE_4319(
            4319,
            R.string.reader_result_code_4319_header,
            R.string.reader_result_code_4319_body,
            ReaderProtocol.UPOZ),
    CODE_4323(
            4323,
            R.string.reader_result_code_4323_header,
            R.string.reader_result_code_4323_body,
            ReaderProtocol.UPOZ),
    CODE_4325(
            4325,
            R.string.reader_result_code_4325_header,
            R.string.reader_result_code_4325_body,
            ReaderProtocol.UPOZ),
    CODE_4326(
            4326,
            R.string.reader_result_code_4326_header,
            R.string.reader_result_code_4326_body,
            ReaderProtocol.UPOZ),
    CODE_4327(
            4327,
            R.string.reader_result_code_4327_header,
            R.string.reader_result_code_4327_body,
            ReaderProtocol.UPOZ),
    CODE_4328(
            4328,
            R.string.reader_result_code_4328_header,
            R.string.reader_result_code_4328_body,
            ReaderProtocol.UPOZ),
    CODE_4329(
            4329,
            R.string.reader_result_code_4329_header,
            R.string.reader_result_code_4329_body,
            ReaderProtocol.UPOZ),
    CODE_4330(
            4330,
            R.string.reader_result_code_4330_header,
            R.string.reader_result_code_4330_body,
            ReaderProtocol.UPOZ),
    CODE_4334(
            4334,
            R.string.reader_result_code_4334_header,
            R.string.reader_result_code_4334_body,
            ReaderProtocol.UPOZ),
    CODE_4336(
            4336,
            R.string.reader_result_code_4336_header,
            R.string.reader_result_code_4336_body,
            ReaderProtocol.UPOZ),
    CODE_4337(
            4337,
            R.string.reader_result_code_4337_header,
            R.string.reader_result_code_4337_body,
            ReaderProtocol.UPOZ),
    CODE_4342(
            4342,
            R.string.reader_result_code_4342_header,
            R.string.reader_result_code_4342_body,
            ReaderProtocol.UPOZ),
    CODE_4351(
            4351,
            R.string.reader_result_code_4351_header,
            R.string.reader_result_code_4351_body,
            ReaderProtocol.UPOZ),
    CODE_4355(
            4355,
            R.string.reader_result_code_4355_header,
            R.string.reader_result_code_4355_body,
            ReaderProtocol.UPOZ),
    CODE_4358(
            4358,
            R.string.reader_result_code_4358_header,
            R.string.reader_result_code_4358_body,
            ReaderProtocol.UPOZ),
    CODE_4362(
            4362,
            R.string.reader_result_code_4362_header,
            R.string.reader_result_code_4362_body,
            ReaderProtocol.UPOZ),
    CODE_4363(
            4363,
            R.string.reader_result_code_4363_header,
            R.string.reader_result_code_4363_body,
            ReaderProtocol.UPOZ),
    CODE_4365(
            4365,
            R.string.reader_result_code_4365_header,
            R.string.reader_result_code_4365_body,
            ReaderProtocol.UPOZ),
    CODE_4366(
            4366,
            R.string.reader_result_code_4366_header,
            R.string.reader_result_code_4366_body,
            ReaderProtocol.UPOZ),
    CODE_4367(
            4367,
            R.string.reader_result_code_4367_header,
            R.string.reader_result_code_4367_body,
            ReaderProtocol.UPOZ),
    CODE_4368(
            4368,
            R.string.reader_result_code_4368_header,
            R.string.reader_result_code_4368_body,
            ReaderProtocol.UPOZ),
    CODE_4369(
            4369,
            R.string.reader_result_code_4369_header,
            R.string.reader_result_code_4369_body,
            ReaderProtocol.UPOZ),
    CODE_4370(
            4370,
            R.string.reader_result_code_4370_header,
            R.string.reader_result_code_4370_body,
            ReaderProtocol.UPOZ),
    CODE_4371(
            4371,
            R.string.reader_result_code_4371_header,
            R.string.reader_result_code_4371_body,
            ReaderProtocol.UPOZ),
    CODE_4372(
            4372,
            R.string.reader_result_code_4372_header,
            R.string.reader_result_code_4372_body,
            ReaderProtocol.UPOZ),
    CODE_4380(
            4380,
            R.string.reader_result_code_4380_header,
            R.string.reader_result_code_4380_body,
            ReaderProtocol.UPOZ),
    CODE_4381(
            4381,
            R.string.reader_result_code_4381_header,
            R.string.reader_result_code_4381_body,
            ReaderProtocol.UPOZ),
    CODE_4382(
            4382,
            R.string.reader_result_code_4382_header,
            R.string.reader_result_code_4382_body,
            ReaderProtocol.UPOZ),
    CODE_4383(
            4383,
            R.string.reader_result_code_4383_header,
            R.string.reader_result_code_4383_body,
            ReaderProtocol.UPOZ),
    /**
     * As in this constant, each coded entry's resource names repeat its code, in the form
     * reader_result_code_<code>_header and reader_result_code_<code>_body. The texts for a given
     * code can therefore be found in the string resources by that number.
     */
    CODE_4400(
            4400,
            R.string.reader_result_code_4400_header,
            R.string.reader_result_code_4400_body,
            ReaderProtocol.UPOZ),
    CODE_4401(
            4401,
            R.string.reader_result_code_4401_header,
            R.string.reader_result_code_4401_body,
            ReaderProtocol.UPOZ),
    CODE_4402(
            4402,
            R.string.reader_result_code_4402_header,
            R.string.reader_result_code_4402_body,
            ReaderProtocol.UPOZ),
    CODE_4403(
            4403,
            R.string.reader_result_code_4403_header,
            R.string.reader_result_code_4403_body,
            ReaderProtocol.UPOZ),
    CODE_4404(
            4404,
            R.string.reader_result_code_4404_header,
            R.string.reader_result_code_4404_body,
            ReaderProtocol.UPOZ),
    CODE_4405(
            4405,
            R.string.reader_result_code_4405_header,
            R.string.reader_result_code_4405_body,
            ReaderProtocol.UPOZ),
    CODE_4406(
            4406,
            R.string.reader_result_code_4406_header,
            R.string.reader_result_code_4406_body,
            ReaderProtocol.UPOZ),
    CODE_4407(
            4407,
            R.string.reader_result_code_4407_header,
            R.string.reader_result_code_4407_body,
            ReaderProtocol.UPOZ),
    CODE_4408(
            4408,
            R.string.reader_result_code_4408_header,
            R.string.reader_result_code_4408_body,
            ReaderProtocol.UPOZ),
    CODE_4410(
            4410,
            R.string.reader_result_code_4410_header,
            R.string.reader_result_code_4410_body,
            ReaderProtocol.UPOZ),
    CODE_4411(
            4411,
            R.string.reader_result_code_4411_header,
            R.string.reader_result_code_4411_body,
            ReaderProtocol.UPOZ),
    CODE_4412(
            4412,
            R.string.reader_result_code_4412_header,
            R.string.reader_result_code_4412_body,
            ReaderProtocol.UPOZ),
    CODE_4413(
            4413,
            R.string.reader_result_code_4413_header,
            R.string.reader_result_code_4413_body,
            ReaderProtocol.UPOZ),
    CODE_4414(
            4414,
            R.string.reader_result_code_4414_header,
            R.string.reader_result_code_4414_body,
            ReaderProtocol.UPOZ),
    CODE_4419(
            4419,
            R.string.reader_result_code_4419_header,
            R.string.reader_result_code_4419_body,
            ReaderProtocol.UPOZ),
    CODE_4433(
            4433,
            R.string.reader_result_code_4433_header,
            R.string.reader_result_code_4433_body,
            ReaderProtocol.UPOZ),
    CODE_4438(
            4438,
            R.string.reader_result_code_4438_header,
            R.string.reader_result_code_4438_body,
            ReaderProtocol.UPOZ),
    CODE_4441(
            4441,
            R.string.reader_result_code_4441_header,
            R.string.reader_result_code_4441_body,
            ReaderProtocol.UPOZ),
    CODE_4443(
            4443,
            R.string.reader_result_code_4443_header,
            R.string.reader_result_code_4443_body,
            ReaderProtocol.UPOZ),
    CODE_4450(
            4450,
            R.string.reader_result_code_4450_header,
            R.string.reader_result_code_4450_body,
            ReaderProtocol.UPOZ),
    CODE_4451(
            4451,
            R.string.reader_result_code_4451_header,
            R.string.reader_result_code_4451_body,
            ReaderProtocol.UPOZ),
    CODE_4454(
            4454,
            R.string.reader_result_code_4454_header,
            R.string.reader_result_code_4454_body,
            ReaderProtocol.UPOZ),
    CODE_4455(
            4455,
            R.string.reader_result_code_4455_header,
            R.string.reader_result_code_4455_body,
            ReaderProtocol.UPOZ),
    CODE_4457(
            4457,
            R.string.reader_result_code_4457_header,
            R.string.reader_result_code_4457_body,
            ReaderProtocol.UPOZ),
    CODE_4458(
            4458,
            R.string.reader_result_code_4458_header,
            R.string.reader_result_code_4458_body,
            ReaderProtocol.UPOZ),
    CODE_4461(
            4461,
            R.string.reader_result_code_4461_header,
            R.string.reader_result_code_4461_body,
            ReaderProtocol.UPOZ),
    CODE_4462(
            4462,
            R.string.reader_result_code_4462_header,
            R.string.reader_result_code_4462_body,
            ReaderProtocol.UPOZ),
    CODE_4465(
            4465,
            R.string.reader_result_code_4465_header,
            R.string.reader_result_code_4465_body,
            ReaderProtocol.UPOZ),
    CODE_4468(
            4468,
            R.string.reader_result_code_4468_header,
            R.string.reader_result_code_4468_body,
            ReaderProtocol.UPOZ),
    CODE_4475(
            4475,
            R.string.reader_result_code_4475_header,
            R.string.reader_result_code_4475_body,
            ReaderProtocol.UPOZ),
    CODE_4476(
            4476,
            R.string.reader_result_code_4476_header,
            R.string.reader_result_code_4476_body,
            ReaderProtocol.UPOZ),
    CODE_4478(
            4478,
            R.string.reader_result_code_4478_header,
            R.string.reader_result_code_4478_body,
            ReaderProtocol.UPOZ),
    CODE_4481(
            4481,
            R.string.reader_result_code_4481_header,
            R.string.reader_result_code_4481_body,
            ReaderProtocol.UPOZ),
    CODE_4482(
            4482,
            R.string.reader_result_code_4482_header,
            R.string.reader_result_code_4482_body,
            ReaderProtocol.UPOZ),
    CODE_4483(
            4483,
            R.string.reader_result_code_4483_header,
            R.string.reader_result_code_4483_body,
            ReaderProtocol.UPOZ),
    CODE_4486(
            4486,
            R.string.reader_result_code_4486_header,
            R.string.reader_result_code_4486_body,
            ReaderProtocol.UPOZ),
    CODE_4488(
            4488,
            R.string.reader_result_code_4488_header,
            R.string.reader_result_code_4488_body,
            ReaderProtocol.UPOZ),
    CODE_4489(
            4489,
            R.string.reader_result_code_4489_header,
            R.string.reader_result_code_4489_body,
            ReaderProtocol.UPOZ),
    CODE_4490(
            4490,
            R.string.reader_result_code_4490_header,
            R.string.reader_result_code_4490_body,
            ReaderProtocol.UPOZ),
    CODE_4491(
            4491,
            R.string.reader_result_code_4491_header,
            R.string.reader_result_code_4491_body,
            ReaderProtocol.UPOZ),
    CODE_4493(
            4493,
            R.string.reader_result_code_4493_header,
            R.string.reader_result_code_4493_body,
            ReaderProtocol.UPOZ),
    CODE_4494(
            4494,
            R.string.reader_result_code_4494_header,
            R.string.reader_result_code_4494_body,
            ReaderProtocol.UPOZ),
    CODE_4495(
            4495,
            R.string.reader_result_code_4495_header,
            R.string.reader_result_code_4495_body,
            ReaderProtocol.UPOZ),
    CODE_4496(
            4496,
            R.string.reader_result_code_4496_header,
            R.string.reader_result_code_4496_body,
            ReaderProtocol.UPOZ),
    CODE_4497(
            4497,
            R.string.reader_result_code_4497_header,
            R.string.reader_result_code_4497_body,
            ReaderProtocol.UPOZ),
    CODE_4498(
            4498,
            R.string.reader_result_code_4498_header,
            R.string.reader_result_code_4498_body,
            ReaderProtocol.UPOZ),
    CODE_4499(
            4499,
            R.string.reader_result_code_4499_header,
            R.string.reader_result_code_4499_body,
            ReaderProtocol.UPOZ),
    CODE_4710(
            4710,
            R.string.reader_result_code_4710_header,
            R.string.reader_result_code_4710_body,
            ReaderProtocol.UPOZ),
    /**
     * Codes from 5001 upward are matched by the same exact comparison, and nothing groups codes by
     * their leading digits. 5000 itself has no constant and resolves to UNKNOWN_CODE.
     */
    CODE_5001(
            5001,
            R.string.reader_result_code_5001_header,
            R.string.reader_result_code_5001_body,
            ReaderProtocol.UPOZ),
    CODE_5002(
            5002,
            R.string.reader_result_code_5002_header,
            R.string.reader_result_code_5002_body,
            ReaderProtocol.UPOZ),
    CODE_5003(
            5003,
            R.string.reader_result_code_5003_header,
            R.string.reader_result_code_5003_body,
            ReaderProtocol.UPOZ),
    CODE_5015(
            5015,
            R.string.reader_result_code_5015_header,
            R.string.reader_result_code_5015_body,
            ReaderProtocol.UPOZ),
    CODE_5029(
            5029,
            R.string.reader_result_code_5029_header,
            R.string.reader_result_code_5029_body,
            ReaderProtocol.UPOZ),
    CODE_5042(
            5042,
            R.string.reader_result_code_5042_header,
            R.string.reader_result_code_5042_body,
            ReaderProtocol.UPOZ),
    CODE_5044(
            5044,
            R.string.reader_result_code_5044_header,
            R.string.reader_result_code_5044_body,
            ReaderProtocol.UPOZ),
    CODE_5053(
            5053,
            R.string.reader_result_code_5053_header,
            R.string.reader_result_code_5053_body,
            ReaderProtocol.UPOZ),
    CODE_5055(
            5055,
            R.string.reader_result_code_5055_header,
            R.string.reader_result_code_5055_body,
            ReaderProtocol.UPOZ),
    CODE_5063(
            5063,
            R.string.reader_result_code_5063_header,
            R.string.reader_result_code_5063_body,
            ReaderProtocol.UPOZ),
    CODE_5075(
            5075,
            R.string.reader_result_code_5075_header,
            R.string.reader_result_code_5075_body,
            ReaderProtocol.UPOZ),
    CODE_5084(
            5084,
            R.string.reader_result_code_5084_header,
            R.string.reader_result_code_5084_body,
            ReaderProtocol.UPOZ),
    CODE_5100(
            5100,
            R.string.reader_result_code_5100_header,
            R.string.reader_result_code_5100_body,
            ReaderProtocol.UPOZ),
    CODE_5101(
            5101,
            R.string.reader_result_code_5101_header,
            R.string.reader_result_code_5101_body,
            ReaderProtocol.UPOZ),
    CODE_5102(
            5102,
            R.string.reader_result_code_5102_header,
            R.string.reader_result_code_5102_body,
            ReaderProtocol.UPOZ),
    CODE_5103(
            5103,
            R.string.reader_result_code_5103_header,
            R.string.reader_result_code_5103_body,
            ReaderProtocol.UPOZ),
    CODE_5104(
            5104,
            R.string.reader_result_code_5104_header,
            R.string.reader_result_code_5104_body,
            ReaderProtocol.UPOZ),
    CODE_5105(
            5105,
            R.string.reader_result_code_5105_header,
            R.string.reader_result_code_5105_body,
            ReaderProtocol.UPOZ),
    CODE_5108(
            5108,
            R.string.reader_result_code_5108_header,
            R.string.reader_result_code_5108_body,
            ReaderProtocol.UPOZ),
    CODE_5109(
            5109,
            R.string.reader_result_code_5109_header,
            R.string.reader_result_code_5109_body,
            ReaderProtocol.UPOZ),
    CODE_5110(
            5110,
            R.string.reader_result_code_5110_header,
            R.string.reader_result_code_5110_body,
            ReaderProtocol.UPOZ),
    CODE_5111(
            5111,
            R.string.reader_result_code_5111_header,
            R.string.reader_result_code_5111_body,
            ReaderProtocol.UPOZ),
    CODE_5112(
            5112,
            R.string.reader_result_code_5112_header,
            R.string.reader_result_code_5112_body,
            ReaderProtocol.UPOZ),
    CODE_5116(
            5116,
            R.string.reader_result_code_5116_header,
            R.string.reader_result_code_5116_body,
            ReaderProtocol.UPOZ),
    CODE_5117(
            5117,
            R.string.reader_result_code_5117_header,
            R.string.reader_result_code_5117_body,
            ReaderProtocol.UPOZ),
    CODE_5118(
            5118,
            R.string.reader_result_code_5118_header,
            R.string.reader_result_code_5118_body,
            ReaderProtocol.UPOZ),
    CODE_5119(
            5119,
            R.string.reader_result_code_5119_header,
            R.string.reader_result_code_5119_body,
            ReaderProtocol.UPOZ),
    /**
     * A late entry like this one is found only after a comparison with almost every constant
     * before it, since the scan always starts at CODE_12.
     */
    CODE_5120(
            5120,
            R.string.reader_result_code_5120_header,
            R.string.reader_result_code_5120_body,
            ReaderProtocol.UPOZ),
    CODE_5124(
            5124,
            R.string.reader_result_code_5124_header,
            R.string.reader_result_code_5124_body,
            ReaderProtocol.UPOZ),
    CODE_5125(
            5125,
            R.string.reader_result_code_5125_header,
            R.string.reader_result_code_5125_body,
            ReaderProtocol.UPOZ),
    CODE_5126(
            5126,
            R.string.reader_result_code_5126_header,
            R.string.reader_result_code_5126_body,
            ReaderProtocol.UPOZ),
    /**
     * Last entry with a real code. A lookup that matches nothing has compared against every
     * constant up to here, and against UNKNOWN_CODE, before it falls back.
     */
    CODE_5133(
            5133,
            R.string.reader_result_code_5133_header,
            R.string.reader_result_code_5133_body,
            ReaderProtocol.UPOZ),

    /**
     * Fallback returned by both lookups. Its code of -1 takes part in the scan like any other, so
     * getByResultCode("-1") or getByResultCode(-1) returns it through the loop rather than through
     * the final return, with the same result. Its reason and userAction are 0, which is not a
     * valid Android resource id, so passing either to getString throws
     * Resources.NotFoundException. Callers must test for this constant, or for 0, before resolving
     * text.
     */
    UNKNOWN_CODE(-1, 0, 0, ReaderProtocol.UPOZ);

    /**
     * Numeric result code that both lookups compare. Every constant supplies an int literal, so
     * this field is never null and the unboxing in getCode() cannot throw.
     */
    private Integer code;
    /**
     * Resource id of the constant's header string, which the class Javadoc calls the error reason.
     * It is 0 only for UNKNOWN_CODE.
     */
    private Integer reason;
    /**
     * Resource id of the constant's body string, the text telling the user what to do next. It is
     * 0 only for UNKNOWN_CODE.
     */
    private Integer userAction;
    /**
     * Every constant, UNKNOWN_CODE included, is created with ReaderProtocol.UPOZ, so this value is
     * currently the same whatever code was looked up.
     */
    private ReaderProtocol readerProtocol;

    /**
     * Enum constructors are implicitly private, so the declared constants are the only instances.
     * The arguments are stored as given with no checks, and the int literals each constant passes
     * are autoboxed into the Integer parameters.
     */
    HostReaderResult(
            Integer code,
            Integer reason,
            Integer userAction,
            ReaderProtocol readerProtocol) {
        // These four assignments are the only writes to the fields, and no setters exist, so each
        // constant keeps its values for as long as the enum is loaded.
        this.code = code;
        this.reason = reason;
        this.userAction = userAction;
        this.readerProtocol = readerProtocol;
    }

    /**
     * Unboxes the stored Integer and returns a primitive int. Both lookups rely on this, because
     * it makes their == compare numeric values instead of Integer object identity.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the header id as a boxed Integer. For UNKNOWN_CODE it is 0 rather than null, so a
     * null check does not detect the fallback.
     */
    public Integer getReason() {
        return reason;
    }

    /**
     * Returns the body id, boxed like getReason(), and under the same rule that UNKNOWN_CODE gives
     * 0.
     */
    public Integer getUserAction() {
        return userAction;
    }

    /**
     * Plain getter. This enum offers no lookup by protocol, so the value is read only from a
     * constant already found by its code.
     */
    public ReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    /**
     * Поиск {@link HostReaderResult} по коду возврата.
     *
     * @param code код возврата полученный от считывателя
     * @return результат работы считывателя, содержит <br>
     * <li> причину ошибки {@link HostReaderResult#getReason()}<br>
     * <li> сообщения для вывода на экран пользователю действия, которое
     * необходимо выполнить. {@link HostReaderResult#getUserAction()}.
     * Если код не является числом или не найден, возвращается {@link #UNKNOWN_CODE}.
     */
    public static HostReaderResult getByResultCode(String code) {
        // Declared outside the try so the loop below can use the parsed value. It is assigned only
        // when parsing succeeds, and the catch returns, so the loop never sees it unassigned.
        Integer intCode;
        try {
            // parseInt accepts only decimal digits with an optional sign, so "4100" gives 4100 and
            // "+12" gives 12. null, "", " 12" with a space, "12a" and out-of-range values such as
            // "3000000000" all throw NumberFormatException.
            intCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            // Text that is not an int maps to the same fallback as an unknown number, so the
            // result alone cannot tell the two cases apart.
            return UNKNOWN_CODE;
        }
        // values() returns a new copy of the constant array on each call. Every lookup therefore
        // allocates an array and then compares entries in declaration order, and its cost grows
        // with the position of the match.
        for (HostReaderResult result : values()) {
            // intCode is unboxed for this comparison. It cannot be null here, because parseInt
            // either returned an int or the method has already exited.
            if (result.getCode() == intCode) {
                return result;
            }
        }
        // Reached only when no constant matched, which for a parsed value means any number that is
        // not a listed code. -1 never gets here, because UNKNOWN_CODE itself matches it in the
        // loop.
        return UNKNOWN_CODE;
    }

    /**
     * Поиск {@link HostReaderResult} по коду возврата.
     *
     * @param code код возврата полученный от считывателя
     * @return результат работы считывателя, содержит <br>
     * <li> причину ошибки {@link HostReaderResult#getReason()}<br>
     * <li> сообщения для вывода на экран пользователю действия, которое
     * необходимо выполнить. {@link HostReaderResult#getUserAction()}.
     * Если код не найден, возвращается {@link #UNKNOWN_CODE}.
     */
    public static HostReaderResult getByResultCode(Integer code) {
        // Same linear scan as the String overload, but the code is used as given, with no parsing
        // step. A bare null literal argument does not compile here, because both overloads would
        // accept it and neither is more specific.
        for (HostReaderResult result : values()) {
            // code is unboxed to compare with the int from getCode(). A null Integer variable
            // therefore throws NullPointerException on the first comparison instead of returning
            // UNKNOWN_CODE, so callers must not pass null.
            if (result.getCode() == code) {
                return result;
            }
        }
        // Returned for any int that matches no constant, for example 0, 13 or 4109.
        return UNKNOWN_CODE;
    }
}
