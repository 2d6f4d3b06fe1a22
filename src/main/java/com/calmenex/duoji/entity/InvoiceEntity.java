/*
 * Holds four strings for an invoice: typeName, title, invoiceCode and invoiceContent. Unlike
 * InvoiceBean it is not Parcelable and has no int type, so it cannot be written into a Parcel
 * directly.
 */
package com.calmenex.duoji.entity;

public class InvoiceEntity {
    private String typeName;
    private String title;
    private String invoiceCode;
    private String invoiceContent;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
