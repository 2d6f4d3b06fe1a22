/*
 * A named property group holding a list of child values, each child with a name, an integer id and
 * integer disabled and select fields. It has the same shape as
 * ProdectDetailNewBean.PropertyProductEntitiesBean but carries no parceling support.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class ProductPropertyBean {
    private List<ChildValuesBean> childValues;
    private String name;

    public List<ChildValuesBean> getChildValues() {
        return childValues;
    }

    public void setChildValues(List<ChildValuesBean> childValues) {
        this.childValues = childValues;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * select and disabled are plain ints, so the code sets no range on them; both start at 0.
     */
    public static class ChildValuesBean {
        private String name;
        private int disabled;
        private int select;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
