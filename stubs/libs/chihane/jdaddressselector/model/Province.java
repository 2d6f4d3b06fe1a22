// Stand-in for JDAddressSelector's Province model (chihane.jdaddressselector.model): an id and a name.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
