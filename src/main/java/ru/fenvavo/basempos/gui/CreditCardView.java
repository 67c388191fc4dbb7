/*
 * Compound view that shows a payment card face: the amount, the last four card digits, the expiry
 * date, the holder name and a payment system icon. Both init paths inflate the front_card_view
 * layout into this frame and apply the fonts. The attribute path then feeds the XML values through
 * the public setters, which update both the cached fields and the child views. Each setter looks
 * up the inflated children, so init must run before any of them.
 */
package ru.fenvavo.basempos.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.util.PaymentSystemType;

public class CreditCardView extends FrameLayout {

    /**
     * setPaymentSystemType accepts codes 1 to 8 and turns any other value into
     * CARD_PAYMENT_SYSTEM_UNKNOWN.
     */
    public static final int CARD_PAYMENT_SYSTEM_UNKNOWN = 0;
    public static final int CARD_PAYMENT_SYSTEM_MASTERCARD = 1;
    public static final int CARD_PAYMENT_SYSTEM_VISA = 2;
    public static final int CARD_PAYMENT_SYSTEM_AMEX = 3;
    public static final int CARD_PAYMENT_SYSTEM_JCB = 4;
    public static final int CARD_PAYMENT_SYSTEM_DCI = 5;
    public static final int CARD_PAYMENT_SYSTEM_MAESTRO = 6;
    public static final int CARD_PAYMENT_SYSTEM_BELCARD = 7;
    public static final int CARD_PAYMENT_SYSTEM_MIR = 8;

    private static final int TV_AMOUNT_ID = R.id.card_amount_field;
    private static final int TV_CARD_NUMBER_LAST_DIGITS_ID = R.id.card_card_number_last_digits_field;
    private static final int TV_CARD_NUMBER_UNKNOWN_LAST_DIGITS_ID = R.id.cardNumbers4;
    private static final int TV_CARD_EXPIRY_DATE_ID = R.id.card_expiry_date_field;
    private static final int TV_CARD_CARDHOLDER_NAME_ID = R.id.card_cardholder_name_field;
    private static final int IMG_CARD_PAYMENT_SYSTEM_ID = R.id.card_payment_system_field;

    /**
     * Holds only the last four digits, or null when fewer than four were given.
     */
    private String mCardNumber;
    private String mExpiry;
    private String mCardHolderName;
    private String mAmount;
    private int mPaymentSystem;

