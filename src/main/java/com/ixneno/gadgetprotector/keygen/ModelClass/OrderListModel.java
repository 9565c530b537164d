/*
 * Plain holder for an order row's four string values; the fields are package-private and
 * capitalised.
 */
package com.ixneno.gadgetprotector.keygen.ModelClass;

public class OrderListModel {

    String DeviceName;
    String Email;
    String MobileNo;
    String OrderDate;

    public String getOrderDate() {
        return OrderDate;
    }

    /**
     * The lowercase parameter differs from the capitalised field, so the unqualified assignment
     * reaches the field without needing this.
     */
    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }
}
