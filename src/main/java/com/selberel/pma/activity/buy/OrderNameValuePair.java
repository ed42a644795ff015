/*
 * A NameValuePair for order request parameters that keeps its name and value in its own fields.
 * The overridden getters and setters read and write only these fields.
 */
package com.selberel.pma.activity.buy;

import org.apache.commons.httpclient.NameValuePair;

public class OrderNameValuePair extends NameValuePair {
    private static final long serialVersionUID = 1L;
    /**
     * Both start as null and stay null if null is passed to the constructor.
     */
    private String name = null;
    private String value = null;


    public OrderNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getValue() {
        return value;
    }


    @Override
    public void setName(String name) {
        this.name = name;
    }


    @Override
    public void setValue(String value) {
        this.value = value;
    }

}
