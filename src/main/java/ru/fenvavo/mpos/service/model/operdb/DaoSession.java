/*
 * Builds one greenDAO session over a database and gives it a DAO for each of the Receipt,
 * ReceiptDetail and ZReport entities. The constructor copies each DAO's config from the shared map
 * and gives it an identity scope of the requested type. It then builds each DAO against this
 * session and registers it by entity class. clear later empties those same scopes.
 */
package ru.fenvavo.mpos.service.model.operdb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig receiptDaoConfig;
    private final DaoConfig receiptDetailDaoConfig;
    private final DaoConfig zReportDaoConfig;

    private final ReceiptDao receiptDao;
    private final ReceiptDetailDao receiptDetailDao;
    private final ZReportDao zReportDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays apart from other sessions
        // built from the same map; a missing map entry makes get return null, and the clone call
        // then throws.
        receiptDaoConfig = daoConfigMap.get(ReceiptDao.class).clone();
        receiptDaoConfig.initIdentityScope(type);

        receiptDetailDaoConfig = daoConfigMap.get(ReceiptDetailDao.class).clone();
        receiptDetailDaoConfig.initIdentityScope(type);

        zReportDaoConfig = daoConfigMap.get(ZReportDao.class).clone();
        zReportDaoConfig.initIdentityScope(type);

        receiptDao = new ReceiptDao(receiptDaoConfig, this);
        receiptDetailDao = new ReceiptDetailDao(receiptDetailDaoConfig, this);
        zReportDao = new ZReportDao(zReportDaoConfig, this);

        registerDao(Receipt.class, receiptDao);
        registerDao(ReceiptDetail.class, receiptDetailDao);
        registerDao(ZReport.class, zReportDao);
    }

    /**
     * Empties the three identity caches so later loads read rows again instead of returning cached
     * objects.
     */
    public void clear() {
        receiptDaoConfig.clearIdentityScope();
        receiptDetailDaoConfig.clearIdentityScope();
        zReportDaoConfig.clearIdentityScope();
    }

    public ReceiptDao getReceiptDao() {
        return receiptDao;
    }

    public ReceiptDetailDao getReceiptDetailDao() {
        return receiptDetailDao;
    }

    public ZReportDao getZReportDao() {
        return zReportDao;
    }

}
