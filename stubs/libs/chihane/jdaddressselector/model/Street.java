// Stand-in for JDAddressSelector's Street model (chihane.jdaddressselector.model): an id and a name.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public String name;

    public Street(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
