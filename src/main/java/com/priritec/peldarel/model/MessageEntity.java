/*
 * Carries a news message from the server's JSON into the "msg" table. Each column constant is
 * built from the "m_" prefix and paired with a JS_ constant for its JSON key. Column and key names
 * often differ: for example, the JSON key "news-notification" lands in the column
 * "m_notify_title". The message id is a primitive long; the other values are Strings with no
 * parsing.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = MessageEntity.TABLE_NAME)
public class MessageEntity extends BaseEntity {

    /**
     * PREFIX is private, so other classes must use the public column constants rather than
     * rebuilding names themselves.
     */
    private static final String PREFIX = "m_";

    public static final String TABLE_NAME = "msg";

    public static final String M_ID = PREFIX + "id";

    public static final String JS_M_ID = "id";

    /**
     * The column is "m_notify_title", but the JSON key is "news-notification". Queries must use
     * this constant, not the JSON name.
     */
    public static final String NOTIFICATION = PREFIX + "notify_title";

    public static final String JS_NOTIFICATION = "news-notification";

    public static final String MSG = PREFIX + "msg";

    public static final String JS_MESSAGE = "news-message";

    public static final String MSG_CREATION_DATE = PREFIX + "cdate";

    public static final String JS_CREATION_DATE = "creation-date";

    /**
     * The id is a primitive long, so a row or payload without it leaves 0 rather than null. Treat
     * 0 as possibly "absent".
     */
    @DatabaseField(columnName = M_ID)
    @JsonProperty(value = JS_M_ID)
    private long messageId;

    @DatabaseField(columnName = NOTIFICATION)
    @JsonProperty(value = JS_NOTIFICATION)
    private String notification;

    @DatabaseField(columnName = MSG)
    @JsonProperty(value = JS_MESSAGE)
    private String message;

    /**
     * The creation date stays the text sent under "creation-date". Ordering by the column
     * "m_cdate" compares strings, not times.
     */
    @DatabaseField(columnName = MSG_CREATION_DATE)
    @JsonProperty(value = JS_CREATION_DATE)
    private String creationDate;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

}
