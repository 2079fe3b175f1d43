/*
 * Holds one MESSAGE row for MessageDao: id is the row key and stays null until inserted, and
 * DaoHelper filters on nick and type.
 */
package com.miladex.model;

/**
 * Entity mapped to table MESSAGE: an alarm message received from another device.
 */
public class Message {

    private Long id;
    private String nick;
    /**
     * Primitive, matching the NOT NULL column; DaoHelper.getMessageTypes lists values outside
     * Strings.ALARM_TYPES as Strings.Others, e.g. a type of -1.
     */
    private int type;
    private String extra;
    private String time;

    public Message(Long id, String nick, int type, String extra, String time) {
        this.id = id;
        this.nick = nick;
        this.type = type;
        this.extra = extra;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
