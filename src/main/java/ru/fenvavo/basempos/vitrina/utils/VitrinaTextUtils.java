/*
 * Formats prices inside free text. makePriceFormatedString scans for numeric runs, rewrites each
 * through getFormatedPriceString with HALF_UP rounding, copies other characters through and gives
 * each rouble sign a CustomTypefaceSpan with the supplied font. makePriceFormatedString1 edits a
 * copy in place, padding or cutting fraction digits to DIGIT instead of rounding, and putRubSimbol
 * only adds the spans. makePriceFormattedStringTest checks the first formatter against fixed
 * inputs through Checker.
 */
package ru.fenvavo.basempos.vitrina.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class VitrinaTextUtils {

    public static final String PRICE_FORMAT = "%.2f";

    public static final int DIGIT = 2;

    public static class Checker{

        private String  tag = null;
        private String  logString = null;

        public void setTag(String tag) {
            this.tag = tag;
        }
        public void setLogString(String logString) {
            this.logString = logString;
        }

        public Checker(){

        }

        /**
         * Logs only when both tag and logString are set. Comparing toString values means a
         * SpannableStringBuilder matches by text alone, with spans ignored; a null argument throws
         * NullPointerException.
         */
        public boolean check(Object result, Object rightResult){
            if(tag != null && logString != null)
                Log.v(tag, logString + result +
                        " RightResult: " + rightResult);
            return result.toString().equals(rightResult.toString());
        }

    }

    /**
     * Once a case fails, finalResult stays false and the && short-circuits, so later formatter
     * calls are skipped and not logged. The null font is never used, since no input contains a
     * rouble sign.
     */
    public static boolean makePriceFormattedStringTest(){
        String funcName = "makePriceFormattedTest";
        boolean finalResult = true;

        String className = VitrinaTextUtils.class.toString();
        String logString = className + " -> " + funcName + ": ";

        //now, do tests
        Checker checker = new Checker();
        checker.setTag("Shadow");
        checker.setLogString(logString);

        if(finalResult &&
                checker.check(makePriceFormatedString("",
                                        null),
                        new SpannableStringBuilder("")))
            finalResult = true;
        else
            finalResult = false;

        if(finalResult &&
                checker.check(makePriceFormatedString("0",
                                                                null),
                               new SpannableStringBuilder("0.00")))
            finalResult = true;
        else
            finalResult = false;

        if(finalResult &&
                checker.check(makePriceFormatedString("0.0",
                                null),
                        new SpannableStringBuilder("0.00")))
            finalResult = true;
        else
            finalResult = false;

        if(finalResult &&
                checker.check(makePriceFormatedString("0.0",
                                null),
                        new SpannableStringBuilder("0.00")))
            finalResult = true;
        else
            finalResult = false;


        if(finalResult &&
                checker.check(makePriceFormatedString("0.05",
                                null),
                        new SpannableStringBuilder("0.05")))
            finalResult = true;
        else
            finalResult = false;

        if(finalResult &&
                checker.check(makePriceFormatedString("5.0E-4",
                                null),
                        new SpannableStringBuilder("0.00")))
            finalResult = true;
        else
            finalResult = false;

        if(finalResult &&
                checker.check(makePriceFormatedString("dfg5ituig0.4",
                                null),
                        new SpannableStringBuilder("dfg5.00ituig0.40")))
            finalResult = true;
        else
            finalResult = false;

        if(finalResult &&
                checker.check(makePriceFormatedString("0.006666666666666667",
                                null),
                        new SpannableStringBuilder("0.01")))
            finalResult = true;
        else
            finalResult = false;


        if(finalResult &&
                checker.check(makePriceFormatedString("0.",
                                null),
                        new SpannableStringBuilder("0.00")))
            finalResult = true;
        else
            finalResult = false;


        return finalResult;
    }

    /**
     * Makes one pass. A run starts at a digit, or at a sign followed by a digit or '.', and takes
     * further digits, the first '.', 'E' and a sign right after 'E'. Any other character ends the
     * run, which is formatted and appended before that character. Example: "1.2.3" gives "1.20",
     * then the dot, then "3.00".
     */
    public static SpannableStringBuilder makePriceFormatedString(String change,
                                                                 android.graphics.Typeface roubleFont){
        SpannableStringBuilder resultBuilder = new SpannableStringBuilder();

        int valueStartPosition = -1;
        int valueEndPosition = -1;

        int	floatStartPosition = -1;

        // These flags are set only when the call starts and carry over between runs: after the
        // first run opens, a later '-' is copied as text, and a second 'E' anywhere in the string
        // ends its run.
        boolean wasE = false;
        boolean wasSign = false;
        boolean wasSignExp = false;

        for(int charIndex = 0;
            charIndex < change.length();
            charIndex++){

            // After the loop this holds the last index, so the final flush uses valueEndPosition +
            // 1.
            valueEndPosition = charIndex;

            char currentChar = change.charAt(charIndex);

            // rouble sign gets the rouble font
            if(currentChar == '\u20bd'){
                if(valueStartPosition >= 0){
                    resultBuilder.append(getFormatedPriceString(change.subSequence(valueStartPosition,
                            charIndex).toString()));
                    valueStartPosition = -1;
                    floatStartPosition = -1;
                }
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(roubleFont);
                resultBuilder.append('\u20bd');
                int i = resultBuilder.length();
                resultBuilder.setSpan(customTypefaceSpan,
                        i - 1,
                        i,
                        0);
            }
            else
            if((currentChar >= '0' && currentChar <= '9') ||
                    ((currentChar == '-' || currentChar == '+') && !wasSign
                            && charIndex + 1 < change.length()
                            && ((change.charAt(charIndex + 1) >= '0' && change.charAt(charIndex + 1) <= '9')
                                    || change.charAt(charIndex + 1) == '.'))){
                if(valueStartPosition < 0) {
                    wasSign = true;
                    valueStartPosition = charIndex;
                }
            }
            else
            if(valueStartPosition >= 0){
                if(currentChar == 'E' && !wasE)
                    wasE = true;
                else
                if((currentChar == '-' || currentChar == '+') && !wasSignExp
                        && change.charAt(charIndex - 1) == 'E') {
                    wasSignExp = true;
                }
                else
                if(currentChar == '.' && floatStartPosition < 0){
                    floatStartPosition = charIndex;
                }
                else {
                    //end of value
                    valueEndPosition = charIndex;

                    // Example: in "dfg5ituig0.4" the 'i' ends "5", written as "5.00i"; "0.4" runs
                    // to the end and is flushed after the loop as "0.40".
                    String price = change.subSequence(valueStartPosition,
                            valueEndPosition).toString();

                    // A run BigDecimal cannot parse, such as "5E" before a letter, throws
                    // NumberFormatException out of this method.
                    price = getFormatedPriceString(price);

                    resultBuilder.append(price);
                    resultBuilder.append(currentChar);

                    valueStartPosition = -1;
                    floatStartPosition = -1;
                }
            }
            else
                resultBuilder.append(currentChar);
        }
        // An empty input skips the loop and returns an empty builder.
        if(valueStartPosition >= 0){
            //end of value
            String price = change.subSequence(valueStartPosition,
                    valueEndPosition + 1).toString();

            price = getFormatedPriceString(price);

            resultBuilder.append(price);
        }

        return  resultBuilder;
    }

    public static String getRightWordDeclension(int number){
        String rightString = "";


        return  rightString;
    }

    /**
     * counter counts digits after a dot, and stringEndIndex marks the first of them. When a
     * non-digit ends a run, no fraction digits get ".00" (or "00" after a trailing dot), one gets
     * "0", two are kept, and more are cut without rounding: "1.2345 " becomes "1.23 ". The rouble
     * branch does not end a run, and a run at the very end is left as is.
     */
    public static SpannableStringBuilder makePriceFormatedString1(String change,
                                                                 android.graphics.Typeface roubleFont){
        SpannableStringBuilder sbs = new SpannableStringBuilder(change);
        int stringBeginIndex = -1;
        int stringEndIndex = -1;
        int counter = 0;
        boolean was_dot = false;

        for(int charIndex = 0;
            charIndex < sbs.length();
            charIndex++){

            if(sbs.charAt(charIndex) == '\u20bd'){
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(roubleFont);
                sbs.setSpan(customTypefaceSpan,
                        charIndex,
                        charIndex + 1,
                        0);

            }
            else
            if(sbs.charAt(charIndex) >= '0' && sbs.charAt(charIndex) <= '9'){
                if(stringBeginIndex < 0)
                    stringBeginIndex = charIndex;
                if(was_dot) {
                    counter++;
                    if(stringEndIndex < 0)
                        stringEndIndex = charIndex;
                }
            }
            else
            if(stringBeginIndex >= 0){
                if(sbs.charAt(charIndex) == '.'){
                    was_dot = true;
                }
                else{
                    was_dot = false;
                    stringBeginIndex = -1;

                    if(counter == 0) {
                        if(stringEndIndex > 0 || sbs.charAt(charIndex - 1) == '.') {
                            sbs.insert(charIndex, "00");
                            // Skip the inserted text so the loop resumes after the character that
                            // ended the run.
                            charIndex += 2;
                        }
                        else {
                            sbs.insert(charIndex, ".00");
                            charIndex += 3;
                        }
                    }
                    else
                    if(counter == 1){
                        sbs.insert(charIndex, "0");
                        charIndex++;
                    }
                    else
                    if(counter > 2){
                        // keep only the first DIGIT digits after the dot
                        {
                            // The deletion keeps DIGIT fraction digits, and charIndex moves back
                            // onto the terminating character, which shifted left.
                            sbs.delete(stringEndIndex + DIGIT, charIndex);
                            charIndex = stringEndIndex + DIGIT;
                        }
                    }
                    // stringEndIndex is set only together with counter, so whenever counter is 0
                    // it is -1.
                    stringEndIndex = -1;
                    counter = 0;
                }
            }
        }
        return  sbs;
    }

    /**
     * The scale comes from the rouble currency's digit count with HALF_UP rounding; as the
     * self-test expects, 0.006666666666666667 gives 0.01. toPlainString never prints exponent
     * notation, even for input like "5.0E-4".
     */
    public static String getFormatedPriceString(String price){
        BigDecimal bigDecimal = new BigDecimal(price);
        return bigDecimal.setScale(CurrencyUtils.Currency.RUB.getDigits(), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The text is copied unchanged, and each rouble sign gets its own CustomTypefaceSpan with the
     * given font.
     */
    public static SpannableStringBuilder putRubSimbol(String change,
                                                       android.graphics.Typeface rouble){
        SpannableStringBuilder sbs = new SpannableStringBuilder(change);
        for(int i = 0;
            i < sbs.length();
            i++){

            if(sbs.charAt(i) == '\u20bd'){
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(rouble);
                sbs.setSpan(customTypefaceSpan,
                        i,
                        i + 1,
                        0);

            }
        }
        return sbs;
    }

}
