/*
 * Pairs a name with a list of RushRepertoryBean items. The list is null until setList is called
 * and is returned by reference.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class SkipeRemindBean {
    private List<RushRepertoryBean> list;
    private String name;

    public List<RushRepertoryBean> getList() {
        return list;
    }

    public void setList(List<RushRepertoryBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
