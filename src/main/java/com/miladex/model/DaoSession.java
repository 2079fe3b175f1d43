/*
 * Builds one MessageDao, RecordingDao and LogDao over a single database. Each DAO is built from
 * its own copy of the configuration DaoMaster registered, with the identity scope the caller
 * chose.
 */
package com.miladex.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity type over one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig recordingDaoConfig;
    private final DaoConfig logDaoConfig;

    private final MessageDao messageDao;
    private final RecordingDao recordingDao;
    private final LogDao logDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so initIdentityScope on this copy leaves the master's configuration untouched for
        // other sessions.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        recordingDaoConfig = daoConfigMap.get(RecordingDao.class).clone();
        recordingDaoConfig.initIdentityScope(type);

        logDaoConfig = daoConfigMap.get(LogDao.class).clone();
        logDaoConfig.initIdentityScope(type);

        // Configs are initialised first because each DAO takes its config when constructed.
        messageDao = new MessageDao(messageDaoConfig, this);
        recordingDao = new RecordingDao(recordingDaoConfig, this);
        logDao = new LogDao(logDaoConfig, this);

        // Maps an entity class to its DAO for the base session's generic insert, load and delete.
        registerDao(Message.class, messageDao);
        registerDao(Recording.class, recordingDao);
        registerDao(Log.class, logDao);
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public RecordingDao getRecordingDao() {
        return recordingDao;
    }

    public LogDao getLogDao() {
        return logDao;
    }

}
