/*
 * Holds one note with its name, content, creation date, tag and optional password, and is
 * Serializable so it can travel in Intent extras, as the search screen uses it.
 */
package ru.garretra.npopov.notepad.Room;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class InfoEntity implements Serializable {


    // Fields
    private int id;

    private String name;

    private String content;

    private Date date;

    private String tag;

    /**
     * The search screen treats an empty string as no password and asks for any other value.
     */
    private String password;

    /**
     * Defaults to false; the search screen also sets it to false explicitly for notes it creates.
     */
    private boolean createdInSavedInstance;


    public InfoEntity(String name, String content, String tag, String password){
        this.name = name;
        this.content = content;
        this.tag = tag;
        // The date is taken once, when the object is built, and changes only through setDate.
        this.date = Calendar.getInstance().getTime();
        this.password = password;
    }

    public String getPassword(){return password;}

    public void setId(int id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCreatedInSavedInstance(boolean createdInSavedInstance) {
        this.createdInSavedInstance = createdInSavedInstance;
    }


    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setContent(String content){
        this.content = content;
    }

    public boolean isCreatedInSavedInstance() {
        return createdInSavedInstance;
    }

    public String getContent() {
        return content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getTag() {
        return tag;
    }
}
