/*
 * Holds one device entry as plain strings plus a selection flag that a caller can toggle, with no
 * validation or parsing of any value.
 */
package com.ixneno.gadgetprotector.keygen.ModelClass;

public class ContactModel {

    private String device_id;
    private String device_image;
    private String device_name;
    /**
     * Price is kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String device_price;
    /**
     * Starts false explicitly, so a freshly built entry stays unselected until setSelected(true)
     * is called; the boolean getter is named isSelected rather than getIsSelected.
     */
    private boolean isSelected = false;

    public String getDevice_price() {
        return device_price;
    }

    public void setDevice_price(String device_price) {
        this.device_price = device_price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDevice_image() {
        return device_image;
    }

    public void setDevice_image(String device_image) {
        this.device_image = device_image;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