    /**
     * Builds the view without attributes, so the cached fields stay null until the setters are
     * called.
     */
    public CreditCardView(Context context) {
        super(context);
        init();
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public String getCardHolderName(){
        return this.mCardHolderName;
    }

    public String getExpiry() {
        return mExpiry;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getAmount() {
        return mAmount;
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become part of this view and findViewById
        // can reach them.
        inflater.inflate(R.layout.front_card_view,this,true);

        // Both fonts are loaded from the app assets on every construction, so the files must be
        // present there.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/OCR A Std Regular.ttf");
        ((TextView) findViewById(TV_CARD_NUMBER_LAST_DIGITS_ID)).setTypeface(type);
        ((TextView) findViewById(TV_CARD_EXPIRY_DATE_ID)).setTypeface(type);
        ((TextView) findViewById(TV_CARD_CARDHOLDER_NAME_ID)).setTypeface(type);

        final Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/FallingSky.ttf");
        ((TextView) findViewById(TV_AMOUNT_ID)).setTypeface(typeFace);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come first, because every setter below looks up child views.
        init();
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.creditcardfront, 0 , 0);
        String cardHolderName = attributes.getString(R.styleable.creditcardfront_cardholder_name);
        String expiry = attributes.getString(R.styleable.creditcardfront_expiry_date);
        String pan = attributes.getString(R.styleable.creditcardfront_card_number);
        String amount = attributes.getString(R.styleable.creditcardfront_amount);
        // Missing string attributes come back null, and the payment system defaults to 0, the
        // unknown code.
        int paymentSystem = attributes.getInt(R.styleable.creditcardfront_payment_system, 0);
        attributes.recycle();

        setAmount(amount);
        setCardNumber(pan);
        setExpiryDate(expiry);
        setCardHolderName(cardHolderName);
        setPaymentSystemType(paymentSystem);
    }

    public void setAmount(String amount) {
        // Formats with a comma separator, the ruble sign and two decimals; mAmount keeps this
        // formatted text rather than the raw input.
        String formattedAmount = AmountUtils.formatAmount(amount, ",", "\u20bd", 2);
        mAmount = formattedAmount;
        ((TextView) findViewById(TV_AMOUNT_ID)).setText(formattedAmount);
    }

    public void setCardNumber(String pan) {
        String shortPan = null;
        // At least four characters are needed: "4276123412341234" keeps "1234", while null or
        // "123" gives null.
        if (pan != null && pan.length() > 3) {
            shortPan = pan.substring(pan.length() - 4);
        }
        mCardNumber = shortPan;
        // Without digits, the placeholder view is shown in place of the last-digits field; with
        // digits, the reverse.
        if (shortPan == null ) {
            findViewById(TV_CARD_NUMBER_UNKNOWN_LAST_DIGITS_ID).setVisibility(VISIBLE);
            findViewById(TV_CARD_NUMBER_LAST_DIGITS_ID).setVisibility(GONE);
        } else {
            findViewById(TV_CARD_NUMBER_UNKNOWN_LAST_DIGITS_ID).setVisibility(GONE);
            findViewById(TV_CARD_NUMBER_LAST_DIGITS_ID).setVisibility(VISIBLE);
            ((TextView) findViewById(TV_CARD_NUMBER_LAST_DIGITS_ID)).setText(shortPan);
        }
    }

    /**
     * Blanks the last-digit text and hides the first three digit groups as INVISIBLE, so they keep
     * their space; mCardNumber and the placeholder's visibility stay as they were.
     */
    public void clearCardNumber() {
        ((TextView) findViewById(TV_CARD_NUMBER_LAST_DIGITS_ID)).setText("");
        findViewById(R.id.cardNumbers1).setVisibility(View.INVISIBLE);
        findViewById(R.id.cardNumbers2).setVisibility(View.INVISIBLE);
        findViewById(R.id.cardNumbers3).setVisibility(View.INVISIBLE);
    }

    public void setExpiryDate(String expiryDate) {
        // Null becomes an empty string, so after this call getExpiry does not return null.
        expiryDate = (expiryDate == null) ? "" : expiryDate;
        mExpiry = expiryDate;
        ((TextView) findViewById(TV_CARD_EXPIRY_DATE_ID)).setText(expiryDate);
    }

    public void setCardHolderName(String cardHolderName) {
        // Follows the same null-to-empty rule as the expiry date.
        cardHolderName = (cardHolderName == null) ? "" : cardHolderName;
        this.mCardHolderName = cardHolderName;
        ((TextView) findViewById(TV_CARD_CARDHOLDER_NAME_ID)).setText(cardHolderName);
    }

    public void setPaymentSystemType(int paymentSystemType) {
        // Codes outside 1 to 8 map to 0: 9 or -1 become unknown, and 0 stays 0.
        if ((paymentSystemType < CARD_PAYMENT_SYSTEM_MASTERCARD) || (paymentSystemType > CARD_PAYMENT_SYSTEM_MIR)) {
            paymentSystemType = CARD_PAYMENT_SYSTEM_UNKNOWN;
        }
        mPaymentSystem = paymentSystemType;
        setPaymentSystemTypeIcon(paymentSystemType);
    }

    private void setPaymentSystemTypeIcon(int paymentSystemType) {
        // Converts the code to a PaymentSystemType and looks up an image resource by its name; a
        // result of 0 means no resource was found.
        int resId = PaymentSystemType.getPaymentSystemImageResourceIdByName(PaymentSystemType.getByCode(paymentSystemType).getName(), false);
        if (resId != 0) {
            ((ImageView) findViewById(IMG_CARD_PAYMENT_SYSTEM_ID)).setImageResource(resId);
            findViewById(IMG_CARD_PAYMENT_SYSTEM_ID).setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            findViewById(IMG_CARD_PAYMENT_SYSTEM_ID).setVisibility(View.INVISIBLE);
        }
    }
}
