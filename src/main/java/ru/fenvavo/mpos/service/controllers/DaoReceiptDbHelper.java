package ru.fenvavo.mpos.service.controllers;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.greenrobot.greendao.database.Database;

import ru.fenvavo.mpos.service.model.operdb.DaoMaster;
import ru.fenvavo.mpos.service.model.operdb.DaoSession;

/**
 * Класс-помощник для работы с БД чеков с помощью greenDAO
 */
public class DaoReceiptDbHelper extends DaoMaster.OpenHelper {
    /**
     * Сессия БД
     */
    private DaoSession daoSession;

    public DaoReceiptDbHelper(Context applicationContext, String fileName) {
        super(applicationContext, fileName);
        // Opening the writable database here runs any create or upgrade work on the constructing
        // thread, before the session exists.
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        daoSession = daoMaster.newSession();
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Потокобезопасная запись одной сущности в БД
     *
     * @param object сущность, которую следует записать
     * @param <T> тип сущности
     */
    public synchronized <T> void writeToDatabase(final T object) {
        // The insert runs on a new thread after this method returns. The lock covers only starting
        // that thread, so a read made straight after this call may not see the row yet.
        new Thread(() -> {
            try {
                daoSession.insert(object);
            } catch (RuntimeException e) {
                Log.e("DaoReceiptDbHelper", "Failed to write object to database", e);
            }
        }).start();
    }

    /**
     * Потокобезопасная запись списка сущностей в БД
     *
     * @param objectsList список сущностей, которые следует записать в БД
     * @param <T> тип сущностей
     */
    public synchronized <T> void writeToDatabase(final List<T> objectsList) {
        // The list is read on the background thread after the call returns, so the caller must not
        // change it afterwards. All elements are inserted in one transaction, and one that throws
        // rolls back the whole list.
        new Thread(() -> {
            try {
                daoSession.runInTx(() -> {
                    for (final T object : objectsList) {
                        daoSession.insert(object);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("DaoReceiptDbHelper", "Failed to write list to database", e);
            }
        }).start();
    }

    /**
     * Потокобезопасное получение списка объектов из БД
     *
     * @param objectClass класс, объекты которого следует получить из БД
     * @param <T>         тип класса
     * @return список объектов, полученных из таблицы
     */
    public synchronized <T> List<T> readFromDatabase(final Class<T> objectClass) {
        // This read runs on the calling thread. It does not wait for inserts still running on
        // their own threads.
        return daoSession.loadAll(objectClass);
    }
}
