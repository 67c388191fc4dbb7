/*
 * Response for a single transaction operation. It is built from the result code and text, then
 * filled in through chained setters. Each setter returns this same instance, so calls can be
 * written as new ExtAppTransactionResponseDto(code, text).setAmount(a).setTransNum(n). Any field
 * never set stays null.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

public class ExtAppTransactionResponseDto extends ExtAppResponseDto{

    private String readerType;
    private String readerNumber;
    /**
     * The amount is held as text exactly as given. No parsing or formatting happens here.
     */
    private String amount;
    /**
     * Transaction number and operating day are boxed Integers. They stay null until set, so
     * unboxing them without a check can throw NullPointerException.
     */
    private Integer transNum;
    private Integer operDay;
    private String maskCardNumber;

    public ExtAppTransactionResponseDto(String resultCode, String resultStr) {
        super(resultCode, resultStr);
    }

    public ExtAppTransactionResponseDto setReaderType(String readerType){
        this.readerType = readerType;
        return this;
    }

    public ExtAppTransactionResponseDto setReaderNumber(String readerNumber){
        this.readerNumber = readerNumber;
        return this;
    }

    public ExtAppTransactionResponseDto setOperDay(Integer operDay){
        this.operDay = operDay;
        return this;
    }

    public ExtAppTransactionResponseDto setTransNum(Integer transNum){
        this.transNum = transNum;
        return this;
    }

    public ExtAppTransactionResponseDto setAmount(String amount){
        this.amount = amount;
        return this;
    }

    public ExtAppTransactionResponseDto setMaskCardNumber(String maskCardNumber){
        this.maskCardNumber = maskCardNumber;
        return this;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getMaskCardNumber() {
        return maskCardNumber;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public String getReaderType() {
        return readerType;
    }
}
