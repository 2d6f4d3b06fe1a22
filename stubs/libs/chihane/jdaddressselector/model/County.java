// Stand-in for JDAddressSelector's County model (chihane.jdaddressselector.model): an id and a name.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;

    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
