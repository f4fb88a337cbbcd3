/*
 * Pairs a contact's name with its ID as two public strings that callers may read or change
 * directly.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model;

public class Krishna_ContactsItem {

    /**
     * <p>Contact Name</p>
     **/
    public String mName;

    /**
     * <p>Contact ID</p>
     **/
    public String mContactId;


    /**
     * Stores both arguments as given, with no null or empty checks.
     */
    public Krishna_ContactsItem(String name, String contactId) {
        this.mName = name;
        this.mContactId = contactId;
    }


}
