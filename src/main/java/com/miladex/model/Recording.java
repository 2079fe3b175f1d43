/*
 * Plain mutable holder for one row of the RECORDING table, filled from a cursor by RecordingDao
 * and read back when that DAO binds an insert or update. The strings, date and id may be null;
 * duration is a primitive and so always has a value.
 */
package com.miladex.model;

import java.util.Date;

/**
 * Entity mapped to table RECORDING: a local recording file.
 */
public class Recording {

    /**
     * Null until the row is inserted; RecordingDao.updateKeyAfterInsert then sets it to the SQLite
     * row id.
     */
    private Long id;
    private String filename;
    private String username;
    private String nickname;
    /**
     * RecordingAdapter divides this by 1000 before formatting it as elapsed seconds, so it is kept
     * in milliseconds.
     */
    private long duration;
    private Date date;

    public Recording(Long id, String filename, String username, String nickname, long duration, Date date) {
        this.id = id;
        this.filename = filename;
        this.username = username;
        this.nickname = nickname;
        this.duration = duration;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
