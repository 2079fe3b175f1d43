/*
 * Maps Message objects to the five-column MESSAGE table. bindValues writes id, nick, type, extra
 * and time to statement parameters 1 to 5, and the readEntity overloads read them from cursor
 * columns offset to offset+4. updateKeyAfterInsert puts the assigned row id into the entity.
 * DaoMaster uses createTable and dropTable; DaoHelper queries through Properties.Type and
 * Properties.Nick.
 */
package com.miladex.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MESSAGE.
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * DaoHelper's raw DISTINCT queries name this table and its NICK and TYPE columns directly, so
     * a rename here must be repeated there.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions readEntity adds to offset; statement parameters
         * are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nick = new Property(1, String.class, "nick", false, "NICK");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    };


    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is NOT NULL, while the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NICK' TEXT," + // 1: nick
                "'TYPE' INTEGER NOT NULL ," + // 2: type
                "'EXTRA' TEXT," + // 3: extra
                "'TIME' TEXT);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // The statement is reused; clearing makes each unbound parameter NULL, so a message
        // without extra stores NULL rather than the previous message's extra.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound for a new message so SQLite assigns the next _id.
            stmt.bindLong(1, id);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(2, nick);
        }
        // Always bound: the int cannot be null and the column rejects NULL.
        stmt.bindLong(3, entity.getType());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // type is read without a null check since its column is NOT NULL; the text columns map
        // NULL to null.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nick
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // extra
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNick(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // After insert the entity carries its new row id, the value DaoHelper.insertMessage
        // returns.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
