/*
 * Holds the state of a request from an external application: operation type, login, mail,
 * password, goods list, transaction number, rgid, limit list and card reader data, plus the token
 * and result fields kept in two other holders. init must run before getInstance. Each init also
 * re-creates TokenHolder and ExternalApplicationResponseObjectHolder, so a new external request
 * starts with a fresh token and result. The fields are static, so they belong to the class rather
 * than the instance and keep their values across init unless the constructor resets them.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;

public class ExternalApplicationHolder {

    private static ExternalApplicationHolder instance;

    private static TypeOperationExtended typeOperation = null;

    private static String mail = null;

    private static String login = null;

    private static List<GoodsData> list = null;


    private static TransactionNumber transactionNumber = null;

    private static Long rgid = null;

    private static LimitTransactionList limitTransactionList = null;

    private static String password = null;

    private static String cardReaderType = null;

    private static String cardReaderNumer = null;

    public static synchronized ExternalApplicationHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Token holder has not been initialized!");
        }

        return instance;
    }

    public static synchronized void init() {
        instance = new ExternalApplicationHolder();
    }

    /**
     * Clears type, login, mail, transaction number, limit list, rgid and password. The goods list
     * and the card reader type and number are not touched here.
     */
    private ExternalApplicationHolder() {
        TokenHolder.init();
        typeOperation = null;
        login = null;
        mail = null;
        transactionNumber = null;
        limitTransactionList = null;
        rgid = null;
        password = null;
        ExternalApplicationResponseObjectHolder.init();
    }

    public void setCardReaderType(String cardReaderType) {
        synchronized (this) {
            this.cardReaderType = cardReaderType;
        }
    }

    /**
     * Both the reader number and the reader type must be set; if either one is missing, the data
     * counts as invalid.
     */
    public boolean hasValidCardReaderData() {
        synchronized (this) {
            return cardReaderNumer != null && cardReaderType != null;
        }
    }

    public synchronized String getCardReaderType() {
        return cardReaderType;
    }

    public void setCardReaderNumer(String cardReaderNumer) {
        synchronized (this) {
            this.cardReaderNumer = cardReaderNumer;
        }
    }

    public synchronized String getCardReaderNumer() {
        return cardReaderNumer;
    }

    /**
     * Delegates to TokenHolder, which must already be initialised; this holder's constructor does
     * that.
     */
    public void setToken(String token) {
        synchronized (this) {
            TokenHolder.getInstance().setToken(token);
        }
    }

    public synchronized String getToken() {
        return TokenHolder.getInstance().getToken();
    }

    public void setTypeOperation(String typeOperation) {
        synchronized (this) {
            // The raw code is converted here, so getTypeOperation returns the enum value resolved
            // by TypeOperationExtended.getByCode.
            this.typeOperation = TypeOperationExtended.getByCode(typeOperation);
        }
    }

    public synchronized TypeOperationExtended getTypeOperation() {
        return typeOperation;
    }

    public void setMail(String mail) {
        synchronized (this) {
            this.mail = mail;
        }
    }

    public synchronized Long getRgid() {
        return rgid;
    }

    public void setRgid(Long rgid) {
        synchronized (this) {
            this.rgid = rgid;
        }
    }

    public synchronized String getMail() {
        return mail;
    }

    public synchronized String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        synchronized (this) {
            this.password = password;
        }
    }

    public String getLogin() {
        return login;
    }

    public synchronized void setLogin(String login) {
        this.login = login;
    }

    public void setList(List<GoodsData> list) {
        synchronized (this) {
            this.list = list;
        }
    }

    public synchronized List<GoodsData> getList() {
        return list;
    }

    public void setTransactionNumber(TransactionNumber transactionNumber) {
        synchronized (this) {
            this.transactionNumber = transactionNumber;
        }
    }

    public synchronized TransactionNumber getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * All four result values are written together while holding this holder's lock, so they cannot
     * interleave with another call of this method.
     */
    public void setExternalApplicationResponseObjectHolder(String resultCode, String resultStr, String hostResultCode, String hostResultStr) {
        synchronized (this) {
            ExternalApplicationResponseObjectHolder.getInstance().setResultCode(resultCode);
            ExternalApplicationResponseObjectHolder.getInstance().setResultStr(resultStr);
            ExternalApplicationResponseObjectHolder.getInstance().setHostResultCode(hostResultCode);
            ExternalApplicationResponseObjectHolder.getInstance().setHostResultStr(hostResultStr);
        }
    }

    public synchronized ExternalApplicationResponseObjectHolder getExternalApplicationResponseObjectHolder() {
        return ExternalApplicationResponseObjectHolder.getInstance();
    }

    public void setLimitTransactionList(LimitTransactionList limitTransactionList) {
        synchronized (this) {
            this.limitTransactionList = limitTransactionList;
        }
    }

    public synchronized LimitTransactionList getLimitTransactionList() {
        return limitTransactionList;
    }
}
