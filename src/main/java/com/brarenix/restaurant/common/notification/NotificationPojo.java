/*
 * Holds a notification's id, title and body. Because it is Serializable, NotifServiceStarter can
 * put an ArrayList of these in an Intent extra.
 */
package com.brarenix.restaurant.common.notification;

import java.io.Serializable;

// A general notification (Realtime Database node notification/<id>), carried in Intents as "notif_al"
public class NotificationPojo implements Serializable {

    public String id;
    public String title;
    /**
     * NotifServiceStarter fills this from the notice's desc child.
     */
    public String body;

    /**
     * The empty constructor and setters let a bean mapper create the object and then fill its
     * fields.
     */
    public NotificationPojo() {
    }

    public NotificationPojo(String id, String title, String body) {
        this.id = id;
        this.title = title;
        this.body = body;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
