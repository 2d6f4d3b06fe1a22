package com.calmenex.duoji.widgets.selectsku;

/**
 * One value of a SKU property (a colour or a size) shown as a tag.
 * states: "0" selected, "1" selectable, "3" sold out / disabled.
 */
public class Bean {

    private int id;
    private String name;
    private String states;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
